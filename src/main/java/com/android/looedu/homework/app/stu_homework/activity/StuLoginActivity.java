/*
 * Runs the student login screen: it restores the saved school, user name and password into the
 * form, enables the login button only while the password field holds text, and sends login,
 * register and reset-password taps onward. Those three actions go ahead only once the "base_url"
 * preference is non-empty; otherwise a toast asks the user to pick a school first. Login builds a
 * DeviceInfo and hands it to StuLoginPresenter. The presenter reads the form through the getter
 * methods and reports back through loginSuccess or loginFaild. The shared SharedPreferencesUtil
 * instance is the state the lifecycle methods and click handlers have in common.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.presenter.StuLoginPresenter;
import com.android.looedu.homework.app.stu_homework.utils.LoadingDialog;
import com.android.looedu.homework.app.stu_homework.view.StuLoginViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.DeviceInfo;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.android.looedu.homework_lib.util.StringUtil;

/**
 * 登录界面
 */

public class StuLoginActivity extends BaseActivity<StuLoginPresenter> implements StuLoginViewInterface {
    private String TAG = "StuLoginActivity";

    @BindView(R.id.et_login_school_name)
    EditText mEtLoginSchoolName;
    @BindView(R.id.iv_login_student_number)
    ImageView mIvLoginStudentNumber;
    @BindView(R.id.iv_login_school_name)
    ImageView mIvLoginSchoolName;
    @BindView(R.id.iv_login_search_school)
    ImageView mIvLoginSearchSchool;//点击搜索学校
    @BindView(R.id.et_login_student_number)
    EditText mEtLoginStudentNumber;
    @BindView(R.id.iv_login_password)
    ImageView mIvLoginPassword;
    @BindView(R.id.et_login_password)
    EditText mEtLoginPassword;
    @BindView(R.id.btn_login)
    Button mBtnLogin;//点击登录
    @BindView(R.id.btn_register)
    Button mBtnRegister;//点击进入注册页面
    @BindView(R.id.activity_login)
    LinearLayout mActivityLogin;

    @BindView(R.id.rl_login_school_name)
    RelativeLayout mRlLoginSchoolName;
    @BindView(R.id.rl_login_student_number)
    RelativeLayout mRlLoginStudentNumber;
    @BindView(R.id.rl_login_password)
    RelativeLayout mRlLoginPassword;
    @BindView(R.id.id_version_txt)
    TextView versionTxt;

    @BindView(R.id.tv_find_password)
    TextView mTvFindPassword;
    @BindView(R.id.iv_find_password_icon)
    ImageView mIvFindPasswordIcon;

    private LoadingDialog mLoadingDialog;

    /**
     * Preferences store read for "school_name", "userName", "userPassword", "base_url" and
     * "sp_use_times"; created in initView and recreated in onClick if it is still null.
     */
    private SharedPreferencesUtil mSpUtils;

    /**
     * Returns null if called before initView has run.
     */
    public SharedPreferencesUtil getSpUtils() {
        return mSpUtils;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_stu_login;
    }

    @Override
    public void setPresenter() {
        presenter = new StuLoginPresenter(this);
    }

    @Override
    public void initView() {
        mSpUtils = new SharedPreferencesUtil(this);
        String version = App.getInstance().getVersionName();
        // The version label keeps its layout text when the app reports no version name.
        if (!StringUtil.isAllNullOrEmpty(version)) {
            versionTxt.setText("V " + version);
        }
        // onResume rewrites this field later with a name cut to 8 characters, so the full name set
        // here does not stay on screen.
        String schoolName = mSpUtils.getStringValue("school_name", "");
        if (!StringUtil.isAllNullOrEmpty(schoolName)) {
            mEtLoginSchoolName.setText(schoolName);
        }

        boolean shouldChangetext = false;
        // More than three recorded uses picks the compact prompt style: a count of 4 gives true,
        // while 3 or a missing value (default 0) gives false.
        int useTimes = mSpUtils.getIntValue("sp_use_times", 0);
        if (useTimes > 3) {
            shouldChangetext = true;
        } else {
            shouldChangetext = false;
        }
        changeResetPwdPrompt(shouldChangetext);
    }


