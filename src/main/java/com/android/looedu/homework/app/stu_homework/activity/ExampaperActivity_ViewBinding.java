/*
 * Connects ExampaperActivity's annotated fields to the views in its layout. It sends taps on both
 * the back image and the title button to the activity's onClick, which tells them apart by view
 * id. The constructor fills all the fields and sets two click listeners. unbind clears the fields
 * and both listeners, and it can run only once.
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

public class ExampaperActivity_ViewBinding<T extends ExampaperActivity> implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which makes a repeated unbind throw.
   */
  protected T target;

  /**
   * Both click views are kept so unbind can detach their listeners; the fields alone would be
   * nulled first.
   */
  private View backImgView;

  private View titleRightBtnView;

  @UiThread
  public ExampaperActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and the method, if the layout lacks this id, instead of leaving the
    // field null.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    backImgView = view;
    // Debounced so quick repeated taps count once; the same onClick receives both the back and
    // submit taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    // The title button is looked up with the same required-view check, because a click method is
    // attached to it as well.
    view = Utils.findRequiredView(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn' and method 'onClick'");
    target.mIdTitleRightBtn = Utils.castView(view, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    titleRightBtnView = view;
    // One debounced tap means one submit call through the activity's onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Found only to fill fields; no listener is attached to these views.
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mTvExampaperQuestionDesc = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_question_desc, "field 'mTvExampaperQuestionDesc'", TextView.class);
    target.mLvExampaperList = Utils.findRequiredViewAsType(source, R.id.lv_exampaper_list, "field 'mLvExampaperList'", ListView.class);
    target.mTvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_question_title, "field 'mTvHomeworkName'", TextView.class);
    target.mActivityExampaper = Utils.findRequiredViewAsType(source, R.id.activity_exampaper, "field 'mActivityExampaper'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Refuses a second unbind rather than dereferencing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLlTitleBarContent = null;
    target.mTvExampaperQuestionDesc = null;
    target.mLvExampaperList = null;
    target.mTvHomeworkName = null;
    target.mActivityExampaper = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    titleRightBtnView.setOnClickListener(null);
    titleRightBtnView = null;

    this.target = null;
  }
}
