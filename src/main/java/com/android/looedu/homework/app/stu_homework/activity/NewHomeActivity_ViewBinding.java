/*
 * Wires the home screen's views into NewHomeActivity and sends their clicks to it. The constructor
 * looks up each view by id under the given root and stores it, cast, in the matching field of the
 * target. Clickable views also get a debouncing listener that passes the clicked view to either
 * onHomeViewClick or onSlidingMenuClick. Each view that got a listener is also kept in a private
 * field so unbind can detach it. unbind is the closing call: it nulls every bound field on the
 * target, detaches all listeners and drops the target, and a second call fails.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.widget.CircleImageView;

/**
 * The type parameter lets this binding serve NewHomeActivity or a subclass; it assigns the
 * target's fields directly, so those fields cannot be private.
 */
public class NewHomeActivity_ViewBinding<T extends NewHomeActivity> implements Unbinder {
  /**
   * Set once in the constructor and cleared at the end of unbind; a null here is how unbind
   * detects that the bindings were already cleared.
   */
  protected T target;

  /**
   * Each of these fields holds one view that received a click listener, so unbind can remove
   * exactly those listeners; views bound without a listener are not kept.
   */
  private View view2131756016;

  private View view2131756030;

  private View view2131756031;

  private View view2131756032;

  private View view2131756033;

  private View view2131756034;

  private View view2131756035;

  private View view2131756027;

  private View view2131755874;

  private View view2131755879;

  private View view2131755880;

  private View view2131755881;

  private View view2131755882;

  private View view2131755884;

  private View view2131755885;

  private View view2131755886;

  private View view2131755887;

  private View view2131756018;

  private View view2131755883;

