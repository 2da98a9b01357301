/*
 * View contract for an exam paper screen that shows StuExamPaperQuestionAndAnswer items.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.StuExamPaperQuestionAndAnswer;

import java.util.List;

public interface NewExampaperViewInterface extends BaseViewInterface {
    void initTitlelBar();

    /**
     * Scrolls to a position, and notifyDataChanged tells the view its data changed.
     */
    void scrollTo(int position);

    void notifyDataChanged();

    void showQuestionContent(List<StuExamPaperQuestionAndAnswer> titleList);
}
