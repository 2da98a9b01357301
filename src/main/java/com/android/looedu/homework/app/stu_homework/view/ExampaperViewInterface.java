/*
 * View contract for a student exam paper screen that gets answers grouped by integer key.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;

import java.util.List;
import java.util.Map;

public interface ExampaperViewInterface extends BaseViewInterface {
    /**
     * Besides showing answers, the view sets a chapter count and handles going back.
     */
    void onBack();

    void updateStuExampaper(Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> workFlowAnswersForApps);

    void setChapterCount();

    void initTitlelBar();


}
