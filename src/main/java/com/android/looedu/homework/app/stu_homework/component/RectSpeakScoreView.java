/*
 * Draws a score as a rounded bar: the padded area is filled with the track colour, then a second
 * rounded rect covers the part that matches the clamped score. setMyScore stores the value and
 * asks for a redraw, and onDraw reads it.
 */
package com.android.looedu.homework.app.stu_homework.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Spoken score as a bar: a grey track filled in proportion to the score out of 100, in the same
 * colours as CircleSpeakScoreView (green from 80 up, dark grey below). A bar wider than high fills
 * from the left, a bar higher than wide fills from the bottom.
 */
public class RectSpeakScoreView extends View {
    private static final float SCORE_BASE = 100f;

    private int lightColor = 0xFF24D883;
    private int badColor = 0xBB333333;
    private int trackColor = 0xFFDDDDDD;

    private float myScore = 0;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public RectSpeakScoreView(Context context) {
        this(context, null);
    }

    public RectSpeakScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectSpeakScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * postInvalidate queues the redraw on the UI thread, so this can be called from another
     * thread.
     */
    public void setMyScore(float score) {
        myScore = score;
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Where the parent leaves the size open, the bar is 100dp by 6dp; at density 2 that is 200
        // by 12 pixels.
        setMeasuredDimension(resolveSize((int) (100 * density + 0.5f), widthMeasureSpec),
                resolveSize((int) (6 * density + 0.5f), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // A corner radius of half the shorter side gives round ends.
        float radius = Math.min(right - left, bottom - top) / 2f;

        paint.setColor(trackColor);
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);

        // Scores are clamped to 0..100: 120 draws as a full bar, and 0 or less draws only the
        // track.
        float score = Math.max(0, Math.min(myScore, SCORE_BASE));
        if (score > 0) {
            paint.setColor(score < 80 ? badColor : lightColor);
            // A square bar takes the horizontal branch. Example: a bar 200px wide with score 75
            // fills 150px from the left in badColor, since 75 is under 80.
            if (bottom - top > right - left) {
                rect.set(left, bottom - (bottom - top) * score / SCORE_BASE, right, bottom);
            } else {
                rect.set(left, top, left + (right - left) * score / SCORE_BASE, bottom);
            }
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
