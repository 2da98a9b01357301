/*
 * Attaches the title text, answer grid and right-answer text of a subjective answer row to its
 * holder. The constructor finds each view by id and type and assigns it, and unbind clears the
 * three fields and the target. unbind throws if it runs a second time.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.component.MyGridView;

public class ExampaperSubjectiveAdapter$ExampaperSubjectiveHolder_ViewBinding<T extends ExampaperSubjectiveAdapter.ExampaperSubjectiveHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExampaperSubjectiveAdapter$ExampaperSubjectiveHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here, with the field name in the message.
    target.mTvExampaperSubjectiveAnswerItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_subjective_answer_item_title, "field 'mTvExampaperSubjectiveAnswerItemTitle'", TextView.class);
    target.mGvExampaperSubjectiveAnswerItemContent = Utils.findRequiredViewAsType(source, R.id.gv_exampaper_subjective_answer_item_content, "field 'mGvExampaperSubjectiveAnswerItemContent'", MyGridView.class);
    target.mTvExampaperSubjectiveAnswerItemRightAnswer = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_subjective_answer_item_right_answer, "field 'mTvExampaperSubjectiveAnswerItemRightAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvExampaperSubjectiveAnswerItemTitle = null;
    target.mGvExampaperSubjectiveAnswerItemContent = null;
    target.mTvExampaperSubjectiveAnswerItemRightAnswer = null;

    // Clearing target last is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
