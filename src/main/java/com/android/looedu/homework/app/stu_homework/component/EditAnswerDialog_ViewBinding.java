/*
 * Binds the views of an answer-entry dialog into the fields of an EditAnswerDialog instance and
 * sends clicks on its buttons back to that dialog. The constructor looks up each required view
 * under the given root and stores it in the matching target field. For every clickable view it
 * also installs a debouncing listener that forwards to target.onClick, so one handler must tell
 * the buttons apart by the view it receives. The sixteen clickable views are also kept in private
 * fields so unbind can later detach their listeners. unbind may run only once after construction:
 * it nulls the target's view fields, clears the listeners and then drops the target.
 */
package com.android.looedu.homework.app.stu_homework.component;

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
 * Generic over T so the same binding serves subclasses of EditAnswerDialog; the constructor writes
 * straight into T's fields, so those fields cannot be private.
 */
public class EditAnswerDialog_ViewBinding<T extends EditAnswerDialog> implements Unbinder {
  /**
   * Holds the bound dialog until unbind sets it to null, and that null is how a second unbind call
   * is detected.
   */
  protected T target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its click listener; they
   * are filled in the constructor and cleared in unbind in the same order.
   */
  private View view2131755573;

  private View view2131755574;

  private View view2131755575;

  private View view2131755576;

  private View view2131755577;

  private View view2131755579;

  private View view2131755580;

  private View view2131755581;

  private View view2131755582;

  private View view2131755583;

  private View view2131755585;

  private View view2131755586;

  private View view2131755650;

  private View view2131755651;

  private View view2131755653;

  private View view2131755654;

