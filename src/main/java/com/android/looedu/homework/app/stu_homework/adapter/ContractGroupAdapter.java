/*
 * Lists contact groups with a default header image, the group name and fixed sample texts for the
 * last message and its time. It reads the context and data list inherited from StuBaseAdapter.
 * Tapping a row's description area posts a ContractGroupEventType with code 1 and that group to
 * the RxBus singleton. The one shared click listener finds the group through the row position that
 * getView stores in the clicked view's tag.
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

import com.android.looedu.homework.app.stu_homework.EventType.ContractGroupEventType;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.model.BaseGroupPojo;
import com.android.looedu.homework_lib.util.RxBus;
import com.bumptech.glide.Glide;

import java.util.List;

public class ContractGroupAdapter extends StuBaseAdapter<BaseGroupPojo> {
    private String TAG = "GroupContractAdapter";

    public ContractGroupAdapter(Context context, List<BaseGroupPojo> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.contract_group_item, parent, false);
            // The holder constructor binds its annotated fields from the new row, so the layout
            // must contain all five ids.
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        BaseGroupPojo item = data.get(position);
        // Every group gets the same default header; nothing from the item chooses the image.
        Glide.with(context).load(R.drawable.header_defult).into(holder.mIvContractGroupItemHeader);
        holder.mTvContractGroupItemGroupName.setText(item.getGroupName());
        // Fixed texts, the same on every row whatever the group holds.
        holder.mTvContractGroupItemLastChartMsg.setText("XXX：最后的聊天消息");
        holder.mTvContractGroupItemLastChartTime.setText("最后时间");

        // Set on each bind because a recycled row still carries the position it was last bound to.
        holder.mLlContractGroupItemDescContent.setTag(position);
        holder.mLlContractGroupItemDescContent.setOnClickListener(clickListener);
        return convertView;
    }

    /**
     * One listener serves all rows; it relies on the position tag set in getView.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Unboxes the Integer tag; a view without a position tag would fail here.
            int pos = (int) v.getTag();
            switch (v.getId()) {
                // Only the description area is handled; clicks from other view ids do nothing.
                case R.id.ll_contract_group_item_desc_content:
                    BaseGroupPojo baseGroupPojo = data.get(pos);
                    // 启动聊天页面
                    ContractGroupEventType event = new ContractGroupEventType(1, baseGroupPojo);
                    // Subscribers to ContractGroupEventType receive code 1 with the group and open
                    // the chat.
                    RxBus.getInstance().post(event);

                    break;
            }
        }
    };

    /**
     * Its fields are filled and cleared by the generated ViewBinding class.
     */
    static class GroupViewHolder {
        @BindView(R.id.iv_contract_group_item_header)
        ImageView mIvContractGroupItemHeader;
        @BindView(R.id.tv_contract_group_item_group_name)
        TextView mTvContractGroupItemGroupName;
        @BindView(R.id.tv_contract_group_item_last_chart_time)
        TextView mTvContractGroupItemLastChartTime;
        @BindView(R.id.tv_contract_group_item_last_chart_msg)
        TextView mTvContractGroupItemLastChartMsg;
        @BindView(R.id.ll_contract_group_item_desc_content)
        LinearLayout mLlContractGroupItemDescContent;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
