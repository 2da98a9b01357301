/*
 * Binds a ParentItemViewHolder to one inflated parent row. The constructor finds the identity
 * spinner, the phone text and the change, delete and add buttons by id and stores them in the
 * holder. Any required view absent from the layout makes it fail. unbind clears those five fields
 * and the target.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class ChangeParentInfoItemAdapter$ParentItemViewHolder_ViewBinding<T extends ChangeParentInfoItemAdapter.ParentItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChangeParentInfoItemAdapter$ParentItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mSpIdentify = Utils.findRequiredViewAsType(source, R.id.sp_identify, "field 'mSpIdentify'", AppCompatSpinner.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSpIdentify = null;
    target.mTvPhone = null;
    target.mTvChange = null;
    target.mTvDelete = null;
    target.mTvAdd = null;

    this.target = null;
  }
}
