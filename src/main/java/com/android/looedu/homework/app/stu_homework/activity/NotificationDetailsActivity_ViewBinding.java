/*
 * Binds the notification detail screen's fields to its inflated layout through Butter Knife and
 * clears them again. The constructor looks up each required view in the source hierarchy, casts it
 * to the field's type and stores it on the target. The back image and the collection row also get
 * debounced click listeners that forward to target.onViewClick, and the binding keeps those two
 * views in its own fields so unbind can detach the listeners. The constructor runs on the UI
 * thread after the layout exists, and unbind may be called only once per binding.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.component.MyListView;
import com.android.looedu.homework_lib.widget.CircleImageView;
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;

public class NotificationDetailsActivity_ViewBinding<T extends NotificationDetailsActivity> implements Unbinder {
    /**
     * Held until unbind; a null value marks the binding as already cleared.
     */
    protected T target;
    /**
     * The back image view, kept only so unbind can remove the listener the constructor sets on it.
     */
    private View view2131755243;
    /**
     * The collection row view, kept for the same listener removal in unbind.
     */
    private View view2131755362;

    /**
     * Every lookup is required: a missing id or a view of the wrong class makes Butter Knife throw
     * an IllegalStateException whose message carries the quoted field description, so the layout
     * and the field types must stay in step.
     */
    @UiThread
    public NotificationDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The view is fetched untyped first because it serves both the field and the click
        // binding; castView then checks its class before the field is assigned.
        view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClick'");
        target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
        view2131755243 = view;
        // DebouncingOnClickListener filters clicks that arrive in quick succession; the anonymous
        // listener captures target, which is why unbind must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
        target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
        target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
        target.mTvNotificationDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_notification_details_title, "field 'mTvNotificationDetailsTitle'", TextView.class);
        target.mCivPublisherHeader = Utils.findRequiredViewAsType(source, R.id.civ_publisher_header, "field 'mCivPublisherHeader'", CircleImageView.class);
        target.mTvPublisherName = Utils.findRequiredViewAsType(source, R.id.tv_publisher_name, "field 'mTvPublisherName'", TextView.class);
        target.mTvPublisherDate = Utils.findRequiredViewAsType(source, R.id.tv_publisher_date, "field 'mTvPublisherDate'", TextView.class);
        target.mIvNotificationReadcountImg = Utils.findRequiredViewAsType(source, R.id.iv_notification_readcount_img, "field 'mIvNotificationReadcountImg'", ImageView.class);
        target.mTvNotificationReadcountTxt = Utils.findRequiredViewAsType(source, R.id.tv_notification_readcount_txt, "field 'mTvNotificationReadcountTxt'", TextView.class);
        target.mLlNotificationReadcount = Utils.findRequiredViewAsType(source, R.id.ll_notification_readcount, "field 'mLlNotificationReadcount'", LinearLayout.class);
        target.mIvNotificationCollectionImg = Utils.findRequiredViewAsType(source, R.id.iv_notification_collection_img, "field 'mIvNotificationCollectionImg'", ImageView.class);
        target.mTvNotificationCollectionTxt = Utils.findRequiredViewAsType(source, R.id.tv_notification_collection_txt, "field 'mTvNotificationCollectionTxt'", TextView.class);
        // Same pattern as the back image: the row becomes a field and its clicks go to the same
        // onViewClick method, with the clicked view passed as the argument.
        view = Utils.findRequiredView(source, R.id.ll_notification_collection, "field 'mLlNotificationCollection' and method 'onViewClick'");
        target.mLlNotificationCollection = Utils.castView(view, R.id.ll_notification_collection, "field 'mLlNotificationCollection'", LinearLayout.class);
        view2131755362 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mRtvNotificationDetailContent = Utils.findRequiredViewAsType(source, R.id.rtv_notification_detail_content, "field 'mRtvNotificationDetailContent'", RichTextView.class);
        target.mLvNotificationAttachmentList = Utils.findRequiredViewAsType(source, R.id.lv_notification_attachment_list, "field 'mLvNotificationAttachmentList'", MyListView.class);
        target.mTvGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_title, "field 'mTvGroupTitle'", TextView.class);
        target.mTvGroupNames = Utils.findRequiredViewAsType(source, R.id.tv_group_names, "field 'mTvGroupNames'", TextView.class);
        target.mActivityNotificationDetails = Utils.findRequiredViewAsType(source, R.id.activity_notification_details, "field 'mActivityNotificationDetails'", LinearLayout.class);
        target.mLlNotificationFooter = Utils.findRequiredViewAsType(source, R.id.ll_notification_footer, "field 'mLlNotificationFooter'", LinearLayout.class);
        target.mIvTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // After the first unbind target is null, so a repeat call fails loudly instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field lets the activity drop its references to the views of this layout.
        target.mIdBackImg = null;
        target.mIdTitleTxt = null;
        target.mIdTitleRightDesc = null;
        target.mIdTitleRightBtn = null;
        target.mTvNotificationDetailsTitle = null;
        target.mCivPublisherHeader = null;
        target.mTvPublisherName = null;
        target.mTvPublisherDate = null;
        target.mIvNotificationReadcountImg = null;
        target.mTvNotificationReadcountTxt = null;
        target.mLlNotificationReadcount = null;
        target.mIvNotificationCollectionImg = null;
        target.mTvNotificationCollectionTxt = null;
        target.mLlNotificationCollection = null;
        target.mRtvNotificationDetailContent = null;
        target.mLvNotificationAttachmentList = null;
        target.mTvGroupTitle = null;
        target.mTvGroupNames = null;
        target.mActivityNotificationDetails = null;
        target.mLlNotificationFooter = null;
        target.mIvTitleRight = null;
        target.mWebView = null;

        // The anonymous listeners hold target, so leaving them attached would keep the activity
        // reachable from these views after unbind.
        view2131755243.setOnClickListener(null);
        view2131755243 = null;
        view2131755362.setOnClickListener(null);
        view2131755362 = null;

        // Clearing target last arms the guard above for any later call.
        this.target = null;
    }
}
