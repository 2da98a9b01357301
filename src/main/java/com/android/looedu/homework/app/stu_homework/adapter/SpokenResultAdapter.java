/*
 * Binds oral homework results to a RecyclerView, one row per result with its text and two scores
 * shown to one decimal place. onCreateViewHolder inflates each row, and the holder finds its three
 * text views once. onBindViewHolder fills them and ties each score's click to the result bound at
 * that moment.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.EventType.SpokenScoreEventType;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.model.OralHomeworkCorrectResult;
import com.android.looedu.homework_lib.util.RxBus;

import java.util.List;

/**
 * Results of an oral homework, one row per text read: the text, the child's score and the
 * highest score. Tapping a score posts a SpokenScoreEventType on RxBus (MY_SCORE_TYPE or
 * MAX_SCORE_TYPE with the row's result); the screen's presenter then plays the recordings.
 */
public class SpokenResultAdapter extends RecyclerView.Adapter<SpokenResultAdapter.SpokenResultViewHolder> {
    private List<OralHomeworkCorrectResult> data;

    public SpokenResultAdapter(List<OralHomeworkCorrectResult> data) {
        this.data = data;
    }

    @Override
    public SpokenResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.spoken_result_item, parent, false);
        return new SpokenResultViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SpokenResultViewHolder holder, int position) {
        final OralHomeworkCorrectResult item = data.get(position);
        holder.contentTxt.setText(item.getContent());
        // %.1f rounds to one decimal, so a score of 87.46 shows as 87.5.
        holder.myScoreTxt.setText(String.format("我的得分：%.1f", item.getScore()));
        holder.maxScoreTxt.setText(String.format("最高得分：%.1f", item.getMaxScore()));
        // Listeners are set again on every bind because holders are recycled; each one captures
        // the final item of this position, so a tap posts the result now shown rather than one
        // from an earlier bind.
        holder.myScoreTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getInstance().post(new SpokenScoreEventType(SpokenScoreEventType.MY_SCORE_TYPE, item));
            }
        });
        holder.maxScoreTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getInstance().post(new SpokenScoreEventType(SpokenScoreEventType.MAX_SCORE_TYPE, item));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound until a list is given.
        return data == null ? 0 : data.size();
    }

    static class SpokenResultViewHolder extends RecyclerView.ViewHolder {
        TextView contentTxt;
        TextView myScoreTxt;
        TextView maxScoreTxt;

        SpokenResultViewHolder(View itemView) {
            super(itemView);
            contentTxt = (TextView) itemView.findViewById(R.id.tv_spoken_content);
            myScoreTxt = (TextView) itemView.findViewById(R.id.tv_my_score);
            maxScoreTxt = (TextView) itemView.findViewById(R.id.tv_max_score);
        }
    }
}
