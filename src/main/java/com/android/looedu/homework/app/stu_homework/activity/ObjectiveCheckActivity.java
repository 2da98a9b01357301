/*
 * Screen where a student reviews and corrects recognised objective answers before submitting them.
 * initView reads a list of answer records from the launching intent's "model" extra, has the
 * presenter group it into a map keyed by integer, and shows that map in a list through
 * CheckAdapter. The title bar's right button opens a confirmation dialog; confirming calls
 * backClick, which flattens the adapter's current map back into one list, refuses to submit while
 * any answer is unset, and otherwise returns the list as an OK result under the same "model" key.
 * The back image finishes with no result.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.adapter.CheckAdapter;
import com.android.looedu.homework.app.stu_homework.presenter.ObjectiveCheckPresenter;
import com.android.looedu.homework.app.stu_homework.view.ObjectiveCheckViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 客观题识别结果校准页面
 */

public class ObjectiveCheckActivity extends BaseActivity<ObjectiveCheckPresenter> implements ObjectiveCheckViewInterface {

    /**
     * These view fields are filled by ObjectiveCheckActivity_ViewBinding and reset to null by its
     * unbind, so they are valid only between the two.
     */
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.lv_objective_check_content)
    ListView mLvObjectiveCheckContent;
    @BindView(R.id.activity_objective_check)
    LinearLayout mActivityObjectiveCheck;

    private CheckAdapter mCheckAdapter;
    /**
     * Grouped answers from the presenter, handed to the adapter when the screen is built.
     */
    private Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> mDataListMap;
    /**
     * The ungrouped list exactly as received in the intent extra.
     */
    private List<HomeworkAnswerSheetAnswerPojo> mData;

    @Override
    public int getLayout() {
        return R.layout.activity_objective_check;
    }

    @Override
    public void setPresenter() {
        presenter = new ObjectiveCheckPresenter(this);
    }

    @Override
    public void initView() {
        initTitlelBar();
        // Unchecked cast: the caller must put a List of HomeworkAnswerSheetAnswerPojo under
        // "model".
        mData = (List<HomeworkAnswerSheetAnswerPojo>) getIntent().getSerializableExtra("model");
        mDataListMap = presenter.delwithHomeworkAnswerResult(mData);
        mCheckAdapter = new CheckAdapter(this, mDataListMap);
        mLvObjectiveCheckContent.setAdapter(mCheckAdapter);
    }

    /**
     * Hands a new grouped map to the adapter, whose data backClick later reads through getData.
     */
    public void update(Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> model) {
        mCheckAdapter.updateData(model);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mCheckAdapter is assigned only in initView, so this relies on initView having run before
        // the first onResume.
        mCheckAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化标题栏
     */
    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("确认答卷");
        // The right button becomes the submit control; its taps are handled in onClick.
        mIdTitleRightBtn.setText("提交");
        mIdTitleRightBtn.setBackgroundResource(R.drawable.upload_btn_bg);
        mIdTitleRightBtn.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.id_back_img, R.id.id_title_right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                finish();
                break;
            case R.id.id_title_right_btn:
                // Submission is never direct: the dialog warns it cannot be changed afterwards,
                // only its confirm button reaches backClick, and the cancel button just closes the
                // dialog.
                new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("提示")
                        .setContentText("提交作业后老师会查看到您拍摄的图片与识别结果，请检查答题卡的识别结果，提交后将不可修改!")
                        .setConfirmText("提交作业")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                backClick();
                            }
                        })
                        .setCancelText("再检查一遍")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        }).show();
                break;
        }
    }

    /**
     * 校验所有题目均已作答后，返回答案结果并关闭页面
     */
    private void backClick() {
        Intent intent = new Intent(this, StuPaperHomeActivity.class);
        List<HomeworkAnswerSheetAnswerPojo> allDatas = new ArrayList<>();
        Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> data = mCheckAdapter.getData();
        // Keys are read as 0 through size-1, so the map must hold exactly those keys; lists are
        // appended in key order, e.g. keys 0, 1, 2 holding 3, 2 and 4 answers give a flat list of
        // 9 in that order.
        for (int i = 0; i < data.size(); i++) {
            List<HomeworkAnswerSheetAnswerPojo> pojos = data.get(i);
            allDatas.addAll(pojos);
        }
        for (HomeworkAnswerSheetAnswerPojo pojo : allDatas) {
            // Null or empty content and the strings "-1" and "-2" all count as unanswered; the
            // first such answer shows a toast and returns, leaving the screen open with no result
            // set.
            if (TextUtils.isEmpty(pojo.getContent())
                    || "-1".equals(pojo.getContent())
                    || "-2".equals(pojo.getContent())) {
                Toast.makeText(this, "设置完成所有题目的答案后，才可以提交答卷。", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // ArrayList is Serializable, so the cast holds; the same "model" key used for input
        // carries the checked answers back to the caller.
        intent.putExtra("model", (Serializable) allDatas);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