  /**
   * The source root must contain every looked-up id. A missing view makes the lookup throw, with
   * the quoted field description in its message, so the dialog fails at binding time instead of
   * later with a null field.
   */
  @UiThread
  public EditAnswerDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is found, cast into its field,
    // stored for unbind and then given its listener.
    View view;
    // Views that take no clicks are fetched and type-checked in one call; a view whose class does
    // not match the requested type makes the lookup throw.
    target.mIdBackImg = Utils.findRequiredViewAsType(source, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mTvChoiceTopDesc = Utils.findRequiredViewAsType(source, R.id.tv_choice_top_desc, "field 'mTvChoiceTopDesc'", TextView.class);
    // Clickable views take two steps, a plain required lookup and then castView to the field type,
    // so the same View object both fills the field and carries the listener.
    view = Utils.findRequiredView(source, R.id.btn_result_a, "field 'mBtnResultA' and method 'onClick'");
    target.mBtnResultA = Utils.castView(view, R.id.btn_result_a, "field 'mBtnResultA'", Button.class);
    // Kept so unbind can still reach this exact view after mBtnResultA has been nulled on the
    // target.
    view2131755573 = view;
    // The debouncing listener ignores rapid repeated clicks. Each clickable view gets its own
    // listener instance, but every one forwards to the same target.onClick, which must switch on
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the captured constructor parameter rather than the binding's target field, so no
        // field lookup happens at click time.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_b, "field 'mBtnResultB' and method 'onClick'");
    target.mBtnResultB = Utils.castView(view, R.id.btn_result_b, "field 'mBtnResultB'", Button.class);
    view2131755574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_c, "field 'mBtnResultC' and method 'onClick'");
    target.mBtnResultC = Utils.castView(view, R.id.btn_result_c, "field 'mBtnResultC'", Button.class);
    view2131755575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_d, "field 'mBtnResultD' and method 'onClick'");
    target.mBtnResultD = Utils.castView(view, R.id.btn_result_d, "field 'mBtnResultD'", Button.class);
    view2131755576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_e, "field 'mBtnResultE' and method 'onClick'");
    target.mBtnResultE = Utils.castView(view, R.id.btn_result_e, "field 'mBtnResultE'", Button.class);
    view2131755577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Row containers are bound as plain LinearLayouts with no listener, so they need no slot in
    // unbind's listener cleanup.
    target.mLlChoiceCheckFirstLine = Utils.findRequiredViewAsType(source, R.id.ll_choice_check_first_line, "field 'mLlChoiceCheckFirstLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_result_f, "field 'mBtnResultF' and method 'onClick'");
    target.mBtnResultF = Utils.castView(view, R.id.btn_result_f, "field 'mBtnResultF'", Button.class);
    view2131755579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_g, "field 'mBtnResultG' and method 'onClick'");
    target.mBtnResultG = Utils.castView(view, R.id.btn_result_g, "field 'mBtnResultG'", Button.class);
    view2131755580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_h, "field 'mBtnResultH' and method 'onClick'");
    target.mBtnResultH = Utils.castView(view, R.id.btn_result_h, "field 'mBtnResultH'", Button.class);
    view2131755581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_i, "field 'mBtnResultI' and method 'onClick'");
    target.mBtnResultI = Utils.castView(view, R.id.btn_result_i, "field 'mBtnResultI'", Button.class);
    view2131755582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_j, "field 'mBtnResultJ' and method 'onClick'");
    target.mBtnResultJ = Utils.castView(view, R.id.btn_result_j, "field 'mBtnResultJ'", Button.class);
    view2131755583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlChoiceCheckSecondLine = Utils.findRequiredViewAsType(source, R.id.ll_choice_check_second_line, "field 'mLlChoiceCheckSecondLine'", LinearLayout.class);
    // The cancel and confirm controls are cast to TextView rather than Button; a Button in the
    // layout would also pass because Button extends TextView.
    view = Utils.findRequiredView(source, R.id.btn_choice_bottom_cancle, "field 'mBtnChoiceBottomCancle' and method 'onClick'");
    target.mBtnChoiceBottomCancle = Utils.castView(view, R.id.btn_choice_bottom_cancle, "field 'mBtnChoiceBottomCancle'", TextView.class);
    view2131755585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choice_bottom_ok, "field 'mBtnChoiceBottomOk' and method 'onClick'");
    target.mBtnChoiceBottomOk = Utils.castView(view, R.id.btn_choice_bottom_ok, "field 'mBtnChoiceBottomOk'", TextView.class);
    view2131755586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlChoiceBottomBtnContent = Utils.findRequiredViewAsType(source, R.id.ll_choice_bottom_btn_content, "field 'mLlChoiceBottomBtnContent'", LinearLayout.class);
    target.mTvChoiceBottomDesc = Utils.findRequiredViewAsType(source, R.id.tv_choice_bottom_desc, "field 'mTvChoiceBottomDesc'", TextView.class);
    target.mTvDetermineTopDesc = Utils.findRequiredViewAsType(source, R.id.tv_determine_top_desc, "field 'mTvDetermineTopDesc'", TextView.class);
    // mBtnResultRight and mBtnResultError follow the same find, cast, store and listen pattern as
    // the lettered buttons.
    view = Utils.findRequiredView(source, R.id.btn_result_right, "field 'mBtnResultRight' and method 'onClick'");
    target.mBtnResultRight = Utils.castView(view, R.id.btn_result_right, "field 'mBtnResultRight'", Button.class);
    view2131755650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_error, "field 'mBtnResultError' and method 'onClick'");
    target.mBtnResultError = Utils.castView(view, R.id.btn_result_error, "field 'mBtnResultError'", Button.class);
    view2131755651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlDetermineFirstLine = Utils.findRequiredViewAsType(source, R.id.ll_determine_first_line, "field 'mLlDetermineFirstLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_determine_bottom_cancle, "field 'mBtnDetermineBottomCancle' and method 'onClick'");
    target.mBtnDetermineBottomCancle = Utils.castView(view, R.id.btn_determine_bottom_cancle, "field 'mBtnDetermineBottomCancle'", TextView.class);
    view2131755653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_determine_bottom_ok, "field 'mBtnDetermineBottomOk' and method 'onClick'");
    target.mBtnDetermineBottomOk = Utils.castView(view, R.id.btn_determine_bottom_ok, "field 'mBtnDetermineBottomOk'", TextView.class);
    view2131755654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlDetermineBottomBtnContent = Utils.findRequiredViewAsType(source, R.id.ll_determine_bottom_btn_content, "field 'mLlDetermineBottomBtnContent'", LinearLayout.class);
    target.mTvDetermineBottomDesc = Utils.findRequiredViewAsType(source, R.id.tv_determine_bottom_desc, "field 'mTvDetermineBottomDesc'", TextView.class);
    // The three outer containers are bound last and only as fields; nothing here shows or hides
    // them.
    target.mActivityObjectiveConfirm = Utils.findRequiredViewAsType(source, R.id.activity_objective_confirm, "field 'mActivityObjectiveConfirm'", LinearLayout.class);
    target.mLayoutObjectiveChoice = Utils.findRequiredViewAsType(source, R.id.layout_objective_choice_pop, "field 'mLayoutObjectiveChoice'", LinearLayout.class);
    target.mLayoutObjectiveDetermine = Utils.findRequiredViewAsType(source, R.id.layout_objective_determine_pop, "field 'mLayoutObjectiveDetermine'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call because the first call set this.target to null, so callers must
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any use of these fields inside the dialog sees null, so the dialog must not
    // touch its views once unbound.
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

    // Each listener is detached before its reference is dropped; otherwise the view would keep the
    // anonymous listener, which holds the dialog through the captured target.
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

    // Cleared last so the null check at the top rejects any further unbind.
    this.target = null;
  }
}
