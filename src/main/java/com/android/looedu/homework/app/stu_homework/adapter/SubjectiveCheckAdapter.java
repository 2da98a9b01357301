/*
 * Supplies an AdapterView with one row per subjective answer. Each row shows the answer's first
 * cropped image, plus a "more" marker when the answer has several images. Row height depends on
 * questionType: "tiankong" rows use the fill-answer height and all others the short-answer height.
 * Clicks are handled by the public mItemClickListener, which the host view must register; it posts
 * the clicked answer on RxBus inside a CorrectResultEventType.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.looedu.homework.app.stu_homework.EventType.CorrectResultEventType;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.StuContents;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.RxBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class SubjectiveCheckAdapter extends BaseAdapter {

    private Context mContext;
    private List<HomeworkAnswerSheetAnswerPojo> mData;
    private String questionType;

    public SubjectiveCheckAdapter(Context context, List<HomeworkAnswerSheetAnswerPojo> data, String questionType) {
        this.mContext = context;
        // The list is kept by reference; setData swaps it without calling notifyDataSetChanged, so
        // the caller must refresh the view itself.
        this.mData = data;
        this.questionType = questionType;
    }

    public List<HomeworkAnswerSheetAnswerPojo> getData() {
        return mData;
    }

    public void setData(List<HomeworkAnswerSheetAnswerPojo> data) {
        this.mData = data;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public HomeworkAnswerSheetAnswerPojo getItem(int position) {
        // Returns null instead of throwing when the list is null or position is past its end.
        return mData != null && mData.size() > position ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubjectiveItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.check_subjective_result_item, parent, false);
            holder = new SubjectiveItemHolder();
            holder.mIvAnswer = (ImageView) convertView.findViewById(R.id.short_answer_result_img);
            holder.mIvMore = (ImageView) convertView.findViewById(R.id.iv_short_answer_result_more);
            holder.mRlResultContent = (RelativeLayout) convertView.findViewById(R.id.rl_short_answer_result_content);
            ViewGroup.LayoutParams layoutParams = holder.mRlResultContent.getLayoutParams();
            // Height is applied only when a row view is first inflated. A recycled view keeps the
            // height chosen under the questionType current at its creation, so changing
            // questionType later affects only newly inflated rows.
            if ("tiankong".equals(questionType)) {
                layoutParams.height = DensityUtils.dip2px(mContext, StuContents.FILL_ANSWER_IMG_HEIGHT);
                holder.mRlResultContent.setLayoutParams(layoutParams);
            } else {
                layoutParams.height = DensityUtils.dip2px(mContext, StuContents.SHORT_ANSWER_IMG_HEIGHT);
                holder.mRlResultContent.setLayoutParams(layoutParams);
            }
            // Storing the holder as the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (SubjectiveItemHolder) convertView.getTag();
        }

        // Unlike getItem, this indexes mData directly, relying on the AdapterView to ask only for
        // positions below getCount.
        HomeworkAnswerSheetAnswerPojo answerPaper = mData.get(position);
        // Example: files [a, b] load crop dir + a and show the more icon, while files [a] load the
        // same image and hide it.
        if (answerPaper.getFiles().size() > 0) {
            if (answerPaper.getFiles().size() > 1) {
                Glide.with(mContext).load(BaseContents.getCropedDir() + answerPaper.getFiles().get(0)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.mIvAnswer);
                holder.mIvMore.setVisibility(View.VISIBLE);
            } else {
                Glide.with(mContext).load(BaseContents.getCropedDir() + answerPaper.getFiles().get(0)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.mIvAnswer);
                holder.mIvMore.setVisibility(View.GONE);
            }
        } else {
            // With no files the placeholder drawable is loaded instead.
            Glide.with(mContext).load(R.drawable.holder_img).into(holder.mIvAnswer);
        }

        return convertView;
    }

    static class SubjectiveItemHolder {
        public ImageView mIvAnswer;
        public RelativeLayout mRlResultContent;
        public ImageView mIvMore;
    }

    public AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CorrectResultEventType clickEventType = new CorrectResultEventType(mData.get(position), 2);
            RxBus.getInstance().post(clickEventType);
        }
    };
}
