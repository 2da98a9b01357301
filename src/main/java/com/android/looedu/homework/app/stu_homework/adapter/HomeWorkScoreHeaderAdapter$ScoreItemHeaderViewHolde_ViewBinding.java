/*
 * Binds and releases the two views of a sticky-header row holder. The constructor finds the
 * header's date text and arrow image in the inflated row and stores them on the holder. unbind
 * nulls both fields and drops the holder, so each binding can be released only once.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class HomeWorkScoreHeaderAdapter$ScoreItemHeaderViewHolde_ViewBinding<T extends HomeWorkScoreHeaderAdapter.ScoreItemHeaderViewHolde> implements Unbinder {
  protected T target;

  @UiThread
  public HomeWorkScoreHeaderAdapter$ScoreItemHeaderViewHolde_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvScoreParentData = Utils.findRequiredViewAsType(source, R.id.tv_score_parent_data, "field 'mTvScoreParentData'", TextView.class);
    target.mIvScoreParentArrow = Utils.findRequiredViewAsType(source, R.id.iv_score_parent_arrow, "field 'mIvScoreParentArrow'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so a repeated release fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvScoreParentData = null;
    target.mIvScoreParentArrow = null;

    this.target = null;
  }
}
