/*
 * Shows a student's graded spoken-homework result. The screen has a header with the homework name,
 * the word, sentence and paragraph counts and the score; a list of per-item results; and dialogs
 * that play recordings. The activity creates its presenter with the homework class id and name
 * taken from the launching intent. initView builds the list and then asks the presenter for the
 * result. initHeader, showResult, showVoiceDialog and showMyScoreDialog are the view-interface
 * methods through which results are shown, and showMyScoreDialog reuses showVoiceDialog. Only the
 * back image has a click handler, and it leaves the screen.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.adapter.SpokenMaxScoreAdapter;
import com.android.looedu.homework.app.stu_homework.adapter.SpokenResultAdapter;
import com.android.looedu.homework.app.stu_homework.model.StudentPojo;
import com.android.looedu.homework.app.stu_homework.presenter.SpokenResultPresenter;
import com.android.looedu.homework.app.stu_homework.view.SpokenResultViewInterface;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.OralHomeworkCorrectResult;
import com.android.looedu.homework_lib.model.SpokenMaxScorePojo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 口语批改结果
 */

public class SpokenResultActivity extends BaseActivity<SpokenResultPresenter> implements SpokenResultViewInterface {

    private final String TAG = "SpokenResultActivity";

    /**
     * title部分
     */
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;
    /**
     * 题目标题
     */
    @BindView(R.id.tv_spoken_result_question_title)
    TextView mTvSpokenResultQuestionTitle;
    /**
     * 题目描述
     */
    @BindView(R.id.tv_spoken_result_question_desc)
    TextView mTvSpokenResultQuestionDesc;
    /**
     * 分数
     */
    @BindView(R.id.tv_my_score)
    TextView mTvMyScore;
    /**
     * 暂时什么都没有
     */
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    /**
     * 批阅结果列表
     */
    @BindView(R.id.rcv_score_content)
    RecyclerView mRcvScoreContent;

    /**
     * Created on the first non-null result and then kept; while it is null, no result list has
     * been shown.
     */
    private SpokenResultAdapter mAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_spoken_result;
    }

    /**
     * Either extra may be absent, in which case the presenter receives null; initHeader falls back
     * to a fixed title when the name is empty.
     */
    @Override
    public void setPresenter() {
        presenter = new SpokenResultPresenter(this);
        /**
         * 设置参数
         */
        String homeworkClassId = getIntent().getStringExtra("extra_homework_class_id");
        String homeworkName = getIntent().getStringExtra("extra_homework_name");
        presenter.setHomeworkClassId(homeworkClassId);
        presenter.setHomeworkName(homeworkName);
    }

    @Override
    public void initView() {
        initTitleBar();
        mTvEmpty.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRcvScoreContent.setLayoutManager(linearLayoutManager);
        // The gray divider is 1 dp thick, converted to pixels for the screen density, and is drawn
        // under every row including the last.
        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.gray))
                .size(DensityUtils.dip2px(this, 1.0F))
                .showLastDivider()
                .build();
        mRcvScoreContent.addItemDecoration(dividerItemDecoration);

        // Requested last, after the title and list are set up, so a result shown through this view
        // finds mRcvScoreContent already configured.
        presenter.getSpokenResult();
    }

    @Override
    public void initTitleBar() {
        mIdTitleTxt.setText("批改结果");
    }

    @Override
    public void initHeader(int wordCount, int cententCount, int blockCount, float score) {
        // TextUtils.isEmpty covers both null and the empty string, so a missing intent extra also
        // gets the default title.
        String homeworkName = presenter.getHomeworkName();
        if (TextUtils.isEmpty(homeworkName)) {
            homeworkName = "批改结果";
        }
        mTvSpokenResultQuestionTitle.setText(homeworkName);
        // For counts of 12, 5 and 2 this reads 单词：12个 | 句子：5个 | 段落：2个. The format uses the
        // device's default locale.
        mTvSpokenResultQuestionDesc.setText(String.format("单词：%1$d个 | 句子：%2$d个 | 段落：%3$d个", wordCount, cententCount, blockCount));
        // %.1f always keeps one decimal place and rounds, so a score of 92 shows as 得分：92.0 and
        // 87.46 shows as 得分：87.5.
        mTvMyScore.setText(String.format("得分：%.1f", score));
    }

    @Override
    public void showResult(List<OralHomeworkCorrectResult> oralResultList) {
        // A null list shows the empty hint but leaves any earlier adapter in place. A non-null
        // list, even an empty one, hides the hint. Only the first non-null list is handed to an
        // adapter; later calls ignore their argument and just redraw, so updates show only if they
        // are made to that first list object.
        if (oralResultList == null) {
            mTvEmpty.setVisibility(View.VISIBLE);
        } else {
            mTvEmpty.setVisibility(View.GONE);
            if (mAdapter == null) {
                mAdapter = new SpokenResultAdapter(oralResultList);
                mRcvScoreContent.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 弹窗展示录音列表，关闭时释放播放器
     *
     * @param spokenMaxScoreList 录音列表
     * @param titleStr           弹窗标题
     */
    @Override
    public void showVoiceDialog(List<SpokenMaxScorePojo> spokenMaxScoreList, @NonNull String titleStr) {
        View mDialogView = LayoutInflater.from(this).inflate(R.layout.spoken_max_score_container, null);
        TextView mDialogTitle = (TextView) mDialogView.findViewById(R.id.tv_title);
        ListView mDialogListView = (ListView) mDialogView.findViewById(R.id.lv_good_voice);
        mDialogTitle.setText(titleStr);
        // Each dialog gets its own adapter, and the player released on dismiss is the one obtained
        // from this dialog's adapter.
        final SpokenMaxScoreAdapter adapter = new SpokenMaxScoreAdapter(this, spokenMaxScoreList);
        mDialogListView.setAdapter(adapter);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setCancelable(true)
                .setView(mDialogView)
                .create();
        dialog.show();
        // Attaching the listener after show still works, because a cancelable dialog is dismissed
        // only later, by back press, outside touch or a dismiss call. On dismiss the player is
        // reset and then released, after which that MediaPlayer object cannot be used again.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (adapter != null) {
                    MediaPlayer mediaPlayer = adapter.getMediaPlayer();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                }
            }
        });
    }

    /**
     * 我的朗读 的点击查看录音部分
     *
     * @param stuAnswer 答案地址
     */
    @Override
    public void showMyScoreDialog(String stuAnswer) {
        String stuName = "";
        // The name comes from the logged-in user's student list at the shared index
        // BaseContents.childIndex. When the list is null or not longer than that index, the entry
        // keeps an empty name; for example, with one student and index 1 the name stays empty.
        List<StudentPojo> students = App.userModel.getStudents();
        if (students != null && students.size() > BaseContents.childIndex) {
            stuName = students.get(BaseContents.childIndex).getStuName();
        }
        // Wraps the student's own recording as a one-item list so the same dialog used for
        // recording lists can play it.
        SpokenMaxScorePojo mySpoken = new SpokenMaxScorePojo();
        mySpoken.setUserName(stuName);
        mySpoken.setAnswerUrl(stuAnswer);
        List<SpokenMaxScorePojo> spokenMaxScoreList = new ArrayList<>();
        spokenMaxScoreList.add(mySpoken);
        showVoiceDialog(spokenMaxScoreList, "我的阅读");
    }


    /**
     * Only the back image is bound here; any other id reaches the default branch and does nothing.
     */
    @OnClick({
            R.id.id_back_img
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
