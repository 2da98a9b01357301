/*
 * Shows the home screen for a parent account: the selected child's profile, a grid of feature
 * buttons and a side drawer with account actions. On creation it routes an optional jump-to extra
 * or starts an update check. It also asks the presenter for the file server URL. Each resume
 * redraws the profile from App.userModel and registers the push services. The selected child lives
 * in the shared static BaseContents.childIndex, which changeStudent advances, initUiInfo reads and
 * onDestroy resets. Clicks either open another activity, toggle the drawer or go through the
 * presenter for logout.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.content.BroadcastReceiver;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.model.StudentPojo;
import com.android.looedu.homework.app.stu_homework.model.UserInfoJson;
import com.android.looedu.homework.app.stu_homework.presenter.NewHomePresenter;
import com.android.looedu.homework.app.stu_homework.service.GeTuiIntentService;
import com.android.looedu.homework.app.stu_homework.service.GeTuiLocalService;
import com.android.looedu.homework.app.stu_homework.view.NewHomeViewInterface;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.igexin.sdk.PushManager;

import java.util.List;

public class NewHomeActivity extends BaseActivity<NewHomePresenter> implements NewHomeViewInterface {
    /**
     * Log tag passed to Logger when a home button opens another screen.
     */
    private String TAG = "NewHomeActivity";
    @BindView(R.id.tv_stu_name)
    TextView mTvStuName;
    @BindView(R.id.tv_school_name_str)
    TextView mTvSchoolNameStr;
    @BindView(R.id.tv_stu_class_msg)
    TextView mTvStuClassMsg;
    @BindView(R.id.ll_title_content)
    LinearLayout mLlTitleContent;
    @BindView(R.id.btn_left_top)
    TextView mBtnLeftTop;
    @BindView(R.id.btn_left_bottom)
    TextView mBtnLeftBottom;
    @BindView(R.id.btn_top)
    TextView mBtnTop;
    @BindView(R.id.btn_bottom)
    TextView mBtnBottom;
    @BindView(R.id.btn_right_top)
    TextView mBtnRightTop;
    @BindView(R.id.btn_right_bottom)
    TextView mBtnRightBottom;
    @BindView(R.id.ll_more_function)
    LinearLayout mLlMoreFunction;
    @BindView(R.id.rl_function_content)
    RelativeLayout mRlFunctionContent;
    @BindView(R.id.ll_parent_content)
    LinearLayout mLlParentContent;
    @BindView(R.id.activity_new_home)
    DrawerLayout mActivityNewHome;
    @BindView(R.id.user_header_img)
    CircleImageView mUserHeaderImg;
    @BindView(R.id.tv_welcome_str)
    TextView mTvWelcomeStr;
    @BindView(R.id.iv_slide_switch)
    ImageView mIvSlideSwitch;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.stu_header_img)
    CircleImageView mStuHeaderImg;
    @BindView(R.id.stu_header_change_left)
    ImageView mStuHeaderChangeLeft;
    @BindView(R.id.stu_header_change_bottom)
    ImageView mStuHeaderChangeBottom;
    @BindView(R.id.ll_change_student)
    LinearLayout mLlChangeStudent;
    @BindView(R.id.iv_home_sliding_header)
    CircleImageView mIvHomeSlidingHeader;
    @BindView(R.id.tv_home_sliding_user_name)
    TextView mTvHomeSlidingUserName;
    @BindView(R.id.tv_home_sliding_subject)
    TextView mTvHomeSlidingSubject;
    @BindView(R.id.tv_home_sliding_sign)
    TextView mTvHomeSlidingSign;
    @BindView(R.id.tv_home_sliding_kcb)
    TextView mTvHomeSlidingKcb;
    @BindView(R.id.tv_home_sliding_hyfw)
    TextView mTvHomeSlidingHyfw;
    @BindView(R.id.tv_home_sliding_jkda)
    TextView mTvHomeSlidingJkda;
    @BindView(R.id.tv_home_sliding_xtxx)
    TextView mTvHomeSlidingXtxx;
    @BindView(R.id.tv_home_sliding_hznc)
    TextView mTvHomeSlidingHznc;
    @BindView(R.id.tv_home_sliding_sz)
    TextView mTvHomeSlidingSz;
    @BindView(R.id.tv_home_sliding_yzcp)
    TextView mTvHomeSlidingYzcp;
    @BindView(R.id.tv_home_sliding_tc)
    TextView mTvHomeSlidingTc;
    @BindView(R.id.tv_home_sliding_sign_desc)
    TextView mTvHomeSlidingSignDesc;
    /**
     * Cached copy of App.userModel, refreshed in initView and at the start of each initUiInfo
     * call.
     */
    private UserInfoJson mUserInfo;
    private BroadcastReceiver netReceiver;

    @Override
    public int getLayout() {
        return R.layout.activity_new_home;
    }

    @Override
    public void setPresenter() {
        // Stores the presenter in the inherited presenter field, which the lifecycle and click
        // methods below call.
        presenter = new NewHomePresenter(this);
    }

    @Override
    public void initView() {
        // Only the cached user is set here; the views are filled by initUiInfo, which onResume
        // calls.
        mUserInfo = App.userModel;
        String mJumpTo = getIntent().getStringExtra(BaseContents.EXTRA_JUMP_TO_ACTIVITY);
        // With no jump-to extra, the screen starts an update check, and which check runs depends
        // on the isYhzxApp flag.
        if (TextUtils.isEmpty(mJumpTo)) {
            if (!isYhzxApp()) {
                presenter.YybCheckForUpdate();
            } else {
                presenter.ServerCheckForUpdate();
            }
        } else {
            // A homework or homework-score jump opens that list at once and skips the update
            // check. Any other non-empty value falls back to the same update check as the empty
            // case.
            if (BaseContents.JUMP_TO_HOMEWORK.equals(mJumpTo)) {
                startOtherActivity(HomeworkListActivity.class, false);
            } else if (BaseContents.JUMP_TO_HOMEWORK_SCORE.equals(mJumpTo)) {
                startOtherActivity(ScoreListActivity.class, false);
            } else {
                if (!isYhzxApp()) {
                    presenter.YybCheckForUpdate();
                } else {
                    presenter.ServerCheckForUpdate();
                }
            }
        }
        // Runs on every path, after any jump or update check has been started.
        presenter.getFileServerServiceUrl();
    }

    @Override
    public void initUiInfo() {
        mUserInfo = App.userModel;
        // Without a logged-in user nothing below can be filled, so the screen sends the user to
        // login and returns before touching any view.
        if (mUserInfo == null) {
            gotoLoginActivity();
            return;
        }
        if (!isYhzxApp()) {
            mIvLogo.setVisibility(View.INVISIBLE);
        } else {
            mIvLogo.setVisibility(View.VISIBLE);
        }
        // The same processed head URL feeds both the top avatar and the drawer avatar, each
        // falling back to the default avatar drawable on load error.
        String url = UrlUtils.dealHeaderUrl(mUserInfo.getHeadUrl());
        Glide.with(this).load(url).error(R.drawable.avater).into(mUserHeaderImg);
        Glide.with(this).load(url).error(R.drawable.avater).into(mIvHomeSlidingHeader);
        // The size check keeps get(childIndex) in range. If the list is null or too short, the
        // child section keeps whatever it showed before, and only the drawer fields below are
        // updated.
        if (mUserInfo.getStudents() != null && mUserInfo.getStudents().size() > BaseContents.childIndex) {
            // The change-student arrows appear only when there is more than one child, which
            // matches the condition changeStudent needs before it cycles.
            if (mUserInfo.getStudents().size() > 1) {
                mStuHeaderChangeLeft.setVisibility(View.VISIBLE);
                mStuHeaderChangeBottom.setVisibility(View.VISIBLE);
            } else {
                mStuHeaderChangeLeft.setVisibility(View.INVISIBLE);
                mStuHeaderChangeBottom.setVisibility(View.GONE);
            }
            StudentPojo studentPojo = mUserInfo.getStudents().get(BaseContents.childIndex);
            String s = UrlUtils.dealHeaderUrl(studentPojo.getStuImg());
            Glide.with(this).load(s).error(R.drawable.new_home_stu_man_header).into(mStuHeaderImg);
            String stuName = studentPojo.getStuName();
            mTvStuName.setText(TextUtils.isEmpty(stuName) ? "未知" : stuName);
            // When the child's name is empty, the welcome line uses the parent's real name instead
            // of the child's name.
            if (TextUtils.isEmpty(stuName)) {
                mTvWelcomeStr.setText("欢迎" + mUserInfo.getRealName() + "登录");
            } else {
                mTvWelcomeStr.setText("欢迎" + stuName + "的家长登录");
            }
            String schoolName = studentPojo.getSchoolName();
            // The child's school name falls back to the account-level school when empty.
            if (TextUtils.isEmpty(schoolName)) {
                schoolName = mUserInfo.getSchool();
            }
            mTvSchoolNameStr.setText(schoolName);
            String uniName = studentPojo.getClassName();
            String className = studentPojo.getTeaName();
            // Class name and teacher name each fall back to the same placeholder when empty, so
            // the combined line always has both parts.
            uniName = TextUtils.isEmpty(uniName) ? "暂无" : uniName;
            className = TextUtils.isEmpty(className) ? "暂无" : className;
            mTvStuClassMsg.setText("就读于：" + uniName + " | 班主任：" + className);
        }
        mTvHomeSlidingUserName.setText(mUserInfo.getRealName());
        mTvHomeSlidingSubject.setText("学生家长");
        // An empty signature is replaced with a placeholder text before it is shown in the drawer.
        String sign = mUserInfo.getSign();
        if (TextUtils.isEmpty(sign)) {
            sign = "暂无签名";
        }
        mTvHomeSlidingSign.setText(sign);
    }

    private boolean isYhzxApp() {
        // The flag comes from a string resource and is true only when it equals "true" exactly.
        // Any other value, including an empty one, counts as false.
        return "true".equals(getString(R.string.isLygApp));
    }

    @OnClick({R.id.iv_slide_switch, R.id.ll_more_function, R.id.btn_top, R.id.btn_left_top, R.id.btn_left_bottom, R.id.btn_bottom, R.id.btn_right_top, R.id.btn_right_bottom, R.id.ll_change_student})
    public void onHomeViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_change_student:
                changeStudent();
                break;
            case R.id.iv_slide_switch:
                // Opens the drawer only when it is closed. Closing is left to the drawer itself,
                // the sliding menu handlers and onBackPressed.
                if (!mActivityNewHome.isDrawerOpen(Gravity.START)) {
                    mActivityNewHome.openDrawer(Gravity.START);
                }
                break;
            case R.id.ll_more_function:
                Logger.i(TAG, "跳转到使用手册");
                startOtherActivity(IntroduceHelpActivity.class, false);
                break;
            case R.id.btn_top:
                Logger.i(TAG, "跳转到作业一览");
                startOtherActivity(HomeworkListActivity.class, false);
                break;
            case R.id.btn_left_top:
                Logger.i(TAG, "跳转到作业成绩");
                startOtherActivity(ScoreListActivity.class, false);
                break;
            case R.id.btn_left_bottom:
                Logger.i(TAG, "跳转到错题本");
                startOtherActivity(WrongQuestionBookActivity.class, false);
                break;
            case R.id.btn_bottom:
                Logger.i(TAG, "跳转到通知");
                startOtherActivity(NotificationActivity.class, false);
                break;
            case R.id.btn_right_top:
                Logger.i(TAG, "跳转到考试成绩");
                startOtherActivity(ExamScoreActivity.class, false);
                break;
            case R.id.btn_right_bottom:
                Logger.i(TAG, "跳转到微课");
                startOtherActivity(MicroVideoActivity.class, false);
                break;
        }
    }

    /**
     * The click ids here must match the sliding menu views, including those named in the switch
     * below, or those cases never fire.
     */
    @OnClick({R.id.iv_home_sliding_header, R.id.tv_home_sliding_xtxx, R.id.tv_home_sliding_kcb, R.id.tv_home_sliding_yzcp,
            R.id.tv_home_sliding_jkda, R.id.tv_home_sliding_sz, R.id.tv_home_sliding_hyfw, R.id.tv_home_sliding_hznc,
            R.id.tv_home_sliding_tc, R.id.tv_home_sliding_jl})
    public void onSlidingMenuClick(View v) {
        // Each menu entry that opens a screen also closes the drawer, so going back lands on the
        // home view with the drawer shut. Ids in the annotation with no case here, such as the
        // header or the xtxx entry, match no branch and do nothing.
        switch (v.getId()) {
            case R.id.tv_home_sliding_kcb:
                startOtherActivity(CurriculumScheduleActivity.class, false);
                mActivityNewHome.closeDrawer(Gravity.START);
                break;
            case R.id.tv_home_sliding_jl:
                startOtherActivity(ContractActivity.class, false);
                mActivityNewHome.closeDrawer(Gravity.START);
                break;
            case R.id.tv_home_sliding_hznc:
                startOtherActivity(ChangeParentInfoActivity.class, false);
                mActivityNewHome.closeDrawer(Gravity.START);
                break;
            case R.id.tv_home_sliding_sz:
                startOtherActivity(SettingActivity.class, false);
                mActivityNewHome.closeDrawer(Gravity.START);
                break;
            case R.id.tv_home_sliding_hyfw:
                startOtherActivity(MemberActivity.class, false);
                mActivityNewHome.closeDrawer(Gravity.START);
                break;
            case R.id.tv_home_sliding_tc:
                // Logout goes through the presenter and leaves the drawer as it is.
                loginOut();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile is redrawn on every resume, so changes made on other screens, such as the
        // profile edited from the drawer, show when the user returns.
        initUiInfo();
        // The push SDK is initialized with the application context and its services are registered
        // again on each resume, not only once at creation.
        PushManager.getInstance().initialize(this.getApplicationContext(), GeTuiLocalService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), GeTuiIntentService.class);
    }

    @Override
    protected void onDestroy() {
        // The presenter's update cleanup runs before super.onDestroy, while the presenter is still
        // in place.
        presenter.relaceYybUpdate();
        super.onDestroy();
        // Resetting the shared index makes the next home screen start at the first child instead
        // of the one last selected.
        BaseContents.childIndex = 0;
        App.cleanNetWork();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Only when it is already closed does back leave the
        // activity.
        if (mActivityNewHome.isDrawerOpen(Gravity.START)) {
            mActivityNewHome.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void gotoLoginActivity() {
        // Unlike the feature and menu launches, which pass false, this call passes true as the
        // second argument.
        startOtherActivity(StuLoginActivity.class, true);
    }

    @Override
    public void loginOut() {
        presenter.logOut();
    }

    @Override
    public void changeStudent() {
        // Reads App.userModel directly rather than the cached mUserInfo, so it cycles over the
        // current global child list.
        List<StudentPojo> students = App.userModel.getStudents();
        if (students != null && students.size() > 1) {
            // Cycles through the children in a wrap-around loop. With 3 children the index goes 0,
            // 1, 2, then 2 becomes 3, which equals the size, so it resets to 0. With one child or
            // none, the index is left unchanged.
            BaseContents.childIndex++;
            if (BaseContents.childIndex == students.size()) {
                BaseContents.childIndex = 0;
            }
            // Redraws every profile view for the newly selected child. initUiInfo reads the same
            // static index.
            initUiInfo();
        }
    }
}
