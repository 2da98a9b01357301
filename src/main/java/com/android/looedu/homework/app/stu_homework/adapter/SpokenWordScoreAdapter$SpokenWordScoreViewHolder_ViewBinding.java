/*
 * Binds the three views of a spoken-word score row to a view holder's fields and clears them
 * again. The constructor finds each view by id inside the inflated row and casts it to the field's
 * type. unbind nulls the same fields and the stored target, so a second unbind call throws.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.component.RectSpeakScoreView;

public class SpokenWordScoreAdapter$SpokenWordScoreViewHolder_ViewBinding<T extends SpokenWordScoreAdapter.SpokenWordScoreViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SpokenWordScoreAdapter$SpokenWordScoreViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from the row or the view has another
    // type; the quoted field name goes into that message.
    target.mTvScoreLevel = Utils.findRequiredViewAsType(source, R.id.tv_score_level, "field 'mTvScoreLevel'", TextView.class);
    target.mRssWordScore = Utils.findRequiredViewAsType(source, R.id.rss_word_score, "field 'mRssWordScore'", RectSpeakScoreView.class);
    target.mTvWordPhonetic = Utils.findRequiredViewAsType(source, R.id.tv_word_phonetic, "field 'mTvWordPhonetic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvScoreLevel = null;
    target.mRssWordScore = null;
    target.mTvWordPhonetic = null;

    this.target = null;
  }
}
