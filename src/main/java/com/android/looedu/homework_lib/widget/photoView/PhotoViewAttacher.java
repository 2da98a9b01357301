/*
 * Touches on the ImageView arrive in onTouch, which passes them to ScaleDragDetector (drags,
 * flings, pinches) and to the platform GestureDetector (single and double taps). Drags and pinches
 * call back into onDrag and onScale, which change mSuppMatrix; a double tap posts an
 * AnimatedZoomRunnable and a fling posts a FlingRunnable, and both change that matrix again frame
 * by frame. Every change goes through checkMatrixBounds, which pulls the picture back into place
 * and sets mScrollEdge for onDrag, and the product of the base and supplementary matrices is then
 * handed to the view. update must run whenever the picture or the view's size changes, because the
 * base matrix is computed only there.
 */
package com.android.looedu.homework_lib.widget.photoView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.OverScroller;

/**
 * Gives an ImageView pinch zoom, double-tap zoom, dragging and flinging of its picture, and reports
 * single taps on the picture. The picture is first fitted into the view (base matrix); the user's
 * zoom and movement are kept in a second matrix, and the view draws the product of both. The
 * scale stays between 1 (fitted) and 3.
 */
public class PhotoViewAttacher implements View.OnTouchListener, OnGestureListener {
    private static final String LOG_TAG = "PhotoViewAttacher";

    /**
     * These scales belong to mSuppMatrix alone, so 1 is the fitted picture and 3 is three times
     * that; a double tap steps through these three values.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3.0f;
    private static final int ZOOM_DURATION = 200;

    // Which horizontal edges of the picture touch the view's edges; the parent (e.g. a ViewPager)
    // may take over a drag only towards such an edge.
    private static final int EDGE_NONE = -1;
    private static final int EDGE_LEFT = 0;
    private static final int EDGE_RIGHT = 1;
    private static final int EDGE_BOTH = 2;

    private final ImageView mImageView;
    /**
     * Our own drag, fling and pinch detector; the platform GestureDetector beside it handles only
     * taps.
     */
    private final GestureDetector mScaleDragDetector;
    private final android.view.GestureDetector mTapDetector;
    private final Logger mLogger = new LogcatLogger();

    /**
     * The base matrix fits the picture into the view and changes only in update; the supplementary
     * one holds the user's zoom and movement in view pixels; the draw matrix is reused for their
     * product, so no Matrix is allocated per frame.
     */
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    /**
     * Scratch array that getScale reads the supplementary matrix into.
     */
    private final float[] mMatrixValues = new float[9];

    /**
     * Written by checkMatrixBounds after every change of the matrices and read by onDrag to decide
     * whether the parent may take the drag.
     */
    private int mScrollEdge = EDGE_BOTH;
    private OnPhotoTapListener mPhotoTapListener;
    /**
     * The fling in progress, or null; it is cancelled when a finger goes down and when update
     * resets the zoom, so an old fling cannot move the new state.
     */
    private FlingRunnable mCurrentFlingRunnable;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        // The attacher takes the view's single touch listener slot, so setting another touch
        // listener on the view would replace this one and stop all gestures.
        imageView.setOnTouchListener(this);

        mScaleDragDetector = new ScaleDragDetector(imageView.getContext());
        mScaleDragDetector.setOnGestureListener(this);

