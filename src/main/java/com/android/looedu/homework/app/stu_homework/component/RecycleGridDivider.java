package com.android.looedu.homework.app.stu_homework.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid lines for a RecyclerView laid out as a grid: a thin grey line to the right of and under
 * every cell.
 */
public class RecycleGridDivider extends RecyclerView.ItemDecoration {
    private Paint mPaint;
    private int mSize;

    public RecycleGridDivider(Context context) {
        // 1 dp rounded to whole pixels and at least 1 px: density 1.5 gives 2 px, 0.75 gives 1 px.
        mSize = Math.max(1, (int) (context.getResources().getDisplayMetrics().density + 0.5f));
        mPaint = new Paint();
        mPaint.setColor(0xFFDDDDDD);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Room only on the right and bottom of each cell, so the first column and row get no line
        // on their left or top.
        outRect.set(0, 0, mSize, mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Margins are added so the lines sit outside the cell's margins, in the space
            // getItemOffsets reserved.
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // line under the cell, running on under the line to its right
            c.drawRect(left, bottom, right + mSize, bottom + mSize, mPaint);
            // line to the right of the cell
            c.drawRect(right, top, right + mSize, bottom, mPaint);
        }
    }
}
