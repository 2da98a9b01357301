/*
 * Contract for one row kind: supplies a layout id, claims items by item and position, and binds an
 * item into a ViewHolder.
 */
package com.android.looedu.homework_lib.component.rvhelper.base;

import android.content.Context;

public interface ItemViewDelegate<T>
{

    public abstract int getItemViewLayoutId();

    public abstract boolean isForViewType(T item, int position);

    public abstract void convert(Context context, ViewHolder holder, T t, int position);

}
