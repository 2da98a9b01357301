/*
 * Binds the five views of an attachment row into an AttachmentViewHolder and releases them later.
 * The constructor looks up each view by id in the inflated row and stores it in the holder's
 * fields. unbind sets those fields back to null and drops the target, so it may run only once per
 * binding.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class ListenerAttachmentAdapter$AttachmentViewHolder_ViewBinding<T extends ListenerAttachmentAdapter.AttachmentViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup uses ButterKnife's required form. A missing id or a view of the wrong type throws,
   * and the quoted field name goes into that error message.
   */
  @UiThread
  public ListenerAttachmentAdapter$AttachmentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvHomeworkAttachmentIndex = Utils.findRequiredViewAsType(source, R.id.tv_homework_attachment_index, "field 'mTvHomeworkAttachmentIndex'", TextView.class);
    target.mVHomeworkAttachmentDivider = Utils.findRequiredView(source, R.id.v_homework_attachment_divider, "field 'mVHomeworkAttachmentDivider'");
    target.mIvHomeworkAttachmentIcon = Utils.findRequiredViewAsType(source, R.id.iv_homework_attachment_icon, "field 'mIvHomeworkAttachmentIcon'", ImageView.class);
    target.mTvHomeworkAttachmentName = Utils.findRequiredViewAsType(source, R.id.tv_homework_attachment_name, "field 'mTvHomeworkAttachmentName'", TextView.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvHomeworkAttachmentIndex = null;
    target.mVHomeworkAttachmentDivider = null;
    target.mIvHomeworkAttachmentIcon = null;
    target.mTvHomeworkAttachmentName = null;
    target.mIvPlay = null;

    this.target = null;
  }
}
