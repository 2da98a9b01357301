/*
 * Wraps a dialog that cannot be cancelled and shows a rotating image with an optional tip. The
 * constructor inflates the layout and loads the animation once. show and dismiss start and stop
 * that animation together with the dialog. Each does nothing when the dialog is already shown or
 * already hidden.
 */
package com.android.looedu.homework_lib.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.looedu.homework_lib.R;

public class LoadingDialog {
    private Dialog mDialog;
    private ImageView spaceshipImage;
    private TextView tipTextView;
    private Animation mRotate;

    public LoadingDialog(Context context, String tipText) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.loading_dialog, null);
        // Only this inner LinearLayout becomes the dialog content, sized wrap_content.
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.rl_loading_dialog_view);
        spaceshipImage = (ImageView) view.findViewById(R.id.iv_loading_img);
        tipTextView = (TextView) view.findViewById(R.id.tv_loading_msg);

        mRotate = AnimationUtils.loadAnimation(context, R.anim.loading_anim);

        // A null or empty tip hides the text view with GONE, so it takes no space.
        if (!TextUtils.isEmpty(tipText)) {
            tipTextView.setVisibility(View.VISIBLE);
            tipTextView.setText(tipText);
        } else {
            tipTextView.setVisibility(View.GONE);
            tipTextView.setText("");
        }

        mDialog = new Dialog(context, R.style.style_loading_dialog);
        mDialog.setCancelable(false);// 不可以用“返回键”取消
        mDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            // dismiss clears the animation, so each show starts it again from the beginning.
            spaceshipImage.startAnimation(mRotate);
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            // Clears the animation so it stops running once the dialog is hidden.
            spaceshipImage.clearAnimation();
            mDialog.dismiss();
        }
    }
}
