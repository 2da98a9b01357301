/*
 * Fills the parent-title row holder with its chapter text, divider and rich-text views, found by
 * id in the inflated row. unbind sets those three fields and the stored holder back to null, and
 * throws if run a second time.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;

public class StuExampaperAdapter$ExampaperParentTitleViewHolder_ViewBinding<T extends StuExampaperAdapter.ExampaperParentTitleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StuExampaperAdapter$ExampaperParentTitleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvParentTitleChapter = Utils.findRequiredViewAsType(source, R.id.tv_parent_title_chapter, "field 'mTvParentTitleChapter'", TextView.class);
    // The divider is looked up as a plain View, so unlike the two text fields it gets no
    // widget-type check.
    target.mParentTitleDivider = Utils.findRequiredView(source, R.id.parent_title_divider, "field 'mParentTitleDivider'");
    target.mRtvParentTitleQiantao = Utils.findRequiredViewAsType(source, R.id.rtv_parent_title_qiantao, "field 'mRtvParentTitleQiantao'", RichTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvParentTitleChapter = null;
    target.mParentTitleDivider = null;
    target.mRtvParentTitleQiantao = null;

    this.target = null;
  }
}
