/*
 * Connects FindPasswordActivity's annotated fields to views found by resource id under the source
 * view, and fails if a required view is missing or has the wrong type. Five of those views also
 * get debouncing click listeners, which forward to the activity's onClick(View). unbind reverses
 * all of this: it nulls every bound field, detaches the five listeners and drops the target. A
 * second unbind throws instead of repeating the work.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class FindPasswordActivity_ViewBinding<T extends FindPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the self-register view so unbind can remove its click listener; the four fields below do
   * the same for the other clickable views.
   */
  private View view2131755756;

  private View view2131755758;

  private View view2131755753;

  private View view2131755243;

  private View view2131755550;

  /**
   * The constructor fills every annotated field on target. Each lookup runs once, in the order
   * shown, against the source view's hierarchy.
   */
  @UiThread
  public FindPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView; the quoted field name appears in
    // that error message.
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mIdTitleRightFunctionImg = Utils.findRequiredViewAsType(source, R.id.id_title_right_function_img, "field 'mIdTitleRightFunctionImg'", ImageView.class);
    target.mIdTitleRightFunctionDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_function_desc, "field 'mIdTitleRightFunctionDesc'", TextView.class);
    target.mLlTitleRightFunction = Utils.findRequiredViewAsType(source, R.id.ll_title_right_function, "field 'mLlTitleRightFunction'", LinearLayout.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mTvRegisterHintMsg = Utils.findRequiredViewAsType(source, R.id.tv_register_hint_msg, "field 'mTvRegisterHintMsg'", TextView.class);
    target.mRcvChildList = Utils.findRequiredViewAsType(source, R.id.rcv_child_info, "field 'mRcvChildList'", RecyclerView.class);
    // Clickable views are found and cast in two steps, so the same reference fills the field, is
    // stored for unbind, and receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_self_register, "field 'mTvSelfRegister' and method 'onClick'");
    target.mTvSelfRegister = Utils.castView(view, R.id.tv_self_register, "field 'mTvSelfRegister'", TextView.class);
    view2131755756 = view;
    // The debouncing listener drops rapid repeat clicks before doClick forwards the event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so the activity's switch can tell the five sources apart by
        // id.
        target.onClick(p0);
      }
    });
    // Back image: bound and wired the same way as the register link; the click reaches
    // onBackPressed through onClick.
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
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    // Code button: the activity's countdown timer is built on this same TextView.
    view = Utils.findRequiredView(source, R.id.tv_get_check_code, "field 'mTvGetCheckCode' and method 'onClick'");
    target.mTvGetCheckCode = Utils.castView(view, R.id.tv_get_check_code, "field 'mTvGetCheckCode'", TextView.class);
    view2131755550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // Next button: its click starts the code check through the presenter.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    view2131755758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCheckIdentifyLayout = Utils.findRequiredViewAsType(source, R.id.check_identify_layout, "field 'mCheckIdentifyLayout'", LinearLayout.class);
    target.mEtNewPassword1 = Utils.findRequiredViewAsType(source, R.id.et_new_password1, "field 'mEtNewPassword1'", EditText.class);
    target.mEtNewPassword2 = Utils.findRequiredViewAsType(source, R.id.et_new_password2, "field 'mEtNewPassword2'", EditText.class);
    // Change-password button: a click forwards to the presenter's changePasswordByBase64.
    view = Utils.findRequiredView(source, R.id.tv_change_password, "field 'mTvChangePassword' and method 'onClick'");
    target.mTvChangePassword = Utils.castView(view, R.id.tv_change_password, "field 'mTvChangePassword'", TextView.class);
    view2131755753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mChangePasswordLayout = Utils.findRequiredViewAsType(source, R.id.change_password_layout, "field 'mChangePasswordLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the second call throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field so the activity no longer holds these views.
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mIdTitleRightFunctionImg = null;
    target.mIdTitleRightFunctionDesc = null;
    target.mLlTitleRightFunction = null;
    target.mLlTitleBarContent = null;
    target.mTvRegisterHintMsg = null;
    target.mRcvChildList = null;
    target.mTvSelfRegister = null;
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mEtPhoneNum = null;
    target.mTvGetCheckCode = null;
    target.mEtCode = null;
    target.mTvNext = null;
    target.mCheckIdentifyLayout = null;
    target.mEtNewPassword1 = null;
    target.mEtNewPassword2 = null;
    target.mTvChangePassword = null;
    target.mChangePasswordLayout = null;

    // Each stored view loses its listener before the reference is dropped, so a later click does
    // not reach the activity.
    view2131755756.setOnClickListener(null);
    view2131755756 = null;
    view2131755243.setOnClickListener(null);
    view2131755243 = null;
    view2131755550.setOnClickListener(null);
    view2131755550 = null;
    view2131755758.setOnClickListener(null);
    view2131755758 = null;
    view2131755753.setOnClickListener(null);
    view2131755753 = null;

    // Marks the binding as cleared; the guard above checks this.
    this.target = null;
  }
}
