/*
 * Binds the views of a MicroVideoActivity layout to that activity's fields and wires six of them
 * to its onClick method, using ButterKnife helpers. The constructor runs on the UI thread once the
 * activity's view hierarchy exists. It looks up every view under the given source view, stores
 * each one on the target, and keeps its own reference to each clickable view. unbind reverses
 * this: it clears every field on the target, detaches the click listeners through the kept
 * references, and drops the target, so a second call fails.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class MicroVideoActivity_ViewBinding<T extends MicroVideoActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener installed on this view; the other five view
   * fields below serve the same purpose for the other clickable views.
   */
  private View view2131755243;

  private View view2131755299;

  private View view2131755300;

  private View view2131755314;

  private View view2131755315;

  private View view2131755317;

  @UiThread
  public MicroVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // For clickable views the lookup and the cast are separate steps, so the same View reference
    // can be kept in a holder field and given a listener.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131755243 = view;
    // The debouncing listener ignores a click that arrives before the previous one's reset has run
    // on the main thread, so a quick double tap reaches onClick once. The anonymous class captures
    // target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same onClick and passes itself, so the activity can
        // tell the views apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_public_video, "field 'mTvPublicVideo' and method 'onClick'");
    target.mTvPublicVideo = Utils.castView(view, R.id.tv_public_video, "field 'mTvPublicVideo'", TextView.class);
    view2131755299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_school_video, "field 'mTvSchoolVideo' and method 'onClick'");
    target.mTvSchoolVideo = Utils.castView(view, R.id.tv_school_video, "field 'mTvSchoolVideo'", TextView.class);
    view2131755300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling need no holder field, so the lookup and the cast are done in
    // one call.
    target.mVpHotVideo = Utils.findRequiredViewAsType(source, R.id.vp_hot_video, "field 'mVpHotVideo'", ViewPager.class);
    target.mTvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'mTvVideoTitle'", TextView.class);
    target.mTvVideoPublishMsg = Utils.findRequiredViewAsType(source, R.id.tv_video_publish_msg, "field 'mTvVideoPublishMsg'", TextView.class);
    target.mTvVideoPlayTimes = Utils.findRequiredViewAsType(source, R.id.tv_video_play_times, "field 'mTvVideoPlayTimes'", TextView.class);
    target.mIvVideoLike = Utils.findRequiredViewAsType(source, R.id.iv_video_like, "field 'mIvVideoLike'", ImageView.class);
    target.mTvVideoLike = Utils.findRequiredViewAsType(source, R.id.tv_video_like, "field 'mTvVideoLike'", TextView.class);
    target.mIvDot1 = Utils.findRequiredViewAsType(source, R.id.iv_dot1, "field 'mIvDot1'", ImageView.class);
    target.mIvDot2 = Utils.findRequiredViewAsType(source, R.id.iv_dot2, "field 'mIvDot2'", ImageView.class);
    target.mIvDot3 = Utils.findRequiredViewAsType(source, R.id.iv_dot3, "field 'mIvDot3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_hot_video_more, "field 'mTvHotVideoMore' and method 'onClick'");
    target.mTvHotVideoMore = Utils.castView(view, R.id.tv_hot_video_more, "field 'mTvHotVideoMore'", TextView.class);
    view2131755314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlBannerDesc = Utils.findRequiredViewAsType(source, R.id.ll_banner_desc, "field 'mLlBannerDesc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_new_video_more, "field 'mTvNewVideoMore' and method 'onClick'");
    target.mTvNewVideoMore = Utils.castView(view, R.id.tv_new_video_more, "field 'mTvNewVideoMore'", TextView.class);
    view2131755315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRclNewVideo = Utils.findRequiredViewAsType(source, R.id.rcl_new_video, "field 'mRclNewVideo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_recommend_video_more, "field 'mTvRecommendVideoMore' and method 'onClick'");
    target.mTvRecommendVideoMore = Utils.castView(view, R.id.tv_recommend_video_more, "field 'mTvRecommendVideoMore'", TextView.class);
    view2131755317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRclRecommendVideo = Utils.findRequiredViewAsType(source, R.id.rcl_recommend_video, "field 'mRclRecommendVideo'", RecyclerView.class);
    target.mIvDot4 = Utils.findRequiredViewAsType(source, R.id.iv_dot4, "field 'mIvDot4'", ImageView.class);
    target.mIvDot5 = Utils.findRequiredViewAsType(source, R.id.iv_dot5, "field 'mIvDot5'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mLlVideoContent = Utils.findRequiredViewAsType(source, R.id.ll_micro_video_content, "field 'mLlVideoContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; throwing here is the only guard against a second
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the view hierarchy be collected while the activity object lives on,
    // and later uses of these fields see null rather than a detached view.
    target.mIdBackImg = null;
    target.mTvPublicVideo = null;
    target.mTvSchoolVideo = null;
    target.mVpHotVideo = null;
    target.mTvVideoTitle = null;
    target.mTvVideoPublishMsg = null;
    target.mTvVideoPlayTimes = null;
    target.mIvVideoLike = null;
    target.mTvVideoLike = null;
    target.mIvDot1 = null;
    target.mIvDot2 = null;
    target.mIvDot3 = null;
    target.mTvHotVideoMore = null;
    target.mLlBannerDesc = null;
    target.mTvNewVideoMore = null;
    target.mRclNewVideo = null;
    target.mTvRecommendVideoMore = null;
    target.mRclRecommendVideo = null;
    target.mIvDot4 = null;
    target.mIvDot5 = null;
    target.mTvEmpty = null;
    target.mLlVideoContent = null;

    // Removing the listeners drops the anonymous listeners from views that may outlive this
    // binding; each of those listeners holds the target activity.
    view2131755243.setOnClickListener(null);
    view2131755243 = null;
    view2131755299.setOnClickListener(null);
    view2131755299 = null;
    view2131755300.setOnClickListener(null);
    view2131755300 = null;
    view2131755314.setOnClickListener(null);
    view2131755314 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
    view2131755317.setOnClickListener(null);
    view2131755317 = null;

    // Clearing target last arms the check above for any further call.
    this.target = null;
  }
}
