/*
 * Shows the student's homework for one week and one subject, with week paging, a subject picker
 * popup and pull-to-refresh. Every user action first updates shared state (weekIndex,
 * currentMonday/currentSunday, currentSubjectIndex) and then calls getData, which passes that
 * state to the presenter. The presenter and the adapter are both given the same mData list. So
 * updateView only builds the RecyclerView once and after that just notifies it. refreshComplete
 * ends the pull-to-refresh animation that refreshHandler starts.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.adapter.HomeworkListAdapter;
import com.android.looedu.homework.app.stu_homework.adapter.SubjectListAdapter;
import com.android.looedu.homework.app.stu_homework.model.HomeworkModel;
import com.android.looedu.homework.app.stu_homework.model.SubjectPojo;
import com.android.looedu.homework.app.stu_homework.presenter.HomeworkListPresenter;
import com.android.looedu.homework.app.stu_homework.utils.DateUtils;
import com.android.looedu.homework.app.stu_homework.utils.LoadingDialog;
import com.android.looedu.homework.app.stu_homework.view.HomeworkListViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:作业列表
 */

public class HomeworkListActivity extends BaseActivity<HomeworkListPresenter> implements HomeworkListViewInterface {

    @BindView(R.id.refresh_list)
    PtrClassicFrameLayout mRefreshList;
    @BindView(R.id.id_title_txt)
    TextView mTitleTxt;
    @BindView(R.id.id_homework_list)
    RecyclerView homeworkView;
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.id_homework_list_per_week)
    TextView mIdHomeworkListPerWeek;
    @BindView(R.id.id_tv_homework_list_pre_week_desc)
    TextView mIdTvHomeworkListPreWeekDesc;
    @BindView(R.id.id_tv_homework_list_next_week_desc)
    TextView mIdTvHomeworkListNextWeekDesc;
    @BindView(R.id.id_homework_list_next_week)
    TextView mIdHomeworkListNextWeek;
    @BindView(R.id.id_homework_list_current_week)
    TextView mIdHomeworkListCurrentWeek;
    /**
     * Shown instead of the whole refresh layout, never alongside it; see
     * showOrHideHomeworkListDesc.
     */
    @BindView(R.id.tv_homework_list_desc)
    TextView mTvHomeworkListDesc;//通知不出来作业的描述
    private HomeworkListAdapter homeworkListAdapter;

    /**
     * The same list instance goes to the presenter in setPresenter and to the adapter in
     * updateView, so it must never be reassigned.
     */
    private List<HomeworkModel> mData = new ArrayList<>();

    private LinearLayoutManager mLinearLayoutManager;//列表管理器
    private List<SubjectPojo> mStuSubjects;//学生的科目列表
    /**
     * Filled each time the subject button is tapped; its item names label the button after a pick,
     * while subject ids are still read from mStuSubjects.
     */
    private List<SubjectPojo> mStuSubjectsData;//学生的科目列表
    private PopupWindow mPopupWindow;//弹框
    private View mPopView;//弹框View
    /**
     * 0 is the current week and the value never rises above 0: preWeek decrements it, and nextWeek
     * is only reached when it is not already 0.
     */
    private int weekIndex = 0;//当前一周的标记
    private String currentMonday;//当前一周的周一
    private String currentSunday;//当前一周的周末
    private LoadingDialog mLoadingDialog;//加载圈
    private ListView mSubjectList;//科目列表
    private SubjectListAdapter mSubjectAdapter;//科目列表的适配器
    /**
     * Index into mStuSubjects, set from the popup's clicked row position.
     */
    private int currentSubjectIndex = 0;//当前科目的标记
    /**
     * Lets onResume skip its reload once, since initView has already asked for data.
     */
    private  boolean first = true;

    @Override
    public int getLayout() {
        return R.layout.homework_list;
    }

    @Override
    public void setPresenter() {
        // mData is passed here so the adapter built later in updateView reads from the same list.
        presenter = new HomeworkListPresenter(this, mData);
    }

    @Override
    public void initView() {
        initTitlelBar();
        showOrHideHomeworkListDesc(false);
        mRefreshList.setPtrHandler(refreshHandler);
        mStuSubjects = presenter.getStuSubjects();
        // Starts on the current week, bounded by its Monday and Sunday formatted as strings.
        currentMonday = DateUtils.formatData(DateUtils.getTimesWeekmorning());
        currentSunday = DateUtils.formatData(DateUtils.getTimesWeeknight());
        getData(true);
    }

    @OnClick({R.id.id_back_img, R.id.id_title_right_btn, R.id.id_homework_list_per_week, R.id.id_homework_list_next_week, R.id.id_homework_list_current_week})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                finish();
                break;
            case R.id.id_title_right_btn:
                mStuSubjectsData = presenter.getStuSubjects();
                createPopWindow(mStuSubjectsData);
                // createPopWindow only builds the popup on the first tap, so mPopupWindow is
                // non-null here on every tap.
                mPopupWindow.showAsDropDown(view);//显示在view的下面
                break;
            case R.id.id_homework_list_per_week:
                preWeek();
                break;
            case R.id.id_homework_list_next_week:
                // The Next button stops at the current week with a toast; e.g. after two preWeek
                // calls weekIndex is -2, and one nextWeek makes it -1.
                if (weekIndex == 0) {
                    Toast.makeText(this, "当前为最近一周！", Toast.LENGTH_SHORT).show();
                } else {
                    nextWeek();
                }
                break;
            case R.id.id_homework_list_current_week:
                currentWeek();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume only clears the flag. Later ones, such as coming back from another
        // screen, reload the selected week and subject.
        if(!first){
            getData(true);
        }else{
            first = false;
        }
    }

    @Override
    public void updateView(List<HomeworkModel> data) {
        if (homeworkListAdapter == null) {
            homeworkListAdapter = new HomeworkListAdapter(mData, this);
            mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            homeworkView.setLayoutManager(mLinearLayoutManager);
            homeworkView.setAdapter(homeworkListAdapter);
        } else {
            homeworkListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initTitlelBar() {
        mTitleTxt.setText("我的作业");
        mIdTitleRightBtn.setVisibility(View.VISIBLE);
        mIdTitleRightBtn.setText("全部学科");
        mIdTitleRightBtn.setBackgroundResource(R.drawable.select_bg);
    }


    /**
     * 创建弹框
     *
     * @param subjectPojos
     */
    @Override
    public void createPopWindow(List<SubjectPojo> subjectPojos) {
        // The popup and its adapter are created once. Later calls do nothing, so the list keeps
        // the subjects passed on the first call.
        if (mPopupWindow == null) {
            mPopView = View.inflate(this, R.layout.homework_list_subject_pop, null);
            mSubjectList = (ListView) mPopView.findViewById(R.id.lv_homework_list_subject_pop);
            mSubjectList.setOnItemClickListener(popItemClickListener);
            mSubjectAdapter = new SubjectListAdapter(this, subjectPojos);
            mSubjectList.setAdapter(mSubjectAdapter);
            // The last argument makes the popup focusable, so it takes key and touch focus while
            // open.
            mPopupWindow = new PopupWindow(mPopView,WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT,true);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setOutsideTouchable(true);
            // An empty background drawable is set because on older platform versions outside-touch
            // dismissal only works when the popup has a background.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        }
    }


    /**
     * 上一周
     */
    @Override
    public void preWeek() {
        weekIndex--;
        // The week index goes to DateUtils, and both range strings are rebuilt before the fetch so
        // the labels and the query stay in step.
        currentMonday = DateUtils.formatData(DateUtils.getLastWeekMonday(weekIndex));
        currentSunday = DateUtils.formatData(DateUtils.getLastWeekSunday(weekIndex));
        getData(true);
    }

    /**
     * 下一周
     */
    @Override
    public void nextWeek() {
        weekIndex++;
        currentMonday = DateUtils.formatData(DateUtils.getLastWeekMonday(weekIndex));
        currentSunday = DateUtils.formatData(DateUtils.getLastWeekSunday(weekIndex));
        getData(true);

    }

    /**
     * 当前一周
     */
    @Override
    public void currentWeek() {
        // Resetting to 0 also lets the Next button stop at this week again.
        weekIndex = 0;
        currentMonday = DateUtils.formatData(DateUtils.getLastWeekMonday(weekIndex));
        currentSunday = DateUtils.formatData(DateUtils.getLastWeekSunday(weekIndex));
        getData(true);
    }

    /**
     * @param isNew 是否是新的
     */
    private void getData(boolean isNew) {
        // The range labels are updated before the request, so they already show the new week while
        // loading.
        mIdTvHomeworkListPreWeekDesc.setText(currentMonday);
        mIdTvHomeworkListNextWeekDesc.setText(currentSunday);
        String subject_id = null;
        // With no subjects the id stays null; otherwise, with say three subjects and
        // currentSubjectIndex 2, it is the third subject's id.
        if (mStuSubjects != null && mStuSubjects.size() > 0) {
            subject_id = mStuSubjects.get(currentSubjectIndex).getSubject_id();
        }
        presenter.get(isNew, null, subject_id, currentMonday, currentSunday);
    }

    /**
     * 选择某一科目的监听事件
     */
    private AdapterView.OnItemClickListener popItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The index is stored before getData so the request uses the newly picked subject.
            currentSubjectIndex = position;
            getData(true);
            mIdTitleRightBtn.setText(mStuSubjectsData.get(position).getSubject_name());
            mPopupWindow.dismiss();
        }
    };

    /**
     * 显示隐藏描述
     *
     * @param isShow
     */
    @Override
    public void showOrHideHomeworkListDesc(boolean isShow) {
        if (isShow) {
            mTvHomeworkListDesc.setVisibility(View.VISIBLE);
            mRefreshList.setVisibility(View.GONE);
        } else {
            mTvHomeworkListDesc.setVisibility(View.GONE);
            mRefreshList.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 刷新数据完成
     */
    @Override
    public void refreshComplete() {
        if (mRefreshList != null) {
            mRefreshList.refreshComplete();
        }
    }

    //刷新的监听事件
    private PtrHandler refreshHandler = new PtrHandler() {

        @Override
        public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
            // A pull only starts a refresh when the list has items and is scrolled fully to the
            // top: the first visible position is 0 and that row's top edge is at 0. An empty list
            // cannot be pulled.
            return homeworkListAdapter != null && homeworkListAdapter.getData() != null && homeworkListAdapter.getData().size() > 0
                    && mLinearLayoutManager.findFirstVisibleItemPosition() == 0
                    && mLinearLayoutManager.getChildAt(0).getTop() == 0;
        }

        @Override
        public void onRefreshBegin(final PtrFrameLayout frame) {
            // The subject id is picked the same way as in getData, but the request goes through
            // getRefreshDate and uses the dates already shown.
            String subject_id = null;
            if (mStuSubjects != null && mStuSubjects.size() > 0) {
                subject_id = mStuSubjects.get(currentSubjectIndex).getSubject_id();
            }
            //下拉刷新
            presenter.getRefreshDate(true, null, subject_id, currentMonday, currentSunday);
        }
    };




}
