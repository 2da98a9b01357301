package com.android.looedu.homework_lib.widget.recyclerdivider;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * What the horizontal and the vertical divider share: a line of one colour and thickness after each
 * item, none after the last one unless the builder asked for showLastDivider.
 */
public abstract class DividerItemDecoration extends RecyclerView.ItemDecoration {
    protected final Paint mPaint;
    protected final int mSize;
    private final boolean mShowLastDivider;

    protected DividerItemDecoration(Builder<?> builder) {
        mPaint = new Paint();
        mPaint.setColor(builder.mColor);
        mPaint.setStyle(Paint.Style.FILL);
        mSize = builder.mSize;
        mShowLastDivider = builder.mShowLastDivider;
    }

    /**
     * An item with no adapter position, such as one being removed, gets no divider. Otherwise
     * every item but the last gets one, or every item when showLastDivider is set.
     */
    protected boolean hasDivider(View child, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        return mShowLastDivider || position < state.getItemCount() - 1;
    }

    /**
     * The unchecked casts return this as T; they hold as long as each subclass names itself as T,
     * as both builders here do.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {
        /**
         * Defaults when the builder is not told otherwise: an opaque ARGB colour and a 1 px line.
         */
        private int mColor = 0xFFDDDDDD;
        private int mSize = 1;
        boolean mShowLastDivider = false;

        protected Builder(Context context) {
        }

        public T color(int color) {
            mColor = color;
            return (T) this;
        }

        /**
         * Line thickness in pixels.
         */
        public T size(int size) {
            mSize = size;
            return (T) this;
        }
    }
}
