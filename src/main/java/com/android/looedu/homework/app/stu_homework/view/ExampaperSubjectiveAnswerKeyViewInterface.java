/*
 * View contract for a subjective answer key screen that only needs its title bar set up.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface ExampaperSubjectiveAnswerKeyViewInterface extends BaseViewInterface {
    void initTitlelBar();
}
