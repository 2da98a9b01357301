/*
 * Lists MoreFunctionItem entries as icon-and-label rows and turns a tap into a
 * MoreFunctionEventType posted on RxBus. How the tap is answered is left to whoever subscribes.
 * The list passed in is held by reference and is never replaced or changed here.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework.app.stu_homework.EventType.MoreFunctionEventType;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.model.MoreFunctionItem;
import com.android.looedu.homework_lib.util.RxBus;

import java.util.List;

public class MoreFunctionAdapter extends RecyclerView.Adapter<MoreFunctionAdapter.MoreItemHolder> {

    private List<MoreFunctionItem> data;

    public MoreFunctionAdapter(List<MoreFunctionItem> data) {
        this.data = data;
    }


    @Override
    public MoreItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_function_item, parent, false);
        return new MoreItemHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, which is what keeps onBindViewHolder from reading it.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(MoreItemHolder holder, int position) {
        // The item is captured as final, so the click posts the item bound to this row.
        final MoreFunctionItem moreFunctionItem = data.get(position);
        holder.mTvFunctionTxt.setText(moreFunctionItem.getName());
        holder.mIvFunctionIcon.setImageResource(moreFunctionItem.getIconRecId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries the item's own stored position, not the row's adapter
                // position.
                MoreFunctionEventType event = new MoreFunctionEventType(moreFunctionItem.getPosition(),moreFunctionItem);
                RxBus.getInstance().post(event);
            }
        });
    }

    static class MoreItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_function_icon)
        ImageView mIvFunctionIcon;
        @BindView(R.id.tv_function_txt)
        TextView mTvFunctionTxt;

        public MoreItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
