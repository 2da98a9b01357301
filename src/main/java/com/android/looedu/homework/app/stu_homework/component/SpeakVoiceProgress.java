/*
 * Draws a rounded track and, over it, one rounded highlight whose extent comes from either the
 * playback progress or a running animation. animValue decides the mode: -1 means no animation and
 * the bar shows progress out of max, while startAnim drives it through 0..1 until stopAnim resets
 * it. Redraws go through invalidate from the animator and postInvalidate from the setters.
 */
package com.android.looedu.homework.app.stu_homework.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Bar under the spoken-English recorder. It shows how far the playback of a recording has got
 * (setMax / setProgress), and while recording (startAnim until stopAnim) a highlight runs along
 * it again and again to show that the microphone is on.
 */
public class SpeakVoiceProgress extends View {
    private int max = 100;
    private int progress = 0;

    private Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    private ValueAnimator animator;
    private float animValue = -1;

    public SpeakVoiceProgress(Context context) {
        this(context, null);
    }

    public SpeakVoiceProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeakVoiceProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(0xFFDDDDDD);
        progressPaint.setColor(0xFF24D883);
    }

    public void setMax(int max) {
        // Max stays at least 1, so the division in onDraw never divides by zero.
        this.max = max > 0 ? max : 1;
        postInvalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    public void startAnim() {
        // Stopping first means only one animator drives the bar, even if startAnim is called
        // twice.
        stopAnim();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        // Each run takes 1.5 seconds and repeats until cancelled.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animValue = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        animValue = -1;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 200dp by 4dp, used where the parent's measure spec allows it.
        setMeasuredDimension(resolveSize((int) (200 * density + 0.5f), widthMeasureSpec),
                resolveSize((int) (4 * density + 0.5f), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float width = right - left;
        float radius = (bottom - top) / 2f;

        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);

        if (animValue >= 0) {
            // A highlight a quarter of the bar long slides in from the left and out at the right.
            float segment = width / 4f;
            // On a 200px bar the highlight is 50px long and end travels 250px, so at 0.5 it covers
            // 75..125, and at 0 and at 1 it has no width and is not drawn.
            float end = left + (width + segment) * animValue;
            rect.set(Math.max(left, end - segment), top, Math.min(right, end), bottom);
        } else {
            // Progress is clamped into 0..max, and 1f forces float division: with max 60, progress
            // 30 fills half the bar and progress 90 fills all of it.
            float done = Math.max(0, Math.min(progress, max)) * 1f / max;
            rect.set(left, top, left + width * done, bottom);
        }
        if (rect.width() > 0) {
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
