/*
 * Page-turning contract: prePage and nextPage each receive a page number, and showbijiResultData
 * receives its data as a single string.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

/**
 * 答案查看页面
 */
public interface QuestionKeyViewInterface extends BaseViewInterface{

    /**
     * 初始化标题
     */
    void initTitleBar();

    void prePage(int page);

    void nextPage(int page);

    void showbijiResultData(String bijiResultData);
}
