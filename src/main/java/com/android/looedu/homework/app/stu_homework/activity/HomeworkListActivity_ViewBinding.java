/*
 * Connects HomeworkListActivity's annotated fields and its onClick handler to the views in a given
 * layout root. The constructor looks up each required view by id, casts it to the field's type and
 * stores it on the target. It also attaches a debounced click listener to each of the five
 * clickable views, which forwards to target.onClick. unbind reverses this by clearing the fields
 * and detaching the listeners. It must be called at most once.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomeworkListActivity_ViewBinding<T extends HomeworkListActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Each clickable view is kept here only so unbind can remove its listener after the target's
     * fields are cleared.
     */
    private View view2131755243;

    private View view2131755395;

    private View view2131755915;

    private View view2131755918;

    private View view2131755919;

    @UiThread
    public HomeworkListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mRefreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'mRefreshList'", PtrClassicFrameLayout.class);
        target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mTitleTxt'", TextView.class);
        target.homeworkView = Utils.findRequiredViewAsType(source, R.id.id_homework_list, "field 'homeworkView'", RecyclerView.class);
        // Clickable views are looked up first as plain View so the same reference can be cast for
        // the field, kept for unbind, and given a listener.
        view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
        target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
        view2131755243 = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession. All
        // five listeners pass the view to the one onClick method, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn' and method 'onClick'");
        target.mIdTitleRightBtn = Utils.castView(view, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
        view2131755395 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_homework_list_per_week, "field 'mIdHomeworkListPerWeek' and method 'onClick'");
        target.mIdHomeworkListPerWeek = Utils.castView(view, R.id.id_homework_list_per_week, "field 'mIdHomeworkListPerWeek'", TextView.class);
        view2131755915 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIdTvHomeworkListPreWeekDesc = Utils.findRequiredViewAsType(source, R.id.id_tv_homework_list_pre_week_desc, "field 'mIdTvHomeworkListPreWeekDesc'", TextView.class);
        target.mIdTvHomeworkListNextWeekDesc = Utils.findRequiredViewAsType(source, R.id.id_tv_homework_list_next_week_desc, "field 'mIdTvHomeworkListNextWeekDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_homework_list_next_week, "field 'mIdHomeworkListNextWeek' and method 'onClick'");
        target.mIdHomeworkListNextWeek = Utils.castView(view, R.id.id_homework_list_next_week, "field 'mIdHomeworkListNextWeek'", TextView.class);
        view2131755918 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_homework_list_current_week, "field 'mIdHomeworkListCurrentWeek' and method 'onClick'");
        target.mIdHomeworkListCurrentWeek = Utils.castView(view, R.id.id_homework_list_current_week, "field 'mIdHomeworkListCurrentWeek'", TextView.class);
        view2131755919 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvHomeworkListDesc = Utils.findRequiredViewAsType(source, R.id.tv_homework_list_desc, "field 'mTvHomeworkListDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast here instead of hitting null view references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields makes the activity's own null checks, such as the one in
        // refreshComplete, see the views as gone.
        target.mRefreshList = null;
        target.mTitleTxt = null;
        target.homeworkView = null;
        target.mIdBackImg = null;
        target.mIdTitleRightDesc = null;
        target.mIdTitleRightBtn = null;
        target.mIdHomeworkListPerWeek = null;
        target.mIdTvHomeworkListPreWeekDesc = null;
        target.mIdTvHomeworkListNextWeekDesc = null;
        target.mIdHomeworkListNextWeek = null;
        target.mIdHomeworkListCurrentWeek = null;
        target.mTvHomeworkListDesc = null;

        // The listeners are detached so the views no longer point back through them to the target.
        view2131755243.setOnClickListener(null);
        view2131755243 = null;
        view2131755395.setOnClickListener(null);
        view2131755395 = null;
        view2131755915.setOnClickListener(null);
        view2131755915 = null;
        view2131755918.setOnClickListener(null);
        view2131755918 = null;
        view2131755919.setOnClickListener(null);
        view2131755919 = null;

        this.target = null;
    }
}
