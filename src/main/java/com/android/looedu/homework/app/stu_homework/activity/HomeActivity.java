/*
 * Home screen that fills a header and a side drawer from the logged-in user held in App.userModel,
 * and routes menu taps to other activities. initView sends the user to login when no user is
 * loaded; for a parent it renders the header for the first child, or for no child. Tapping the
 * child name opens a popup list whose selection is stored in BaseContents.childIndex and
 * re-renders the header, and onResume re-renders from App.userModel using that same index. Logging
 * out clears the stored password and token before opening the login screen.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.app.ActionBar;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.adapter.ChildListAdapter;
import com.android.looedu.homework.app.stu_homework.model.ClassPojo;
import com.android.looedu.homework.app.stu_homework.model.StudentPojo;
import com.android.looedu.homework.app.stu_homework.model.TeaClassJson;
import com.android.looedu.homework.app.stu_homework.model.UserInfoJson;
import com.android.looedu.homework.app.stu_homework.presenter.HomePresenter;
import com.android.looedu.homework.app.stu_homework.view.HomeViewInterface;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.android.looedu.homework_lib.widget.CircleImageView;
import com.bumptech.glide.Glide;

/**
 * 主界面
 */
public class HomeActivity extends BaseActivity<HomePresenter> implements HomeViewInterface {

    /**
     * Log tag passed to Logger when opening the homework list.
     */
    private String TAG = "HomeActivity";

    @BindView(R.id.activity_home)
    DrawerLayout mActivityHome;
    @BindView(R.id.iv_home_header)
    CircleImageView mIvHomeHeader;
    @BindView(R.id.tv_home_welcome)
    TextView mTvHomeWelcome;
    @BindView(R.id.tv_home_child_name)
    TextView mTvHomeChildName;
    @BindView(R.id.tv_home_school_name)
    TextView mTvHomeSchoolName;
    @BindView(R.id.tv_home_class_name)
    TextView mTvHomeClassName;
    @BindView(R.id.tv_home_chengji)
    TextView mTvHomeChengji;
    @BindView(R.id.iv_home_chengji_new)
    ImageView mIvHomeChengjiNew;
    @BindView(R.id.tv_home_zuoye)
    TextView mTvHomeZuoye;
    @BindView(R.id.iv_home_zuoye_new)
    ImageView mIvHomeZuoyeNew;
    @BindView(R.id.tv_home_tongzhi)
    TextView mTvHomeTongzhi;
    @BindView(R.id.iv_home_tongzhi_new)
    ImageView mIvHomeTongzhiNew;
    @BindView(R.id.tv_home_renwu)
    TextView mTvHomeRenwu;
    @BindView(R.id.iv_home_renwu_new)
    ImageView mIvHomeRenwuNew;
    @BindView(R.id.tv_home_zixun)
    TextView mTvHomeZixun;
    @BindView(R.id.iv_home_zixun_new)
    ImageView mIvHomeZixunNew;
    @BindView(R.id.tv_home_xuexi)
    TextView mTvHomeXuexi;
    @BindView(R.id.iv_home_xuexi_new)
    ImageView mIvHomeXuexiNew;
    @BindView(R.id.tv_home_jiaoliu)
    TextView mTvHomeJiaoliu;
    @BindView(R.id.iv_home_jiaoliu_new)
    ImageView mIvHomeJiaoliuNew;
    @BindView(R.id.iv_home_tongxunlu_new)
    ImageView mIvHomeTongxunluNew;
    @BindView(R.id.tv_home_other)
    TextView mTvHomeOther;
    @BindString(R.string.home_welcome_str)
    String welcomeStr;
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
    @BindView(R.id.tv_home_sliding_hznc)
    TextView mTvHomeSlidingHznc;
    @BindView(R.id.tv_home_sliding_jkda)
    TextView mTvHomeSlidingJkda;
    @BindView(R.id.tv_home_sliding_xtxx)
    TextView mTvHomeSlidingXtxx;
    @BindView(R.id.tv_home_sliding_yzcp)
    TextView mTvHomeSlidingYzcp;
    @BindView(R.id.tv_home_sliding_sz)
    TextView mTvHomeSlidingSz;
    @BindView(R.id.tv_home_sliding_tc)
    TextView mTvHomeSlidingTc;

