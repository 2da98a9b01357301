/*
 * Lists class teachers in the contacts screen with avatar, name, a subject and role line, and a
 * dot when unread messages exist. updateData swaps the whole list and redraws. Each row's body,
 * message icon and call icon share one listener that reads the row position from the view tag and
 * posts a ContractTeaEventType to the RxBus singleton: code 1 for the body or message icon, code 2
 * for the call icon. The unread count is read from NewMsgDbHelper each time a row is bound.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.EventType.ContractTeaEventType;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.model.ClassTeacherContactsJson;
import com.android.looedu.homework_chat.dao.NewMsgDbHelper;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 通讯录中老师列表的适配器
 */

public class ContractTeaAdapter extends BaseAdapter {
    private Context mContext;
    private List<ClassTeacherContactsJson> mDatas;

    public ContractTeaAdapter(Context mContext, List<ClassTeacherContactsJson> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    /**
     * Keeps the given list itself as the data source, then notifyDataSetChanged makes the list
     * view rebind every visible row.
     */
    public void updateData(List<ClassTeacherContactsJson> mDatas){
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView never reads mDatas when it is null.
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDatas != null ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContractHolder holder = null;
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.contract_tea_item, parent, false);
            holder = new ContractHolder();
            holder.headImg = convertView.findViewById(R.id.id_head_img);
            holder.nameTxt = convertView.findViewById(R.id.id_name_txt);
            holder.roleTxt = convertView.findViewById(R.id.id_role_txt);
            holder.dotImg = convertView.findViewById(R.id.id_dot_img);
            holder.msgImg = convertView.findViewById(R.id.id_msg_img);
            holder.callImg = convertView.findViewById(R.id.id_call_img);
            holder.body = convertView.findViewById(R.id.ll_body);

            convertView.setTag(holder);
        }else{
            holder = (ContractHolder)convertView.getTag();
        }

        ClassTeacherContactsJson json = mDatas.get(position);

        String head_url = json.getHead_url();
        // The URL goes through UrlUtils.dealHeaderUrl before loading; if Glide cannot load it,
        // header_defult is shown.
        head_url = UrlUtils.dealHeaderUrl(head_url);
        Glide.with(mContext).load(head_url).error(R.drawable.header_defult).into(holder.headImg);
        holder.nameTxt.setText(json.getTeacher_name());
        // For example subject "数学" gives "数学老师", and a class master gets "数学老师 | 班主任".
        String roleStr = json.getSubject_name() + "老师";
        if(json.getIs_class_master()){
            roleStr += " | 班主任";
        }
        holder.roleTxt.setText(roleStr);

        // Looks up unread messages by the teacher's user id; any count other than zero shows the
        // dot.
        int newCount = NewMsgDbHelper.getInstance(mContext).getMsgCount(json.getUser_id());
        if(newCount != 0){
            holder.dotImg.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the dot's space, so the row layout does not shift as the dot comes
            // and goes.
            holder.dotImg.setVisibility(View.INVISIBLE);
        }

        // Tags and listeners are set on every bind so a recycled row points at its current
        // position.
        holder.msgImg.setTag(position);
        holder.msgImg.setOnClickListener(clickListener);
        holder.body.setTag(position);
        holder.body.setOnClickListener(clickListener);
        holder.callImg.setTag(position);
        holder.callImg.setOnClickListener(clickListener);
        return convertView;
    }

    static class ContractHolder{
        public ImageView headImg;
        public TextView nameTxt;
        public TextView roleTxt;
        public ImageView dotImg;
        public ImageView msgImg;
        public ImageView callImg;
        public LinearLayout body;
    }

    /**
     * Shared by the body, message and call views of every row, telling them apart by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Unboxes the position tag set in getView and reads the item before the switch, so
            // every handled click needs a valid position.
            int pos = (int)v.getTag();
            ClassTeacherContactsJson item = mDatas.get(pos);
            switch (id){
                // The body and the message icon both fall through to the same chat event.
                case R.id.ll_body:
                case R.id.id_msg_img:
                    // 启动聊天页面
                    ContractTeaEventType event = new ContractTeaEventType(1, item);
                    RxBus.getInstance().post(event);

                    break;
                case R.id.id_call_img:
                    // 呼叫联系人
                    ContractTeaEventType event2 = new ContractTeaEventType(2, item);
                    RxBus.getInstance().post(event2);
                    break;
                // Any other view id is ignored.
                default:
                    break;
            }
        }
    };

}
