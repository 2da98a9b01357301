/*
 * Binds the five views of one audio row onto the holder's fields and later clears them. The
 * constructor finds each view by id inside the row and stores it on the target. unbind nulls those
 * same fields and then drops the target. The holder's constructor triggers the binding through
 * ButterKnife.bind, and unbind can run only once per binding.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class AnswerDetailTeaAnswerAdapter$TeaAnswerAudioViewHolder_ViewBinding<T extends  AnswerDetailTeaAnswerAdapter.TeaAnswerAudioViewHolder>
  implements Unbinder {
  /**
   * Holder that receives the views; it becomes null once unbind has run, which is how a repeated
   * unbind is caught.
   */
  protected T target;

  @UiThread
  public AnswerDetailTeaAnswerAdapter$TeaAnswerAudioViewHolder_ViewBinding(T target, View source){
    this.target = target;

    // Each required lookup throws, with the quoted field name in its message, if the row lacks the
    // id or the view has another class, so the audio row layout and these ids must stay in step.
    target.mTvTeaAnswerAudioTitle=Utils.findRequiredViewAsType(source,R.id.tv_tea_answer_audio_title,"field \'mTvTeaAnswerAudioTitle\'",TextView.class);
    target.mTvTeaAnswerAudioCrdate=Utils.findRequiredViewAsType(source,R.id.tv_tea_answer_audio_crdate,"field \'mTvTeaAnswerAudioCrdate\'",TextView.class);
    target.mLlTeaAnswerAudioContent=Utils.findRequiredViewAsType(source,R.id.ll_tea_answer_audio_content,"field \'mLlTeaAnswerAudioContent\'",LinearLayout.class);
    target.mIvTeaAnswerAudioImg=Utils.findRequiredViewAsType(source,R.id.iv_tea_answer_audio_img,"field \'mIvTeaAnswerAudioImg\'",ImageView.class);
    target.mTvTeaAnswerAudioTime=Utils.findRequiredViewAsType(source,R.id.tv_tea_answer_audio_time,"field \'mTvTeaAnswerAudioTime\'",TextView.class);
  }

  @CallSuper
  public void unbind(){
    T target=this.target;
    if(target==null){
      throw new IllegalStateException("Bindings already cleared.");
    }else{
      target.mTvTeaAnswerAudioTitle=null;

      target.mTvTeaAnswerAudioCrdate=null;

      target.mLlTeaAnswerAudioContent=null;

      target.mIvTeaAnswerAudioImg=null;

      target.mTvTeaAnswerAudioTime=null;

      // The target is dropped only after its fields are cleared, so any later unbind call hits the
      // null check and throws.
      this.target=null;

      return;
    }

  }
}
