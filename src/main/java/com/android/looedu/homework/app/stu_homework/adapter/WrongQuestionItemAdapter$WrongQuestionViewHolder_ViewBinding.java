/*
 * Looks up the twelve view fields of a WrongQuestionItemAdapter.WrongQuestionViewHolder by id in
 * an inflated wrong-question item, assigns them, and nulls them all on unbind. Each lookup fails
 * if the id is missing from the layout or the view has a different type, so the layout and the
 * holder's field types must stay in step.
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

public class WrongQuestionItemAdapter$WrongQuestionViewHolder_ViewBinding<T extends WrongQuestionItemAdapter.WrongQuestionViewHolder> implements
    Unbinder {
  protected T target;

  @UiThread
  public WrongQuestionItemAdapter$WrongQuestionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each description string names its target field, so a failed lookup reports which field could
    // not be bound.
    target.mIvTagIcon = Utils.findRequiredViewAsType(source, R.id.iv_tag_icon, "field 'mIvTagIcon'", ImageView.class);
    target.mTvWeekNum = Utils.findRequiredViewAsType(source, R.id.tv_week_num, "field 'mTvWeekNum'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mTvRankChange = Utils.findRequiredViewAsType(source, R.id.tv_rank_change, "field 'mTvRankChange'", TextView.class);
    target.mTvHomeworkCount = Utils.findRequiredViewAsType(source, R.id.tv_homework_count, "field 'mTvHomeworkCount'", TextView.class);
    target.mTvHomeworkCountDesc = Utils.findRequiredViewAsType(source, R.id.tv_homework_count_desc, "field 'mTvHomeworkCountDesc'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mLlRankContent = Utils.findRequiredViewAsType(source, R.id.ll_rank_content, "field 'mLlRankContent'", LinearLayout.class);
    target.mLlArrwoContent = Utils.findRequiredViewAsType(source, R.id.ll_arrow_content, "field 'mLlArrwoContent'", LinearLayout.class);
    target.mTvNoRank = Utils.findRequiredViewAsType(source, R.id.tv_no_rank, "field 'mTvNoRank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works only once; after it target is null, and a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvTagIcon = null;
    target.mTvWeekNum = null;
    target.mTvTime = null;
    target.mTvRank = null;
    target.mIvArrow = null;
    target.mTvRankChange = null;
    target.mTvHomeworkCount = null;
    target.mTvHomeworkCountDesc = null;
    target.mLlContent = null;
    target.mLlRankContent = null;
    target.mLlArrwoContent = null;
    target.mTvNoRank = null;

    // Dropping target last means the binding keeps no reference to the holder or its views.
    this.target = null;
  }
}
