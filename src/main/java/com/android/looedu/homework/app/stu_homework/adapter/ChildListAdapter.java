/*
 * Lists a parent's children by name, reusing row views through a holder tag. A new row inflates
 * its layout and caches the name TextView in a ChildHolder; a recycled row reads the holder back
 * from its tag. Each binding then sets the name of the student at that position in the data list
 * inherited from StuBaseAdapter.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.model.StudentPojo;

import java.util.List;

/**
 * The parent's children in the switch-child popup, one name per row.
 */
public class ChildListAdapter extends StuBaseAdapter<StudentPojo> {

    public ChildListAdapter(Context context, List<StudentPojo> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.child_list_item, parent, false);
            holder = new ChildHolder();
            holder.nameTxt = (TextView) convertView.findViewById(R.id.tv_child_name);
            convertView.setTag(holder);
        } else {
            // Every row this adapter creates is tagged with a ChildHolder, so the cast holds for
            // the views it gets back.
            holder = (ChildHolder) convertView.getTag();
        }
        StudentPojo student = data.get(position);
        holder.nameTxt.setText(student.getStuName());
        return convertView;
    }

    /**
     * Holds the looked-up name view, so findViewById runs only once per row.
     */
    static class ChildHolder {
        TextView nameTxt;
    }
}
