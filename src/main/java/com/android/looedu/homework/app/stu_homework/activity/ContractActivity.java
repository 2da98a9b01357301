/*
 * Contacts screen with two tabs, teachers and custom groups, each shown in its own ListView with a
 * shared empty-state text. Tab clicks move the indicator, show a loading dialog and ask
 * ContractPresenter for data. updateTeaList and updateGroupList fill or create the adapter and
 * close the dialog. currentPosition records the active tab and decides what onResume redraws when
 * the screen is returned to. Calling a contact saves the name and number first, because on Android
 * 6.0 and later the CALL_PHONE permission may have to be requested, and the result callback
 * redials with the saved values.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.adapter.ContractGroupAdapter;
import com.android.looedu.homework.app.stu_homework.adapter.ContractTeaAdapter;
import com.android.looedu.homework.app.stu_homework.model.ClassTeacherContactsJson;
import com.android.looedu.homework.app.stu_homework.presenter.ContractPresenter;
import com.android.looedu.homework.app.stu_homework.view.ContracViewInterface;
import com.android.looedu.homework_chat.ChatService;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.BaseGroupPojo;

import java.util.List;

/**
 * 描述: 通讯录
 */
public class ContractActivity extends BaseActivity<ContractPresenter> implements ContracViewInterface {


    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.id_tea_list)
    ListView teaList;
    @BindView(R.id.id_group_list)
    ListView groupList;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.id_tea_txt)
    TextView teaTxt;
    @BindView(R.id.id_department_txt)
    TextView departmentTxt;

    /**
     * Created on the first non-empty result and reused afterwards, so later results only swap the
     * data.
     */
    private ContractTeaAdapter teaAdapter;
    private ContractGroupAdapter groupAdapter;

    /**
     * -1 means no tab yet, so the first changeIndicator(0) is not skipped as a repeat. 0 is
     * teachers and 1 is groups.
     */
    private double currentPosition = -1;
    /**
     * Lets the first onResume, which follows initView's own request, skip a second redraw.
     */
    private boolean isFirstIn = true;

    @Override
    public int getLayout() {
        return R.layout.contact_layout;
    }

    @Override
    public void setPresenter() {
        presenter = new ContractPresenter(this);
    }

    @Override
    public void initView() {
        mIdTitleTxt.setText("交流中心");
        changeIndicator(0);
        // The dialog shown here is closed in updateTeaList or updateGroupList, on both the empty
        // and the filled path.
        showDialog();
        presenter.getTeaList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstIn) {
            isFirstIn = false;
        } else {
            // Returning to the screen redraws the current tab from the presenter's getTeaDatas or
            // getGroupDatas without a new dialog; any other position redraws nothing.
            if (currentPosition == 0) {
                List<ClassTeacherContactsJson> data = presenter.getTeaDatas();
                updateTeaList(data);
            } else if (currentPosition == 1) {
                List<BaseGroupPojo> data = ((ContractPresenter) presenter).getGroupDatas();
                updateGroupList(data);
            }
        }
    }

    @Override
    public void updateTeaList(List<ClassTeacherContactsJson> data) {
        // A null list and an empty list are treated alike: both lists are hidden, whichever tab is
        // active, and the empty text names what is missing.
        if (data == null || data.size() <= 0) {
            teaList.setVisibility(View.GONE);
            groupList.setVisibility(View.GONE);
            mTvEmpty.setText("暂无教师");
            mTvEmpty.setVisibility(View.VISIBLE);
        } else {
            mTvEmpty.setVisibility(View.GONE);
            // Once an adapter exists it is only updated. A non-empty result shows the list again
            // when the teacher tab is the current one.
            if (currentPosition == 0)
                teaList.setVisibility(View.VISIBLE);
            if (teaAdapter == null) {
                teaAdapter = new ContractTeaAdapter(this, data);
                teaList.setAdapter(teaAdapter);
            } else {
                teaAdapter.updateData(data);
            }
        }
        dismissDialog();
    }

    @Override
    public void updateGroupList(List<BaseGroupPojo> data) {
        if (data == null || data.size() <= 0) {
            teaList.setVisibility(View.GONE);
            groupList.setVisibility(View.GONE);
            mTvEmpty.setText("暂无定制群组");
            mTvEmpty.setVisibility(View.VISIBLE);
        } else {
            mTvEmpty.setVisibility(View.GONE);
            // As with teachers, the list is shown again only if the group tab is current, so a
            // result for the other tab does not bring up the wrong list.
            if (currentPosition == 1)
                groupList.setVisibility(View.VISIBLE);
            if (groupAdapter == null) {
                groupAdapter = new ContractGroupAdapter(this, data);
                groupList.setAdapter(groupAdapter);
            } else {
                groupAdapter.update(data);
            }
        }
        dismissDialog();
    }

    @OnClick({R.id.id_back_img, R.id.id_tea_txt, R.id.id_department_txt})
    public void departmentClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                finishActivity();
                break;
            case R.id.id_tea_txt:
                // Clicking the tab that is already selected still reloads: changeIndicator returns
                // early, but the dialog and request below run anyway.
                changeIndicator(0);
                showDialog();
                presenter.getTeaList();
                break;
            case R.id.id_department_txt:
                changeIndicator(1);
                showDialog();
                ((ContractPresenter) presenter).getGroupList();
                break;
        }
    }

    @Override
    public void changeIndicator(int position) {
        // currentPosition is a double, so the int position is widened for this comparison; a
        // repeated tab returns before any restyling.
        if (position == currentPosition)
            return;
        else {
            // For visibility, any position other than 0 counts as the group tab, but the styling
            // switch below handles only 0 and 1.
            if (position == 0) {
                groupList.setVisibility(View.GONE);
                teaList.setVisibility(View.VISIBLE);
            } else {
                teaList.setVisibility(View.GONE);
                groupList.setVisibility(View.VISIBLE);
            }
            currentPosition = position;
        }

        int select_size = 16;
        int select_color = 0xff838383;
        int unSelect_size = 14;
        int unSelect_color = 0xffc4c4c4;

        Drawable indicatorDrawable = getResources().getDrawable(R.drawable.contract_indicator);
        // setCompoundDrawables draws nothing without bounds, so the indicator is given its minimum
        // size first.
        indicatorDrawable.setBounds(0, 0, indicatorDrawable.getMinimumWidth(), indicatorDrawable.getMinimumHeight());

        switch (position) {
            case 0:
                teaTxt.setCompoundDrawables(null, null, null, indicatorDrawable);
                // setTextSize with a plain number takes sp, so the selected tab reads 16sp against
                // 14sp for the other.
                teaTxt.setTextSize(select_size);
                teaTxt.setTextColor(select_color);

                departmentTxt.setCompoundDrawables(null, null, null, null);
                departmentTxt.setTextSize(unSelect_size);
                departmentTxt.setTextColor(unSelect_color);
                break;
            case 1:
                departmentTxt.setCompoundDrawables(null, null, null, indicatorDrawable);
                departmentTxt.setTextSize(select_size);
                departmentTxt.setTextColor(select_color);

                teaTxt.setCompoundDrawables(null, null, null, null);
                teaTxt.setTextSize(unSelect_size);
                teaTxt.setTextColor(unSelect_color);
                break;
        }
    }

    @Override
    public void gotoChatActivity(int chatType, String toChartUserId, String toChartUserNickName) {
        // Opening the chat is left to ChatService, with the type, id and nickname passed through
        // unchanged.
        ChatService.gotoChat(this, chatType, toChartUserId, toChartUserNickName);
    }

    /**
     * Last requested contact, kept so onRequestPermissionsResult can retry the call after the user
     * grants permission.
     */
    private String mPeopleName;
    private String mPhoneNumber;

    @Override
    public void callPhone(String name, String phoneNumber) {
        // No call is attempted without a number; the toast includes the name when one is given.
        if (TextUtils.isEmpty(phoneNumber)) {
            if (TextUtils.isEmpty(name))
                Toast.makeText(this, "手机号为空。", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(this, name + "的预留手机号为空。", Toast.LENGTH_SHORT).show();
        } else {
            mPeopleName = name;
            mPhoneNumber = phoneNumber;
            Uri data = Uri.parse("tel:" + phoneNumber);
            Intent intent = new Intent(Intent.ACTION_CALL, data);
            // Below Android 6.0 the permission is granted at install time, so the call starts at
            // once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean lacksPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED;
                if (lacksPermission) {
                    // The call is not started here; it is retried from onRequestPermissionsResult
                    // once the user answers.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_CALL_PHONE_REQUEST);
                } else {
                    startActivity(intent);
                }
            } else {
                startActivity(intent);
            }
        }
    }

    /**
     * Request code that ties the permission answer back to this calling flow.
     */
    public final int PERMISSION_CALL_PHONE_REQUEST = 10086;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_CALL_PHONE_REQUEST:
                // An empty grantResults array, which comes back when the request is interrupted,
                // counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Calling callPhone again reruns its checks, now with permission, and starts
                    // the saved call.
                    callPhone(mPeopleName, mPhoneNumber);
                } else {
                    Toast.makeText(this, "您禁止了拨打电话，如需开启请前往设置页面！", Toast.LENGTH_SHORT).show();
                    // Besides the toast, a dialog offers to open the app's settings through
                    // App.goAppDetailSettingIntent; cancelling just closes it.
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("您禁止了本应用拨打电话的功能，是否要前往开启？")
                            .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    App.goAppDetailSettingIntent(ContractActivity.this);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
                break;
        }
    }
}
