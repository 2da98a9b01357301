/*
 * Shows a student's scores by subject. A spinner lists the presenter's subjects, and choosing one
 * asks the presenter for that subject's scores. The presenter sends results back through
 * upDateScoreList and upDateHeaderScoreList. The header list reuses one HomeWorkScoreHeaderAdapter
 * after its first non-empty fill, while the expandable list gets a new ScoreListAdapter each time
 * but reopens the group that was open before. The detail toggle is delegated to the presenter, and
 * after each header update dismissDialog is called after a delay that grows with the number of
 * rows.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.os.Handler;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.adapter.HomeWorkScoreHeaderAdapter;
import com.android.looedu.homework.app.stu_homework.adapter.ScoreListAdapter;
import com.android.looedu.homework.app.stu_homework.adapter.SubjectSpinnerAdapter;
import com.android.looedu.homework.app.stu_homework.model.SubjectPojo;
import com.android.looedu.homework.app.stu_homework.presenter.ScoreListPresenter;
import com.android.looedu.homework.app.stu_homework.view.ScoreListViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.HomeworkScoreStatus;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.Logger;

import java.util.List;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public class ScoreListActivity extends BaseActivity<ScoreListPresenter> implements ScoreListViewInterface {

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.explv_score_content)
    ExpandableListView mExplvScoreContent;
    @BindView(R.id.sp_score_select_subject)
    AppCompatSpinner mSpSelectSubject;
    @BindView(R.id.iv_show_detail_img)
    ImageView mIvShowDetailImg;
    @BindView(R.id.tv_show_detail_desc)
    TextView mTvShowDetailDesc;
    @BindView(R.id.ll_show_detail_content)
    LinearLayout mLlShowDetailContent;
    @BindView(R.id.header_exlv_score_content)
    ExpandableStickyListHeadersListView headerExpandableListView;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.activity_score_list)
    LinearLayout mActivityScoreList;
    private ScoreListAdapter<String> mAdapter;
    private String TAG = "ScoreListActivity";
    /**
     * Makes the spinner's first selection callback do nothing, since initView already asks for
     * scores of the first subject.
     */
    private boolean isFirst = true;
    private HomeWorkScoreHeaderAdapter mMHeaderAdapter;


    @Override
    public int getLayout() {
        return R.layout.activity_score_list;
    }

    @Override
    public void setPresenter() {
        presenter = new ScoreListPresenter(this);
    }

    @Override
    public void initView() {
        initTitleBar();
        // Sets the icon from the presenter's current detail flag before any data arrives.
        mIvShowDetailImg.setImageResource(presenter.isShowDetail() ? R.drawable.score_show_detail_check : R.drawable.score_show_detail_uncheck);
        List<SubjectPojo> subjects = ((ScoreListPresenter) presenter).getStudentSubjects();
        SubjectSpinnerAdapter adapter = new SubjectSpinnerAdapter(this, subjects);
        mSpSelectSubject.setAdapter(adapter);
        // The drop-down opens 32dp below the spinner's top, converted to pixels for the screen
        // density.
        mSpSelectSubject.setDropDownVerticalOffset(DensityUtils.dip2px(this, 32.0F));
        mSpSelectSubject.setOnItemSelectedListener(mOnItemSelectedListener);
        // Loads the first subject straight away, so subjects must be non-empty or get(0) throws.
        presenter.getStudetScoreBySubject(subjects.get(0).getSubject_id());
    }

    @Override
    public void initTitleBar() {
        mIdTitleTxt.setText("成绩与分析");
    }

    @Override
    public void upDateScoreList(List<String> data) {
        // Remembers the open group across the adapter swap. For example, if group 2 was open, the
        // new adapter reopens group 2. A negative value from getCurrentOpenItem, and the first
        // call with no adapter yet, both fall back to group 0.
        int current = 0;
        if (mAdapter != null) {
            current = mAdapter.getCurrentOpenItem();
            if (current < 0) {
                current = 0;
            }
        }
        // A fresh adapter each time picks up the current detail flag.
        mAdapter = new ScoreListAdapter<>(this, data, mExplvScoreContent, presenter.isShowDetail());
        mExplvScoreContent.setAdapter(mAdapter);
        mAdapter.openItemGroup(current);
    }

    @Override
    public void upDateHeaderScoreList(List<HomeworkScoreStatus> data, boolean fromShowDetail) {
        if (data != null && data.size() > 0) {
            headerExpandableListView.setVisibility(View.VISIBLE);
            mTvEmpty.setVisibility(View.GONE);

            // The first non-empty result creates the adapter, and every later one reuses it
            // through update.
            if (mMHeaderAdapter == null) {
                mMHeaderAdapter = new HomeWorkScoreHeaderAdapter(this, data, presenter.isShowDetail(), headerExpandableListView);
                headerExpandableListView.setAdapter(mMHeaderAdapter);
                mMHeaderAdapter.collapseAllExpOne(-1);
            } else {
                // After a detail toggle, updateExpandStatus reapplies the existing expand state;
                // any other update collapses the groups through collapseAllExpOne(-1).
                if (fromShowDetail) {
                    mMHeaderAdapter.update(data, presenter.isShowDetail());
                    mMHeaderAdapter.updateExpandStatus();
                } else {
                    mMHeaderAdapter.update(data, presenter.isShowDetail());
                    mMHeaderAdapter.collapseAllExpOne(-1);
                }
            }
        } else {
            // Null or empty data hides the list and shows the empty text, but mMHeaderAdapter is
            // kept for the next non-empty result.
            headerExpandableListView.setVisibility(View.GONE);
            mTvEmpty.setVisibility(View.VISIBLE);
        }

        // The delay is one second per full 30 rows, using integer division: 29 rows give 0 ms and
        // 75 rows give 2 × 1000 = 2000 ms; null or empty data gives 0 ms.
        int dursition = 0;
        if (data != null && data.size() > 0) {
            dursition = data.size() / 30;
        }
        // new Handler() attaches to the calling thread's looper, so this method has to run on a
        // looper thread such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
            }
        },dursition * 1000);
    }

    @Override
    public void showDetail(boolean isShow) {
        if (isShow) {
            mIvShowDetailImg.setImageResource(R.drawable.score_show_detail_check);
        } else {
            mIvShowDetailImg.setImageResource(R.drawable.score_show_detail_uncheck);
        }
    }

    @OnClick({R.id.id_back_img, R.id.ll_show_detail_content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                finish();
                break;
            case R.id.ll_show_detail_content:
                // Only delegates to the presenter; the icon is changed through showDetail, not in
                // this handler.
                presenter.showDetail();
                break;
        }
    }

    private AdapterView.OnItemSelectedListener mOnItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Reads the chosen subject from the spinner's own adapter at position.
            List<SubjectPojo> mSubjects = ((SubjectSpinnerAdapter) parent.getAdapter()).getDatas();
            String subject_name = mSubjects.get(position).getSubject_name();
            String subject_Id = mSubjects.get(position).getSubject_id();
            Logger.i(TAG, "choice Subject --- name:" + subject_name + ", id:" + subject_Id);
            // The two branches differ only in the id sent. An empty or null id, both of which
            // TextUtils.isEmpty accepts, is sent as "", so the presenter always receives a
            // non-null string.
            if (!TextUtils.isEmpty(subject_Id)) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    presenter.getStudetScoreBySubject(subject_Id);
                }
            } else {
                if (isFirst) {
                    isFirst = false;
                } else {
                    presenter.getStudetScoreBySubject("");
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
}
