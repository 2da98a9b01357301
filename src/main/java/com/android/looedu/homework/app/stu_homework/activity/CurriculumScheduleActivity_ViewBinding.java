/*
 * Connects a CurriculumScheduleActivity to the views under a root view by id, casting each one
 * into the activity's fields. Only the back image gets a debounced click listener, which calls the
 * activity's onClick. unbind clears the fields, removes that listener and releases the activity,
 * and a second call throws IllegalStateException.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.widget.photoView.PhotoView;

public class CurriculumScheduleActivity_ViewBinding<T extends CurriculumScheduleActivity> implements Unbinder {
  /**
   * Nulled by unbind, which uses it to reject a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the back image's listener.
   */
  private View view2131755243;

  @UiThread
  public CurriculumScheduleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView fail, with this description in the error.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131755243 = view;
    // Butter Knife's debouncing filters rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    // The right title button is bound to a field but gets no listener here.
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mTvCurriculumScheduleSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_schedule_school_name, "field 'mTvCurriculumScheduleSchoolName'", TextView.class);
    target.mTvCurriculumScheduleClassName = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_schedule_class_name, "field 'mTvCurriculumScheduleClassName'", TextView.class);
    target.mTvCurriculumScheduleUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_schedule_update_time, "field 'mTvCurriculumScheduleUpdateTime'", TextView.class);
    target.mPvCurriculumScheduleImg = Utils.findRequiredViewAsType(source, R.id.pv_curriculum_schedule_img, "field 'mPvCurriculumScheduleImg'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mTvCurriculumScheduleSchoolName = null;
    target.mTvCurriculumScheduleClassName = null;
    target.mTvCurriculumScheduleUpdateTime = null;
    target.mPvCurriculumScheduleImg = null;

    // The listener is detached so the back image can no longer call onClick on the released
    // activity.
    view2131755243.setOnClickListener(null);
    view2131755243 = null;

    this.target = null;
  }
}
