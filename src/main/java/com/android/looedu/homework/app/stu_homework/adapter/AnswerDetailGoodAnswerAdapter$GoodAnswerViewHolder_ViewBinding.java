/*
 * Connects a GoodAnswerViewHolder to one inflated row. The constructor finds the title text and
 * the answer grid by id and stores them in the holder. unbind clears both fields so the holder
 * stops referencing those views.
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

public class AnswerDetailGoodAnswerAdapter$GoodAnswerViewHolder_ViewBinding<T extends AnswerDetailGoodAnswerAdapter.GoodAnswerViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AnswerDetailGoodAnswerAdapter$GoodAnswerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mGoodAnswerTitle = Utils.findRequiredViewAsType(source, R.id.good_answer_title, "field 'mGoodAnswerTitle'", TextView.class);
    target.mMgvGoodAnswerImg = Utils.findRequiredViewAsType(source, R.id.mgv_good_answer_img, "field 'mMgvGoodAnswerImg'", MyGridView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGoodAnswerTitle = null;
    target.mMgvGoodAnswerImg = null;

    this.target = null;
  }
}
