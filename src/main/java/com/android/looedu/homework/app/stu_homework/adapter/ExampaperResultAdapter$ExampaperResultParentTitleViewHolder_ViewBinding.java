/*
 * Fills the three view fields of the parent-title holder (chapter text, divider and rich-text
 * title) from a row view, and clears them in unbind. The constructor runs from ButterKnife.bind in
 * the holder's constructor. unbind may be called once; after that target is null and any further
 * call throws IllegalStateException.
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

public class ExampaperResultAdapter$ExampaperResultParentTitleViewHolder_ViewBinding<T extends ExampaperResultAdapter.ExampaperResultParentTitleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExampaperResultAdapter$ExampaperResultParentTitleViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.mTvParentTitleChapter = Utils.findRequiredViewAsType(source, R.id.tv_parent_title_chapter, "field 'mTvParentTitleChapter'", TextView.class);
    // The divider is looked up as a plain View, so any view class under this id is accepted.
    target.mParentTitleDivider = Utils.findRequiredView(source, R.id.parent_title_divider, "field 'mParentTitleDivider'");
    target.mRtvParentTitleQiantao = Utils.findRequiredViewAsType(source, R.id.rtv_parent_title_qiantao, "field 'mRtvParentTitleQiantao'", RichTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvParentTitleChapter = null;
    target.mParentTitleDivider = null;
    target.mRtvParentTitleQiantao = null;

    this.target = null;
  }
}
