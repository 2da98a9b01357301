/*
 * Shows a homework exam paper for the student to answer, or to review when it is opened in
 * answer-result mode. setPresenter first wipes the cached exam paper directory. It then reads the
 * homework details from the launching intent and hands the id, XML path and class id to a new
 * presenter. initView adds the list footer and starts downloading the student's paper XML. The
 * view callbacks updateStuExampaper and setChapterCount then render the answer groups and the two
 * question counts. The title button submits the work. Back, from either the title image or the
 * system key, first asks for confirmation.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.adapter.StuExampaperAdapter;
import com.android.looedu.homework.app.stu_homework.presenter.ExampaperPresenter;
import com.android.looedu.homework.app.stu_homework.view.ExampaperViewInterface;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.FileUtil;

import java.util.List;
import java.util.Map;

public class ExampaperActivity extends BaseActivity<ExampaperPresenter> implements ExampaperViewInterface {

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
    @BindView(R.id.tv_exampaper_question_desc)
    TextView mTvExampaperQuestionDesc;
    @BindView(R.id.lv_exampaper_list)
    ListView mLvExampaperList;
    @BindView(R.id.tv_exampaper_question_title)
    TextView mTvHomeworkName;

    /**
     * Created on the first updateStuExampaper call; the getter and setter expose it so other code
     * can reach the same instance.
     */
    private StuExampaperAdapter mAdapter;

    private String mHomeworkId;
    private String mXmlPath;
    private String mHomeworkClassId;
    private String mHomeworkName;
    /**
     * False unless the intent says otherwise; it decides whether the submit button is shown and is
     * passed on to the adapter.
     */
    private boolean mIsAnswerResult;

    private boolean isShowAnswer;

    private String TAG = "ExampaperActivity";

    @BindView(R.id.activity_exampaper)
    LinearLayout mActivityExampaper;

    public StuExampaperAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(StuExampaperAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_exampaper;
    }

    @Override
    public void setPresenter() {
        // Clear previously cached exam paper files
        FileUtil.getInstance().deleteDirectory(BaseContents.getExampaperDir());
        Intent intent = getIntent();
        if (intent != null) {
            mHomeworkId = intent.getStringExtra("extra_homework_id");
            mXmlPath = intent.getStringExtra("extra_homework_xml_path");
            mHomeworkClassId = intent.getStringExtra("extra_homework_class_id");
            mHomeworkName = intent.getStringExtra("extra_homework_name");
            mIsAnswerResult = intent.getBooleanExtra("extra_exampaper_is_answer_result", false);
            isShowAnswer = intent.getBooleanExtra("extra_show_answer", false);
            presenter = new ExampaperPresenter(this);
            presenter.setHomeworkId(mHomeworkId);
            presenter.setXmlPath(mXmlPath);
            presenter.setHomeworkClassId(mHomeworkClassId);
        } else {
            Toast.makeText(this, "打开答题页面失败，请重试！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void initView() {
        initTitlelBar();

        View view = LayoutInflater.from(this).inflate(R.layout.exampaper_footer_layout, null);
        // Footer views must be added before setAdapter on older Android versions, and here the
        // adapter is only set later, in updateStuExampaper. Passing false makes the footer
        // unselectable.
        mLvExampaperList.addFooterView(view, null, false);
        presenter.downloadStudentExampaperXml();
    }

    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("答题");
        mTvHomeworkName.setText(mHomeworkName);

        // In answer-result mode the submit button is hidden, so a reviewed paper cannot be
        // submitted again.
        if (!mIsAnswerResult) {
            mIdTitleRightBtn.setText("交作业");
            mIdTitleRightBtn.setVisibility(View.VISIBLE);
            mIdTitleRightBtn.setBackgroundResource(R.drawable.upload_btn_bg);
        }else {
            mIdTitleRightBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateStuExampaper(Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> data) {

        // Only the first call uses data; later calls just refresh the existing adapter.
        if (mAdapter == null) {
            mAdapter = new StuExampaperAdapter(ExampaperActivity.this, data, mIsAnswerResult);
            mLvExampaperList.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setChapterCount() {
        // Filled in place by the presenter: the count at index 0 is shown first in the label and
        // index 1 second. For example, {5, 3} displays 5 and then 3.
        int[] count = new int[2];
        presenter.getChapterCount(count);
        mTvExampaperQuestionDesc.setText("客观题：" + count[0] + "题 | 主观题：" + count[1] + "题");
    }

    @Override
    public void onBack() {
        AlertDialog.Builder backDialog = new AlertDialog.Builder(ExampaperActivity.this);
        backDialog.setTitle("退出作答");
        backDialog.setMessage("退出后将放弃本次作答，系统不保留任何作答结果，您确定要退出吗？");
        // Only this button closes the screen. The other button has no listener, so it just
        // dismisses the dialog and leaves the answers in place.
        backDialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                finish();
            }
        });
        backDialog.setPositiveButton("取消", null);
        backDialog.show();
    }

    @OnClick({R.id.id_back_img, R.id.id_title_right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                onBack();
                break;
            case R.id.id_title_right_btn:
                presenter.upload();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees the result before the base class does.
        presenter.doActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

}
