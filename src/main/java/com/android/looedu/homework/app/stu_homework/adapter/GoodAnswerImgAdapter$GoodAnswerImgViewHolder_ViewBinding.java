/*
 * Binds the view holder's two fields to the views with the matching ids inside one inflated item
 * view, and clears both fields again on unbind. Binding fails if either view is absent or of the
 * wrong type.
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

public class GoodAnswerImgAdapter$GoodAnswerImgViewHolder_ViewBinding<T extends GoodAnswerImgAdapter.GoodAnswerImgViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodAnswerImgAdapter$GoodAnswerImgViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mGoodAnswerContent = Utils.findRequiredViewAsType(source, R.id.good_answer_img_content, "field 'mGoodAnswerContent'", LinearLayout.class);
    target.mGoodAnswerImg = Utils.findRequiredViewAsType(source, R.id.good_answer_img, "field 'mGoodAnswerImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGoodAnswerContent = null;
    target.mGoodAnswerImg = null;

    this.target = null;
  }
}
