/*
 * Shows micro videos as cards, each a third of the screen wide, with title, uploader and date,
 * play count, like state and cover image. Taps are not handled here. One shared listener reads the
 * row position stored in the tapped view's tag and posts a MicorVideoEventType on RxBus. A cover
 * tap sends the video, and a like tap sends the list, the position and the list type. The
 * constructor needs an Activity as its context in order to measure the screen.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework.app.stu_homework.EventType.MicorVideoEventType;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.model.MicroVideoPojo;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class MicroVideoShowAdapter extends RecyclerView.Adapter<MicroVideoShowAdapter.MicroVideoShowHolder> {

    /**
     * Values for the type passed in at construction, which is forwarded with each like event.
     */
    public static final int NEWEST = 0;
    public static final int RECOMMEND = 1;
    private Context mContext;
    private List<MicroVideoPojo> videoList;
    private int screenWidth = 0;
    private int itemWidth = 0;
    private int type;

    /**
     * The context is cast to Activity to read display metrics, so any other kind of context fails
     * here with ClassCastException.
     */
    public MicroVideoShowAdapter(List<MicroVideoPojo> videoList, Context mContext, int type) {
        this.videoList = videoList;
        this.mContext = mContext;
        this.type = type;

        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metric);
        this.screenWidth = metric.widthPixels;
        // Rounds a third of the width to the nearest pixel. A width of 1080 gives 360.5, truncated
        // to 360, while 1082 gives 361.17, truncated to 361.
        itemWidth = (int)(screenWidth*1.0/3+0.5);
    }

    /**
     * Replaces the list reference rather than copying it, so the caller's list becomes the
     * adapter's.
     */
    public void upData(List<MicroVideoPojo> list) {
        this.videoList = list;
        notifyDataSetChanged();
    }

    @Override
    public MicroVideoShowHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        MicroVideoShowHolder holder = new MicroVideoShowHolder(LayoutInflater.from(mContext).inflate(R.layout.micro_video_show_item, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(MicroVideoShowHolder holder, final int position) {
        // The width is applied before the data check, so every card gets the same width even when
        // its item is missing.
        if(itemWidth!=0){
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.width = itemWidth;
            holder.itemView.setLayoutParams(layoutParams);
        }

        if (videoList != null && position < videoList.size()) {
            MicroVideoPojo microVideoPojo = videoList.get(position);
            if (null != microVideoPojo) {

               holder.mTvTitle.setText(microVideoPojo.getName());
               String uploaderName = microVideoPojo.getUploaderName();
               // Keeps only the first ten characters of the creation time for display.
               String publishTime = microVideoPojo.getCreatedAt().substring(0,10);
               holder.mTvPublishDesc.setText(uploaderName+" | "+publishTime);
               int playCount = microVideoPojo.getPlayCount();
               // The count is rendered in red through HTML, followed by the fixed text.
               holder.mTvPlayTimes.setText(Html.fromHtml("<font color='red'>"+playCount+"</font>次播放"));

               boolean liked = microVideoPojo.isLiked();

                holder.mIvLike.setImageResource(liked?R.drawable.icon_heart_select:R.drawable.icon_heart);
               int likeCount = microVideoPojo.getLikeCount();
               holder.mTvCollection.setText(likeCount+" ");
                microVideoPojo.getId();

                String coverUrl = microVideoPojo.getCoverUrl();
                coverUrl = UrlUtils.formateUrl(coverUrl);
                // Glide gets the application context, so the load follows the application's
                // lifecycle rather than this context's. The same placeholder image shows while
                // loading and on failure.
                Glide.with(mContext.getApplicationContext())
                        .load(coverUrl)
                        .asBitmap()
                        .fitCenter()
                        .placeholder(R.drawable.holder_img)
                        .error(R.drawable.holder_img)
                        .into(holder.mIvSurface);
               //绑定 点击事件
                holder.mLlSurface.setTag(position);
                // Both clickable areas share clickListener and carry the bound position as their
                // tag, which onClick reads back.
                holder.mLlSurface.setOnClickListener(clickListener);
                holder.mLlLikeContainer.setTag(position);
                holder.mLlLikeContainer.setOnClickListener(clickListener);

            }
        }
    }
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the position stored at bind time. The size check below covers a list
            // that has since been replaced through upData.
            int pos = (int)v.getTag();
            MicroVideoPojo microVideoPojo = null;
            if(videoList!=null && videoList.size()>pos){
                microVideoPojo = videoList.get(pos);
            }
            if(microVideoPojo!=null){
                // The tapped view's id picks the event. The cover area posts the video itself; the
                // like area posts the whole list with the position and the adapter type.
                switch (v.getId()){
                    case R.id.id_ll_surface://查看视频
                        MicorVideoEventType microVideoEventType = new MicorVideoEventType(1,
                                microVideoPojo);
                        RxBus.getInstance().post(microVideoEventType);
                        break;
                    case R.id.ll_like_container://点赞
                       MicorVideoEventType microVideoEventType1 = new MicorVideoEventType(2,videoList,pos,type);
                        RxBus.getInstance().post(microVideoEventType1);
                        break;
                }
            }

        }
    };

    @Override
    public int getItemCount() {
        return videoList == null ? 0 : videoList.size();
    }

    /**
     * Being a static class, the holder keeps no reference to the adapter. ButterKnife fills its
     * fields in the constructor.
     */
    static class MicroVideoShowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_surface)
        ImageView mIvSurface;
        @BindView(R.id.iv_like)
        ImageView mIvLike;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_publish_desc)
        TextView mTvPublishDesc;
        @BindView(R.id.tv_play_times)
        TextView mTvPlayTimes;
        @BindView(R.id.tv_collection)
        TextView mTvCollection;
        @BindView(R.id.ll_like_container)
        LinearLayout mLlLikeContainer;
        @BindView(R.id.id_ll_surface)
        LinearLayout mLlSurface;

        public MicroVideoShowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
