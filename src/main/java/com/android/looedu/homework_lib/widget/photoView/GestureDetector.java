/*
 * Contract for feeding MotionEvents to a gesture detector, asking whether it is scaling, and
 * attaching its listener.
 */
package com.android.looedu.homework_lib.widget.photoView;

import android.view.MotionEvent;

public interface GestureDetector {
	public boolean onTouchEvent(MotionEvent ev);

	public boolean isScaling();

	public void setOnGestureListener(OnGestureListener listener);
}
