/*
 * Binds the views of a micro-video play screen into a MicroVideoPlayActivity and later releases
 * them. The constructor looks up each required view under the source root, casts it to the field's
 * type and assigns it to the target. The back image, the like container and the collection
 * container also get click listeners that forward to the target's onClick. Those three views are
 * kept in fields of this object so unbind can detach their listeners. unbind may succeed only once
 * after construction; a second call throws IllegalStateException because target is already null.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class MicroVideoPlayActivity_ViewBinding<T extends MicroVideoPlayActivity> implements Unbinder {
  /**
   * Held from construction until unbind; a null value is how unbind detects that the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the back image's click listener; the other two view fields
   * serve the same purpose for the like and collection containers.
   */
  private View view2131755243;

  private View view2131755330;

  private View view2131755333;

  @UiThread
  public MicroVideoPlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws when the id is absent, and the quoted text names the
    // field and method in that error; the same view is then cast separately so it can also take a
    // listener.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131755243 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one step and throws if the view is missing or of
    // another type.
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvUploadTime = Utils.findRequiredViewAsType(source, R.id.tv_upload_time, "field 'mTvUploadTime'", TextView.class);
    target.mTvPlayTimes = Utils.findRequiredViewAsType(source, R.id.tv_play_times, "field 'mTvPlayTimes'", TextView.class);
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLikeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_like_container, "field 'mLlLikeContainer' and method 'onClick'");
    target.mLlLikeContainer = Utils.castView(view, R.id.ll_like_container, "field 'mLlLikeContainer'", LinearLayout.class);
    view2131755330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'mIvCollection'", ImageView.class);
    target.mTvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'mTvCollection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collection_container, "field 'mLlCollectionContainer' and method 'onClick'");
    target.mLlCollectionContainer = Utils.castView(view, R.id.ll_collection_container, "field 'mLlCollectionContainer'", LinearLayout.class);
    view2131755333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mLlDetailContent = Utils.findRequiredViewAsType(source, R.id.ll_detail_content, "field 'mLlDetailContent'", LinearLayout.class);
    // The layout must hold a JCVideoPlayerStandard under this id or the cast fails here and the
    // binding is never completed.
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.jc_video_player, "field 'mVideo'", JCVideoPlayerStandard.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play_video, "field 'mIvPlay'", ImageView.class);
    target.mTvSubjectVersion = Utils.findRequiredViewAsType(source, R.id.tv_subject_version, "field 'mTvSubjectVersion'", TextView.class);
    target.mTvGradeTerm = Utils.findRequiredViewAsType(source, R.id.tv_grade_term, "field 'mTvGradeTerm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice reaches here with a null target and fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mTvTitle = null;
    target.mTvUploadTime = null;
    target.mTvPlayTimes = null;
    target.mIvLike = null;
    target.mTvLikeCount = null;
    target.mLlLikeContainer = null;
    target.mIvCollection = null;
    target.mTvCollection = null;
    target.mLlCollectionContainer = null;
    target.mTvContent = null;
    target.mTvEmpty = null;
    target.mLlDetailContent = null;
    target.mVideo = null;
    target.mIvPlay = null;
    target.mTvSubjectVersion = null;
    target.mTvGradeTerm = null;

    // Listeners are detached before the references are dropped, so the views can no longer call
    // back into the activity after unbinding.
    view2131755243.setOnClickListener(null);
    view2131755243 = null;
    view2131755330.setOnClickListener(null);
    view2131755330 = null;
    view2131755333.setOnClickListener(null);
    view2131755333 = null;

    // Clearing target last marks this binding as spent for the guard above.
    this.target = null;
  }
}
