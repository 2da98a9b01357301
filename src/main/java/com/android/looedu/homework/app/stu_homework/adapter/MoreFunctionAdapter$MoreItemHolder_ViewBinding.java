/*
 * Binds the icon and label views of a function item into a MoreItemHolder and releases them. The
 * constructor looks up each view by id as a required view of the field's type. unbind nulls both
 * fields and the target, and a second call throws.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class MoreFunctionAdapter$MoreItemHolder_ViewBinding<T extends MoreFunctionAdapter.MoreItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MoreFunctionAdapter$MoreItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvFunctionIcon = Utils.findRequiredViewAsType(source, R.id.iv_function_icon, "field 'mIvFunctionIcon'", ImageView.class);
    target.mTvFunctionTxt = Utils.findRequiredViewAsType(source, R.id.tv_function_txt, "field 'mTvFunctionTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails rather than repeating an unbind that has already cleared the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvFunctionIcon = null;
    target.mTvFunctionTxt = null;

    this.target = null;
  }
}
