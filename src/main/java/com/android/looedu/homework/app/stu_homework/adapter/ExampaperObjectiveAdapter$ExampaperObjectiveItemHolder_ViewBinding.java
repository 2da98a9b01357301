/*
 * Connects each view field of an adapter's item holder to its view in an inflated item row, and
 * later releases those links. The constructor looks up seventeen views by id inside the given row
 * and assigns each to the matching holder field, cast to that field's widget type. unbind sets the
 * same fields back to null and drops the holder, so it can succeed only once for each binding.
 * Binding is expected on the UI thread.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class ExampaperObjectiveAdapter$ExampaperObjectiveItemHolder_ViewBinding<T extends ExampaperObjectiveAdapter.ExampaperObjectiveItemHolder> implements Unbinder {
  /**
   * Holder whose fields are filled; kept so unbind can clear them, and set to null once the
   * bindings are cleared.
   */
  protected T target;

  /**
   * Looks up each view by id in source only, not in the whole window. If a required view is
   * missing or has another type, the lookup fails, and the quoted field name identifies which
   * holder field could not be bound.
   */
  @UiThread
  public ExampaperObjectiveAdapter$ExampaperObjectiveItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvExampaperObjectiveAnswerItemNum = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_objective_answer_item_num, "field 'mTvExampaperObjectiveAnswerItemNum'", TextView.class);
    target.mTvChoice0 = Utils.findRequiredViewAsType(source, R.id.tv_choice_0, "field 'mTvChoice0'", CheckedTextView.class);
    target.mTvChoice1 = Utils.findRequiredViewAsType(source, R.id.tv_choice_1, "field 'mTvChoice1'", CheckedTextView.class);
    target.mTvChoice2 = Utils.findRequiredViewAsType(source, R.id.tv_choice_2, "field 'mTvChoice2'", CheckedTextView.class);
    target.mTvChoice3 = Utils.findRequiredViewAsType(source, R.id.tv_choice_3, "field 'mTvChoice3'", CheckedTextView.class);
    target.mTvChoice4 = Utils.findRequiredViewAsType(source, R.id.tv_choice_4, "field 'mTvChoice4'", CheckedTextView.class);
    target.mLlExampaperObjectiveAnswerItemChoiceLine1 = Utils.findRequiredViewAsType(source, R.id.ll_exampaper_objective_answer_item_choice_line1, "field 'mLlExampaperObjectiveAnswerItemChoiceLine1'", LinearLayout.class);
    target.mTvChoice5 = Utils.findRequiredViewAsType(source, R.id.tv_choice_5, "field 'mTvChoice5'", CheckedTextView.class);
    target.mTvChoice6 = Utils.findRequiredViewAsType(source, R.id.tv_choice_6, "field 'mTvChoice6'", CheckedTextView.class);
    target.mTvChoice7 = Utils.findRequiredViewAsType(source, R.id.tv_choice_7, "field 'mTvChoice7'", CheckedTextView.class);
    target.mTvChoice8 = Utils.findRequiredViewAsType(source, R.id.tv_choice_8, "field 'mTvChoice8'", CheckedTextView.class);
    target.mTvChoice9 = Utils.findRequiredViewAsType(source, R.id.tv_choice_9, "field 'mTvChoice9'", CheckedTextView.class);
    target.mLlExampaperObjectiveAnswerItemChoiceLine2 = Utils.findRequiredViewAsType(source, R.id.ll_exampaper_objective_answer_item_choice_line2, "field 'mLlExampaperObjectiveAnswerItemChoiceLine2'", LinearLayout.class);
    target.mIvExampaperObjectiveAnswerItemResultImg = Utils.findRequiredViewAsType(source, R.id.iv_exampaper_objective_answer_item_result_img, "field 'mIvExampaperObjectiveAnswerItemResultImg'", ImageView.class);
    target.mTvExampaperObjectiveAnswerItemResultRight = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_objective_answer_item_result_right, "field 'mTvExampaperObjectiveAnswerItemResultRight'", TextView.class);
    target.mLlExampaperObjectiveAnswerItemResult = Utils.findRequiredViewAsType(source, R.id.ll_exampaper_objective_answer_item_result, "field 'mLlExampaperObjectiveAnswerItemResult'", LinearLayout.class);
    target.mLlExampaperObjectiveAnswerItemLayout = Utils.findRequiredViewAsType(source, R.id.ll_exampaper_objective_answer_item_layout, "field 'mLlExampaperObjectiveAnswerItemLayout'", LinearLayout.class);
  }

  /**
   * Overriding subclasses must call this method, because it is the part that clears the fields of
   * this class.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds target already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvExampaperObjectiveAnswerItemNum = null;
    target.mTvChoice0 = null;
    target.mTvChoice1 = null;
    target.mTvChoice2 = null;
    target.mTvChoice3 = null;
    target.mTvChoice4 = null;
    target.mLlExampaperObjectiveAnswerItemChoiceLine1 = null;
    target.mTvChoice5 = null;
    target.mTvChoice6 = null;
    target.mTvChoice7 = null;
    target.mTvChoice8 = null;
    target.mTvChoice9 = null;
    target.mLlExampaperObjectiveAnswerItemChoiceLine2 = null;
    target.mIvExampaperObjectiveAnswerItemResultImg = null;
    target.mTvExampaperObjectiveAnswerItemResultRight = null;
    target.mLlExampaperObjectiveAnswerItemResult = null;
    target.mLlExampaperObjectiveAnswerItemLayout = null;

    // Dropping the holder last lets the guard above detect later calls.
    this.target = null;
  }
}
