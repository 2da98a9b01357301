/*
 * Binds the title bar and the grid list of a MoreFunctionsActivity and releases them again. The
 * constructor looks up each required view under the source root and assigns it to the matching
 * target field; the back image also gets a click listener that forwards to onViewClicked. unbind
 * clears the fields, detaches that listener and may succeed only once.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class MoreFunctionsActivity_ViewBinding<T extends MoreFunctionsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the back image's click listener.
   */
  private View view2131755243;

  @UiThread
  public MoreFunctionsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the quoted text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131755243 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    // The list must be a RecyclerView, or the cast throws and the target is left partly bound.
    target.mRcvMoreFunction = Utils.findRequiredViewAsType(source, R.id.rcv_more_function, "field 'mRcvMoreFunction'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLlTitleBarContent = null;
    target.mRcvMoreFunction = null;

    // The listener is removed so the view no longer calls into the finished activity.
    view2131755243.setOnClickListener(null);
    view2131755243 = null;

    // Setting target to null last is what the guard above checks.
    this.target = null;
  }
}
