/*
 * Connects SpokenResultActivity's eight view fields to the inflated layout and disconnects them in
 * unbind. Only the back image gets a click listener, which forwards to the activity's
 * onViewClicked. That view is kept here so unbind can remove its listener. Every lookup is
 * required, so a layout that lacks any of these ids fails in the constructor.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class SpokenResultActivity_ViewBinding<T extends SpokenResultActivity> implements Unbinder {
  protected T target;

  private View idBackImgView;

  @UiThread
  public SpokenResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first, so the same object serves both the field, after a checked
    // cast to ImageView, and the debounced click listener.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    idBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mTvSpokenResultQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_spoken_result_question_title, "field 'mTvSpokenResultQuestionTitle'", TextView.class);
    target.mTvSpokenResultQuestionDesc = Utils.findRequiredViewAsType(source, R.id.tv_spoken_result_question_desc, "field 'mTvSpokenResultQuestionDesc'", TextView.class);
    target.mTvMyScore = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'mTvMyScore'", TextView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mRcvScoreContent = Utils.findRequiredViewAsType(source, R.id.rcv_score_content, "field 'mRcvScoreContent'", RecyclerView.class);
  }

  /**
   * Throws on a second call, since target is null after the first, and subclasses that override it
   * must call through. It nulls all eight fields, detaches the back image's listener (which
   * captures target), then clears target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mLlTitleBarContent = null;
    target.mTvSpokenResultQuestionTitle = null;
    target.mTvSpokenResultQuestionDesc = null;
    target.mTvMyScore = null;
    target.mTvEmpty = null;
    target.mRcvScoreContent = null;

    idBackImgView.setOnClickListener(null);
    idBackImgView = null;

    this.target = null;
  }
}
