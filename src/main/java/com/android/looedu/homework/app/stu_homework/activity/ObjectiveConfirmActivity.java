/*
 * Lets a student mark the answer to one objective question and hands it back to the calling screen
 * as an activity result. initView reads the answer object from the launching intent and shows
 * either the ten-button option panel or the two-button right/error panel, according to the
 * question type. Each button's tag holds its selection state, 0 or 1. The click handlers flip the
 * tags and background colors. The confirm buttons turn the tags into a content string, store it on
 * the answer object and return that object under the same extra key. The two cancel buttons and
 * the back image just finish.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.presenter.ObjectiveConfirmPresenter;
import com.android.looedu.homework.app.stu_homework.view.ObjectiveConfirmViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class ObjectiveConfirmActivity extends BaseActivity<ObjectiveConfirmPresenter> implements ObjectiveConfirmViewInterface {
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.activity_objective_confirm)
    LinearLayout mActivityObjectiveConfirm;
    @BindView(R.id.btn_result_a)
    Button mBtnResultA;
    @BindView(R.id.btn_result_b)
    Button mBtnResultB;
    @BindView(R.id.btn_result_c)
    Button mBtnResultC;
    @BindView(R.id.btn_result_d)
    Button mBtnResultD;
    @BindView(R.id.btn_result_e)
    Button mBtnResultE;
    @BindView(R.id.btn_result_f)
    Button mBtnResultF;
    @BindView(R.id.btn_result_g)
    Button mBtnResultG;
    @BindView(R.id.btn_result_h)
    Button mBtnResultH;
    @BindView(R.id.btn_result_i)
    Button mBtnResultI;
    @BindView(R.id.btn_result_j)
    Button mBtnResultJ;
    @BindView(R.id.ll_choice_check_first_line)
    LinearLayout mLlChoiceCheckFirstLine;
    @BindView(R.id.ll_choice_check_second_line)
    LinearLayout mLlChoiceCheckSecondLine;
    @BindView(R.id.tv_choice_top_desc)
    TextView mTvChoiceTopDesc;
    @BindView(R.id.tv_choice_bottom_desc)
    TextView mTvChoiceBottomDesc;
    @BindView(R.id.btn_choice_bottom_cancle)
    TextView mBtnChoiceBottomCancle;
    @BindView(R.id.btn_choice_bottom_ok)
    TextView mBtnChoiceBottomOk;
    @BindView(R.id.ll_choice_bottom_btn_content)
    LinearLayout mLlChoiceBottomBtnContent;
    @BindView(R.id.ll_determine_first_line)
    LinearLayout mLlDetermineFirstLine;
    @BindView(R.id.btn_result_right)
    Button mBtnResultRight;
    @BindView(R.id.btn_result_error)
    Button mBtnResultError;
    @BindView(R.id.tv_determine_top_desc)
    TextView mTvDetermineTopDesc;
    @BindView(R.id.tv_determine_bottom_desc)
    TextView mTvDetermineBottomDesc;
    @BindView(R.id.btn_determine_bottom_cancle)
    TextView mBtnDetermineBottomCancle;
    @BindView(R.id.btn_determine_bottom_ok)
    TextView mBtnDetermineBottomOk;
    @BindView(R.id.ll_determine_bottom_btn_content)
    LinearLayout mLlDetermineBottomBtnContent;
    /**
     * Only one of this panel and the next is made visible, depending on the question type; with no
     * answer object both keep the visibility set in the layout.
     */
    @BindView(R.id.layout_objective_choice_pop)
    LinearLayout mLayoutObjectiveChoice;
    @BindView(R.id.layout_objective_determine_pop)
    LinearLayout mLayoutObjectiveDetermine;
    private HomeworkAnswerSheetAnswerPojo mHomeworkAnswerSheetAnswerPojo;
    /**
     * The same key is used to read the answer object from the launching intent and to put the
     * updated object into the result intent.
     */
    public static String EXTRA_ANSWERSHEETANSWERPOJO = "answersheetanswerpojo";
    /**
     * Stays null when no answer object arrives; choiceBtnClick then matches neither branch, so
     * option clicks change nothing.
     */
    private String questionType; //题目类型
    /**
     * Only "xuanze" and "duoxuan" questions overwrite this with the answer object's option count.
     * Every other case keeps 4, so the loop at the end of initView still hides options E to J.
     */
    private int choiceAnswerCount = 4;// 选择答题最大值  默认A B C D  四个，最大10个ABCDEFGHIJ
    /**
     * Index i holds option i, from A at 0 to J at 9. initView uses the list to hide surplus
     * options, and cleanAllBtnTag uses it to reset all ten option buttons.
     */
    List<Button> mButtons = null;
    private String TAG = "ObjectiveConfirmActivity";

    @Override
    public int getLayout() {
        return R.layout.activity_objective_confirm;
    }

    @Override
    public void setPresenter() {
        presenter = new ObjectiveConfirmPresenter(this);
    }

    @Override
    public void initView() {
        initTitlelBar();
        // The list is built before any click can arrive, because cleanAllBtnTag iterates it.
        mButtons = new ArrayList<>();
        mButtons.add(0, mBtnResultA);
        mButtons.add(1, mBtnResultB);
        mButtons.add(2, mBtnResultC);
        mButtons.add(3, mBtnResultD);
        mButtons.add(4, mBtnResultE);
        mButtons.add(5, mBtnResultF);
        mButtons.add(6, mBtnResultG);
        mButtons.add(7, mBtnResultH);
        mButtons.add(8, mBtnResultI);
        mButtons.add(9, mBtnResultJ);

        // Every tag starts at 0 because the handlers read it with an (int) cast. An unset tag is
        // null, and unboxing null would throw a NullPointerException on the first read.
        mBtnResultA.setTag(0);
        mBtnResultB.setTag(0);
        mBtnResultC.setTag(0);
        mBtnResultD.setTag(0);
        mBtnResultE.setTag(0);
        mBtnResultF.setTag(0);
        mBtnResultG.setTag(0);
        mBtnResultH.setTag(0);
        mBtnResultI.setTag(0);
        mBtnResultJ.setTag(0);
        mBtnResultRight.setTag(0);
        mBtnResultError.setTag(0);

        // The answer object comes in as a Serializable extra, so it arrives here as a deserialized
        // copy. Its content is set further down, and the copy goes back as the result under the
        // same extra.
        mHomeworkAnswerSheetAnswerPojo = (HomeworkAnswerSheetAnswerPojo) getIntent().getSerializableExtra(EXTRA_ANSWERSHEETANSWERPOJO);
        if (mHomeworkAnswerSheetAnswerPojo != null) {
            questionType = mHomeworkAnswerSheetAnswerPojo.getQuestionType();
            // Both "xuanze" and "duoxuan" use the option panel. They differ only in how
            // choiceBtnClick handles a click.
            if ("xuanze".equals(questionType) || "duoxuan".equals(questionType)) {
                choiceAnswerCount = mHomeworkAnswerSheetAnswerPojo.getOptionNum();
                mLayoutObjectiveChoice.setVisibility(View.VISIBLE);
                mLayoutObjectiveDetermine.setVisibility(View.GONE);
            }
            if ("panduan".equals(questionType)) {
                mLayoutObjectiveChoice.setVisibility(View.GONE);
                mLayoutObjectiveDetermine.setVisibility(View.VISIBLE);
            }
        }

        // This hides buttons from index choiceAnswerCount up to 9. With 5 options, indices 5 to 9,
        // F to J, become GONE and cannot be clicked, so their tags stay 0. A count of 10 or more
        // hides nothing; a count of 0 hides all ten.
        for (int i = choiceAnswerCount; i < 10; i++) {
            mButtons.get(i).setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.id_back_img,
            R.id.btn_result_a,
            R.id.btn_result_b,
            R.id.btn_result_c,
            R.id.btn_result_d,
            R.id.btn_result_e,
            R.id.btn_result_f,
            R.id.btn_result_g,
            R.id.btn_result_h,
            R.id.btn_result_i,
            R.id.btn_result_j,
            R.id.btn_result_right,
            R.id.btn_result_error,
            R.id.btn_choice_bottom_cancle,
            R.id.btn_choice_bottom_ok,
            R.id.btn_determine_bottom_cancle,
            R.id.btn_determine_bottom_ok

    })
    public void onClick(View view) {
        // Option clicks and right/error clicks only change button state. Only the two OK cases
        // write content and set RESULT_OK.
        switch (view.getId()) {
            case R.id.id_back_img:
                this.finish();
                break;
            case R.id.btn_result_a:
                // a选项被按
                choiceBtnClick(mBtnResultA);

                break;
            case R.id.btn_result_b:
                choiceBtnClick(mBtnResultB);

                break;
            case R.id.btn_result_c:
                choiceBtnClick(mBtnResultC);

                break;
            case R.id.btn_result_d:
                choiceBtnClick(mBtnResultD);

                break;
            case R.id.btn_result_e:
                choiceBtnClick(mBtnResultE);

                break;
            case R.id.btn_result_f:
                choiceBtnClick(mBtnResultF);

                break;
            case R.id.btn_result_g:
                choiceBtnClick(mBtnResultG);

                break;
            case R.id.btn_result_h:
                choiceBtnClick(mBtnResultH);

                break;
            case R.id.btn_result_i:
                choiceBtnClick(mBtnResultI);

                break;
            case R.id.btn_result_j:
                choiceBtnClick(mBtnResultJ);

                break;

            case R.id.btn_choice_bottom_cancle:
                Logger.i(TAG,"选择取消");
                cancle();
                break;
            case R.id.btn_choice_bottom_ok:
                Logger.i(TAG,"选择确定");
                // The encoded selection replaces the answer object's content, and that same object
                // goes back as the result before finish closes the screen.
                String choice = choiceOk();
                Toast.makeText(this, "选择 --- " + choice, Toast.LENGTH_SHORT).show();
                mHomeworkAnswerSheetAnswerPojo.setContent(choice);
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_ANSWERSHEETANSWERPOJO, mHomeworkAnswerSheetAnswerPojo));
                this.finish();
                break;

            case R.id.btn_result_right:
                determineBtnClick(mBtnResultRight);

                break;
            case R.id.btn_result_error:
                determineBtnClick(mBtnResultError);

                break;
            case R.id.btn_determine_bottom_cancle:
                Logger.i(TAG,"判断取消");
                cancle();
                break;
            case R.id.btn_determine_bottom_ok:
                Logger.i(TAG,"判断确定");
                // This returns "1" or "0", and like the choice path it is stored as content and
                // returned with RESULT_OK.
                String determine = determineOk();
                Toast.makeText(this, "判断 --- " + determine, Toast.LENGTH_SHORT).show();
                mHomeworkAnswerSheetAnswerPojo.setContent(determine);
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_ANSWERSHEETANSWERPOJO, mHomeworkAnswerSheetAnswerPojo));
                this.finish();
                break;
        }
    }

    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("检查结果");
    }

    /**
     * 点击选择按钮的一些操作
     */
    private void choiceBtnClick(Button btn) {
        // For "duoxuan" each click toggles only the clicked button, so any subset can be selected.
        // For example, clicking A, C, then A again leaves only C at tag 1.
        if ("duoxuan".equals(questionType)) {
            if ((int) btn.getTag() == 1) {
                btn.setTag(0);
                btn.setBackgroundColor(0xff2EB880);
            } else {
                btn.setTag(1);
                btn.setBackgroundColor(0xffffb300);
            }
        } else if ("xuanze".equals(questionType)) {
            // For "xuanze" every option is reset first, so exactly one option is selected after
            // any click, including a repeat click on the same button.
            cleanAllBtnTag();
            btn.setTag(1);
            btn.setBackgroundColor(0xffffb300);
        }
    }

    /**
     * This resets only the ten option buttons in mButtons, giving each tag 0 and the unselected
     * color. The right/error buttons are not touched.
     */
    public void cleanAllBtnTag() {
        for (Button item : mButtons) {
            item.setTag(0);
            item.setBackgroundColor(0xff2EB880);
        }
    }

    /**
     * 点击判断一些操作
     */
    private void determineBtnClick(Button btn) {
        // After any click the two buttons hold opposite states. Clicking the selected one moves
        // the selection to the other, and clicking the unselected one takes the selection from the
        // other. From the initial 0/0, clicking right gives right 1 and error 0.
        if (btn.getId() == R.id.btn_result_right) {
            if ((int) btn.getTag() == 1) {
                btn.setTag(0);
                btn.setBackgroundColor(0xff2EB880);
                mBtnResultError.setTag(1);
                mBtnResultError.setBackgroundColor(0xffffb300);
            } else {
                btn.setTag(1);
                btn.setBackgroundColor(0xffffb300);
                mBtnResultError.setTag(0);
                mBtnResultError.setBackgroundColor(0xff2EB880);
            }
        } else if (btn.getId() == R.id.btn_result_error) {
            if ((int) btn.getTag() == 1) {
                btn.setTag(0);
                btn.setBackgroundColor(0xff2EB880);
                mBtnResultRight.setTag(1);
                mBtnResultRight.setBackgroundColor(0xffffb300);
            } else {
                btn.setTag(1);
                btn.setBackgroundColor(0xffffb300);
                mBtnResultRight.setTag(0);
                mBtnResultRight.setBackgroundColor(0xff2EB880);
            }
        }
    }


    /**
     * This finishes without calling setResult, so the caller receives RESULT_CANCELED and the
     * answer object is left unchanged.
     */
    private void cancle() {
        finish();
    }

    /**
     * Option n, counting A as 0, sets bit n, and the sum is returned as a decimal string. For
     * example, A and C selected gives 0x1 | 0x4 = 5, so "5". B, D and J give 2 + 8 + 512 = 522. No
     * selection gives "0".
     */
    private String choiceOk() {
        int result = 0;
        // A B C D E F G H I J
        if ((int) mBtnResultA.getTag() == 1) {// 代表选中状态
            result |= 0x1;
        }
        if ((int) mBtnResultB.getTag() == 1) {// 代表选中状态
            result |= 0x2;
        }
        if ((int) mBtnResultC.getTag() == 1) {// 代表选中状态
            result |= 0x4;
        }
        if ((int) mBtnResultD.getTag() == 1) {// 代表选中状态
            result |= 0x8;
        }
        if ((int) mBtnResultE.getTag() == 1) {// 代表选中状态
            result |= 0x10;
        }
        if ((int) mBtnResultF.getTag() == 1) {// 代表选中状态
            result |= 0x20;
        }
        if ((int) mBtnResultG.getTag() == 1) {// 代表选中状态
            result |= 0x40;
        }
        if ((int) mBtnResultH.getTag() == 1) {// 代表选中状态
            result |= 0x80;
        }
        if ((int) mBtnResultI.getTag() == 1) {// 代表选中状态
            result |= 0x100;
        }
        if ((int) mBtnResultJ.getTag() == 1) {// 代表选中状态
            result |= 0x200;
        }
        return "" + result;
    }

    /**
     * Only right at tag 1 with error at 0 yields "1". Error selected, or neither button ever
     * clicked (both tags still 0), yields "0", so "0" alone does not show whether the student
     * answered.
     */
    private String determineOk() {
        if ((int) mBtnResultRight.getTag() == 1 && (int) mBtnResultError.getTag() == 0) {
            return "1";// 1:代表正确 0:代表错误
        } else if ((int) mBtnResultError.getTag() == 1 && (int) mBtnResultRight.getTag() == 0) {
            return "0";// 1:代表正确 0:代表错误
        } else {
            return "0";
        }
    }

}
