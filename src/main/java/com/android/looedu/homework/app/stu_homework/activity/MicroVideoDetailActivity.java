/*
 * Shows a list of micro videos of one kind and lets the user narrow it with a filter drawer of
 * four grids: grade, term, subject and book version. The launching intent gives a video type and a
 * mold, one of POPULAR, NEWEST or RECOMMEND. initView builds each grid with a leading catch-all
 * entry and asks the presenter for the filter options, which come back through showSelectMenu and
 * replace the grade, subject and version entries. Each onResume and each press of the confirm
 * button read the current request string from the four grid adapters and ask the presenter for
 * matching videos, which arrive through showModlVideo. The list adapter is created on the first
 * non-empty result and updated afterwards, and updateLike just redraws it.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.adapter.DetailRecyclerAdapter;
import com.android.looedu.homework.app.stu_homework.adapter.MicroVideoSelectAdapter;
import com.android.looedu.homework.app.stu_homework.component.MyGridView;
import com.android.looedu.homework.app.stu_homework.presenter.MicroVideoDetailPresenter;
import com.android.looedu.homework.app.stu_homework.view.MicroVideoDetailViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.BookVersion;
import com.android.looedu.homework_lib.model.GradePojo;
import com.android.looedu.homework_lib.model.MicroVideoConvertPojo;
import com.android.looedu.homework_lib.model.MicroVideoPojo;
import com.android.looedu.homework_lib.model.MicroVideoSelectPojo;
import com.android.looedu.homework_lib.model.SubjectPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.widget.CommenItemDecoration;

import java.util.ArrayList;
import java.util.List;

/*
 * 微课分类精选
 * 最热 最新 推荐
 */
