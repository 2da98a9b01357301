/*
 * Binds the title bar, the question heading, the summary and the question list of a
 * NewExampaperActivity and releases them again. The constructor looks up each required view under
 * the source root and assigns it to the matching target field. The back image and the right title
 * button also get click listeners that forward to onViewClicked, and both views are kept here for
 * unbind. unbind clears every field, detaches both listeners and may succeed only once.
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

public class NewExampaperActivity_ViewBinding<T extends NewExampaperActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the back image's click listener.
   */
  private View view2131755243;

  /**
   * Holds the right title button, which the activity uses to submit the homework, so unbind can
   * detach its listener.
   */
  private View view2131755395;

  @UiThread
  public NewExampaperActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the quoted text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131755243 = view;
    // Both clickable views forward to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    // The right title button is looked up once as a plain view, then cast, because it needs both
    // the Button field and a listener.
    view = Utils.findRequiredView(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn' and method 'onViewClicked'");
    target.mIdTitleRightBtn = Utils.castView(view, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    view2131755395 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, so a double tap on the submit button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdTitleRightFunctionImg = Utils.findRequiredViewAsType(source, R.id.id_title_right_function_img, "field 'mIdTitleRightFunctionImg'", ImageView.class);
    target.mIdTitleRightFunctionDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_function_desc, "field 'mIdTitleRightFunctionDesc'", TextView.class);
    target.mLlTitleRightFunction = Utils.findRequiredViewAsType(source, R.id.ll_title_right_function, "field 'mLlTitleRightFunction'", LinearLayout.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mTvExampaperQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_question_title, "field 'mTvExampaperQuestionTitle'", TextView.class);
    target.mTvExampaperQuestionDesc = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_question_desc, "field 'mTvExampaperQuestionDesc'", TextView.class);
    // The content list must be a RecyclerView, or the cast throws and the target is left partly
    // bound.
    target.mRcvExampaperContent = Utils.findRequiredViewAsType(source, R.id.rcv_exampaper_content, "field 'mRcvExampaperContent'", RecyclerView.class);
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
    target.mIdTitleRightFunctionImg = null;
    target.mIdTitleRightFunctionDesc = null;
    target.mLlTitleRightFunction = null;
    target.mLlTitleBarContent = null;
    target.mTvExampaperQuestionTitle = null;
    target.mTvExampaperQuestionDesc = null;
    target.mRcvExampaperContent = null;

    // Listeners are removed before the references are dropped, so neither view can call into the
    // activity after unbinding.
    view2131755243.setOnClickListener(null);
    view2131755243 = null;
    view2131755395.setOnClickListener(null);
    view2131755395 = null;

    // Setting target to null last is what the guard above checks.
    this.target = null;
  }
}
