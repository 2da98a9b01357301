/*
 * Binds the four views of one image row onto the holder's fields and clears them again on unbind.
 * The constructor finds each view by id in the row and stores it on the target. unbind nulls the
 * fields and drops the target, so a second unbind throws.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class AnswerDetailTeaAnswerAdapter$TeaAnswerImageViewHolder_ViewBinding<T extends AnswerDetailTeaAnswerAdapter.TeaAnswerImageViewHolder>
  implements Unbinder {
  /**
   * Null after unbind; the null check in unbind relies on this.
   */
  protected T target;

  @UiThread
  public AnswerDetailTeaAnswerAdapter$TeaAnswerImageViewHolder_ViewBinding(final T target,View source){
    this.target = target;

    target.mTvTeaAnswerImageTitle=Utils.findRequiredViewAsType(source,R.id.tv_tea_answer_image_title,"field \'mTvTeaAnswerImageTitle\'",TextView.class);
    target.mTvTeaAnswerImageCrdate=Utils.findRequiredViewAsType(source,R.id.tv_tea_answer_image_crdate,"field \'mTvTeaAnswerImageCrdate\'",TextView.class);
    // The clickable frame is bound here because the adapter later stores the row position in its
    // tag and attaches its click listener to it.
    target.mFlTeaAnswerImageContent=Utils.findRequiredViewAsType(source,R.id.fl_tea_answer_image_content,"field \'mFlTeaAnswerImageContent\'",FrameLayout.class);
    target.mIvImage=Utils.findRequiredViewAsType(source,R.id.iv_tea_answer_image,"field \'mIvImage\'",ImageView.class);
  }

  @CallSuper
  public void unbind(){
    T target=this.target;
    if(target==null){
      throw new IllegalStateException("Bindings already cleared.");
    }else{
      target.mTvTeaAnswerImageTitle=null;
      target.mTvTeaAnswerImageCrdate=null;
      target.mFlTeaAnswerImageContent=null;
      target.mIvImage=null;
      // Clearing the target last makes any repeated unbind call throw instead of silently passing.
      this.target=null;
      return;
    }

  }
}
