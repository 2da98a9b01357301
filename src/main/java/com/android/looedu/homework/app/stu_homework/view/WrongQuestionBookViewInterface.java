/*
 * View contract that shows a list of WrongQuestionBookPojo, opens a buy dialog, and reports float
 * progress through updateProgress, which takes an isDownload flag, and through preProgress.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.WrongQuestionBookPojo;

import java.util.List;

public interface WrongQuestionBookViewInterface extends BaseViewInterface{

    void initTitleBar();

    void showWrongQuestionBooks(List<WrongQuestionBookPojo> mDatas);

    void showBuyDialog();

    void updateProgress(float progress, boolean isDownload);

    void preProgress(float progress);
}
