/*
 * Connects an objective-confirm activity to its layout by looking up each required view in a
 * source view, storing it in the activity's fields and sending every click to the activity's
 * single onClick. The constructor does all the binding at once, and a missing view or one of the
 * wrong class stops it with an exception. The views that get listeners are also kept in private
 * fields so that unbind can detach those listeners after it has cleared the activity's own fields.
 * Once unbind has run, the object refuses a second call.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

/**
 * T is bounded by ObjectiveConfirmActivity, so a subclass of that activity can use this binding
 * and have the same fields filled in.
 */
public class ObjectiveConfirmActivity_ViewBinding<T extends ObjectiveConfirmActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null. That null is what lets unbind tell that
   * it has already run.
   */
  protected T target;

  /**
   * Private copy of the back image view. It keeps that view reachable for listener removal in
   * unbind, which clears target.mIdBackImg before it detaches any listener.
   */
  private View view2131755243;

  /**
   * This field and the next four keep the A to E answer buttons for listener removal, in the same
   * order they are bound.
   */
  private View view2131755573;

  private View view2131755574;

  private View view2131755575;

  private View view2131755576;

  private View view2131755577;

  /**
   * This field and the next four keep the F to J answer buttons, bound after the first-row
   * container.
   */
  private View view2131755579;

  private View view2131755580;

  private View view2131755581;

  private View view2131755582;

  private View view2131755583;

  /**
   * These two keep the cancel and ok views of the choice section.
   */
  private View view2131755585;

  private View view2131755586;

  /**
   * These four keep the right and error buttons and the cancel and ok views of the determine
   * section.
   */
  private View view2131755650;

  private View view2131755651;

  private View view2131755653;

  private View view2131755654;

  /**
   * Runs on the UI thread with source as the root to search. Every lookup is required, so the
   * layout must contain all the ids used here, or the constructor throws partway and leaves some
   * fields of target filled and others not.
   */
  @UiThread
  public ObjectiveConfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every view that gets both a field and a click listener. Each value
    // is copied to its private field before the variable is overwritten.
    View view;
    // findRequiredView throws when the id is missing from source. The description string is only
    // used to name the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    // castView checks that the found view is an ImageView and throws with the field description if
    // it is not.
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131755243 = view;
    // The debouncing listener drops a click that arrives while an earlier click from any such
    // listener is still being handled. This guards against double taps that fire two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this constructor calls the same target.onClick, so that method has to
        // branch on clickedView's id to tell the 17 clickable views apart.
        target.onClick(clickedView);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call. Views bound this way
    // get no listener and no private copy.
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mTvChoiceTopDesc = Utils.findRequiredViewAsType(source, R.id.tv_choice_top_desc, "field 'mTvChoiceTopDesc'", TextView.class);
    // The A to E answer buttons follow. Each one is a Button that reports its clicks through
    // onClick.
    view = Utils.findRequiredView(source, R.id.btn_result_a, "field 'mBtnResultA' and method 'onClick'");
    target.mBtnResultA = Utils.castView(view, R.id.btn_result_a, "field 'mBtnResultA'", Button.class);
    view2131755573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_b, "field 'mBtnResultB' and method 'onClick'");
    target.mBtnResultB = Utils.castView(view, R.id.btn_result_b, "field 'mBtnResultB'", Button.class);
    view2131755574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_c, "field 'mBtnResultC' and method 'onClick'");
    target.mBtnResultC = Utils.castView(view, R.id.btn_result_c, "field 'mBtnResultC'", Button.class);
    view2131755575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_d, "field 'mBtnResultD' and method 'onClick'");
    target.mBtnResultD = Utils.castView(view, R.id.btn_result_d, "field 'mBtnResultD'", Button.class);
    view2131755576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_e, "field 'mBtnResultE' and method 'onClick'");
    target.mBtnResultE = Utils.castView(view, R.id.btn_result_e, "field 'mBtnResultE'", Button.class);
    view2131755577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The first-row container is bound between button E and button F. Only the fields are filled
    // here, so the binding order does not change the layout.
    target.mLlChoiceCheckFirstLine = Utils.findRequiredViewAsType(source, R.id.ll_choice_check_first_line, "field 'mLlChoiceCheckFirstLine'", LinearLayout.class);
    // The F to J answer buttons repeat the same pattern as A to E.
    view = Utils.findRequiredView(source, R.id.btn_result_f, "field 'mBtnResultF' and method 'onClick'");
    target.mBtnResultF = Utils.castView(view, R.id.btn_result_f, "field 'mBtnResultF'", Button.class);
    view2131755579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_g, "field 'mBtnResultG' and method 'onClick'");
    target.mBtnResultG = Utils.castView(view, R.id.btn_result_g, "field 'mBtnResultG'", Button.class);
    view2131755580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_h, "field 'mBtnResultH' and method 'onClick'");
    target.mBtnResultH = Utils.castView(view, R.id.btn_result_h, "field 'mBtnResultH'", Button.class);
    view2131755581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_i, "field 'mBtnResultI' and method 'onClick'");
    target.mBtnResultI = Utils.castView(view, R.id.btn_result_i, "field 'mBtnResultI'", Button.class);
    view2131755582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_j, "field 'mBtnResultJ' and method 'onClick'");
    target.mBtnResultJ = Utils.castView(view, R.id.btn_result_j, "field 'mBtnResultJ'", Button.class);
    view2131755583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLlChoiceCheckSecondLine = Utils.findRequiredViewAsType(source, R.id.ll_choice_check_second_line, "field 'mLlChoiceCheckSecondLine'", LinearLayout.class);
    // The cancel and ok views are checked only as TextView. A Button is a subclass of TextView, so
    // the layout may use either.
    view = Utils.findRequiredView(source, R.id.btn_choice_bottom_cancle, "field 'mBtnChoiceBottomCancle' and method 'onClick'");
    target.mBtnChoiceBottomCancle = Utils.castView(view, R.id.btn_choice_bottom_cancle, "field 'mBtnChoiceBottomCancle'", TextView.class);
    view2131755585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choice_bottom_ok, "field 'mBtnChoiceBottomOk' and method 'onClick'");
    target.mBtnChoiceBottomOk = Utils.castView(view, R.id.btn_choice_bottom_ok, "field 'mBtnChoiceBottomOk'", TextView.class);
    view2131755586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLlChoiceBottomBtnContent = Utils.findRequiredViewAsType(source, R.id.ll_choice_bottom_btn_content, "field 'mLlChoiceBottomBtnContent'", LinearLayout.class);
    target.mTvChoiceBottomDesc = Utils.findRequiredViewAsType(source, R.id.tv_choice_bottom_desc, "field 'mTvChoiceBottomDesc'", TextView.class);
    // From here the views belong to the determine section: its description, the right and error
    // buttons, its container rows and its cancel and ok views.
    target.mTvDetermineTopDesc = Utils.findRequiredViewAsType(source, R.id.tv_determine_top_desc, "field 'mTvDetermineTopDesc'", TextView.class);
    // The right and error buttons send their clicks to onClick, the same as the lettered choices.
    view = Utils.findRequiredView(source, R.id.btn_result_right, "field 'mBtnResultRight' and method 'onClick'");
    target.mBtnResultRight = Utils.castView(view, R.id.btn_result_right, "field 'mBtnResultRight'", Button.class);
    view2131755650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_error, "field 'mBtnResultError' and method 'onClick'");
    target.mBtnResultError = Utils.castView(view, R.id.btn_result_error, "field 'mBtnResultError'", Button.class);
    view2131755651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLlDetermineFirstLine = Utils.findRequiredViewAsType(source, R.id.ll_determine_first_line, "field 'mLlDetermineFirstLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_determine_bottom_cancle, "field 'mBtnDetermineBottomCancle' and method 'onClick'");
    target.mBtnDetermineBottomCancle = Utils.castView(view, R.id.btn_determine_bottom_cancle, "field 'mBtnDetermineBottomCancle'", TextView.class);
    view2131755653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_determine_bottom_ok, "field 'mBtnDetermineBottomOk' and method 'onClick'");
    target.mBtnDetermineBottomOk = Utils.castView(view, R.id.btn_determine_bottom_ok, "field 'mBtnDetermineBottomOk'", TextView.class);
    view2131755654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLlDetermineBottomBtnContent = Utils.findRequiredViewAsType(source, R.id.ll_determine_bottom_btn_content, "field 'mLlDetermineBottomBtnContent'", LinearLayout.class);
    target.mTvDetermineBottomDesc = Utils.findRequiredViewAsType(source, R.id.tv_determine_bottom_desc, "field 'mTvDetermineBottomDesc'", TextView.class);
    // The root layout and the two pop layouts are only referenced, with no listener. The activity
    // can use them to switch between the choice section and the determine section.
    target.mActivityObjectiveConfirm = Utils.findRequiredViewAsType(source, R.id.activity_objective_confirm, "field 'mActivityObjectiveConfirm'", LinearLayout.class);
    target.mLayoutObjectiveChoice = Utils.findRequiredViewAsType(source, R.id.layout_objective_choice_pop, "field 'mLayoutObjectiveChoice'", LinearLayout.class);
    target.mLayoutObjectiveDetermine = Utils.findRequiredViewAsType(source, R.id.layout_objective_determine_pop, "field 'mLayoutObjectiveDetermine'", LinearLayout.class);
  }

  /**
   * Must be called at most once. A subclass that overrides it has to call this version, as
   * CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails here before it touches
    // any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's view fields releases its references to the layout. Any later use of
    // these fields in the activity will meet null.
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mTvChoiceTopDesc = null;
    target.mBtnResultA = null;
    target.mBtnResultB = null;
    target.mBtnResultC = null;
    target.mBtnResultD = null;
    target.mBtnResultE = null;
    target.mLlChoiceCheckFirstLine = null;
    target.mBtnResultF = null;
    target.mBtnResultG = null;
    target.mBtnResultH = null;
    target.mBtnResultI = null;
    target.mBtnResultJ = null;
    target.mLlChoiceCheckSecondLine = null;
    target.mBtnChoiceBottomCancle = null;
    target.mBtnChoiceBottomOk = null;
    target.mLlChoiceBottomBtnContent = null;
    target.mTvChoiceBottomDesc = null;
    target.mTvDetermineTopDesc = null;
    target.mBtnResultRight = null;
    target.mBtnResultError = null;
    target.mLlDetermineFirstLine = null;
    target.mBtnDetermineBottomCancle = null;
    target.mBtnDetermineBottomOk = null;
    target.mLlDetermineBottomBtnContent = null;
    target.mTvDetermineBottomDesc = null;
    target.mActivityObjectiveConfirm = null;
    target.mLayoutObjectiveChoice = null;
    target.mLayoutObjectiveDetermine = null;

    // Listeners are removed through the private copies, because the matching fields on target were
    // set to null above. If this step were skipped, the views would keep their listener objects,
    // and each of those still holds the activity.
    view2131755243.setOnClickListener(null);
    view2131755243 = null;
    view2131755573.setOnClickListener(null);
    view2131755573 = null;
    view2131755574.setOnClickListener(null);
    view2131755574 = null;
    view2131755575.setOnClickListener(null);
    view2131755575 = null;
    view2131755576.setOnClickListener(null);
    view2131755576 = null;
    view2131755577.setOnClickListener(null);
    view2131755577 = null;
    view2131755579.setOnClickListener(null);
    view2131755579 = null;
    view2131755580.setOnClickListener(null);
    view2131755580 = null;
    view2131755581.setOnClickListener(null);
    view2131755581 = null;
    view2131755582.setOnClickListener(null);
    view2131755582 = null;
    view2131755583.setOnClickListener(null);
    view2131755583 = null;
    view2131755585.setOnClickListener(null);
    view2131755585 = null;
    view2131755586.setOnClickListener(null);
    view2131755586 = null;
    view2131755650.setOnClickListener(null);
    view2131755650 = null;
    view2131755651.setOnClickListener(null);
    view2131755651 = null;
    view2131755653.setOnClickListener(null);
    view2131755653 = null;
    view2131755654.setOnClickListener(null);
    view2131755654 = null;

    // Clearing target last leaves this object in the released state that the check at the top of
    // unbind detects.
    this.target = null;
  }
}
