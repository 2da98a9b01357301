/*
 * Fills a list with schools, each row showing only the school's name, and lets the list be swapped
 * later through updateData. Rows are built in getView with the holder pattern: a recycled row
 * carries its SchoolHolder as its tag, so the name view is looked up once per inflated row.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.model.SchoolModel;

import java.util.List;

/**
 * School search results, one school name per row.
 */
public class SchoolAdapter extends StuBaseAdapter<SchoolModel> {

    public SchoolAdapter(Context context, List<SchoolModel> data) {
        super(context, data);
    }

    /**
     * Hands the new list to the base class's update, which replaces the reference and asks the
     * list to redraw.
     */
    public void updateData(List<SchoolModel> data) {
        update(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SchoolHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.school_item, parent, false);
            holder = new SchoolHolder();
            holder.nameTxt = (TextView) convertView.findViewById(R.id.tv_school_name);
            convertView.setTag(holder);
        } else {
            holder = (SchoolHolder) convertView.getTag();
        }
        SchoolModel model = data.get(position);
        holder.nameTxt.setText(model.getSchool_name());
        return convertView;
    }

    static class SchoolHolder {
        TextView nameTxt;
    }
}
