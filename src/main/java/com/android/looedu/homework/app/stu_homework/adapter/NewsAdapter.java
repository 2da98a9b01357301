/*
 * Binds a list of education news entries to cards that show the title, date, author name, author
 * avatar and cover image, and opens a details screen when a card is tapped. The adapter keeps a
 * reference to the list it is given rather than a copy, and updateData swaps that reference and
 * redraws every row.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.activity.NotificationDetailsActivity;
import com.android.looedu.homework_lib.model.EduInfoContentVo;
import com.android.looedu.homework_lib.util.StringUtil;
import com.android.looedu.homework_lib.widget.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsHolder> {

    /**
     * Shared with the caller; changes the caller makes to this list show up only after a notify
     * call on the adapter.
     */
    List<EduInfoContentVo> mData;
    private Context mContext;

    public NewsAdapter(List<EduInfoContentVo> data, Context context){
        mData=data;
        mContext=context;
    }

    /**
     * Replaces the list reference instead of copying it, then redraws all rows; passing null gives
     * an empty list through getItemCount.
     */
    public void updateData(List<EduInfoContentVo> newData){
        mData=newData;
        notifyDataSetChanged();
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsHolder(LayoutInflater.from(mContext).inflate(R.layout.news_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsHolder holder, int position) {
        // Final so the click listener below can read the entry bound to this row.
        final EduInfoContentVo pojo=mData.get(position);
        holder.titleTxt.setText(pojo.getTitle());
        holder.timeTxt.setText(pojo.getCreateDate());
        holder.nameTxt.setText(pojo.getCreateUserName());

        // The avatar is loaded only when its URL is not null or empty; the cover image below is
        // requested unconditionally.
        if (!StringUtil.isAllNullOrEmpty(pojo.getCreateUserImageUrl()))
            Glide.with(mContext).load(pojo.getCreateUserImageUrl()).into(holder.headImg);

        Glide.with(mContext).load(pojo.getImageUrl()).into(holder.contentImg);

        // A new listener is set on each bind, replacing the one from the row's earlier entry.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, NotificationDetailsActivity.class);
                // The details screen receives the entry id under "extra_news_id" and the fixed
                // value 2 under "extra_information_type".
                intent.putExtra("extra_news_id",pojo.getEduinfoId());
                intent.putExtra("extra_information_type",2);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before data arrives.
        return mData==null?0:mData.size();
    }


    /**
     * Caches the row's child views once per holder so binding does not search the view tree again.
     */
    public class NewsHolder extends RecyclerView.ViewHolder{
        TextView titleTxt;
        TextView timeTxt;
        TextView nameTxt;
        CircleImageView headImg;
        ImageView collectImg;
        ImageView contentImg;
        LinearLayout itemLayout;

        public NewsHolder(View itemView) {
            super(itemView);
            titleTxt= (TextView) itemView.findViewById(R.id.id_title_txt);
            timeTxt= (TextView) itemView.findViewById(R.id.id_time_txt);
            nameTxt= (TextView) itemView.findViewById(R.id.id_name_txt);
            headImg= (CircleImageView) itemView.findViewById(R.id.id_head_img);
            collectImg= (ImageView) itemView.findViewById(R.id.id_collect_img);
            contentImg= (ImageView) itemView.findViewById(R.id.id_cover_img);
            itemLayout= (LinearLayout) itemView.findViewById(R.id.id_item_layout);
        }
    }
}
