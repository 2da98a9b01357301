/*
 * Fills each row of a notification list and turns taps on a row into events on the shared RxBus.
 * getView reuses the row's holder through the view tag and loads the publisher avatar with Glide.
 * It then shows the name, formatted date, title, read count and favourite state, and stores the
 * row position on the two clickable layouts. The single clickListener reads that position back,
 * takes the entry from data, and posts a NotificationEventType with code 2 for the favourite area
 * or 1 for the whole item.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework.app.stu_homework.EventType.NotificationEventType;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.model.NotificationContentForWx;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.CircleImageView;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NotificationAdapter extends StuBaseAdapter<NotificationContentForWx> {

    /**
     * Formats createDate as year-month-day with 24-hour hours and minutes and no seconds.
     */
    SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public NotificationAdapter(Context context, List<NotificationContentForWx> data) {
        super(context, data);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NotificationItemViewHolder holder ;
        // A new row is inflated and its holder is kept in the view's plain tag. A recycled row
        // hands back that holder, so the views are looked up only once per row.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.notification_item,parent,false);
            holder = new NotificationItemViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (NotificationItemViewHolder) convertView.getTag();
        }


        NotificationContentForWx item = data.get(position);

        //设置发布人头像
        String createUserImageUrl = item.getCreateUserImageUrl();
        // UrlUtils normalises the URL before loading, and if Glide cannot load it, the avatar
        // drawable is shown instead.
        createUserImageUrl = UrlUtils.dealHeaderUrl(createUserImageUrl);
        Glide.with(context).
                load(createUserImageUrl)
                .error(R.drawable.avater)
                .into(holder.mCivPublisherHeader);

        //设置发布人姓名
        holder.mTvPublisherName.setText(item.getCreateUserName());

        //设置时间
        Date createDate = item.getCreateDate();
        holder.mTvPublisherDate.setText(mFormat.format(createDate));

        //设置消息内容
        holder.mTvNotificationTitle.setText(item.getTitle());

        //设置阅读数量
        holder.mTvNotificationReadcountTxt.setText("阅读 "+item.getReadCount());

        //设置是否收藏
        boolean isCollection = item.getFavoriteFlag()==0;
        // A flag of 0 means not yet favourited: the label invites favouriting in semi-transparent
        // black with the normal icon. Any other value shows the favourited label in opaque pink
        // with the selected icon.
        holder.mTvNotificationCollectionTxt.setText(isCollection ?  "我要收藏" : "已收藏");
        holder.mTvNotificationCollectionTxt.setTextColor(isCollection ? 0x88000000 : 0xffff9ba5 );
        holder.mIvNotificationCollectionImg.setImageResource(isCollection ? R.drawable.collection_icon_nomal : R.drawable.collection_icon_select);


        // Positions are rewritten on every bind because recycled rows move to new positions. The
        // favourite layout uses its plain tag, which the listener reads back with getTag().
        holder.mLlNotificationCollection.setOnClickListener(clickListener);
        holder.mLlNotificationCollection.setTag(position);

        holder.mLlNotificationItemLayout.setOnClickListener(clickListener);
        // The whole-item layout stores its position under the notification_layout_id key, and the
        // listener must read it with that same key.
        holder.mLlNotificationItemLayout.setTag(R.id.notification_layout_id,position);



        return convertView;
    }


    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields through the matching
     * _ViewBinding class, so field names and types must match that class.
     */
    static class NotificationItemViewHolder{
        @BindView(R.id.civ_publisher_header)
        CircleImageView mCivPublisherHeader;
        @BindView(R.id.tv_publisher_name)
        TextView mTvPublisherName;
        @BindView(R.id.tv_publisher_date)
        TextView mTvPublisherDate;
        @BindView(R.id.tv_notification_title)
        TextView mTvNotificationTitle;
        @BindView(R.id.iv_notification_readcount_img)
        ImageView mIvNotificationReadcountImg;
        @BindView(R.id.tv_notification_readcount_txt)
        TextView mTvNotificationReadcountTxt;
        @BindView(R.id.ll_notification_readcount)
        LinearLayout mLlNotificationReadcount;
        @BindView(R.id.iv_notification_collection_img)
        ImageView mIvNotificationCollectionImg;
        @BindView(R.id.tv_notification_collection_txt)
        TextView mTvNotificationCollectionTxt;
        @BindView(R.id.ll_notification_collection)
        LinearLayout mLlNotificationCollection;
        @BindView(R.id.ll_notification_item_layout)
        LinearLayout mLlNotificationItemLayout;

        public NotificationItemViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }



    //  /*---------------------------------------------活动点击事件---------------------------------------------*/

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any view id other than these two posts nothing. Both branches send the position, the
            // tapped entry and the full data list, and only the code, 2 or 1, tells the two taps
            // apart.
            switch (v.getId()){
                case R.id.ll_notification_collection:
                    int collPos = (int) v.getTag();
                    NotificationContentForWx notificationContentForWx = data.get(collPos);
                    NotificationEventType eventType = new NotificationEventType(collPos,notificationContentForWx, 2,data);
                    RxBus.getInstance().post(eventType);
                    break;
                case R.id.ll_notification_item_layout:
                    int layoutPos = (int)v.getTag(R.id.notification_layout_id);
                    NotificationContentForWx notificationLayoutItem = data.get(layoutPos);
                    NotificationEventType eventType2 = new NotificationEventType(layoutPos,notificationLayoutItem, 1,data);
                    RxBus.getInstance().post(eventType2);
                    break;
            }
        }
    };


    //  /*---------------------------------------------活动点击事件---------------------------------------------*/

}
