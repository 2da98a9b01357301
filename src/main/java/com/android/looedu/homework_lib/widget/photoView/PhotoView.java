package com.android.looedu.homework_lib.widget.photoView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that can be zoomed with two fingers or a double tap and moved by dragging; a single
 * tap on the picture is reported to the OnPhotoTapListener. The picture is drawn through a matrix
 * kept by PhotoViewAttacher, so the scale type is always MATRIX.
 */
public class PhotoView extends ImageView {
    private PhotoViewAttacher mAttacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The attacher's matrix only takes effect with the MATRIX scale type.
        super.setScaleType(ScaleType.MATRIX);
        // The attacher exists only after the super constructor returns, hence the null checks in
        // the overrides below.
        mAttacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mAttacher.setOnPhotoTapListener(listener);
    }

    /**
     * A new picture starts unzoomed and fitted to the view. The attacher is still null while the
     * super constructor sets a picture from XML.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mAttacher != null) {
            // Any picture set through these setters drops the user's zoom and is fitted anew.
            mAttacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Only a real change of frame refits. A layout pass with the same frame keeps the user's
        // zoom.
        if (changed && mAttacher != null) {
            mAttacher.update();
        }
        return changed;
    }
}
