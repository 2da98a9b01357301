/*
 * Runs a two-step self-registration screen whose validation and network work live in
 * RegisterPresenter. Step one takes an 18-character class code, typed or pasted, which triggers
 * presenter.getClassInfo. showClassInfo then unlocks the student number and name fields, and the
 * next-step button turns clickable once both are non-empty. Through the view interface, nextStep
 * slides step two in with the parent-identity spinner, the check-code countdown and the password
 * fields, and enableRegister unlocks registering. The presenter reads input through the getter
 * methods and keeps the checked name, number and parent list that the text watcher compares
 * against.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.adapter.IdentifySpinnerAdapter;
import com.android.looedu.homework.app.stu_homework.adapter.RegisterParentInfoAdapter;
import com.android.looedu.homework.app.stu_homework.presenter.RegisterPresenter;
import com.android.looedu.homework.app.stu_homework.utils.CountDownTimerUtils;
import com.android.looedu.homework.app.stu_homework.view.RegisterViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.ClassPojo;
import com.android.looedu.homework_lib.model.PatriarchSimpleInfo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * Fields tagged with BindView are filled by the generated binding from activity_register, so they
 * are null before binding or after unbinding, which the null-checking getters allow for.
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterViewInterface {


    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.id_title_right_function_desc)
    TextView mIdTitleRightFunctionDesc;
    @BindView(R.id.id_title_right_function_img)
    ImageView mIdTitleRightFunctionImg;
    @BindView(R.id.ll_title_right_function)
    LinearLayout mLlTitleRightFunction;
    @BindView(R.id.tv_class_msg)
    TextView mTvClassMsg;
    @BindView(R.id.tv_next_step)
    TextView mTvNextStep;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_past)
    TextView mTvPast;
    @BindView(R.id.fl_regist_one_content)
    FrameLayout mFlRegistOneContent;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_check_code)
    TextView mTvGetCheckCode;
    @BindView(R.id.sp_parent_identify)
    AppCompatSpinner mSpParentIdentify;
    @BindView(R.id.rcv_parent_infos)
    RecyclerView mRcvParentInfos;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_sure_password)
    EditText mEtSurePassword;
    @BindView(R.id.fl_regist_two_content)
    FrameLayout mFlRegistTwoContent;
    @BindView(R.id.et_phone_or_email)
    EditText mEtPhoneOrEmail;
    @BindView(R.id.et_class_code)
    EditText mEtClassCode;
    @BindView(R.id.et_stu_num)
    EditText mEtStuNum;
    @BindView(R.id.et_stu_name)
    EditText mEtStuName;
    /**
     * Created on the first showParentInfo call and reused afterwards, so its null state means no
     * parent list has been shown yet.
     */
    private RegisterParentInfoAdapter mAdapter;
    /**
     * Built on the first startDownTimer call with that call's durations, and reused on later
     * calls.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Created lazily in showClassInfo, where the school name is read from it.
     */
    private SharedPreferencesUtil mSharedPreferencesUtil;

    @Override
    public int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void setPresenter() {
        this.presenter = new RegisterPresenter(this);
    }

    @Override
    public void initView() {
        initTitleBar();
        mTvClassMsg.setText("请输入正确的班级编码（班级编码为18位）");
        mEtStuNum.setEnabled(false);
        mEtStuName.setEnabled(false);
        mTvNextStep.setBackgroundResource(R.drawable.gray_fill_rect_bg);
        mTvNextStep.setClickable(false);
        mTvRegister.setClickable(false);
        mTvRegister.setBackgroundResource(R.drawable.gray_fill_rect_bg);
        initClassCodeListener();
        initStuMsgListener(stuMsgListener);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRcvParentInfos.setLayoutManager(manager);
        // A transparent 10 dip divider, converted to pixels, acts as spacing between parent rows,
        // and showLastDivider adds the same gap after the final row.
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.TRANSPARENT)
                .size(DensityUtils.dip2px(this, 10))
                .showLastDivider()
                .build();
        mRcvParentInfos.addItemDecoration(divider);

    }

    @Override
    public void initTitleBar() {
        mIdTitleTxt.setText("自主注册");
    }


    @OnClick({R.id.id_back_img, R.id.tv_get_check_code, R.id.tv_past, R.id.tv_next_step, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.tv_get_check_code:
                presenter.getRegisterCheckCode();
                break;
            case R.id.tv_past:
                pastClassCode();
                break;
            case R.id.tv_next_step:
                presenter.checkStudentInfo();
                break;
            case R.id.tv_register:
                presenter.register();
                break;
        }
    }

    private void initClassCodeListener() {
        mEtClassCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an exact length of 18 starts the lookup; for example 17 or 19 characters
                // restores the prompt and disables the student fields again, undoing an earlier
                // successful lookup.
                if(s.length() == 18){
                    String classCode = s.toString();
                    presenter.getClassInfo(classCode);
                }else{
                    mTvClassMsg.setText("请输入正确的班级编码（班级编码为18位）");
                    mEtStuNum.setEnabled(false);
                    mEtStuName.setEnabled(false);
                }

            }
        });

        // Shows a Done key on the name field's keyboard; actionListener hides the keyboard when it
        // is pressed.
        mEtStuName.setImeActionLabel("完成", EditorInfo.IME_ACTION_DONE);
        mEtStuName.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEtStuName.setOnEditorActionListener(actionListener);
    }


    /**
     * Copies plain text from the clipboard's first item into the class-code field; setText fires
     * the watcher above, so pasting an 18-character code starts the lookup at once.
     */
    private void pastClassCode() {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            if(clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)){
                ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                String code = item.getText().toString();
                mEtClassCode.setText(code);
            }
        } catch (Exception e) {
            // Any exception while reading the clipboard, for example when it holds no clip, is
            // only printed and the field is left unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void showClassInfo(ClassPojo classPojo) {
        // A null result means the code matched no class, so the screen returns to the same state
        // as a wrong-length code.
        if(classPojo == null){
            mTvClassMsg.setText("请输入正确的班级编码（班级编码为18位）");
            mEtStuNum.setEnabled(false);
            mEtStuName.setEnabled(false);
        }else{
            mEtStuNum.setEnabled(true);
            mEtStuName.setEnabled(true);
            if(mTvClassMsg != null){
                String className = classPojo.getClassName();
                if(mSharedPreferencesUtil == null){
                    mSharedPreferencesUtil = new SharedPreferencesUtil(this);
                }
                // The key "school_name" defaults to an empty string, so without a stored value
                // only the class name is displayed.
                String schoolName = mSharedPreferencesUtil.getStringValue("school_name", "");
                mTvClassMsg.setText(schoolName+className);
            }
        }
    }

    @Override
    public String getStudentNum() {
        // Returns null when the view is unbound, while getPhoneOrEmail and getIdentifyCode return
        // an empty string in that case; the three student getters trim, the password getters do
        // not.
        return mEtStuNum != null ? mEtStuNum.getText().toString().trim() : null;
    }

    @Override
    public String getStudentName() {
        return mEtStuName != null ? mEtStuName.getText().toString().trim() : null;
    }

    @Override
    public String getClassCode() {
        return mEtClassCode != null ? mEtClassCode.getText().toString().trim() : null;
    }

    @Override
    public void showParentInfo(List<PatriarchSimpleInfo> patriarchSimpleInfos) {
        // First call creates and attaches the adapter; later calls pass the new list to
        // upDateList.
        if(mAdapter == null){
            mAdapter = new RegisterParentInfoAdapter(patriarchSimpleInfos);
            mRcvParentInfos.setAdapter(mAdapter);
        }else{
            mAdapter.upDateList(patriarchSimpleInfos);
        }
    }

    @Override
    public void nextStep() {
        // Each call builds a fresh adapter and re-attaches the selection listener; the 38 dip
        // offset drops the dropdown below the spinner.
        IdentifySpinnerAdapter identifySpinnerAdapter = new IdentifySpinnerAdapter(null, this);
        mSpParentIdentify.setAdapter(identifySpinnerAdapter);
        mSpParentIdentify.setDropDownVerticalOffset(DensityUtils.dip2px(this, 38));
        mSpParentIdentify.setOnItemSelectedListener(identifyItemSelectListener);
        // Animates x from 0 to 1 over 500 ms: with width 1000 px and x 0.5, step one sits at -500
        // and step two at +500, meeting the ends at -1000 and 0.
        ValueAnimator anim = ValueAnimator.ofFloat(0,1);
        anim.setDuration(500);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float x = (float) animation.getAnimatedValue();
                int width = mFlRegistOneContent.getWidth();
                mFlRegistOneContent.setTranslationX(-width * x);
                mFlRegistTwoContent.setTranslationX(width*(1.0f-x));
                // Past 0.98 step one is hidden so it no longer takes input or space; the
                // visibility check avoids setting it again on every later frame.
                if(x > 0.98){
                    if(mFlRegistOneContent.getVisibility() == View.VISIBLE){
                        mFlRegistOneContent.setVisibility(View.GONE);
                    }
                }
            }
        });
        anim.start();
        // Made visible right after start so step two is drawn while it slides in from the right.
        mFlRegistTwoContent.setVisibility(View.VISIBLE);

    }

    @Override
    public String getPhoneOrEmail() {
        return mEtPhoneOrEmail != null ? mEtPhoneOrEmail.getText().toString().trim() : "";
    }

    @Override
    public void startDownTimer(long totleTime, long interval) {
        if(mCountDownTimerUtils == null){
            mCountDownTimerUtils = new CountDownTimerUtils(mTvGetCheckCode, totleTime, interval);
        }
        // Restarts the countdown on the check-code button, then clears the code field and moves
        // focus to it.
        mCountDownTimerUtils.start();
        getFocus(mEtCode);
    }

    @Override
    public String getIdentifyCode() {
        return mEtCode != null ? mEtCode.getText().toString().trim() : "";
    }

    @Override
    public String getPassword() {
        return mEtPassword != null ? mEtPassword.getText().toString() : "";
    }

    @Override
    public String getSurePassword() {
        return mEtSurePassword != null ? mEtSurePassword.getText().toString() : "";
    }

    @Override
    public void enableRegister() {
        // Only unlocks the button; checking the form happens in the presenter before this is
        // called.
        mTvRegister.setClickable(true);
        mTvRegister.setBackgroundResource(R.drawable.green_fill_rect_bg);
    }

    private AdapterView.OnItemSelectedListener identifyItemSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Assumes the spinner adapter's items are Strings; the chosen identity is handed to
            // the presenter for registration.
            String identifyStr = (String) parent.getAdapter().getItem(position);
            presenter.setIdentify(identifyStr);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    private TextWatcher stuMsgListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shared by the number and name fields, so it always re-reads both rather than using
            // s.
            String stuname = RegisterActivity.this.mEtStuName.getText().toString().trim();
            String stuNum = RegisterActivity.this.mEtStuNum.getText().toString().trim();

            // Next step stays clickable only while both trimmed values are non-empty.
            if(TextUtils.isEmpty(stuNum) || TextUtils.isEmpty(stuname)){
                mTvNextStep.setBackgroundResource(R.drawable.gray_fill_rect_bg);
                mTvNextStep.setClickable(false);
            }else{
                mTvNextStep.setBackgroundResource(R.drawable.green_fill_rect_bg);
                mTvNextStep.setClickable(true);
            }

            String stuNameP = presenter.getStuName();
            String stuNumberP = presenter.getStuNumber();
            // If the presenter holds an already checked name and number and the input now differs
            // from either, its parent list is cleared in place and redrawn, so parents found for
            // other student details are not offered.
            if(!TextUtils.isEmpty(stuNumberP) && !TextUtils.isEmpty(stuNameP)){
                if(!(stuNumberP.equals(stuNum) && stuNameP.equals(stuname))){
                   if(presenter.getPatriarchSimpleInfos() != null && mAdapter != null){
                       presenter.getPatriarchSimpleInfos().clear();
                       mAdapter.upDateList(presenter.getPatriarchSimpleInfos());
                   }
                }
            }

        }
    };

    private TextView.OnEditorActionListener actionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handle = false;
            // Only the Done action is consumed, by hiding the keyboard for the focused window;
            // returning false for other actions leaves them to default handling.
            if(EditorInfo.IME_ACTION_DONE == actionId){
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                handle = true;
            }
            return handle;
        }
    };

    private void initStuMsgListener(TextWatcher stuMsgListener) {
        mEtStuNum.addTextChangedListener(stuMsgListener);
        mEtStuName.addTextChangedListener(stuMsgListener);
    }

    private void getFocus(EditText editText) {
        // Clears any earlier code before focusing, so a resent code is typed into an empty field.
        editText.setText("");
        editText.setFocusable(true);//获取焦点
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

}
