/*
 * Data binding for the child rows of ScoreListAdapter: the constructor looks up each view in an
 * inflated child row by its resource id and stores it in the matching field of a
 * ScoreItemChildViewHolder. unbind() later sets those same fields back to null. The adapter's
 * ScoreItemChildViewHolder constructor reaches this class through ButterKnife.bind(this, view), so
 * the constructor runs once for each inflated child row.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.component.StudentScoreComponent;

public class ScoreListAdapter$ScoreItemChildViewHolder_ViewBinding<T extends ScoreListAdapter.ScoreItemChildViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled in; it is set once in the constructor and cleared to null by
   * unbind(), and unbind() uses that null to detect a second call.
   */
  protected T target;

  /**
   * Runs on the UI thread, where view lookups belong. Each findRequiredView* call throws
   * IllegalStateException naming the field when the id is absent from source, so a layout missing
   * any of these ids fails here, not later with a null field.
   */
  @UiThread
  public ScoreListAdapter$ScoreItemChildViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIdDotImg = Utils.findRequiredViewAsType(source, R.id.id_dot_img, "field 'mIdDotImg'", ImageView.class);
    // findRequiredView without a type returns a plain View, matching fields declared as View in
    // the holder; the *AsType calls cast to the declared widget class instead.
    target.mIdDotLine = Utils.findRequiredView(source, R.id.id_dot_line, "field 'mIdDotLine'");
    target.mIdTimeTxt = Utils.findRequiredViewAsType(source, R.id.id_time_txt, "field 'mIdTimeTxt'", TextView.class);
    target.mIdTimeDescTxt = Utils.findRequiredViewAsType(source, R.id.id_time_desc_txt, "field 'mIdTimeDescTxt'", TextView.class);
    target.mIdTitleLayout = Utils.findRequiredViewAsType(source, R.id.id_title_layout, "field 'mIdTitleLayout'", RelativeLayout.class);
    target.mTvScoreChildItemHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_score_child_item_homework_name, "field 'mTvScoreChildItemHomeworkName'", TextView.class);
    target.mTvScoreChildItemTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_score_child_item_total_score, "field 'mTvScoreChildItemTotalScore'", TextView.class);
    target.mTvScoreChildItemScoreType = Utils.findRequiredViewAsType(source, R.id.tv_score_child_item_score_type, "field 'mTvScoreChildItemScoreType'", TextView.class);
    target.mTvScoreChildItemSubmitDesc = Utils.findRequiredViewAsType(source, R.id.tv_score_child_item_submit_desc, "field 'mTvScoreChildItemSubmitDesc'", TextView.class);
    target.mTvScoreChildItemSubmitRatio = Utils.findRequiredViewAsType(source, R.id.tv_score_child_item_submit_ratio, "field 'mTvScoreChildItemSubmitRatio'", TextView.class);
    target.mTvScoreChildItemCorrectDesc = Utils.findRequiredViewAsType(source, R.id.tv_score_child_item_correct_desc, "field 'mTvScoreChildItemCorrectDesc'", TextView.class);
    target.mTvScoreChildItemCorrectRatio = Utils.findRequiredViewAsType(source, R.id.tv_score_child_item_correct_ratio, "field 'mTvScoreChildItemCorrectRatio'", TextView.class);
    target.mLlScoreDetailMessage = Utils.findRequiredViewAsType(source, R.id.ll_score_detail_message, "field 'mLlScoreDetailMessage'", LinearLayout.class);
    // The custom StudentScoreComponent is cast like the framework widgets, so the layout must use
    // that class for this id.
    target.mSscStudentScoreLevel = Utils.findRequiredViewAsType(source, R.id.ssc_student_score_level, "field 'mSscStudentScoreLevel'", StudentScoreComponent.class);
    target.mDashedDivider = Utils.findRequiredView(source, R.id.dashed_divider, "field 'mDashedDivider'");
    target.mIdHorizontalLine = Utils.findRequiredView(source, R.id.id_horizontal_line, "field 'mIdHorizontalLine'");
    target.mIdHorizontalWidthLine = Utils.findRequiredView(source, R.id.id_horizontal_width_line, "field 'mIdHorizontalWidthLine'");
    target.mIdHorizontalBottomLine = Utils.findRequiredView(source, R.id.id_horizontal_bottom_line, "field 'mIdHorizontalBottomLine'");
    target.mIdBottomWidthLine = Utils.findRequiredViewAsType(source, R.id.id_bottom_width_line, "field 'mIdBottomWidthLine'", LinearLayout.class);
    target.mIdDetailLayout = Utils.findRequiredViewAsType(source, R.id.id_detail_layout, "field 'mIdDetailLayout'", LinearLayout.class);
    target.mIdLine = Utils.findRequiredView(source, R.id.id_line, "field 'mIdLine'");
    target.mRlAllContent = Utils.findRequiredViewAsType(source, R.id.rl_all_content, "field 'mRlAllContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdDotImg = null;
    target.mIdDotLine = null;
    target.mIdTimeTxt = null;
    target.mIdTimeDescTxt = null;
    target.mIdTitleLayout = null;
    target.mTvScoreChildItemHomeworkName = null;
    target.mTvScoreChildItemTotalScore = null;
    target.mTvScoreChildItemScoreType = null;
    target.mTvScoreChildItemSubmitDesc = null;
    target.mTvScoreChildItemSubmitRatio = null;
    target.mTvScoreChildItemCorrectDesc = null;
    target.mTvScoreChildItemCorrectRatio = null;
    target.mLlScoreDetailMessage = null;
    target.mSscStudentScoreLevel = null;
    target.mDashedDivider = null;
    target.mIdHorizontalLine = null;
    target.mIdHorizontalWidthLine = null;
    target.mIdHorizontalBottomLine = null;
    target.mIdBottomWidthLine = null;
    target.mIdDetailLayout = null;
    target.mIdLine = null;
    target.mRlAllContent = null;

    // Clearing target last is what makes any later unbind call fail at the null check above.
    this.target = null;
  }
}
