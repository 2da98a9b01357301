/*
 * Wires the views of ChangeParentInfoActivity's layout into that activity's fields with Butter
 * Knife, and clears them again. The constructor looks up each required view under source by id,
 * casts it to the field's type and stores it on target. The back image and the add text also get
 * debounced click listeners that call target.onViewClicked. Those two clickable views are kept in
 * view2131755243 and view2131755252 so unbind can detach their listeners. unbind must run at most
 * once, after construction.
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

@SuppressWarnings("unchecked")
public class ChangeParentInfoActivity_ViewBinding<T extends ChangeParentInfoActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null once unbind has run, which is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Back image, kept only so unbind can remove its click listener.
   */
  private View view2131755243;

  private View view2131755252;

  @UiThread
  public ChangeParentInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, so a layout without it fails here
    // rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131755243 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so fast taps on back don't reach
    // onViewClicked several times.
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
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mEtStuNum = Utils.findRequiredViewAsType(source, R.id.et_stu_num, "field 'mEtStuNum'", EditText.class);
    target.mEtStuName = Utils.findRequiredViewAsType(source, R.id.et_stu_name, "field 'mEtStuName'", EditText.class);
    target.mRcvParentInfos = Utils.findRequiredViewAsType(source, R.id.rcv_parent_infos, "field 'mRcvParentInfos'", RecyclerView.class);
    // The add text shares onViewClicked with the back image; the handler receives the clicked view
    // so it can tell the two apart by id.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    view2131755252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a repeat call fails here instead of working on views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mIdTitleRightFunctionImg = null;
    target.mIdTitleRightFunctionDesc = null;
    target.mLlTitleRightFunction = null;
    target.mLlTitleBarContent = null;
    target.mEtStuNum = null;
    target.mEtStuName = null;
    target.mRcvParentInfos = null;
    target.mTvAdd = null;
    target.mTvEmpty = null;

    // Removing the listeners drops the anonymous listeners' hold on target, so the views no longer
    // reach the activity through them.
    view2131755243.setOnClickListener(null);
    view2131755243 = null;
    view2131755252.setOnClickListener(null);
    view2131755252 = null;

    this.target = null;
  }
}
