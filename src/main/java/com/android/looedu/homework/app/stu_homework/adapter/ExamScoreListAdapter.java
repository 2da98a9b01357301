/*
 * Builds exam score rows for a list from the exam_score_item layout. getView inflates a row only
 * when no recycled view is supplied, and stores that row's view holder in its tag so reused rows
 * skip the view lookups. It then writes fixed texts into all seven fields. ButterKnife fills the
 * holder's fields through the generated binding class, and this has to happen before getView sets
 * any text.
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

import java.util.List;

/**
 * Items are Strings; the base adapter keeps the context and the data list given to the
 * constructor.
 */
public class ExamScoreListAdapter extends StuBaseAdapter<String> {

    public ExamScoreListAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExamScoreListAdapter.ExamScoreItemViewHolder viewHolder;
        if (convertView == null) {
            // Passing false lets the parent supply layout params while leaving it to the list to
            // attach the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.exam_score_item, parent, false);
            viewHolder = new ExamScoreListAdapter.ExamScoreItemViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // The cast holds because every row this adapter creates gets its holder set as the tag
            // in the branch above.
            viewHolder = (ExamScoreListAdapter.ExamScoreItemViewHolder) convertView.getTag();
        }

        // Every row shows the same fixed labels; the item data is not used here
        viewHolder.mTvExamScoreDate.setText("日期");
        viewHolder.mTvExamScoreName.setText("考试名称");
        viewHolder.mTvExamScoreScore.setText("得分");
        viewHolder.mTvExamScoreMaxScore.setText("最高分");
        viewHolder.mTvExamScoreMinScore.setText("最低分");
        viewHolder.mTvExamScoreAvgScore.setText("平均分");
        viewHolder.mTvExamScoreDesc.setText("-_-");

        // This view may come back as convertView later and keeps its tagged holder.
        return convertView;
    }

    /**
     * Being static, the holder keeps no reference to the adapter.
     */
    static class ExamScoreItemViewHolder {
        @BindView(R.id.tv_exam_score_date)
        TextView mTvExamScoreDate;
        @BindView(R.id.tv_exam_score_name)
        TextView mTvExamScoreName;
        @BindView(R.id.tv_exam_score_score)
        TextView mTvExamScoreScore;
        @BindView(R.id.tv_exam_score_max_score)
        TextView mTvExamScoreMaxScore;
        @BindView(R.id.tv_exam_score_avg_score)
        TextView mTvExamScoreAvgScore;
        @BindView(R.id.tv_exam_score_min_score)
        TextView mTvExamScoreMinScore;
        @BindView(R.id.tv_exam_score_desc)
        TextView mTvExamScoreDesc;

        public ExamScoreItemViewHolder(View view) {
            // Fills every @BindView field from this row view, and throws if the layout lacks one
            // of the ids.
            ButterKnife.bind(this, view);
        }
    }

}
