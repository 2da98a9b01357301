/*
 * Binds the two views of an answer-image row into its holder: the constructor looks up each
 * required id in the inflated row and assigns it to the holder's field, and unbind nulls both
 * fields and drops the target.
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

public class MyAnswerImgAdapter$MyAnswerImgViewHolder_ViewBinding<T extends MyAnswerImgAdapter.MyAnswerImgViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyAnswerImgAdapter$MyAnswerImgViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mMyAnswerContent = Utils.findRequiredViewAsType(source, R.id.my_answer_img_content, "field 'mMyAnswerContent'", LinearLayout.class);
    target.mMyAnswerImg = Utils.findRequiredViewAsType(source, R.id.my_answer_img, "field 'mMyAnswerImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guards against a second unbind. After the first call target is null, so calling unbind
    // again throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMyAnswerContent = null;
    target.mMyAnswerImg = null;

    this.target = null;
  }
}
