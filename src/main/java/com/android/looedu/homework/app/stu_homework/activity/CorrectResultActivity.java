/*
 * Shows a student's graded homework. initView reads the homework model and a show-answer flag from
 * the Intent, copies the model's fields into the presenter and asks it to load the remark list.
 * The presenter reports back through updateAnswerCountTitle, update and updateDrawPath. update
 * also looks for the reference-answer image address that the right title button opens in
 * QuestionKeyActivity. onDestroy deletes the folder of cached drawing paths.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.content.Intent;
import android.text.TextUtils;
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
import com.android.looedu.homework.app.stu_homework.adapter.CorrectResultAdapter;
import com.android.looedu.homework.app.stu_homework.model.HomeworkModel;
import com.android.looedu.homework.app.stu_homework.presenter.CorrectResultPresenter;
import com.android.looedu.homework.app.stu_homework.view.CorrectResultViewInterface;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 批注显示、能否显示全图？
 */
public class CorrectResultActivity extends BaseActivity<CorrectResultPresenter> implements CorrectResultViewInterface {


    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.lv_correct_result_content)
    ListView mLvCorrectResultContent;
    @BindView(R.id.activity_correct_result)
    LinearLayout mActivityCorrectResult;
    @BindView(R.id.tv_correct_result_homework_title)
    TextView mTvHomeworkName;
    @BindView(R.id.tv_correct_result_question_desc)
    TextView mTvQuestionDesc;
    @BindView(R.id.tv_my_score)
    TextView mTvMyScore;
    /**
     * Created on the first update call and only refreshed after that. updateDrawPath relies on
     * update having created it first.
     */
    private CorrectResultAdapter mCorrectResultAdapter;
    /**
     * Read from the "extra_show_answer" extra, default false. It decides whether the right title
     * button shows and is passed on to the adapter.
     */
    private boolean isShowAnswer;//是否显示参考答案按钮
    private String TAG = "CorrectResultActivity";
    /**
     * Stays empty until update finds an address. While it is empty, the title button only shows a
     * toast.
     */
    private String rightAnswerUrls = "";//参考答案图片地址
    @Override
    public int getLayout() {
        return R.layout.activity_correct_result;
    }

    @Override
    public void setPresenter() {
        presenter = new CorrectResultPresenter(this);
    }

    @Override
    public void initView() {

        // This must be read before initTitlelBar, because the button's visibility there depends on
        // it.
        isShowAnswer = getIntent().getBooleanExtra("extra_show_answer", false);
        initTitlelBar();
        //添加页脚
        View view = LayoutInflater.from(this).inflate(R.layout.exampaper_footer_layout, null);
        // The footer is not selectable (isSelectable false). It is added here, before update sets
        // the adapter.
        mLvCorrectResultContent.addFooterView(view, null, false);

        HomeworkModel homeworkModel = (HomeworkModel) getIntent().getSerializableExtra(
                "extra_homework_model");
        if (homeworkModel != null) {
            presenter.setHomeworkTitle(homeworkModel.getHomework_name());
            mTvHomeworkName.setText(homeworkModel.getHomework_name());
            presenter.setHomeworkSubject(homeworkModel.getSubject());
            presenter.setHomeworkClassId(homeworkModel.getHomework_class_id());
            presenter.setHomeworkSubjectId(homeworkModel.getSubject_id());
            // The student id comes from the App user model's student entry at
            // BaseContents.childIndex, not from the Intent.
            presenter.setStudentId(App.userModel.getStudents()
                    .get(BaseContents.childIndex).getStudentId());
            // Loading is asynchronous from this activity's view. Results come back through the
            // view-interface callbacks.
            presenter.getHomeworkRemarkList();
        } else {
            // Without a homework model nothing can be loaded, so the screen shows a toast and
            // closes.
            Toast.makeText(this, "获取批改结果失败，请重试！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @OnClick({R.id.id_back_img, R.id.id_title_right_btn})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.id_back_img:
                finish();
                break;
            case R.id.id_title_right_btn:
                // TextUtils.isEmpty treats null and "" alike, so both lead to the "no reference
                // answer" toast.
                if (TextUtils.isEmpty(rightAnswerUrls)){
                    Toast.makeText(this, "暂无参考答案！", Toast.LENGTH_SHORT).show();
                }else {
                    intent = new Intent(this, QuestionKeyActivity.class);
                    intent.putExtra("homeworkTitle", presenter.getHomeworkTitle());
                    intent.putExtra("subject", presenter.getHomeworkSubject());
                    intent.putExtra("rightAnswerUrl", rightAnswerUrls);
                    intent.putExtra("isQuestionKey", true);
                    startActivity(intent);
                }
                break;
        }
    }


    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("批改结果");
        mIdTitleRightBtn.setVisibility(View.VISIBLE);
        // Only isShowAnswer decides the final visibility, since the line above is overridden here.
        if (isShowAnswer) {
            mIdTitleRightBtn.setVisibility(View.VISIBLE);
        } else {
            mIdTitleRightBtn.setVisibility(View.GONE);
        }
        mIdTitleRightBtn.setText("参考答案");
        mIdTitleRightBtn.setBackgroundResource(R.drawable.tile);
    }


    @Override
    public void updateAnswerCountTitle(int objectiveSize, int subjectSize, String scoreStr) {
        // Zero questions of both kinds is shown as a load failure and the score is blanked. For
        // example, 3 and 2 would read "客观题：3题 | 主观题：2题" followed by scoreStr.
        if (objectiveSize == 0 && subjectSize == 0) {
            mTvQuestionDesc.setText("获取批改结果失败，请稍后再试！");
            mTvMyScore.setText("");
        } else {
            mTvQuestionDesc.setText(
                    "客观题：" + objectiveSize + "题 | 主观题：" + subjectSize + "题");
            mTvMyScore.setText(scoreStr);
        }
    }


    @Override
    public void update(Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> map) {
        // Later calls do not hand the new map to the adapter. They only refresh what the adapter
        // was built with.
        if (mCorrectResultAdapter == null) {
            mCorrectResultAdapter = new CorrectResultAdapter(this, map,
                    presenter.getRemarkList());
            mCorrectResultAdapter.setShowAnswer(isShowAnswer);
            mLvCorrectResultContent.setAdapter(mCorrectResultAdapter);
        } else {
            mCorrectResultAdapter.notifyDataSetChanged();
        }

        //获取参考答案的图片地址
        if (map != null && map.size() > 0) {
            // Keys are read as 0 to size-1, so a map with gaps in its keys yields null groups,
            // which are skipped. For example, with groups 0 objective, 1 subjective with key ""
            // and 2 subjective with key "a.jpg", group 0 is skipped, group 1 sets "" and the loop
            // goes on, and group 2 sets "a.jpg" and returns.
            for (int i = 0; i < map.size(); i++) {
                List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojos = map.get(i);
                // Only a group's first item is checked. Its question type must not be in
                // BaseContents.objectiveStrList.
                if (homeworkAnswerSheetAnswerPojos != null
                        && homeworkAnswerSheetAnswerPojos.size() > 0
                        && !BaseContents.objectiveStrList.contains(
                        homeworkAnswerSheetAnswerPojos.get(0).getQuestionType())) {
                    //找到第一个非空地址即退出
                    rightAnswerUrls = homeworkAnswerSheetAnswerPojos.get(0).getKey();
                    if (!TextUtils.isEmpty(rightAnswerUrls)) {
                        Logger.i(TAG, "答案照片的地址：" + rightAnswerUrls);
                        // Stops at the first non-empty key. If none is found, the last key
                        // assigned (possibly empty) remains.
                        return;
                    }
                }
            }
        }

    }

    @Override
    public void updateDrawPath() {
        // Redraws the list rows after the presenter reports new drawing paths.
        mCorrectResultAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        //绘制图时，放置画笔路径的文件夹
        File dir = new File(BaseContents.getDrawPathCacheDir());
        // The cache folder is removed before super.onDestroy runs.
        FileUtil.getInstance().deleteDirectory(dir.getAbsolutePath());
        super.onDestroy();
    }
}
