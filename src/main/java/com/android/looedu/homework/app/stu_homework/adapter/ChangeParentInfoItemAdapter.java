/*
 * Shows a list of parent contacts, each row with an identity spinner, a phone number and change,
 * delete and add buttons. The identity chosen for each row is kept in identifyMap, keyed by
 * position and starting as "父亲" for every entry. When the user picks an identity, it is also
 * written into the item's relName. Button taps are not handled here: the shared click listener
 * reads the row position from the tapped view's tag and posts a ChangeParentEventType on RxBus
 * with an action code, leaving the work to its subscribers.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework.app.stu_homework.EventType.ChangeParentEventType;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.model.PatriarchSimpleInfo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.RxBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeParentInfoItemAdapter extends RecyclerView.Adapter<ChangeParentInfoItemAdapter.ParentItemViewHolder> {

    private Context context;
    private List<PatriarchSimpleInfo> data;
    /**
     * Null when the list was null or empty at construction; otherwise it starts with one entry for
     * each position from 0 to size-1. Keys are row positions, not items.
     */
    private Map<Integer, String> identifyMap;

    public ChangeParentInfoItemAdapter(Context context, List<PatriarchSimpleInfo> data) {
        this.context = context;
        this.data = data;
        if (data != null && data.size() > 0) {
            identifyMap = new HashMap<>();
            int size = data.size();
            for (int i = 0; i < size; i++) {
                identifyMap.put(i, "父亲");
            }
        }
    }

    /**
     * Returns the live map rather than a copy, so callers see later spinner choices; it is null
     * when the adapter was built with no data.
     */
    public Map<Integer, String> getIdentifyMap() {
        return identifyMap;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the row position that onBindViewHolder stored under R.id.holder_id on this
            // button.
            int pos = (int) v.getTag(R.id.holder_id);
            // A position beyond the current list is ignored instead of throwing.
            if (data == null || data.size() <= pos) {
                return;
            }
            PatriarchSimpleInfo item = data.get(pos);
            ChangeParentEventType event;
            // Codes 1, 2 and 3 mark change, delete and add, and each event carries the tapped
            // row's item; a view with any other id posts nothing.
            switch (v.getId()) {
                case R.id.tv_change:
                    event = new ChangeParentEventType(1, item);
                    RxBus.getInstance().post(event);
                    break;
                case R.id.tv_delete:
                    event = new ChangeParentEventType(2, item);
                    RxBus.getInstance().post(event);
                    break;
                case R.id.tv_add:
                    event = new ChangeParentEventType(3, item);
                    RxBus.getInstance().post(event);
                    break;
            }
        }
    };

    @Override
    public ParentItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.change_parent_info_item, parent, false);
        return new ParentItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ParentItemViewHolder holder, final int position) {
        // Positions the list does not hold are skipped, leaving the holder with whatever it showed
        // before.
        if (data != null && data.size() > position) {
            final PatriarchSimpleInfo item = data.get(position);
            // A new spinner adapter on every bind resets the spinner, so the identity recorded for
            // the row now shown in this holder is selected again.
            holder.adapter = new IdentifySpinnerAdapter(null, context);
            holder.mSpIdentify.setAdapter(holder.adapter);
            // With no map, or no entry for this position, the spinner keeps the selection the new
            // adapter starts with.
            String chosen = identifyMap != null ? identifyMap.get(position) : null;
            if (chosen != null) {
                int count = holder.mSpIdentify.getAdapter().getCount();
                // Selects the first spinner entry equal to the saved identity; if none matches,
                // the selection is left as it is.
                for (int i = 0; i < count; i++) {
                    if (chosen.equals(holder.mSpIdentify.getAdapter().getItem(i))) {
                        holder.mSpIdentify.setSelection(i);
                        break;
                    }
                }
            }
            // Shifts the drop-down by 32 dp, converted to pixels for the current screen density.
            holder.mSpIdentify.setDropDownVerticalOffset(DensityUtils.dip2px(context, 32));
            // The listener captures this bind's position and item, so a choice updates both that
            // row's map entry and the item's relName.
            holder.mSpIdentify.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    String identify = (String) parent.getItemAtPosition(pos);
                    identifyMap.put(position, identify);
                    item.setRelName(identify);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            String phone = item.getPhone();
            holder.mTvPhone.setText(phone);

            // Each button carries its row position under R.id.holder_id, so the one shared
            // clickListener can tell which row was tapped.
            holder.mTvChange.setTag(R.id.holder_id, position);
            holder.mTvChange.setOnClickListener(clickListener);
            holder.mTvDelete.setTag(R.id.holder_id, position);
            holder.mTvDelete.setOnClickListener(clickListener);
            holder.mTvAdd.setTag(R.id.holder_id, position);
            holder.mTvAdd.setOnClickListener(clickListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return data == null ? 0 : data.size();
    }

    static class ParentItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sp_identify)
        AppCompatSpinner mSpIdentify;
        @BindView(R.id.tv_phone)
        TextView mTvPhone;
        @BindView(R.id.tv_change)
        TextView mTvChange;
        @BindView(R.id.tv_delete)
        TextView mTvDelete;
        @BindView(R.id.tv_add)
        TextView mTvAdd;

        /**
         * The spinner adapter last set on this holder; replaced on each bind.
         */
        IdentifySpinnerAdapter adapter;

        public ParentItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