    // 用户信息
    private UserInfoJson mUserInfo;
    // 本地存储的工具类
    private SharedPreferencesUtil mSharedPreferencesUtil;
    // 子女切换的popwindow 视图
    private View mPopView;
    // 子女列表
    private ListView mChildList;
    // 子女适配器
    private ChildListAdapter mChildAdapter;
    // 子女弹窗
    private PopupWindow mPopupWindow;

    @Override
    public int getLayout() {
        return R.layout.activity_home;
    }

    @Override
    public void setPresenter() {
        presenter = new HomePresenter(this);
    }

    @Override
    public void initView() {
        // The user is read once here and cached; onResume and the popup listener refresh this
        // field from App.userModel.
        mUserInfo = App.userModel;
        mSharedPreferencesUtil = new SharedPreferencesUtil(this);
        if (mUserInfo != null) {
            // Only the parent role passes this test, so for a teacher or any other role the header
            // keeps its layout defaults.
            if (!BaseContents.TEACHER.equals(mUserInfo.getRole().getRole_type())
                    && BaseContents.PATRIARCH.equals(mUserInfo.getRole().getRole_type())) {
                // Index 0 selects the first child; -1 tells initPatriaichInfo that the parent has
                // no linked students.
                if (mUserInfo.getStudents() != null && mUserInfo.getStudents().size() > 0) {
                    initPatriaichInfo(mUserInfo, 0);
                } else {
                    initPatriaichInfo(mUserInfo, -1);
                }
            }
        } else {
            startOtherActivity(StuLoginActivity.class, true);
        }
    }

    /**
     * 主界面上面功能的事件监听
     *
     * @param view
     */
    @OnClick({R.id.iv_home_header, R.id.tv_home_child_name, R.id.tv_home_zuoye, R.id.tv_home_chengji,
            R.id.tv_home_xuexi, R.id.tv_home_jiaoliu, R.id.tv_home_renwu, R.id.tv_home_tongzhi, R.id.tv_home_zixun, R.id.tv_home_other, R.id.tv_home_tongxunlu})
    public void onHomeMenuClick(View view) {
        switch (view.getId()) {
            case R.id.iv_home_header:
                // 切换显示侧滑页面
                if (!mActivityHome.isDrawerOpen(Gravity.START)) {
                    mActivityHome.openDrawer(Gravity.START);
                }
                break;
            case R.id.tv_home_child_name:
                // 如果mPopWindow为空，则创建一个popwindow
                if (mPopupWindow == null) {
                    if (mUserInfo != null) {
                        createPopWindow(mUserInfo);
                        mPopupWindow.showAsDropDown(view);
                    }
                } else {
                    // 显示出孩子列表
                    mPopupWindow.showAsDropDown(view);
                }
                break;
            // Only the ids with a case below react; tv_home_renwu, tv_home_tongzhi, tv_home_zixun,
            // tv_home_other and tv_home_tongxunlu are bound above but fall through to default and
            // do nothing.
            case R.id.tv_home_zuoye:
                Logger.i(TAG, "跳转到作业一览");
                startOtherActivity(HomeworkListActivity.class, false);
                break;
            case R.id.tv_home_chengji:
                startOtherActivity(IntroduceHelpActivity.class, false);
                break;
            case R.id.tv_home_xuexi:
                startOtherActivity(ScoreListActivity.class, false);
                break;
            case R.id.tv_home_jiaoliu:
                startOtherActivity(ContractActivity.class, false);
                break;
            default:
                break;
        }
    }


