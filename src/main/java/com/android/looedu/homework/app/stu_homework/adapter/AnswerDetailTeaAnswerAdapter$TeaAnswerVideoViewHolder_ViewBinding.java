/*
 * Binds the title, date and video player views of one video row onto the holder's fields and
 * clears them on unbind. Each lookup is required, and unbind nulls the fields and the target so it
 * works only once.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.component.MyVideoPlayer;

public class AnswerDetailTeaAnswerAdapter$TeaAnswerVideoViewHolder_ViewBinding<T extends AnswerDetailTeaAnswerAdapter.TeaAnswerVideoViewHolder>
  implements Unbinder {
  /**
   * Holder being filled; set to null by unbind.
   */
  protected T target;

  @UiThread
  public AnswerDetailTeaAnswerAdapter$TeaAnswerVideoViewHolder_ViewBinding(final T target, View source){
    this.target = target;

    target.mTvTeaAnswerVideoTitle=Utils.findRequiredViewAsType(source,R.id.tv_tea_answer_video_title,"field \'mTvTeaAnswerVideoTitle\'",TextView.class);
    target.mTvTeaAnswerVideoCrdate=Utils.findRequiredViewAsType(source,R.id.tv_tea_answer_video_crdate,"field \'mTvTeaAnswerVideoCrdate\'",TextView.class);
    // The player must be a MyVideoPlayer in the layout, or the typed lookup throws naming
    // mMvpTeaAnswerVideo.
    target.mMvpTeaAnswerVideo=Utils.findRequiredViewAsType(source,R.id.mvp_tea_answer_video,"field \'mMvpTeaAnswerVideo\'",MyVideoPlayer.class);
  }

  @CallSuper
  public void unbind(){
    T target=this.target;
    if(target==null){

      throw new IllegalStateException("Bindings already cleared.");
    }else{
      target.mTvTeaAnswerVideoTitle=null;
      target.mTvTeaAnswerVideoCrdate=null;
      target.mMvpTeaAnswerVideo=null;
      this.target=null;
      return;
    }

  }
}
