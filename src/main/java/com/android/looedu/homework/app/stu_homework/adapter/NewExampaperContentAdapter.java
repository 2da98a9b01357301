/*
 * Builds the exam-paper content adapter by registering three item delegates: objective questions,
 * subjective questions and titles. The base adapter chooses among them per item through
 * isForViewType, and the objective delegate accepts exactly the types "01", "02" and "03".
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;

import com.android.looedu.homework_lib.component.rvhelper.adapter.MultiItemTypeAdapter;
import com.android.looedu.homework_lib.model.StuExamPaperQuestionAndAnswer;

import java.util.List;

public class NewExampaperContentAdapter extends MultiItemTypeAdapter<StuExamPaperQuestionAndAnswer> {

    public NewExampaperContentAdapter(Context context, List<StuExamPaperQuestionAndAnswer> datas) {
        super(context, datas);
        addItemViewDelegate(new NewExampaperObjectiveQuestionDelegate());
        addItemViewDelegate(new NewExampaperSubjectiveQuestionDelegate());
        addItemViewDelegate(new NewExampaperTitleDelegate());
    }
}
