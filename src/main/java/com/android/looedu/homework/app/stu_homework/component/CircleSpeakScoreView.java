/*
 * Draws a circular score gauge: a full background ring, a score arc sweeping myScore/scoreBase of
 * a full turn from startDegree, the whole-number score in the middle and a caption near the
 * bottom. The constructors read styled attributes and then build four paints. onMeasure sets the
 * size, the arc width if unset and the arc rectangle that onDraw uses, so drawing depends on a
 * measure pass having run first. setMyScore either stores the score and redraws, or animates it up
 * from 0 with a ValueAnimator that redraws on every frame.
 */
package com.android.looedu.homework.app.stu_homework.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.android.looedu.homework.app.stu_homework.R;

/**
 * 口语分数
 */

public class CircleSpeakScoreView extends View {
    /**
     * Converted to pixels by dip2px in measure whenever the size is not given exactly.
     */
    private final int min_size = 100;   // 默认最小size，单位是dp
    /**
     * Canvas angles run clockwise from the 3 o'clock position, so -90 starts the arc at 12
     * o'clock.
     */
    private int startDegree = -90;      // 初始偏转角度

    /**
     * 0 means unset; onMeasure then derives a width from the view width.
     */
    private int arcWidth = 0;            // 弧线宽度

    private int lightColor = 0xFF24D883; // 高亮色，80分及以上的分数弧线和分数字体颜色
    private int badColor = 0xBB333333;   // 低于80分时的分数弧线和分数字体颜色
    private int defaultDarkColor = 0xFFAAAAAA; // 默认深色

    /**
     * Only applied in initPainters; onDraw replaces the top arc color with badColor or lightColor
     * whenever the score is drawn.
     */
    private int topArcColor = 0;         // 上层弧线颜色,默认颜色lightColor
    private int bottomArcColor = 0;      // 底层弧线颜色,如果xml没有设置，则为defaultDarkColor

    private int centerTextColor = 0; // 中间分数颜色，默认颜色lightColor
    private int bottomTextColor = 0; // 底部文字颜色,如果xml没有设置，则为defaultDarkColor

    private int centerTextSize = 0;  // 中间分数字体大小
    private int bottomTextSize = 0;  // 底部字体大小

    /*********************非xml设置属性*********************/

    private float myScore = 66.5f;
    /**
     * The score that fills the whole circle; onDraw divides by it to get the sweep.
     */
    private float scoreBase = 100;

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    /**
     * Drawn only when not empty; changing it does not request a redraw, so the new text appears on
     * the next draw.
     */
    private String bottomText = "我的分数";

    /**
     * Chooses between the animated and direct paths in setMyScore.
     */
    private boolean openAnim = true; // 打开动画,默认打开
    private int animDuration = 600;   // 动画持续时间

    private Paint bottomArcPaint;
    private Paint topArcPaint;

    private Paint centerTextPaint;
    private Paint bottomTextPaint;

    private int mWidth;
    private int mHeight;

    private Context context;

    private RectF bgRect;   // 绘制弧线边框

    public CircleSpeakScoreView(Context context) {
        this(context, null);
    }

