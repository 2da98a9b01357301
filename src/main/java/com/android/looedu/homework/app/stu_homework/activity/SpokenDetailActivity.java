/*
 * Runs a spoken-homework session, showing one oral question at a time (a word, a sentence or a
 * passage, chosen by content type "1", "2" or "3"), recording the student reading it and writing
 * the score into the presenter's answer lists. Recording goes through a speech-scoring engine
 * whose listener callbacks post JSON results to uiHandler, where they are parsed and shown on the
 * main thread. When no engine is usable, LameMp3Manager writes an MP3 straight into the upload
 * directory and no machine score is produced. currentPosition, recodeStatus, alreadyReadQuestion,
 * lastRecordFile and lastLocalFile are shared by the record, play and next actions: a question
 * must be in alreadyReadQuestion before nextQuestion advances, and the call made on the last
 * question asks the presenter to upload. The engine is built on a background executor once
 * initEngine is called, and it is destroyed in onDestroy.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.StuContents;
import com.android.looedu.homework.app.stu_homework.adapter.SpokenWordScoreAdapter;
import com.android.looedu.homework.app.stu_homework.component.CircleSpeakScoreView;
import com.android.looedu.homework.app.stu_homework.component.RectSpeakScoreView;
import com.android.looedu.homework.app.stu_homework.component.SpeakVoiceProgress;
import com.android.looedu.homework.app.stu_homework.model.spoken.BlockSpokenInnerDetail;
import com.android.looedu.homework.app.stu_homework.model.spoken.BlockSpokenInnerResult;
import com.android.looedu.homework.app.stu_homework.model.spoken.BlockSpokenResult;
import com.android.looedu.homework.app.stu_homework.model.spoken.CentenceSpokenInnerResult;
import com.android.looedu.homework.app.stu_homework.model.spoken.CentenceSpokenInnerResultDetail;
import com.android.looedu.homework.app.stu_homework.model.spoken.CentenceSpokenResult;
import com.android.looedu.homework.app.stu_homework.model.spoken.OtherStudentReadResult;
import com.android.looedu.homework.app.stu_homework.model.spoken.WordSpokenInnerResult;
import com.android.looedu.homework.app.stu_homework.model.spoken.WordSpokenInnerResultDetail;
import com.android.looedu.homework.app.stu_homework.model.spoken.WordSpokenPhone;
import com.android.looedu.homework.app.stu_homework.model.spoken.WordSpokenResult;
import com.android.looedu.homework.app.stu_homework.presenter.SpokenDetailPresenter;
import com.android.looedu.homework.app.stu_homework.utils.MediaPlayerUtils;
import com.android.looedu.homework.app.stu_homework.utils.lame.LameMp3Manager;
import com.android.looedu.homework.app.stu_homework.utils.lame.MediaRecorderListener;
import com.android.looedu.homework.app.stu_homework.view.SpokenDetailViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.model.OralAnswer;
import com.android.looedu.homework_lib.model.OralContentPojo;
import com.android.looedu.homework_lib.model.OralScoreDetail;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.widget.recyclerdivider.VerticalDividerItemDecoration;
import com.lanvatia.AIConfig;
import com.lanvatia.core.CoreService;
import com.lanvatia.core.CoreType;
import com.lanvatia.core.Engine;
import com.lanvatia.core.OnCreateProcessListener;
import com.lanvatia.core.OnLaunchProcessListener;
import com.lanvatia.cube.NativeResource;
import com.lanvatia.cube.output.JsonResult;
import com.lanvatia.cube.output.RecordFile;
import com.lanvatia.cube.param.CoreCreateParam;
import com.lanvatia.cube.param.CoreLaunchParam;
import com.lanvatia.cube.pattern.Rank;
import com.lanvatia.cube.util.FileHelper;
import com.lanvatia.cube.util.constant.ErrorCode;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The presenter holds the question list and two lists parallel to it, oral answers and
 * answer-sheet entries. This activity fills both lists by index currentPosition, so the three
 * lists must stay aligned for scores to land on the right question.
 */
public class SpokenDetailActivity extends BaseActivity<SpokenDetailPresenter> implements SpokenDetailViewInterface {

    private final String TAG = "SpokenDetailActivity";

    /**
     * Only passed to the SDK config as its debug flag; the user id is set the same way whichever
     * value it has.
     */
    private boolean DEBUG = false;

    /**
     * Duration reported by the player's onPrepare. onUpdate uses it as a ceiling so the progress
     * bar and played-time label never run past the end of the clip.
     */
    private long currentDuration = 0;

