/*
 * Drives a two-step password reset screen: the user enters a phone number or email, requests a
 * verification code, submits it, then types a new password twice. Button clicks hand each step to
 * the presenter, which is built with this activity as its view. The view-interface methods read
 * the input fields, returning null after a Toast when input is missing or invalid, and react to
 * results with toasts, a countdown on the code button, or field resets. When nextStep gets a
 * passed check, it slides the code layout out to the left and the password layout in from the
 * right, then fills the child list with the presenter's data.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.animation.ValueAnimator;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.android.looedu.homework.app.stu_homework.adapter.FindPwdChildInfoAdapter;
import com.android.looedu.homework.app.stu_homework.presenter.FindPasswordPresenter;
import com.android.looedu.homework.app.stu_homework.utils.CountDownTimerUtils;
import com.android.looedu.homework.app.stu_homework.view.FindPasswordViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.StudentPojo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.Validator;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;

import java.util.List;

public class FindPasswordActivity extends BaseActivity<FindPasswordPresenter> implements FindPasswordViewInterface {
    private String TAG = "FindPasswordActivity";

    /**
     * Stays without an adapter until nextStep receives a passed check; it then shows the
     * presenter's child list.
     */
    @BindView(R.id.rcv_child_info)
    RecyclerView mRcvChildList;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.id_title_right_function_img)
    ImageView mIdTitleRightFunctionImg;
    @BindView(R.id.id_title_right_function_desc)
    TextView mIdTitleRightFunctionDesc;
    @BindView(R.id.ll_title_right_function)
    LinearLayout mLlTitleRightFunction;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.tv_register_hint_msg)
    TextView mTvRegisterHintMsg;
    @BindView(R.id.tv_self_register)
    TextView mTvSelfRegister;
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.tv_get_check_code)
    TextView mTvGetCheckCode;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.check_identify_layout)
    LinearLayout mCheckIdentifyLayout;
    @BindView(R.id.et_new_password1)
    EditText mEtNewPassword1;
    @BindView(R.id.et_new_password2)
    EditText mEtNewPassword2;
    @BindView(R.id.tv_change_password)
    TextView mTvChangePassword;
    @BindView(R.id.change_password_layout)
    LinearLayout mChangePasswordLayout;


    /**
     * 计时器工具类
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    /***********************************************************************************************
     * 基类方法实现
     ***********************************************************************************************/
    @Override
    public int getLayout() {
        return R.layout.activity_find_password;
    }

    @Override
    public void setPresenter() {
        // Hands this activity to the presenter as its view, so the presenter can call back into
        // the interface methods below.
        presenter = new FindPasswordPresenter(this);
    }

    @Override
    public void initView() {
        initTitlelBar();
        // Sets the starting label of the code button; startTimer later attaches its countdown to
        // this same TextView.
        mTvGetCheckCode.setText("获取验证码");

        // Vertical list in normal order (the last argument false means not reversed).
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRcvChildList.setLayoutManager(manager);

        // Gray 1dp divider, converted to pixels for the current screen density.
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.gray))
                .size(DensityUtils.dip2px(this, 1))
                .build();
        mRcvChildList.addItemDecoration(divider);
    }

    /**
     * All five ids are routed here by the view binding; the switch picks the step by the clicked
     * view's id.
     */
    @OnClick({R.id.id_back_img, R.id.tv_get_check_code, R.id.tv_next, R.id.tv_change_password, R.id.tv_self_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.tv_get_check_code:
                presenter.getIdentifyCode();
                break;
            case R.id.tv_next:
                // getFocus runs after the presenter call returns and empties the code field, so
                // the code is only readable during checkIdentifyCode; a later getIdentifyCode call
                // would find the field empty and return null.
                presenter.checkIdentifyCode();
                getFocus(mEtCode);
                break;
            case R.id.tv_change_password:
                presenter.changePasswordByBase64();
                break;
            case R.id.tv_self_register:
                startOtherActivity(RegisterActivity.class, true);
                break;
        }
    }

    /**
     * 初始化标题栏
     */
    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("重置密码");
    }

    /***********************************************************************************************
     * ViewInterface实现
     ***********************************************************************************************/
    /**
     * 获取手机号或邮箱
     *
     * @return
     */
    @Override
    public String getPhoneOrEmail() {
        // Trimmed first, so input made only of spaces counts as empty.
        String phoneOrEmail = mEtPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneOrEmail)) {
            Toast.makeText(this, "请输入手机号或邮箱地址", Toast.LENGTH_SHORT).show();
            phoneOrEmail = null;
        } else {
            // Input is accepted if it passes either check, mobile or email; it is rejected only
            // when both fail.
            if (!Validator.isMobile(phoneOrEmail) && !Validator.isEmail(phoneOrEmail)) {
                Toast.makeText(this, "请输入正确的手机号或邮箱地址", Toast.LENGTH_SHORT).show();
                phoneOrEmail = null;
            }
        }
        // Null means a Toast was already shown and the step should stop.
        return phoneOrEmail;
    }


    /**
     * 获取验证码
     *
     * @return
     */
    @Override
    public String getIdentifyCode() {
        // Trimmed like the phone field; the result is null after a Toast when the field is empty.
        String identifyCode = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(identifyCode)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            identifyCode = null;
        }
        return identifyCode;
    }

    /**
     * 开启动画（验证结束，弹出第二个布局）
     */
    @Override
    public void nextStep(boolean isPassCheck) {

        // On a failed check the code field is cleared and focused, and the layouts stay where they
        // are.
        if (!isPassCheck) {
            Toast.makeText(this, "请输入正确的验证码！", Toast.LENGTH_SHORT).show();
            getFocus(mEtCode);
            return;
        }
        //开启动画
        ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
        // The animated value runs from 0 to 1 over 500 ms and drives both layouts' horizontal
        // offsets.
        anim.setDuration(500);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                // Width is read on every frame. Example: width 1080 and cVal 0.5 give the code
                // layout -540 and the password layout +540, so the two panels move together by one
                // width.
                int width = mCheckIdentifyLayout.getWidth();
                mCheckIdentifyLayout.setTranslationX(-width * cVal);
                mChangePasswordLayout.setTranslationX(width * (1 - cVal));
                // Past 0.98 the old layout is set GONE, and the visibility test stops this from
                // running again on later frames.
                if (cVal > 0.98 && mCheckIdentifyLayout.getVisibility() == View.VISIBLE) {
                    mCheckIdentifyLayout.setVisibility(View.GONE);
                }
            }
        });
        anim.start();
        // Made visible right after start; its offset is then moved by the listener from one width
        // toward 0.
        mChangePasswordLayout.setVisibility(View.VISIBLE);

        /*********************************************************************************************
         * 构造适配器
         ********************************************************************************************/
        List<StudentPojo> childList = ((FindPasswordPresenter) presenter).getChildList();
        // Runs on every passed check, so each pass replaces the adapter with a fresh one built
        // from the presenter's current list.
        FindPwdChildInfoAdapter adapter = new FindPwdChildInfoAdapter(this, childList);
        mRcvChildList.setAdapter(adapter);
    }

    /**
     * 获取第一次输入的新密码
     *
     * @return
     */
    @Override
    public String getFirstPassword() {
        // Not trimmed, unlike the phone and code fields, so spaces count as password characters;
        // the result is null after a Toast when the field is empty.
        String firstPassword = mEtNewPassword1.getText().toString();
        if (TextUtils.isEmpty(firstPassword)) {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
            getFocus(mEtNewPassword1);
            firstPassword = null;
        }
        return firstPassword;
    }

    /**
     * 获取第二次输入的新密码
     *
     * @return
     */
    @Override
    public String getSecondPassword() {
        // Same rule as the first password: untrimmed, and null after a Toast and a cleared,
        // focused field when empty.
        String secondPassword = mEtNewPassword2.getText().toString();
        if (TextUtils.isEmpty(secondPassword)) {
            Toast.makeText(this, "请再次输入密码", Toast.LENGTH_SHORT).show();
            getFocus(mEtNewPassword2);
            secondPassword = null;
        }

        return secondPassword;
    }

    /**
     * 开始计时
     *
     * @param totleTime
     * @param interval
     */
    @Override
    public void startTimer(long totleTime, long interval) {
        // The timer is created on the first call only. Later calls restart that same instance, so
        // the totleTime and interval passed then are ignored.
        if (mCountDownTimerUtils == null) {
            mCountDownTimerUtils = new CountDownTimerUtils(mTvGetCheckCode, totleTime, interval);
        }
        mCountDownTimerUtils.start();
    }

    /**
     * 密码不一致
     */
    @Override
    public void newPasswordNotEques() {
        // Only the second field is cleared and focused; the first password is kept.
        Toast.makeText(this, "两次输入的密码不一致，请重新输入！", Toast.LENGTH_SHORT).show();
        getFocus(mEtNewPassword2);
    }

    /**
     * 密码不符合规则
     *
     * @param pwdIsStrong
     */
    @Override
    public void checkPwdIsStrong(boolean pwdIsStrong) {
        // Acts only when the password fails the rule: it clears and focuses the first field,
        // empties the second, then shows the rule.
        if (!pwdIsStrong) {
            getFocus(mEtNewPassword1);
            mEtNewPassword2.setText("");
            Toast.makeText(this, "密码必须为6到20位字符", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 返回结果信息（带有长短时间参数）
     *
     * @param result
     * @param dursition
     */
    @Override
    public void showResultMsg(String result, int dursition) {
        // Only LENGTH_LONG or LENGTH_SHORT are passed through; any other value, for example 3000,
        // falls back to LENGTH_SHORT.
        Toast.makeText(this, result, dursition == Toast.LENGTH_LONG || dursition == Toast.LENGTH_SHORT ? dursition : Toast.LENGTH_SHORT).show();
    }

    /**
     * 返回结果信息（短时间）
     *
     * @param result
     */
    @Override
    public void showResultMsg(String result) {
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
    }


    /**
     * 清空EditText并为其设置焦点
     *
     * @param editText
     */
    private void getFocus(EditText editText) {
        // Clears the text, then enables focus for both key and touch input so that requestFocus
        // can take effect.
        editText.setText("");
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }
}
