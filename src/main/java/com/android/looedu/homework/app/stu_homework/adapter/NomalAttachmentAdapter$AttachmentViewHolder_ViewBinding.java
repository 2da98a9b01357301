/*
 * Connects the five view fields of an attachment row holder to the views in the row layout by id,
 * and later clears them. The constructor keeps the holder and looks up each view under source.
 * unbind can run only once, after which the holder's view fields are null.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class NomalAttachmentAdapter$AttachmentViewHolder_ViewBinding<T extends NomalAttachmentAdapter.AttachmentViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public NomalAttachmentAdapter$AttachmentViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A required lookup throws when the id is absent, or when the view is not of the given
        // class, and the quoted field name appears in the error message.
        target.mTvHomeworkAttachmentIndex = Utils.findRequiredViewAsType(source, R.id.tv_homework_attachment_index, "field 'mTvHomeworkAttachmentIndex'", TextView.class);
        // The divider is looked up without a type check, since its field is a plain View.
        target.mVHomeworkAttachmentDivider = Utils.findRequiredView(source, R.id.v_homework_attachment_divider, "field 'mVHomeworkAttachmentDivider'");
        target.mIvHomeworkAttachmentIcon = Utils.findRequiredViewAsType(source, R.id.iv_homework_attachment_icon, "field 'mIvHomeworkAttachmentIcon'", ImageView.class);
        target.mTvHomeworkAttachmentName = Utils.findRequiredViewAsType(source, R.id.tv_homework_attachment_name, "field 'mTvHomeworkAttachmentName'", TextView.class);
        target.mBtnHomeworkAttachmentDownload = Utils.findRequiredViewAsType(source, R.id.btn_homework_attachment_download, "field 'mBtnHomeworkAttachmentDownload'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvHomeworkAttachmentIndex = null;
        target.mVHomeworkAttachmentDivider = null;
        target.mIvHomeworkAttachmentIcon = null;
        target.mTvHomeworkAttachmentName = null;
        target.mBtnHomeworkAttachmentDownload = null;

        // Dropping the holder reference is what marks these bindings as cleared.
        this.target = null;
    }
}
