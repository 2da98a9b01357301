/*
 * Looks up the ten views a parent row needs inside its item view and stores each one on the
 * matching field of the holder. unbind clears those fields again. The constructor must run first,
 * and unbind may run only once for each binding.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.widget.CircleImageView;

public class ChangeParentInfoParentAdapter$MenberParenteViewHolder_ViewBinding<T extends ChangeParentInfoParentAdapter.MenberParenteViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ChangeParentInfoParentAdapter$MenberParenteViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type, so a row layout without these ids cannot be bound.
        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", CircleImageView.class);
        target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
        target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        target.mTvActive = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'mTvActive'", TextView.class);
        target.mTvIdentify = Utils.findRequiredViewAsType(source, R.id.tv_identify, "field 'mTvIdentify'", TextView.class);
        target.mLlIdentifyName = Utils.findRequiredViewAsType(source, R.id.ll_identify_name, "field 'mLlIdentifyName'", LinearLayout.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
        target.mTvRegisteTime = Utils.findRequiredViewAsType(source, R.id.tv_registe_time, "field 'mTvRegisteTime'", TextView.class);
        target.mTvChangeTime = Utils.findRequiredViewAsType(source, R.id.tv_change_time, "field 'mTvChangeTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind a binding
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvHeader = null;
        target.mTvEdit = null;
        target.mTvDelete = null;
        target.mTvActive = null;
        target.mTvIdentify = null;
        target.mLlIdentifyName = null;
        target.mTvPhone = null;
        target.mTvEmail = null;
        target.mTvRegisteTime = null;
        target.mTvChangeTime = null;

        // Dropping the holder reference lets the holder and its views be released and marks this
        // binding as used up.
        this.target = null;
    }
}
