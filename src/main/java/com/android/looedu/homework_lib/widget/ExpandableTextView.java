package com.android.looedu.homework_lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text block that shows at most a few lines; when the text is longer, a "展开" (expand) toggle
 * below it shows the whole text and turns into "收起" (collapse). The text and the toggle are
 * created here, so the view is declared in a layout without children.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int COLLAPSED_MAX_LINES = 3;

    private TextView mTextView;
    private TextView mToggleView;
    private boolean mCollapsed = true;
    /**
     * Set by setText; only while it is set does onMeasure run the two-pass measure that decides on
     * the toggle.
     */
    private boolean mRelayout;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        mTextView = new TextView(context);
        mTextView.setTextColor(0xFF333333);
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mToggleView = new TextView(context);
        mToggleView.setText("展开");
        mToggleView.setTextColor(0xFF24A0D8);
        mToggleView.setGravity(Gravity.END);
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        mToggleView.setPadding(padding, padding, padding, padding);
        mToggleView.setVisibility(GONE);
        mToggleView.setOnClickListener(this);
        addView(mToggleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        // The flag is raised before the text changes, so the layout requested below runs the full
        // check.
        mRelayout = true;
        mTextView.setText(text);
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        mCollapsed = !mCollapsed;
        mToggleView.setText(mCollapsed ? "展开" : "收起");
        // Changing maxLines relayouts by itself. mRelayout stays false, so the toggle keeps its
        // visibility.
        mTextView.setMaxLines(mCollapsed ? COLLAPSED_MAX_LINES : Integer.MAX_VALUE);
    }

    /**
     * After new text, the full text is measured once to learn whether it needs the toggle; only
     * then is it cut to the collapsed line count.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A GONE view leaves the flag set, so the check runs once the view is shown.
        if (!mRelayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        mRelayout = false;
        // The toggle is hidden and the line limit lifted so that this first pass counts every line
        // of the full text.
        mToggleView.setVisibility(GONE);
        mTextView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text of three lines or fewer keeps the toggle hidden and the first measure stands.
        if (mTextView.getLineCount() <= COLLAPSED_MAX_LINES) {
            return;
        }
        // An expanded block stays expanded for new text and shows it whole, with the toggle
        // reading "收起".
        if (mCollapsed) {
            mTextView.setMaxLines(COLLAPSED_MAX_LINES);
        }
        mToggleView.setVisibility(VISIBLE);
        // maxLines and the toggle's visibility changed after the first pass, so the layout is
        // measured again.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
