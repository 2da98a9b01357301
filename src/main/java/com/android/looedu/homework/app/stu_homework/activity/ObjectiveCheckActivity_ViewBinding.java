/*
 * Binds ObjectiveCheckActivity's annotated view fields and its onClick handler to the inflated
 * layout. The constructor looks up each required view, casts it and stores it on the target; the
 * back image and the title right button also get debounced listeners that call target.onClick, and
 * those two views are kept so unbind can detach them. unbind clears every field and both listeners
 * and may run only once.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class ObjectiveCheckActivity_ViewBinding<T extends ObjectiveCheckActivity> implements Unbinder {
    protected T target;
    private View view2131755243;
    private View view2131755395;

    /**
     * Any missing id or wrongly typed view throws an IllegalStateException naming the quoted
     * field, so layout changes must match the field types.
     */
    @UiThread
    public ObjectiveCheckActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
        target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
        view2131755243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
        target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn' and method 'onClick'");
        target.mIdTitleRightBtn = Utils.castView(view, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
        view2131755395 = view;
        // Routes submit taps to onClick, whose switch opens the confirmation dialog; the debounce
        // filters repeated taps that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLvObjectiveCheckContent = Utils.findRequiredViewAsType(source, R.id.lv_objective_check_content, "field 'mLvObjectiveCheckContent'", ListView.class);
        target.mActivityObjectiveCheck = Utils.findRequiredViewAsType(source, R.id.activity_objective_check, "field 'mActivityObjectiveCheck'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIdBackImg = null;
        target.mIdTitleTxt = null;
        target.mIdTitleRightDesc = null;
        target.mIdTitleRightBtn = null;
        target.mLvObjectiveCheckContent = null;
        target.mActivityObjectiveCheck = null;

        // Removing the listeners releases the target their anonymous classes capture, so the views
        // no longer keep the activity reachable.
        view2131755243.setOnClickListener(null);
        view2131755243 = null;
        view2131755395.setOnClickListener(null);
        view2131755395 = null;

        this.target = null;
    }
}
