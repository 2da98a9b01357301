/*
 * Binds the notification list screen's views to the activity's fields and wires its two clickable
 * views to onViewClick, then reverses all of that on unbind. The constructor must run after the
 * layout is inflated, because each lookup in source is required and fails if the id is absent.
 * Only the two clickable views are kept in fields, because unbind needs them to remove their
 * listeners after the target's fields are nulled.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class NotificationActivity_ViewBinding<T extends NotificationActivity> implements Unbinder {
  protected T target;

  private View viewIdBackImg;

  private View viewTvNotificationSearch;

  @UiThread
  public NotificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same view object is both cast into the field and stored here, so its listener can be
    // cleared later even though unbind nulls target.mIdBackImg first.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    viewIdBackImg = view;
    // The debouncing listener drops clicks that arrive too soon after a previous one, so a double
    // tap does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views without click handling are looked up and type-checked in one call and are not kept in
    // this class.
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mEtNotificationSearch = Utils.findRequiredViewAsType(source, R.id.et_notification_search, "field 'mEtNotificationSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_notification_search, "field 'mTvNotificationSearch' and method 'onViewClick'");
    target.mTvNotificationSearch = Utils.castView(view, R.id.tv_notification_search, "field 'mTvNotificationSearch'", TextView.class);
    viewTvNotificationSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mLlNotificationSearchContainer = Utils.findRequiredViewAsType(source, R.id.ll_notification_search_container, "field 'mLlNotificationSearchContainer'", LinearLayout.class);
    target.mLvNotificationList = Utils.findRequiredViewAsType(source, R.id.lv_notification_list, "field 'mLvNotificationList'", ListView.class);
    target.mActivityNotification = Utils.findRequiredViewAsType(source, R.id.activity_notification, "field 'mActivityNotification'", LinearLayout.class);
    target.mTvEmptyDesc = Utils.findRequiredViewAsType(source, R.id.tv_empty_desc, "field 'mTvEmptyDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently succeeding, because the first call clears target
    // at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mEtNotificationSearch = null;
    target.mTvNotificationSearch = null;
    target.mLlNotificationSearchContainer = null;
    target.mLvNotificationList = null;
    target.mActivityNotification = null;
    target.mTvEmptyDesc = null;

    // Removing the listeners drops the anonymous classes, which capture target.
    viewIdBackImg.setOnClickListener(null);
    viewIdBackImg = null;
    viewTvNotificationSearch.setOnClickListener(null);
    viewTvNotificationSearch = null;

    this.target = null;
  }
}
