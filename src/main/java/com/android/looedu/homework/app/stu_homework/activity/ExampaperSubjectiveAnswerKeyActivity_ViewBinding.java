/*
 * Binds the subjective answer key activity's views with ButterKnife. Each field's view is looked
 * up by id in the source view and cast to the field's type, and only the back image gets a click
 * listener. unbind nulls every field, detaches that one listener and then refuses any second call.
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
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;

public class ExampaperSubjectiveAnswerKeyActivity_ViewBinding<T extends ExampaperSubjectiveAnswerKeyActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the back image's listener after the target's fields are cleared.
   */
  private View idBackImgView;

  @UiThread
  public ExampaperSubjectiveAnswerKeyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id. The description string names the field and
    // method in the error.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    idBackImgView = view;
    // Debounced, so a fast double tap on back reaches finish only once per handled click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onClick, because the target's handler has no view parameter.
        target.onClick();
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    // The right button is bound as a field only and gets no click listener.
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mRtvExampaperSubjectiveAnswerKeyContent = Utils.findRequiredViewAsType(source, R.id.rtv_exampaper_subjective_answer_key_content, "field 'mRtvExampaperSubjectiveAnswerKeyContent'", RichTextView.class);
    target.mActivityExampaperSubjectiveAnswerKey = Utils.findRequiredViewAsType(source, R.id.activity_exampaper_subjective_answer_key, "field 'mActivityExampaperSubjectiveAnswerKey'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeat call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLlTitleBarContent = null;
    target.mRtvExampaperSubjectiveAnswerKeyContent = null;
    target.mActivityExampaperSubjectiveAnswerKey = null;

    // Detached so the view no longer holds the listener, and through it the activity.
    idBackImgView.setOnClickListener(null);
    idBackImgView = null;

    this.target = null;
  }
}
