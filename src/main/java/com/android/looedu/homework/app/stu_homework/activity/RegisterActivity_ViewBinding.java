/*
 * Wires the registration screen's views into a RegisterActivity instance and sends taps on five of
 * them to the activity's single onViewClicked method. The constructor looks up each view by
 * resource id inside source and casts it to the field's widget type. If the id is missing or the
 * widget type is wrong, it fails right there, and the error quotes the field description. It also
 * keeps the five clickable views in this object so that unbind can detach their listeners later.
 * unbind may run only once; a second call throws.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

/**
 * The type parameter lets one binder serve RegisterActivity or any subclass, since it only touches
 * fields and the click method that the target inherits.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its "already cleared" marker.
   */
  protected T target;

  /**
   * Holds the back image view so unbind can remove its click listener; the four View fields after
   * it do the same for the other clickable views.
   */
  private View view2131755243;

  private View view2131756098;

  private View view2131756100;

  private View view2131755550;

  private View view2131756105;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each clickable view is fetched as a plain View first, so the same object can be cast into
    // the typed field and also stored for listener cleanup.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131755243 = view;
    // DebouncingOnClickListener ignores a second click delivered before the first one's dispatch
    // has finished, so a quick double tap reaches onViewClicked once; the activity tells the five
    // views apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mIdTitleRightFunctionImg = Utils.findRequiredViewAsType(source, R.id.id_title_right_function_img, "field 'mIdTitleRightFunctionImg'", ImageView.class);
    target.mIdTitleRightFunctionDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_function_desc, "field 'mIdTitleRightFunctionDesc'", TextView.class);
    target.mLlTitleRightFunction = Utils.findRequiredViewAsType(source, R.id.ll_title_right_function, "field 'mLlTitleRightFunction'", LinearLayout.class);
    // Same pattern as the back image: typed field, stored reference, and the shared onViewClicked
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_past, "field 'mTvPast' and method 'onViewClicked'");
    target.mTvPast = Utils.castView(view, R.id.tv_past, "field 'mTvPast'", TextView.class);
    view2131756098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtClassCode = Utils.findRequiredViewAsType(source, R.id.et_class_code, "field 'mEtClassCode'", EditText.class);
    target.mTvClassMsg = Utils.findRequiredViewAsType(source, R.id.tv_class_msg, "field 'mTvClassMsg'", TextView.class);
    target.mEtStuNum = Utils.findRequiredViewAsType(source, R.id.et_stu_num, "field 'mEtStuNum'", EditText.class);
    target.mEtStuName = Utils.findRequiredViewAsType(source, R.id.et_stu_name, "field 'mEtStuName'", EditText.class);
    // The next-step view is wired the same way; all five handlers call the one method on target.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'mTvNextStep' and method 'onViewClicked'");
    target.mTvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'mTvNextStep'", TextView.class);
    view2131756100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlRegistOneContent = Utils.findRequiredViewAsType(source, R.id.fl_regist_one_content, "field 'mFlRegistOneContent'", FrameLayout.class);
    target.mEtPhoneOrEmail = Utils.findRequiredViewAsType(source, R.id.et_phone_or_email, "field 'mEtPhoneOrEmail'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_check_code, "field 'mTvGetCheckCode' and method 'onViewClicked'");
    target.mTvGetCheckCode = Utils.castView(view, R.id.tv_get_check_code, "field 'mTvGetCheckCode'", TextView.class);
    view2131755550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtSurePassword = Utils.findRequiredViewAsType(source, R.id.et_sure_password, "field 'mEtSurePassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onViewClicked'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    view2131756105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlRegistTwoContent = Utils.findRequiredViewAsType(source, R.id.fl_regist_two_content, "field 'mFlRegistTwoContent'", FrameLayout.class);
    target.mRcvParentInfos = Utils.findRequiredViewAsType(source, R.id.rcv_parent_infos, "field 'mRcvParentInfos'", RecyclerView.class);
    target.mSpParentIdentify = Utils.findRequiredViewAsType(source, R.id.sp_parent_identify, "field 'mSpParentIdentify'", AppCompatSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so a repeated unbind throws here instead of touching fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target's view fields drops the activity's references into the view tree.
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mIdTitleRightFunctionImg = null;
    target.mIdTitleRightFunctionDesc = null;
    target.mLlTitleRightFunction = null;
    target.mTvPast = null;
    target.mEtClassCode = null;
    target.mTvClassMsg = null;
    target.mEtStuNum = null;
    target.mEtStuName = null;
    target.mTvNextStep = null;
    target.mFlRegistOneContent = null;
    target.mEtPhoneOrEmail = null;
    target.mEtCode = null;
    target.mTvGetCheckCode = null;
    target.mEtPassword = null;
    target.mEtSurePassword = null;
    target.mTvRegister = null;
    target.mFlRegistTwoContent = null;
    target.mRcvParentInfos = null;
    target.mSpParentIdentify = null;

    // Each listener is removed before its stored view is dropped, because every anonymous listener
    // captures target and would otherwise keep the activity reachable from the view.
    view2131755243.setOnClickListener(null);
    view2131755243 = null;
    view2131756098.setOnClickListener(null);
    view2131756098 = null;
    view2131756100.setOnClickListener(null);
    view2131756100 = null;
    view2131755550.setOnClickListener(null);
    view2131755550 = null;
    view2131756105.setOnClickListener(null);
    view2131756105 = null;

    // Marks this binder as spent; the null check at the top relies on it.
    this.target = null;
  }
}
