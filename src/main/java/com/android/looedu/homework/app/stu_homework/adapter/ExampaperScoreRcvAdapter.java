/*
 * Fills a RecyclerView with a student's exam grades, one ExaminationGradePojo per card. The
 * constructor derives a single font size from the screen width and passes it to every holder built
 * in onCreateViewHolder, which applies it to six of the text views. onBindViewHolder picks a tag
 * icon from the grade type. It then writes the exam name, date, score, rank and the class full,
 * highest and average scores, using placeholders for empty text.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.model.ExaminationGradePojo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.Logger;

import java.util.List;

/**
 * 考试的适配器
 */
public class ExampaperScoreRcvAdapter extends RecyclerView.Adapter<ExampaperScoreRcvAdapter.ExampaperScoreViewHolder> {

    private static final String TAG = "ExampaperScoreRcvAdapter";

    private List<ExaminationGradePojo> data;
    private Context context;
    /**
     * Tag icons indexed by the grade's type value, from 0 to 4.
     */
    private int[] tagIcons;
    private int mScreenWidth;
    private int mFontSize;


    public ExampaperScoreRcvAdapter(List<ExaminationGradePojo> data, Context context) {
        this.data = data;
        this.context = context;

        mScreenWidth = DensityUtils.screenWidth(context);
        Logger.i(TAG, "mScreenWidth : " + mScreenWidth);
        // The font is one twenty-fourth of the screen width converted from pixels to sp. A 1080 px
        // wide screen gives 45 px before DensityUtils.px2sp converts it.
        mFontSize = DensityUtils.px2sp(context, (float)(mScreenWidth*1.0 / 24));
        Logger.i(TAG, "mFontSize : " + mFontSize);
        tagIcons = new int[] {R.drawable.week_exam_tag_icon, R.drawable.month_exam_tag_icon, R.drawable.middle_exam_tag_icon, R.drawable.final_exam_tag_icon, R.drawable.test_exam_tag_icon};
    }


    @Override
    public ExampaperScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_exam_score_item, parent, false);
        ExampaperScoreViewHolder holder = new ExampaperScoreViewHolder(view, mFontSize);

        return holder;
    }

    @Override
    public void onBindViewHolder(ExampaperScoreViewHolder holder, int position) {
        // Positions outside the list leave the holder unchanged instead of throwing.
        if(data != null && data.size() > position) {
            ExaminationGradePojo item = data.get(position);

            // 成绩类型
            int type = item.getType();
            // Types 0 to 4 each pick their own icon, and any type of 5 or more falls back to the
            // last icon.
            holder.mIvTagIcon.setImageResource(tagIcons.length > type ? tagIcons[type] : R.drawable.test_exam_tag_icon);

            // 考试名称
            String examName = item.getExaminationName();
            if(TextUtils.isEmpty(examName)) {
                examName = "";
            }
            holder.mTvExamScoreName.setText(examName);

            // 考试日期
            String date = item.getDate();
            if(TextUtils.isEmpty(date)) {
                // An empty date shows dashes in place of each part, so the label still reads as a
                // date.
                date = " - / - / - ";
            }
            holder.mTvDate.setText(String.format("日期:%s", date));

            // 我的得分
            float stuScore = item.getStuScore();

            // Scores print with one decimal place, so 92 shows as "得分:92.0分".
            holder.mTvMyScore.setText(String.format("得分:%.1f分", stuScore));

            // 评价
            String ranking = item.getRanking();
            if(TextUtils.isEmpty(ranking)) {
                ranking = " - ";
            }
            holder.mTvRank.setText(String.format("评价:%s", ranking));

            // 班级满分
            float fullScore = item.getFullScore();
            holder.mTvClassFullScore.setText(String.format("满分:%.1f分", fullScore));

            // 班级最高
            float maxScore = item.getMaxScore();
            holder.mTvClassMaxScore.setText(String.format("最高分:%.1f分", maxScore));

            // 班级平均
            float avgScore = item.getAvgScore();
            holder.mTvClassAvgScore.setText(String.format("平均分:%.1f分", avgScore));
        }
    }

    @Override
    public int getItemCount() {
        return  (data == null ) ? 0 : data.size();
    }


    static class ExampaperScoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_tag_icon)
        ImageView mIvTagIcon;
        @BindView(R.id.tv_exam_score_name)
        TextView mTvExamScoreName;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_my_score)
        TextView mTvMyScore;
        @BindView(R.id.tv_rank)
        TextView mTvRank;
        @BindView(R.id.tv_class_full_score)
        TextView mTvClassFullScore;
        @BindView(R.id.tv_class_max_score)
        TextView mTvClassMaxScore;
        @BindView(R.id.tv_class_avg_score)
        TextView mTvClassAvgScore;

        public ExampaperScoreViewHolder(View itemView, int mFontSize) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // TextView.setTextSize with one argument reads the value as sp. A non-positive size
            // leaves the layout's own sizes in place, and the exam name keeps its layout size in
            // every case.
            if(mFontSize > 0) {
                mTvDate.setTextSize(mFontSize);
                mTvMyScore.setTextSize(mFontSize);
                mTvRank.setTextSize(mFontSize);
                mTvClassMaxScore.setTextSize(mFontSize);
                mTvClassAvgScore.setTextSize(mFontSize);
                mTvClassFullScore.setTextSize(mFontSize);
            }
        }
    }
}
