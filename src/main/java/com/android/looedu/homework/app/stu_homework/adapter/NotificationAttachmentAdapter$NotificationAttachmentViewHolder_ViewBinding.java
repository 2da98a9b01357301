/*
 * Wires the attachment row's four views into a NotificationAttachmentViewHolder and releases them
 * again. The constructor must run before unbind, which clears the same fields and then the target.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class NotificationAttachmentAdapter$NotificationAttachmentViewHolder_ViewBinding<T extends NotificationAttachmentAdapter.NotificationAttachmentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NotificationAttachmentAdapter$NotificationAttachmentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or if the view has a different class,
    // and the quoted field name appears in that error.
    target.mLlNotificationAttachmentLayout = Utils.findRequiredViewAsType(source, R.id.ll_notification_attachment_layout, "field 'mLlNotificationAttachmentLayout'", LinearLayout.class);
    target.mIvNotificationAttachmentIcon = Utils.findRequiredViewAsType(source, R.id.iv_notification_attachment_icon, "field 'mIvNotificationAttachmentIcon'", ImageView.class);
    target.mTvNotificationAttachmentName = Utils.findRequiredViewAsType(source, R.id.tv_notification_attachment_name, "field 'mTvNotificationAttachmentName'", TextView.class);
    target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlNotificationAttachmentLayout = null;
    target.mIvNotificationAttachmentIcon = null;
    target.mTvNotificationAttachmentName = null;
    target.mTvIndex = null;

    this.target = null;
  }
}
