/*
 * Shows a title-less dialog for picking the answer to one question held in a
 * HomeworkAnswerSheetAnswerPojo, and writes the pick back with setContent. The caller sets the
 * pojo, optionally a ClickListener, then calls initView. initView reads the question type to show
 * either the ten-option choice panel or the two-button right/error panel, and resets every button
 * to unselected. Each button's selection lives in its view tag as the Integer 0 or 1, and its
 * background colour follows that tag. choiceOk turns the option tags into a bitmask string and
 * determineOk turns the pair into "1" or "2", with "-1" meaning nothing is selected; the click
 * handlers commit that result, notify the listener and dismiss the dialog.
 */
package com.android.looedu.homework.app.stu_homework.component;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class EditAnswerDialog extends Dialog {

    private Context mContext;

    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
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
    @BindView(R.id.btn_choice_bottom_cancle)
    TextView mBtnChoiceBottomCancle;
    @BindView(R.id.tv_choice_bottom_desc)
    TextView mTvChoiceBottomDesc;
    @BindView(R.id.btn_choice_bottom_ok)
    TextView mBtnChoiceBottomOk;
    @BindView(R.id.ll_choice_bottom_btn_content)
    LinearLayout mLlChoiceBottomBtnContent;
    @BindView(R.id.tv_choice_top_desc)
    TextView mTvChoiceTopDesc;
    @BindView(R.id.layout_objective_choice_pop)
    LinearLayout mLayoutObjectiveChoice;

    @BindView(R.id.btn_result_right)
    Button mBtnResultRight;
    @BindView(R.id.btn_result_error)
    Button mBtnResultError;
    @BindView(R.id.ll_determine_first_line)
    LinearLayout mLlDetermineFirstLine;
    @BindView(R.id.btn_determine_bottom_cancle)
    TextView mBtnDetermineBottomCancle;
    @BindView(R.id.tv_determine_bottom_desc)
    TextView mTvDetermineBottomDesc;
    @BindView(R.id.btn_determine_bottom_ok)
    TextView mBtnDetermineBottomOk;
    @BindView(R.id.ll_determine_bottom_btn_content)
    LinearLayout mLlDetermineBottomBtnContent;
    @BindView(R.id.tv_determine_top_desc)
    TextView mTvDetermineTopDesc;
    @BindView(R.id.layout_objective_determine_pop)
    LinearLayout mLayoutObjectiveDetermine;
    @BindView(R.id.activity_objective_confirm)
    LinearLayout mActivityObjectiveConfirm;
    /**
     * Optional; every path that notifies it checks it for null first.
     */
    private ClickListener mListener;
    /**
     * Number of option buttons left visible; it starts at 4 and is replaced only when initView
     * sees a "xuanze" or "duoxuan" pojo, so other types keep the earlier value.
     */
    private int choiceAnswerCount = 4;
    /**
     * Stays null until initView reads a non-null pojo; while null, option clicks change nothing
     * because choiceBtnClick matches neither type.
     */
    private String questionType;
    private HomeworkAnswerSheetAnswerPojo mHomeworkAnswerSheetAnswerPojo;

    /**
     * The ten option buttons in A to J order, filled by initView; it is null before that, so
     * cleanAllBtnTag needs initView to have run first.
     */
    List<Button> mButtons = null;
    private String TAG = "EditAnswerDialog";

    public EditAnswerDialog(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        setContentView(R.layout.activity_objective_confirm);
        // Binding must follow setContentView so the views exist to be found and the onClick
        // handler can be attached to them.
        ButterKnife.bind(this);
    }

    public void set() {

    }

    public ClickListener getListener() {
        return mListener;
    }

    public void setListener(ClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Both callbacks run before the dialog dismisses itself; okClick runs after any content has
     * been written to the pojo.
     */
    public interface ClickListener {
        public void okClick();

        public void cancelClick();
    }

    public HomeworkAnswerSheetAnswerPojo getHomeworkAnswerSheetAnswerPojo() {
        return mHomeworkAnswerSheetAnswerPojo;
    }

    public void setHomeworkAnswerSheetAnswerPojo(HomeworkAnswerSheetAnswerPojo homeworkAnswerSheetAnswerPojo) {
        this.mHomeworkAnswerSheetAnswerPojo = homeworkAnswerSheetAnswerPojo;
    }

    /**
     * Call after setHomeworkAnswerSheetAnswerPojo and before the dialog is used, since it builds
     * mButtons, sets every tag and picks the panel from the pojo's type.
     */
    public void initView() {
        mButtons = new ArrayList<Button>();
        mButtons.add(0,mBtnResultA);
        mButtons.add(1,mBtnResultB);
        mButtons.add(2,mBtnResultC);
        mButtons.add(3,mBtnResultD);
        mButtons.add(4,mBtnResultE);
        mButtons.add(5,mBtnResultF);
        mButtons.add(6,mBtnResultG);
        mButtons.add(7,mBtnResultH);
        mButtons.add(8,mBtnResultI);
        mButtons.add(9,mBtnResultJ);
        // Every tag must hold an Integer before any click, because the click paths unbox getTag()
        // without a null check.
        cleanAllTag();
        if (mHomeworkAnswerSheetAnswerPojo != null) {
            questionType = mHomeworkAnswerSheetAnswerPojo.getQuestionType();
            // With a null pojo or any other type, neither panel's visibility is changed and
            // choiceAnswerCount stays as it was.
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
        for (int i = choiceAnswerCount; i < 10; i++){
            if(choiceAnswerCount <= 5){
                mButtons.get(i).setVisibility(View.GONE);
            }else {
                mButtons.get(i).setVisibility(View.INVISIBLE);
            }
        }
        // In "xuanze" and "panduan" modes a tap on an option already commits and closes, so the
        // matching ok button is made unclickable and its text greyed; other modes leave it
        // enabled.
        if ("xuanze".equals(questionType)) {
            mBtnChoiceBottomOk.setClickable(false);
            mBtnChoiceBottomOk.setTextColor(0xFFAAAAAA);
        } else {
            mBtnChoiceBottomOk.setEnabled(true);
        }
        if ("panduan".equals(questionType)) {
            mBtnDetermineBottomOk.setClickable(false);
            mBtnDetermineBottomOk.setTextColor(0xFFAAAAAA);
        } else {
            mBtnDetermineBottomOk.setEnabled(true);
        }
    }

    /**
     * The ten option buttons route to choiceBtnClick and the right/error pair to
     * determineBtnClick; both cancel buttons and both ok buttons end by dismissing the dialog.
     */
    @OnClick({R.id.btn_result_a, R.id.btn_result_b, R.id.btn_result_c, R.id.btn_result_d, R.id.btn_result_e, R.id.btn_result_f, R.id.btn_result_g, R.id.btn_result_h, R.id.btn_result_i, R.id.btn_result_j, R.id.btn_choice_bottom_cancle, R.id.btn_choice_bottom_ok, R.id.btn_result_right, R.id.btn_result_error, R.id.btn_determine_bottom_cancle, R.id.btn_determine_bottom_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_result_a:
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
            // Cancel leaves the pojo content untouched.
            case R.id.btn_choice_bottom_cancle:
                Logger.i(TAG,"选择取消");
                if (mListener != null) {
                    mListener.cancelClick();
                }
                cancle();
                break;
            case R.id.btn_choice_bottom_ok:
                Logger.i(TAG,"选择确定");
                // For example, with A and C tagged choiceOk returns "5". With nothing tagged it
                // returns "-1", and the stored content stays as it was, yet okClick still fires.
                String choice = choiceOk();
                if (!"-1".equals(choice)) {
                    mHomeworkAnswerSheetAnswerPojo.setContent(choice);
                }
                if (mListener != null) {
                    mListener.okClick();
                }
                cancle();
                break;
            case R.id.btn_result_right:
                determineBtnClick(mBtnResultRight);
                break;
            case R.id.btn_result_error:
                determineBtnClick(mBtnResultError);
                break;
            case R.id.btn_determine_bottom_cancle:
                Logger.i(TAG,"判断取消");
                if (mListener != null) {//调用接口里的方法
                    mListener.cancelClick();
                }
                cancle();
                break;
            case R.id.btn_determine_bottom_ok:
                Logger.i(TAG,"判断确定");
                // A non-"-1" result needs a non-null pojo here, since setContent is called on it
                // directly.
                String determine = determineOk();
                if (!"-1".equals(determine)) {
                    mHomeworkAnswerSheetAnswerPojo.setContent(determine);
                }
                if (mListener != null) {//调用接口里的方法
                    mListener.okClick();
                }
                cancle();
                break;
        }
    }

    /**
     * For "duoxuan" each tap toggles one option and keeps the dialog open until ok is pressed. For
     * "xuanze" a tap clears all options, selects this one, commits it and closes at once.
     */
    private void choiceBtnClick(Button btn) {
        if ("duoxuan".equals(questionType)) {
            if (((Integer) btn.getTag()) == 1) {
                btn.setTag(0);
                btn.setBackgroundColor(0xFF2EB880);
            } else {
                btn.setTag(1);
                btn.setBackgroundColor(0xFFFFB300);
            }
        } else if ("xuanze".equals(questionType)) {
            // Clearing first keeps at most one option tagged, so the bitmask has a single bit, for
            // example "4" for C.
            cleanAllBtnTag();
            btn.setTag(1);
            btn.setBackgroundColor(0xFFFFB300);
            String choice = choiceOk();
            if (!"-1".equals(choice)) {
                mHomeworkAnswerSheetAnswerPojo.setContent(choice);
            }
            if (mListener != null) {//调用接口里的方法
                mListener.okClick();
            }
            cancle();
        }
    }

    /**
     * Resets only the ten option buttons through mButtons; the right/error pair keeps its state.
     */
    public void cleanAllBtnTag() {
        for (Button item : mButtons) {
            item.setTag(0);
            item.setBackgroundColor(0xFF2EB880);
        }
    }

    /**
     * Unlike cleanAllBtnTag this also resets the right/error pair and works on the fields
     * directly, so it does not depend on mButtons.
     */
    public void cleanAllTag() {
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
        mBtnResultA.setBackgroundColor(0xFF2EB880);
        mBtnResultB.setBackgroundColor(0xFF2EB880);
        mBtnResultC.setBackgroundColor(0xFF2EB880);
        mBtnResultD.setBackgroundColor(0xFF2EB880);
        mBtnResultE.setBackgroundColor(0xFF2EB880);
        mBtnResultF.setBackgroundColor(0xFF2EB880);
        mBtnResultG.setBackgroundColor(0xFF2EB880);
        mBtnResultH.setBackgroundColor(0xFF2EB880);
        mBtnResultI.setBackgroundColor(0xFF2EB880);
        mBtnResultJ.setBackgroundColor(0xFF2EB880);
        mBtnResultRight.setBackgroundColor(0xFF2EB880);
        mBtnResultError.setBackgroundColor(0xFF2EB880);
    }

    /**
     * Tapping the unselected button selects it, unselects the other, commits and closes; for
     * example, tapping right gives content "1". Tapping the already selected button instead flips
     * the choice to the other button and leaves the dialog open. After either tap exactly one of
     * the pair is tagged 1.
     */
    private void determineBtnClick(Button btn) {
        if (btn.getId() == R.id.btn_result_right) {
            if (((Integer) btn.getTag()) == 1) {
                btn.setTag(0);
                btn.setBackgroundColor(0xFF2EB880);
                mBtnResultError.setTag(1);
                mBtnResultError.setBackgroundColor(0xFFFFB300);
            } else {
                btn.setTag(1);
                btn.setBackgroundColor(0xFFFFB300);
                mBtnResultError.setTag(0);
                mBtnResultError.setBackgroundColor(0xFF2EB880);
                String determine = determineOk();
                if (!"-1".equals(determine)) {
                    mHomeworkAnswerSheetAnswerPojo.setContent(determine);
                }
                if (mListener != null) {//调用接口里的方法
                    mListener.okClick();
                }
                cancle();
            }
        } else if (btn.getId() == R.id.btn_result_error) {
            // Mirror of the right-button branch; committing from here stores "2".
            if (((Integer) btn.getTag()) == 1) {
                btn.setTag(0);
                btn.setBackgroundColor(0xFF2EB880);
                mBtnResultRight.setTag(1);
                mBtnResultRight.setBackgroundColor(0xFFFFB300);
            } else {
                btn.setTag(1);
                btn.setBackgroundColor(0xFFFFB300);
                mBtnResultRight.setTag(0);
                mBtnResultRight.setBackgroundColor(0xFF2EB880);
                String determine = determineOk();
                if (!"-1".equals(determine)) {
                    mHomeworkAnswerSheetAnswerPojo.setContent(determine);
                }
                if (mListener != null) {//调用接口里的方法
                    mListener.okClick();
                }
                cancle();
            }
        }
    }

    private void cancle() {
        this.dismiss();
    }

    /**
     * Builds a bitmask with one bit per option: A is 0x01, B 0x02, and so on up to J at 0x200. The
     * decimal value is returned as a string, so A, B and D give 1+2+8 = 11, or "11". Buttons
     * hidden by initView keep tag 0 and add nothing.
     */
    private String choiceOk() {
        int result = 0;
        if ((Integer) mBtnResultA.getTag() == 1) {
            result = result | 0x01;
        }
        if ((Integer) mBtnResultB.getTag() == 1) {
            result = result | 0x02;
        }
        if ((Integer) mBtnResultC.getTag() == 1) {
            result = result | 0x04;
        }
        if ((Integer) mBtnResultD.getTag() == 1) {
            result = result | 0x08;
        }
        if ((Integer) mBtnResultE.getTag() == 1) {
            result = result | 0x10;
        }
        if ((Integer) mBtnResultF.getTag() == 1) {
            result = result | 0x20;
        }
        if ((Integer) mBtnResultG.getTag() == 1) {
            result = result | 0x40;
        }
        if ((Integer) mBtnResultH.getTag() == 1) {
            result = result | 0x80;
        }
        if ((Integer) mBtnResultI.getTag() == 1) {
            result = result | 0x100;
        }
        if ((Integer) mBtnResultJ.getTag() == 1) {
            result = result | 0x200;
        }
        // Zero means no option is tagged; "-1" tells callers not to overwrite the stored content.
        if (result == 0) {
            return "-1";
        }
        String answer = result + "";// 单选、多选结果的合并
        return answer;
    }

    /**
     * Returns "1" for right only and "2" for error only. If both or neither are tagged it returns
     * "-1", which callers treat as no answer.
     */
    private String determineOk() {
        if ((Integer) mBtnResultRight.getTag() == 1 && (Integer) mBtnResultError.getTag() == 0) {
            return "1";
        } else if ((Integer) mBtnResultError.getTag() == 1 && (Integer) mBtnResultRight.getTag() == 0) {
            return "2";
        }
        return "-1";
    }

}
