/*
 * Binds the eight views of a micro-video card into a MicroVideoShowHolder and clears them again.
 * The constructor finds each view by id in the inflated card, casts it to the holder field's type
 * and keeps the holder as target. unbind nulls every field and the target, so a second call throws
 * instead of passing.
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

public class MicroVideoShowAdapter$MicroVideoShowHolder_ViewBinding<T extends MicroVideoShowAdapter.MicroVideoShowHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup uses the required form: a missing id or a view of another type throws, with the
   * quoted field name in the message.
   */
  @UiThread
  public MicroVideoShowAdapter$MicroVideoShowHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvSurface = Utils.findRequiredViewAsType(source, R.id.iv_surface, "field 'mIvSurface'", ImageView.class);
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPublishDesc = Utils.findRequiredViewAsType(source, R.id.tv_publish_desc, "field 'mTvPublishDesc'", TextView.class);
    target.mTvPlayTimes = Utils.findRequiredViewAsType(source, R.id.tv_play_times, "field 'mTvPlayTimes'", TextView.class);
    target.mTvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'mTvCollection'", TextView.class);
    target.mLlLikeContainer = Utils.findRequiredViewAsType(source, R.id.ll_like_container, "field 'mLlLikeContainer'", LinearLayout.class);
    target.mLlSurface = Utils.findRequiredViewAsType(source, R.id.id_ll_surface, "field 'mLlSurface'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this one, as the CallSuper annotation requires, or
   * the holder's fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvSurface = null;
    target.mIvLike = null;
    target.mTvTitle = null;
    target.mTvPublishDesc = null;
    target.mTvPlayTimes = null;
    target.mTvCollection = null;
    target.mLlLikeContainer = null;
    target.mLlSurface = null;

    this.target = null;
  }
}
