/*
 * Builds the rows of a plain list of subjects, each row a single text with the subject's name.
 * getView inflates a row only when no recycled one is offered and keeps its SubjectHolder in the
 * view's tag, so later binds reuse the text view it already found.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.model.SubjectPojo;

import java.util.List;

/**
 * The child's subjects in the choose-subject popup, one subject name per row.
 */
public class SubjectListAdapter extends StuBaseAdapter<SubjectPojo> {

    public SubjectListAdapter(Context context, List<SubjectPojo> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubjectHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.subject_list_item, parent, false);
            holder = new SubjectHolder();
            holder.nameTxt = (TextView) convertView.findViewById(R.id.tv_subject_name);
            convertView.setTag(holder);
        } else {
            holder = (SubjectHolder) convertView.getTag();
        }
        SubjectPojo subject = data.get(position);
        // A null entry in the list shows as an empty row instead of failing.
        holder.nameTxt.setText(subject == null ? "" : subject.getSubject_name());
        return convertView;
    }

    static class SubjectHolder {
        TextView nameTxt;
    }
}
