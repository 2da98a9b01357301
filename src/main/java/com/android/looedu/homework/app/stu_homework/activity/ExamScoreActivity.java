/*
 * Shows a student's exam scores, filtered by a subject picked in a spinner. initView needs the
 * presenter already created by setPresenter, because it reads the subject list from it. It also
 * sets up the score list and the spinner. Picking a subject asks the presenter for that subject's
 * scores. The presenter answers through the view-interface callback updateScoreList, which
 * switches between the score list and an empty message. The only state kept across calls is
 * mAdapter, created on the first non-empty result.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.adapter.ExampaperScoreRcvAdapter;
import com.android.looedu.homework.app.stu_homework.adapter.SubjectSpinnerAdapter;
import com.android.looedu.homework.app.stu_homework.model.SubjectPojo;
import com.android.looedu.homework.app.stu_homework.presenter.ExamScorePresenter;
import com.android.looedu.homework.app.stu_homework.view.ExamScoreViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.ExaminationGradePojo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;

import java.util.List;

public class ExamScoreActivity extends BaseActivity<ExamScorePresenter>
        implements ExamScoreViewInterface {


    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.tv_subject_desc)
    TextView mTvSubjectDesc;
    @BindView(R.id.sp_select_subject)
    AppCompatSpinner mSpSelectSubject;
    @BindView(R.id.rcv_exam_score_list)
    RecyclerView mRcvExamScoreList;
    @BindView(R.id.tv_empty_msg)
    TextView mTvEmptyMsg;

    /**
     * Null until the first non-empty score list arrives; after that the same adapter instance
     * stays attached to the RecyclerView.
     */
    private ExampaperScoreRcvAdapter mAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_new_exam_score;
    }

    @Override
    public void setPresenter() {
        presenter = new ExamScorePresenter(this);
    }

    @Override
    public void initView() {
        initTitlelBar();
        // Vertical and not reversed, so the first score is at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(ExamScoreActivity.this, LinearLayoutManager.VERTICAL, false);
        mRcvExamScoreList.setLayoutManager(layoutManager);

        // The gray divider is 1dp, converted to pixels for the screen density; showLastDivider
        // also draws a line under the final row.
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(ExamScoreActivity.this).color(ContextCompat.getColor(ExamScoreActivity.this, R.color.gray))
                .size(DensityUtils.dip2px(ExamScoreActivity.this, 1f)).showLastDivider().build();
        mRcvExamScoreList.addItemDecoration(divider);

        List<SubjectPojo> studentSubjects = presenter.getStudentSubjects();
        SubjectSpinnerAdapter adapter = new SubjectSpinnerAdapter(this, studentSubjects);

        mSpSelectSubject.setAdapter(adapter);

        // Offsets the drop-down 32dp below the spinner's top edge, converted to pixels so the gap
        // looks the same on every density.
        mSpSelectSubject.setDropDownVerticalOffset(DensityUtils.dip2px(ExamScoreActivity.this, 32f));

        // Android also reports the spinner's initial selection once it is laid out, so the first
        // score request normally comes from this listener rather than from initView.
        mSpSelectSubject.setOnItemSelectedListener(mOnItemSelectedListener);

    }

    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("考试成绩");
    }

    @Override
    public void updateScoreList(List<ExaminationGradePojo> data) {
        // Null and an empty list are treated alike: both hide the list and show the empty message.
        if (data != null && data.size() > 0) {
            showList();
            if (mAdapter == null) {
                mAdapter = new ExampaperScoreRcvAdapter(data, ExamScoreActivity.this);
                mRcvExamScoreList.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            showEmpty();
        }
    }

    @Override
    public void showList() {
        mTvEmptyMsg.setVisibility(View.GONE);
        mRcvExamScoreList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        mTvEmptyMsg.setVisibility(View.VISIBLE);
        mRcvExamScoreList.setVisibility(View.GONE);
    }

    /**
     * Turns a spinner choice into a score request by reading the subject at the chosen position
     * from the spinner adapter's own list.
     */
    private AdapterView.OnItemSelectedListener mOnItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            SubjectSpinnerAdapter adapter = (SubjectSpinnerAdapter) parent.getAdapter();
            List<SubjectPojo> datas = adapter.getDatas();
            datas.get(position).getSubject_name();
            // A null id counts as empty as well, so the presenter never gets null: for example, a
            // subject whose id is null results in getExamScoreBySubject("").
            String subject_id = datas.get(position).getSubject_id();
            // An empty subject id requests the scores of all subjects
            if (!TextUtils.isEmpty(subject_id)) {
                presenter.getExamScoreBySubject(subject_id);
            } else {
                presenter.getExamScoreBySubject("");
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Only the back image is wired here; it uses the normal back handling with no confirmation.
     */
    @OnClick(R.id.id_back_img)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
        }
    }
}