    /**
     * 滑动窗口的事件监听
     *
     * @param view
     */
    @OnClick({R.id.iv_home_sliding_header, R.id.tv_home_sliding_kcb, R.id.tv_home_sliding_hznc, R.id.tv_home_sliding_jkda,
            R.id.tv_home_sliding_xtxx, R.id.tv_home_sliding_yzcp, R.id.tv_home_sliding_sz, R.id.tv_home_sliding_tc})
    public void onSlidingMenuClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home_sliding_kcb:
                // The drawer is closed after starting the schedule screen so it is already shut
                // when the user comes back.
                startOtherActivity(CurriculumScheduleActivity.class, false);
                mActivityHome.closeDrawer(Gravity.START);
                break;
            // This item only closes the drawer and opens nothing.
            case R.id.tv_home_sliding_hznc:
                mActivityHome.closeDrawer(Gravity.START);
                break;
            case R.id.tv_home_sliding_sz:
                startOtherActivity(SettingActivity.class, false);
                mActivityHome.closeDrawer(Gravity.START);
                break;
            case R.id.tv_home_sliding_tc:
                // Logout does not close the drawer; the login screen is started directly.
                loginOut();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化家长的信息
     *
     * @param patriaich  用户信息
     * @param childIndex //孩子的位置
     */
    @Override
    public void initPatriaichInfo(UserInfoJson patriaich, int childIndex) {
        // The child switcher is shown only with two or more children, e.g. one student hides it
        // since there is nothing to switch to; with at least two, childIndex must be a valid
        // position in the list.
        if (patriaich.getStudents() == null || patriaich.getStudents().size() < 2) {
            mTvHomeChildName.setVisibility(View.GONE);
        } else {
            mTvHomeChildName.setVisibility(View.VISIBLE);
            mTvHomeChildName.setText(patriaich.getStudents().get(childIndex).getStuName());
        }
        // 头像地址
        if (!TextUtils.isEmpty(patriaich.getHeadUrl())) {
            // The avatar URL is the base URL, a slash, then the relative head path; on load
            // failure the default avatar drawable is used. With an empty head path both images
            // keep whatever the layout set.
            Glide.with(this).load(BaseContents.getBaseUrl() + "/" + patriaich.getHeadUrl()).error(R.drawable.avater).into(mIvHomeHeader);
            Glide.with(this).load(BaseContents.getBaseUrl() + "/" + patriaich.getHeadUrl()).error(R.drawable.avater).into(mIvHomeSlidingHeader);
        }
        // A real index shows the selected child's name, school and class; the -1 branch below uses
        // the parent's own name and school instead.
        if (childIndex != -1) {
            mTvHomeWelcome.setText("欢迎" + patriaich.getStudents().get(childIndex).getStuName() + "的家长登录");
            mTvHomeSlidingUserName.setText(patriaich.getRealName());
            mTvHomeSchoolName.setText(patriaich.getStudents().get(childIndex).getSchoolName());
            mTvHomeClassName.setText("就读于" + patriaich.getStudents().get(childIndex).getClassName());
            mTvHomeSlidingSubject.setText("学生家长");
            // An empty or null signature is replaced by a fixed placeholder text in both branches.
            String sign = patriaich.getSign();
            if (TextUtils.isEmpty(sign)) {
                sign = "暂无签名";
            }
            mTvHomeSlidingSign.setText(sign);

        } else {
            mTvHomeWelcome.setText("欢迎" + patriaich.getRealName() + "登录");
            mTvHomeSlidingUserName.setText(patriaich.getRealName());
            mTvHomeSchoolName.setText(patriaich.getSchool());
            mTvHomeClassName.setText("无就读信息");
            mTvHomeSlidingSubject.setText("学生家长");
            String sign = patriaich.getSign();
            if (TextUtils.isEmpty(sign)) {
                sign = "暂无签名";
            }
            mTvHomeSlidingSign.setText(sign);
        }
    }

