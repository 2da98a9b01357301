/*
 * Shows the graded result of an exam paper. It reads a homework model and a show-answer flag from
 * the launching intent, passes the homework's identifiers and the current student id to the
 * presenter, and asks it to load the remark list. The presenter then calls back through the view
 * interface: update builds or refreshes the list adapter with answers keyed by integer,
 * updateAnswerCountTitle fills in the question counts and score, and updateDrawPath redraws the
 * list. The title bar's right button asks the presenter for the reference answers. When the
 * activity is destroyed, the draw-path cache directory is deleted.
 */
package com.android.looedu.homework.app.stu_homework.activity;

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

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.adapter.ExampaperResultAdapter;
import com.android.looedu.homework.app.stu_homework.model.HomeworkModel;
import com.android.looedu.homework.app.stu_homework.presenter.ExampaperResultPresenter;
import com.android.looedu.homework.app.stu_homework.view.ExampaperResultViewInterface;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：试卷批改结果页面
 */
public class ExampaperResultActivity extends BaseActivity<ExampaperResultPresenter> implements ExampaperResultViewInterface {
    private String TAG = "ExampaperResultActivity";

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
    @BindView(R.id.lv_exampaper_result_content)
    ListView mLvExampaperResultContent;
    @BindView(R.id.activity_exampaper_result)
    LinearLayout mActivityExampaperResult;
    @BindView(R.id.tv_exampaper_result_question_title)
    TextView mTvHomeworkName;
    @BindView(R.id.tv_exampaper_result_question_desc)
    TextView mTvHomeworkQuestionDesc;
    @BindView(R.id.tv_my_score)
    TextView mTvMyScore;

    /**
     * Created on the first update call only. Later calls just notify it, so it keeps showing the
     * map and remark list it first received, and refreshes show only changes made to those same
     * objects.
     */
    private ExampaperResultAdapter mAdapter;
    /** 是否显示参考答案 */
    private boolean isShowAnswer = false;

    @Override
    public int getLayout() {
        return R.layout.activity_exampaper_result;
    }

    @Override
    public void setPresenter() {
        presenter = new ExampaperResultPresenter(this);
    }

    @Override
    public void initView() {
        // Read before initTitlelBar, because the title bar uses this flag to decide whether the
        // right button is visible. A missing extra gives false.
        isShowAnswer = getIntent().getBooleanExtra("extra_show_answer", false);
        initTitlelBar();

        // Inflated with a null parent. Passing false as the last argument makes the footer
        // unselectable, so taps on it are not list item clicks. The footer is added here, before
        // update calls setAdapter, which older ListView versions require.
        View view = LayoutInflater.from(ExampaperResultActivity.this).inflate(R.layout.exampaper_footer_layout, null);
        mLvExampaperResultContent.addFooterView(view, null, false);
        // A missing extra gives null. The else branch then shows a toast and closes the screen
        // without loading anything.
        HomeworkModel homeworkModel = (HomeworkModel) getIntent().getSerializableExtra("extra_homework_model");
        if (homeworkModel != null) {
            mTvHomeworkName.setText(homeworkModel.getHomework_name());
            presenter.setHomeworkTitle(homeworkModel.getHomework_name());
            presenter.setHomeworkSubject(homeworkModel.getSubject());
            presenter.setHomeworkClassId(homeworkModel.getHomework_class_id());
            presenter.setSubjectId(homeworkModel.getSubject_id());
            // Paper-to-card mode is on only when the flag is exactly "0". Any other value,
            // including null, turns it off.
            presenter.setPaperToCard("0".equals(homeworkModel.getAnswersheetFlag()));
            // Takes the student at the globally selected child index, so that index must be within
            // the logged-in user's student list.
            presenter.setStudentId(App.userModel.getStudents().get(BaseContents.childIndex).getStudentId());
            // Called last, so every value set above is already in place when loading starts.
            presenter.getHomeworkRemarkList();
        } else {
            Toast.makeText(ExampaperResultActivity.this, "获取批改结果失败，请重试！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void update(Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> data, boolean isPaperToCard) {
        // Called by the presenter with the answers keyed by integer, plus the paper-to-card flag
        // it worked out.
        Logger.i(TAG, "更新数据：data---" + data);
        if (mAdapter == null) {
            mAdapter = new ExampaperResultAdapter(ExampaperResultActivity.this,
                    data, presenter.getRemarkList());
            // Both flags are set before setAdapter, so the first layout pass already uses them.
            // The paper-to-card flag comes from the presenter here, not from the intent.
            mAdapter.setShowAnswer(isShowAnswer);
            mAdapter.setPaperToCard(isPaperToCard);
            mLvExampaperResultContent.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateDrawPath() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * One handler serves both bound views and tells them apart by view id.
     */
    @OnClick({R.id.id_back_img, R.id.id_title_right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_title_right_btn:
                // 显示参考答案
                presenter.showExampaperAnswer();
                break;

            case R.id.id_back_img:
                finish();
                break;
        }
    }

    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("批改结果");
        // The button's visibility is fixed once, from the intent flag. Text and background are set
        // whatever the visibility.
        if (isShowAnswer) {
            mIdTitleRightBtn.setVisibility(View.VISIBLE);
        } else {
            mIdTitleRightBtn.setVisibility(View.GONE);
        }
        mIdTitleRightBtn.setText("参考答案");
        mIdTitleRightBtn.setBackgroundResource(R.drawable.tile);
    }

    @Override
    public void updateAnswerCountTitle(int objectiveQuestionCount, int suppjectiveQuestionCount, String scoreGot) {
        // Zero objective and zero subjective questions is treated as a failed load, and the score
        // is cleared. For example, 3 and 2 show "客观题：3题 | 主观题：2题" along with the score text.
        if (objectiveQuestionCount == 0 && suppjectiveQuestionCount == 0) {
            mTvHomeworkQuestionDesc.setText("获取批改结果失败，请稍后再试！");
            mTvMyScore.setText("");
        } else {
            mTvHomeworkQuestionDesc.setText("客观题：" + objectiveQuestionCount + "题 | " + "主观题："
                    + suppjectiveQuestionCount + "题");
            mTvMyScore.setText(scoreGot);
        }
    }

    @Override
    protected void onDestroy() {
        // Runs on every destroy, configuration changes included, and before super.onDestroy. Any
        // cached drawing paths are gone when the screen is next opened.
        String drawPathCacheDir = BaseContents.getDrawPathCacheDir();
        File drawPathFile = new File(drawPathCacheDir);
        FileUtil.getInstance().deleteDirectory(drawPathFile.getAbsolutePath());
        super.onDestroy();
    }
}
