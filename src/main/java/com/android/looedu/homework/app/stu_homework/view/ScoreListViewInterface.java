/*
 * View contract for a score screen: it fills a header from HomeworkScoreStatus entries plus an
 * isAward flag, fills the main list with plain strings, and shows detail according to a connection
 * flag.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.HomeworkScoreStatus;

import java.util.List;

public interface ScoreListViewInterface extends BaseViewInterface{
    void initTitleBar();

    void upDateHeaderScoreList(List<HomeworkScoreStatus> headerScores,boolean isAward);

    void upDateScoreList(List<String> msgs);

    void showDetail(boolean isConnected);
}
