/*
 * Fills the four view fields of a photo-grid cell holder by resource id and clears them again on
 * unbind. Each lookup requires the view to exist and be of the named type, so a cell layout that
 * lacks one of them fails when the holder is built.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class NewExampaperTakePhotoAdapter$TakePhotoViewHolder_ViewBinding<T extends NewExampaperTakePhotoAdapter.TakePhotoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewExampaperTakePhotoAdapter$TakePhotoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field names appear only in the error raised when a view is missing or has another
    // type.
    target.mIvAnswer = Utils.findRequiredViewAsType(source, R.id.iv_answer, "field 'mIvAnswer'", ImageView.class);
    target.mIvToFront = Utils.findRequiredViewAsType(source, R.id.iv_to_front, "field 'mIvToFront'", ImageView.class);
    target.mIvToBehind = Utils.findRequiredViewAsType(source, R.id.iv_to_behind, "field 'mIvToBehind'", ImageView.class);
    target.mLlChangePosition = Utils.findRequiredViewAsType(source, R.id.ll_change_position, "field 'mLlChangePosition'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAnswer = null;
    target.mIvToFront = null;
    target.mIvToBehind = null;
    target.mLlChangePosition = null;

    this.target = null;
  }
}