    /**
     * ButterKnife-bound views for the title bar, the content and score containers, the play and
     * record controls, and the panel of other students' results shown before reading.
     */
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_function_desc)
    TextView mIdTitleRightFunctionDesc;
    @BindView(R.id.id_title_right_function_img)
    ImageView mIdTitleRightFunctionImg;
    @BindView(R.id.fl_content_container)
    FrameLayout mFlContentContainer;

    /**
     * mFlScoreContainer holds at most one score view at a time; every show*Score method empties it
     * before adding its own view.
     */
    @BindView(R.id.fl_score_container)
    FrameLayout mFlScoreContainer;
    @BindView(R.id.ll_unshow_bg)
    LinearLayout mLlUnshowBg;
    @BindView(R.id.css_spoken_score)
    CircleSpeakScoreView mCssSpokenScore;
    @BindView(R.id.tv_next_question)
    TextView mTvNextQuestion;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.iv_record)
    ImageView mIvRecord;
    @BindView(R.id.tv_played_time)
    TextView mTvPlayedTime;
    /**
     * Custom progress bar: recorder() starts its animation during recording, and it shows playback
     * position while the clip plays.
     */
    @BindView(R.id.pb_progress)
    SpeakVoiceProgress mPbProgress;
    @BindView(R.id.tv_all_time)
    TextView mTvAllTime;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;
    @BindView(R.id.ll_title_right_function)
    LinearLayout mLlTitleRightFunction;
    /**
     * Panel with other students' statistics. showBeforeReadInfo makes it visible, and it is hidden
     * again as soon as any show*Score method runs.
     */
    @BindView(R.id.rl_before_read)
    RelativeLayout mRlBeforeRead;
    @BindView(R.id.tv_finish_stu)
    TextView mTvFinishStu;
    @BindView(R.id.tv_average_score)
    TextView mTvAverageScore;
    @BindView(R.id.tv_max_score)
    TextView mTvMaxScore;
    @BindView(R.id.rl_circle_score_container)
    RelativeLayout mRlCircleScoreContainer;

    /**
     * Views inflated once in initQuestionContentView and reused for every question. Each question
     * swaps them into mFlContentContainer or mFlScoreContainer and rewrites their text instead of
     * inflating new views.
     */
    private View mWordContentView;
    private TextView mWord;
    private TextView mWordPhonetic;
    private TextView mWordDesc;
    private ImageView mWordVoice;
    private View mCentenceContentView;
    private TextView mCentence;
    private TextView mCentenceDesc;
    private ImageView mCentenceVoice;
    private View mBlockContentView;
    private TextView mBlock;
    private ImageView mBlockVoice;
    private View mWordScoreView;
    private RecyclerView mRcvWordScore;
    private LinearLayoutManager mWordScoreManager;
    /**
     * One score layout shared by sentence and passage questions. showCentenceScore hides the
     * fluency row and showBlockScore shows it, so whichever runs last decides whether that row is
     * visible.
     */
    private View mCentenceScoreView;
    private LinearLayout mLlCentenceVoice;
    private TextView mCentenceScoreVoideLevel;
    private TextView mCentenceScoreVoidedesc;
    private RectSpeakScoreView mCentenceScoreVoiceView;
    private LinearLayout mLlCentenceWhole;
    private TextView mCentenceScoreWholeLevel;
    private TextView mCentenceScoreWholedesc;
    private RectSpeakScoreView mCentenceScoreWholeView;
    private LinearLayout mLlCentenceFluency;
    private TextView mCentenceScoreFluencyLevel;
    private TextView mCentenceScoreFluencydesc;
    private RectSpeakScoreView mCentenceScoreFluencyView;

    /**
     * Dialog created and shown in initSpokenSdkConfig and dismissed by either initCore callback,
     * whether init succeeds or fails.
     */
    private SweetAlertDialog mLoadingDialog;
    private MediaPlayerUtils mMediaPlayerUtils;

    // 已经进行阅读的题目
    private List<Integer> alreadyReadQuestion;

    /**
     * MP3 file written by the local recorder when the engine is not in use. It already lives in
     * the upload directory under the question's voice name, and playVoice uses it in that mode.
     */
    private File lastLocalFile;
    /**
     * Recording returned with the last engine evaluation. It is cleared when moving to another
     * question, so nextQuestion only ever copies a file recorded for the question being left.
     */
    private RecordFile lastRecordFile;

    /**
     * Null until initCore's onCompletion stores an engine, and set back to null on init error or
     * when initEngine runs again after a successful init. recordStart falls back to local
     * recording when it is null.
     */
    public Engine engine;

    /**
     * Message codes for uiHandler. The first three carry a "json" string from the matching launch
     * listener; NO_ENGIN_RECODER and ENGINE_ERROR carry no data.
     */
    private final int SHOW_WORD = 1;
    private final int SHOW_CENTENCE = 2;
    public final int SHOW_BLOCK = 3;
    public final int NO_ENGIN_RECODER = 4;
    private final int ENGINE_ERROR = 5;

    /**
     * Created during field initialisation, so it is bound to the looper of the thread that
     * constructs the activity, the main thread. Engine callbacks only send Messages here, so JSON
     * parsing and every view change happen on that thread. Each scoring case works the same way:
     * an empty json gives a failure toast; errId -1000 shows and stores the score and enables the
     * next button; while online, any of the three listed ids gives the busy toast or the buy
     * dialog; anything else gives the failure toast.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            // Message.getData always returns a Bundle, never null, so messages sent without data
            // just yield a null json. The cases that don't use json never read it.
            String json = msg.getData().getString("json");
            Gson gson = new Gson();
            switch (what) {
                case SHOW_WORD:
                    if (TextUtils.isEmpty(json)) {
                        showToast("语音引擎出现异常，评测失败，请重新阅读", 0);
                    } else {
                        WordSpokenResult wordSpokenResult = gson.fromJson(json, WordSpokenResult.class);
                        // The code treats -1000 as a successful evaluation. Only in that branch
                        // are the score views filled, the answer updated and the next button made
                        // clickable again.
                        if (wordSpokenResult.getErrId() == -1000) {
                            showWordScore(wordSpokenResult);
                            dealWordScore(wordSpokenResult);
                            mTvNextQuestion.setClickable(true);
                            mTvNextQuestion.setTextColor(ContextCompat.getColor(SpokenDetailActivity.this, R.color.text_blue));
                        } else if (isOnline && (60010 == wordSpokenResult.getErrId() || 41030 == wordSpokenResult.getErrId() || 41031 == wordSpokenResult.getErrId())) {
                            if (notNotifi) {
                                showToast("当前使用免费引擎人数较多，请稍候再试", 0);
                            } else {
                                showBuyDialog();
                            }
                        } else {
                            showToast("语音引擎出现异常，评测失败，请重新阅读", 0);
                        }
                    }
                    // Runs whatever the outcome, so the controls always leave the recording state.
                    // recodeStatus becomes ALREADY_RECODE, and the next tap on record starts a
                    // fresh attempt.
                    readFinish();
                    // Stops the engine if it is still running after the result arrives; when the
                    // engine has already stopped, stopEngin does nothing.
                    stopEngin();
                    break;
                case SHOW_CENTENCE:
                    if (TextUtils.isEmpty(json)) {
                        showToast("语音引擎出现异常，评测失败，请重新阅读", 0);
                    } else {
                        CentenceSpokenResult centenceSpokenResult = gson.fromJson(json, CentenceSpokenResult.class);
                        if (centenceSpokenResult.getErrId() == -1000) {
                            showCentenceScore(centenceSpokenResult);
                            dealCentenceScore(centenceSpokenResult);
                            mTvNextQuestion.setClickable(true);
                            mTvNextQuestion.setTextColor(ContextCompat.getColor(SpokenDetailActivity.this, R.color.text_blue));
                        } else if (isOnline && (60010 == centenceSpokenResult.getErrId() || 41030 == centenceSpokenResult.getErrId() || 41031 == centenceSpokenResult.getErrId())) {
                            if (notNotifi) {
                                showToast("当前使用免费引擎人数较多，请稍候再试", 0);
                            } else {
                                showBuyDialog();
                            }
                        } else {
                            showToast("语音引擎出现异常，评测失败，请重新阅读", 0);
                        }
                    }
                    readFinish();
                    stopEngin();
                    break;
                case SHOW_BLOCK:
                    if (TextUtils.isEmpty(json)) {
                        showToast("语音引擎出现异常，评测失败，请重新阅读", 0);
                    } else {
                        BlockSpokenResult blockSpokenResult = gson.fromJson(json, BlockSpokenResult.class);
                        if (blockSpokenResult.getErrId() == -1000) {
                            showBlockScore(blockSpokenResult);
                            dealBlockScore(blockSpokenResult);
                            mTvNextQuestion.setClickable(true);
                            mTvNextQuestion.setTextColor(ContextCompat.getColor(SpokenDetailActivity.this, R.color.text_blue));
                        } else if (isOnline && (60010 == blockSpokenResult.getErrId() || 41030 == blockSpokenResult.getErrId() || 41031 == blockSpokenResult.getErrId())) {
                            if (notNotifi) {
                                showToast("当前使用免费引擎人数较多，请稍候再试", 0);
                            } else {
                                showBuyDialog();
                            }
                        } else {
                            showToast("语音引擎出现异常，评测失败，请重新阅读", 0);
                        }

                    }
                    readFinish();
                    stopEngin();
                    break;
                // Sent by the local MP3 recorder's finish callback, so bookkeeping for a recording
                // without a score also runs on the main thread.
                case NO_ENGIN_RECODER:
                    noEnginRecordFinish();
                    break;
                // Sent when the engine reports an error or returns no JsonResult. It resets the
                // controls the same way a failed score does.
                case ENGINE_ERROR:
                    showToast("语音引擎出现异常，评测失败，请重新阅读", 0);
                    readFinish();
                    stopEngin();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Stops recording only when an engine exists and reports it is running, so calling it twice,
     * or after the engine has finished, is harmless. recordStop and every result case in uiHandler
     * share it.
     */
    private void stopEngin() {
        CoreService coreService = CoreService.getInstance();
        if (engine != null && engine.isRunning()) {
            coreService.recordStop(engine);
        }
    }

    /**
     * Leaves the controls in the "recorded" state: play enabled, record showing the re-record
     * icon, progress animation stopped. recorder() sets the same state when the student stops
     * manually.
     */
    private void readFinish() {
        recodeStatus = ALREADY_RECODE;
        mIvPlay.setImageResource(R.drawable.speak_play_en);
        mIvPlay.setClickable(true);
        mIvRecord.setImageResource(R.drawable.speak_record_re);
        mPbProgress.stopAnim();
    }

    /**
     * Cancelling with "不再提示" sets notNotifi for the rest of this activity, so later busy errors
     * only toast. Confirming opens MemberActivity; the extra true argument goes to the base
     * class's startOtherActivity.
     */
    private void showBuyDialog() {
        new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("是否购买")
                .setContentText("亲，当前使用免费评测人数较多，推荐购买增值服务。是否购买？")
                .setCancelText("不再提示")
                .setConfirmText("去看看")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        notNotifi = true;
                        sweetAlertDialog.dismiss();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        startOtherActivity(MemberActivity.class, true);
                    }
                })
                .show();
    }


    @Override
    public int getLayout() {
        return R.layout.activity_spoken_detail;
    }

    /**
     * Reads the homework id, class id, name and the serialized question list from the launching
     * Intent into the presenter. None of them is validated here; initView finishes the activity
     * when the list turns out null or empty.
     */
    @Override
    public void setPresenter() {
        presenter = new SpokenDetailPresenter(this);
        String homeworkId = getIntent().getStringExtra("extra_homework_id");
        presenter.setHomeworkId(homeworkId);
        String homeworkClassId = getIntent().getStringExtra("extra_homework_class_id");
        presenter.setHomeworkClassId(homeworkClassId);
        String homeworkName = getIntent().getStringExtra("extra_homework_name");
        presenter.setHomeworkName(homeworkName);
        ArrayList<OralContentPojo> allOral = (ArrayList<OralContentPojo>) getIntent().getSerializableExtra("extra_spoken_detail");
        ((SpokenDetailPresenter) presenter).setAllquestions(allOral);
    }

    /**
     * The order matters. initQuestionContentView must run before nextQuestion, because
     * showNextContent writes into the views it inflates. engineEnable starts false, so any
     * recording made before initEngine uses the local MP3 recorder.
     */
    @Override
    public void initView() {
        initTitleBar();
        isOnline = true;
        engineEnable = false;

        alreadyReadQuestion = new ArrayList();
        // Seeding -1 lets the first nextQuestion call, made while currentPosition is still -1,
        // pass the "already read" check and move to question 0.
        alreadyReadQuestion.add(-1);

        mIvPlay.setImageResource(R.drawable.speak_play_dis);
        mIvPlay.setClickable(false);
        mIvRecord.setImageResource(R.drawable.speak_record_nom);

        initQuestionContentView();
        presenter.dealSpokenHomeworkDetail();

        List<OralContentPojo> spokenHomeworkDetail = ((SpokenDetailPresenter) presenter).getAllquestions();
        if (spokenHomeworkDetail != null && spokenHomeworkDetail.size() > 0) {
            // Moves from index -1 to question 0, fills the content view and sets the title
            // counter, for example "1/3".
            nextQuestion();
            // Only asks the presenter for the license. Engine setup itself happens in initEngine.
            presenter.getLanvatiaLicense();
        } else {
            // With no questions there is nothing to read, so the activity toasts and closes right
            // away.
            showToast("获取口语作业详情失败，请稍后再试！", 0);
            finish();
        }
    }

    /**
     * isOnline picks cloud or local scoring in initSpokenSdkConfig and initCore and is passed with
     * every launch. isVadLoaded stays false in this class and goes into both the create and launch
     * params. engineEnable chooses engine or local recording. notNotifi silences the buy dialog.
     * isEngineInited records whether the last initCore succeeded.
     */
    private boolean isOnline = true; // 默认在线使用
    private boolean notNotifi = false; // 购买提示不在提示
    private boolean isVadLoaded = false; // 语音开始结束点检测模块 默认false
    private boolean engineEnable = false; // 默认引擎不可用
    private boolean isEngineInited = false; // 默认引擎模块还未初始化

    /**
     * Both branches set engineEnable and start SDK setup; only isOnline differs. A purchase
     * selects local resources, otherwise the cloud server is used. When an earlier init succeeded,
     * the reference is dropped first, so recordStart falls back to local recording until the new
     * engine arrives.
     */
    @Override
    public void initEngine(boolean isBuy, String lanvatiaUserId) {
        if (isEngineInited) {
            engine = null;
        }
        if (isBuy) {
            // 购买过使用离线语音引擎
            isOnline = false;
            engineEnable = true;
            initSpokenSdkConfig(lanvatiaUserId);
        } else {
            // 没购买过使用在线语音引擎
            isOnline = true;
            engineEnable = true;
            initSpokenSdkConfig(lanvatiaUserId);
        }
    }

    /**
     * Inflates with a null parent so each view can be attached later to whichever container needs
     * it. The passage layout's voice icon is looked up under the same iv_centence_voice id as the
     * sentence layout's.
     */
    private void initQuestionContentView() {
        mWordContentView = LayoutInflater.from(this).inflate(R.layout.spoken_word_detail_item, null);
        mWord = (TextView) mWordContentView.findViewById(R.id.tv_word);
        mWordPhonetic = (TextView) mWordContentView.findViewById(R.id.tv_word_phonetic);
        mWordDesc = (TextView) mWordContentView.findViewById(R.id.tv_word_desc);
        mWordVoice = (ImageView) mWordContentView.findViewById(R.id.iv_word_voice);

        mCentenceContentView = LayoutInflater.from(this).inflate(R.layout.spoken_centence_detail_item, null);
        mCentence = (TextView) mCentenceContentView.findViewById(R.id.tv_centence);
        mCentenceDesc = (TextView) mCentenceContentView.findViewById(R.id.tv_centence_desc);
        mCentenceVoice = (ImageView) mCentenceContentView.findViewById(R.id.iv_centence_voice);

        mBlockContentView = LayoutInflater.from(this).inflate(R.layout.spoken_block_detail_item, null);
        mBlock = (TextView) mBlockContentView.findViewById(R.id.tv_block);
        mBlockVoice = (ImageView) mBlockContentView.findViewById(R.id.iv_centence_voice);

        mWordScoreView = LayoutInflater.from(this).inflate(R.layout.spoken_word_score_content, null);
        mRcvWordScore = (RecyclerView) mWordScoreView.findViewById(R.id.rcv_word_score);
        // A transparent divider of size 20 only adds a gap between the cards of the horizontal
        // phone list.
        RecyclerView.ItemDecoration dividerItemDecoration = new VerticalDividerItemDecoration.Builder(this)
                .color(Color.TRANSPARENT)
                .size(20)
                .build();
        mRcvWordScore.addItemDecoration(dividerItemDecoration);
        mWordScoreManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRcvWordScore.setLayoutManager(mWordScoreManager);

        mCentenceScoreView = LayoutInflater.from(this).inflate(R.layout.spoken_centence_score_content, null);
        mLlCentenceVoice = (LinearLayout) mCentenceScoreView.findViewById(R.id.ll_centence_voice);
        mCentenceScoreVoideLevel = (TextView) mCentenceScoreView.findViewById(R.id.tv_centence_voice_level);
        mCentenceScoreVoidedesc = (TextView) mCentenceScoreView.findViewById(R.id.tv_centence_voice_desc);
        mCentenceScoreVoiceView = (RectSpeakScoreView) mCentenceScoreView.findViewById(R.id.rss_centence_voice_score);

        mLlCentenceWhole = (LinearLayout) mCentenceScoreView.findViewById(R.id.ll_centence_whole);
        mCentenceScoreWholeLevel = (TextView) mCentenceScoreView.findViewById(R.id.tv_centence_whole_level);
        mCentenceScoreWholedesc = (TextView) mCentenceScoreView.findViewById(R.id.tv_centence_whole_desc);
        mCentenceScoreWholeView = (RectSpeakScoreView) mCentenceScoreView.findViewById(R.id.rss_centence_whole_score);

        mLlCentenceFluency = (LinearLayout) mCentenceScoreView.findViewById(R.id.ll_centence_fluency);
        mCentenceScoreFluencyLevel = (TextView) mCentenceScoreView.findViewById(R.id.tv_centence_fluency_level);
        mCentenceScoreFluencydesc = (TextView) mCentenceScoreView.findViewById(R.id.tv_centence_fluency_desc);
        mCentenceScoreFluencyView = (RectSpeakScoreView) mCentenceScoreView.findViewById(R.id.rss_centence_fluency_score);

    }

    /**
     * Falls back to "口语作业" when the name is empty. The right-hand counter shows "0/0" until
     * nextQuestion writes the real position.
     */
    @Override
    public void initTitleBar() {
        String homeworkName = presenter.getHomeworkName();
        if (TextUtils.isEmpty(homeworkName)) {
            homeworkName = "口语作业";
        } else if (homeworkName.length() >= 12) {
            // Names of 12 or more characters keep their first and last five characters. For
            // example "ABCDEFGHIJKLMN" (14 characters) becomes "ABCDE...JKLMN".
            homeworkName = homeworkName.substring(0, 5) + "..." + homeworkName.substring(homeworkName.length() - 5);
        }
        mIdTitleTxt.setText(homeworkName);

        mIdTitleRightDesc.setText("0/0");
        mIdTitleRightDesc.setVisibility(View.VISIBLE);
    }

    /**
     * Asks for the license again whenever the activity comes back from the stopped state, for
     * example after returning from MemberActivity.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.getLanvatiaLicense();
    }

    /**
     * Index of the question on screen. It starts at -1 so the first nextQuestion moves to 0, and
     * it indexes the presenter's question, oral-answer and answer-sheet lists alike.
     */
    private int currentPosition = -1; // 阅读问题索引

    /**
     * Advances only when the current index is in alreadyReadQuestion. The button label is chosen
     * before the index moves. With 3 questions: at -1 and at 0 the label becomes "下一题"; at 1 it
     * becomes "提交" and the index moves to 2; at 2 the label stays "提交", the last question is
     * handled and the upload starts.
     */
    public void nextQuestion() {
        ArrayList<OralContentPojo> questionsList = ((SpokenDetailPresenter) presenter).getAllquestions();
        if (questionsList != null && questionsList.size() > (currentPosition + 1)) {
            // Asks for other students' results on the upcoming question before the read check
            // runs. The request is therefore sent even when advancing is refused.
            presenter.getBeforeReadInfo(questionsList.get(currentPosition + 1).getId());
        }
        if (alreadyReadQuestion != null && !alreadyReadQuestion.contains(currentPosition)) {
            Toast.makeText(this, "此题还未阅读，请先阅读此题！", Toast.LENGTH_SHORT).show();
        } else {
            List<OralContentPojo> allquestions = ((SpokenDetailPresenter) presenter).getAllquestions();
            if (allquestions != null && allquestions.size() > 0 && currentPosition <= allquestions.size() - 1) {
                // size - 2 is the index just before the last question. From there on the button
                // reads "提交", because the next tap on the last question will upload.
                if (currentPosition < allquestions.size() - 2) {
                    mTvNextQuestion.setText("下一题");
                } else {
                    mTvNextQuestion.setText("提交");
                }
                // Only engine recordings need copying. A local recording was already written into
                // the upload directory under the question's voice name.
                if (currentPosition >= 0 && lastRecordFile != null) {// 将录音文件保存到上传目录
                    copyAndSaveVoice(allquestions.get(currentPosition));
                }

                // Cleared before moving on so that a recording of this question can't be copied
                // under the next question's voice name.
                lastRecordFile = null;

                // On the last question the upload starts and the method returns without disabling
                // the button.
                if (currentPosition == allquestions.size() - 1) {
                    presenter.uploadSpokenToFileServer();
                    return;
                } else {
                    currentPosition++;
                    OralContentPojo item = allquestions.get(currentPosition);
                    showNextContent(item);
                    initVoiceUi();
                    mIdTitleRightDesc.setText((currentPosition + 1) + "/" + allquestions.size());
                }
            }
            // After advancing, the next button stays disabled until a scored result or a finished
            // local recording enables it again.
            mTvNextQuestion.setClickable(false);
            mTvNextQuestion.setTextColor(ContextCompat.getColor(this, R.color.gray));
        }
    }

    private boolean isPlaying = false;

    /**
     * Returns the play and record controls to the never-recorded state for a new question: play
     * disabled, empty time labels, progress at 0.
     */
    private void initVoiceUi() {
        lastRecordFile = null;

        mIvPlay.setImageResource(R.drawable.speak_play_dis);
        mIvPlay.setClickable(false);
        mIvRecord.setImageResource(R.drawable.speak_record_nom);

        isPlaying = false;
        recodeStatus = NEVER_RECODE;

        mPbProgress.setProgress(0);
        mTvAllTime.setText("");
        mTvPlayedTime.setText("");
    }

    /**
     * Shows the question text and resets the score area for its type. contentType must not be
     * null, because a string switch on null throws NullPointerException. Types other than "1", "2"
     * and "3" leave both containers as they were.
     */
    private void showNextContent(OralContentPojo item) {
        if (item != null) {
            String contentType = item.getContentType();
            switch (contentType) {
                case "1":
                    showWordContent(item);

                    // A null result hides the score circle and empties the score container, so the
                    // previous question's score does not show.
                    showWordScore(null);
                    break;
                case "2":
                    showCentenceContent(item);

                    showCentenceScore(null);
                    break;
                case "3":
                    showBlockContent(item);
                    showBlockScore(null);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Missing phonetic or translation values are shown as empty strings. The container is emptied
     * first because a view that still has a parent can't be added again.
     */
    private void showWordContent(OralContentPojo word) {
        if (mWordContentView != null) {
            String content = word.getContent();
            mWord.setText(content);
            String phoneticSymbol = word.getPhoneticSymbol();
            if (TextUtils.isEmpty(phoneticSymbol)) {
                phoneticSymbol = "";
            }
            mWordPhonetic.setText(phoneticSymbol);
            String translation = word.getTranslation();
            if (TextUtils.isEmpty(translation)) {
                translation = "";
            }
            mWordDesc.setText(translation);
            // The same reused view may already be the child here, for example when two word
            // questions come in a row. Removing it first avoids addView rejecting a view that
            // still has a parent.
            if (mFlContentContainer.getChildCount() > 0) {
                mFlContentContainer.removeAllViews();
            }
            mFlContentContainer.addView(mWordContentView);
        }
    }

    private void showCentenceContent(OralContentPojo centence) {
        if (mCentenceContentView != null) {
            String content = centence.getContent();
            mCentence.setText(content);
            String translation = centence.getTranslation();
            if (TextUtils.isEmpty(translation)) {
                translation = "";
            }
            mCentenceDesc.setText(translation);
            if (mFlContentContainer.getChildCount() > 0) {
                mFlContentContainer.removeAllViews();
            }
            mFlContentContainer.addView(mCentenceContentView);
        }
    }

    private void showBlockContent(OralContentPojo block) {
        if (mBlockContentView != null) {
            String content = block.getContent();
            mBlock.setText(content);
            if (mFlContentContainer.getChildCount() > 0) {
                mFlContentContainer.removeAllViews();
            }
            mFlContentContainer.addView(mBlockContentView);
        }
    }

    /**
     * Clears the score container and zeroes the score circle, then applies the same per-type reset
     * as showNextContent.
     */
    private void initNextScore(OralContentPojo item) {
        if (item != null) {
            int childCount = mFlScoreContainer.getChildCount();
            if (childCount > 0) {
                mFlScoreContainer.removeAllViews();
            }
            mCssSpokenScore.setMyScore(0);
            String contentType = item.getContentType();
            switch (contentType) {
                case "1":
                    showWordScore(null);
                    break;
                case "2":
                    showCentenceScore(null);
                    break;
                case "3":
                    showBlockScore(null);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Hides the before-read panel and empties the score container. With a result it sets the
     * recording length in mTvAllTime and the overall score on the circle, then merges the phones
     * of every detail, in order, into one list for the horizontal adapter. The phone view is added
     * only when there are details, while the circle is shown whenever the inner result exists.
     */
    private void showWordScore(WordSpokenResult wordSpokenResult) {
        if (mRlBeforeRead.getVisibility() == View.VISIBLE) {
            mRlBeforeRead.setVisibility(View.GONE);
        }
        if (mWordScoreView != null) {
            if (mFlScoreContainer.getChildCount() > 0) {
                mFlScoreContainer.removeAllViews();
            }
            if (wordSpokenResult == null) {
                mCssSpokenScore.setMyScore(0);
                mCssSpokenScore.setVisibility(View.INVISIBLE);
            } else {
                WordSpokenInnerResult result = wordSpokenResult.getResult();
                if (result != null) {
                    // Milliseconds are split into minutes and seconds. For example 75500 gives 1
                    // minute and 15 seconds, shown as "01:15".
                    long waveTime = result.getWavetime();
                    int perMin = (int) (waveTime / 60000);
                    int perSecond = (int) (waveTime % 60000 / 1000);
                    mTvAllTime.setText(String.format("%1$02d:%2$02d", perMin, perSecond));
                    int overall = result.getOverall();
                    mCssSpokenScore.setMyScore(overall);
                    mCssSpokenScore.setVisibility(View.VISIBLE);
                    List<WordSpokenInnerResultDetail> details = result.getDetails();
                    if (details != null && details.size() > 0) {
                        List<WordSpokenPhone> allPhone = new ArrayList();
                        for (int i = 0; i < details.size(); i++) {
                            List<WordSpokenPhone> phone = details.get(i).getPhone();
                            if (phone != null && phone.size() > 0) {
                                allPhone.addAll(phone);
                            }
                        }
                        SpokenWordScoreAdapter adapter = new SpokenWordScoreAdapter(this, allPhone);
                        mRcvWordScore.setAdapter(adapter);
                        mFlScoreContainer.addView(mWordScoreView);
                    }
                }
            }

        }
    }

    /**
     * Writes the engine score into the presenter's answer at currentPosition. Score details
     * replace any earlier entries, so re-scoring the same question does not duplicate them. Every
     * phone of the detail at index i gets the id String.valueOf(i).
     */
    private void dealWordScore(WordSpokenResult wordSpokenResult) {
        if (wordSpokenResult != null && wordSpokenResult.getResult() != null) {
            List<OralAnswer> oralList = ((SpokenDetailPresenter) presenter).getOralList();
            WordSpokenInnerResult result = wordSpokenResult.getResult();
            // Uses currentPosition as an index into the presenter's parallel lists. When oralList
            // is shorter, nothing is stored.
            if (oralList != null && oralList.size() > currentPosition) {
                OralAnswer oralAnswer = oralList.get(currentPosition);
                oralAnswer.setOverAll(result.getOverall());
                List<HomeworkAnswerSheetAnswerPojo> answerList = ((SpokenDetailPresenter) presenter).getAnswerList();
                if (answerList != null && answerList.size() > currentPosition) {
                    HomeworkAnswerSheetAnswerPojo answerPojo = answerList.get(currentPosition);
                    if (answerPojo != null) {
                        // The answer-sheet entry mirrors the overall score, so both lists hold the
                        // same result for this question.
                        answerPojo.setScore(result.getOverall());
                    }
                }
                oralAnswer.setPron(result.getPron());
                // Word scoring gives no fluency value, so the stored fluency is 0.
                oralAnswer.setFluency(0);
                oralAnswer.setWaveTime(String.valueOf(result.getWavetime()));
                // "1" marks a score produced by the engine. noEnginRecordFinish stores "0" for a
                // recording without a score.
                oralAnswer.setFromMachine("1");

                List<WordSpokenInnerResultDetail> details = result.getDetails();
                if (details != null && details.size() > 0) {
                    List<OralScoreDetail> oralScoreDetails = oralAnswer.getOralScoreDetails();
                    if (oralScoreDetails == null) {
                        oralScoreDetails = new ArrayList();
                        oralAnswer.setOralScoreDetails(oralScoreDetails);
                    } else {
                        oralScoreDetails.clear();
                    }
                    int size = details.size();
                    for (int i = 0; i < size; i++) {
                        WordSpokenInnerResultDetail wordSpokenInnerResultDetail = details.get(i);
                        if (wordSpokenInnerResultDetail != null && wordSpokenInnerResultDetail.getPhone() != null) {
                            List<WordSpokenPhone> phone = wordSpokenInnerResultDetail.getPhone();
                            if (phone != null && phone.size() > 0) {
                                int jSize = phone.size();
                                for (int j = 0; j < jSize; j++) {
                                    WordSpokenPhone wordSpokenPhone = phone.get(j);
                                    OralScoreDetail oralScoreDetail = new OralScoreDetail();
                                    oralScoreDetail.setScore(wordSpokenPhone.getScore());
                                    oralScoreDetail.setContent(wordSpokenPhone.getCharValue());
                                    oralScoreDetail.setId(String.valueOf(i));
                                    oralScoreDetail.setOralAnswerId(oralAnswer.getId());
                                    oralScoreDetails.add(oralScoreDetail);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets with a null result or a null inner result: all three rows show "0" in gray and the
     * circle is hidden. Otherwise it shows accuracy and integrity, hides the fluency row, and
     * writes the recording length into mTvPlayedTime.
     */
    private void showCentenceScore(CentenceSpokenResult spokenInnerResult) {
        if (mRlBeforeRead.getVisibility() == View.VISIBLE) {
            mRlBeforeRead.setVisibility(View.GONE);
        }
        if (mCentenceScoreView != null) {
            if (mFlScoreContainer.getChildCount() > 0) {
                mFlScoreContainer.removeAllViews();
            }
            if (spokenInnerResult == null || spokenInnerResult.getResult() == null) {
                mCssSpokenScore.setMyScore(0);
                mCssSpokenScore.setVisibility(View.INVISIBLE);

                mCentenceScoreVoideLevel.setText("0");
                mCentenceScoreVoideLevel.setTextColor(ContextCompat.getColor(this, R.color.gray));
                mCentenceScoreVoiceView.setMyScore(0);
                mCentenceScoreVoidedesc.setText("发音得分");

                mCentenceScoreWholeLevel.setText("0");
                mCentenceScoreWholeLevel.setTextColor(ContextCompat.getColor(this, R.color.gray));
                mCentenceScoreWholeView.setMyScore(0);
                mCentenceScoreWholedesc.setText("完整度");

                mCentenceScoreFluencyLevel.setText("0");
                mCentenceScoreFluencyLevel.setTextColor(ContextCompat.getColor(this, R.color.gray));
                mCentenceScoreFluencyView.setMyScore(0);
                mCentenceScoreFluencydesc.setText("流利度");
            } else {
                CentenceSpokenInnerResult result = spokenInnerResult.getResult();
                if (result != null) {
                    long waveTime = result.getWavetime();
                    int perMin = (int) (waveTime / 60000);
                    int perSecond = (int) (waveTime % 60000 / 1000);
                    mTvPlayedTime.setText(String.format("%1$02d:%2$02d", perMin, perSecond));
                    int overall = result.getOverall();
                    mCssSpokenScore.setMyScore(overall);
                    mCssSpokenScore.setVisibility(View.VISIBLE);

                    mLlCentenceFluency.setVisibility(View.GONE);

                    int accuracy = result.getAccuracy();
                    // Scores below 80 use the "bad" color. For example 79 is colored bad and 80 is
                    // colored light. The same threshold applies to every score row in this class.
                    if (accuracy < 80) {
                        mCentenceScoreVoideLevel.setTextColor(ContextCompat.getColor(this, R.color.spoken_bad_color));
                    } else {
                        mCentenceScoreVoideLevel.setTextColor(ContextCompat.getColor(this, R.color.spoken_light_color));
                    }
                    mCentenceScoreVoideLevel.setText(String.valueOf(accuracy));
                    mCentenceScoreVoiceView.setMyScore(accuracy);
                    mCentenceScoreVoidedesc.setText("发音得分");

                    int integrity = result.getIntegrity();
                    if (integrity < 80) {
                        mCentenceScoreWholeLevel.setTextColor(ContextCompat.getColor(this, R.color.spoken_bad_color));
                    } else {
                        mCentenceScoreWholeLevel.setTextColor(ContextCompat.getColor(this, R.color.spoken_light_color));
                    }
                    mCentenceScoreWholeLevel.setText(String.valueOf(integrity));
                    mCentenceScoreWholeView.setMyScore(integrity);
                    mCentenceScoreWholedesc.setText("完整度");

                    mFlScoreContainer.addView(mCentenceScoreView);
                }
            }

        }
    }

    /**
     * Like the word case, but the sentence accuracy is stored as pron and fluency as 0. Each
     * sentence detail becomes one score detail with the detail's index as its id, and earlier
     * details are cleared first.
     */
    private void dealCentenceScore(CentenceSpokenResult spokenInnerResult) {
        if (spokenInnerResult != null && spokenInnerResult.getResult() != null) {
            List<OralAnswer> oralList = ((SpokenDetailPresenter) presenter).getOralList();
            CentenceSpokenInnerResult result = spokenInnerResult.getResult();
            if (oralList != null && oralList.size() > currentPosition) {
                OralAnswer oralAnswer = oralList.get(currentPosition);
                oralAnswer.setOverAll(result.getOverall());
                List<HomeworkAnswerSheetAnswerPojo> answerList = ((SpokenDetailPresenter) presenter).getAnswerList();
                if (answerList != null && answerList.size() > currentPosition) {
                    HomeworkAnswerSheetAnswerPojo answerPojo = answerList.get(currentPosition);
                    if (answerPojo != null) {
                        answerPojo.setScore(result.getOverall());
                    }
                }
                oralAnswer.setPron(result.getAccuracy());
                oralAnswer.setFluency(0);
                oralAnswer.setWaveTime(String.valueOf(result.getWavetime()));
                oralAnswer.setFromMachine("1");

                List<CentenceSpokenInnerResultDetail> details = result.getDetails();
                if (details != null && details.size() > 0) {
                    List<OralScoreDetail> oralScoreDetails = oralAnswer.getOralScoreDetails();
                    if (oralScoreDetails == null) {
                        oralScoreDetails = new ArrayList<>();
                        oralAnswer.setOralScoreDetails(oralScoreDetails);
                    } else {
                        oralScoreDetails.clear();
                    }
                    int size = details.size();
                    for (int i = 0; i < size; i++) {
                        CentenceSpokenInnerResultDetail centenceSpokenInnerResultDetail = details.get(i);
                        OralScoreDetail oralScoreDetail = new OralScoreDetail();
                        oralScoreDetail.setScore(centenceSpokenInnerResultDetail.getScore());
                        oralScoreDetail.setContent(centenceSpokenInnerResultDetail.getCharValue());
                        oralScoreDetail.setId(String.valueOf(i));
                        oralScoreDetail.setOralAnswerId(oralAnswer.getId());
                        oralScoreDetails.add(oralScoreDetail);
                    }
                }
            }
        }
    }

    /**
     * Passages reuse the sentence score layout, so the null check is on mCentenceScoreView. The
     * result fills all three rows and shows the fluency row. The reset branch matches the sentence
     * one.
     */
    private void showBlockScore(BlockSpokenResult blockSpokenResult) {
        if (mRlBeforeRead.getVisibility() == View.VISIBLE) {
            mRlBeforeRead.setVisibility(View.GONE);
        }
        if (mCentenceScoreView != null) {
            if (mFlScoreContainer.getChildCount() > 0) {
                mFlScoreContainer.removeAllViews();
            }
            if (blockSpokenResult == null || blockSpokenResult.getResult() == null) {
                mCssSpokenScore.setMyScore(0);
                mCssSpokenScore.setVisibility(View.INVISIBLE);

                mCentenceScoreVoideLevel.setText("0");
                mCentenceScoreVoideLevel.setTextColor(ContextCompat.getColor(this, R.color.gray));
                mCentenceScoreVoiceView.setMyScore(0);
                mCentenceScoreVoidedesc.setText("发音得分");

                mCentenceScoreWholeLevel.setText("0");
                mCentenceScoreWholeLevel.setTextColor(ContextCompat.getColor(this, R.color.gray));
                mCentenceScoreWholeView.setMyScore(0);
                mCentenceScoreWholedesc.setText("完整度");

                mCentenceScoreFluencyLevel.setText("0");
                mCentenceScoreFluencyLevel.setTextColor(ContextCompat.getColor(this, R.color.gray));
                mCentenceScoreFluencyView.setMyScore(0);
                mCentenceScoreFluencydesc.setText("流利度");
            } else {
                BlockSpokenInnerResult result = blockSpokenResult.getResult();
                if (result != null) {
                    long waveTime = result.getWavetime();
                    int perMin = (int) (waveTime / 60000);
                    int perSecond = (int) (waveTime % 60000 / 1000);
                    mTvAllTime.setText(String.format("%1$02d:%2$02d", perMin, perSecond));
                    // The circle gets the float overall, while the rows below use values truncated
                    // to int. For example a fluency of 85.9 shows as 85 and is colored light.
                    float overall = result.getOverall();
                    mCssSpokenScore.setMyScore(overall);
                    mCssSpokenScore.setVisibility(View.VISIBLE);

                    mLlCentenceFluency.setVisibility(View.VISIBLE);

                    int fluency = (int) result.getFluency();
                    if (fluency < 80) {
                        mCentenceScoreFluencyLevel.setTextColor(ContextCompat.getColor(this, R.color.spoken_bad_color));
                    } else {
                        mCentenceScoreFluencyLevel.setTextColor(ContextCompat.getColor(this, R.color.spoken_light_color));
                    }
                    mCentenceScoreFluencyLevel.setText(String.valueOf(fluency));
                    mCentenceScoreFluencyView.setMyScore(fluency);
                    mCentenceScoreFluencydesc.setText("流利度");

                    int pron = (int) result.getPron();
                    if (pron < 80) {
                        mCentenceScoreVoideLevel.setTextColor(ContextCompat.getColor(this, R.color.spoken_bad_color));
                    } else {
                        mCentenceScoreVoideLevel.setTextColor(ContextCompat.getColor(this, R.color.spoken_light_color));
                    }
                    mCentenceScoreVoideLevel.setText(String.valueOf(pron));
                    mCentenceScoreVoiceView.setMyScore(pron);
                    mCentenceScoreVoidedesc.setText("发音得分");

                    int integrity = (int) result.getIntegrity();
                    if (integrity < 80) {
                        mCentenceScoreWholeLevel.setTextColor(ContextCompat.getColor(this, R.color.spoken_bad_color));
                    } else {
                        mCentenceScoreWholeLevel.setTextColor(ContextCompat.getColor(this, R.color.spoken_light_color));
                    }
                    mCentenceScoreWholeLevel.setText(String.valueOf(integrity));
                    mCentenceScoreWholeView.setMyScore(integrity);
                    mCentenceScoreWholedesc.setText("完整度");

                    mFlScoreContainer.addView(mCentenceScoreView);
                }
            }

        }
    }

    /**
     * Stores pron and the passage fluency along with the overall score. Each passage detail
     * becomes one score detail using the detail's text and its index as id, replacing any earlier
     * details.
     */
    private void dealBlockScore(BlockSpokenResult blockSpokenResult) {
        if (blockSpokenResult != null && blockSpokenResult.getResult() != null) {
            List<OralAnswer> oralList = ((SpokenDetailPresenter) presenter).getOralList();
            BlockSpokenInnerResult result = blockSpokenResult.getResult();
            if (oralList != null && oralList.size() > currentPosition) {
                OralAnswer oralAnswer = oralList.get(currentPosition);
                oralAnswer.setOverAll(result.getOverall());
                List<HomeworkAnswerSheetAnswerPojo> answerList = ((SpokenDetailPresenter) presenter).getAnswerList();
                if (answerList != null && answerList.size() > currentPosition) {
                    HomeworkAnswerSheetAnswerPojo answerPojo = answerList.get(currentPosition);
                    if (answerPojo != null) {
                        answerPojo.setScore(result.getOverall());
                    }
                }
                oralAnswer.setPron(result.getPron());
                oralAnswer.setFluency(result.getFluency());
                oralAnswer.setWaveTime(String.valueOf(result.getWavetime()));
                oralAnswer.setFromMachine("1");

                List<BlockSpokenInnerDetail> details = result.getDetails();
                if (details != null && details.size() > 0) {
                    List<OralScoreDetail> oralScoreDetails = oralAnswer.getOralScoreDetails();
                    if (oralScoreDetails == null) {
                        oralScoreDetails = new ArrayList<>();
                        oralAnswer.setOralScoreDetails(oralScoreDetails);
                    } else {
                        oralScoreDetails.clear();
                    }
                    int size = details.size();
                    for (int i = 0; i < size; i++) {
                        BlockSpokenInnerDetail blockSpokenInnerDetail = details.get(i);
                        OralScoreDetail oralScoreDetail = new OralScoreDetail();
                        oralScoreDetail.setScore(blockSpokenInnerDetail.getScore());
                        oralScoreDetail.setContent(blockSpokenInnerDetail.getText());
                        oralScoreDetail.setId(String.valueOf(i));
                        oralScoreDetail.setOralAnswerId(oralAnswer.getId());
                        oralScoreDetails.add(oralScoreDetail);
                    }
                }
            }
        }
    }

    /**
     * The title text and right-hand counter are bound here but have no case, so tapping them does
     * nothing.
     */
    @OnClick({R.id.id_back_img, R.id.id_title_txt, R.id.tv_next_question, R.id.id_title_right_desc, R.id.iv_record,
            R.id.iv_play})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.tv_next_question:
                nextQuestion();
                break;
            case R.id.iv_record:
                recorder();
                break;
            case R.id.iv_play:
                playVoice();
                break;
        }
    }

    /**
     * Picks the file to play. Without the engine it uses lastLocalFile; with the engine it uses
     * the last evaluation's recording. When the engine is on but no recording exists, the controls
     * go back to the never-recorded state and nothing plays.
     */
    private void playVoice() {
        String filePath = "";
        if (!engineEnable) {
            if (lastLocalFile != null) {
                filePath = lastLocalFile.getAbsolutePath();
            } else {
                Toast.makeText(this, "未找到音频文件", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (lastRecordFile != null) {
                filePath = lastRecordFile.getRecordFile().getAbsolutePath();
            } else {
                mIvPlay.setImageResource(R.drawable.speak_play_dis);
                mIvPlay.setClickable(false);
                mIvRecord.setImageResource(R.drawable.speak_record_nom);

                isPlaying = false;
                recodeStatus = NEVER_RECODE;

                mPbProgress.setProgress(0);
                mTvPlayedTime.setText("");
                return;
            }
        }

        // Reuses one player and only swaps its path. recorder() destroys it and sets it to null
        // before a re-record, so a fresh one is built afterwards.
        if (mMediaPlayerUtils == null) {
            mMediaPlayerUtils = new MediaPlayerUtils(filePath);
        } else {
            mMediaPlayerUtils.setFilePath(filePath);
        }
        mMediaPlayerUtils.setOnPlayListener(new MediaPlayerUtils.OnPlayListener() {//实现此接口来进行音频播放的设置
            @Override
            public void onPrepare(int duration) {
                currentDuration = duration;
                mPbProgress.setMax(duration);
            }

            @Override
            public void onUpdate(int duration, int percent) {

                // Clamps the position to the prepared duration. For example with currentDuration
                // 5000 and an update of 5120, both values become 5000 and both labels show
                // "00:05".
                if (currentDuration <= percent) {
                    percent = duration = (int) currentDuration;
                }
                mPbProgress.setProgress(percent);
                int perMin = (int) ((percent) / 60000);
                int perSecond = (int) (((percent) % 60000) / 1000);
                mTvPlayedTime.setText(String.format("%1$02d:%2$02d", perMin, perSecond));
                int allMin = (int) ((duration) / 60000);
                int allSecond = (int) (((duration) % 60000) / 1000);
                mTvAllTime.setText(String.format("%1$02d:%2$02d", allMin, allSecond));
            }

            @Override
            public void onComplet() {
                mIvPlay.setImageResource(R.drawable.speak_play_en);
                mIvPlay.setClickable(true);
            }

            @Override
            public void onError() {
                mIvPlay.setImageResource(R.drawable.speak_play_en);
                mIvPlay.setClickable(true);
            }
        });
        // A true result shows the pause icon and false shows the play icon, so the button reflects
        // whatever state playOrPause reports.
        boolean playOrPause = mMediaPlayerUtils.playOrPause();
        mIvPlay.setImageResource(playOrPause ? R.drawable.speak_play_pause : R.drawable.speak_play_en);
    }

    /**
     * States for the record button. The first tap goes NEVER_RECODE→RECODEING, a tap while
     * recording goes to ALREADY_RECODE, and a tap after recording starts a new recording, back to
     * RECODEING.
     */
    private final int NEVER_RECODE = 0;
    private final int RECODEING = 1;
    private final int ALREADY_RECODE = 2;
    private int recodeStatus = NEVER_RECODE;

    /**
     * Does nothing when currentPosition is past the end of the question list. Each tap moves
     * recodeStatus one step and updates the icons and progress animation to match.
     */
    private void recorder() {
        List<OralContentPojo> allquestions = ((SpokenDetailPresenter) presenter).getAllquestions();
        if (allquestions != null && allquestions.size() > currentPosition) {
            OralContentPojo oralContentPojo = allquestions.get(currentPosition);
            oralContentPojo.getId();
            switch (recodeStatus) {
                case NEVER_RECODE:
                    recodeStatus = RECODEING;
                    mIvRecord.setImageResource(R.drawable.speak_record_comp);

                    recordStart(oralContentPojo);

                    mPbProgress.startAnim();
                    break;
                case RECODEING:
                    // Stopping only ends the capture. For engine recordings the score comes later
                    // through the launch listener and uiHandler.
                    recordStop();
                    recodeStatus = ALREADY_RECODE;
                    mIvPlay.setImageResource(R.drawable.speak_play_en);
                    mIvPlay.setClickable(true);
                    mIvRecord.setImageResource(R.drawable.speak_record_re);
                    mPbProgress.stopAnim();
                    break;
                case ALREADY_RECODE:
                    mIvPlay.setImageResource(R.drawable.speak_play_dis);
                    mIvPlay.setClickable(false);
                    recodeStatus = RECODEING;
                    mIvRecord.setImageResource(R.drawable.speak_record_comp);
                    // Before re-recording, the player for the old file is destroyed and the time
                    // labels are reset, so the previous attempt can't keep playing or leave stale
                    // progress.
                    if (mMediaPlayerUtils != null) {
                        mMediaPlayerUtils.destoryMediaPlayer();
                        mMediaPlayerUtils = null;
                        mPbProgress.setProgress(0);
                        mTvPlayedTime.setText("");
                        mTvAllTime.setText("00:00");
                    }

                    recordStart(oralContentPojo);

                    mPbProgress.startAnim();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Sets the app key, secret key and user id on the SDK config on the main thread, then shows
     * the loading dialog. A single-thread executor extracts the provision file and, when offline,
     * the resource archive, sets the record and download paths, and then calls initCore. Both
     * initCore callbacks dismiss the dialog.
     */
    private void initSpokenSdkConfig(String lanvatiaUserId) {
        AIConfig config = AIConfig.getInstance();
        String lanvatiaAppkey = StuContents.getLanvatiaAppkey();
        config.setAppKey(lanvatiaAppkey);
        String lanvatiaSecretkey = StuContents.getLanvatiaSecretkey();
        config.setSecretKey(lanvatiaSecretkey);
        config.setDebugEnable(DEBUG);
        if (DEBUG) {
            config.setUserId(lanvatiaUserId);
        } else {
            config.setUserId(lanvatiaUserId);
        }

        mLoadingDialog = getLoadingDialog("正在加载语音资源...");
        mLoadingDialog.show();
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.submit(new Runnable() {
            @Override
            public void run() {
                File provisionFile = FileHelper.extractProvisionOnce(SpokenDetailActivity.this, "aiengine.provision");
                AIConfig.getInstance().setProvisionFile(provisionFile.getAbsolutePath());

                // Offline scoring needs local resources, so the archive is extracted and its
                // Resource directory registered. Online mode skips that work.
                if (!isOnline) {
                    FileHelper.extractResourceOnce(SpokenDetailActivity.this, "Resource.zip");
                    AIConfig.getInstance().setResdirectory(FileHelper.getFilesDir(SpokenDetailActivity.this.getBaseContext()).getAbsolutePath() + "/Resource");
                }
                AIConfig.getInstance().setRecordFilePath(StuContents.getSpokenVoiceDir());
                AIConfig.getInstance().setDownloadFilePath(StuContents.getSpokenDownloadDir());
                initCore();
            }
        }, true);

    }

    /**
     * Online, the engine is created against the cloud server with a connect timeout of 20 and a
     * server timeout of 60. Offline, it is created from native resources for five core types,
     * including the three that recordStart launches. Success stores the engine and sets
     * isEngineInited; failure clears both. Either way the loading dialog is dismissed.
     */
    protected void initCore() {
        CoreCreateParam coreCreateParam;
        if (isOnline) {
            String cloudServer = "ws://cloud.lanvatia.com:8080";
            int connectTimeout = 20;
            int serverTimeout = 60;
            coreCreateParam = new CoreCreateParam(cloudServer, connectTimeout, serverTimeout, isVadLoaded);
        } else {
            List<NativeResource> nativeResources = new ArrayList();

            nativeResources.add(new NativeResource(CoreType.en_word_score));
            nativeResources.add(new NativeResource(CoreType.en_sent_score));

            nativeResources.add(new NativeResource(CoreType.en_pred_score));

            nativeResources.add(new NativeResource(CoreType.cn_word_score));
            nativeResources.add(new NativeResource(CoreType.cn_sent_score));
            coreCreateParam = new CoreCreateParam(nativeResources, isVadLoaded);
        }

        CoreService service = CoreService.getInstance();
        service.initCore(this, coreCreateParam, new OnCreateProcessListener() {
            @Override
            public void onError(int i, ErrorCode.ErrorMsg errorMsg) {
                Logger.e(TAG, "errorMsg -- " + errorMsg.getReason());
                engine = null;
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                isEngineInited = false;
            }

            @Override
            public void onCompletion(int resultCode, Engine engine) {
                Logger.e(TAG, "-- Engine init Success -- ");
                SpokenDetailActivity.this.engine = engine;
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                isEngineInited = true;
            }
        });
    }

    /**
     * Without the engine it records an MP3 to the upload directory under the question's voice
     * name, and the finish callback posts NO_ENGIN_RECODER. With the engine, the content type
     * picks the core type, the result listener and the duration passed to recordStart; unknown
     * types keep the word defaults. If the engine is still null, it toasts, turns engineEnable off
     * and records locally.
     */
    private void recordStart(OralContentPojo item) {
        if (item != null) {
            if (!engineEnable) {
                // An older file with the same name is deleted first so the recorder starts a fresh
                // file for this attempt.
                if (lastLocalFile != null && item.getVoiceName().equals(lastLocalFile.getName())) {
                    lastLocalFile.delete();
                }
                lastLocalFile = new File(StuContents.getSpokenUploadVoiceDir(), item.getVoiceName());
                LameMp3Manager.instance.setMediaRecorderListener(new MediaRecorderListener() {
                    @Override
                    public void onRecorderFinish(int status, String path) {
                        uiHandler.sendEmptyMessage(NO_ENGIN_RECODER);
                    }
                });
                LameMp3Manager.instance.startRecorder(lastLocalFile.getAbsolutePath());
            } else {
                CoreType coreType = CoreType.en_word_score;
                OnLaunchProcessListener launchProcessListener = wordLauchListener;
                long readDuration = 20000;
                String contentType = item.getContentType();
                switch (contentType) {
                    case "1":
                        coreType = CoreType.en_word_score;
                        launchProcessListener = wordLauchListener;
                        // The duration passed to recordStart grows with the content: 200000 for
                        // words, 1200000 for sentences and 6000000 for passages.
                        readDuration = 200000;
                        break;
                    case "2":
                        coreType = CoreType.en_sent_score;
                        launchProcessListener = centenceLauchListener;
                        readDuration = 1200000;
                        break;
                    case "3":
                        coreType = CoreType.en_pred_score;
                        launchProcessListener = blockLauchListener;
                        readDuration = 6000000;
                        break;
                    default:
                        break;
                }
                String refText = item.getContent();
                CoreLaunchParam coreParam = new CoreLaunchParam(isOnline, coreType,
                        refText, isVadLoaded);
                // Launches ask for a 100-point rank and precision 0.5, the same for every content
                // type.
                coreParam.setRank(Rank.rank100);
                coreParam.setPrecision(0.5f);
                CoreService service = CoreService.getInstance();
                if (engine != null) {
                    service.recordStart(SpokenDetailActivity.this, engine, readDuration, coreParam, launchProcessListener);
                } else {
                    Toast.makeText(this, "语音引擎初始化失败！", Toast.LENGTH_SHORT).show();
                    // After this fallback, engineEnable stays false until initEngine runs again,
                    // so recordStop and playVoice also use the local-recorder path.
                    engineEnable = false;
                    if (lastLocalFile != null && item.getVoiceName().equals(lastLocalFile.getName())) {
                        lastLocalFile.delete();
                    }
                    lastLocalFile = new File(StuContents.getSpokenUploadVoiceDir(), item.getVoiceName());
                    LameMp3Manager.instance.setMediaRecorderListener(new MediaRecorderListener() {
                        @Override
                        public void onRecorderFinish(int status, String path) {
                            uiHandler.sendEmptyMessage(NO_ENGIN_RECODER);
                        }
                    });
                    LameMp3Manager.instance.startRecorder(lastLocalFile.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Records the MP3 length in the total-time label and marks the question read. It stores the
     * answer as not machine-scored ("0"), with right -1 and score 0. The next button is enabled
     * without any score being shown.
     */
    private void noEnginRecordFinish() {
        long waveTime = LameMp3Manager.instance.getWaveTime();
        int perMin = (int) (waveTime / 60000);
        int perSecond = (int) (waveTime % 60000 / 1000);
        mTvAllTime.setText(String.format("%1$02d:%2$02d", perMin, perSecond));
        alreadyReadQuestion.add(currentPosition);
        List<OralAnswer> oralList = ((SpokenDetailPresenter) presenter).getOralList();
        if (oralList != null && oralList.size() > currentPosition) {
            OralAnswer oralAnswer = oralList.get(currentPosition);
            if (oralAnswer != null) {
                oralAnswer.setFromMachine("0");
                oralAnswer.setWaveTime(String.valueOf(waveTime));
            }
        }
        List<HomeworkAnswerSheetAnswerPojo> answerList = ((SpokenDetailPresenter) presenter).getAnswerList();
        if (answerList != null && answerList.size() > currentPosition) {
            HomeworkAnswerSheetAnswerPojo answerPojo = answerList.get(currentPosition);
            if (answerPojo != null) {
                answerPojo.setRight(-1);
                answerPojo.setScore((float) 0);
            }
        }
        mTvNextQuestion.setClickable(true);
        mTvNextQuestion.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
    }

    /**
     * Must follow the same mode that recordStart used. Both use engineEnable, which only changes
     * in initView, initEngine and the null-engine fallback in recordStart.
     */
    private void recordStop() {
        if (!engineEnable) {
            LameMp3Manager.instance.stopRecorder();
        } else {
            stopEngin();
        }
    }

    /**
     * The caller must make sure lastRecordFile is non-null, because it is dereferenced right away.
     * The engine recording is copied into the upload directory under the question's voice name. An
     * IOException is only logged, so nextQuestion still advances without that file.
     */
    private void copyAndSaveVoice(OralContentPojo oralContentPojo) {// 将录音文件保存到上传目录
        if (oralContentPojo != null) {
            File recordFile = lastRecordFile.getRecordFile();
            if (recordFile != null && recordFile.exists()) {
                App.userModel.getUserId();
                oralContentPojo.getId();
                File targeFile = new File(StuContents.getSpokenUploadVoiceDir(), oralContentPojo.getVoiceName());
                try {
                    FileUtil.copyFile(recordFile, targeFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    Logger.e("SpokenDetailActivity", "copyAndSaveVoice error -- Msg : " + e.getStackTrace());
                }
            }
        }
    }

    /**
     * Result listener for word launches. A non-empty JSON result is posted as SHOW_WORD, and a
     * missing JsonResult is posted as ENGINE_ERROR. A JsonResult with empty text sends no message.
     * Any returned recording is stored and the question is marked read, whether or not scoring
     * succeeded.
     */
    private OnLaunchProcessListener wordLauchListener = new OnLaunchProcessListener() {
        @Override
        public void onError(int i, ErrorCode.ErrorMsg errorMsg) {
            Message obtain = Message.obtain();
            obtain.what = ENGINE_ERROR;
            uiHandler.sendMessage(obtain);
        }

        @Override
        public void onRealTimeVolume(double volume) {
            Logger.i(TAG, "volume -- " + volume);
        }

        @Override
        public void onBeforeLaunch(long duration) {
            Logger.i(TAG, "duration -- " + duration);
        }

        @Override
        public void onAfterLaunch(int resultCode, JsonResult jsonResult, RecordFile recordFile) {
            if (jsonResult != null) {
                Logger.i(TAG, "resultCode -- " + resultCode + "\n jsonResult -- " + jsonResult.getJsonText());
                String jsonText = jsonResult.getJsonText();
                if (!TextUtils.isEmpty(jsonText)) {
                    Message obtain = Message.obtain();
                    obtain.what = SHOW_WORD;
                    Bundle jsonObj = new Bundle();
                    jsonObj.putString("json", jsonText);
                    obtain.setData(jsonObj);
                    uiHandler.sendMessage(obtain);
                }
            } else {
                Message obtain = Message.obtain();
                obtain.what = ENGINE_ERROR;
                uiHandler.sendMessage(obtain);
            }
            if (recordFile != null) {
                Logger.i(TAG, "recordFile -- " + recordFile.getResDir());
                lastRecordFile = recordFile;
                // The contains check keeps each index in the list only once when a question is
                // recorded again.
                if (alreadyReadQuestion != null && !alreadyReadQuestion.contains(currentPosition)) {
                    alreadyReadQuestion.add(currentPosition);
                }
            }
        }
    };

    /**
     * Same flow as the word listener, but the result is posted as SHOW_CENTENCE for the sentence
     * parser.
     */
    private OnLaunchProcessListener centenceLauchListener = new OnLaunchProcessListener() {
        @Override
        public void onError(int i, ErrorCode.ErrorMsg errorMsg) {
            Message obtain = Message.obtain();
            obtain.what = ENGINE_ERROR;
            uiHandler.sendMessage(obtain);
        }

        @Override
        public void onRealTimeVolume(double volume) {
            Logger.i(TAG, "Centence volume -- " + volume);
        }

        @Override
        public void onBeforeLaunch(long duration) {
            Logger.i(TAG, "Centence duration -- " + duration);
        }

        @Override
        public void onAfterLaunch(int resultCode, JsonResult jsonResult, RecordFile recordFile) {
            if (jsonResult != null) {
                Logger.i(TAG, "resultCode -- " + resultCode + "\n jsonResult -- " + jsonResult.getJsonText());
                String jsonText = jsonResult.getJsonText();
                if (!TextUtils.isEmpty(jsonText)) {
                    Message obtain = Message.obtain();
                    obtain.what = SHOW_CENTENCE;
                    Bundle jsonObj = new Bundle();
                    jsonObj.putString("json", jsonText);
                    obtain.setData(jsonObj);
                    uiHandler.sendMessage(obtain);
                }
            } else {
                Message obtain = Message.obtain();
                obtain.what = ENGINE_ERROR;
                uiHandler.sendMessage(obtain);
            }
            if (recordFile != null) {
                Logger.i(TAG, "recordFile -- " + recordFile.getResDir());
                lastRecordFile = recordFile;
                if (alreadyReadQuestion != null && !alreadyReadQuestion.contains(currentPosition)) {
                    alreadyReadQuestion.add(currentPosition);
                }
            }
        }
    };

    /**
     * Same flow as the word listener, but the result is posted as SHOW_BLOCK for the passage
     * parser.
     */
    private OnLaunchProcessListener blockLauchListener = new OnLaunchProcessListener() {
        @Override
        public void onError(int i, ErrorCode.ErrorMsg errorMsg) {
            Message obtain = Message.obtain();
            obtain.what = ENGINE_ERROR;
            uiHandler.sendMessage(obtain);
        }

        @Override
        public void onRealTimeVolume(double volume) {
            Logger.i(TAG, "Centence volume -- " + volume);
        }

        @Override
        public void onBeforeLaunch(long duration) {
            Logger.i(TAG, "Centence duration -- " + duration);
        }

        @Override
        public void onAfterLaunch(int resultCode, JsonResult jsonResult, RecordFile recordFile) {
            if (jsonResult != null) {
                Logger.i(TAG, "resultCode -- " + resultCode + "\n jsonResult -- " + jsonResult.getJsonText());
                String jsonText = jsonResult.getJsonText();
                if (!TextUtils.isEmpty(jsonText)) {
                    Message obtain = Message.obtain();
                    obtain.what = SHOW_BLOCK;
                    Bundle jsonObj = new Bundle();
                    jsonObj.putString("json", jsonText);
                    obtain.setData(jsonObj);
                    uiHandler.sendMessage(obtain);
                }
            } else {
                Message obtain = Message.obtain();
                obtain.what = ENGINE_ERROR;
                uiHandler.sendMessage(obtain);
            }
            if (recordFile != null) {
                Logger.i(TAG, "recordFile -- " + recordFile.getResDir());
                lastRecordFile = recordFile;
                if (alreadyReadQuestion != null && !alreadyReadQuestion.contains(currentPosition)) {
                    alreadyReadQuestion.add(currentPosition);
                }
            }
        }
    };

    /**
     * Always asks before leaving when there are questions. The message says the homework is
     * unfinished when the last index has not been read, and unsubmitted otherwise. Confirming
     * clears both voice directories, so every recording of this session is lost.
     */
    @Override
    public void onBackPressed() {
        List<OralContentPojo> allquestions = ((SpokenDetailPresenter) presenter).getAllquestions();
        if (allquestions != null && allquestions.size() > 0) {
            if (!alreadyReadQuestion.contains(allquestions.size() - 1)) {
                // 退出提示框
                getAlertDialog(SweetAlertDialog.NORMAL_TYPE, "确认退出", "您还未完成本次口语作业，退出后将不保留本次阅读，是否退出？", "取消", "确认", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        FileUtil.clearDirectory(StuContents.getSpokenVoiceDir());
                        FileUtil.clearDirectory(StuContents.getSpokenUploadVoiceDir());
                        SpokenDetailActivity.super.onBackPressed();
                        sweetAlertDialog.dismiss();
                        // Reports readSuccess false with score 0 to the caller, then finishes
                        // through setResult.
                        setResult(false, 0);
                    }
                }).show();
            } else {
                getAlertDialog(SweetAlertDialog.NORMAL_TYPE, "确认退出", "您还未提交本次口语作业，退出后将不保留本次阅读，是否退出？", "取消", "确认", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        FileUtil.clearDirectory(StuContents.getSpokenVoiceDir());
                        FileUtil.clearDirectory(StuContents.getSpokenUploadVoiceDir());
                        SpokenDetailActivity.super.onBackPressed();
                        sweetAlertDialog.dismiss();
                        setResult(false, 0);
                    }
                }).show();
            }
        } else {
            // With no questions the activity closes at once, reporting nothing read.
            setResult(false, 0);
        }
    }

    /**
     * Releases the engine when one was created; a local-recorder session has nothing to release
     * here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (engine != null) {
            engine.destory();
        }
    }

    /**
     * Packs the read flag and score into a result Intent under "extra_oral_readed" and
     * "extra_oral_score", returns RESULT_OK, and finishes the activity.
     */
    @Override
    public void setResult(boolean readSuccess, float score) {
        Intent result = new Intent();
        result.putExtra("extra_oral_readed", readSuccess);
        result.putExtra("extra_oral_score", score);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * A null result shows zeros. The count in the "已有…个同学完成了练习" line is enlarged 1.8 times and
     * colored green, and the average and maximum scores go into their labels. The panel is then
     * made visible until a score is displayed.
     */
    @Override
    public void showBeforeReadInfo(OtherStudentReadResult otherStudentReadResult) {
        int submitNum = 0;
        int avgScore = 0;
        int maxScore = 0;
        if (otherStudentReadResult != null) {
            submitNum = otherStudentReadResult.getSubmitNum();
            avgScore = otherStudentReadResult.getAvgScore();
            maxScore = otherStudentReadResult.getMaxScore();
        }

        // The span bounds come from the count's digit length after the two-character prefix. For
        // example 12 has length 2, so characters 2 to 4 ("12") are enlarged and green.
        int length = String.valueOf(submitNum).length();
        String submitStr = "已有" + submitNum + "个同学完成了练习";
        SpannableString spannableString = new SpannableString(submitStr);
        RelativeSizeSpan sizeSpan01 = new RelativeSizeSpan(1);
        RelativeSizeSpan sizeSpan02 = new RelativeSizeSpan((float) 1.8);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.green));
        spannableString.setSpan(sizeSpan01, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sizeSpan02, 2, 2 + length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, 2, 2 + length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sizeSpan01, 2 + length, submitStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvFinishStu.setText(spannableString);
        mTvAverageScore.setText(String.valueOf(avgScore));
        mTvMaxScore.setText(String.valueOf(maxScore));
        if (View.GONE == mRlBeforeRead.getVisibility()) {
            mRlBeforeRead.setVisibility(View.VISIBLE);
        }
    }
}
