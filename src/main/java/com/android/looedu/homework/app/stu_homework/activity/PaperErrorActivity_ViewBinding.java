/*
 * Connects a PaperErrorActivity to the views of its layout and undoes that link later. The
 * constructor looks up each id under the given source view and stores it in the matching activity
 * field; a missing id or a wrong view type fails there, naming the field. It also sends clicks on
 * the back image and on the title-bar right button to the activity's onClick. unbind clears those
 * fields, removes both listeners and drops the activity, so it works only once per binding.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.component.ErrorPaperImageView;

/**
 * The activity being filled in; unbind sets it to null and checks for that, so a second unbind is
 * caught.
 */
public class PaperErrorActivity_ViewBinding<T extends PaperErrorActivity> implements Unbinder {
  protected T target;

  /**
   * Kept as a plain View so unbind can still remove the listener after the activity's typed field
   * has been set to null.
   */
  private View mIdBackImgView;

  private View mIdTitleRightBtnView;

  @UiThread
  public PaperErrorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.errorImg = Utils.findRequiredViewAsType(source, R.id.id_error_img, "field 'errorImg'",
        ErrorPaperImageView.class);
    // The description names both the field and the click method, so a lookup failure points at
    // both uses of this id.
    View view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    mIdBackImgView = view;
    // Both clickable views call the same onClick, so the activity has to tell them apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn' and method 'onClick'");
    target.mIdTitleRightBtn = Utils.castView(view, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    mIdTitleRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    target.mTvPaperErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_paper_error_msg, "field 'mTvPaperErrorMsg'", TextView.class);
    target.ltTxt = Utils.findRequiredViewAsType(source, R.id.id_lt_txt, "field 'ltTxt'", TextView.class);
    target.rtTxt = Utils.findRequiredViewAsType(source, R.id.id_rt_txt, "field 'rtTxt'", TextView.class);
    target.lbTxt = Utils.findRequiredViewAsType(source, R.id.id_lb_txt, "field 'lbTxt'", TextView.class);
    target.rbTxt = Utils.findRequiredViewAsType(source, R.id.id_rb_txt, "field 'rbTxt'", TextView.class);
    target.blankTxt = Utils.findRequiredViewAsType(source, R.id.id_blank_txt, "field 'blankTxt'", TextView.class);
    target.internalTxt = Utils.findRequiredViewAsType(source, R.id.id_internal_txt, "field 'internalTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind ends up here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.errorImg = null;
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;

    target.mTvPaperErrorMsg = null;
    target.ltTxt = null;
    target.rtTxt = null;
    target.lbTxt = null;
    target.rbTxt = null;
    target.blankTxt = null;
    target.internalTxt = null;

    // Listeners are removed through the saved views, because the activity fields pointing at them
    // were cleared just above.
    mIdBackImgView.setOnClickListener(null);
    mIdBackImgView = null;
    mIdTitleRightBtnView.setOnClickListener(null);
    mIdTitleRightBtnView = null;

    this.target = null;
  }
}
