/*
 * Connects ExamScoreActivity's annotated fields to the views in its layout and routes the back
 * image's clicks to onViewClick. The constructor fills every field from the source view, and
 * unbind reverses this. It clears the fields and the click listener so the activity's views are no
 * longer referenced. unbind may run only once per binding.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class ExamScoreActivity_ViewBinding<T extends ExamScoreActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are filled; null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it set on the back image.
   */
  private View backImgView;

  @UiThread
  public ExamScoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method when the layout has no
    // view with this id, so a missing view shows up when the screen opens.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClick'");
    // castView checks that the found view really is an ImageView before it is stored in the field.
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    backImgView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not trigger back
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // Each of these looks up a view that must exist and checks its type in one call.
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mTvSubjectDesc = Utils.findRequiredViewAsType(source, R.id.tv_subject_desc, "field 'mTvSubjectDesc'", TextView.class);
    target.mSpSelectSubject = Utils.findRequiredViewAsType(source, R.id.sp_select_subject, "field 'mSpSelectSubject'", AppCompatSpinner.class);
    target.mRcvExamScoreList = Utils.findRequiredViewAsType(source, R.id.rcv_exam_score_list, "field 'mRcvExamScoreList'", RecyclerView.class);
    target.mTvEmptyMsg = Utils.findRequiredViewAsType(source, R.id.tv_empty_msg, "field 'mTvEmptyMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of failing silently on the already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mTvSubjectDesc = null;
    target.mSpSelectSubject = null;
    target.mRcvExamScoreList = null;
    target.mTvEmptyMsg = null;

    // Removing the listener breaks the link from the view back to the activity, which the
    // anonymous listener holds through target.
    backImgView.setOnClickListener(null);
    backImgView = null;

    this.target = null;
  }
}
