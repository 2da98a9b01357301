/*
 * Binds the views of a home screen layout to fields of a HomeActivity and routes their clicks to
 * two handlers on that activity. The constructor looks up each view by id under the given root,
 * casts it to the field's type and stores it on the target. For clickable views it also keeps a
 * private reference and attaches a listener that forwards to onHomeMenuClick or
 * onSlidingMenuClick, and it loads one string resource. unbind undoes all of this once: it nulls
 * the target's fields, detaches every listener it attached and drops the target, so a second call
 * throws.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.widget.CircleImageView;

/**
 * The type parameter lets the same binding fill fields declared on HomeActivity when the target is
 * a subclass of it; every field written here must be visible from this package.
 */
public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind, which sets it to null; that null is
   * how a repeated unbind is detected.
   */
  protected T target;

  /**
   * One private View is kept for each view that received a click listener, and only for those, so
   * that unbind can remove the listener later; plain display views get no such field.
   */
  private View ivHomeHeaderView;

  private View tvHomeChildNameView;

  private View tvHomeTongzhiView;

  private View tvHomeZixunView;

  private View tvHomeZuoyeView;

  private View tvHomeChengjiView;

  private View tvHomeJiaoliuView;

  private View tvHomeRenwuView;

  private View activityHomeView;

  private View tvHomeXuexiView;

  private View tvHomeOtherView;

  private View ivHomeSlidingHeaderView;

  private View tvHomeSlidingXtxxView;

  private View tvHomeSlidingKcbView;

  private View tvHomeSlidingYzcpView;

  private View tvHomeSlidingJkdaView;

  private View tvHomeSlidingHzncView;

  private View tvHomeSlidingSzView;

  private View tvHomeSlidingTcView;

  @UiThread
  public HomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view so that the same found instance is cast into the field,
    // stored for unbind and given the listener.
    View view;
    // The description string is used only in the error message when the view is missing; it names
    // both the field and the click method because this view feeds both.
    view = Utils.findRequiredView(source, R.id.iv_home_header, "field 'mIvHomeHeader' and method 'onHomeMenuClick'");
    target.mIvHomeHeader = Utils.castView(view, R.id.iv_home_header, "field 'mIvHomeHeader'", CircleImageView.class);
    ivHomeHeaderView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap reaches onHomeMenuClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All home menu views share this single handler and each passes itself as p0, so the
        // activity must tell them apart by the view's id.
        target.onHomeMenuClick(p0);
      }
    });
    // A display-only view: it is fetched and cast in one call, with no local reference and no
    // listener, which is why unbind only nulls its field.
    target.mTvHomeWelcome = Utils.findRequiredViewAsType(source, R.id.tv_home_welcome, "field 'mTvHomeWelcome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_child_name, "field 'mTvHomeChildName' and method 'onHomeMenuClick'");
    target.mTvHomeChildName = Utils.castView(view, R.id.tv_home_child_name, "field 'mTvHomeChildName'", TextView.class);
    tvHomeChildNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeMenuClick(p0);
      }
    });
    target.mTvHomeSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_home_school_name, "field 'mTvHomeSchoolName'", TextView.class);
    target.mTvHomeClassName = Utils.findRequiredViewAsType(source, R.id.tv_home_class_name, "field 'mTvHomeClassName'", TextView.class);
    target.mIvHomeTongzhiNew = Utils.findRequiredViewAsType(source, R.id.iv_home_tongzhi_new, "field 'mIvHomeTongzhiNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_tongzhi, "field 'mTvHomeTongzhi' and method 'onHomeMenuClick'");
    target.mTvHomeTongzhi = Utils.castView(view, R.id.tv_home_tongzhi, "field 'mTvHomeTongzhi'", TextView.class);
    tvHomeTongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeMenuClick(p0);
      }
    });
    target.mIvHomeZixunNew = Utils.findRequiredViewAsType(source, R.id.iv_home_zixun_new, "field 'mIvHomeZixunNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_zixun, "field 'mTvHomeZixun' and method 'onHomeMenuClick'");
    target.mTvHomeZixun = Utils.castView(view, R.id.tv_home_zixun, "field 'mTvHomeZixun'", TextView.class);
    tvHomeZixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeMenuClick(p0);
      }
    });
    target.mIvHomeZuoyeNew = Utils.findRequiredViewAsType(source, R.id.iv_home_zuoye_new, "field 'mIvHomeZuoyeNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_zuoye, "field 'mTvHomeZuoye' and method 'onHomeMenuClick'");
    target.mTvHomeZuoye = Utils.castView(view, R.id.tv_home_zuoye, "field 'mTvHomeZuoye'", TextView.class);
    tvHomeZuoyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeMenuClick(p0);
      }
    });
    target.mIvHomeChengjiNew = Utils.findRequiredViewAsType(source, R.id.iv_home_chengji_new, "field 'mIvHomeChengjiNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_chengji, "field 'mTvHomeChengji' and method 'onHomeMenuClick'");
    target.mTvHomeChengji = Utils.castView(view, R.id.tv_home_chengji, "field 'mTvHomeChengji'", TextView.class);
    tvHomeChengjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeMenuClick(p0);
      }
    });
    target.mIvHomeJiaoliuNew = Utils.findRequiredViewAsType(source, R.id.iv_home_jiaoliu_new, "field 'mIvHomeJiaoliuNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_jiaoliu, "field 'mTvHomeJiaoliu' and method 'onHomeMenuClick'");
    target.mTvHomeJiaoliu = Utils.castView(view, R.id.tv_home_jiaoliu, "field 'mTvHomeJiaoliu'", TextView.class);
    tvHomeJiaoliuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeMenuClick(p0);
      }
    });
    // The id on the left decides which view fills the field, whatever the field's name says; any
    // change to ids here must be matched in the layout and in unbind.
    target.mIvHomeTongxunluNew = Utils.findRequiredViewAsType(source, R.id.iv_home_tongxunlu_new, "field 'mIvHomeTongxunluNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_renwu, "field 'mTvHomeRenwu' and method 'onHomeMenuClick'");
    target.mTvHomeRenwu = Utils.castView(view, R.id.tv_home_renwu, "field 'mTvHomeRenwu'", TextView.class);
    tvHomeRenwuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeMenuClick(p0);
      }
    });
    // The root drawer is also clickable and sends its taps to onHomeMenuClick, so that handler
    // receives the drawer itself as p0 as well as the menu entries.
    view = Utils.findRequiredView(source, R.id.activity_home, "field 'mActivityHome' and method 'onHomeMenuClick'");
    target.mActivityHome = Utils.castView(view, R.id.activity_home, "field 'mActivityHome'", DrawerLayout.class);
    activityHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeMenuClick(p0);
      }
    });
    target.mIvHomeXuexiNew = Utils.findRequiredViewAsType(source, R.id.iv_home_xuexi_new, "field 'mIvHomeXuexiNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_xuexi, "field 'mTvHomeXuexi' and method 'onHomeMenuClick'");
    target.mTvHomeXuexi = Utils.castView(view, R.id.tv_home_xuexi, "field 'mTvHomeXuexi'", TextView.class);
    tvHomeXuexiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeMenuClick(p0);
      }
    });
    target.mIvHomeRenwuNew = Utils.findRequiredViewAsType(source, R.id.iv_home_renwu_new, "field 'mIvHomeRenwuNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_other, "field 'mTvHomeOther' and method 'onHomeMenuClick'");
    target.mTvHomeOther = Utils.castView(view, R.id.tv_home_other, "field 'mTvHomeOther'", TextView.class);
    tvHomeOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeMenuClick(p0);
      }
    });
    // From here on, clickable views route to onSlidingMenuClick instead, separating the drawer
    // panel's entries from the main menu's.
    view = Utils.findRequiredView(source, R.id.iv_home_sliding_header, "field 'mIvHomeSlidingHeader' and method 'onSlidingMenuClick'");
    target.mIvHomeSlidingHeader = Utils.castView(view, R.id.iv_home_sliding_header, "field 'mIvHomeSlidingHeader'", CircleImageView.class);
    ivHomeSlidingHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlidingMenuClick(p0);
      }
    });
    // The user name, subject and sign labels in the drawer only show data and get no listener.
    target.mTvHomeSlidingUserName = Utils.findRequiredViewAsType(source, R.id.tv_home_sliding_user_name, "field 'mTvHomeSlidingUserName'", TextView.class);
    target.mTvHomeSlidingSubject = Utils.findRequiredViewAsType(source, R.id.tv_home_sliding_subject, "field 'mTvHomeSlidingSubject'", TextView.class);
    target.mTvHomeSlidingSign = Utils.findRequiredViewAsType(source, R.id.tv_home_sliding_sign, "field 'mTvHomeSlidingSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_sliding_xtxx, "field 'mTvHomeSlidingXtxx' and method 'onSlidingMenuClick'");
    target.mTvHomeSlidingXtxx = Utils.castView(view, R.id.tv_home_sliding_xtxx, "field 'mTvHomeSlidingXtxx'", TextView.class);
    tvHomeSlidingXtxxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlidingMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_sliding_kcb, "field 'mTvHomeSlidingKcb' and method 'onSlidingMenuClick'");
    target.mTvHomeSlidingKcb = Utils.castView(view, R.id.tv_home_sliding_kcb, "field 'mTvHomeSlidingKcb'", TextView.class);
    tvHomeSlidingKcbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlidingMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_sliding_yzcp, "field 'mTvHomeSlidingYzcp' and method 'onSlidingMenuClick'");
    target.mTvHomeSlidingYzcp = Utils.castView(view, R.id.tv_home_sliding_yzcp, "field 'mTvHomeSlidingYzcp'", TextView.class);
    tvHomeSlidingYzcpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlidingMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_sliding_jkda, "field 'mTvHomeSlidingJkda' and method 'onSlidingMenuClick'");
    target.mTvHomeSlidingJkda = Utils.castView(view, R.id.tv_home_sliding_jkda, "field 'mTvHomeSlidingJkda'", TextView.class);
    tvHomeSlidingJkdaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlidingMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_sliding_hznc, "field 'mTvHomeSlidingHznc' and method 'onSlidingMenuClick'");
    target.mTvHomeSlidingHznc = Utils.castView(view, R.id.tv_home_sliding_hznc, "field 'mTvHomeSlidingHznc'", TextView.class);
    tvHomeSlidingHzncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlidingMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_sliding_sz, "field 'mTvHomeSlidingSz' and method 'onSlidingMenuClick'");
    target.mTvHomeSlidingSz = Utils.castView(view, R.id.tv_home_sliding_sz, "field 'mTvHomeSlidingSz'", TextView.class);
    tvHomeSlidingSzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlidingMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_sliding_tc, "field 'mTvHomeSlidingTc' and method 'onSlidingMenuClick'");
    target.mTvHomeSlidingTc = Utils.castView(view, R.id.tv_home_sliding_tc, "field 'mTvHomeSlidingTc'", TextView.class);
    tvHomeSlidingTcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlidingMenuClick(p0);
      }
    });
    // Read through the root view's Resources after all views are bound; this is a plain string
    // copied into the activity, not a view, so unbind leaves it in place.
    target.welcomeStr = source.getResources().getString(R.string.home_welcome_str);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the field clears below work on one value even though
    // this.target is reset at the end.
    T target = this.target;
    // Calling unbind a second time, or after the fields were cleared, fails here before any view
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the activity from reaching views of a layout that is being
    // torn down; any code that reads these fields after unbind will see null.
    target.mIvHomeHeader = null;
    target.mTvHomeWelcome = null;
    target.mTvHomeChildName = null;
    target.mTvHomeSchoolName = null;
    target.mTvHomeClassName = null;
    target.mIvHomeTongzhiNew = null;
    target.mTvHomeTongzhi = null;
    target.mIvHomeZixunNew = null;
    target.mTvHomeZixun = null;
    target.mIvHomeZuoyeNew = null;
    target.mTvHomeZuoye = null;
    target.mIvHomeChengjiNew = null;
    target.mTvHomeChengji = null;
    target.mIvHomeJiaoliuNew = null;
    target.mTvHomeJiaoliu = null;
    target.mIvHomeTongxunluNew = null;
    target.mTvHomeRenwu = null;
    target.mActivityHome = null;
    target.mIvHomeXuexiNew = null;
    target.mTvHomeXuexi = null;
    target.mIvHomeRenwuNew = null;
    target.mTvHomeOther = null;
    target.mIvHomeSlidingHeader = null;
    target.mTvHomeSlidingUserName = null;
    target.mTvHomeSlidingSubject = null;
    target.mTvHomeSlidingSign = null;
    target.mTvHomeSlidingXtxx = null;
    target.mTvHomeSlidingKcb = null;
    target.mTvHomeSlidingYzcp = null;
    target.mTvHomeSlidingJkda = null;
    target.mTvHomeSlidingHznc = null;
    target.mTvHomeSlidingSz = null;
    target.mTvHomeSlidingTc = null;

    // Each listener is an anonymous class holding the target, so it is removed before the
    // reference is dropped; otherwise a view that outlives the binding would keep the activity
    // reachable. These fields are non-null only because the constructor finished, so unbind must
    // follow a successful construction.
    ivHomeHeaderView.setOnClickListener(null);
    ivHomeHeaderView = null;
    tvHomeChildNameView.setOnClickListener(null);
    tvHomeChildNameView = null;
    tvHomeTongzhiView.setOnClickListener(null);
    tvHomeTongzhiView = null;
    tvHomeZixunView.setOnClickListener(null);
    tvHomeZixunView = null;
    tvHomeZuoyeView.setOnClickListener(null);
    tvHomeZuoyeView = null;
    tvHomeChengjiView.setOnClickListener(null);
    tvHomeChengjiView = null;
    tvHomeJiaoliuView.setOnClickListener(null);
    tvHomeJiaoliuView = null;
    tvHomeRenwuView.setOnClickListener(null);
    tvHomeRenwuView = null;
    activityHomeView.setOnClickListener(null);
    activityHomeView = null;
    tvHomeXuexiView.setOnClickListener(null);
    tvHomeXuexiView = null;
    tvHomeOtherView.setOnClickListener(null);
    tvHomeOtherView = null;
    ivHomeSlidingHeaderView.setOnClickListener(null);
    ivHomeSlidingHeaderView = null;
    tvHomeSlidingXtxxView.setOnClickListener(null);
    tvHomeSlidingXtxxView = null;
    tvHomeSlidingKcbView.setOnClickListener(null);
    tvHomeSlidingKcbView = null;
    tvHomeSlidingYzcpView.setOnClickListener(null);
    tvHomeSlidingYzcpView = null;
    tvHomeSlidingJkdaView.setOnClickListener(null);
    tvHomeSlidingJkdaView = null;
    tvHomeSlidingHzncView.setOnClickListener(null);
    tvHomeSlidingHzncView = null;
    tvHomeSlidingSzView.setOnClickListener(null);
    tvHomeSlidingSzView = null;
    tvHomeSlidingTcView.setOnClickListener(null);
    tvHomeSlidingTcView = null;

    // Cleared last, after all views are released, which is what arms the check at the top for any
    // later call.
    this.target = null;
  }
}
