/*
 * Fills the objective-question holder's view fields from an inflated row and clears them again.
 * ButterKnife.bind, called in the holder's constructor, creates this class with the holder and the
 * row view. The constructor resolves each field by resource id, and unbind nulls the same fields
 * and then releases the holder. Bind once per holder: after unbind the object cannot be used
 * again.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.component.MyListView;
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;

public class ExampaperResultAdapter$ExampaperResultObjectiveHolder_ViewBinding<T extends ExampaperResultAdapter.ExampaperResultObjectiveHolder> implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  @UiThread
  public ExampaperResultAdapter$ExampaperResultObjectiveHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row or the view is not of the
    // given class, and the quoted field text goes into that error. A layout change that removes or
    // retypes any of these views therefore fails here, when the holder is created, rather than
    // later in getView.
    target.mTvExampaperObjectiveResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_objective_result_title, "field 'mTvExampaperObjectiveResultTitle'", TextView.class);
    target.mTvExampaperObjectiveResultAnswerContent = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_objective_result_answer_content, "field 'mTvExampaperObjectiveResultAnswerContent'", RichTextView.class);
    target.mTvExampaperObjectiveResultAnswerMine = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_objective_result_answer_mine, "field 'mTvExampaperObjectiveResultAnswerMine'", TextView.class);
    target.mIvExampaperObjectiveResultAnswerResult = Utils.findRequiredViewAsType(source, R.id.iv_exampaper_objective_result_answer_result, "field 'mIvExampaperObjectiveResultAnswerResult'", ImageView.class);
    target.mTvExampaperObjectiveResultAnswerRight = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_objective_result_answer_right, "field 'mTvExampaperObjectiveResultAnswerRight'", TextView.class);
    target.mTvExampaperObjectiveCorrectTitle = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_objective_correct_title, "field 'mTvExampaperObjectiveCorrectTitle'", TextView.class);
    target.mSpace = Utils.findRequiredViewAsType(source, R.id.first_space, "field 'mSpace'", Space.class);
    // mSpaceLine is looked up as a plain View, so only its presence is checked, not its class.
    target.mSpaceLine = Utils.findRequiredView(source, R.id.first_space_line, "field 'mSpaceLine'");
    target.mLvChoiceResultOptions = Utils.findRequiredViewAsType(source, R.id.lv_choice_result_options, "field 'mLvChoiceResultOptions'", MyListView.class);
    target.mTvAnswerAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_objective_result_answer_accuracy, "field 'mTvAnswerAccuracy'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvExampaperObjectiveResultTitle = null;
    target.mTvExampaperObjectiveResultAnswerContent = null;
    target.mTvExampaperObjectiveResultAnswerMine = null;
    target.mIvExampaperObjectiveResultAnswerResult = null;
    target.mTvExampaperObjectiveResultAnswerRight = null;
    target.mTvExampaperObjectiveCorrectTitle = null;
    target.mSpace = null;
    target.mSpaceLine = null;
    target.mLvChoiceResultOptions = null;
    target.mTvAnswerAccuracy = null;

    this.target = null;
  }
}
