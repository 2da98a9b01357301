/*
 * Wires the question-key screen's views into the target activity's fields and sends clicks on four
 * of them to the target's onClick. The constructor looks up each view by id under the given root,
 * casts it to its declared type and stores it on the target. For the back image, the title-right
 * button and the previous/next page views, it also keeps the view and attaches a debouncing click
 * listener. unbind reverses this: it nulls every target field, detaches and drops the four
 * listeners, then clears target, so it may run only once after construction.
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
import com.android.looedu.homework_lib.widget.photoView.PhotoView;

/**
 * Fills the target's package-visible fields directly, so every field named here must stay
 * non-private on QuestionKeyActivity and keep its declared type.
 */
public class QuestionKeyActivity_ViewBinding<T extends QuestionKeyActivity> implements Unbinder {
  /**
   * Stays set until unbind; a null value is how unbind tells that bindings were already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view; the other three view fields
   * serve the same purpose.
   */
  private View idBackImgView;

  private View idTitleRightBtnView;

  private View tvQuestionKeyPrePageView;

  private View tvQuestionKeyNextPageView;

  @UiThread
  public QuestionKeyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message, naming both the field and the onClick
    // method that needed this view.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    idBackImgView = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still pending, so a
    // fast double tap calls target.onClick once, and p0 is the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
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
    target.mTvQuestionKeytitle = Utils.findRequiredViewAsType(source, R.id.tv_question_key_title, "field 'mTvQuestionKeytitle'", TextView.class);
    target.mTvQuestionKeySubjectName = Utils.findRequiredViewAsType(source, R.id.tv_question_key_subject_name, "field 'mTvQuestionKeySubjectName'", TextView.class);
    target.mPvQuestionKeyRightAnswer = Utils.findRequiredViewAsType(source, R.id.pv_question_key_right_answer, "field 'mPvQuestionKeyRightAnswer'", PhotoView.class);
    target.mTvQuestionKeyPageDesc = Utils.findRequiredViewAsType(source, R.id.tv_question_key_page_desc, "field 'mTvQuestionKeyPageDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_question_key_pre_page, "field 'mTvQuestionKeyPrePage' and method 'onClick'");
    target.mTvQuestionKeyPrePage = Utils.castView(view, R.id.tv_question_key_pre_page, "field 'mTvQuestionKeyPrePage'", TextView.class);
    tvQuestionKeyPrePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_key_next_page, "field 'mTvQuestionKeyNextPage' and method 'onClick'");
    target.mTvQuestionKeyNextPage = Utils.castView(view, R.id.tv_question_key_next_page, "field 'mTvQuestionKeyNextPage'", TextView.class);
    tvQuestionKeyNextPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mActivityQuestionKey = Utils.findRequiredViewAsType(source, R.id.activity_question_key, "field 'mActivityQuestionKey'", LinearLayout.class);
    target.mLlQuestionKeyTimeContent = Utils.findRequiredViewAsType(source, R.id.ll_question_key_time_content, "field 'mLlQuestionKeyTimeContent'", LinearLayout.class);
    target.mTvQuestionKeySubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_question_key_submit_time, "field 'mTvQuestionKeySubmitTime'", TextView.class);
    target.mTvQuestionKeyFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_question_key_finish_time, "field 'mTvQuestionKeyFinishTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or an unbind after the target was cleared, fails here instead of touching
    // null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mTvQuestionKeytitle = null;
    target.mTvQuestionKeySubjectName = null;
    target.mPvQuestionKeyRightAnswer = null;
    target.mTvQuestionKeyPageDesc = null;
    target.mTvQuestionKeyPrePage = null;
    target.mTvQuestionKeyNextPage = null;
    target.mActivityQuestionKey = null;
    target.mLlQuestionKeyTimeContent = null;
    target.mTvQuestionKeySubmitTime = null;
    target.mTvQuestionKeyFinishTime = null;

    // Each listener captures target, so removing it stops the view tree from keeping the activity
    // reachable after unbind.
    idBackImgView.setOnClickListener(null);
    idBackImgView = null;
    idTitleRightBtnView.setOnClickListener(null);
    idTitleRightBtnView = null;
    tvQuestionKeyPrePageView.setOnClickListener(null);
    tvQuestionKeyPrePageView = null;
    tvQuestionKeyNextPageView.setOnClickListener(null);
    tvQuestionKeyNextPageView = null;

    // Clearing this last makes any later unbind call hit the check above.
    this.target = null;
  }
}
