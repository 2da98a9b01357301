/*
 * Binds the two views of a group header row, a TextView and an ImageView, into a
 * ScoreItemParentViewHolde, and unbind() clears them again; ButterKnife.bind in that holder's
 * constructor is what builds an instance.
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

public class ScoreListAdapter$ScoreItemParentViewHolde_ViewBinding<T extends ScoreListAdapter.ScoreItemParentViewHolde> implements Unbinder {
  protected T target;

  @UiThread
  public ScoreListAdapter$ScoreItemParentViewHolde_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvScoreParentData = Utils.findRequiredViewAsType(source, R.id.tv_score_parent_data, "field 'mTvScoreParentData'", TextView.class);
    target.mIvScoreParentArrow = Utils.findRequiredViewAsType(source, R.id.iv_score_parent_arrow, "field 'mIvScoreParentArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; the target is nulled only after its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvScoreParentData = null;
    target.mIvScoreParentArrow = null;

    this.target = null;
  }
}
