/*
 * Lists one student's attempts at a question. Each row is titled as the first answer or a numbered
 * correction and holds a grid of that attempt's images. Rows reuse the holder kept in the view's
 * tag. The context and list come from the base class, while the question type and ids given here
 * are passed on to each row's MyAnswerImgAdapter.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.StuContents;
import com.android.looedu.homework.app.stu_homework.component.MyGridView;
import com.android.looedu.homework_lib.model.StuQuestionAnswerPojo;

import java.util.List;

public class AnswerDetailMyAnswerAdapter extends StuBaseAdapter<StuQuestionAnswerPojo> {

    private String questionType;
    private String questionId, homeworkClassId;

    public AnswerDetailMyAnswerAdapter(Context context, List<StuQuestionAnswerPojo> data,
                                       String questionType, String questionId, String homeworkClassId) {
        super(context, data);
        this.questionType = questionType;
        this.questionId = questionId;
        this.homeworkClassId = homeworkClassId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyAnswerViewHolder holder;
        // A new holder is created only for a newly inflated row and saved as its tag for reuse.
        if (null == convertView) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.answer_detail_my_answer_item, parent, false);
            holder = new MyAnswerViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyAnswerViewHolder) convertView.getTag();
        }
        StuQuestionAnswerPojo stuQuestionAnswerPojo = data.get(position);
        int type = stuQuestionAnswerPojo.getType();
        String title;
        // Type 0 marks the first attempt; any other value is shown as a correction number, so type
        // 2 gives "第2次订正".
        if (type == 0) {
            title = "初次作答";
        } else {
            title = "第" + type + "次订正";
        }

        holder.mTvMyAnswerTitle.setText(title);

        // Types that switchQuestionType maps to "tiankong" get two image columns; all others get
        // one.
        if("tiankong".equals(StuContents.switchQuestionType(questionType))){
            holder.mMgvAnswerImgContent.setNumColumns(2);
        }else {
            holder.mMgvAnswerImgContent.setNumColumns(1);
        }
        // A fresh image adapter per bind makes a reused row show this attempt's images. Its click
        // listener is attached to the grid before the adapter is set.
        holder.adapter = new MyAnswerImgAdapter(context, stuQuestionAnswerPojo, questionType,
                questionId, homeworkClassId);
        holder.mMgvAnswerImgContent.setOnItemClickListener(holder.adapter.mItemClickListener);
        holder.mMgvAnswerImgContent.setAdapter(holder.adapter);

        return convertView;
    }

    static class MyAnswerViewHolder {
        @BindView(R.id.tv_my_answer_title)
        TextView mTvMyAnswerTitle;
        @BindView(R.id.mgv_answer_img_content)
        MyGridView mMgvAnswerImgContent;

        /**
         * The image adapter currently attached to this row's grid; replaced on each bind.
         */
        MyAnswerImgAdapter adapter;

        public MyAnswerViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
