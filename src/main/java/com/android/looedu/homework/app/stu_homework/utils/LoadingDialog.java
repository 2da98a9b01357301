/*
 * A non-cancellable modal dialog showing a rotating image and an optional message. The constructor
 * inflates the layout, loads the rotation animation and builds the styled Dialog. show starts the
 * animation and then opens the dialog, and dismiss clears the animation and closes it, so the two
 * calls are meant to be used in pairs.
 */
package com.android.looedu.homework.app.stu_homework.utils;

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

import com.android.looedu.homework.app.stu_homework.R;

public class LoadingDialog {

    private Dialog mDialog;
    private ImageView spaceshipImage;
    private TextView tipTextView;
    private Animation mRotate;

    public LoadingDialog(Context context, String message) {

        View view = LayoutInflater.from(context).inflate(
                R.layout.loading_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) view
                .findViewById(R.id.rl_loading_dialog_view);// 加载布局
        spaceshipImage = (ImageView) view.findViewById(R.id.iv_loading_img);
        tipTextView = (TextView) view.findViewById(R.id.tv_loading_msg);

        // 加载动画
        mRotate= AnimationUtils.loadAnimation(context,
                R.anim.loading_anim);

        // 提示文字
        if (!TextUtils.isEmpty(message)) {
            // A null or empty message hides the text view as GONE, so it takes no space and the
            // dialog shrinks to the image alone.
            tipTextView.setVisibility(View.VISIBLE);
            tipTextView.setText(message);
        } else {
            tipTextView.setVisibility(View.GONE);
            tipTextView.setText("");
        }

        // The dialog's look, such as background and dimming, comes from this style resource, not
        // from code.
        mDialog = new Dialog(context, R.style.style_loading_dialog);// 创建自定义样式dialog
        mDialog.setCancelable(false);// 不可以用“返回键”取消
        mDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
    }

    /**
     * 显示
     */
    public void show() {
        // The isShowing guard keeps a repeated show from restarting the animation or opening the
        // dialog twice.
        if (mDialog != null && !mDialog.isShowing()) {
            spaceshipImage.startAnimation(mRotate);
            mDialog.show();
        }
    }

    /**
     * 隐藏
     */
    public void dismiss() {
        // The animation is cleared even when the dialog is not showing, so dismiss is harmless to
        // call more than once.
        spaceshipImage.clearAnimation();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
