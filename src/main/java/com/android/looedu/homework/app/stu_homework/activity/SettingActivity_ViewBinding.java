/*
 * Connects a SettingActivity to its layout. The constructor finds eighteen views under the root
 * and stores each in the matching activity field. It attaches debouncing click listeners to the
 * back image, submit button, header image and change-password button, all forwarding to the
 * activity's onClick. unbind nulls those fields, detaches the four listeners and then clears
 * target, so a second call throws IllegalStateException.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.android.looedu.homework_lib.widget.CircleImageView;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields keep the clickable views reachable after unbind has nulled the activity's
   * own fields, so their listeners can still be removed.
   */
  private View view2131755243;

  private View view2131755395;

  private View view2131755415;

  private View view2131755427;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvSettingNickDesc = Utils.findRequiredViewAsType(source, R.id.tv_setting_nick_desc, "field 'mTvSettingNickDesc'", TextView.class);
    target.mTvSettingNickValue = Utils.findRequiredViewAsType(source, R.id.tv_setting_nick_value, "field 'mTvSettingNickValue'", TextView.class);
    target.mTvSettingPhoneDesc = Utils.findRequiredViewAsType(source, R.id.tv_setting_phone_desc, "field 'mTvSettingPhoneDesc'", TextView.class);
    target.mTvSettingPhoneValue = Utils.findRequiredViewAsType(source, R.id.tv_setting_phone_value, "field 'mTvSettingPhoneValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131755243 = view;
    // Every listener forwards to the same onClick, which switches on the clicked view's id.
    // Another clickable view would therefore need both a listener here and a case in that switch.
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as CircleImageView, so the view under iv_setting_header must be that type or a
    // subclass, or binding fails here.
    view = Utils.findRequiredView(source, R.id.iv_setting_header, "field 'mIvSettingHeader' and method 'onClick'");
    target.mIvSettingHeader = Utils.castView(view, R.id.iv_setting_header, "field 'mIvSettingHeader'", CircleImageView.class);
    view2131755415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSettingChangeHeaderStr = Utils.findRequiredViewAsType(source, R.id.tv_setting_change_header_str, "field 'mTvSettingChangeHeaderStr'", TextView.class);
    target.mTvSettingNameDesc = Utils.findRequiredViewAsType(source, R.id.tv_setting_name_desc, "field 'mTvSettingNameDesc'", TextView.class);
    target.mTvSettingNameValue = Utils.findRequiredViewAsType(source, R.id.tv_setting_name_value, "field 'mTvSettingNameValue'", TextView.class);
    target.mTvSettingIdentityDesc = Utils.findRequiredViewAsType(source, R.id.tv_setting_identity_desc, "field 'mTvSettingIdentityDesc'", TextView.class);
    target.mTvSettingIdentityValue = Utils.findRequiredViewAsType(source, R.id.tv_setting_identity_value, "field 'mTvSettingIdentityValue'", TextView.class);
    // The two EditTexts bound here are what getSign and getEmail read and what initContent fills.
    target.mEtSettingSignValue = Utils.findRequiredViewAsType(source, R.id.et_setting_sign_value, "field 'mEtSettingSignValue'", EditText.class);
    target.mEtSettingEmailValue = Utils.findRequiredViewAsType(source, R.id.et_setting_email_value, "field 'mEtSettingEmailValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_setting_change_password, "field 'mBtnSettingChangePassword' and method 'onClick'");
    target.mBtnSettingChangePassword = Utils.castView(view, R.id.btn_setting_change_password, "field 'mBtnSettingChangePassword'", Button.class);
    view2131755427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mActivitySetting = Utils.findRequiredViewAsType(source, R.id.activity_setting, "field 'mActivitySetting'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy plus the null check turns a repeated unbind into a clear
    // IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSettingNickDesc = null;
    target.mTvSettingNickValue = null;
    target.mTvSettingPhoneDesc = null;
    target.mTvSettingPhoneValue = null;
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mIvSettingHeader = null;
    target.mTvSettingChangeHeaderStr = null;
    target.mTvSettingNameDesc = null;
    target.mTvSettingNameValue = null;
    target.mTvSettingIdentityDesc = null;
    target.mTvSettingIdentityValue = null;
    target.mEtSettingSignValue = null;
    target.mEtSettingEmailValue = null;
    target.mBtnSettingChangePassword = null;
    target.mActivitySetting = null;

    // Removing the listeners breaks the path from these views back to the activity through the
    // captured target.
    view2131755243.setOnClickListener(null);
    view2131755243 = null;
    view2131755395.setOnClickListener(null);
    view2131755395 = null;
    view2131755415.setOnClickListener(null);
    view2131755415 = null;
    view2131755427.setOnClickListener(null);
    view2131755427 = null;

    // Cleared last, so the check above catches any later call.
    this.target = null;
  }
}
