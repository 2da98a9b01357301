/*
 * Touch index strip of 27 entries, A to Z and then "#", each given an equal slice of the padded
 * height. onTouchEvent maps the finger's y to an index and stores it in choose, which onDraw
 * highlights. The changed listener fires only when the finger moves onto a different valid entry.
 * Up or cancel clears choose and calls the released listener. Returning true keeps the whole
 * gesture on this view.
 */
package com.android.looedu.homework_lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical strip of index letters A-Z and "#". Touching or sliding over it reports the letter
 * under the finger; lifting the finger reports the release.
 */
public class SideBar extends View {
    /**
     * The array order defines the index passed to the listener, with "#" last at 26.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchLetterChangedListener onTouchLetterChangedListener;
    private OnTouchLetterReleasedListener onTouchLetterReleasedListener;
    private int defaultColor = 0xFF666666;
    private int selectColor = 0xFF24D883;
    /**
     * -1 means nothing is highlighted. Resetting to -1 on release lets the next touch on the same
     * letter be reported again.
     */
    private int choose = -1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // scaledDensity makes the 12sp letters follow the user's font size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // For a padded height of 540, each letter gets 20 pixels.
        float singleHeight = height * 1f / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? selectColor : defaultColor);
            // The slot's centre is paddingTop + 20*i + 10 in the 540 example. The descent/ascent
            // term shifts the baseline so each letter is centred in its slot.
            float y = getPaddingTop() + singleHeight * i + singleHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // With height 540, no top padding and y=105, 105/540*27 = 5.25, which becomes index 5,
        // "F". The cast truncates toward zero, so y between -20 and 0 still gives 0, while y
        // further above gives a negative index. A zero or negative height gives -1, which reports
        // nothing.
        int index = height <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        switch (event.getAction()) {
            // Lifting the finger and a cancelled gesture both end the selection.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                if (onTouchLetterReleasedListener != null) {
                    onTouchLetterReleasedListener.onTouchLetterReleasedListener();
                }
                break;
            default:
                // Indices outside 0..26 come from touches beyond the strip and are ignored. An
                // unchanged index while sliding within one letter fires nothing.
                if (index >= 0 && index < LETTERS.length && index != choose) {
                    choose = index;
                    invalidate();
                    if (onTouchLetterChangedListener != null) {
                        onTouchLetterChangedListener.onTouchLetterChangedListener(index, LETTERS[index]);
                    }
                }
                break;
        }
        // Consuming ACTION_DOWN is what makes the later MOVE and UP events reach this view.
        return true;
    }

    public void setOnTouchLetterChangedListener(OnTouchLetterChangedListener listener) {
        this.onTouchLetterChangedListener = listener;
    }

    public void setOnTouchLetterReleasedListener(OnTouchLetterReleasedListener listener) {
        this.onTouchLetterReleasedListener = listener;
    }

    public void setDefaultColor(int color) {
        this.defaultColor = color;
        invalidate();
    }

    public void setSelectColor(int color) {
        this.selectColor = color;
        invalidate();
    }

    public interface OnTouchLetterChangedListener {
        /**
         * s is the index 0..26 in LETTERS, and key is the letter at that index.
         */
        void onTouchLetterChangedListener(int s, String key);
    }

    public interface OnTouchLetterReleasedListener {
        void onTouchLetterReleasedListener();
    }
}
