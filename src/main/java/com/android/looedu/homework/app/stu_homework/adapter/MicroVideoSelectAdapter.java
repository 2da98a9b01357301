package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.model.MicroVideoConvertPojo;

import java.util.List;

/**
 * One filter group of the micro-video filter drawer (grade, term, subject or version) as a grid
 * of choices. Exactly one choice is selected, the first ("all") to begin with; tapping a choice
 * selects it, and getCurrentRequestStr gives the request value of the selected choice.
 */
public class MicroVideoSelectAdapter extends StuBaseAdapter<MicroVideoConvertPojo> {
    /**
     * Index in data of the selected choice, starting at the first choice.
     */
    private int currentIndex = 0;

    public MicroVideoSelectAdapter(Context context, List<MicroVideoConvertPojo> data) {
        super(context, data);
    }

    /**
     * Takes the new choices; the selection stays on the same index if the new list still has it,
     * otherwise it goes back to the first choice.
     */
    @Override
    public void update(List<MicroVideoConvertPojo> data) {
        // Checked against the new list before it is handed on; e.g. an index of 5 with a new
        // 3-item list goes back to 0, while with a 6-item list it stays 5.
        if (data == null || currentIndex >= data.size()) {
            currentIndex = 0;
        }
        super.update(data);
    }

    public String getCurrentRequestStr() {
        // A missing item or a null request string gives an empty string, never null.
        MicroVideoConvertPojo item = getItem(currentIndex);
        return item == null || item.getRequestStr() == null ? "" : item.getRequestStr();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SelectHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.micro_video_select_item, parent, false);
            holder = new SelectHolder();
            holder.nameTxt = (TextView) convertView.findViewById(R.id.tv_select_name);
            convertView.setTag(holder);
        } else {
            holder = (SelectHolder) convertView.getTag();
        }
        MicroVideoConvertPojo item = data.get(position);
        holder.nameTxt.setText(item.getShowStr());
        // The selection is redrawn from currentIndex on every bind, because a reused row may have
        // shown another choice.
        boolean selected = position == currentIndex;
        holder.nameTxt.setSelected(selected);
        holder.nameTxt.setTextColor(selected ? ContextCompat.getColor(context, R.color.white)
                : 0xFF333333);
        holder.nameTxt.setBackgroundColor(selected ? ContextCompat.getColor(context, R.color.green) : 0xFFF2F2F2);
        // A new listener on every bind, so that it holds this row's position and not that of the
        // row the view last showed.
        holder.nameTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIndex = position;
                // Redrawing every row takes the highlight off the previous choice.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class SelectHolder {
        TextView nameTxt;
    }
}
