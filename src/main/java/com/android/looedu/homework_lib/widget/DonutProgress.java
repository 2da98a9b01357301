/*
 * Draws a ring progress indicator. setMax and setProgress store their values and invalidate.
 * onDraw fits a square ring into the view, draws the full background ring, then a clockwise arc
 * from the top proportional to progress/max, and the whole-number percentage centred. With no size
 * constraint, onMeasure asks for 100dp per side.
 */
package com.android.looedu.homework_lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring-shaped progress indicator: a grey ring, a green arc for the part done, and the percentage
 * in the middle.
 */
public class DonutProgress extends View {
    /**
     * Side length used by onMeasure when the parent does not fix the size.
     */
    private static final int DEFAULT_SIZE_DP = 100;

    private int max = 100;
    /**
     * A float, so the arc can move between whole steps.
     */
    private float progress = 0;

    private Paint ringPaint;
    private Paint progressPaint;
    private Paint textPaint;
    private RectF ringRect = new RectF();

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(0xFFDDDDDD);
        ringPaint.setStrokeWidth(8 * density);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(0xFF24D883);
        progressPaint.setStrokeWidth(8 * density);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xFF333333);
        textPaint.setTextSize(18 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMax(int max) {
        // Zero or negative values are ignored, so max stays positive for the divisions in onDraw.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public void setProgress(float progress) {
        // Values above max are stored as max, so 120 with max 100 becomes 100.
        this.progress = progress > max ? max : progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize uses the default when unspecified, the smaller of the default and the limit
        // for AT_MOST, and the given size for EXACTLY.
        int defaultSize = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // The stroke is centred on the arc path, so insetting by half the stroke keeps it inside
        // the square. For a 200x300 view with a 16px stroke, size is 200 and the rect is 8..192 by
        // 58..242.
        float left = (getWidth() - size) / 2f + stroke / 2f;
        float top = (getHeight() - size) / 2f + stroke / 2f;
        ringRect.set(left, top, left + size - stroke, top + size - stroke);

        canvas.drawArc(ringRect, 0, 360, false, ringPaint);
        // -90 degrees starts at the top. For progress 25 of 100 the sweep is 360*25/100 = 90
        // degrees, a quarter ring.
        canvas.drawArc(ringRect, -90, 360f * progress / max, false, progressPaint);

        // The int cast truncates, so 33.9 of 100 shows "33%". "%%" prints a literal percent sign.
        String text = String.format("%d%%", (int) (progress * 100 / max));
        // ascent is negative, so subtracting half of descent+ascent lowers the baseline until the
        // glyphs' vertical middle sits at the view's centre.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
    }
}
