/*
 * Lists StudentPojo entries as cards showing school, class, student number and name.
 * onCreateViewHolder inflates a row whose holder binds its fields through ButterKnife, and
 * onBindViewHolder fills each field with a labelled, formatted string.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.model.StudentPojo;

import java.util.List;

public class FindPwdChildInfoAdapter extends RecyclerView.Adapter<FindPwdChildInfoAdapter.ChildInfoViewHolder> {
    private List<StudentPojo> data;
    private Context context;

    public FindPwdChildInfoAdapter(Context context, List<StudentPojo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ChildInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_pwd_child_info_item, parent, false);
        return new ChildInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChildInfoViewHolder holder, int position) {
        // A null list or an out-of-range position leaves the holder's earlier text in place.
        if (data != null && data.size() > position) {
            StudentPojo studentPojo = data.get(position);
            String schoolName = studentPojo.getSchoolName();
            // Empty or null values become "" so the label never shows "null".
            if (TextUtils.isEmpty(schoolName)) {
                schoolName = "";
            }
            // %1s sets a minimum width of one, so an empty value prints as a single space after
            // the label.
            holder.mTvSchoolName.setText(String.format("学校：%1s", schoolName));

            String className = studentPojo.getClassName();
            if (TextUtils.isEmpty(className)) {
                className = "";
            }
            holder.mTvClassName.setText(String.format("班级：%1s", className));

            String stuNum = studentPojo.getStuNum();
            if (TextUtils.isEmpty(stuNum)) {
                stuNum = "";
            }
            holder.mTvStuCode.setText(String.format("学号：%1s", stuNum));

            String stuName = studentPojo.getStuName();
            if (TextUtils.isEmpty(stuName)) {
                stuName = "";
            }
            holder.mTvStuName.setText(String.format("姓名：%1s", stuName));
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, matching the guard in onBindViewHolder.
        return data == null ? 0 : data.size();
    }

    static class ChildInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_school_name)
        TextView mTvSchoolName;
        @BindView(R.id.tv_class_name)
        TextView mTvClassName;
        @BindView(R.id.tv_stu_code)
        TextView mTvStuCode;
        @BindView(R.id.tv_stu_name)
        TextView mTvStuName;

        public ChildInfoViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields through
            // FindPwdChildInfoAdapter$ChildInfoViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }


}
