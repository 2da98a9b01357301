/*
 * Binds the title and media icon of the plain answer holder and clears them on unbind, which
 * throws if the bindings are already gone.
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

public class AnswerDetailTeaAnswerAdapter$TeaAnswerViewHolder_ViewBinding<T extends  AnswerDetailTeaAnswerAdapter.TeaAnswerViewHolder>
  implements Unbinder {
  protected T target;

  @UiThread
  public AnswerDetailTeaAnswerAdapter$TeaAnswerViewHolder_ViewBinding(final T target,View source){
    this.target = target;

    target.mTvTeaAnswerTitle=Utils.findRequiredViewAsType(source,R.id.tv_tea_answer_title,"field \'mTvTeaAnswerTitle\'",TextView.class);
    target.mIvMedia=Utils.findRequiredViewAsType(source,R.id.iv_media,"field \'mIvMedia\'",ImageView.class);
  }

  @CallSuper
  public void unbind(){
    T target=this.target;
    if(target==null){
      // Reached only when unbind runs a second time on the same binding.
      throw new IllegalStateException("Bindings already cleared.");
    }else{
      target.mTvTeaAnswerTitle=null;
      target.mIvMedia=null;
      this.target=null;
      return;
    }

  }
}
