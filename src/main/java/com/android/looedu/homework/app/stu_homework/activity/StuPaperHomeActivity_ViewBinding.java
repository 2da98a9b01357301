/*
 * Connects StuPaperHomeActivity's annotated fields to views found by id under the source view, and
 * wires debounced click listeners that call uploadClick and backClick. The required-view lookups
 * fail if a view is missing or has the wrong type. The two clickable views are kept in fields so
 * that unbind can detach their listeners. unbind nulls every bound field and may run only once.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class StuPaperHomeActivity_ViewBinding<T extends StuPaperHomeActivity> implements Unbinder {
    protected T target;
    /**
     * The upload button, retained so unbind can remove its listener.
     */
    private View view2131756180;
    /**
     * The back image, retained for the same reason.
     */
    private View view2131755243;

    @UiThread
    public StuPaperHomeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'titleTxt'", TextView.class);
        target.pageGrid = Utils.findRequiredViewAsType(source, R.id.id_page_grid, "field 'pageGrid'", RecyclerView.class);
        target.cameraView = Utils.findRequiredViewAsType(source, R.id.id_camera_view, "field 'cameraView'", FrameLayout.class);
        // Fetched as a plain View first, because the same view is both cast into a field and given
        // a click listener.
        view = Utils.findRequiredView(source, R.id.id_upload_btn, "field 'uploadBtn' and method 'uploadClick'");
        target.uploadBtn = Utils.castView(view, R.id.id_upload_btn, "field 'uploadBtn'", TextView.class);
        view2131756180 = view;
        // The debouncing listener suppresses rapid repeated clicks, so one tap triggers a single
        // upload request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadClick();
            }
        });
        target.photoBtn = Utils.findRequiredViewAsType(source, R.id.id_photo_btn, "field 'photoBtn'", ImageButton.class);
        target.photoLayout = Utils.findRequiredViewAsType(source, R.id.id_photo_layout, "field 'photoLayout'", LinearLayout.class);
        target.paperLayout = Utils.findRequiredViewAsType(source, R.id.id_page_layout, "field 'paperLayout'", LinearLayout.class);
        target.paperTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_paper_title_txt, "field 'paperTitleTxt'", TextView.class);
        target.paperPageTxt = Utils.findRequiredViewAsType(source, R.id.id_paper_page_txt, "field 'paperPageTxt'", TextView.class);

        view = Utils.findRequiredView(source, R.id.id_back_img, "method 'backClick'");
        view2131755243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleTxt = null;
        target.pageGrid = null;
        target.cameraView = null;
        target.uploadBtn = null;
        target.photoBtn = null;
        target.photoLayout = null;
        target.paperLayout = null;
        target.paperTitleTxt = null;
        target.paperPageTxt = null;

        // Detaching the listeners drops the anonymous classes' references to the target along with
        // the views.
        view2131756180.setOnClickListener(null);
        view2131756180 = null;

        view2131755243.setOnClickListener(null);
        view2131755243 = null;

        this.target = null;
    }
}
