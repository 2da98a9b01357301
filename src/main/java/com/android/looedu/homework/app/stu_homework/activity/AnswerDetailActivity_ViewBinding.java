/*
 * Wires the answer-detail activity's views for Butter Knife. The constructor finds each required
 * view in the source hierarchy, casts it into the activity's field, and hooks the three clickable
 * ones to the single onViewClicked handler through debouncing listeners. Those three views are
 * also kept in this object, so unbind can detach their listeners after it clears the activity's
 * fields. Unbind may run once; a second call throws.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

/**
 * Binds the answer-detail screen: the back image and the two tab titles all go to onViewClicked.
 */
public class AnswerDetailActivity_ViewBinding<T extends AnswerDetailActivity> implements Unbinder {
  protected T target;

  private View idBackImgView;

  private View tvTitleMyAnswerView;

  private View tvTitleTeaAnswerView;

  @UiThread
  public AnswerDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so a layout change that drops
    // this view fails at bind time, not at first use. The string is only the error text.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    idBackImgView = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_my_answer, "field 'mTvTitleMyAnswer' and method 'onViewClicked'");
    target.mTvTitleMyAnswer = Utils.castView(view, R.id.tv_title_my_answer, "field 'mTvTitleMyAnswer'", TextView.class);
    tvTitleMyAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_tea_answer, "field 'mTvTitleTeaAnswer' and method 'onViewClicked'");
    target.mTvTitleTeaAnswer = Utils.castView(view, R.id.tv_title_tea_answer, "field 'mTvTitleTeaAnswer'", TextView.class);
    tvTitleTeaAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets no listener, so no reference to it is kept here; unbind only nulls the
    // activity's field.
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mTvTitleMyAnswer = null;
    target.mTvTitleTeaAnswer = null;
    target.mFlContent = null;

    // Removing each listener drops the view's hold, through the anonymous listener, on the
    // activity.
    idBackImgView.setOnClickListener(null);
    idBackImgView = null;
    tvTitleMyAnswerView.setOnClickListener(null);
    tvTitleMyAnswerView = null;
    tvTitleTeaAnswerView.setOnClickListener(null);
    tvTitleTeaAnswerView = null;

    this.target = null;
  }
}
