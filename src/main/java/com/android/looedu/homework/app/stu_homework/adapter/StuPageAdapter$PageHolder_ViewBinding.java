/*
 * Connects the four view fields of a StuPageAdapter.PageHolder to the views with matching ids
 * inside an inflated page item, and clears them again on unbind. The constructor looks up each
 * view and fails if one is missing or has the wrong type.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class StuPageAdapter$PageHolder_ViewBinding<T extends StuPageAdapter.PageHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StuPageAdapter$PageHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.pageLayout = Utils.findRequiredViewAsType(source, R.id.id_page_view, "field 'pageLayout'", LinearLayout.class);
    target.pageImg = Utils.findRequiredViewAsType(source, R.id.id_page_img, "field 'pageImg'", ImageView.class);
    target.pageTxt = Utils.findRequiredViewAsType(source, R.id.id_page_txt, "field 'pageTxt'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.id_right_img, "field 'rightImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding must be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pageLayout = null;
    target.pageImg = null;
    target.pageTxt = null;
    target.rightImg = null;

    this.target = null;
  }
}
