/*
 * Presenter for the subjective answer-key screen. It only stores its view and makes no requests or
 * bus subscriptions.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import com.android.looedu.homework.app.stu_homework.view.ExampaperSubjectiveAnswerKeyViewInterface;
import com.android.looedu.homework_lib.base.BasePresenter;

public class ExampaperSubjectiveAnswerKeyPresenter extends BasePresenter {

    private String TAG = "ExampaperSubjectiveAnswerKeyPresenter";

    private ExampaperSubjectiveAnswerKeyViewInterface view;

    public ExampaperSubjectiveAnswerKeyPresenter(ExampaperSubjectiveAnswerKeyViewInterface view) {
        this.view = view;
    }
}
