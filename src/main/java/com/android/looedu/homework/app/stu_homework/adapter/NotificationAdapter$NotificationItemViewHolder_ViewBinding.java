/*
 * Wires the notification row's views into a NotificationItemViewHolder and later releases them.
 * The constructor looks up eleven views under the row's root view and assigns them to the holder's
 * package-visible fields. unbind clears the same fields and then drops the holder reference. The
 * constructor must run first, and unbind may succeed only once.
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
import com.android.looedu.homework_lib.widget.CircleImageView;

public class NotificationAdapter$NotificationItemViewHolder_ViewBinding<T extends NotificationAdapter.NotificationItemViewHolder> implements Unbinder {
  /**
   * This is the holder being filled. The constructor sets it and unbind nulls it, which is how a
   * second unbind is detected.
   */
  protected T target;

  @UiThread
  public NotificationAdapter$NotificationItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or if the view is not of the given
    // class, and the quoted text names the field in that error. Types must agree with the holder's
    // field declarations; for example, civ_publisher_header must be a CircleImageView.
    target.mCivPublisherHeader = Utils.findRequiredViewAsType(source, R.id.civ_publisher_header, "field 'mCivPublisherHeader'", CircleImageView.class);
    target.mTvPublisherName = Utils.findRequiredViewAsType(source, R.id.tv_publisher_name, "field 'mTvPublisherName'", TextView.class);
    target.mTvPublisherDate = Utils.findRequiredViewAsType(source, R.id.tv_publisher_date, "field 'mTvPublisherDate'", TextView.class);
    target.mTvNotificationTitle = Utils.findRequiredViewAsType(source, R.id.tv_notification_title, "field 'mTvNotificationTitle'", TextView.class);
    target.mIvNotificationReadcountImg = Utils.findRequiredViewAsType(source, R.id.iv_notification_readcount_img, "field 'mIvNotificationReadcountImg'", ImageView.class);
    target.mTvNotificationReadcountTxt = Utils.findRequiredViewAsType(source, R.id.tv_notification_readcount_txt, "field 'mTvNotificationReadcountTxt'", TextView.class);
    target.mLlNotificationReadcount = Utils.findRequiredViewAsType(source, R.id.ll_notification_readcount, "field 'mLlNotificationReadcount'", LinearLayout.class);
    target.mIvNotificationCollectionImg = Utils.findRequiredViewAsType(source, R.id.iv_notification_collection_img, "field 'mIvNotificationCollectionImg'", ImageView.class);
    target.mTvNotificationCollectionTxt = Utils.findRequiredViewAsType(source, R.id.tv_notification_collection_txt, "field 'mTvNotificationCollectionTxt'", TextView.class);
    target.mLlNotificationCollection = Utils.findRequiredViewAsType(source, R.id.ll_notification_collection, "field 'mLlNotificationCollection'", LinearLayout.class);
    target.mLlNotificationItemLayout = Utils.findRequiredViewAsType(source, R.id.ll_notification_item_layout, "field 'mLlNotificationItemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field leaves the holder with no references to the row's views.
    target.mCivPublisherHeader = null;
    target.mTvPublisherName = null;
    target.mTvPublisherDate = null;
    target.mTvNotificationTitle = null;
    target.mIvNotificationReadcountImg = null;
    target.mTvNotificationReadcountTxt = null;
    target.mLlNotificationReadcount = null;
    target.mIvNotificationCollectionImg = null;
    target.mTvNotificationCollectionTxt = null;
    target.mLlNotificationCollection = null;
    target.mLlNotificationItemLayout = null;

    this.target = null;
  }
}
