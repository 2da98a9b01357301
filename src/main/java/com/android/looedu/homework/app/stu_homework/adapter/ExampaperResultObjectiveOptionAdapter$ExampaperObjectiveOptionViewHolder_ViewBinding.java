/*
 * Connects an option row's views to its holder: the constructor finds the row layout and the
 * rich-text content view by id, casts each to its declared type and stores it on the holder, and
 * unbind clears those fields so the holder no longer refers to the views. The constructor must run
 * before unbind, and unbind may run only once.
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

public class ExampaperResultObjectiveOptionAdapter$ExampaperObjectiveOptionViewHolder_ViewBinding<T extends ExampaperResultObjectiveOptionAdapter.ExampaperObjectiveOptionViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExampaperResultObjectiveOptionAdapter$ExampaperObjectiveOptionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mExampaperObjectiveResultOptionItemLayout = Utils.findRequiredViewAsType(source, R.id.exampaper_objective_result_option_item_layout, "field 'mExampaperObjectiveResultOptionItemLayout'", LinearLayout.class);
    target.mOptionContent = Utils.findRequiredViewAsType(source, R.id.option_content, "field 'mOptionContent'", RichTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mExampaperObjectiveResultOptionItemLayout = null;
    target.mOptionContent = null;

    this.target = null;
  }
}
