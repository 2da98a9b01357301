/*
 * Lists the subjective answers of a student's exam paper. Each row holds a title and a MyGridView
 * whose contents come from a new ExampaperSubjectiveItemAdapter built for that row. The kind
 * decides the rows: "jianda", "zuowen_en" and "zuowen_cn" give one titled row per answer, while
 * "tiankong" gives a single untitled row for the first answer. Each child adapter receives this
 * adapter and the isAnswerResult flag given at construction.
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
import com.android.looedu.homework.app.stu_homework.component.MyGridView;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;

import java.util.List;

/**
 * 学生端试卷的主观题
 */
public class ExampaperSubjectiveAdapter extends BaseAdapter{

    public List<HomeworkAnswerSheetAnswerPojo> getData() {
        return mData;
    }

    /**
     * Replacing the list does not refresh the view on its own; the caller still has to notify the
     * adapter.
     */
    public void setData(List<HomeworkAnswerSheetAnswerPojo> data) {
        mData = data;
    }

    public StuExampaperAdapter getParentAdapter() {
        return parentAdapter;
    }

    public void setParentAdapter(StuExampaperAdapter parentAdapter) {
        this.parentAdapter = parentAdapter;
    }

    private List<HomeworkAnswerSheetAnswerPojo> mData;
    private String kind;
    private Context mContext;
    private StuExampaperAdapter parentAdapter;
    private boolean isAnswerResult;

    public ExampaperSubjectiveAdapter(Context context, List<HomeworkAnswerSheetAnswerPojo> data, String kind, StuExampaperAdapter parentAdapter, boolean isAnswerResult){
        mContext = context;
        mData = data;
        this.kind = kind;
        this.parentAdapter = parentAdapter;
        this.isAnswerResult = isAnswerResult;
    }

    @Override
    public int getCount() {
        int count = 0;
        // For "tiankong" there is one row whenever the list is non-null, even when it is empty.
        // Other kinds get one row per answer, and a null list gives no rows.
        if("tiankong".equals(kind)){
            count = (mData != null) ? 1 : 0;
        }else{
            count = (mData != null) ? mData.size() : 0;
        }
        return count;
    }

    @Override
    public HomeworkAnswerSheetAnswerPojo getItem(int position) {
        return (mData != null && mData.size() > position) ? mData.get(position) : null ;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExampaperSubjectiveHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.exampaper_subjective_answer_item, parent, false);
            holder = new ExampaperSubjectiveHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ExampaperSubjectiveHolder) convertView.getTag();
        }

        if("jianda".equals(kind) || "zuowen_en".equals(kind) || "zuowen_cn".equals(kind)){
            // For these kinds getCount equals the list size, so position always indexes an
            // existing answer here.
            HomeworkAnswerSheetAnswerPojo answerPojo = mData.get(position);
            // The title uses the answer's order, so order 3 shows "第3题".
            holder.mTvExampaperSubjectiveAnswerItemTitle.setText("第" + answerPojo.getOrder() + "题");
            holder.mTvExampaperSubjectiveAnswerItemTitle.setVisibility(View.VISIBLE);
            ExampaperSubjectiveItemAdapter exampaperSubjectiveItemAdapter = new ExampaperSubjectiveItemAdapter(mContext, answerPojo, kind, this, isAnswerResult);
            holder.mGvExampaperSubjectiveAnswerItemContent.setAdapter(exampaperSubjectiveItemAdapter);
        }else{
            // Any other kind, including "tiankong", shows mData.get(0) with the title hidden and
            // passes "tiankong" to the child adapter. An empty list skips this step and returns
            // the row with whatever grid adapter it already had.
            if(mData != null && mData.size() > 0){
                HomeworkAnswerSheetAnswerPojo answerPojo = mData.get(0);
                holder.mTvExampaperSubjectiveAnswerItemTitle.setVisibility(View.GONE);
                ExampaperSubjectiveItemAdapter exampaperSubjectiveItemAdapter = new ExampaperSubjectiveItemAdapter(mContext, answerPojo, "tiankong", this, isAnswerResult);
                holder.mGvExampaperSubjectiveAnswerItemContent.setAdapter(exampaperSubjectiveItemAdapter);
            }
        }
        return convertView;
    }

    static class ExampaperSubjectiveHolder {
        @BindView(R.id.tv_exampaper_subjective_answer_item_title)
        TextView mTvExampaperSubjectiveAnswerItemTitle;
        @BindView(R.id.gv_exampaper_subjective_answer_item_content)
        MyGridView mGvExampaperSubjectiveAnswerItemContent;
        @BindView(R.id.tv_exampaper_subjective_answer_item_right_answer)
        TextView mTvExampaperSubjectiveAnswerItemRightAnswer;

        public ExampaperSubjectiveHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