  /**
   * Touches views, so it belongs on the UI thread. Any failed lookup or cast throws before the
   * later bindings run, which leaves the target only partly bound.
   */
  @UiThread
  public NewHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so one lookup serves the cast,
    // the stored reference and the listener.
    View view;
    // The description string only feeds the exception message thrown when the id is absent, naming
    // both the field and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_slide_switch, "field 'mIvSlideSwitch' and method 'onHomeViewClick'");
    // castView checks the found view against ImageView and throws, naming the field, if the layout
    // uses a different widget type.
    target.mIvSlideSwitch = Utils.castView(view, R.id.iv_slide_switch, "field 'mIvSlideSwitch'", ImageView.class);
    view2131756016 = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick. The clicked view
    // is passed on so onHomeViewClick can tell the views that share it apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeViewClick(p0);
      }
    });
    // Views without a handler are found and type-checked in one call and are not kept by the
    // binding, since no listener needs removing later.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mStuHeaderImg = Utils.findRequiredViewAsType(source, R.id.stu_header_img, "field 'mStuHeaderImg'", CircleImageView.class);
    target.mTvStuName = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'mTvStuName'", TextView.class);
    target.mUserHeaderImg = Utils.findRequiredViewAsType(source, R.id.user_header_img, "field 'mUserHeaderImg'", CircleImageView.class);
    target.mTvWelcomeStr = Utils.findRequiredViewAsType(source, R.id.tv_welcome_str, "field 'mTvWelcomeStr'", TextView.class);
    target.mTvSchoolNameStr = Utils.findRequiredViewAsType(source, R.id.tv_school_name_str, "field 'mTvSchoolNameStr'", TextView.class);
    target.mTvStuClassMsg = Utils.findRequiredViewAsType(source, R.id.tv_stu_class_msg, "field 'mTvStuClassMsg'", TextView.class);
    target.mLlParentContent = Utils.findRequiredViewAsType(source, R.id.ll_parent_content, "field 'mLlParentContent'", LinearLayout.class);
    // The six btn_ views and the more-function layout all share onHomeViewClick with the slide
    // switch, so telling them apart is left to that method through the view it receives.
    view = Utils.findRequiredView(source, R.id.btn_top, "field 'mBtnTop' and method 'onHomeViewClick'");
    target.mBtnTop = Utils.castView(view, R.id.btn_top, "field 'mBtnTop'", TextView.class);
    view2131756030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left_top, "field 'mBtnLeftTop' and method 'onHomeViewClick'");
    target.mBtnLeftTop = Utils.castView(view, R.id.btn_left_top, "field 'mBtnLeftTop'", TextView.class);
    view2131756031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left_bottom, "field 'mBtnLeftBottom' and method 'onHomeViewClick'");
    target.mBtnLeftBottom = Utils.castView(view, R.id.btn_left_bottom, "field 'mBtnLeftBottom'", TextView.class);
    view2131756032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'mBtnBottom' and method 'onHomeViewClick'");
    target.mBtnBottom = Utils.castView(view, R.id.btn_bottom, "field 'mBtnBottom'", TextView.class);
    view2131756033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right_top, "field 'mBtnRightTop' and method 'onHomeViewClick'");
    target.mBtnRightTop = Utils.castView(view, R.id.btn_right_top, "field 'mBtnRightTop'", TextView.class);
    view2131756034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right_bottom, "field 'mBtnRightBottom' and method 'onHomeViewClick'");
    target.mBtnRightBottom = Utils.castView(view, R.id.btn_right_bottom, "field 'mBtnRightBottom'", TextView.class);
    view2131756035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_function, "field 'mLlMoreFunction' and method 'onHomeViewClick'");
    target.mLlMoreFunction = Utils.castView(view, R.id.ll_more_function, "field 'mLlMoreFunction'", LinearLayout.class);
    view2131756027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeViewClick(p0);
      }
    });
    // The header image and the sliding-menu entries below send their clicks to onSlidingMenuClick,
    // the second handler in this binding.
    view = Utils.findRequiredView(source, R.id.iv_home_sliding_header, "field 'mIvHomeSlidingHeader' and method 'onSlidingMenuClick'");
    target.mIvHomeSlidingHeader = Utils.castView(view, R.id.iv_home_sliding_header, "field 'mIvHomeSlidingHeader'", CircleImageView.class);
    view2131755874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlidingMenuClick(p0);
      }
    });
    // These four text views only display data and are bound without listeners.
    target.mTvHomeSlidingUserName = Utils.findRequiredViewAsType(source, R.id.tv_home_sliding_user_name, "field 'mTvHomeSlidingUserName'", TextView.class);
    target.mTvHomeSlidingSubject = Utils.findRequiredViewAsType(source, R.id.tv_home_sliding_subject, "field 'mTvHomeSlidingSubject'", TextView.class);
    target.mTvHomeSlidingSignDesc = Utils.findRequiredViewAsType(source, R.id.tv_home_sliding_sign_desc, "field 'mTvHomeSlidingSignDesc'", TextView.class);
    target.mTvHomeSlidingSign = Utils.findRequiredViewAsType(source, R.id.tv_home_sliding_sign, "field 'mTvHomeSlidingSign'", TextView.class);
    // Each entry below repeats the same three steps: find the view, cast it to TextView, then keep
    // it and attach a listener that calls onSlidingMenuClick.
    view = Utils.findRequiredView(source, R.id.tv_home_sliding_xtxx, "field 'mTvHomeSlidingXtxx' and method 'onSlidingMenuClick'");
    target.mTvHomeSlidingXtxx = Utils.castView(view, R.id.tv_home_sliding_xtxx, "field 'mTvHomeSlidingXtxx'", TextView.class);
    view2131755879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlidingMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_sliding_kcb, "field 'mTvHomeSlidingKcb' and method 'onSlidingMenuClick'");
    target.mTvHomeSlidingKcb = Utils.castView(view, R.id.tv_home_sliding_kcb, "field 'mTvHomeSlidingKcb'", TextView.class);
    view2131755880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlidingMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_sliding_yzcp, "field 'mTvHomeSlidingYzcp' and method 'onSlidingMenuClick'");
    target.mTvHomeSlidingYzcp = Utils.castView(view, R.id.tv_home_sliding_yzcp, "field 'mTvHomeSlidingYzcp'", TextView.class);
    view2131755881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlidingMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_sliding_jkda, "field 'mTvHomeSlidingJkda' and method 'onSlidingMenuClick'");
    target.mTvHomeSlidingJkda = Utils.castView(view, R.id.tv_home_sliding_jkda, "field 'mTvHomeSlidingJkda'", TextView.class);
    view2131755882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlidingMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_sliding_hznc, "field 'mTvHomeSlidingHznc' and method 'onSlidingMenuClick'");
    target.mTvHomeSlidingHznc = Utils.castView(view, R.id.tv_home_sliding_hznc, "field 'mTvHomeSlidingHznc'", TextView.class);
    view2131755884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlidingMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_sliding_sz, "field 'mTvHomeSlidingSz' and method 'onSlidingMenuClick'");
    target.mTvHomeSlidingSz = Utils.castView(view, R.id.tv_home_sliding_sz, "field 'mTvHomeSlidingSz'", TextView.class);
    view2131755885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlidingMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_sliding_hyfw, "field 'mTvHomeSlidingHyfw' and method 'onSlidingMenuClick'");
    target.mTvHomeSlidingHyfw = Utils.castView(view, R.id.tv_home_sliding_hyfw, "field 'mTvHomeSlidingHyfw'", TextView.class);
    view2131755886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlidingMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_sliding_tc, "field 'mTvHomeSlidingTc' and method 'onSlidingMenuClick'");
    target.mTvHomeSlidingTc = Utils.castView(view, R.id.tv_home_sliding_tc, "field 'mTvHomeSlidingTc'", TextView.class);
    view2131755887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlidingMenuClick(p0);
      }
    });
    // The layout must contain a DrawerLayout with id activity_new_home or this lookup throws; it
    // is stored on the target but gets no listener.
    target.mActivityNewHome = Utils.findRequiredViewAsType(source, R.id.activity_new_home, "field 'mActivityNewHome'", DrawerLayout.class);
    target.mStuHeaderChangeLeft = Utils.findRequiredViewAsType(source, R.id.stu_header_change_left, "field 'mStuHeaderChangeLeft'", ImageView.class);
    target.mStuHeaderChangeBottom = Utils.findRequiredViewAsType(source, R.id.stu_header_change_bottom, "field 'mStuHeaderChangeBottom'", ImageView.class);
    // ll_change_student sends its clicks to onHomeViewClick like the home buttons, even though it
    // is bound after the sliding-menu entries.
    view = Utils.findRequiredView(source, R.id.ll_change_student, "field 'mLlChangeStudent' and method 'onHomeViewClick'");
    target.mLlChangeStudent = Utils.castView(view, R.id.ll_change_student, "field 'mLlChangeStudent'", LinearLayout.class);
    view2131756018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeViewClick(p0);
      }
    });
    target.mLlTitleContent = Utils.findRequiredViewAsType(source, R.id.ll_title_content, "field 'mLlTitleContent'", LinearLayout.class);
    target.mRlFunctionContent = Utils.findRequiredViewAsType(source, R.id.rl_function_content, "field 'mRlFunctionContent'", RelativeLayout.class);
    // tv_home_sliding_jl has a click handler but no field on the target, so only the lookup and
    // the listener happen here, and the description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_home_sliding_jl, "method 'onSlidingMenuClick'");
    view2131755883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlidingMenuClick(p0);
      }
    });
  }

  /**
   * Releases the target's view references and listeners; the annotation requires a subclass that
   * overrides it to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of unbind, a second call throws here instead of failing
    // on the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor assigned is nulled, so the target no longer holds these views
    // once unbound.
    target.mIvSlideSwitch = null;
    target.mIvLogo = null;
    target.mStuHeaderImg = null;
    target.mTvStuName = null;
    target.mUserHeaderImg = null;
    target.mTvWelcomeStr = null;
    target.mTvSchoolNameStr = null;
    target.mTvStuClassMsg = null;
    target.mLlParentContent = null;
    target.mBtnTop = null;
    target.mBtnLeftTop = null;
    target.mBtnLeftBottom = null;
    target.mBtnBottom = null;
    target.mBtnRightTop = null;
    target.mBtnRightBottom = null;
    target.mLlMoreFunction = null;
    target.mIvHomeSlidingHeader = null;
    target.mTvHomeSlidingUserName = null;
    target.mTvHomeSlidingSubject = null;
    target.mTvHomeSlidingSignDesc = null;
    target.mTvHomeSlidingSign = null;
    target.mTvHomeSlidingXtxx = null;
    target.mTvHomeSlidingKcb = null;
    target.mTvHomeSlidingYzcp = null;
    target.mTvHomeSlidingJkda = null;
    target.mTvHomeSlidingHznc = null;
    target.mTvHomeSlidingSz = null;
    target.mTvHomeSlidingHyfw = null;
    target.mTvHomeSlidingTc = null;
    target.mActivityNewHome = null;
    target.mStuHeaderChangeLeft = null;
    target.mStuHeaderChangeBottom = null;
    target.mLlChangeStudent = null;
    target.mLlTitleContent = null;
    target.mRlFunctionContent = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // target. These pairs cover all 19 views that received listeners in the constructor.
    view2131756016.setOnClickListener(null);
    view2131756016 = null;
    view2131756030.setOnClickListener(null);
    view2131756030 = null;
    view2131756031.setOnClickListener(null);
    view2131756031 = null;
    view2131756032.setOnClickListener(null);
    view2131756032 = null;
    view2131756033.setOnClickListener(null);
    view2131756033 = null;
    view2131756034.setOnClickListener(null);
    view2131756034 = null;
    view2131756035.setOnClickListener(null);
    view2131756035 = null;
    view2131756027.setOnClickListener(null);
    view2131756027 = null;
    view2131755874.setOnClickListener(null);
    view2131755874 = null;
    view2131755879.setOnClickListener(null);
    view2131755879 = null;
    view2131755880.setOnClickListener(null);
    view2131755880 = null;
    view2131755881.setOnClickListener(null);
    view2131755881 = null;
    view2131755882.setOnClickListener(null);
    view2131755882 = null;
    view2131755884.setOnClickListener(null);
    view2131755884 = null;
    view2131755885.setOnClickListener(null);
    view2131755885 = null;
    view2131755886.setOnClickListener(null);
    view2131755886 = null;
    view2131755887.setOnClickListener(null);
    view2131755887 = null;
    view2131756018.setOnClickListener(null);
    view2131756018 = null;
    // The last pair covers tv_home_sliding_jl, the one clickable view that never had a field on
    // the target.
    view2131755883.setOnClickListener(null);
    view2131755883 = null;

    // Clearing the target last marks the binding as spent, which the null check at the top of
    // unbind relies on.
    this.target = null;
  }
}
