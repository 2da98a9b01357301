/*
 * Draws a fixed guide overlay on top of the image. Two green vertical lines sit at a quarter and
 * three quarters of the width, two green horizontal lines at a sixth and five sixths of the
 * height, and a bold orange label is centred in each of the four corner cells. A Handler loop
 * flips a flag that blanks the labels, so they blink from the time startAnmi is called until
 * stopAnmi removes the pending message. Both paints are created on the first draw and reused
 * afterwards.
 */
package com.android.looedu.homework.app.stu_homework.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.util.DensityUtils;

public class ErrorPaperImageView extends ImageView {

    private Paint linePaint;
    private Paint txtPaint;
    /**
     * The only message code; every blink tick uses it.
     */
    private final int MSG_TEXT_ANMI = 1;
    /**
     * True while the labels are hidden; onDraw reads it to choose empty or real strings.
     */
    private boolean textIsShowing = false;
    private Context mContext;

    /**
     * Each message flips the flag, requests a redraw and schedules the next tick. After hiding the
     * labels it waits 500 ms and after showing them 1500 ms, so one cycle lasts 2 s with the text
     * visible for three quarters of it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TEXT_ANMI:
                    textIsShowing = !textIsShowing;
                    invalidate();
                    if (textIsShowing) {
                        mHandler.sendEmptyMessageDelayed(MSG_TEXT_ANMI, 500);
                    } else {
                        mHandler.sendEmptyMessageDelayed(MSG_TEXT_ANMI, 1500);
                    }
                    break;
            }

        }
    };

    /**
     * Both labels are reassigned on every draw from textIsShowing, so setting them anywhere else
     * has no lasting effect.
     */
    private String mErweimaStr = "二维码";
    private String mDingweifu = "定位符";

    public ErrorPaperImageView(Context context) {
        super(context);
        mContext = context;
    }

    public ErrorPaperImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ErrorPaperImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public ErrorPaperImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }

    /**
     * Sends the first tick with no delay, so the labels hide at once and the loop then keeps
     * itself going.
     */
    public void startAnmi() {
        mHandler.sendEmptyMessage(MSG_TEXT_ANMI);
    }

    /**
     * Removes only the pending tick; the flag keeps its last value, so the labels can stay hidden
     * after stopping.
     */
    public void stopAnmi() {
        mHandler.removeMessages(MSG_TEXT_ANMI);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setColor(getContext().getResources().getColor(R.color.green));
            linePaint.setStrokeWidth(2);
            linePaint.setAntiAlias(true);
            linePaint.setStyle(Paint.Style.STROKE);
        }
        // Integer division truncates before multiplying: with width 10, width / 4 * 3 gives 2 * 3
        // = 6 rather than 7.
        canvas.drawLine(width / 4, 0, width / 4, height, linePaint);
        canvas.drawLine(width / 4 * 3, 0, width / 4 * 3, height, linePaint);
        canvas.drawLine(0, height / 6, width, height / 6, linePaint);
        canvas.drawLine(0, height / 6 * 5, width, height / 6 * 5, linePaint);

        // 绘制文字
        if (txtPaint == null) {
            txtPaint = new Paint();
            txtPaint.setColor(getContext().getResources().getColor(R.color.orange));
            txtPaint.setAntiAlias(true);
            // 设置粗体
            txtPaint.setTypeface(Typeface.DEFAULT_BOLD);
            txtPaint.setTextSize(DensityUtils.dip2px(mContext, 16f));
            txtPaint.setStyle(Paint.Style.FILL);
            // Centre alignment makes the x passed to drawText the label's midpoint, which is why
            // rectangle centres can be used directly.
            txtPaint.setTextAlign(Paint.Align.CENTER);
        }
        // The rectangles mark the four corner cells formed by the lines; only their centres are
        // used, to place each label.
        Rect ltRect = new Rect(0, 0, width / 4, height / 6);
        Rect rtRect = new Rect(width / 4 * 3, 0, width, height / 6);
        Rect lbRect = new Rect(0, height / 6 * 5, width / 4, height);
        Rect rbRect = new Rect(width / 4 * 3, height / 6 * 5, width, height);
        Paint.FontMetrics fontMetrics = txtPaint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;

        if (textIsShowing) {
            mErweimaStr = "";
            mDingweifu = "";
        } else {
            mErweimaStr = "二维码";
            mDingweifu = "定位符";
        }
        // Top is negative and bottom positive, so subtracting their average shifts the baseline to
        // centre the text vertically; with centerY 50, top -40 and bottom 10 the baseline is 50 +
        // 20 - 5 = 65.
        int ltBaseLineY = (int) (ltRect.centerY() - top / 2 - bottom / 2);
        // lbRect and ltRect share the same horizontal span, so lbRect.centerX() equals the
        // top-left cell's centre x.
        canvas.drawText(mErweimaStr, lbRect.centerX(), ltBaseLineY, txtPaint);

        int rtBaseLineY = (int) (rtRect.centerY() - top / 2 - bottom / 2);
        canvas.drawText(mErweimaStr, rtRect.centerX(), rtBaseLineY, txtPaint);
        int lbBaseLineY = (int) (lbRect.centerY() - top / 2 - bottom / 2);
        canvas.drawText(mDingweifu, lbRect.centerX(), lbBaseLineY, txtPaint);
        int rbBaseLineY = (int) (rbRect.centerY() - top / 2 - bottom / 2);
        canvas.drawText(mDingweifu, rbRect.centerX(), rbBaseLineY, txtPaint);
    }
}
