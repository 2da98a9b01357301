/*
 * Wires a ScoreListActivity to its inflated layout. The constructor looks up twelve views under
 * the given root and stores each in the activity's field. It also hooks the back image and the
 * show-detail layout so their clicks reach the activity's onClick. unbind reverses all of this,
 * clearing every field and both listeners. It can run only once per binding, because it nulls
 * target and a second call throws IllegalStateException.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public class ScoreListActivity_ViewBinding<T extends ScoreListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the back image's click listener after the activity's own
   * mIdBackImg field has been cleared.
   */
  private View view2131755243;

  /**
   * Same role for the show-detail layout, whose listener is detached in unbind after
   * mLlShowDetailContent is nulled.
   */
  private View view2131755408;

  @UiThread
  public ScoreListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131755243 = view;
    // The debouncing listener drops rapid repeat clicks and then passes the clicked view to the
    // activity's single onClick, which has to tell the two clickable views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mExplvScoreContent = Utils.findRequiredViewAsType(source, R.id.explv_score_content, "field 'mExplvScoreContent'", ExpandableListView.class);
    target.mActivityScoreList = Utils.findRequiredViewAsType(source, R.id.activity_score_list, "field 'mActivityScoreList'", LinearLayout.class);
    target.mIvShowDetailImg = Utils.findRequiredViewAsType(source, R.id.iv_show_detail_img, "field 'mIvShowDetailImg'", ImageView.class);
    target.mTvShowDetailDesc = Utils.findRequiredViewAsType(source, R.id.tv_show_detail_desc, "field 'mTvShowDetailDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_show_detail_content, "field 'mLlShowDetailContent' and method 'onClick'");
    target.mLlShowDetailContent = Utils.castView(view, R.id.ll_show_detail_content, "field 'mLlShowDetailContent'", LinearLayout.class);
    view2131755408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSpSelectSubject = Utils.findRequiredViewAsType(source, R.id.sp_score_select_subject, "field 'mSpSelectSubject'", AppCompatSpinner.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.headerExpandableListView = Utils.findRequiredViewAsType(source, R.id.header_exlv_score_content, "field 'headerExpandableListView'", ExpandableStickyListHeadersListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local first lets the null check reject a second unbind with a clear
    // IllegalStateException instead of a NullPointerException further down.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mExplvScoreContent = null;
    target.mActivityScoreList = null;
    target.mIvShowDetailImg = null;
    target.mTvShowDetailDesc = null;
    target.mLlShowDetailContent = null;
    target.mSpSelectSubject = null;
    target.mTvEmpty = null;
    target.headerExpandableListView = null;

    // Detaching the listeners drops their captured reference to the activity, so these views no
    // longer keep it reachable.
    view2131755243.setOnClickListener(null);
    view2131755243 = null;
    view2131755408.setOnClickListener(null);
    view2131755408 = null;

    // Nulled last, which marks this binding as spent for the check at the top.
    this.target = null;
  }
}
