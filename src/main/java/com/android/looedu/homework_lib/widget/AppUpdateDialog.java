/*
 * Wraps a support AlertDialog around an inflated update layout with a title, a message, an
 * optional extra message and cancel/OK buttons. The setters return this so they can be chained
 * before show(). The cancelable flag does two things: it hides or shows the cancel button and its
 * three dividers, and it controls whether back or an outside touch can close the dialog. OK calls
 * the listener's update() and then dismisses; cancel only dismisses.
 */
package com.android.looedu.homework_lib.widget;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import com.android.looedu.homework_lib.R;

public class AppUpdateDialog {

    private Context mContext;
    private AlertDialog mDialog;
    private TextView mAppUpdateTitle, mAppUpdateMessage, mAppUpdateCancle, mAppUpdateOk, mAppUpdateExtraMessage;

    private Space mMessageSpace;
    private View dividerTop, dividerMid, dividerBottom;

    private UpdateListener mUpdateListener;

    private boolean cancleable = true;

    public AppUpdateDialog(Context context, boolean cancleable, UpdateListener updateListener) {

        mContext = context;
        this.cancleable = cancleable;
        mUpdateListener = updateListener;

        View contentView = LayoutInflater.from(context).inflate(R.layout.app_update_dialog, null);
        mAppUpdateTitle = contentView.findViewById(R.id.app_update_title);
        mAppUpdateMessage = contentView.findViewById(R.id.app_update_message);
        mAppUpdateExtraMessage = contentView.findViewById(R.id.app_update_extra_message);
        mMessageSpace = contentView.findViewById(R.id.message_space);
        mAppUpdateCancle = contentView.findViewById(R.id.app_update_cancle);
        mAppUpdateOk = contentView.findViewById(R.id.app_update_ok);

        dividerTop = contentView.findViewById(R.id.app_update_btn_divider_t);
        dividerMid = contentView.findViewById(R.id.app_update_btn_divider_m);
        dividerBottom = contentView.findViewById(R.id.app_update_btn_divider_b);

        // When the dialog is not cancelable only the OK button stays; setButtonText still writes
        // the cancel text into the hidden view.
        if (!cancleable) {
            mAppUpdateCancle.setVisibility(View.GONE);
            dividerTop.setVisibility(View.GONE);
            dividerMid.setVisibility(View.GONE);
            dividerBottom.setVisibility(View.GONE);
        } else {
            mAppUpdateCancle.setVisibility(View.VISIBLE);
            dividerTop.setVisibility(View.VISIBLE);
            dividerMid.setVisibility(View.VISIBLE);
            dividerBottom.setVisibility(View.VISIBLE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        mDialog = builder.setView(contentView)
                .setCancelable(cancleable)
                .create();

        mAppUpdateCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mAppUpdateOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null; in that case OK just closes the dialog.
                if (mUpdateListener != null) {
                    mUpdateListener.update();
                }
                dismiss();
            }
        });

    }

    public AppUpdateDialog setTitle(String title) {
        if (mDialog != null) {
            mAppUpdateTitle.setText(title);
        }
        return this;
    }

    public AppUpdateDialog setMessage(String message) {
        if (mDialog != null) {
            mAppUpdateMessage.setVisibility(View.VISIBLE);
            mAppUpdateMessage.setText(message);
        }
        return this;
    }

    public AppUpdateDialog setExtraMessage(String extraMessage) {
        if (mDialog != null) {
            // The gap above the extra message is shown only if the main message is visible at this
            // moment. Call dismissMessage before setExtraMessage to drop the gap; the reverse
            // order leaves the space visible.
            if (mAppUpdateMessage.getVisibility() == View.GONE) {
                mMessageSpace.setVisibility(View.GONE);
            } else {
                mMessageSpace.setVisibility(View.VISIBLE);
            }
            mAppUpdateExtraMessage.setVisibility(View.VISIBLE);
            mAppUpdateExtraMessage.setText(extraMessage);
        }
        return this;
    }

    public AppUpdateDialog setButtonText(String cancleText, String okText) {
        if (mDialog != null) {
            mAppUpdateCancle.setText(cancleText);
            mAppUpdateOk.setText(okText);
        }
        return this;
    }

    public AppUpdateDialog dismissMessage() {
        if (mDialog != null) {
            mAppUpdateMessage.setVisibility(View.GONE);
        }
        return this;
    }

    public AppUpdateDialog dismissExtraMessage() {
        if (mDialog != null) {
            // Hides the separating space together with the extra text so no empty gap remains.
            mMessageSpace.setVisibility(View.GONE);
            mAppUpdateExtraMessage.setVisibility(View.GONE);
        }
        return this;
    }

    public void show() {
        // The isShowing checks make repeated show() or dismiss() calls no-ops.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss(){
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public interface UpdateListener {
        void update();
    }

}
