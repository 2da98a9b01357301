/*
 * Binds the two views of an option row into its holder. The constructor looks up the row layout
 * and the rich-text option view by id in the inflated row and assigns them. unbind nulls both
 * fields and the target.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;

public class NewExampaperOptionAdapter$ExampaperObjectiveOptionViewHolder_ViewBinding<T extends NewExampaperOptionAdapter.ExampaperObjectiveOptionViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewExampaperOptionAdapter$ExampaperObjectiveOptionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mExampaperObjectiveResultOptionItemLayout = Utils.findRequiredViewAsType(source, R.id.exampaper_objective_result_option_item_layout, "field 'mExampaperObjectiveResultOptionItemLayout'", LinearLayout.class);
    target.mOptionContent = Utils.findRequiredViewAsType(source, R.id.option_content, "field 'mOptionContent'", RichTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so any further unbind throws
    // IllegalStateException rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mExampaperObjectiveResultOptionItemLayout = null;
    target.mOptionContent = null;

    this.target = null;
  }
}
