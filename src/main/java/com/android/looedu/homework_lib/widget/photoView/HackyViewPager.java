package com.android.looedu.homework_lib.widget.photoView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for pages of PhotoViews. While a picture is pinched, ViewPager's own intercept can
 * meet a pointer index that is already gone and throw IllegalArgumentException; such an event is
 * not intercepted, so the zoom goes on instead of crashing.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Only the failing event is let through to the page; the following events go through
            // ViewPager's own intercept again.
            return false;
        }
    }
}
