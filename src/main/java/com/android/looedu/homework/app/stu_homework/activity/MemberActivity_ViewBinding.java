/*
 * Connects MemberActivity's annotated fields to views in its layout and routes clicks on the back
 * image and the buy button to onViewClicked. The constructor looks up each required view in source
 * and stores it on the target. unbind later nulls the same fields and detaches the two click
 * listeners, and it may run only once.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class MemberActivity_ViewBinding<T extends MemberActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back image so unbind can remove its listener after the target's field is cleared.
   */
  private View view2131755243;

  /**
   * Keeps the buy view for the same reason, so its listener can be removed in unbind.
   */
  private View view2131755298;

  @UiThread
  public MemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131755243 = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are fetched and cast in one step; a view of the wrong type
    // fails here, at bind time.
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mIdTitleRightFunctionImg = Utils.findRequiredViewAsType(source, R.id.id_title_right_function_img, "field 'mIdTitleRightFunctionImg'", ImageView.class);
    target.mIdTitleRightFunctionDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_function_desc, "field 'mIdTitleRightFunctionDesc'", TextView.class);
    target.mLlTitleRightFunction = Utils.findRequiredViewAsType(source, R.id.ll_title_right_function, "field 'mLlTitleRightFunction'", LinearLayout.class);
    target.mIvPayBg = Utils.findRequiredViewAsType(source, R.id.iv_pay_bg, "field 'mIvPayBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_member, "field 'mTvBuyMember' and method 'onViewClicked'");
    target.mTvBuyMember = Utils.castView(view, R.id.tv_buy_member, "field 'mTvBuyMember'", TextView.class);
    view2131755298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mIdTitleRightFunctionImg = null;
    target.mIdTitleRightFunctionDesc = null;
    target.mLlTitleRightFunction = null;
    target.mIvPayBg = null;
    target.mTvBuyMember = null;

    // Detaching the listeners drops the views' references to the target held by the anonymous
    // listeners.
    view2131755243.setOnClickListener(null);
    view2131755243 = null;
    view2131755298.setOnClickListener(null);
    view2131755298 = null;

    this.target = null;
  }
}