        mTapDetector = new android.view.GestureDetector(imageView.getContext(),
                new android.view.GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        // A single tap is confirmed only after the double-tap timeout passes
                        // without a second tap, so a tap and a double tap never both fire.
                        return onPhotoTap(e);
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        // Each double tap steps the zoom: fitted -> middle -> largest -> fitted.
                        float scale = getScale();
                        // Tap position in content coordinates, matching the padding-free area that
                        // checkMatrixBounds keeps the picture in.
                        float x = e.getX() - mImageView.getPaddingLeft();
                        float y = e.getY() - mImageView.getPaddingTop();
                        float target;
                        // Example: at scale 1.2 the target is 1.75, at 2.0 it is 3, and at 3 (the
                        // cap onScale allows) it falls back to 1.
                        if (scale < MID_SCALE) {
                            target = MID_SCALE;
                        } else if (scale < MAX_SCALE) {
                            target = MAX_SCALE;
                        } else {
                            target = MIN_SCALE;
                        }
                        // Posted rather than run here, so the first frame runs after this touch
                        // event is done; the runnable then reposts itself on each animation frame.
                        mImageView.post(new AnimatedZoomRunnable(scale, target, x, y));
                        return true;
                    }
                });
    }

    /**
     * Tap position is given relative to the picture: 0..1 from its left and top edges. Taps
     * beside the picture are not reported.
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    /**
     * Called when the picture or the view's size changed: fits the picture anew and drops the
     * user's zoom.
     */
    public void update() {
        Drawable drawable = mImageView.getDrawable();
        // Reset first so that, without a picture or before layout, the base matrix is identity
        // rather than left over from an old picture.
        mBaseMatrix.reset();
        if (drawable != null) {
            float viewWidth = getImageViewWidth();
            float viewHeight = getImageViewHeight();
            int drawableWidth = drawable.getIntrinsicWidth();
            int drawableHeight = drawable.getIntrinsicHeight();
            // Any size of zero or less, as before the first layout, leaves the base matrix at
            // identity; PhotoView.setFrame calls update again once the view has a size.
            if (viewWidth > 0 && viewHeight > 0 && drawableWidth > 0 && drawableHeight > 0) {
                // CENTER scales by the smaller of the two ratios and centres the rest: a 2000×1000
                // picture in a 1000×1000 view becomes 1000×500 with 250 free above and below.
                mBaseMatrix.setRectToRect(new RectF(0, 0, drawableWidth, drawableHeight),
                        new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
            }
        }
        cancelFling();
        // Dropping the supplementary matrix brings the scale back to MIN_SCALE; for a fitted,
        // centred picture the bounds check then shifts nothing and only records mScrollEdge.
        mSuppMatrix.reset();
        checkMatrixBounds();
        mImageView.setImageMatrix(getDrawMatrix());
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Without a picture the event is left unhandled, so it goes on to the view's own handling
        // and to its parent.
        if (mImageView.getDrawable() == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // While a finger is down the parent must not steal the gesture; onDrag hands it back
            // when the picture is at an edge.
            ViewParent parent = v.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            // A new touch stops a running fling so the picture stays under the finger.
            cancelFling();
        }
        // Both detectors must see every event, so the tap detector is called even when the first
        // one handled it; ScaleDragDetector always returns true, so the view keeps receiving the
        // rest of the gesture.
        boolean handled = mScaleDragDetector.onTouchEvent(ev);
        if (mTapDetector.onTouchEvent(ev)) {
            handled = true;
        }
        return handled;
    }

    @Override
    public void onDrag(float dx, float dy) {
        // While two fingers pinch, their movement counts as zoom only, not as a drag.
        if (mScaleDragDetector.isScaling()) {
            return;
        }
        if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
            mLogger.d(LOG_TAG, String.format("onDrag: dx: %.2f. dy: %.2f", dx, dy));
        }
        // The move is applied after the existing zoom, in view pixels, so the picture follows the
        // finger one to one at any scale.
        mSuppMatrix.postTranslate(dx, dy);
        checkAndDisplayMatrix();

        // The parent may intercept again when the picture is no wider than the view, or when it
        // was pulled to its left edge and the finger moves right by at least a pixel (or to its
        // right edge and the finger moves left), because the picture cannot go further that way; a
        // ViewPager parent can then turn the page.
        if (mScrollEdge == EDGE_BOTH || (mScrollEdge == EDGE_LEFT && dx >= 1f)
                || (mScrollEdge == EDGE_RIGHT && dx <= -1f)) {
            ViewParent parent = mImageView.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
            mLogger.d(LOG_TAG, "onFling. sX: " + startX + " sY: " + startY + " Vx: " + velocityX + " Vy: " + velocityY);
        }
        // Each fling gets its own OverScroller, set up from the picture's current position before
        // it is posted.
        mCurrentFlingRunnable = new FlingRunnable(mImageView.getContext());
        mCurrentFlingRunnable.fling((int) velocityX, (int) velocityY);
        mImageView.post(mCurrentFlingRunnable);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
            mLogger.d(LOG_TAG, String.format("onScale: scale: %.2f. fX: %.2f. fY: %.2f", scaleFactor, focusX, focusY));
        }
        float scale = getScale();
        // A scale of zero or less would make the clamp below divide by zero, so such a call does
        // nothing.
        if (scale <= 0) {
            return;
        }
        // The factor is cut so the result stays within MIN_SCALE..MAX_SCALE.
        float target = scale * scaleFactor;
        // Example: at scale 2.5 a factor of 1.5 would give 3.75, so the factor becomes 3 / 2.5 =
        // 1.2 and the scale ends at exactly 3.
        if (target > MAX_SCALE) {
            scaleFactor = MAX_SCALE / scale;
        } else if (target < MIN_SCALE) {
            scaleFactor = MIN_SCALE / scale;
        }
        // Scaling around the focus keeps the point between the fingers in place, before
        // checkMatrixBounds may shift the picture back inside the view.
        mSuppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
        checkAndDisplayMatrix();
    }

    private boolean onPhotoTap(MotionEvent e) {
        if (mPhotoTapListener != null) {
            // Uses the same draw matrix as the view, so the rectangle is where the picture is
            // drawn now, zoom and movement included.
            RectF displayRect = getDisplayRect(getDrawMatrix());
            if (displayRect != null) {
                float x = e.getX() - mImageView.getPaddingLeft();
                float y = e.getY() - mImageView.getPaddingTop();
                if (displayRect.contains(x, y)) {
                    // Example: a display rect from 100 to 900 across and a tap at x 300 gives (300
                    // - 100) / 800 = 0.25.
                    float xResult = (x - displayRect.left) / displayRect.width();
                    float yResult = (y - displayRect.top) / displayRect.height();
                    mPhotoTapListener.onPhotoTap(mImageView, xResult, yResult);
                    return true;
                }
            }
        }
        return false;
    }

    private float getScale() {
        mSuppMatrix.getValues(mMatrixValues);
        // Length of the matrix's first column, which is its scale even under rotation; with only
        // scales and moves it equals MSCALE_X.
        return (float) Math.sqrt(Math.pow(mMatrixValues[Matrix.MSCALE_X], 2)
                + Math.pow(mMatrixValues[Matrix.MSKEW_Y], 2));
    }

    private Matrix getDrawMatrix() {
        // Base first, then supplementary, so the user's zoom and moves act on the fitted picture
        // in view coordinates; the same Matrix object comes back each time, so a caller must use
        // it before the next call.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    /**
     * The picture's rectangle in the view's content area under the given matrix, or null without
     * a picture.
     */
    private RectF getDisplayRect(Matrix matrix) {
        Drawable drawable = mImageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        // The result is the shared mDisplayRect, which the next call overwrites, so callers read
        // it before calling again.
        mDisplayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(mDisplayRect);
        return mDisplayRect;
    }

    private void checkAndDisplayMatrix() {
        // The view's matrix is set only when there was a picture to bound.
        if (checkMatrixBounds()) {
            mImageView.setImageMatrix(getDrawMatrix());
        }
    }

    /**
     * Keeps the picture centred where it is smaller than the view and its edges at the view's
     * edges where it is larger, and records which horizontal edges are reached.
     */
    private boolean checkMatrixBounds() {
        // The correction is written into mSuppMatrix itself, so a drag past an edge is undone
        // before the view draws.
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null) {
            return false;
        }
        float height = rect.height();
        float width = rect.width();
        float deltaX = 0;
        float deltaY = 0;

        int viewHeight = getImageViewHeight();
        // Example: a 600-high picture with its top at 50 in an 800-high view gets deltaY = (800 -
        // 600) / 2 - 50 = 50 and ends with its top at 100.
        if (height <= viewHeight) {
            deltaY = (viewHeight - height) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }

        int viewWidth = getImageViewWidth();
        // The same rule across; mScrollEdge is EDGE_LEFT or EDGE_RIGHT only when this call had to
        // pull that edge back, otherwise EDGE_NONE. Example: a picture 1200 wide with its left at
        // 30 in a 1000-wide view gets deltaX = -30 and EDGE_LEFT.
        if (width <= viewWidth) {
            deltaX = (viewWidth - width) / 2 - rect.left;
            mScrollEdge = EDGE_BOTH;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
            mScrollEdge = EDGE_LEFT;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
            mScrollEdge = EDGE_RIGHT;
        } else {
            mScrollEdge = EDGE_NONE;
        }

        mSuppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

    private int getImageViewWidth() {
        // Content size without padding; it is zero or negative before layout, which update checks
        // for.
        return mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
    }

    private int getImageViewHeight() {
        return mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
    }

    private void cancelFling() {
        // Forcing the scroller to finish makes the runnable's next run return without reposting,
        // so the fling stops even though it is still queued.
        if (mCurrentFlingRunnable != null) {
            mCurrentFlingRunnable.cancelFling();
            mCurrentFlingRunnable = null;
        }
    }

    /**
     * Zooms from one scale to another over ZOOM_DURATION ms around a fixed point.
     */
    private class AnimatedZoomRunnable implements Runnable {
        /**
         * Slow at both ends; it maps 0 to 0, 0.5 to 0.5 and 1 to 1, so the timing changes but the
         * end points stay.
         */
        private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
        private final float mFocalX, mFocalY;
        private final long mStartTime;
        private final float mZoomStart, mZoomEnd;

        AnimatedZoomRunnable(float currentZoom, float targetZoom, float focalX, float focalY) {
            mFocalX = focalX;
            mFocalY = focalY;
            mStartTime = System.currentTimeMillis();
            mZoomStart = currentZoom;
            mZoomEnd = targetZoom;
        }

        @Override
        public void run() {
            // The time fraction is clamped to 1, so a late frame finishes the zoom at exactly
            // mZoomEnd instead of overshooting.
            float t = Math.min(1f, (System.currentTimeMillis() - mStartTime) * 1f / ZOOM_DURATION);
            t = mInterpolator.getInterpolation(t);
            float scale = mZoomStart + t * (mZoomEnd - mZoomStart);
            // Asks onScale for the ratio between the wanted scale and the present one: with 1.375
            // wanted and 1.2 present the factor is about 1.146, so each frame lands on the curve
            // even if an earlier step was clamped.
            onScale(scale / getScale(), mFocalX, mFocalY);
            // Reposts until a frame has run with t = 1.
            if (t < 1f) {
                mImageView.postOnAnimation(this);
            }
        }
    }

    /**
     * Moves the picture on after a fling, slowing down, until it stops or reaches its edges.
     */
    private class FlingRunnable implements Runnable {
        private final OverScroller mScroller;
        /**
         * Scroller position last applied; the difference to the next position is how far the
         * picture moves.
         */
        private int mCurrentX, mCurrentY;

        FlingRunnable(Context context) {
            mScroller = new OverScroller(context);
        }

        void cancelFling() {
            mScroller.forceFinished(true);
        }

        void fling(int velocityX, int velocityY) {
            RectF rect = getDisplayRect(getDrawMatrix());
            if (rect == null) {
                return;
            }
            int viewWidth = getImageViewWidth();
            int viewHeight = getImageViewHeight();
            // The scroller works in offsets into the picture: with its left at -200 the offset is
            // 200, and moving the picture left means a larger offset.
            int startX = Math.round(-rect.left);
            int startY = Math.round(-rect.top);
            int minX, maxX, minY, maxY;
            // Example: a 1500-wide picture in a 1000-wide view may scroll 0..500; on an axis where
            // the picture fits, the range is pinned to the start, so it does not move that way.
            if (viewWidth < rect.width()) {
                minX = 0;
                maxX = Math.round(rect.width() - viewWidth);
            } else {
                minX = maxX = startX;
            }
            if (viewHeight < rect.height()) {
                minY = 0;
                maxY = Math.round(rect.height() - viewHeight);
            } else {
                minY = maxY = startY;
            }
            mCurrentX = startX;
            mCurrentY = startY;
            if (startX != maxX || startY != maxY) {
                // No overscroll on either axis, so the fling stops at the picture's edges.
                mScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
            }
        }

        @Override
        public void run() {
            // A cancelled or never-started scroller ends the loop without touching the matrix.
            if (mScroller.isFinished()) {
                return;
            }
            if (mScroller.computeScrollOffset()) {
                int newX = mScroller.getCurrX();
                int newY = mScroller.getCurrY();
                // Offsets grow as the picture moves the other way, hence old minus new; the bounds
                // check then keeps it within the view.
                mSuppMatrix.postTranslate(mCurrentX - newX, mCurrentY - newY);
                checkAndDisplayMatrix();
                mCurrentX = newX;
                mCurrentY = newY;
                // Reposts each frame until computeScrollOffset reports the fling done.
                mImageView.postOnAnimation(this);
            }
        }
    }

    /**
     * Turns raw touch events into drags, flings (with the content's velocity, i.e. negated) and
     * pinch scales for an OnGestureListener.
     */
    private static class ScaleDragDetector implements GestureDetector {
        private static final int INVALID_POINTER_ID = -1;

        private final ScaleGestureDetector mScaleDetector;
        private final float mTouchSlop;
        private final float mMinimumVelocity;
        private OnGestureListener mListener;
        private VelocityTracker mVelocityTracker;
        private boolean mIsDragging;
        private float mLastTouchX, mLastTouchY;
        /**
         * Id of the finger that drives the drag; INVALID_POINTER_ID between gestures.
         */
        private int mActivePointerId = INVALID_POINTER_ID;

        ScaleDragDetector(Context context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            // Slop and minimum fling velocity come from the device configuration, in pixels scaled
            // for its density.
            mTouchSlop = configuration.getScaledTouchSlop();
            mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
            mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float scaleFactor = detector.getScaleFactor();
                    // A factor that is not finite would make the matrix NaN or infinite, so such a
                    // step is skipped.
                    if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                        return false;
                    }
                    if (mListener != null) {
                        mListener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                    }
                    return true;
                }
            });
        }

        @Override
        public void setOnGestureListener(OnGestureListener listener) {
            mListener = listener;
        }

        @Override
        public boolean isScaling() {
            return mScaleDetector.isInProgress();
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // The pinch detector sees every event first, so isScaling is current when onDrag is
            // reached further down.
            mScaleDetector.onTouchEvent(ev);

            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mActivePointerId = ev.getPointerId(0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mActivePointerId = INVALID_POINTER_ID;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // When the tracked finger lifts, the drag goes on with another finger.
                    int pointerIndex = ev.getActionIndex();
                    if (ev.getPointerId(pointerIndex) == mActivePointerId) {
                        int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        mActivePointerId = ev.getPointerId(newPointerIndex);
                        // The last position is reset to the new finger, so the next move does not
                        // take the distance between the fingers as a drag.
                        mLastTouchX = ev.getX(newPointerIndex);
                        mLastTouchY = ev.getY(newPointerIndex);
                    }
                    break;
            }
            // Falls back to the first pointer when none is tracked or the tracked id is missing
            // from this event.
            int activeIndex = ev.findPointerIndex(mActivePointerId != INVALID_POINTER_ID ? mActivePointerId : 0);
            if (activeIndex < 0) {
                activeIndex = 0;
            }
            float x = ev.getX(activeIndex);
            float y = ev.getY(activeIndex);

            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A fresh tracker per gesture; it is recycled on up or cancel.
                    mVelocityTracker = VelocityTracker.obtain();
                    mVelocityTracker.addMovement(ev);
                    mLastTouchX = x;
                    mLastTouchY = y;
                    mIsDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = x - mLastTouchX;
                    float dy = y - mLastTouchY;
                    if (!mIsDragging) {
                        // The drag starts only once the finger has moved the touch slop from where
                        // it went down, and that first onDrag carries the whole distance so far.
                        mIsDragging = Math.sqrt(dx * dx + dy * dy) >= mTouchSlop;
                    }
                    if (mIsDragging) {
                        if (mListener != null) {
                            mListener.onDrag(dx, dy);
                        }
                        mLastTouchX = x;
                        mLastTouchY = y;
                        if (mVelocityTracker != null) {
                            // Only moves made while dragging feed the tracker.
                            mVelocityTracker.addMovement(ev);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mIsDragging && mVelocityTracker != null) {
                        mVelocityTracker.addMovement(ev);
                        // Velocities in pixels per second, the same unit as the minimum fling
                        // velocity they are compared with.
                        mVelocityTracker.computeCurrentVelocity(1000);
                        float vX = mVelocityTracker.getXVelocity();
                        float vY = mVelocityTracker.getYVelocity();
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= mMinimumVelocity && mListener != null) {
                            // Negated because FlingRunnable works in offsets that grow as the
                            // picture moves left, while a finger moving right gives a positive
                            // velocity.
                            mListener.onFling(x, y, -vX, -vY);
                        }
                    }
                    releaseVelocityTracker();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    releaseVelocityTracker();
                    break;
            }
            return true;
        }

        private void releaseVelocityTracker() {
            if (mVelocityTracker != null) {
                mVelocityTracker.recycle();
                mVelocityTracker = null;
            }
        }
    }

    /**
     * Logger that writes to Android's log.
     */
    private static class LogcatLogger implements Logger {
        /**
         * Each method passes its arguments to the android.util.Log method of the same level and
         * returns its result.
         */
        @Override
        public int v(String tag, String msg) {
            return Log.v(tag, msg);
        }

        @Override
        public int v(String tag, String msg, Throwable tr) {
            return Log.v(tag, msg, tr);
        }

        @Override
        public int d(String tag, String msg) {
            return Log.d(tag, msg);
        }

        @Override
        public int d(String tag, String msg, Throwable tr) {
            return Log.d(tag, msg, tr);
        }

        @Override
        public int i(String tag, String msg) {
            return Log.i(tag, msg);
        }

        @Override
        public int i(String tag, String msg, Throwable tr) {
            return Log.i(tag, msg, tr);
        }

        @Override
        public int w(String tag, String msg) {
            return Log.w(tag, msg);
        }

        @Override
        public int w(String tag, String msg, Throwable tr) {
            return Log.w(tag, msg, tr);
        }

        @Override
        public int e(String tag, String msg) {
            return Log.e(tag, msg);
        }

        @Override
        public int e(String tag, String msg, Throwable tr) {
            return Log.e(tag, msg, tr);
        }
    }
}