    public CircleSpeakScoreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleSpeakScoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleSpeakScoreView, defStyleAttr, 0);
        initByAttributes(ta);
        // The TypedArray is released once all fields have been read; initPainters uses only those
        // fields.
        ta.recycle();
        initPainters();
    }

    public CircleSpeakScoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleSpeakScoreView, defStyleAttr, defStyleRes);
        initByAttributes(ta);
        ta.recycle();
        initPainters();
    }

    private void initByAttributes(TypedArray ta) {
        // The indexes are positions in the R.styleable.CircleSpeakScoreView array, so they must
        // follow the attribute order declared there.
        startDegree = ta.getInt(8, -90);

        lightColor = ta.getColor(0, 0xFF24D883);
        badColor = ta.getColor(1, 0xBB333333);

        // The top arc and centre text take no attribute of their own and start with lightColor.
        topArcColor = this.lightColor;
        bottomArcColor = ta.getColor(2, defaultDarkColor);

        // A default of 0 keeps the width unset so onMeasure derives it.
        arcWidth = (int) ta.getDimension(3, 0);

        centerTextColor = this.lightColor;
        centerTextSize = (int) ta.getDimension(5, 0);

        bottomTextColor = ta.getColor(6, defaultDarkColor);
        bottomTextSize = (int) ta.getDimension(7, 0);
    }

    protected void initPainters() {
        centerTextPaint = new TextPaint();
        centerTextPaint.setColor(centerTextColor);
        // A size of 0 means no attribute was given, so 36dp is used; the bottom text falls back to
        // 14dp the same way.
        if (this.centerTextSize == 0) {
            centerTextSize = dip2px(36);
        }
        centerTextPaint.setTextSize(centerTextSize);
        centerTextPaint.setAntiAlias(true);

        bottomTextPaint = new TextPaint();
        bottomTextPaint.setColor(bottomTextColor);
        if (this.bottomTextSize == 0) {
            this.bottomTextSize = dip2px(14);
        }
        bottomTextPaint.setTextSize(this.bottomTextSize);
        bottomTextPaint.setAntiAlias(true);

        topArcPaint = new Paint();
        topArcPaint.setColor(topArcColor);
        topArcPaint.setStyle(Paint.Style.STROKE);
        topArcPaint.setAntiAlias(true);
        topArcPaint.setStrokeWidth(arcWidth);
        // Only the score arc gets round ends; the background ring is a closed circle and needs
        // none.
        topArcPaint.setStrokeCap(Paint.Cap.ROUND); // 设置笔触为圆

        bottomArcPaint = new Paint();
        bottomArcPaint.setColor(bottomArcColor);
        bottomArcPaint.setStyle(Paint.Style.STROKE);
        bottomArcPaint.setAntiAlias(true);
        bottomArcPaint.setStrokeWidth(arcWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = measure(widthMeasureSpec);
        int measuredHeight = measure(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);

        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();

        // The derived width is width/18 rounded, for example 300px gives 16.67 + 0.5, truncated to
        // 17. Once non-zero it is kept on later measure passes.
        if (arcWidth == 0) {
            arcWidth = (int) ((mWidth * 1.0 / 18) + 0.5);
            if (topArcPaint != null)
                topArcPaint.setStrokeWidth(arcWidth);
            if (bottomArcPaint != null)
                bottomArcPaint.setStrokeWidth(arcWidth);
        }

        // Inset by half the stroke so the stroke stays inside the view; integer division makes a
        // 17px stroke inset 8px. Width and height are used separately, so a non-square view draws
        // an oval.
        bgRect = new RectF(arcWidth / 2, arcWidth / 2, mWidth - arcWidth / 2, mHeight - arcWidth / 2);
    }

    /**
     * 测量
     */
    private int measure(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result;
        // EXACTLY uses the given size; AT_MOST takes the smaller of 100dp and the limit;
        // UNSPECIFIED takes 100dp. At density 2 that is 200px, and an AT_MOST limit of 150 yields
        // 150.
        if (specMode == MeasureSpec.EXACTLY) {  // 明确指定了大小
            result = specSize;
        } else {
            result = dip2px(min_size);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制背景
        canvas.drawArc(bgRect, startDegree, 360, false, bottomArcPaint);

        // A negative score skips the arc and the number, leaving only the ring and the caption.
        if (myScore >= 0) {
            // 填充分数
            if (myScore < 80) {
                topArcPaint.setColor(badColor);
                centerTextPaint.setColor(badColor);
            } else {
                topArcPaint.setColor(lightColor);
                centerTextPaint.setColor(lightColor);
            }
            // For example 66.5 / 100 gives a 239.4 degree sweep; a score above scoreBase sweeps
            // more than a full turn.
            float scoreAngle = 360 * (myScore / scoreBase);
            canvas.drawArc(bgRect, startDegree, scoreAngle, false, topArcPaint);

            // 中间大字部分
            String centerTextStr = String.format("%d", (int) myScore);
            float dWidth = centerTextPaint.measureText(centerTextStr);
            float centerTextX = (mWidth - dWidth) / 2;
            // drawText places the baseline here, so the digits sit just above the vertical centre.
            float centerTextY = mHeight / 2f;

            canvas.drawText(centerTextStr, centerTextX, centerTextY, centerTextPaint);
        }
        if(!TextUtils.isEmpty(bottomText)) {
            // 底部字
            float height = bottomTextPaint.descent() - bottomTextPaint.ascent();
            // The caption baseline sits 1.8 text heights (descent minus ascent) above the bottom
            // edge.
            float bottomTextY = (float) (mHeight - 1.8 * height);
            canvas.drawText(bottomText, (mWidth - bottomTextPaint.measureText(bottomText)) / 2, bottomTextY, bottomTextPaint);
        }

    }

    public void setMyScore(float score) {
        if (openAnim) {
            setMyScoreWithAnim(score);
        } else {
            setMyScoreNoAnim(score);
        }
    }

    /**
     * 无动画
     */
    private void setMyScoreNoAnim(float socore) {
        this.myScore = socore;
        // postInvalidate queues a redraw and can be called from any thread.
        postInvalidate();
    }

    /**
     * 0-socore # 带动画
     */
    private void setMyScoreWithAnim(float socore) {
        // Each call animates from 0, not from the current score, decelerating toward the target
        // over animDuration.
        ValueAnimator animator = ValueAnimator.ofFloat(0, socore);
        animator.setDuration(animDuration);
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // getMyScore returns these intermediate values while the animation runs.
                myScore = value;
                postInvalidate();

            }
        });
        animator.start();
    }

    public boolean isOpenAnim() {
        return openAnim;
    }

    public void setOpenAnim(boolean openAnim) {
        // Takes effect on the next setMyScore call.
        this.openAnim = openAnim;
    }

    public int getAnimDuration() {
        return animDuration;
    }

    public void setAnimDuration(int animDuration) {
        // Read only when the next animator is built.
        this.animDuration = animDuration;
    }

    public float getMyScore() {
        return myScore;
    }

    public int getArcWidth() {
        return arcWidth;
    }

    public void setArcWidth(int arcWidth) {
        // Only stores the value; the paints got their stroke width in initPainters, and onMeasure
        // uses this field for the rectangle inset and derives it only when it is 0.
        this.arcWidth = arcWidth;
    }

    public int getTopArcColor() {
        return topArcColor;
    }

    public void setTopArcColor(int topArcColor) {
        // Stores the value only; the paints keep the colors and sizes set in initPainters, and
        // onDraw picks the top arc color from the score.
        this.topArcColor = topArcColor;
    }

    public int getBottomArcColor() {
        return bottomArcColor;
    }

    public void setBottomArcColor(int bottomArcColor) {
        this.bottomArcColor = bottomArcColor;
    }

    public int getCenterTextColor() {
        return centerTextColor;
    }

    public void setCenterTextColor(int centerTextColor) {
        this.centerTextColor = centerTextColor;
    }

    public int getBottomTextColor() {
        return bottomTextColor;
    }

    public void setBottomTextColor(int bottomTextColor) {
        this.bottomTextColor = bottomTextColor;
    }

    public int getCenterTextSize() {
        return centerTextSize;
    }

    public void setCenterTextSize(int centerTextSize) {
        this.centerTextSize = centerTextSize;
    }

    public int getBottomTextSize() {
        return bottomTextSize;
    }

    public void setBottomTextSize(int bottomTextSize) {
        this.bottomTextSize = bottomTextSize;
    }

    public float getScoreBase() {
        return scoreBase;
    }

    public void setScoreBase(float scoreBase) {
        this.scoreBase = scoreBase;
        // Redraws so the sweep is recomputed against the new base.
        postInvalidate();
    }

    /**
     * dp --> px
     *
     * @param dpValue dp值
     * @return pix
     */
    private int dip2px(float dpValue) {
        final float scale = this.context
                .getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, for example 100dp at density 1.5 gives 150.5, truncated to
        // 150.
        return (int) (dpValue * scale + 0.5f);
    }
}
