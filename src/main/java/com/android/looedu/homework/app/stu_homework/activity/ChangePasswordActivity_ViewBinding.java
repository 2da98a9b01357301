/*
 * Binds ChangePasswordActivity's views to its fields with Butter Knife and undoes the binding. The
 * constructor finds each required view by id under source, casts it and assigns it to target. The
 * back image and the change button also get debounced listeners that call target.onClick, which
 * tells them apart by the clicked view's id. The two clickable views are kept in view2131755243
 * and view2131755259 so unbind can detach them. A missing or wrongly typed view makes construction
 * throw; unbind may run only once.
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

@SuppressWarnings("unchecked")
public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  /**
   * Null after unbind; that null is the marker unbind checks.
   */
  protected T target;

  private View view2131755243;

  private View view2131755259;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so the exception for a missing
    // view says what needed it.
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
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mEtChangePasswordOldValue = Utils.findRequiredViewAsType(source, R.id.et_change_password_old_value, "field 'mEtChangePasswordOldValue'", EditText.class);
    target.mEtChangePasswordNewValue = Utils.findRequiredViewAsType(source, R.id.et_change_password_new_value, "field 'mEtChangePasswordNewValue'", EditText.class);
    target.mEtChangePasswordNewRevalue = Utils.findRequiredViewAsType(source, R.id.et_change_password_new_revalue, "field 'mEtChangePasswordNewRevalue'", EditText.class);
    // The change button is the click that starts a password change through target.onClick.
    view = Utils.findRequiredView(source, R.id.btn_change_password_change, "field 'mBtnChangePasswordChange' and method 'onClick'");
    target.mBtnChangePasswordChange = Utils.castView(view, R.id.btn_change_password_change, "field 'mBtnChangePasswordChange'", Button.class);
    view2131755259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mActivityChangePassword = Utils.findRequiredViewAsType(source, R.id.activity_change_password, "field 'mActivityChangePassword'", LinearLayout.class);
    // oldLayout is bound like the others, and the activity's initView hides or shows it, so the
    // layout must contain this id.
    target.oldLayout = Utils.findRequiredViewAsType(source, R.id.id_old_layout, "field 'oldLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails fast here, since every field and listener holder was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLlTitleBarContent = null;
    target.mEtChangePasswordOldValue = null;
    target.mEtChangePasswordNewValue = null;
    target.mEtChangePasswordNewRevalue = null;
    target.mBtnChangePasswordChange = null;
    target.mActivityChangePassword = null;
    target.oldLayout = null;

    // Detaching the listeners drops the anonymous listeners' hold on target.
    view2131755243.setOnClickListener(null);
    view2131755243 = null;
    view2131755259.setOnClickListener(null);
    view2131755259 = null;

    this.target = null;
  }
}
