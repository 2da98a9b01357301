/*
 * getItemOffsets reserves mSize pixels to the right of each item that hasDivider accepts, and
 * onDraw paints the builder's colour into that gap. The line runs from the list's top to its
 * bottom inside the padding and follows each item's horizontal translation during animations.
 */
package com.android.looedu.homework_lib.widget.recyclerdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical line of one colour between the items of a horizontally scrolling list (none after the
 * last item). Built with VerticalDividerItemDecoration.Builder.
 */
public class VerticalDividerItemDecoration extends DividerItemDecoration {

    private VerticalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the right inset is set, so the list places the next item mSize pixels further on.
        outRect.set(0, 0, hasDivider(view, parent, state) ? mSize : 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: an item ending at 200 with right margin 4 gets a line from x 204 to 204 +
            // mSize.
            int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            c.drawRect(left, top, left + mSize, bottom, mPaint);
        }
    }

    public static class Builder extends DividerItemDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
