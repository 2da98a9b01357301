/*
 * Plain BaseAdapter over a list of paper types that shows each one's content string in a row. The
 * row's TextView is cached in a PaperHolder tag. The list reference is kept as given and returned
 * by getData; a null list counts as empty.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.model.PaperType;

import java.util.List;

/**
 * The answer papers of a homework (first answer, corrections; plain or with the teacher's marks)
 * in the choose-paper popup, one description per row.
 */
public class CorrectPaperListAdapter extends BaseAdapter {
    private List<PaperType> data;

    public CorrectPaperListAdapter(List<PaperType> data) {
        this.data = data;
    }

    public List<PaperType> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public PaperType getItem(int position) {
        // Returns null instead of throwing when the list is null or the position is past its end,
        // e.g. position 3 of a 3-item list.
        return data != null && data.size() > position ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PaperHolder holder;
        if (convertView == null) {
            // Inflates from the parent's context, since this adapter keeps no Context of its own.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.correct_paper_list_item, parent, false);
            holder = new PaperHolder();
            holder.nameTxt = (TextView) convertView.findViewById(R.id.tv_paper_name);
            convertView.setTag(holder);
        } else {
            holder = (PaperHolder) convertView.getTag();
        }
        // Reads data directly; this is reached only for positions below getCount, which is 0 for a
        // null list.
        PaperType paperType = data.get(position);
        holder.nameTxt.setText(paperType.getContent());
        return convertView;
    }

    static class PaperHolder {
        TextView nameTxt;
    }
}
