/*
 * Resolves the fifteen view fields of the subjective-question holder from an inflated row and
 * clears them again. ButterKnife.bind in the holder's constructor creates this class with the
 * holder and the row view. Each lookup is by resource id and fails at once if the id is absent or,
 * for typed lookups, the view is of the wrong class. unbind reverses the assignments in the same
 * order and then releases the holder, so it is valid exactly once.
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
import com.android.looedu.homework.app.stu_homework.component.MyGridView;
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;

public class ExampaperResultAdapter$ExampaperResultSubjectiveHolder_ViewBinding<T extends ExampaperResultAdapter.ExampaperResultSubjectiveHolder> implements Unbinder {
  /**
   * The holder whose fields are written; it is null after unbind.
   */
  protected T target;

  @UiThread
  public ExampaperResultAdapter$ExampaperResultSubjectiveHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.mTvExampaperSubjectiveResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_subjective_result_title, "field 'mTvExampaperSubjectiveResultTitle'", TextView.class);
    target.mTvExampaperSubjectiveResultAnswerContent = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_subjective_result_answer_content, "field 'mTvExampaperSubjectiveResultAnswerContent'", RichTextView.class);
    // The image grid must be a MyGridView, the type the holder field declares, because getView
    // sets its column count, adapter and item click listener.
    target.mGvExampaperSubjectiveResultAnswerImg = Utils.findRequiredViewAsType(source, R.id.gv_exampaper_subjective_result_answer_img, "field 'mGvExampaperSubjectiveResultAnswerImg'", MyGridView.class);
    target.mTvExampaperSubjectiveResultAnswerScore = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_subjective_result_answer_score, "field 'mTvExampaperSubjectiveResultAnswerScore'", TextView.class);
    target.mTvExampaperSubjectiveResultAnswerShow = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_subjective_result_answer_show, "field 'mTvExampaperSubjectiveResultAnswerShow'", TextView.class);
    target.mTvExampaperSubjectiveCorrectTitle = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_subjective_correct_title, "field 'mTvExampaperSubjectiveCorrectTitle'", TextView.class);
    // The fill-in hint must be a RichTextView because getView renders HTML into it with setHtml.
    target.mFillAnswerHint = Utils.findRequiredViewAsType(source, R.id.rtv_exampaper_subjective_answer_hint, "field 'mFillAnswerHint'", RichTextView.class);
    target.mQuestionContent = Utils.findRequiredViewAsType(source, R.id.ll_exampaper_subjective_result_content, "field 'mQuestionContent'", LinearLayout.class);
    target.mSpace = Utils.findRequiredViewAsType(source, R.id.first_space, "field 'mSpace'", Space.class);
    // The divider under first_space is read as a plain View with no class check. The objective row
    // binding looks up the same two ids in its own layout.
    target.mSpaceLine = Utils.findRequiredView(source, R.id.first_space_line, "field 'mSpaceLine'");
    target.mLlScoreAndAnswer = Utils.findRequiredViewAsType(source, R.id.ll_score_answer, "field 'mLlScoreAndAnswer'", LinearLayout.class);
    target.mTvGoodAnswer = Utils.findRequiredViewAsType(source, R.id.tv_good_answer, "field 'mTvGoodAnswer'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mTvStepScore = Utils.findRequiredViewAsType(source, R.id.tv_stepScore, "field 'mTvStepScore'", TextView.class);
    target.mTvAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'mTvAccuracy'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, since the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvExampaperSubjectiveResultTitle = null;
    target.mTvExampaperSubjectiveResultAnswerContent = null;
    target.mGvExampaperSubjectiveResultAnswerImg = null;
    target.mTvExampaperSubjectiveResultAnswerScore = null;
    target.mTvExampaperSubjectiveResultAnswerShow = null;
    target.mTvExampaperSubjectiveCorrectTitle = null;
    target.mFillAnswerHint = null;
    target.mQuestionContent = null;
    target.mSpace = null;
    target.mSpaceLine = null;
    target.mLlScoreAndAnswer = null;
    target.mTvGoodAnswer = null;
    target.mTvRemark = null;
    target.mTvStepScore = null;
    target.mTvAccuracy = null;

    this.target = null;
  }
}
