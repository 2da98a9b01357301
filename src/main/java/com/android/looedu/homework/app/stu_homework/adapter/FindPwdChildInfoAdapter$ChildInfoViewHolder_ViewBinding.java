/*
 * Connects a child-info row holder to its four TextViews by id when constructed, and nulls those
 * fields again on unbind.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class FindPwdChildInfoAdapter$ChildInfoViewHolder_ViewBinding<T extends FindPwdChildInfoAdapter.ChildInfoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FindPwdChildInfoAdapter$ChildInfoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or not a TextView, naming the field in the message.
    target.mTvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'mTvSchoolName'", TextView.class);
    target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'mTvClassName'", TextView.class);
    target.mTvStuCode = Utils.findRequiredViewAsType(source, R.id.tv_stu_code, "field 'mTvStuCode'", TextView.class);
    target.mTvStuName = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'mTvStuName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSchoolName = null;
    target.mTvClassName = null;
    target.mTvStuCode = null;
    target.mTvStuName = null;

    this.target = null;
  }
}
