/*
 * Adapts a list of subjects to a spinner whose header text and body text both come from
 * getSubjectName.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;

import com.android.looedu.homework.app.stu_homework.model.SubjectPojo;

import java.util.List;

/**
 * Spinner of the child's subjects, showing each subject's name.
 */
public class SubjectSpinnerAdapter extends BaseSpannerAdapter<SubjectPojo> {

    public SubjectSpinnerAdapter(Context context, List<SubjectPojo> data) {
        // The base constructor takes the list before the context.
        super(data, context);
    }

    public List<SubjectPojo> getDatas() {
        return data;
    }

    @Override
    public String getHeaderText(int position) {
        return getSubjectName(position);
    }

    @Override
    protected String getBodyText(int position) {
        return getSubjectName(position);
    }

    private String getSubjectName(int position) {
        SubjectPojo subject = getItem(position);
        // A null item, or one without a name, gives an empty string.
        return subject != null && subject.getSubject_name() != null ? subject.getSubject_name() : "";
    }
}
