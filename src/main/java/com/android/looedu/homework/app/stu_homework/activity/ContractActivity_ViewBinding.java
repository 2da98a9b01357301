/*
 * Connects a ContractActivity to the views under a root view. Each view is looked up by id and
 * stored in one of the activity's fields. The back image, the teacher text and the department text
 * each get a debounced click listener, and all three call departmentClick. Those three views are
 * also kept in this object so that unbind can later detach their listeners, clear every field it
 * set and release the activity.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class ContractActivity_ViewBinding<T extends ContractActivity> implements Unbinder {
  /**
   * Holds the activity until unbind runs; null afterwards, and unbind uses that to detect a second
   * call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it set; the same holds for the two fields
   * below.
   */
  private View view2131755243;

  private View view2131755596;

  private View view2131755597;

  @UiThread
  public ContractActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'departmentClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131755243 = view;
    // Butter Knife's DebouncingOnClickListener filters rapid repeated clicks, so one tap leads to
    // a single departmentClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.departmentClick(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    // The teacher text shares departmentClick with the back image, so that method has to tell the
    // views apart by the View it receives.
    view = Utils.findRequiredView(source, R.id.id_tea_txt, "field 'teaTxt' and method 'departmentClick'");
    target.teaTxt = Utils.castView(view, R.id.id_tea_txt, "field 'teaTxt'", TextView.class);
    view2131755596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.departmentClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_department_txt, "field 'departmentTxt' and method 'departmentClick'");
    target.departmentTxt = Utils.castView(view, R.id.id_department_txt, "field 'departmentTxt'", TextView.class);
    view2131755597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.departmentClick(p0);
      }
    });
    target.teaList = Utils.findRequiredViewAsType(source, R.id.id_tea_list, "field 'teaList'", ListView.class);
    target.groupList = Utils.findRequiredViewAsType(source, R.id.id_group_list, "field 'groupList'", ListView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was nulled at the
    // end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.teaTxt = null;
    target.departmentTxt = null;
    target.teaList = null;
    target.groupList = null;
    target.mTvEmpty = null;

    // Detaching the listeners stops these views from calling into the activity once its fields
    // have been cleared.
    view2131755243.setOnClickListener(null);
    view2131755243 = null;
    view2131755596.setOnClickListener(null);
    view2131755596 = null;
    view2131755597.setOnClickListener(null);
    view2131755597 = null;

    this.target = null;
  }
}
