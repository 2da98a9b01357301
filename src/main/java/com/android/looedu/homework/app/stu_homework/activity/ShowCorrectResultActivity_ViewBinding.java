/*
 * Wires the four bound views of ShowCorrectResultActivity from a layout root and clears them
 * again. The constructor looks up each id in source and writes the view straight into the
 * activity's fields. unbind nulls those fields and then drops target, so a second unbind throws.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.widget.photoView.HackyViewPager;
import com.android.looedu.homework_lib.widget.photoView.PhotoView;

public class ShowCorrectResultActivity_ViewBinding<T extends ShowCorrectResultActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ShowCorrectResultActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing from source or
        // the view has another type.
        target.mPvShowCorrectResultImg = Utils.findRequiredViewAsType(source, R.id.pv_show_correct_result_img, "field 'mPvShowCorrectResultImg'", PhotoView.class);
        target.mVpShowCorrectResultContent = Utils.findRequiredViewAsType(source, R.id.vp_show_correct_result_content, "field 'mVpShowCorrectResultContent'", HackyViewPager.class);
        target.mActivityShowCorrectResult = Utils.findRequiredViewAsType(source, R.id.activity_show_correct_result, "field 'mActivityShowCorrectResult'", LinearLayout.class);
        target.mTvshowCorrectResultDesc = Utils.findRequiredViewAsType(source, R.id.tv_show_correct_result_desc, "field 'mTvshowCorrectResultDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPvShowCorrectResultImg = null;
        target.mVpShowCorrectResultContent = null;
        target.mActivityShowCorrectResult = null;
        target.mTvshowCorrectResultDesc = null;

        // Clearing target last is what lets the null check above detect a repeated call.
        this.target = null;
    }
}
