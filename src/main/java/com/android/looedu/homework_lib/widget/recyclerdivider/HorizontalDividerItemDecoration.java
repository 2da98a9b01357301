/*
 * getItemOffsets reserves mSize pixels below each row that hasDivider accepts, and onDraw paints a
 * rectangle of the builder's colour into exactly that gap. The line spans the list's width inside
 * its padding and follows each row's vertical translation, so it moves with rows being animated.
 */
package com.android.looedu.homework_lib.widget.recyclerdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Horizontal line of one colour under each row of a vertically scrolling list; the last row gets
 * one only when the builder asked for showLastDivider. Built with HorizontalDividerItemDecoration.Builder.
 */
public class HorizontalDividerItemDecoration extends DividerItemDecoration {

    private HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom inset is set; rows without a divider (the last one, or one whose adapter
        // position is unknown) get no gap.
        outRect.set(0, 0, 0, hasDivider(view, parent, state) ? mSize : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the row's bottom margin: a row ending at 300 with margin 8 and no
            // translation gets a line from 308 to 308 + mSize.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + mSize, mPaint);
        }
    }

    public static class Builder extends DividerItemDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public Builder showLastDivider() {
            mShowLastDivider = true;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
