/*
 * Connects a MyAnswerViewHolder to one inflated row. The constructor finds the attempt title and
 * the image grid by id and stores them in the holder. unbind clears both fields so the holder no
 * longer holds those views.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.component.MyGridView;

public class AnswerDetailMyAnswerAdapter$MyAnswerViewHolder_ViewBinding<T extends AnswerDetailMyAnswerAdapter.MyAnswerViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AnswerDetailMyAnswerAdapter$MyAnswerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvMyAnswerTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_answer_title, "field 'mTvMyAnswerTitle'", TextView.class);
    target.mMgvAnswerImgContent = Utils.findRequiredViewAsType(source, R.id.mgv_answer_img_content, "field 'mMgvAnswerImgContent'", MyGridView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMyAnswerTitle = null;
    target.mMgvAnswerImgContent = null;

    this.target = null;
  }
}
