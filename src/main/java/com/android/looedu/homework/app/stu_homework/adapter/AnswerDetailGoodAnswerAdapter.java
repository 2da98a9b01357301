/*
 * Lists other students' answers to one question, one row each: a title built from the student's
 * name and a grid of answer images. getView reuses a recycled row through the holder kept in its
 * tag. It sets the grid's column count from the question type. It then gives the grid a fresh
 * GoodAnswerImgAdapter built from that row's answer plus the question type and ids held by this
 * adapter.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.StuContents;
import com.android.looedu.homework.app.stu_homework.component.MyGridView;
import com.android.looedu.homework_lib.model.StuQuestionAnswerPojo;

import java.util.List;

public class AnswerDetailGoodAnswerAdapter extends BaseAdapter {

    private Context context;
    private List<StuQuestionAnswerPojo> data;
    private String questionType;
    private String questionId, homeworkClassId;

    public AnswerDetailGoodAnswerAdapter(Context context, List<StuQuestionAnswerPojo> data,
                                         String questionType, String questionId, String homeworkClassId) {
        this.context = context;
        this.data = data;
        this.questionType = questionType;
        this.questionId = questionId;
        this.homeworkClassId = homeworkClassId;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view shows nothing instead of reading the
        // list.
        return data == null ? 0 : data.size();
    }

    @Override
    public StuQuestionAnswerPojo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodAnswerViewHolder holder;
        // Only a freshly inflated row gets a new holder. The holder is stored as the view's tag,
        // so later reuse of the same view skips the view lookups.
        if (null == convertView) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.answer_detail_good_answer_item, parent, false);
            holder = new GoodAnswerViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GoodAnswerViewHolder) convertView.getTag();
        }

        StuQuestionAnswerPojo stuQuestionAnswerPojo = data.get(position);
        String stuName = stuQuestionAnswerPojo.getStuName();
        // The title is the student's name followed by a fixed suffix, so a null name shows as
        // "null" plus that suffix.
        holder.mGoodAnswerTitle.setText(stuName + "的解答");

        //不同的题型，列表列数不一样
        if("tiankong".equals(StuContents.switchQuestionType(questionType))){
            // Question types that switchQuestionType maps to "tiankong" lay images out two per
            // row; any other type uses one column.
            holder.mMgvGoodAnswerImg.setNumColumns(2);
        }else {
            holder.mMgvGoodAnswerImg.setNumColumns(1);
        }

        // A new image adapter is made on every bind, so a recycled row is rebuilt from this
        // position's answer rather than the one it showed before.
        holder.adapter = new GoodAnswerImgAdapter(context, stuQuestionAnswerPojo, questionType,
                questionId, homeworkClassId);
        // The grid's click listener is read from the adapter just built, so clicks and displayed
        // items come from the same adapter instance.
        holder.mMgvGoodAnswerImg.setOnItemClickListener(holder.adapter.mItemClickListener);
        holder.mMgvGoodAnswerImg.setAdapter(holder.adapter);

        return convertView;
    }

    static class GoodAnswerViewHolder {
        @BindView(R.id.good_answer_title)
        TextView mGoodAnswerTitle;
        @BindView(R.id.mgv_good_answer_img)
        MyGridView mMgvGoodAnswerImg;

        /**
         * The image adapter last attached to this row's grid; replaced on each bind.
         */
        GoodAnswerImgAdapter adapter;

        public GoodAnswerViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
