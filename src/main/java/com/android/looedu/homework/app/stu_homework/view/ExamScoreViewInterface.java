/*
 * View contract for an exam score list that refreshes from ExaminationGradePojo items and switches
 * between the list and an empty placeholder.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.ExaminationGradePojo;

import java.util.List;

public interface ExamScoreViewInterface extends BaseViewInterface {
    void updateScoreList(List<ExaminationGradePojo> scoreList);

    void showList();

    void  showEmpty();

    void initTitlelBar();
}
