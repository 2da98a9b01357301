/*
 * RecyclerView adapter showing each parent in a list as a relationship line and a phone line, with
 * fallback text when either is missing. The list can be replaced wholesale, and a null list shows
 * no rows.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.model.PatriarchSimpleInfo;

import java.util.List;

/**
 * On the register screen, the parents already bound to the child: relationship and phone of each.
 */
public class RegisterParentInfoAdapter extends RecyclerView.Adapter<RegisterParentInfoAdapter.ParentInfoViewHolder> {
    private List<PatriarchSimpleInfo> data;

    public RegisterParentInfoAdapter(List<PatriarchSimpleInfo> data) {
        this.data = data;
    }

    /**
     * Replaces the list reference and redraws.
     */
    public void upDateList(List<PatriarchSimpleInfo> data) {
        // The list reference is stored as is, so later changes the caller makes to it show only
        // after another notify.
        this.data = data;
        // A full notify redraws every row with no item animations, since no diff is computed.
        notifyDataSetChanged();
    }

    @Override
    public ParentInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.register_parent_info_item, parent, false);
        return new ParentInfoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ParentInfoViewHolder holder, int position) {
        PatriarchSimpleInfo item = data.get(position);
        String relName = item.getRelName();
        // An empty or null relationship name falls back to 家长, so null shows 身份：家长 and the
        // identity is never blank.
        holder.identifyTxt.setText(String.format("身份：%s", TextUtils.isEmpty(relName) ? "家长" : relName));
        String phone = item.getPhone();
        // The phone gets the same fallback: an empty or null value shows 手机：暂无.
        holder.phoneTxt.setText(String.format("手机：%s", TextUtils.isEmpty(phone) ? "暂无" : phone));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ParentInfoViewHolder extends RecyclerView.ViewHolder {
        TextView identifyTxt;
        TextView phoneTxt;

        /**
         * Both text views are found once here, so binding only sets text.
         */
        ParentInfoViewHolder(View itemView) {
            super(itemView);
            identifyTxt = (TextView) itemView.findViewById(R.id.tv_parent_identify);
            phoneTxt = (TextView) itemView.findViewById(R.id.tv_parent_phone);
        }
    }
}
