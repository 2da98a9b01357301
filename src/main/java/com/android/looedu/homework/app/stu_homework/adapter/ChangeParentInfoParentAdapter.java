/*
 * Shows one row per parent record in a RecyclerView: avatar, relation, phone, email, activation
 * state and two timestamps, with edit and delete buttons. Rows are read from the list passed to
 * the constructor, which the adapter itself never changes. Edit and delete taps do no local work.
 * One shared listener reads the row position stored in the button's tag and posts an event on the
 * RxBus, so a subscriber does the actual work. Delete is offered only while the list holds more
 * than one record.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework.app.stu_homework.EventType.ChangeParentEventType;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.model.PatriarchSimpleInfo;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 修改家长信息家长adapter
 */

public class ChangeParentInfoParentAdapter extends RecyclerView.Adapter<ChangeParentInfoParentAdapter.MenberParenteViewHolder> {
    private Context context;
    /**
     * The list is held by reference, so a subscriber that removes a record must change this same
     * list and then notify the adapter, or stored positions go stale.
     */
    private List<PatriarchSimpleInfo> data;

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    private boolean canDelete;

    public ChangeParentInfoParentAdapter(Context context, List<PatriarchSimpleInfo> data) {
        this.context = context;
        this.data = data;
        if (data != null && data.size() > 1) {
            canDelete = true;
        }
    }

    @Override
    public MenberParenteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params without adding it to the parent, which the RecyclerView does itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.change_parent_item, parent, false);
        return new ChangeParentInfoParentAdapter.MenberParenteViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ChangeParentInfoParentAdapter.MenberParenteViewHolder holder, int position) {
        // A position past the end of the list leaves the recycled row showing whatever it last
        // displayed.
        if (data != null && data.size() > position) {
            PatriarchSimpleInfo item = data.get(position);
            String headUrl = item.getHeadUrl();
            // The raw head URL is passed through UrlUtils.dealHeaderUrl before loading, and the
            // avatar drawable is shown if Glide fails to load it.
            headUrl = UrlUtils.dealHeaderUrl(headUrl);
            Glide.with(context).
                    load(headUrl).
                    error(R.drawable.avater).
                    into(holder.mIvHeader);

            String relName = item.getRelName();
            // A null or empty relation, phone or email falls back to placeholder text, so no label
            // is ever left without a value.
            holder.mTvIdentify.setText(String.format("身份：%s", TextUtils.isEmpty(relName) ? "家长" : relName));
            String phone = item.getPhone();
            holder.mTvPhone.setText(String.format("手机：%s", TextUtils.isEmpty(phone) ? "暂无" : phone));
            String email = item.getEmail();
            holder.mTvEmail.setText(String.format("邮箱：%s", TextUtils.isEmpty(email) ? "暂无" : email));

            int active = item.getActive();
            // Only the value 1 counts as activated and gets the green label. 0, negative numbers
            // and every other value get the red not-activated label.
            if (1 == active) {
                holder.mTvActive.setTextColor(ContextCompat.getColor(context, R.color.green));
                holder.mTvActive.setText("已激活");
            } else {
                holder.mTvActive.setTextColor(ContextCompat.getColor(context, R.color.red));
                holder.mTvActive.setText("未激活");
            }

            String registerTime = item.getRegisterTime();
            if (TextUtils.isEmpty(registerTime)) {
                registerTime = "暂无";
            } else {
                // Non-empty times are cut to their first 16 characters. For example, a
                // 19-character value loses its last 3, while a value of 16 characters or fewer is
                // shown whole.
                if (registerTime.length() >= 16) {
                    registerTime = registerTime.substring(0, 16);
                }
            }
            holder.mTvRegisteTime.setText(String.format("注册时间：%s", registerTime));

            String updateTime = item.getUpdateTime();
            if (TextUtils.isEmpty(updateTime)) {
                updateTime = "暂无";
            } else {
                if (updateTime.length() >= 16) {
                    updateTime = updateTime.substring(0, 16);
                }
            }
            holder.mTvChangeTime.setText(String.format("更新时间：%s", updateTime));
            holder.mTvEdit.setClickable(true);
            holder.mTvEdit.setBackgroundResource(R.drawable.green_fill_rect_bg);
            // The position is stored under holder_id so the shared listener can find the record.
            // It is rewritten on every bind because recycled views move to new positions.
            holder.mTvEdit.setTag(R.id.holder_id, position);
            holder.mTvEdit.setOnClickListener(clickListener);

            // With only one record left, the delete button is grayed and made non-clickable, so
            // the last parent cannot be removed from this screen.
            if (data.size() > 1) {
                holder.mTvDelete.setClickable(true);
                holder.mTvDelete.setBackgroundResource(R.drawable.red_fill_rect_bg);
                holder.mTvDelete.setTag(R.id.holder_id, position);
                holder.mTvDelete.setOnClickListener(clickListener);
            } else {
                holder.mTvDelete.setClickable(false);
                holder.mTvDelete.setBackgroundResource(R.drawable.gray_fill_rect_bg);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through the matching binding class,
     * so they are set from construction until that binding is unbound.
     */
    static class MenberParenteViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_header)
        CircleImageView mIvHeader;
        @BindView(R.id.tv_edit)
        TextView mTvEdit;
        @BindView(R.id.tv_delete)
        TextView mTvDelete;
        @BindView(R.id.tv_active)
        TextView mTvActive;
        @BindView(R.id.tv_identify)
        TextView mTvIdentify;
        @BindView(R.id.ll_identify_name)
        LinearLayout mLlIdentifyName;
        @BindView(R.id.tv_phone)
        TextView mTvPhone;
        @BindView(R.id.tv_email)
        TextView mTvEmail;
        @BindView(R.id.tv_registe_time)
        TextView mTvRegisteTime;
        @BindView(R.id.tv_change_time)
        TextView mTvChangeTime;

        public MenberParenteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One listener serves both buttons of every row. It tells the buttons apart by view id and
     * finds the record through the position tag.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast unboxes the Integer stored under holder_id in onBindViewHolder, so this
            // only works on views that went through that bind step.
            int pos = (int) v.getTag(R.id.holder_id);

            // The size check skips the tap if the list has shrunk below the stored position since
            // the row was bound.
            if (data != null && data.size() > pos) {
                PatriarchSimpleInfo patriarchSimpleInfo = data.get(pos);
                ChangeParentEventType event = null;
                switch (v.getId()) {
                    case R.id.tv_edit:
                        // Event code 1 requests an edit and carries only the record. Code 2
                        // requests deletion and also carries the position, so the subscriber knows
                        // which entry to drop.
                        event = new ChangeParentEventType(1, patriarchSimpleInfo);
                        RxBus.getInstance().post(event);
                        break;
                    case R.id.tv_delete:
                        event = new ChangeParentEventType(2, patriarchSimpleInfo, pos);
                        RxBus.getInstance().post(event);
                        break;
                }
            }
        }
    };

}
