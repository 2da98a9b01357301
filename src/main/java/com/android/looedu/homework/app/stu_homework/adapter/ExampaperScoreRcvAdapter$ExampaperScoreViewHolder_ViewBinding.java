/*
 * Attaches the eight views of an exam score row to its holder. The constructor finds each view by
 * id, casts it to ImageView or TextView and assigns it to the matching holder field. unbind sets
 * all eight fields back to null and drops the target. The constructor must run first, and unbind
 * works only once.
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

public class ExampaperScoreRcvAdapter$ExampaperScoreViewHolder_ViewBinding<T extends ExampaperScoreRcvAdapter.ExampaperScoreViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExampaperScoreRcvAdapter$ExampaperScoreViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the field, if the row layout lacks the id or holds a view
    // of another type, so a layout mismatch shows up when the holder is built.
    target.mIvTagIcon = Utils.findRequiredViewAsType(source, R.id.iv_tag_icon, "field 'mIvTagIcon'", ImageView.class);
    target.mTvExamScoreName = Utils.findRequiredViewAsType(source, R.id.tv_exam_score_name, "field 'mTvExamScoreName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvMyScore = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'mTvMyScore'", TextView.class);
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
    target.mTvClassFullScore = Utils.findRequiredViewAsType(source, R.id.tv_class_full_score, "field 'mTvClassFullScore'", TextView.class);
    target.mTvClassMaxScore = Utils.findRequiredViewAsType(source, R.id.tv_class_max_score, "field 'mTvClassMaxScore'", TextView.class);
    target.mTvClassAvgScore = Utils.findRequiredViewAsType(source, R.id.tv_class_avg_score, "field 'mTvClassAvgScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvTagIcon = null;
    target.mTvExamScoreName = null;
    target.mTvDate = null;
    target.mTvMyScore = null;
    target.mTvRank = null;
    target.mTvClassFullScore = null;
    target.mTvClassMaxScore = null;
    target.mTvClassAvgScore = null;

    this.target = null;
  }
}
