/*
 * Binds the five views of one grid cell's holder by resource id, and later clears them. Each
 * lookup goes through Utils.findRequiredViewAsType, which fails at bind time if the id is absent
 * or the view has another type. The instance keeps the holder as its target, so unbind can null
 * the same fields, and a second unbind throws.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class ExampaperSubjectiveItemAdapter$ExampaperSubjectiveItemHolder_ViewBinding<T extends ExampaperSubjectiveItemAdapter.ExampaperSubjectiveItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExampaperSubjectiveItemAdapter$ExampaperSubjectiveItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // These ids are the same ones declared by the holder's BindView annotations, and each field
    // gets the view cast to its declared type.
    target.mIvExampaperSubjectiveAnswerItemAnswer = Utils.findRequiredViewAsType(source, R.id.iv_exampaper_subjective_answer_item_answer, "field 'mIvExampaperSubjectiveAnswerItemAnswer'", ImageView.class);
    target.mIvExampaperSubjectiveAnswerItemDelete = Utils.findRequiredViewAsType(source, R.id.iv_exampaper_subjective_answer_item_delete, "field 'mIvExampaperSubjectiveAnswerItemDelete'", ImageView.class);
    target.mIvExampaperToFront = Utils.findRequiredViewAsType(source, R.id.iv_exampaper_to_front, "field 'mIvExampaperToFront'", ImageView.class);
    target.mIvExampaperToBehind = Utils.findRequiredViewAsType(source, R.id.iv_exampaper_to_behind, "field 'mIvExampaperToBehind'", ImageView.class);
    target.mLlExampaperChangePosition = Utils.findRequiredViewAsType(source, R.id.ll_exampaper_change_position, "field 'mLlExampaperChangePosition'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvExampaperSubjectiveAnswerItemAnswer = null;
    target.mIvExampaperSubjectiveAnswerItemDelete = null;
    target.mIvExampaperToFront = null;
    target.mIvExampaperToBehind = null;
    target.mLlExampaperChangePosition = null;

    this.target = null;
  }
}
