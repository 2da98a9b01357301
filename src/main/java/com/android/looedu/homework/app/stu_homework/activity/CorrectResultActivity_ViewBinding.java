/*
 * Connects a CorrectResultActivity to the views under a root view by looking up each one by id and
 * storing it in the activity's fields. Two views, the back image and the right title button, get
 * debounced click listeners that both call onClick, which switches on the view id. unbind clears
 * every field set here, removes those two listeners and releases the activity. It may run only
 * once.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class CorrectResultActivity_ViewBinding<T extends CorrectResultActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  protected T target;

  /**
   * Kept so unbind can detach the back image's listener.
   */
  private View view2131755243;

  /**
   * Kept so unbind can detach the right title button's listener.
   */
  private View view2131755395;

  @UiThread
  public CorrectResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView fail, and its message uses this description string.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131755243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    // The button goes through findRequiredView and castView rather than findRequiredViewAsType,
    // because the raw view is also needed for the listener and the field above.
    view = Utils.findRequiredView(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn' and method 'onClick'");
    target.mIdTitleRightBtn = Utils.castView(view, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    view2131755395 = view;
    // Rapid repeat taps are filtered, so one tap cannot start QuestionKeyActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLvCorrectResultContent = Utils.findRequiredViewAsType(source, R.id.lv_correct_result_content, "field 'mLvCorrectResultContent'", ListView.class);
    target.mActivityCorrectResult = Utils.findRequiredViewAsType(source, R.id.activity_correct_result, "field 'mActivityCorrectResult'", LinearLayout.class);
    target.mTvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_correct_result_homework_title, "field 'mTvHomeworkName'", TextView.class);
    target.mTvQuestionDesc = Utils.findRequiredViewAsType(source, R.id.tv_correct_result_question_desc, "field 'mTvQuestionDesc'", TextView.class);
    target.mTvMyScore = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'mTvMyScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind after the first time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLvCorrectResultContent = null;
    target.mActivityCorrectResult = null;
    target.mTvHomeworkName = null;
    target.mTvQuestionDesc = null;
    target.mTvMyScore = null;

    // The listeners are removed after the fields are nulled. These views keep no link back to the
    // activity.
    view2131755243.setOnClickListener(null);
    view2131755243 = null;
    view2131755395.setOnClickListener(null);
    view2131755395 = null;

    this.target = null;
  }
}
