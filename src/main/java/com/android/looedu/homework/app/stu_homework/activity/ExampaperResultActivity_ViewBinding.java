/*
 * Binds the result activity's views with ButterKnife. The constructor looks up each annotated
 * field's view by id in the source view, casts it to the field's type and assigns it to the
 * target. It wires the back image and the right title button to the target's onClick through
 * debouncing listeners. unbind reverses all of this and may be called only once.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class ExampaperResultActivity_ViewBinding<T extends ExampaperResultActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately from the target's fields so unbind can still detach the listener after those
   * fields are nulled.
   */
  private View idBackImgView;

  private View idTitleRightBtnView;

  @UiThread
  public ExampaperResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    idBackImgView = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so a double tap cannot call finish or the presenter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so the target's shared onClick can switch on its id.
        target.onClick(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn' and method 'onClick'");
    target.mIdTitleRightBtn = Utils.castView(view, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    idTitleRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mLvExampaperResultContent = Utils.findRequiredViewAsType(source, R.id.lv_exampaper_result_content, "field 'mLvExampaperResultContent'", ListView.class);
    target.mActivityExampaperResult = Utils.findRequiredViewAsType(source, R.id.activity_exampaper_result, "field 'mActivityExampaperResult'", LinearLayout.class);
    target.mTvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_result_question_title, "field 'mTvHomeworkName'", TextView.class);
    target.mTvHomeworkQuestionDesc = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_result_question_desc, "field 'mTvHomeworkQuestionDesc'", TextView.class);
    target.mTvMyScore = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'mTvMyScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings are already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLlTitleBarContent = null;
    target.mLvExampaperResultContent = null;
    target.mActivityExampaperResult = null;
    target.mTvHomeworkName = null;
    target.mTvHomeworkQuestionDesc = null;
    target.mTvMyScore = null;

    // Detaching the listeners drops their references to the activity.
    idBackImgView.setOnClickListener(null);
    idBackImgView = null;
    idTitleRightBtnView.setOnClickListener(null);
    idTitleRightBtnView = null;

    // Nulling the target is what marks the binding as cleared for the check above.
    this.target = null;
  }
}
