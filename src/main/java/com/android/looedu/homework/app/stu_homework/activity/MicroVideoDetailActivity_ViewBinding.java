/*
 * Binds the views of a MicroVideoDetailActivity layout into that activity's fields and sends their
 * clicks to its single onClick method. The constructor looks up each view by id in the given
 * source view and casts it to the field's type. For the eight clickable views it also attaches a
 * DebouncingOnClickListener and keeps the view in a private field. unbind reverses this: it clears
 * the activity's fields, detaches those eight listeners and drops the target. Construct once with
 * the inflated source view, then call unbind at most once, since a second call throws.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.component.MyGridView;

public class MicroVideoDetailActivity_ViewBinding<T extends MicroVideoDetailActivity> implements Unbinder {
  /**
   * The activity being filled in; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Only the eight views that get a click listener are kept in fields like this one, so unbind can
   * detach their listeners; views bound only to activity fields are not kept here.
   */
  private View view2131755243;

  private View view2131756208;

  private View view2131755975;

  private View view2131755978;

  private View view2131755981;

  private View view2131755984;

  private View view2131755551;

  private View view2131755552;

  @UiThread
  public MicroVideoDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, holding it between lookup, cast, storing
    // and listener setup.
    View view;
    target.detaileRecyview = Utils.findRequiredViewAsType(source, R.id.detaile_recyview, "field 'detaileRecyview'", RecyclerView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mTextView'", TextView.class);
    // Clickable views are found first and cast second, so the very same View object fills the
    // activity field and receives the listener; the message names both the field and the method so
    // an error points to either binding.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131755243 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners forward to the same target.onClick with the clicked view, so the
        // activity must branch on the view's id.
        target.onClick(p0);
      }
    });
    target.mIdTitleRightFunctionImg = Utils.findRequiredViewAsType(source, R.id.id_title_right_function_img, "field 'mIdTitleRightFunctionImg'", ImageView.class);
    target.mIdTitleRightFunctionDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_function_desc, "field 'mIdTitleRightFunctionDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_right_function, "field 'mLlTitleRightFunction' and method 'onClick'");
    target.mLlTitleRightFunction = Utils.castView(view, R.id.ll_title_right_function, "field 'mLlTitleRightFunction'", LinearLayout.class);
    view2131756208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvGradeArrow = Utils.findRequiredViewAsType(source, R.id.iv_grade_arrow, "field 'mIvGradeArrow'", ImageView.class);
    // Grade, term, subject and version each follow one pattern: an arrow image, a clickable
    // container whose listener goes to onClick, and a MyGridView list bound right after it.
    view = Utils.findRequiredView(source, R.id.ll_grade_all_content, "field 'mLlGradeAllContent' and method 'onClick'");
    target.mLlGradeAllContent = Utils.castView(view, R.id.ll_grade_all_content, "field 'mLlGradeAllContent'", LinearLayout.class);
    view2131755975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMgvGradeList = Utils.findRequiredViewAsType(source, R.id.mgv_grade_list, "field 'mMgvGradeList'", MyGridView.class);
    target.mIvTermArrow = Utils.findRequiredViewAsType(source, R.id.iv_term_arrow, "field 'mIvTermArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_term_all_content, "field 'mLlTermAllContent' and method 'onClick'");
    target.mLlTermAllContent = Utils.castView(view, R.id.ll_term_all_content, "field 'mLlTermAllContent'", LinearLayout.class);
    view2131755978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMgvTermList = Utils.findRequiredViewAsType(source, R.id.mgv_term_list, "field 'mMgvTermList'", MyGridView.class);
    target.mIvSubjectArrow = Utils.findRequiredViewAsType(source, R.id.iv_subject_arrow, "field 'mIvSubjectArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_subject_all_content, "field 'mLlSubjectAllContent' and method 'onClick'");
    target.mLlSubjectAllContent = Utils.castView(view, R.id.ll_subject_all_content, "field 'mLlSubjectAllContent'", LinearLayout.class);
    view2131755981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMgvSubjectList = Utils.findRequiredViewAsType(source, R.id.mgv_subject_list, "field 'mMgvSubjectList'", MyGridView.class);
    target.mIvVersionArrow = Utils.findRequiredViewAsType(source, R.id.iv_version_arrow, "field 'mIvVersionArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_version_all_content, "field 'mLlVersionAllContent' and method 'onClick'");
    target.mLlVersionAllContent = Utils.castView(view, R.id.ll_version_all_content, "field 'mLlVersionAllContent'", LinearLayout.class);
    view2131755984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMgvVersionList = Utils.findRequiredViewAsType(source, R.id.mgv_version_list, "field 'mMgvVersionList'", MyGridView.class);
    // The drawer layout is bound as a plain field with no listener, so it is not kept for unbind.
    target.mDlMicroVideoContent = Utils.findRequiredViewAsType(source, R.id.dl_micro_video_content, "field 'mDlMicroVideoContent'", DrawerLayout.class);
    // Cancel and OK are the last two clickable views, wired exactly like the containers above.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'mTvCancle' and method 'onClick'");
    target.mTvCancle = Utils.castView(view, R.id.tv_cancle, "field 'mTvCancle'", TextView.class);
    view2131755551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onClick'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    view2131755552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound last as a plain field; unbind clears it together with the others.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields drops its references to the views of this layout.
    target.detaileRecyview = null;
    target.mTextView = null;
    target.mIdBackImg = null;
    target.mIdTitleRightFunctionImg = null;
    target.mIdTitleRightFunctionDesc = null;
    target.mLlTitleRightFunction = null;
    target.mIvGradeArrow = null;
    target.mLlGradeAllContent = null;
    target.mMgvGradeList = null;
    target.mIvTermArrow = null;
    target.mLlTermAllContent = null;
    target.mMgvTermList = null;
    target.mIvSubjectArrow = null;
    target.mLlSubjectAllContent = null;
    target.mMgvSubjectList = null;
    target.mIvVersionArrow = null;
    target.mLlVersionAllContent = null;
    target.mMgvVersionList = null;
    target.mDlMicroVideoContent = null;
    target.mTvCancle = null;
    target.mTvOk = null;
    target.tvEmpty = null;

    // Each listener is removed before its field is cleared, so the view no longer calls into the
    // target once unbind returns.
    view2131755243.setOnClickListener(null);
    view2131755243 = null;
    view2131756208.setOnClickListener(null);
    view2131756208 = null;
    view2131755975.setOnClickListener(null);
    view2131755975 = null;
    view2131755978.setOnClickListener(null);
    view2131755978 = null;
    view2131755981.setOnClickListener(null);
    view2131755981 = null;
    view2131755984.setOnClickListener(null);
    view2131755984 = null;
    view2131755551.setOnClickListener(null);
    view2131755551 = null;
    view2131755552.setOnClickListener(null);
    view2131755552 = null;

    // The target is cleared last, because the null check above relies on it.
    this.target = null;
  }
}
