/*
 * Shows and edits the signed-in user's profile. initView fills the title bar and, when
 * App.userModel is set, the header image, name, nickname, phone, signature and email. Clicks on
 * the back image, submit button, header image and change-password button arrive in onClick. Submit
 * and header changes are handed to SettingPresenter, and activity results are forwarded to it too.
 * getHeader, getSign and getEmail expose the current input through SettingViewInterface, with
 * getEmail also validating it, and upDateSuccess and upDateFalid report an update's outcome by
 * toast.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.model.UserInfoJson;
import com.android.looedu.homework.app.stu_homework.presenter.SettingPresenter;
import com.android.looedu.homework.app.stu_homework.view.SettingViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingViewInterface {

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.iv_setting_header)
    CircleImageView mIvSettingHeader;
    @BindView(R.id.tv_setting_change_header_str)
    TextView mTvSettingChangeHeaderStr;
    @BindView(R.id.tv_setting_name_desc)
    TextView mTvSettingNameDesc;
    @BindView(R.id.tv_setting_name_value)
    TextView mTvSettingNameValue;
    @BindView(R.id.tv_setting_nick_desc)
    TextView mTvSettingNickDesc;
    @BindView(R.id.tv_setting_nick_value)
    TextView mTvSettingNickValue;
    @BindView(R.id.tv_setting_identity_desc)
    TextView mTvSettingIdentityDesc;
    @BindView(R.id.tv_setting_identity_value)
    TextView mTvSettingIdentityValue;
    @BindView(R.id.tv_setting_phone_desc)
    TextView mTvSettingPhoneDesc;
    @BindView(R.id.tv_setting_phone_value)
    TextView mTvSettingPhoneValue;
    @BindView(R.id.et_setting_sign_value)
    EditText mEtSettingSignValue;
    @BindView(R.id.et_setting_email_value)
    EditText mEtSettingEmailValue;
    @BindView(R.id.btn_setting_change_password)
    Button mBtnSettingChangePassword;
    @BindView(R.id.activity_setting)
    LinearLayout mActivitySetting;
    private String TAG = "SettingActivity";

    @Override
    public int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void setPresenter() {
        // Hands this activity, as the view, to the presenter that onClick, getHeader and
        // onActivityResult all call into.
        presenter = new SettingPresenter(this);
    }

    @Override
    public void initView() {
        initTitleBar();
        //初始化个人基本信息界面
        UserInfoJson userInfo = App.userModel;
        // With no cached user, the profile fields keep whatever the layout defines and only the
        // title bar is set up.
        if (userInfo!=null){
            initContent(userInfo);
        }
    }


    @Override
    public void initTitleBar() {
        // Shows the title "设置" (Settings) and a right-hand "提交" (Submit) button with the upload
        // background. The right-hand description view is left as the layout has it.
        mIdTitleTxt.setVisibility(View.VISIBLE);
        mIdTitleTxt.setText("设置");

        mIdTitleRightBtn.setVisibility(View.VISIBLE);
        mIdTitleRightBtn.setText("提交");
        mIdTitleRightBtn.setBackgroundResource(R.drawable.upload_btn_bg);
    }

    @Override
    public void initContent(UserInfoJson userInfo) {
        //初始化各项信息
        //头像
        String headUrl = userInfo.getHeadUrl();
        headUrl = UrlUtils.dealHeaderUrl(headUrl);
        showHeader(headUrl);
        //姓名
        mTvSettingNameValue.setText(userInfo.getRealName());
        //昵称
        String nickName = userInfo.getNickName();
        // A missing nickname or phone shows "无" (none) in its read-only text. A missing signature
        // or email leaves the editable field blank so the user can type straight in.
        if (TextUtils.isEmpty(nickName)) {
            nickName = "无";
        }
        mTvSettingNickValue.setText(nickName);
        //手机号
        String phoneNum = userInfo.getPhoneNum();
        if (TextUtils.isEmpty(phoneNum)) {
            phoneNum = "无";
        }
        mTvSettingPhoneValue.setText(phoneNum);
        //签名
        String sign = userInfo.getSign();
        if (TextUtils.isEmpty(sign)) {
            sign = "";
        }
        mEtSettingSignValue.setText(sign);
        //邮箱
        String email = userInfo.getEmail();
        if (TextUtils.isEmpty(email)) {
            email = "";
        }
        mEtSettingEmailValue.setText(email);
    }

    @OnClick({R.id.id_back_img, R.id.id_title_right_btn, R.id.iv_setting_header, R.id.btn_setting_change_password})
    public void onClick(View view) {
        // Only the four ids listed in @OnClick are routed here by the binding, and any other id
        // falls through with no action.
        switch (view.getId()) {
            case R.id.id_back_img:
                //返回页面
                finish();
                break;
            case R.id.id_title_right_btn:
                //提交按钮
                Logger.i(TAG, "提交按钮");
                // Submit only triggers the presenter. This activity's share of the update is the
                // getters below and the success and failure callbacks.
                presenter.updateUserInfo();
                break;
            case R.id.iv_setting_header:
                //更换头像
                Logger.i(TAG, "更换头像");
                presenter.changeHeader();
                break;
            case R.id.btn_setting_change_password:
                //修改密码
                Logger.i(TAG, "修改密码");
                startOtherActivity(ChangePasswordActivity.class,false);
                break;
        }
    }

    /**
     * 获取头像的Base64编码值
     *
     * @return
     */
    @Override
    public String getHeader() {
        // The header image data lives in the presenter; this activity keeps no copy and just
        // passes its value through.
        return presenter.getHeaderBase64();
    }

    /**
     * 获取用户个性签名
     *
     * @return
     */
    @Override
    public String getSign() {
        // Trimmed, so a signature of only spaces becomes "". A blank signature is accepted, unlike
        // a blank email.
        String sign = mEtSettingSignValue.getText().toString().trim();
        if (TextUtils.isEmpty(sign)) {
            sign = "";
        }
        return sign;
    }

    /**
     * 获取用户邮箱
     *
     * @return
     */
    @Override
    public String getEmail() {
        String email = mEtSettingEmailValue.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            Toast.makeText(this, "请输入邮箱", Toast.LENGTH_SHORT).show();
            email = null;
            return email;
        } else {
            //判断输入格式是否正确
            if (!isEmail(email)) {
                Toast.makeText(this, "邮箱格式错误，请重新输入", Toast.LENGTH_SHORT).show();
                email = null;
                return email;
            }
        }

        return email;
    }

    /**
     * 更新用户信息成功
     */
    @Override
    public void upDateSuccess() {
        Toast.makeText(this, "更新信息成功！", Toast.LENGTH_SHORT).show();
    }

    /**
     * 用户信息更新失败
     *
     * @param msg
     */
    @Override
    public void upDateFalid(String msg) {
        // Shows msg unchanged for the long duration, unlike the short fixed success toast.
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 显示用户头像
     *
     * @param headUrl
     */
    @Override
    public void showHeader(String headUrl) {
        // Both the memory and disk caches are off, so each call fetches headUrl again rather than
        // showing an image cached under the same URL. A failed load shows the avater drawable.
        Glide.with(this).load(headUrl)
                .error(R.drawable.avater)
                .skipMemoryCache(true) //禁用内存缓存功能
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(mIvSettingHeader);
    }
    /**
     *验证邮箱格式
     */
    public boolean isEmail(String email){
        String str=".+@.+\\..+";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter receives every result, whatever the request code, after the base activity
        // has handled it.
        super.onActivityResult(requestCode, resultCode, data);
        presenter.doActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
