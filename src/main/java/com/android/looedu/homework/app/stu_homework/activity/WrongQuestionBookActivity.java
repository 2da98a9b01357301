/*
 * Shows the student's wrong-question books for one subject at a time, and lets the student switch
 * subject from a drop-down list under the title bar button. initView sets up the list and the
 * download progress dialog, then asks the presenter for the first subject's books. The presenter
 * answers through showWrongQuestionBooks, showBuyDialog and the progress callbacks. The presenter
 * holds the current subject id, which is set at start and on each pick from the drop-down, and
 * onRestart reuses it to reload. preProgress opens the progress dialog, and updateProgress moves
 * it and closes it once done is true.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.adapter.SubjectListAdapter;
import com.android.looedu.homework.app.stu_homework.adapter.WrongQuestionItemAdapter;
import com.android.looedu.homework.app.stu_homework.model.SubjectPojo;
import com.android.looedu.homework.app.stu_homework.presenter.WrongQuestionBookPresenter;
import com.android.looedu.homework.app.stu_homework.view.WrongQuestionBookViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.WrongQuestionBookPojo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.DonutProgress;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;

import java.util.List;

public class WrongQuestionBookActivity extends BaseActivity<WrongQuestionBookPresenter> implements WrongQuestionBookViewInterface {

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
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
    @BindView(R.id.rcv_wrong_question_list)
    RecyclerView mRcvWrongQuestionList;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private int currentSubjectIndex = 0;
    /**
     * Subject list from the presenter, loaded in initView and fetched again on a subject button
     * tap if it is still null. Drop-down positions index into this list.
     */
    private List<SubjectPojo> mStuSubjectsData;

    /**
     * Built on the first tap of the subject button and reused afterwards, so it keeps the subject
     * list passed on that first tap.
     */
    private PopupWindow mPopupWindow;

    private View mPopView;
    private ListView mSubjectList;
    private SubjectListAdapter mSubjectAdapter;
    private WrongQuestionItemAdapter mWrongBookAdapter;
    /**
     * Non-cancelable dialog holding the ring and the text below. It is created in initView, before
     * any progress callback can use it.
     */
    private AppCompatDialog mProgressDialog;
    private DonutProgress mDonutProgress;
    private TextView mProgressDesc;

    @Override
    public int getLayout() {
        return R.layout.activity_wrong_question_book;
    }

    @Override
    public void setPresenter() {
        presenter = new WrongQuestionBookPresenter(this);
    }

    @Override
    public void initView() {

        initTitleBar();
        initProgressDialog();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRcvWrongQuestionList.setLayoutManager(layoutManager);
        HorizontalDividerItemDecoration hDivider = new HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.gray)).size(DensityUtils.dip2px(this, 1f))
                .showLastDivider()
                .build();
        mRcvWrongQuestionList.addItemDecoration(hDivider);

        // With no subjects, the button keeps its layout text and the request below still goes out
        // with an empty id. With subjects, the first one is shown on the button and requested.
        mStuSubjectsData = presenter.getStuSubjects();
        String subject_name;
        String subject_id = "";
        if (mStuSubjectsData != null && mStuSubjectsData.size() > 0) {
            subject_name = mStuSubjectsData.get(0).getSubject_name();
            mIdTitleRightBtn.setText(subject_name);
            subject_id = mStuSubjectsData.get(0).getSubject_id();
        }
        presenter.getWrongQuestionBooksBySubject(subject_id);
        presenter.setCurrentSubjectId(subject_id);
    }

    @Override
    public void initTitleBar() {
        mIdTitleTxt.setText("错题本");
        mIdTitleRightBtn.setVisibility(View.VISIBLE);
        mIdTitleRightBtn.setBackgroundResource(R.drawable.select_bg);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the books for the subject last stored in the presenter, so returning from
        // another screen refreshes the list. One such screen is the membership page opened by the
        // buy dialog.
        String currentSubjectId = presenter.getCurrentSubjectId();
        presenter.getWrongQuestionBooksBySubject(currentSubjectId);
    }

    @Override
    public void showWrongQuestionBooks(List<WrongQuestionBookPojo> books) {
        // A null or empty list hides the RecyclerView and shows the empty text instead. The
        // adapter is made from the first non-empty list. On later calls the new list is not passed
        // on, and the existing adapter is only told to redraw.
        if (books != null && books.size() > 0) {
            mRcvWrongQuestionList.setVisibility(View.VISIBLE);
            mTvEmpty.setVisibility(View.GONE);
            if (mWrongBookAdapter == null) {
                mWrongBookAdapter = new WrongQuestionItemAdapter(this, books);
                mRcvWrongQuestionList.setAdapter(mWrongBookAdapter);
            } else {
                mWrongBookAdapter.notifyDataSetChanged();
            }
        } else {
            mTvEmpty.setVisibility(View.VISIBLE);
            mRcvWrongQuestionList.setVisibility(View.GONE);
        }

    }

    @Override
    public void showBuyDialog() {
        // Confirm closes the dialog and opens MemberActivity. The cancel button has text but no
        // listener set here.
        new SweetAlertDialog(WrongQuestionBookActivity.this,
                SweetAlertDialog.NORMAL_TYPE).setTitleText("是否购买").setContentText("您还没有购买错题本服务，是否购买？")
                .setCancelText("不需要")
                .setConfirmText("购买")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        startOtherActivity(MemberActivity.class, false);
                    }
                })
                .show();
    }

    @Override
    public void preProgress(float max) {
        // Posts to the UI thread, so callers on any thread can use it. The ring is reset to 0 out
        // of 100 whatever max is passed. The dialog is shown only if it is not already visible, so
        // repeated calls don't stack it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog != null) {
                    if (mDonutProgress != null && mProgressDesc != null) {
                        mDonutProgress.setMax(100);
                        mDonutProgress.setProgress(0f);
                        mProgressDesc.setText("正在下载...");
                        synchronized (mProgressDialog) {
                            if (!mProgressDialog.isShowing()) {
                                mProgressDialog.show();
                            }
                        }
                    }

                }
            }
        });
    }

    @Override
    public void updateProgress(final float current, final boolean done) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    if (mDonutProgress != null) {
                        // Rounds to one decimal place: 42.37 becomes 423.7, rounds to 424, and is
                        // shown as 42.4. Updates are dropped while the dialog is hidden.
                        mDonutProgress.setProgress(Math.round(current * 10f) / 10f);
                    }
                }
            }
        });
        // This dismiss is posted after the progress update, so it runs after any show posted
        // earlier and after the last progress value is set.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a call with done set closes the dialog; calls without it leave it open.
                if (done && mProgressDialog.isShowing()) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Does nothing once the popup exists. The popup is focusable and outside-touchable, so taps
     * outside it can close it, and its rows are handled by popItemClickListener.
     */
    public void createSubjectPopWindow(List<SubjectPojo> subjectPojos) {
        if (mPopupWindow == null) {
            mPopView = View.inflate(WrongQuestionBookActivity.this, R.layout.homework_list_subject_pop, null);
            mSubjectList = (ListView) mPopView.findViewById(R.id.lv_homework_list_subject_pop);
            //设置ListView Item点击事件
            mSubjectList.setOnItemClickListener(popItemClickListener);
            //创建ListView adapter
            mSubjectAdapter = new SubjectListAdapter(WrongQuestionBookActivity.this, subjectPojos);
            //adapter控制适配器中的view
            mSubjectList.setAdapter(mSubjectAdapter);

            //1.先初始化pop窗口
            mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setTouchable(true); // 设置pop窗可触摸
            mPopupWindow.setOutsideTouchable(true);  //设置悬浮窗能响应外部触摸事件
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));   //背景

        }
    }

    private AdapterView.OnItemClickListener popItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Looks the subject up by the tapped position in mStuSubjectsData, the same list
            // onViewClicked gave the adapter. A null entry gives an empty name and id, and these
            // are still shown and requested. The id is stored in the presenter so that onRestart
            // reloads this subject.
            currentSubjectIndex = position;
            SubjectPojo subjectPojo = mStuSubjectsData.get(position);
            String name = "";
            String subjectId = "";
            if (subjectPojo != null) {
                name = subjectPojo.getSubject_name();
                subjectId = subjectPojo.getSubject_id();
            }
            mIdTitleRightBtn.setText(name);
            presenter.getWrongQuestionBooksBySubject(subjectId);
            presenter.setCurrentSubjectId(subjectId);
            mPopupWindow.dismiss();

        }
    };


    @OnClick({R.id.id_back_img, R.id.id_title_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.id_title_right_btn:
                // Subjects are fetched again here if initView got none. The popup is built on the
                // first tap only and is then dropped down under the button.
                if (mStuSubjectsData == null) {
                    mStuSubjectsData = presenter.getStuSubjects();
                }
                createSubjectPopWindow(mStuSubjectsData);
                mPopupWindow.showAsDropDown(view);
                break;
        }
    }

    private void initProgressDialog() {
        // Inflates the ring and text into a dialog 160 dp square. The user cannot cancel it, so it
        // closes only through updateProgress with done set.
        View progressView = getLayoutInflater().inflate(R.layout.wrong_question_book_download_progress, null);
        mDonutProgress = (DonutProgress) progressView.findViewById(R.id.progress);
        mProgressDesc = (TextView) progressView.findViewById(R.id.tv_progress_desc);
        mProgressDialog = new AppCompatDialog(this);
        mProgressDialog.setContentView(progressView,
                new RecyclerView.LayoutParams(DensityUtils.dip2px(this, 160f), DensityUtils.dip2px(this, 160f)));
        mProgressDialog.setCancelable(false);
    }
}
