/*
 * Activity where a student sees their own number, name and bound parent contacts, and adds,
 * changes or deletes a parent's phone or email through verification-code dialogs. initView asks
 * the presenter for data, and the presenter answers through showDetail, which fills
 * mPatriarchSimpleInfos. Each dialog is inflated once, on first use, and then reused. The
 * presenter reads the dialog inputs through the get* methods and reports back through the
 * on*Result callbacks. Those callbacks reset the dialog, stop its countdown, and either refresh
 * the list or, when the result says so, wipe the stored login and go to the login screen.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.adapter.ChangeParentInfoItemAdapter;
import com.android.looedu.homework.app.stu_homework.adapter.ChangeParentInfoParentAdapter;
import com.android.looedu.homework.app.stu_homework.adapter.IdentifySpinnerAdapter;
import com.android.looedu.homework.app.stu_homework.presenter.ChangeParentInfoPresenter;
import com.android.looedu.homework.app.stu_homework.utils.CountDownTimerUtils;
import com.android.looedu.homework.app.stu_homework.view.ChangeParentInfoViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.PatriarchSimpleInfo;
import com.android.looedu.homework_lib.model.StudentPatriarchPojo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.android.looedu.homework_lib.util.Validator;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ChangeParentInfoActivity extends BaseActivity<ChangeParentInfoPresenter> implements ChangeParentInfoViewInterface {

    /**
     * Passed to presenter.getCheckCode so the presenter knows which dialog asked for a code. These
     * are instance finals, not static constants.
     */
    public final int CHANGE_TYPE = 1;
    public final int DELETE_TYPE = 2;
    public final int ADD_TYPE = 3;

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_function_desc)
    TextView mIdTitleRightFunctionDesc;
    @BindView(R.id.id_title_right_function_img)
    ImageView mIdTitleRightFunctionImg;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;
    @BindView(R.id.ll_title_right_function)
    LinearLayout mLlTitleRightFunction;
    @BindView(R.id.et_stu_num)
    EditText mEtStuNum;
    @BindView(R.id.et_stu_name)
    EditText mEtStuName;
    @BindView(R.id.rcv_parent_infos)
    RecyclerView mRcvParentInfos;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Created on the first non-null showDetail with mPatriarchSimpleInfos as its data. Later
     * updates only notify it, so that list must be changed in place and never reassigned.
     */
    private ChangeParentInfoParentAdapter mParentInfoAdapter;
    private ChangeParentInfoItemAdapter mAdapter;

    /**
     * Each dialog stays null until its show method first runs, then is kept and shown again.
     * setCancelable(false) means it closes only through its cancel button or a result callback.
     */
    private AlertDialog mChangeDialog;
    private AlertDialog mDeleteDialog;
    private AlertDialog mAddDialog;

    /**
     * Shared by reference with mParentInfoAdapter. It is created in initView before the first
     * getParentInfo call, because showDetail writes into it.
     */
    private List<PatriarchSimpleInfo> mPatriarchSimpleInfos;

    private TextView mAddCancle;
    private TextView mAddOk;
    private TextView mAddGetCheckCode;
    private EditText mAddEtPhone;
    private EditText mAddEtCode;
    private AppCompatSpinner mAddSpIdentify;

    private TextView mDeleteCancle;
    private TextView mDeleteOk;
    private TextView mDeleteGetCode;
    private TextView mDeletePhone;
    private EditText mDeleteCode;

    private TextView mChangeCancle;
    private TextView mChangeOk;
    private TextView mChangeGetCheckCode;
    private EditText mChangeNewPhone;
    private EditText mChangeCode;
    private TextView mChangeOldPhone;

    /**
     * A null view means its dialog has not been built yet; each show method uses this check to
     * inflate and wire the dialog only once.
     */
    private View mAddParentView;
    private View mDeleteParentView;
    private View mChangeParentView;

    /**
     * A new timer is assigned each time get-code passes its checks. The result callbacks read
     * these fields to stop the countdown shown on the get-code button.
     */
    private CountDownTimerUtils mAddCountDownTimerUtils;
    private CountDownTimerUtils mDeleteCountDownTimerUtils;
    private CountDownTimerUtils mChangeCountDownTimerUtils;

    // parent currently shown in the change / delete dialog
    private PatriarchSimpleInfo mChangeData;
    /**
     * The OK listeners are created once, so they read these fields when clicked instead of
     * capturing the first parameter. Each show call overwrites the field before anything else.
     */
    private PatriarchSimpleInfo mDeleteData;


    @Override
    public int getLayout() {
        return R.layout.activity_change_parent_info;
    }

    @Override
    public void setPresenter() {
        presenter = new ChangeParentInfoPresenter(this);
    }

    @Override
    public void initView() {
        initTitlelBar();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRcvParentInfos.setLayoutManager(layoutManager);
        // A transparent 6dp divider acts as spacing between parent cards. showLastDivider also
        // adds the gap after the final card.
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.TRANSPARENT)
                .size(DensityUtils.dip2px(this, 6f))
                .showLastDivider()
                .build();
        mRcvParentInfos.addItemDecoration(divider);

        mPatriarchSimpleInfos = new ArrayList<>();

        presenter.getParentInfo();
    }

    @OnClick({R.id.id_back_img, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                // The presenter is told about the back press before the activity handles it.
                presenter.onBackPresed();
                onBackPressed();
                break;
            case R.id.tv_add:
                addParent();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the add dialog on the first call and only shows it on later calls, so typed text
     * stays unless cancel or onAddParentResult clears it.
     */
    private void addParent() {
        if (mAddParentView == null) {
            mAddParentView = LayoutInflater.from(this).inflate(R.layout.change_parent_info_add_dialog, null);
            mAddSpIdentify = (AppCompatSpinner) mAddParentView.findViewById(R.id.sp_parent_identify);
            IdentifySpinnerAdapter identifyAdapter = new IdentifySpinnerAdapter(null, this);
            mAddSpIdentify.setAdapter(identifyAdapter);
            mAddSpIdentify.setDropDownVerticalOffset(DensityUtils.dip2px(this, 32f));
            mAddSpIdentify.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The spinner items are Strings. The chosen relation is stored in the
                    // presenter, which uses it when presenter.addParent runs.
                    String identify = (String) parent.getItemAtPosition(position);
                    presenter.setAddIdentifyStr(identify);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            mAddEtPhone = (EditText) mAddParentView.findViewById(R.id.et_phone_or_email);

            mAddGetCheckCode = (TextView) mAddParentView.findViewById(R.id.tv_get_check_code);
            mAddGetCheckCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in order: empty input, a contact the presenter already has
                    // bound, then neither mobile nor email format. The countdown starts and a code
                    // is requested only if all three pass, so a rejected entry does not lock the
                    // button.
                    String addPhoneOrEmail = getAddPhoneOrEmail();
                    if (TextUtils.isEmpty(addPhoneOrEmail)) {
                        showToast("请输入手机号或邮箱",Toast.LENGTH_SHORT);
                    } else if (presenter.isPhoneOrEmailBinded(addPhoneOrEmail)) {
                        showToast("此手机号或邮箱已经绑定，无需重复绑定",Toast.LENGTH_SHORT);
                    } else if (!Validator.isMobile(addPhoneOrEmail) && !Validator.isEmail(addPhoneOrEmail)) {
                        showToast("请输入正确的手机号或邮箱",Toast.LENGTH_SHORT);
                    } else {
                        // 60000 ms total with a 1000 ms tick gives sixty one-second updates on the
                        // get-code button.
                        mAddCountDownTimerUtils = new CountDownTimerUtils(mAddGetCheckCode, 60000, 1000);
                        mAddCountDownTimerUtils.start();
                        // Clears any earlier code and moves focus to the code field before the
                        // request is sent.
                        getFocus(mAddEtCode);
                        presenter.getCheckCode(ADD_TYPE);
                    }
                }
            });

            mAddEtCode = (EditText) mAddParentView.findViewById(R.id.et_code);

            mAddCancle = (TextView) mAddParentView.findViewById(R.id.tv_cancle);
            mAddCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resetting both fields and the spinner to position 0 makes the reused dialog
                    // open blank next time.
                    if (mAddDialog != null && mAddDialog.isShowing()) {
                        mAddEtPhone.setText("");
                        mAddEtCode.setText("");
                        mAddSpIdentify.setSelection(0);
                        mAddDialog.dismiss();
                    }
                }
            });

            mAddOk = (TextView) mAddParentView.findViewById(R.id.tv_ok);
            mAddOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No input is passed here; the presenter pulls the phone or email and the code
                    // through getAddPhoneOrEmail and getAddIdentyfyCode.
                    presenter.addParent();
                }
            });

            mAddDialog = new AlertDialog.Builder(this).setView(mAddParentView).setCancelable(false).create();
        }
        mAddDialog.show();
    }

    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("注册与变更");
    }

    /**
     * A null result only shows the empty label and leaves the list and fields as they were. A
     * non-null result hides the label again.
     */
    @Override
    public void showDetail(StudentPatriarchPojo studentPatriarchPojo) {
        if (studentPatriarchPojo == null) {
            mTvEmpty.setVisibility(View.VISIBLE);
        } else {
            mTvEmpty.setVisibility(View.GONE);
            String stuNum = studentPatriarchPojo.getStuNum();
            // A missing student number or name shows the placeholder text "无" instead of an empty
            // field.
            if (TextUtils.isEmpty(stuNum)) {
                stuNum = "无";
            }
            mEtStuNum.setText(stuNum);
            String stuName = studentPatriarchPojo.getStuName();
            if (TextUtils.isEmpty(stuName)) {
                stuName = "无";
            }
            mEtStuName.setText(stuName);
            // The list is refilled in place with clear and addAll, so an adapter that already
            // exists sees the new rows after notifyDataSetChanged.
            mPatriarchSimpleInfos.clear();
            if (studentPatriarchPojo.getPatriarchSimpleInfos() != null) {
                mPatriarchSimpleInfos.addAll(studentPatriarchPojo.getPatriarchSimpleInfos());
            }
            if (mParentInfoAdapter == null) {
                mParentInfoAdapter = new ChangeParentInfoParentAdapter(this, mPatriarchSimpleInfos);
                mRcvParentInfos.setAdapter(mParentInfoAdapter);
            } else {
                mParentInfoAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onAddParentResult() {
        if (mAddDialog != null && mAddDialog.isShowing()) {
            mAddEtPhone.setText("");
            mAddEtCode.setText("");
            mAddSpIdentify.setSelection(0);
            if (mAddCountDownTimerUtils != null) {
                // cancel stops further ticks, and calling onFinish directly runs the
                // end-of-countdown handling at once instead of leaving the button mid-count.
                mAddCountDownTimerUtils.cancel();
                mAddCountDownTimerUtils.onFinish();
            }
            mAddDialog.dismiss();
        }
        presenter.getParentInfo();
    }

    @Override
    public String getDeletePhoneOrEmail() {
        // Each getter returns "" while its dialog has not been built, so the presenter can call it
        // safely before the view exists.
        return mDeletePhone != null ? mDeletePhone.getText().toString().trim() : "";
    }

    @Override
    public String getDeleteCheckCode() {
        return mDeleteCode != null ? mDeleteCode.getText().toString().trim() : "";
    }

    @Override
    public void onDeleteParentResult(boolean isOut, int deletePosition) {
        if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
            mDeleteCode.setText("");
            if (mDeleteCountDownTimerUtils != null) {
                mDeleteCountDownTimerUtils.cancel();
                mDeleteCountDownTimerUtils.onFinish();
            }
            mDeleteDialog.dismiss();
        }
        if (isOut) {
            // Each of the three keys is written as "" and committed on its own.
            SharedPreferencesUtil util = new SharedPreferencesUtil(this);
            util.putStringValue("userName", "");
            util.commit();
            util.putStringValue("userPassword", "");
            util.commit();
            util.putStringValue("userToken", "");
            util.commit();
            startOtherActivity(StuLoginActivity.class, true);
        } else {
            // -1 or a position past the end leaves the list untouched. Example: with 3 rows and
            // deletePosition 1, row 1 is removed, notifyItemRemoved(1) animates it out, and
            // notifyItemRangeChanged(0, 2) rebinds the 2 remaining rows so their positions are
            // current.
            if (deletePosition != -1 && mPatriarchSimpleInfos.size() > deletePosition) {
                mPatriarchSimpleInfos.remove(deletePosition);
                mParentInfoAdapter.notifyItemRemoved(deletePosition);
                mParentInfoAdapter.notifyItemRangeChanged(0, mPatriarchSimpleInfos.size());
            }
        }
    }

    @Override
    public String getChangePhoneOrEmail() {
        return mChangeNewPhone != null ? mChangeNewPhone.getText().toString().trim() : "";
    }

    @Override
    public String getChangeIdentifyCode() {
        return mChangeCode != null ? mChangeCode.getText().toString().trim() : "";
    }

    @Override
    public void onChangeParentResult(boolean isLogOut) {
        if (mChangeDialog != null && mChangeDialog.isShowing()) {
            mChangeCode.setText("");
            mChangeNewPhone.setText("");
            if (mChangeCountDownTimerUtils != null) {
                mChangeCountDownTimerUtils.cancel();
                mChangeCountDownTimerUtils.onFinish();
            }
            mChangeDialog.dismiss();
        }
        if (isLogOut) {
            SharedPreferencesUtil util = new SharedPreferencesUtil(this);
            util.putStringValue("userName", "");
            util.commit();
            util.putStringValue("userPassword", "");
            util.commit();
            util.putStringValue("userToken", "");
            util.commit();
            startOtherActivity(StuLoginActivity.class, true);
        } else {
            presenter.getParentInfo();
        }
    }

    @Override
    public void showChangeDialog(final PatriarchSimpleInfo data) {
        mChangeData = data;
        if (mChangeParentView == null) {
            mChangeParentView = LayoutInflater.from(this).inflate(R.layout.change_parent_info_change_dialog, null);
            mChangeOldPhone = (TextView) mChangeParentView.findViewById(R.id.tv_old_phone);
            mChangeNewPhone = (EditText) mChangeParentView.findViewById(R.id.et_new_phone);

            mChangeCode = (EditText) mChangeParentView.findViewById(R.id.et_code);

            mChangeGetCheckCode = (TextView) mChangeParentView.findViewById(R.id.tv_get_check_code);
            mChangeGetCheckCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same three-step check as the add dialog, applied to the new phone or email.
                    String changePhone = getChangePhoneOrEmail();
                    if (TextUtils.isEmpty(changePhone)) {
                        showToast("请输入手机号或邮箱",Toast.LENGTH_SHORT);
                    } else if (presenter.isPhoneOrEmailBinded(changePhone)) {
                        showToast("此手机号或邮箱已经绑定，无需重复绑定",Toast.LENGTH_SHORT);
                    } else if (!Validator.isMobile(changePhone) && !Validator.isEmail(changePhone)) {
                        showToast("请输入正确的手机号或邮箱",Toast.LENGTH_SHORT);
                    } else {
                        mChangeCountDownTimerUtils = new CountDownTimerUtils(mChangeGetCheckCode, 60000, 1000);
                        mChangeCountDownTimerUtils.start();
                        getFocus(mChangeCode);
                        presenter.getCheckCode(CHANGE_TYPE);
                    }
                }
            });

            mChangeCancle = (TextView) mChangeParentView.findViewById(R.id.tv_cancle);
            mChangeCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mChangeDialog != null && mChangeDialog.isShowing()) {
                        mChangeNewPhone.setText("");
                        mChangeCode.setText("");
                        mChangeDialog.dismiss();
                    }
                }
            });

            mChangeOk = (TextView) mChangeParentView.findViewById(R.id.tv_ok);
            mChangeOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads mChangeData at click time, so it uses the parent from the latest
                    // showChangeDialog call.
                    presenter.changeParent(mChangeData.getUserId());
                }
            });

            mChangeDialog = new AlertDialog.Builder(this).setView(mChangeParentView).setCancelable(false).create();
        }
        if (data != null) {
            // The old-contact label prefers the phone and falls back to the email. If both are
            // empty, the label is empty.
            String showPhoneOrEmail = data.getPhone();
            if (TextUtils.isEmpty(showPhoneOrEmail)) {
                showPhoneOrEmail = data.getEmail();
            }
            mChangeOldPhone.setText(showPhoneOrEmail);
            mChangeDialog.show();
        }
    }

    /**
     * Also stores the target first. Unlike the change dialog, a null data shows a failure toast
     * instead of doing nothing.
     */
    @Override
    public void showDeleteDialog(final PatriarchSimpleInfo data) {
        mDeleteData = data;
        if (mDeleteParentView == null) {
            mDeleteParentView = LayoutInflater.from(this).inflate(R.layout.change_parent_info_delete_dialog, null);
            mDeletePhone = (TextView) mDeleteParentView.findViewById(R.id.tv_phone);
            mDeleteCode = (EditText) mDeleteParentView.findViewById(R.id.et_code);
            mDeleteGetCode = (TextView) mDeleteParentView.findViewById(R.id.tv_get_check_code);
            mDeleteGetCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No input checks here, because the code is requested for the fixed contact
                    // shown in mDeletePhone, not for typed text.
                    mDeleteCountDownTimerUtils = new CountDownTimerUtils(mDeleteGetCode, 60000, 1000);
                    mDeleteCountDownTimerUtils.start();
                    getFocus(mDeleteCode);
                    presenter.getCheckCode(DELETE_TYPE);
                }
            });

            mDeleteCancle = (TextView) mDeleteParentView.findViewById(R.id.tv_cancle);
            mDeleteCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
                        mDeleteCode.setText("");
                        mDeleteDialog.dismiss();
                    }
                }
            });

            mDeleteOk = (TextView) mDeleteParentView.findViewById(R.id.tv_delete);
            mDeleteOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Like the change dialog, mDeleteData is read at click time, so the reused
                    // listener deletes the parent from the latest call.
                    presenter.deleteParent(mDeleteData.getUserId());
                }
            });

            mDeleteDialog = new AlertDialog.Builder(this).setView(mDeleteParentView).setCancelable(false).create();
        }
        if (data != null) {
            // Shows the phone if present, else the email, else the placeholder "无".
            // getDeletePhoneOrEmail later returns this same label text.
            String showStr = "无";
            String phone = data.getPhone();
            if (TextUtils.isEmpty(phone)) {
                String email = data.getEmail();
                if(!TextUtils.isEmpty(email)){
                    showStr = email;
                }
            }else{
                showStr = phone;
            }
            mDeletePhone.setText(showStr);
            mDeleteDialog.show();
        } else {
            showToast("删除失败",Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void showAddDialog(PatriarchSimpleInfo data) {
        if (data != null) {
            showToast(data.getRelName(),Toast.LENGTH_SHORT);
        }
    }

    @Override
    public String getAddIdentyfyCode() {
        return mAddEtCode != null ? mAddEtCode.getText().toString().trim() : "";
    }

    @Override
    public String getAddPhoneOrEmail() {
        return mAddEtPhone != null ? mAddEtPhone.getText().toString().trim() : "";
    }

    /**
     * Clears the field, makes it focusable in both normal and touch mode, then requests focus so
     * the caret lands in the code box.
     */
    private void getFocus(EditText editText) {
        editText.setText("");
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }
}
