/*
 * Connects SpokenDetailActivity's view fields to the views of an inflated layout, and later
 * disconnects them. The constructor looks up each view by resource id inside the given source view
 * and assigns it to the matching field on the target activity. Six of those views also get a click
 * listener that forwards to the activity's single onViewClicked handler. The binder keeps its own
 * references to those six views so that unbind can remove their listeners. The constructor must
 * run before the activity reads any bound field, and unbind may run only once; after it every
 * bound field is null again.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.component.CircleSpeakScoreView;
import com.android.looedu.homework.app.stu_homework.component.SpeakVoiceProgress;

/**
 * The type parameter lets one binder serve SpokenDetailActivity or any subclass of it. target is
 * the activity being filled in; it becomes null after unbind, and that null is how a second unbind
 * is detected.
 */
public class SpokenDetailActivity_ViewBinding<T extends SpokenDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listener set on this view, apart from the activity's own
   * field, which unbind nulls first.
   */
  private View idBackImgView;

  private View idTitleTxtView;

  private View idTitleRightDescView;

  private View tvNextQuestionView;

  private View ivRecordView;

  private View ivPlayView;

  /**
   * Runs on the UI thread. Each required lookup throws an exception naming the field if the id is
   * absent from source, and a view of the wrong type fails the same way. A layout missing any of
   * these ids therefore stops the binding at once rather than leaving a null field.
   */
  @UiThread
  public SpokenDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvFinishStu = Utils.findRequiredViewAsType(source, R.id.tv_finish_stu, "field 'mTvFinishStu'", TextView.class);
    target.mTvAverageScore = Utils.findRequiredViewAsType(source, R.id.tv_average_score, "field 'mTvAverageScore'", TextView.class);
    target.mTvMaxScore = Utils.findRequiredViewAsType(source, R.id.tv_max_score, "field 'mTvMaxScore'", TextView.class);
    target.mRlBeforeRead = Utils.findRequiredViewAsType(source, R.id.rl_before_read, "field 'mRlBeforeRead'", RelativeLayout.class);
    // Views that are both a field and a click target are looked up once as a plain View and then
    // cast for the field, so one lookup serves both the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    idBackImgView = view;
    // With the debouncing listener, a second tap that arrives before the first has been dispatched
    // is dropped. The clicked view is passed on, so the activity tells the six targets apart by
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_title_txt, "field 'mIdTitleTxt' and method 'onViewClicked'");
    target.mIdTitleTxt = Utils.castView(view, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    idTitleTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc' and method 'onViewClicked'");
    target.mIdTitleRightDesc = Utils.castView(view, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    idTitleRightDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mIdTitleRightFunctionImg = Utils.findRequiredViewAsType(source, R.id.id_title_right_function_img, "field 'mIdTitleRightFunctionImg'", ImageView.class);
    target.mIdTitleRightFunctionDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_function_desc, "field 'mIdTitleRightFunctionDesc'", TextView.class);
    target.mLlTitleRightFunction = Utils.findRequiredViewAsType(source, R.id.ll_title_right_function, "field 'mLlTitleRightFunction'", LinearLayout.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mFlContentContainer = Utils.findRequiredViewAsType(source, R.id.fl_content_container, "field 'mFlContentContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next_question, "field 'mTvNextQuestion' and method 'onViewClicked'");
    target.mTvNextQuestion = Utils.castView(view, R.id.tv_next_question, "field 'mTvNextQuestion'", TextView.class);
    tvNextQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlScoreContainer = Utils.findRequiredViewAsType(source, R.id.fl_score_container, "field 'mFlScoreContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'mIvRecord' and method 'onViewClicked'");
    target.mIvRecord = Utils.castView(view, R.id.iv_record, "field 'mIvRecord'", ImageView.class);
    ivRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // SpeakVoiceProgress and CircleSpeakScoreView are custom views; the cast succeeds only if the
    // layout declares these classes or subclasses of them.
    target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgress'", SpeakVoiceProgress.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onViewClicked'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPlayedTime = Utils.findRequiredViewAsType(source, R.id.tv_played_time, "field 'mTvPlayedTime'", TextView.class);
    target.mTvAllTime = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'mTvAllTime'", TextView.class);
    target.mCssSpokenScore = Utils.findRequiredViewAsType(source, R.id.css_spoken_score, "field 'mCssSpokenScore'", CircleSpeakScoreView.class);
    target.mRlCircleScoreContainer = Utils.findRequiredViewAsType(source, R.id.rl_circle_score_container, "field 'mRlCircleScoreContainer'", RelativeLayout.class);
    target.mLlUnshowBg = Utils.findRequiredViewAsType(source, R.id.ll_unshow_bg, "field 'mLlUnshowBg'", LinearLayout.class);
  }

  /**
   * A subclass that overrides unbind must call this one so these fields and listeners are still
   * cleared. A second call throws, because target is null after the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases the activity's references to the layout's views; code that touches these fields
    // after unbind sees null.
    target.mTvFinishStu = null;
    target.mTvAverageScore = null;
    target.mTvMaxScore = null;
    target.mRlBeforeRead = null;
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mIdTitleRightFunctionImg = null;
    target.mIdTitleRightFunctionDesc = null;
    target.mLlTitleRightFunction = null;
    target.mLlTitleBarContent = null;
    target.mFlContentContainer = null;
    target.mTvNextQuestion = null;
    target.mFlScoreContainer = null;
    target.mIvRecord = null;
    target.mPbProgress = null;
    target.mIvPlay = null;
    target.mTvPlayedTime = null;
    target.mTvAllTime = null;
    target.mCssSpokenScore = null;
    target.mRlCircleScoreContainer = null;
    target.mLlUnshowBg = null;

    // Listeners are removed as well, because each anonymous listener captures target and would
    // otherwise keep the activity reachable from the views.
    idBackImgView.setOnClickListener(null);
    idBackImgView = null;
    idTitleTxtView.setOnClickListener(null);
    idTitleTxtView = null;
    idTitleRightDescView.setOnClickListener(null);
    idTitleRightDescView = null;
    tvNextQuestionView.setOnClickListener(null);
    tvNextQuestionView = null;
    ivRecordView.setOnClickListener(null);
    ivRecordView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;

    // Clearing target last marks the binder as spent for the check at the top.
    this.target = null;
  }
}