public class MicroVideoDetailActivity extends BaseActivity<MicroVideoDetailPresenter> implements MicroVideoDetailViewInterface {
    /**
     * Mold values read from the launching intent. getSelectMicroVideo subtracts 3 from them, so
     * POPULAR, NEWEST and RECOMMEND reach the filtered request as 0, 1 and 2.
     */
    public static final int POPULAR = 3;
    public static final int NEWEST = 4;
    public static final int RECOMMEND = 5;
    private String TAG = "MicroVideoDetailActivity";
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mTextView;
    @BindView(R.id.id_title_right_function_img)
    ImageView mIdTitleRightFunctionImg;
    @BindView(R.id.id_title_right_function_desc)
    TextView mIdTitleRightFunctionDesc;
    @BindView(R.id.ll_title_right_function)
    LinearLayout mLlTitleRightFunction;
    @BindView(R.id.iv_grade_arrow)
    ImageView mIvGradeArrow;
    @BindView(R.id.mgv_grade_list)
    MyGridView mMgvGradeList;
    @BindView(R.id.tv_cancle)
    TextView mTvCancle;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.dl_micro_video_content)
    DrawerLayout mDlMicroVideoContent;
    @BindView(R.id.detaile_recyview)
    RecyclerView detaileRecyview;
    @BindView(R.id.iv_term_arrow)
    ImageView mIvTermArrow;
    @BindView(R.id.mgv_term_list)
    MyGridView mMgvTermList;
    @BindView(R.id.iv_subject_arrow)
    ImageView mIvSubjectArrow;
    @BindView(R.id.mgv_subject_list)
    MyGridView mMgvSubjectList;
    @BindView(R.id.iv_version_arrow)
    ImageView mIvVersionArrow;
    @BindView(R.id.mgv_version_list)
    MyGridView mMgvVersionList;
    @BindView(R.id.ll_grade_all_content)
    LinearLayout mLlGradeAllContent;
    @BindView(R.id.ll_term_all_content)
    LinearLayout mLlTermAllContent;
    @BindView(R.id.ll_subject_all_content)
    LinearLayout mLlSubjectAllContent;
    @BindView(R.id.ll_version_all_content)
    LinearLayout mLlVersionAllContent;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Option lists shown in the four grids. Each adapter is built on the same list object, and in
     * this class's code index 0 always holds the catch-all entry, whose request value is empty.
     */
    private ArrayList<MicroVideoConvertPojo> gradeConvertPojos;
    private ArrayList<MicroVideoConvertPojo> termConvertPojos;
    private ArrayList<MicroVideoConvertPojo> subjectConvertPojos;
    private ArrayList<MicroVideoConvertPojo> versionConvertPojos;
    private MicroVideoSelectAdapter mGradeAdapter;
    private MicroVideoSelectAdapter mTermAdapter;
    private MicroVideoSelectAdapter mSubjectAdapter;
    private MicroVideoSelectAdapter mVersionAdapter;
    LinearLayoutManager mlinearLayoutManager;
    private DetailRecyclerAdapter mDetailRecyclerAdapter;
    /**
     * Category code from the intent extra, 0 when the extra is absent; it is passed unchanged to
     * every list request.
     */
    private int videoType;
    /**
     * Mold from the intent extra, POPULAR when the extra is absent.
     */
    private int videoMold;


    @Override
    public int getLayout() {
        return R.layout.activity_micro_video_list;
    }

    @Override
    public void setPresenter() {
        presenter = new MicroVideoDetailPresenter(this);
    }

    @Override
    public void initView() {
        initTitlelBar();
        // A vertical, non-reversed layout for the video list.
        mlinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        detaileRecyview.addItemDecoration(new CommenItemDecoration(this, 0, 2, 0x44000000));
        detaileRecyview.setLayoutManager(mlinearLayoutManager);
        Intent intent = getIntent();
        videoType = intent.getIntExtra("extra_more_video_select_type", 0);
        // Missing extras fall back to category 0 and the POPULAR mold, so the screen still loads a
        // list when started without them.
        videoMold = intent.getIntExtra("extra_more_video_type", MicroVideoDetailActivity.POPULAR);
        int colums = 3;
        // The grids must exist before the presenter answers, because showSelectMenu writes into
        // these lists and adapters.
        initSelectMenu(colums);
        // Starts loading the filter options; the result is delivered through showSelectMenu.
        presenter.showSelectMenu();
    }

    private void initSelectMenu(int colums) {
        // The term options are fixed here and never replaced by server data. The other three lists
        // start with only their catch-all entry until showSelectMenu fills them.
        termConvertPojos = new ArrayList<>();
        termConvertPojos.add(0, new MicroVideoConvertPojo("所有学期", ""));
        termConvertPojos.add(1, new MicroVideoConvertPojo("上学期", "上学期"));
        termConvertPojos.add(2, new MicroVideoConvertPojo("下学期", "下学期"));

        gradeConvertPojos = new ArrayList<>();
        gradeConvertPojos.add(0, new MicroVideoConvertPojo("所有年级", ""));

        subjectConvertPojos = new ArrayList<>();
        subjectConvertPojos.add(0, new MicroVideoConvertPojo("所有学科", ""));

        versionConvertPojos = new ArrayList<>();
        versionConvertPojos.add(0, new MicroVideoConvertPojo("所有版本", ""));

        mGradeAdapter = new MicroVideoSelectAdapter(this, gradeConvertPojos);
        // All four grids use the same column count, the 3 passed in from initView.
        mMgvGradeList.setNumColumns(colums);
        mMgvGradeList.setAdapter(mGradeAdapter);

        mTermAdapter = new MicroVideoSelectAdapter(this, termConvertPojos);
        mMgvTermList.setNumColumns(colums);
        mMgvTermList.setAdapter(mTermAdapter);

        mSubjectAdapter = new MicroVideoSelectAdapter(this, subjectConvertPojos);
        mMgvSubjectList.setNumColumns(colums);
        mMgvSubjectList.setAdapter(mSubjectAdapter);

        mVersionAdapter = new MicroVideoSelectAdapter(this, versionConvertPojos);
        mMgvVersionList.setNumColumns(colums);
        mMgvVersionList.setAdapter(mVersionAdapter);
    }


    @Override
    public void initTitlelBar() {
        mTextView.setText("微课一览");
        mIdTitleRightFunctionImg.setImageResource(R.drawable.select_icon);
        mIdTitleRightFunctionDesc.setText("筛选");
        mLlTitleRightFunction.setVisibility(View.VISIBLE);
    }

    @Override
    public void selectMenuTogle() {
        // Opens or closes the end-side drawer depending on its current state. The confirm and
        // cancel buttons, which expect to close it, rely on it being open when they are pressed.
        if (mDlMicroVideoContent.isDrawerOpen(GravityCompat.END)) {
            mDlMicroVideoContent.closeDrawer(GravityCompat.END);
        } else {
            mDlMicroVideoContent.openDrawer(GravityCompat.END);
        }
    }

    @Override
    public void showSelectMenu(MicroVideoSelectPojo microVideoSelect) {
        // A null result leaves every grid as it is; a null category inside the result leaves only
        // that category's grid unchanged.
        if (microVideoSelect != null) {
            List<GradePojo> grades = microVideoSelect.getGrades();

            if (grades != null) {
                // The list is cleared and the catch-all re-inserted before appending, so repeated
                // calls do not duplicate entries. For example, two grades from the server give a
                // list of three, with the catch-all at index 0 and the grades at 1 and 2.
                gradeConvertPojos.clear();
                gradeConvertPojos.add(0, new MicroVideoConvertPojo("所有年级", ""));
                MicroVideoConvertPojo convertPojo;
                for (int i = 0; i < grades.size(); i++) {
                    convertPojo = new MicroVideoConvertPojo(grades.get(i).getGradeName(), grades.get(i).getGradeId());
                    gradeConvertPojos.add(convertPojo);
                }
                // The adapter is handed the same list object it was built with.
                mGradeAdapter.update(gradeConvertPojos);
            }
            List<SubjectPojo> subjects = microVideoSelect.getSubjects();
            if (subjects != null) {
                subjectConvertPojos.clear();
                subjectConvertPojos.add(0, new MicroVideoConvertPojo("所有学科", ""));
                for (int i = 0; i < subjects.size(); i++) {
                    MicroVideoConvertPojo convertPojo;
                    convertPojo = new MicroVideoConvertPojo(subjects.get(i).getSubject_name(), subjects.get(i).getSubject_id());
                    subjectConvertPojos.add(convertPojo);
                }
                mSubjectAdapter.update(subjectConvertPojos);
            }
            List<BookVersion> selects = microVideoSelect.getSelects();
            if (selects != null) {
                versionConvertPojos.clear();
                versionConvertPojos.add(0, new MicroVideoConvertPojo("所有版本", ""));
                for (int i = 0; i < selects.size(); i++) {
                    MicroVideoConvertPojo convertPojo;
                    convertPojo = new MicroVideoConvertPojo(selects.get(i).getText(), selects.get(i).getId());
                    versionConvertPojos.add(convertPojo);
                }
                mVersionAdapter.update(versionConvertPojos);
            }

        }
    }

    @OnClick({R.id.id_back_img, R.id.tv_cancle, R.id.tv_ok, R.id.ll_grade_all_content, R.id.ll_term_all_content, R.id.ll_subject_all_content, R.id.ll_version_all_content, R.id.ll_title_right_function})
    public void onClick(View view) {
        switch (view.getId()) {
            // The filter button refreshes the grids from cached filter data when the presenter
            // already has it, otherwise asks for that data again, and then toggles the drawer.
            case R.id.ll_title_right_function:
                Logger.i(TAG, "micro video select");
                MicroVideoSelectPojo microVideoSelect = presenter.getMicroVideoSelect();
                if (microVideoSelect != null) {
                    showSelectMenu(microVideoSelect);
                } else {
                    presenter.showSelectMenu();
                }
                selectMenuTogle();
                break;
            case R.id.tv_cancle:
                Logger.i(TAG, "micro video cancle");
                // Cancel only toggles the drawer. This branch does not touch the grid adapters, so
                // their current choices are still read by the next request.
                selectMenuTogle();
                break;
            case R.id.tv_ok:
                Logger.i(TAG, "micro video ok");
                // The request is sent before the drawer is toggled closed, using the choices
                // currently set in the four grids.
                getSelectMicroVideo();
                selectMenuTogle();
                break;
            case R.id.id_back_img:
                finish();
                break;
            // The four section headers only log the click and change no state.
            case R.id.ll_grade_all_content:
                Logger.i(TAG, "grade all click");
                break;
            case R.id.ll_term_all_content:
                Logger.i(TAG, "term all click");
                break;
            case R.id.ll_subject_all_content:
                Logger.i(TAG, "subject all click");
                break;
            case R.id.ll_version_all_content:
                Logger.i(TAG, "version all click");
                break;


        }
    }

    private void getSelectMicroVideo() {
        // The unfiltered request is used only when one of the grid adapters has not been built. It
        // passes the mold as read from the intent, not shifted by 3.
        if (mGradeAdapter == null || mTermAdapter == null || mSubjectAdapter == null || mVersionAdapter == null) {
            presenter.getBestMicroVideoList(videoType, videoMold);
        } else {
            String gradeRequestStr = mGradeAdapter.getCurrentRequestStr();
            String termRequestStr = mTermAdapter.getCurrentRequestStr();
            String subjectRequestStr = mSubjectAdapter.getCurrentRequestStr();
            String versionRequestStr = mVersionAdapter.getCurrentRequestStr();

            // Example: with mold NEWEST (4), the presenter receives the category, 1, and the four
            // request strings taken from the adapters' current choices.
            presenter.getSelectMicroVideo(videoType, videoMold - 3, gradeRequestStr, termRequestStr, subjectRequestStr, versionRequestStr);
        }
    }


    @Override
    public void showModlVideo(List<MicroVideoPojo> moldVideo) {
        // An empty or null list hides the video list and shows the empty text; the adapter, if one
        // exists, keeps its previous items.
        if (null != moldVideo && moldVideo.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            detaileRecyview.setVisibility(View.VISIBLE);
            // The adapter is created once, together with the presenter, on the first non-empty
            // result. Later results go through update, so the list view keeps the same adapter.
            if (mDetailRecyclerAdapter == null) {
                mDetailRecyclerAdapter = new DetailRecyclerAdapter(moldVideo, this, presenter);
                detaileRecyview.setAdapter(mDetailRecyclerAdapter);
            } else {
                mDetailRecyclerAdapter.update(moldVideo);
            }
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            detaileRecyview.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateLike() {
        // Relies on the list adapter already existing, which is only the case after showModlVideo
        // has received a non-empty list.
        mDetailRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list on every resume, using the filter currently set in the grids.
        getSelectMicroVideo();
    }
}
