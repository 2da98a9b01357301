/*
 * Shows the answer explanation for one homework question as two tabs, the student's own answer and
 * the teacher's answer, sharing one content frame. Intent extras build the presenter, and initView
 * asks it for the data. Tab changes ask the presenter to swap the old tab's fragment for the new
 * one and recolour the two titles, while currentTab records which tab is shown. Video playback is
 * released when the screen pauses and gets first chance at the back key.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.fragment.AnswerDetailFragmentFactory;
import com.android.looedu.homework.app.stu_homework.presenter.AnswerDetailPresenter;
import com.android.looedu.homework.app.stu_homework.view.AnswerDetailViewInterface;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.QuestionExplanationShowPojo;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * 描述 : 答案解析
 */
public class AnswerDetailActivity extends BaseActivity<AnswerDetailPresenter> implements AnswerDetailViewInterface {

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.tv_title_my_answer)
    TextView mTvTitleMyAnswer;
    @BindView(R.id.tv_title_tea_answer)
    TextView mTvTitleTeaAnswer;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;

    private AnswerDetailFragmentFactory mFragmentFactory;
    /**
     * These tab codes are passed to the fragment factory and the presenter, and the screen opens
     * on the student's answer.
     */
    private int MY_ANSWER = 0;
    private int TEA_ANSWER = 1;
    private int currentTab = MY_ANSWER;

    @Override
    public int getLayout() {
        return R.layout.activity_answer_detail;
    }

    @Override
    public void setPresenter() {
        // The class id is read under a literal key. The question order falls back to 0 when the
        // extra is missing.
        String homeworkClassId = getIntent().getStringExtra("extra_homework_class_id");
        String questionId = getIntent().getStringExtra(BaseContents.EXTRA_QUESTION_ID);
        int questionOrder = getIntent().getIntExtra(BaseContents.EXTRA_QUESTION_ORDER, 0);
        presenter = new AnswerDetailPresenter(homeworkClassId, questionId, questionOrder, this);
    }

    @Override
    public void initView() {
        // The factory is created before the data request, so it is ready whenever content is
        // switched.
        mFragmentFactory = new AnswerDetailFragmentFactory();
        presenter.requestShowData();
    }

    @Override
    public void changeTab(int tabType) {
        // Choosing the tab that is already shown does nothing, so its fragment is not built or
        // swapped again.
        if (currentTab != tabType) {
            // currentTab still holds the old tab here, so it must only be updated after this call.
            presenter.switchContent(R.id.fl_content, mFragmentFactory.create(currentTab), mFragmentFactory.create(tabType), tabType);
            currentTab = tabType;

            // The chosen title gets green text on white and the other gets white on green.
            int green = getResources().getColor(R.color.green);
            int white = getResources().getColor(R.color.white);
            if (currentTab == MY_ANSWER) {
                mTvTitleMyAnswer.setTextColor(green);
                mTvTitleMyAnswer.setBackgroundColor(white);
                mTvTitleTeaAnswer.setTextColor(white);
                mTvTitleTeaAnswer.setBackgroundColor(green);
            } else if (currentTab == TEA_ANSWER) {
                mTvTitleMyAnswer.setTextColor(white);
                mTvTitleMyAnswer.setBackgroundColor(green);
                mTvTitleTeaAnswer.setTextColor(green);
                mTvTitleTeaAnswer.setBackgroundColor(white);
            }
        }
    }

    @Override
    public void switchContent() {
        // Passing null as the old fragment means there is nothing to hide, and only the current
        // tab's fragment is put in place.
        presenter.switchContent(R.id.fl_content, null, mFragmentFactory.create(currentTab), currentTab);
    }

    @OnClick({R.id.id_back_img, R.id.tv_title_my_answer, R.id.tv_title_tea_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                finish();
                break;
            case R.id.tv_title_my_answer:
                changeTab(MY_ANSWER);
                break;
            case R.id.tv_title_tea_answer:
                changeTab(TEA_ANSWER);
                break;
            default:
                break;
        }
    }

    public QuestionExplanationShowPojo getShowData() {
        return presenter.getShowData();
    }

    @Override
    public void onBackPressed() {
        // When the player does not consume the press, saved video progress is cleared and the
        // screen closes as usual.
        if (!JCVideoPlayer.backPress()) {
            JCVideoPlayer.clearSavedProgress(this, null);
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every video once the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }
}
