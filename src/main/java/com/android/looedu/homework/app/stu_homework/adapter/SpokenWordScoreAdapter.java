/*
 * Shows a list of per-phoneme speaking scores as RecyclerView rows, each with a numeric score, a
 * score bar and a phonetic symbol. The constructor resolves the three colors from resources once,
 * and every bind reuses them. onBindViewHolder reads the item at the given position, picks the
 * score color by an 80-point threshold, and turns the item's char value into phonetic text through
 * PhoneticMap. A null list gives zero rows.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.component.RectSpeakScoreView;
import com.android.looedu.homework.app.stu_homework.model.spoken.WordSpokenPhone;
import com.android.looedu.homework.app.stu_homework.utils.PhoneticMap;

import java.util.List;

public class SpokenWordScoreAdapter extends RecyclerView.Adapter<SpokenWordScoreAdapter.SpokenWordScoreViewHolder> {
    private Context context;

    private List<WordSpokenPhone> data;

    /**
     * These literal ARGB values are overwritten by the resource colors in the constructor.
     */
    private int lightColor = 0xFF24D883;

    private int badColor = 0xBB333333;

    private int grayColor = 0xFFAAAAAA;


    public SpokenWordScoreAdapter(Context context, List<WordSpokenPhone> data) {
        this.context = context;
        this.data = data;
        lightColor = ContextCompat.getColor(context, R.color.spoken_light_color);
        badColor = ContextCompat.getColor(context, R.color.spoken_bad_color);
        grayColor = ContextCompat.getColor(context, R.color.spoken_bottom_color);
    }

    @Override
    public SpokenWordScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.spoken_word_score_content_item, parent, false);
        SpokenWordScoreViewHolder mHolder = new SpokenWordScoreViewHolder(itemView);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(SpokenWordScoreViewHolder holder, int position) {
        // A position at or past the list size leaves the row untouched rather than throwing.
        if (data != null && data.size() > position) {
            WordSpokenPhone item = data.get(position);
            int score = item.getScore();
            // Scores up to 79 get badColor and scores of 80 or more get lightColor; for example,
            // 79 is drawn in badColor and 80 in lightColor.
            if (score < 80) {
                holder.mTvScoreLevel.setTextColor(badColor);
            } else {
                holder.mTvScoreLevel.setTextColor(lightColor);
            }
            holder.mTvScoreLevel.setText(String.valueOf(score));
            holder.mRssWordScore.setMyScore(score);
            String charValue = item.getCharValue();
            holder.mTvWordPhonetic.setTextColor(grayColor);
            if(!TextUtils.isEmpty(charValue)) {
                String phonetic = PhoneticMap.getInstance().getPhonetic(charValue);
                // If the map gives no phonetic text for this value, setText is not called and the
                // view keeps whatever text it already had.
                if (!TextUtils.isEmpty(phonetic)) {
                    holder.mTvWordPhonetic.setText(phonetic);
                }
            } else {
                // A null or empty char value writes a single space, which replaces any text left
                // over from a recycled row.
                holder.mTvWordPhonetic.setText(" ");
            }
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class SpokenWordScoreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_score_level)
        TextView mTvScoreLevel;
        @BindView(R.id.rss_word_score)
        RectSpeakScoreView mRssWordScore;
        @BindView(R.id.tv_word_phonetic)
        TextView mTvWordPhonetic;

        public SpokenWordScoreViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields from itemView, so they can be used from this point
            // on.
            ButterKnife.bind(this, itemView);
        }
    }
}
