/*
 * Lets each RecyclerView row be laid out and filled by one of several delegates. getItemViewType
 * returns a delegate's index in the list, onCreateViewHolder inflates that delegate's layout, and
 * onBindViewHolder hands the row back to the same delegate through the holder's view type.
 * Delegates therefore need to be added before rows are shown and kept in the same order.
 */
package com.android.looedu.homework_lib.component.rvhelper.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.looedu.homework_lib.component.rvhelper.base.ItemViewDelegate;
import com.android.looedu.homework_lib.component.rvhelper.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are drawn by delegates: the view type of a row is the index of
 * the first added delegate whose isForViewType accepts the item.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    private List<ItemViewDelegate<T>> mDelegates = new ArrayList<ItemViewDelegate<T>>();

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        mDelegates.add(delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < mDelegates.size(); i++) {
            // The first match wins: with delegates [A, B] both accepting an item, the row gets
            // type 0 and A draws it.
            if (mDelegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        // Each item must be accepted by some delegate, or layout of the list throws here.
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = mDelegates.get(viewType).getItemViewLayoutId();
        return new ViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder's view type, not a new lookup, picks the delegate, matching the layout
        // inflated for it.
        mDelegates.get(holder.getItemViewType()).convert(mContext, holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row method runs on it.
        return mDatas == null ? 0 : mDatas.size();
    }
}
