/*
 * Shows a photo whose path comes from the launching intent, scaled to 90% of the screen width, in
 * an ErrorPaperImageView with a scanning animation. When the intent also carries a nonzero error
 * code, it asks the presenter to explain it. The presenter answers through the setXxTxt callbacks,
 * each of which makes one label visible and sets its text. The title bar's right button opens
 * HelpActivity with three example drawables. onDestroy stops the animation and recycles the scaled
 * bitmap.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.component.ErrorPaperImageView;
import com.android.looedu.homework.app.stu_homework.presenter.PagerErrorPresenter;
import com.android.looedu.homework.app.stu_homework.view.PagerErrorViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.ImageFactory;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.StringUtil;

import java.util.ArrayList;

/**
 * 错误界面说明
 */
public class PaperErrorActivity extends BaseActivity<PagerErrorPresenter> implements PagerErrorViewInterface {
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.id_error_img)
    ErrorPaperImageView errorImg;
    @BindView(R.id.tv_paper_error_msg)
    TextView mTvPaperErrorMsg;
    @BindView(R.id.id_lt_txt)
    TextView ltTxt;
    @BindView(R.id.id_rt_txt)
    TextView rtTxt;
    @BindView(R.id.id_lb_txt)
    TextView lbTxt;
    @BindView(R.id.id_rb_txt)
    TextView rbTxt;
    @BindView(R.id.id_internal_txt)
    TextView internalTxt;
    @BindView(R.id.id_blank_txt)
    TextView blankTxt;
    private String TAG = "PaperErrorActivity";
    /**
     * The scaled bitmap, kept so onDestroy can recycle it; stays null when no photo path was
     * passed.
     */
    private Bitmap mRatio;

    @Override
    public int getLayout() {
        return R.layout.pager_error_layout;
    }

    @Override
    public void setPresenter() {
        presenter = new PagerErrorPresenter(this);
    }

    @Override
    public void initView() {
        initTitlelBar();
        Intent intent = getIntent(); // 获得之前传来的照片地址值
        String filePath = intent.getStringExtra("extra_error_photo_path");
        // Defaults to 0 when the extra is missing, which means no marks are requested.
        int errorCode = intent.getIntExtra("extra_error_msg", 0);

        // Without a photo path, nothing is drawn and the error code is not looked up.
        if (!StringUtil.isAllNullOrEmpty(filePath)) { // 有错误照片信息
            // 获取屏幕宽度，乘以90%
            DisplayMetrics metric = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metric);
            int width = metric.widthPixels; // 屏幕宽度（像素）
            int height = metric.heightPixels; // 屏幕高度（像素）
            Logger.i(TAG, "ScreenWith:" + width + ",screenHeight:" + height);

            ImageFactory imageFactory = new ImageFactory();
            // Target width is 90% of the screen width truncated to an int, e.g. a 1080-pixel-wide
            // screen gives 972; the height is only logged.
            mRatio = imageFactory.ratio(filePath, (int) (width * 0.90));
            errorImg.setImageBitmap(mRatio);
            errorImg.startAnmi(); // 开启扫描动画
            // The presenter is asked for the messages only when there is a photo to mark.
            if (errorCode != 0) { // 错误原因不0，需要展示标记
                presenter.getErrorMsg(errorCode);
            }
        }
    }

    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("拍摄错误");

        // The right button is shown here and used as the entry to the sample photos.
        mIdTitleRightBtn.setVisibility(View.VISIBLE);
        mIdTitleRightBtn.setText("拍摄示例");
        mIdTitleRightBtn.setBackgroundResource(R.drawable.upload_btn_bg);
    }

    @Override
    public void setLtTxt(String msg) {
        // Each label stays as laid out until the presenter calls its setter; the setter shows the
        // label and fills in its text.
        ltTxt.setVisibility(View.VISIBLE);
        ltTxt.setText(msg);
    }

    @Override
    public void setRtTxt(String msg) {
        rtTxt.setVisibility(View.VISIBLE);
        rtTxt.setText(msg);
    }

    @Override
    public void setLbTxt(String msg) {
        lbTxt.setText(msg);
        lbTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRbTxt(String msg) {
        rbTxt.setVisibility(View.VISIBLE);
        rbTxt.setText(msg);
    }

    @Override
    public void setInternalTxt(String msg) {
        internalTxt.setVisibility(View.VISIBLE);
        internalTxt.setText(msg);
    }

    @Override
    public void setBlankTxt(String msg) {
        blankTxt.setVisibility(View.VISIBLE);
        blankTxt.setText(msg);
    }

    @Override
    protected void onDestroy() {
        // Stops the animation first, then recycles the bitmap, so the view is not left animating
        // the released image.
        errorImg.stopAnmi(); // 停止动画
        if (mRatio != null) {
            mRatio.recycle();
        }
        super.onDestroy();
    }

    @OnClick({R.id.id_back_img, R.id.id_title_right_btn})
    public void onClick(View view) {
        ArrayList<Integer> help;
        Intent intentHelp;
        switch (view.getId()) {
            case R.id.id_back_img: // 返回
                // finish does not end the method, so the animation is stopped here as well as
                // again in onDestroy.
                finish();
                errorImg.stopAnmi(); // 停止动画
                break;
            case R.id.id_title_right_btn: // 拍摄示例
                help = new ArrayList<Integer>();
                // Index 0 holds the correct example and indexes 1 and 2 the wrong ones; the list
                // is sent under "imageIds" with the title under "title".
                help.add(0, R.drawable.take_photo_right_1); // 正确图片
                help.add(1, R.drawable.take_photo_false_1);
                help.add(2, R.drawable.take_photo_false_2);
                intentHelp = new Intent(this, HelpActivity.class);
                intentHelp.putExtra("imageIds", help);
                intentHelp.putExtra("title", "拍摄示范说明");
                startActivity(intentHelp);
                break;
            default:
                break;
        }
    }
}
