/*
 * Lists wrong-question books in a RecyclerView, one row per book, showing a type icon, name, date
 * range, a letter rank with an optional change arrow, and homework and wrong-question counts.
 * During binding, each row's content layout is tagged with its position and with an action type
 * (download, empty or buy) taken from the book's PDF URL and canDownload value. One shared click
 * listener reads those tags back and posts a WrongQuestionBookEventType on RxBus, with code 1 for
 * download, 2 for buy and 3 for empty.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework.app.stu_homework.EventType.WrongQuestionBookEventType;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.model.WrongQuestionBookPojo;
import com.android.looedu.homework_lib.util.RxBus;

import java.util.List;

public class WrongQuestionItemAdapter extends RecyclerView.Adapter<WrongQuestionItemAdapter.WrongQuestionViewHolder> {
    private Context mContext;
    /**
     * Kept by reference; onBindViewHolder and the click listener both check its size before
     * indexing and do nothing when out of range.
     */
    private List<WrongQuestionBookPojo> data;
    /**
     * Action types stored in the row tag; the listener turns download, empty and buy into event
     * codes 1, 3 and 2.
     */
    private final int BUY_TYPE = 0;//购买
    private final int EMPTY_TYPE = 1;//敬请期待
    private final int DOWNLOAD_TYPE = 2;//下载

    public WrongQuestionItemAdapter(Context context, List<WrongQuestionBookPojo> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public WrongQuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wrong_question_item, parent, false);
        return new WrongQuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WrongQuestionViewHolder holder, int position) {
        if (data == null || data.size() <= position) {
            return;
        }
        WrongQuestionBookPojo wrongQuestionBookPojo = data.get(position);
        int type = wrongQuestionBookPojo.getType();
        // Types 1, 3 and 4 all use the month icon; values outside 0 to 4 set no icon.
        if (type == 0) {//周错题
            holder.mIvTagIcon.setImageResource(R.drawable.week_wrong_book_icon);
        } else if (1 == type) {//月错题
            holder.mIvTagIcon.setImageResource(R.drawable.month_wrong_book_icon);
        } else if (2 == type) {//模考错题
            holder.mIvTagIcon.setImageResource(R.drawable.model_wrong_book_icon);
        } else if (3 == type) {
            holder.mIvTagIcon.setImageResource(R.drawable.month_wrong_book_icon);
        } else if (4 == type) {
            holder.mIvTagIcon.setImageResource(R.drawable.month_wrong_book_icon);
        }
        String name = wrongQuestionBookPojo.getName();
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        holder.mTvWeekNum.setText(name);
        String startTime = wrongQuestionBookPojo.getStartTime();
        if (TextUtils.isEmpty(startTime)) {
            // Missing dates fall back to a placeholder, and the two dates are stacked on three
            // lines with "~" between them.
            startTime = "-/-(周-)";
        }
        String endTime = wrongQuestionBookPojo.getEndTime();
        if (TextUtils.isEmpty(endTime)) {
            endTime = "-/-(周-)";
        }
        holder.mTvTime.setText(String.format("%s\n~\n%s", startTime, endTime));
        String pdfUrl = wrongQuestionBookPojo.getPdfUrl();
        int canDownload = wrongQuestionBookPojo.getCanDownload();
        int rank = wrongQuestionBookPojo.getRank();
        // The rank block is hidden only when there is neither a PDF URL nor a positive rank;
        // otherwise the rank is shown as a letter.
        if (TextUtils.isEmpty(pdfUrl) && rank <= 0) {
            holder.mLlRankContent.setVisibility(View.GONE);
            holder.mTvNoRank.setVisibility(View.VISIBLE);
        } else {
            holder.mLlRankContent.setVisibility(View.VISIBLE);
            holder.mTvNoRank.setVisibility(View.GONE);
            // Rank is 1-based; after the decrement, 65 + rank gives the letter, so rank 1 shows A
            // and rank 3 shows C.
            rank--;
            holder.mTvRank.setText(String.valueOf((char) (65 + rank)));
            int advance = wrongQuestionBookPojo.getAdvance();
            // The change row appears only for moves of more than three places: advance 5 shows the
            // up arrow and "5名", advance -4 shows the down arrow and "4名", and advance 2 hides the
            // row.
            if (Math.abs(advance) > 3) {
                holder.mLlArrwoContent.setVisibility(View.VISIBLE);
                if (advance != 0) {
                    holder.mIvArrow.setVisibility(View.VISIBLE);
                    if (advance > 0) {//上升
                        holder.mIvArrow.setImageResource(R.drawable.rank_up_arrow);
                    } else {
                        holder.mIvArrow.setImageResource(R.drawable.rank_down_arrow);
                    }
                } else {//持平
                    holder.mIvArrow.setVisibility(View.GONE);
                }
                holder.mTvRankChange.setText(String.format("%d名", Math.abs(advance)));
            } else {
                holder.mLlArrwoContent.setVisibility(View.GONE);
            }
        }
        int homeworkCount = wrongQuestionBookPojo.getHomeworkCount();
        int wrongQuestionCount = wrongQuestionBookPojo.getWrongQuestionCount();
        // Example: 4 homeworks and 12 wrong questions render as "4 / 12".
        holder.mTvHomeworkCount.setText(String.format("%d / %d", homeworkCount, wrongQuestionCount));
        holder.mTvHomeworkCountDesc.setText("作业数/错题数");

        // A non-empty PDF URL always means download; without one, canDownload 0 means buy and 1
        // means empty.
        if (TextUtils.isEmpty(pdfUrl)) {
            if (canDownload == 0) {
                holder.mLlContent.setTag(R.id.holder_value1, BUY_TYPE);
            } else if (1 == canDownload) {
                holder.mLlContent.setTag(R.id.holder_value1, EMPTY_TYPE);
            }
        } else {
            holder.mLlContent.setTag(R.id.holder_value1, DOWNLOAD_TYPE);
        }
        // The position is stored on the view because the single shared listener has no other way
        // to tell which row was tapped.
        holder.mLlContent.setTag(R.id.holder_id, position);
        holder.mLlContent.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class WrongQuestionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_tag_icon)
        ImageView mIvTagIcon;
        @BindView(R.id.tv_week_num)
        TextView mTvWeekNum;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_rank)
        TextView mTvRank;
        @BindView(R.id.iv_arrow)
        ImageView mIvArrow;
        @BindView(R.id.tv_rank_change)
        TextView mTvRankChange;
        @BindView(R.id.tv_homework_count)
        TextView mTvHomeworkCount;
        @BindView(R.id.tv_homework_count_desc)
        TextView mTvHomeworkCountDesc;
        @BindView(R.id.ll_content)
        LinearLayout mLlContent;
        @BindView(R.id.ll_rank_content)
        LinearLayout mLlRankContent;
        @BindView(R.id.ll_arrow_content)
        LinearLayout mLlArrwoContent;
        @BindView(R.id.tv_no_rank)
        TextView mTvNoRank;

        public WrongQuestionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads back the position and action type tagged during binding; the id check below
            // limits events to taps on the content layout.
            int pos = (int) v.getTag(R.id.holder_id);
            int type = (int) v.getTag(R.id.holder_value1);
            WrongQuestionBookEventType event = null;
            if (data != null && data.size() > pos) {
                WrongQuestionBookPojo wrongQuestionBookPojo = data.get(pos);
                if (R.id.ll_content == v.getId()) {//下载，购买
                    if (DOWNLOAD_TYPE == type) {
                        event = new WrongQuestionBookEventType(1, wrongQuestionBookPojo);
                    } else if (EMPTY_TYPE == type) {
                        event = new WrongQuestionBookEventType(3, wrongQuestionBookPojo);
                    } else if (type == BUY_TYPE) {//购买
                        event = new WrongQuestionBookEventType(2, wrongQuestionBookPojo);
                    }
                    RxBus.getInstance().post(event);
                }
            }
        }
    };
}
