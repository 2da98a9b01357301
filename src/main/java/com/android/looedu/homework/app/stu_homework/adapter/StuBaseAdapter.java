package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the app's list adapters over one list of items; subclasses build the rows in getView
 * from context and data.
 */
public abstract class StuBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    /**
     * May be null; getCount then gives 0 and getItem gives null.
     */
    protected List<T> data;

    public StuBaseAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Replaces the list reference and redraws.
     */
    public void update(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        // A position at or past the end gives null instead of throwing.
        return data != null && data.size() > position ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so the same item gets a new id once update moves it.
        return position;
    }
}
