/*
 * Binds NewsShowActivity's six views by id and passes clicks on the three tab views and the back
 * image to the activity's handlers. It keeps those four views so that unbind can remove their
 * listeners, null the target's fields and drop the target.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class NewsShowActivity_ViewBinding<T extends NewsShowActivity> implements Unbinder {
  protected T target;

  private View view2131755342;

  private View view2131755344;

  private View view2131755343;

  private View view2131755243;

  /**
   * Touches views, so it belongs on the UI thread. A missing id or a wrong widget type throws
   * during lookup, so the layout must contain all six views.
   */
  @UiThread
  public NewsShowActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each tab has its own handler that takes no arguments, so the clicked view is dropped; only
    // the back image passes its view on, to onViewClick.
    view = Utils.findRequiredView(source, R.id.id_area_txt, "field 'areaTxt' and method 'areaClick'");
    target.areaTxt = Utils.castView(view, R.id.id_area_txt, "field 'areaTxt'", TextView.class);
    view2131755342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.areaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_class_txt, "field 'classTxt' and method 'classClick'");
    target.classTxt = Utils.castView(view, R.id.id_class_txt, "field 'classTxt'", TextView.class);
    view2131755344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.classClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_school_txt, "field 'schoolTxt' and method 'schoolClick'");
    target.schoolTxt = Utils.castView(view, R.id.id_school_txt, "field 'schoolTxt'", TextView.class);
    view2131755343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.schoolClick();
      }
    });
    // The list and title views have no click handler, so they are neither kept here nor detached
    // later.
    target.newsView = Utils.findRequiredViewAsType(source, R.id.id_news_list, "field 'newsView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131755243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.areaTxt = null;
    target.classTxt = null;
    target.schoolTxt = null;
    target.newsView = null;
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;

    // Removing each listener keeps a tapped view from calling into a target whose fields are
    // already null.
    view2131755342.setOnClickListener(null);
    view2131755342 = null;
    view2131755344.setOnClickListener(null);
    view2131755344 = null;
    view2131755343.setOnClickListener(null);
    view2131755343 = null;
    view2131755243.setOnClickListener(null);
    view2131755243 = null;

    // Clearing the target last makes the binding single-use.
    this.target = null;
  }
}
