/*
 * Lists micro videos in a RecyclerView, with one micro_video_list_item row per entry of mList.
 * onBindViewHolder fills the row from a MicroVideoPojo and sets two click listeners. Clicking the
 * whole row opens MicroVideoPlayActivity with the video id. Clicking the like area sends the
 * opposite of the current liked state, plus the row position, to MicroVideoDetailPresenter. update
 * swaps in a new list and rebinds every row.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.content.Intent;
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

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.activity.MicroVideoPlayActivity;
import com.android.looedu.homework.app.stu_homework.presenter.MicroVideoDetailPresenter;
import com.android.looedu.homework_lib.model.MicroVideoPojo;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 视频详情适配器
 */

public class DetailRecyclerAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<MicroVideoPojo> mList;
    /**
     * Holds the holder most recently created or bound. Each bind reassigns it before use, so
     * nothing relies on its earlier value.
     */
    private DetailHolder mDetailHolder;
    MicroVideoDetailPresenter mMicroVideoDetailPresenter;

    /**
     * Replaces the list reference; a null list shows zero rows because getItemCount checks for it.
     */
    public void update(List<MicroVideoPojo> list){
        this.mList = list;
        notifyDataSetChanged();
    }
    public DetailRecyclerAdapter(List list, Context context,MicroVideoDetailPresenter presenter) {
        this.mContext = context;
        mList = list;
        mMicroVideoDetailPresenter=presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.micro_video_list_item, parent, false);
        mDetailHolder = new DetailHolder(view);
        return mDetailHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        mDetailHolder = (DetailHolder) holder;
        // A row whose position is out of range, or whose entry is null, keeps whatever its
        // recycled view showed, including the old listeners.
        if (mList != null && position < mList.size() && mList.get(position) != null) {
            final MicroVideoPojo mMicroVideoPojo = mList.get(position);
            String name = mMicroVideoPojo.getName();
            // Drops the text from the last dot onward, so "lesson.mp4" becomes "lesson" and
            // "a.b.mp4" becomes "a.b"; a name without a dot stays as it is.
            if (!TextUtils.isEmpty(name)) {
                int i = name.lastIndexOf(".");
                if(-1 != i){
                    name = name.substring(0, i);
                }
            }
            mDetailHolder.detailVideo.setText(name);
            mDetailHolder.detaileSubject.setText(mMicroVideoPojo.getSubjectName());
           mDetailHolder.tvGrade.setText(mMicroVideoPojo.getGradeName());
            String createdAt=mMicroVideoPojo.getCreatedAt();
            // A timestamp of 16 or more characters is cut to its first 16 and prefixed with a
            // separator. A shorter one is appended to the uploader name unchanged.
            if (!TextUtils.isEmpty(createdAt)&&createdAt.length()>=16){
                createdAt= " | " + createdAt.substring(0,16);
            }
            mDetailHolder.detailTea.setText(mMicroVideoPojo.getUploaderName()+createdAt);
            mDetailHolder.count.setText(mMicroVideoPojo.getPlayCount()+"次播放");
            mDetailHolder.detailGood.setText("" + mMicroVideoPojo.getLikeCount());
            boolean liked = mMicroVideoPojo.isLiked();
            if (liked) {
                mDetailHolder.detailIvGood.setImageResource(R.drawable.icon_heart_select);
            } else {
                mDetailHolder.detailIvGood.setImageResource(R.drawable.icon_heart);
            }
            String coverUrl = mMicroVideoPojo.getCoverUrl();
            coverUrl = UrlUtils.formateUrl(coverUrl);
            // Glide is given the application context, so the load follows the application's
            // lifecycle rather than this screen's. The same drawable serves as both the
            // placeholder and the error image.
            Glide.with(mContext.getApplicationContext())
                    .load(coverUrl)
                    .placeholder(R.drawable.holder_img)
                    .error(R.drawable.holder_img)
                    .into(mDetailHolder.itemImag);

            // 点击视频整个item进播放页面
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the pojo captured at this bind, so a recycled row opens the video it
                    // now shows.
                    Intent intent = new Intent(mContext,MicroVideoPlayActivity.class);
                    intent.putExtra("extra_video_id", mMicroVideoPojo.getId());
                    mContext.startActivity(intent);
                }
            });

            mDetailHolder.detailllGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the inverted liked flag. This listener leaves the pojo and the heart
                    // icon as they are, since the icon is set only in onBindViewHolder.
                    String id = mMicroVideoPojo.getId();
                    boolean liked = mMicroVideoPojo.isLiked();
                    if(!liked){
                        liked = true;
                    }else{
                        liked =false;
                    }
                    mMicroVideoDetailPresenter.likeVideo(liked,id);
                    // position is the value this row had when it was bound.
                    mMicroVideoDetailPresenter.setpostion(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, through
     * DetailRecyclerAdapter$DetailHolder_ViewBinding.
     */
    static class DetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_imag)
        ImageView itemImag;
        @BindView(R.id.detail_video)
        TextView detailVideo;
        @BindView(R.id.detaile_subject)
        TextView detaileSubject;
        @BindView(R.id.tv_grade)
        TextView tvGrade;
        @BindView(R.id.detail_tea)
        TextView detailTea;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.detail_good)
        TextView detailGood;
        @BindView(R.id.detail_iv_good)
        ImageView detailIvGood;
        @BindView(R.id.detaile_ll_good)
        LinearLayout detailllGood;

        public DetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
