/*
 * Binds the subjective-question row holder to its views. The constructor looks up seven views by
 * id in the inflated row, checks each against its widget type and stores it in the holder. unbind
 * nulls every field and then the stored holder. A missing id fails at construction, and a second
 * unbind fails because the stored holder is already null.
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

public class StuExampaperAdapter$ExampaperSubjectiveViewHolder_ViewBinding<T extends StuExampaperAdapter.ExampaperSubjectiveViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StuExampaperAdapter$ExampaperSubjectiveViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id, so the subjective row layout must define all of
    // these, including id_all_content, which the objective binding does not look up.
    target.mLlExampaperSubjectiveTitleContent = Utils.findRequiredViewAsType(source, R.id.ll_exampaper_subjective_title_content, "field 'mLlExampaperSubjectiveTitleContent'", LinearLayout.class);
    target.mTvExampaperSubjectiveTitleName = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_subjective_title_name, "field 'mTvExampaperSubjectiveTitleName'", TextView.class);
    target.mTvExampaperSubjectiveTitleResult = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_subjective_title_result, "field 'mTvExampaperSubjectiveTitleResult'", TextView.class);
    target.mLvExampaperSubjectiveContent = Utils.findRequiredViewAsType(source, R.id.lv_exampaper_subjective_content, "field 'mLvExampaperSubjectiveContent'", MyListView.class);
    target.mLlBottomWidthLine = Utils.findRequiredViewAsType(source, R.id.ll_bottom_width_line, "field 'mLlBottomWidthLine'", LinearLayout.class);
    target.mAllContent = Utils.findRequiredViewAsType(source, R.id.id_all_content, "field 'mAllContent'", LinearLayout.class);
    target.mSpace = Utils.findRequiredViewAsType(source, R.id.first_space, "field 'mSpace'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null holder means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlExampaperSubjectiveTitleContent = null;
    target.mTvExampaperSubjectiveTitleName = null;
    target.mTvExampaperSubjectiveTitleResult = null;
    target.mLvExampaperSubjectiveContent = null;
    target.mLlBottomWidthLine = null;
    target.mAllContent = null;
    target.mSpace = null;

    // Cleared last, after the holder's fields, so the check above trips on any later call.
    this.target = null;
  }
}