    /**
     * 初始化老师的信息
     *
     * @param teacher
     */
    @Override
    public void initTeacherInfo(UserInfoJson teacher) {
        // Teachers never get the child switcher.
        mTvHomeChildName.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(teacher.getHeadUrl())) {
            Glide.with(this).load(BaseContents.getBaseUrl() + "/" + teacher.getHeadUrl()).error(R.drawable.avater).into(mIvHomeHeader);
            Glide.with(this).load(BaseContents.getBaseUrl() + "/" + teacher.getHeadUrl()).error(R.drawable.avater).into(mIvHomeSlidingHeader);
        }
        mTvHomeWelcome.setText("欢迎" + teacher.getRealName() + "老师登录");
        mTvHomeSlidingUserName.setText(teacher.getRealName());
        mTvHomeSchoolName.setText(teacher.getSchool());
        // The class line joins the first class name with the first subject name, so both
        // getClasses() and getmListTeaClassJson() must hold at least one entry or get(0) throws.
        mTvHomeClassName.setText(teacher.getClasses().get(0).getClassName() + teacher.getmListTeaClassJson().get(0).getSubjectName() + "老师");
        mTvHomeSlidingSubject.setText(teacher.getmListTeaClassJson().get(0).getSubjectName() + "老师");
        String sign = teacher.getSign();
        if (TextUtils.isEmpty(sign)) {
            sign = "暂无签名";
        }
        mTvHomeSlidingSign.setText(sign);
    }

    /**
     * 创建弹窗
     */
    private void createPopWindow(UserInfoJson userInfo) {
        // The popup content is inflated without a parent, so the list is found inside mPopView
        // rather than in the activity layout.
        mPopView = View.inflate(this, R.layout.home_child_pop, null);
        mChildList = (ListView) mPopView.findViewById(R.id.lv_home_child_pop);
        // 设置弹窗的监听事件
        mChildList.setOnItemClickListener(popItemClickListener);
        // The adapter is built from the students of the user passed in at creation time, and the
        // popup is not rebuilt afterwards.
        mChildAdapter = new ChildListAdapter(this, userInfo.getStudents());
        mChildList.setAdapter(mChildAdapter);

        // The last argument makes the popup focusable so it takes key and touch input while shown.
        mPopupWindow = new PopupWindow(mPopView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        // 设置外部可以触摸
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A non-null background drawable is what lets a PopupWindow close on outside touches and
        // the back key on older Android versions; the bitmap inside it is null, so nothing is
        // drawn.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
    }

    /**
     * Assigned at construction and attached to the list when the popup is first created.
     */
    private AdapterView.OnItemClickListener popItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The choice is stored in the shared BaseContents.childIndex so onResume and other
            // screens see the same selected child.
            BaseContents.childIndex = position;
            // Falls back to the global user model in case the cached field was never set.
            if (mUserInfo == null) {
                mUserInfo = App.userModel;
            }
            initPatriaichInfo(mUserInfo, position);
            mPopupWindow.dismiss();
        }
    };


    /**
     * 退出登录
     */
    @Override
    public void loginOut() {
        // Each removal is committed on its own, so the password is already gone even if the token
        // removal step fails.
        mSharedPreferencesUtil.removeValue("userPassword");
        mSharedPreferencesUtil.commit();
        mSharedPreferencesUtil.removeValue("userToken");
        mSharedPreferencesUtil.commit();
        startOtherActivity(StuLoginActivity.class, true);
    }


    // 接受修改之后的数据内容
    @Override
    protected void onResume() {
        super.onResume();
        // The size check keeps the stored index in range, e.g. childIndex 1 with two students
        // re-renders child 1, while with one student the view is left unchanged. With an empty
        // list and childIndex -1 the check passes and the no-child layout is shown.
        if (App.userModel != null && App.userModel.getStudents() != null && App.userModel.getStudents().size() > BaseContents.childIndex) {
            mUserInfo = App.userModel;
            initPatriaichInfo(App.userModel, BaseContents.childIndex);
        }
    }

    /**
     * 重写返回键，侧滑菜单打开时先关闭侧滑菜单
     */
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does the default back
        // handling run.
        if (mActivityHome.isDrawerOpen(Gravity.START)) {
            mActivityHome.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

}