    /**
     * Highlights the row of the focused student-number or password field and resets the other row,
     * so at most one of those two rows looks selected.
     */
    @OnFocusChange({R.id.et_login_school_name, R.id.et_login_student_number, R.id.et_login_password})
    public void editTextFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            Logger.d(TAG, "编辑框获取到焦点。");
            // The school-name field has no case here, so focus changes on it are only logged.
            switch (v.getId()) {
                case R.id.et_login_student_number:
                    mRlLoginStudentNumber.setBackgroundResource(R.drawable.et_login_bg_select);
                    mRlLoginPassword.setBackgroundResource(R.drawable.et_login_bg_nomal);
                    break;
                case R.id.et_login_password:
                    mRlLoginPassword.setBackgroundResource(R.drawable.et_login_bg_select);
                    mRlLoginStudentNumber.setBackgroundResource(R.drawable.et_login_bg_nomal);
                    break;
            }
        } else {
            Logger.d(TAG, "编辑框失去焦点。");
            switch (v.getId()) {
                case R.id.et_login_student_number:
                    mRlLoginStudentNumber.setBackgroundResource(R.drawable.et_login_bg_nomal);
                    break;
                case R.id.et_login_password:
                    mRlLoginPassword.setBackgroundResource(R.drawable.et_login_bg_nomal);
                    break;
            }
        }
    }

    /**
     * The login button is enabled exactly when the password is non-empty. Text set in code, such
     * as the saved password restored in onResume, also passes through here.
     */
    @OnTextChanged(value = R.id.et_login_password)
    public void etPasswordChanged(CharSequence s, int start, int before, int count) {
        Logger.i(TAG, "start:" + start + ", before:" + before + ", count:" + count);
        if (s.length() > 0) {
            mBtnLogin.setEnabled(true);
        } else {
            mBtnLogin.setEnabled(false);
        }
    }

    @OnClick({R.id.iv_login_search_school, R.id.tv_find_password, R.id.btn_register, R.id.btn_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_login_search_school:
                startOtherActivity(SchoolSearchActivity.class, false);
                break;
            case R.id.tv_find_password:
                Logger.i(TAG, "点击忘记密码");
                // Guards against a tap arriving before initView has created the store.
                if (mSpUtils == null) {
                    mSpUtils = new SharedPreferencesUtil(this);
                }
                String baseUrl = mSpUtils.getStringValue("base_url", "");
                // An empty "base_url" is treated as no school chosen yet, so the reset-password
                // screen is not opened.
                if (TextUtils.isEmpty(baseUrl)) {
                    Toast.makeText(this, "请先选择学校再重置密码！", Toast.LENGTH_SHORT).show();
                } else {
                    startOtherActivity(FindPasswordActivity.class, false);
                }
                break;
            case R.id.btn_register:
                Logger.i(TAG, "点击注册按钮");
                if (mSpUtils == null) {
                    mSpUtils = new SharedPreferencesUtil(this);
                }
                String registerBaseUrl = mSpUtils.getStringValue("base_url", "");
                if (TextUtils.isEmpty(registerBaseUrl)) {
                    Toast.makeText(this, "请先选择学校再进行注册！", Toast.LENGTH_SHORT).show();
                } else {
                    startOtherActivity(RegisterActivity.class, false);
                }
                break;
            case R.id.btn_login:
                Logger.i(TAG, "点击登录按钮");
                if (mSpUtils == null) {
                    mSpUtils = new SharedPreferencesUtil(this);
                }
                String loginBaseUrl = mSpUtils.getStringValue("base_url", "");
                // Login is blocked in the same way as register and reset; only with a base URL set
                // are the device details gathered and passed to the presenter.
                if (TextUtils.isEmpty(loginBaseUrl)) {
                    Toast.makeText(this, "请先选择学校再进行登录！", Toast.LENGTH_SHORT).show();
                } else {
                    DeviceInfo deviceInfo = getDeviceInfo();
                    presenter.login(deviceInfo);
                }
                break;
        }
    }

    /**
     * Returns the trimmed school name, or null after showing a toast when it is blank;
     * whitespace-only input counts as blank.
     */
    @Override
    public String getSchoolName() {
        String schoolName = mEtLoginSchoolName.getText().toString().trim();
        if (TextUtils.isEmpty(schoolName)) {
            schoolName = null;
            Toast.makeText(this, "学校为空", Toast.LENGTH_SHORT).show();
        }
        return schoolName;
    }

    @Override
    public String getStudentNumber() {
        // The user name is trimmed, so surrounding spaces never reach the presenter.
        String studentNum = mEtLoginStudentNumber.getText().toString().trim();
        if (TextUtils.isEmpty(studentNum)) {
            studentNum = null;
            Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
        }
        return studentNum;
    }

    @Override
    public String getStudentPassword() {
        // The password is not trimmed, so leading or trailing spaces are kept, and a password made
        // only of spaces counts as non-empty.
        String passWord = mEtLoginPassword.getText().toString();
        if (TextUtils.isEmpty(passWord)) {
            passWord = null;
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        }
        return passWord;
    }


    /**
     * Passing true to startOtherActivity is the only call in this class that differs from the
     * false used for the other screens.
     */
    @Override
    public void loginSuccess() {
        startOtherActivity(NewHomeActivity.class, true);
    }

    @Override
    public void loginFaild(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Both branches show the same underlined label. True gives size 12, one colour and the normal
     * icon; false gives size 14, another colour and the warning icon.
     */
    @Override
    public void changeResetPwdPrompt(boolean isReset) {
        if (isReset) {
            // Paint.setFlags replaces every existing paint flag with the underline flag alone.
            mTvFindPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            mTvFindPassword.setTextSize(12);
            mTvFindPassword.setTextColor(0xff2eb880);
            mTvFindPassword.setText("首次登录/忘记密码");
            mIvFindPasswordIcon.setImageResource(R.drawable.reset_pwd_nomal);
        } else {
            mTvFindPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            mTvFindPassword.setTextSize(14);
            mTvFindPassword.setTextColor(0xff0000ff);
            mTvFindPassword.setText("首次登录/忘记密码");
            mIvFindPasswordIcon.setImageResource(R.drawable.reset_pwd_warn);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the preferences on each resume picks up a school, user name or password that
        // another screen has just stored.
        String schoolName = mSpUtils.getStringValue("school_name", "");
        // Names longer than 8 characters are shortened to the first 8 plus "...", so a
        // 10-character name shows as 8 characters followed by the dots.
        if (schoolName != null && schoolName.length() > 8) {
            schoolName = schoolName.substring(0, 8) + "...";
        }

        setEditTextValue(mEtLoginSchoolName, schoolName);

        String userName = mSpUtils.getStringValue("userName", "");
        setEditTextValue(mEtLoginStudentNumber, userName);

        String userPassword = mSpUtils.getStringValue("userPassword", "");
        setEditTextValue(mEtLoginPassword, userPassword);
    }

    /**
     * Empty or null values are skipped, so a field keeps whatever it already shows when nothing is
     * stored under its key.
     */
    private void setEditTextValue(EditText editText, String value) {
        if (editText != null && !TextUtils.isEmpty(value)) {
            editText.setText(value);
        }
    }
}
