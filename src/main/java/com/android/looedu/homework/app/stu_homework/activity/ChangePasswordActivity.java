/*
 * Screen where a student changes their password, working with a ChangePasswordPresenter. The
 * change button calls presenter.changePassword. The presenter is built with this activity as its
 * ChangePasswordViewInterface, and the interface methods here supply the field values and show its
 * feedback. Each field getter shows a toast and returns null when its field is empty. Two intent
 * extras read in initView decide whether the old-password row is shown and whether leaving with
 * back is blocked.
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

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.presenter.ChangePasswordPresenter;
import com.android.looedu.homework.app.stu_homework.view.ChangePasswordViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;

public class ChangePasswordActivity extends BaseActivity<ChangePasswordPresenter> implements ChangePasswordViewInterface {


    @BindView(R.id.id_old_layout)
    LinearLayout oldLayout;
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;
    @BindView(R.id.et_change_password_old_value)
    EditText mEtChangePasswordOldValue;
    @BindView(R.id.et_change_password_new_value)
    EditText mEtChangePasswordNewValue;
    @BindView(R.id.et_change_password_new_revalue)
    EditText mEtChangePasswordNewRevalue;
    @BindView(R.id.btn_change_password_change)
    Button mBtnChangePasswordChange;
    @BindView(R.id.activity_change_password)
    LinearLayout mActivityChangePassword;

    /**
     * Read from the extra_is_show_pwd extra in initView. False hides the old-password row and
     * makes getOldPassword use the stored password.
     */
    private boolean isShowOldPwd = true;//是否显示旧密码输入
    /**
     * When true, onBackPressed refuses to leave, so the user cannot skip changing an initial
     * password.
     */
    private boolean isFirstChangePwd = false;//是否是首次修改密码


    @Override
    public int getLayout() {
        return R.layout.activity_change_password;
    }

    @Override
    public void setPresenter() {
        // The presenter gets this activity as its view so it can call the getters and feedback
        // methods below.
        presenter = new ChangePasswordPresenter(this);
    }

    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("修改密码");
    }

    @Override
    public void initView() {
        initTitlelBar();
        Intent intent = getIntent();
        // With these defaults, a launch with no extras shows the old-password row and lets back
        // leave normally.
        isShowOldPwd = intent.getBooleanExtra("extra_is_show_pwd", true);
        isFirstChangePwd = intent.getBooleanExtra("extra_is_first_change_pwd", false);
        if (!isShowOldPwd){
            oldLayout.setVisibility(View.GONE);
        }else {
            oldLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getOldPassword() {
        // With the old password row hidden, the password this user signed in with is returned
        // instead of the field's text, and no empty-field check happens.
        if (!isShowOldPwd)
            return new SharedPreferencesUtil(this).getStringValue("userPassword", "");
        String pwd = mEtChangePasswordOldValue.getText().toString();
        // Returning null, not an empty string, tells the caller the input is missing; the toast
        // has already been shown by then.
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, "请输入旧密码！", Toast.LENGTH_SHORT).show();
            return null;
        }
        return pwd;
    }

    @Override
    public String getNewPasswordFirst() {
        // Same empty check as the old-password field, with no trimming, so a value made only of
        // spaces passes.
        String pwd = mEtChangePasswordNewValue.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, "请输入新密码！", Toast.LENGTH_SHORT).show();
            return null;
        }
        return pwd;
    }

    @Override
    public String getNewPasswordSecond() {
        String pwd = mEtChangePasswordNewRevalue.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, "请再次输入新密码！", Toast.LENGTH_SHORT).show();
            return null;
        }
        return pwd;
    }

    @Override
    public void newPasswordNotEques() {
        Toast.makeText(this, "两次输入的密码不一致，请重新输入！", Toast.LENGTH_SHORT).show();
        // Only the confirmation field is cleared; the first new password is kept, so the user
        // retypes just the repeat.
        mEtChangePasswordNewRevalue.setText("");
        // The focusable flags are set before requestFocus because requestFocus does nothing on a
        // view that cannot take focus.
        mEtChangePasswordNewRevalue.setFocusable(true);
        mEtChangePasswordNewRevalue.setFocusableInTouchMode(true);
        mEtChangePasswordNewRevalue.requestFocus();
    }

    @Override
    public void loginOut() {
        // Logging out is left to the presenter; this view method only forwards the request.
        presenter.logOut();
    }

    @Override
    public void changePasswordFaild(String proposal) {
        Toast.makeText(this, "修改密码失败," + proposal, Toast.LENGTH_LONG).show();
    }

    @Override
    public void newPasswordEqOldpassword() {
        Toast.makeText(this, "新密码不能与旧密码一致！", Toast.LENGTH_SHORT).show();
        // Both new-password fields are cleared and focus goes to the first one, since the whole
        // new value has to be entered again.
        mEtChangePasswordNewValue.setText("");
        mEtChangePasswordNewRevalue.setText("");
        mEtChangePasswordNewValue.setFocusable(true);
        mEtChangePasswordNewValue.setFocusableInTouchMode(true);
        mEtChangePasswordNewValue.requestFocus();
    }

    @Override
    public boolean checkPwdIsStrong(String oldPwd){
        //密码强度检验
        if ((oldPwd.length()<6) || (oldPwd.length()>20)) {
            // Length bounds are inclusive: 5 characters fails, 6 and 20 pass, 21 fails. Whatever
            // the parameter's name, a failure clears the new-password fields, not the old one. A
            // null argument throws NullPointerException at length().
            mEtChangePasswordNewValue.setText("");
            mEtChangePasswordNewRevalue.setText("");
            mEtChangePasswordNewValue.setFocusable(true);
            mEtChangePasswordNewValue.setFocusableInTouchMode(true);
            mEtChangePasswordNewValue.requestFocus();
            Toast.makeText(this, "密码必须为6到20位字符", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @OnClick({R.id.id_back_img, R.id.btn_change_password_change})
    public void onClick(View view) {
        // The back image goes through onBackPressed rather than finishing directly, so the
        // first-change lock applies to it too.
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.btn_change_password_change:
                presenter.changePassword();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the lock is on, back only shows a toast and the activity stays open.
        if (isFirstChangePwd){
            Toast.makeText(this, "为了确保帐号安全，请修改初始密码！", Toast.LENGTH_LONG).show();
        }else {
            super.onBackPressed();
        }
    }
}
