/*
 * Fills and clears the view fields of a HomeworkListAdapter.HomeworkHolder for ButterKnife. The
 * constructor looks up each field's view by id inside the row's source view and assigns it to the
 * target, and unbind later nulls the same fields. The target is kept between those two calls, so
 * unbind works once, and only after construction. HomeworkHolder's constructor reaches this class
 * through ButterKnife.bind, so the row layout must contain every id used here.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class HomeworkListAdapter$HomeworkHolder_ViewBinding<T extends HomeworkListAdapter.HomeworkHolder> implements Unbinder {
  /**
   * Holds the holder between construction and unbind; null afterwards marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Every lookup is required: a missing id fails with a message built from the quoted field
   * description. The AsType calls also cast the view to the field's widget class, so a layout
   * whose view has another type fails here rather than at first use. Lookups with no class keep
   * the view as a plain View.
   */
  @UiThread
  public HomeworkListAdapter$HomeworkHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIdDotImg = Utils.findRequiredViewAsType(source, R.id.id_dot_img, "field 'mIdDotImg'", ImageView.class);
    target.mIdDotLine = Utils.findRequiredView(source, R.id.id_dot_line, "field 'mIdDotLine'");
    target.mIdTimeTxt = Utils.findRequiredViewAsType(source, R.id.id_time_txt, "field 'mIdTimeTxt'", TextView.class);
    target.mIdTimeDescTxt = Utils.findRequiredViewAsType(source, R.id.id_time_desc_txt, "field 'mIdTimeDescTxt'", TextView.class);
    target.mIdTitleLayout = Utils.findRequiredViewAsType(source, R.id.id_title_layout, "field 'mIdTitleLayout'", RelativeLayout.class);
    target.mIdNameTxt = Utils.findRequiredViewAsType(source, R.id.id_name_txt, "field 'mIdNameTxt'", TextView.class);
    target.mIdSubjectName = Utils.findRequiredViewAsType(source, R.id.id_subject_name, "field 'mIdSubjectName'", TextView.class);
    target.mIdStatusTxtDesc = Utils.findRequiredViewAsType(source, R.id.id_status_txt_desc, "field 'mIdStatusTxtDesc'", TextView.class);
    target.mIdStatusTxtValue = Utils.findRequiredViewAsType(source, R.id.id_status_txt_value, "field 'mIdStatusTxtValue'", TextView.class);
    target.mIdFinishTimeDesc = Utils.findRequiredViewAsType(source, R.id.id_finish_time_desc, "field 'mIdFinishTimeDesc'", TextView.class);
    target.mIdFinishTimeValue = Utils.findRequiredViewAsType(source, R.id.id_finish_time_value, "field 'mIdFinishTimeValue'", TextView.class);
    target.mIdBtnAnswer = Utils.findRequiredViewAsType(source, R.id.id_btn_answer, "field 'mIdBtnAnswer'", Button.class);
    target.mIdBtnResult = Utils.findRequiredViewAsType(source, R.id.id_btn_result, "field 'mIdBtnResult'", Button.class);
    target.mIdBtnContent = Utils.findRequiredViewAsType(source, R.id.id_btn_content, "field 'mIdBtnContent'", Button.class);
    target.mIdHorizontalLine = Utils.findRequiredView(source, R.id.id_horizontal_line, "field 'mIdHorizontalLine'");
    target.mIdHorizontalWidthLine = Utils.findRequiredView(source, R.id.id_horizontal_width_line, "field 'mIdHorizontalWidthLine'");
    target.mIdHorizontalBottomLine = Utils.findRequiredView(source, R.id.id_horizontal_bottom_line, "field 'mIdHorizontalBottomLine'");
    target.mIdBottomWidthLine = Utils.findRequiredViewAsType(source, R.id.id_bottom_width_line, "field 'mIdBottomWidthLine'", LinearLayout.class);
    target.mIdDetailLayout = Utils.findRequiredViewAsType(source, R.id.id_detail_layout, "field 'mIdDetailLayout'", LinearLayout.class);
    target.mIdLine = Utils.findRequiredView(source, R.id.id_line, "field 'mIdLine'");
    target.mLlHomeworkTitleContiner = Utils.findRequiredViewAsType(source, R.id.ll_homework_title_continer, "field 'mLlHomeworkTitleContiner'", LinearLayout.class);
    target.mIvHomeworkIcon = Utils.findRequiredViewAsType(source, R.id.iv_homework_icon, "field 'mIvHomeworkIcon'", ImageView.class);
  }

  /**
   * Marked CallSuper, so an extending binding must call this. A second call finds target null and
   * throws instead of clearing twice. Otherwise every field set in the constructor is nulled, so
   * the holder stops referencing the row's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdDotImg = null;
    target.mIdDotLine = null;
    target.mIdTimeTxt = null;
    target.mIdTimeDescTxt = null;
    target.mIdTitleLayout = null;
    target.mIdNameTxt = null;
    target.mIdSubjectName = null;
    target.mIdStatusTxtDesc = null;
    target.mIdStatusTxtValue = null;
    target.mIdFinishTimeDesc = null;
    target.mIdFinishTimeValue = null;
    target.mIdBtnAnswer = null;
    target.mIdBtnResult = null;
    target.mIdBtnContent = null;
    target.mIdHorizontalLine = null;
    target.mIdHorizontalWidthLine = null;
    target.mIdHorizontalBottomLine = null;
    target.mIdBottomWidthLine = null;
    target.mIdDetailLayout = null;
    target.mIdLine = null;
    target.mLlHomeworkTitleContiner = null;
    target.mIvHomeworkIcon = null;

    this.target = null;
  }
}
