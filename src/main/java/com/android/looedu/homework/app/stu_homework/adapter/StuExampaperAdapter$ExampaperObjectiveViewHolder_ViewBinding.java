/*
 * Wires the objective-question row holder to its views. The constructor finds each required view
 * in the inflated row by resource id and stores it in the holder's fields, cast to its declared
 * widget type. unbind clears those fields again. The two calls must come in that order, and unbind
 * may run only once per binding.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.component.MyListView;

public class StuExampaperAdapter$ExampaperObjectiveViewHolder_ViewBinding<T extends StuExampaperAdapter.ExampaperObjectiveViewHolder> implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public StuExampaperAdapter$ExampaperObjectiveViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id, so the row layout must
    // contain every id listed here; the quoted string names the field in that error.
    target.mLlExampaperObjectiveTitleContent = Utils.findRequiredViewAsType(source, R.id.ll_exampaper_objective_title_content, "field 'mLlExampaperObjectiveTitleContent'", LinearLayout.class);
    target.mTvExampaperObjectiveTitleName = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_objective_title_name, "field 'mTvExampaperObjectiveTitleName'", TextView.class);
    target.mTvExampaperObjectiveTitleResult = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_objective_title_result, "field 'mTvExampaperObjectiveTitleResult'", TextView.class);
    target.mLvExampaperObjectiveContent = Utils.findRequiredViewAsType(source, R.id.lv_exampaper_objective_content, "field 'mLvExampaperObjectiveContent'", MyListView.class);
    target.mLlBottomWidthLine = Utils.findRequiredViewAsType(source, R.id.ll_bottom_width_line, "field 'mLlBottomWidthLine'", LinearLayout.class);
    target.mSpace = Utils.findRequiredViewAsType(source, R.id.first_space, "field 'mSpace'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null holder means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlExampaperObjectiveTitleContent = null;
    target.mTvExampaperObjectiveTitleName = null;
    target.mTvExampaperObjectiveTitleResult = null;
    target.mLvExampaperObjectiveContent = null;
    target.mLlBottomWidthLine = null;
    target.mSpace = null;

    // Cleared after the holder's fields, so the check above trips on any later call.
    this.target = null;
  }
}
