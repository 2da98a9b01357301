/*
 * Runs the answer screen for one homework exam paper. setPresenter empties the exampaper
 * directory, creates the presenter and gives it the homework id and class id from the launching
 * Intent; initView sets the titles, starts loading the content and prepares the list. The
 * presenter calls back through showQuestionContent, notifyDataChanged and scrollTo, and receives
 * this activity's results through onActivityResult. The title-bar button starts the upload, while
 * both back paths ask for confirmation and empty the directory again before leaving.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.StuContents;
import com.android.looedu.homework.app.stu_homework.adapter.NewExampaperContentAdapter;
import com.android.looedu.homework.app.stu_homework.presenter.NewExampaperPresenter;
import com.android.looedu.homework.app.stu_homework.view.NewExampaperViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.StuExamPaperQuestionAndAnswer;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;

import java.util.List;

public class NewExampaperActivity extends BaseActivity<NewExampaperPresenter> implements NewExampaperViewInterface {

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
    @BindView(R.id.tv_exampaper_question_title)
    TextView mTvExampaperQuestionTitle;
    @BindView(R.id.tv_exampaper_question_desc)
    TextView mTvExampaperQuestionDesc;
    @BindView(R.id.rcv_exampaper_content)
    RecyclerView mRcvExampaperContent;

    /**
     * Read from the extra_homework_name extra and shown as the heading; it stays null if the extra
     * is absent.
     */
    private String mHomeworkName;
    /**
     * Stays null until showQuestionContent receives a non-null list, which is why
     * notifyDataChanged checks it.
     */
    private NewExampaperContentAdapter mAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_new_exampaper;
    }

    @Override
    public void setPresenter() {
        // The directory is emptied before the presenter exists, so this session starts without
        // files from an earlier one.
        FileUtil.clearDirectory(StuContents.getExampaperDir());
        presenter = new NewExampaperPresenter(this);
        Intent intent = getIntent();
        // A missing Intent shows a failure toast and finishes the page; with an Intent present,
        // missing ids are passed on as null.
        if (intent != null) {
            String homeworkId = intent.getStringExtra("extra_homework_id");
            String homeworkClassId = intent.getStringExtra("extra_homework_class_id");
            mHomeworkName = intent.getStringExtra("extra_homework_name");
            presenter.setHomeworkId(homeworkId);
            presenter.setHomeworkClassId(homeworkClassId);
        } else {
            Toast.makeText(this, "打开答题页面失败，请重试！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void initView() {
        initTitlelBar();
        mTvExampaperQuestionTitle.setText(mHomeworkName);
        // Loading starts here, and the result arrives through showQuestionContent, which is where
        // the adapter gets attached.
        presenter.getNewExampaperContent(); // 获取数据
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRcvExampaperContent.setLayoutManager(mLinearLayoutManager);
        // A gray divider 1dp thick, converted to pixels for this screen's density, is drawn
        // between rows and also after the last row.
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(this).
                color(ContextCompat.getColor(this, R.color.gray)).size(DensityUtils.dip2px(this, 1.0F)).
                showLastDivider().build();
        mRcvExampaperContent.addItemDecoration(decoration);
    }

    @OnClick({R.id.id_back_img, R.id.id_title_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.id_title_right_btn: // 交作业
                // The upload itself is left to the presenter; the activity only forwards the tap.
                presenter.upLoadExampaper();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The superclass handles the result first, then the presenter sees every result this
        // activity receives.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("答题");
        mIdTitleRightBtn.setText("交作业");
        mIdTitleRightBtn.setVisibility(View.VISIBLE);
        mIdTitleRightBtn.setBackgroundResource(R.drawable.upload_btn_bg);
    }

    /**
     * 显示题目内容
     *
     * @param questionAndAnswerList
     */
    @Override
    public void showQuestionContent(List<StuExamPaperQuestionAndAnswer> questionAndAnswerList) {
        // A null list leaves the summary and the list unchanged.
        if (questionAndAnswerList != null) {
            int objectiveNum = 0;
            int subjectiveNum = 0;
            final int size = questionAndAnswerList.size();
            for (int i = 0; i < size; i++) {
                String typeCode = questionAndAnswerList.get(i).getType();
                // Types 01, 02 and 03 count as objective, 08, 09 and 10 count as neither, and all
                // others count as subjective; for example types 01, 02, 08 and 05 give 2 objective
                // and 1 subjective.
                if ("01".equals(typeCode) || "03".equals(typeCode) || "02".equals(typeCode)) {
                    objectiveNum++;
                } else if ("08".equals(typeCode) || "09".equals(typeCode) || "10".equals(typeCode)) {
                    continue;
                } else {
                    subjectiveNum++;
                }
            }
            // The positional format arguments put the objective count first and the subjective
            // count second.
            mTvExampaperQuestionDesc.setText(String.format("客观题：%1$d题 | 主观题：%2$d题", objectiveNum, subjectiveNum));
            // Each call builds a new adapter and replaces the previous one, so the list always
            // shows the latest list passed in.
            mAdapter = new NewExampaperContentAdapter(this, questionAndAnswerList);
            mRcvExampaperContent.setAdapter(mAdapter);
        }
    }

    @Override
    public void notifyDataChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void scrollTo(int position) {
        // 滚动到指定的题目位置
        mRcvExampaperContent.smoothScrollToPosition(position);
    }

    @Override
    public void onBackPressed() {
        // Back, from the system or the back image, first shows this confirmation; the page closes
        // only through the listener passed here.
        SweetAlertDialog sweetAlertDialog = getAlertDialog(0, "确认退出", "您还未提交本次作业，退出后将不保存作答信息，是否退出？", "取消", "确认", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                // Clearing is wrapped so that an exception is only printed and never blocks
                // leaving the page.
                try {
                    FileUtil.clearDirectory(StuContents.getExampaperDir());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The qualified super call reaches the base back handling instead of this
                    // override, which would otherwise show the dialog again.
                    NewExampaperActivity.super.onBackPressed();
                }
            }
        });
        sweetAlertDialog.show();
    }
}
