/*
 * Binds the school search screen's five views into a SchoolSearchActivity. Taps on the back image
 * and the cancel button go to its onClick, and list row taps go to its itemClick. Each view is
 * looked up by id in source and cast to its field type, and the call fails at once if the layout
 * lacks it. The three views that carry listeners are kept here so unbind can detach those
 * listeners; unbind may be called only once.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.component.DeleteEditText;

/**
 * Serves SchoolSearchActivity or any subclass, using only the fields and methods they inherit.
 */
public class SchoolSearchActivity_ViewBinding<T extends SchoolSearchActivity> implements Unbinder {
  protected T target;

  private View view2131755243;

  private View view2131756126;

  /**
   * Kept as a plain View; unbind casts it back to AdapterView to clear the item listener.
   */
  private View view2131756127;

  @UiThread
  public SchoolSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup reports both
    // bindings that depend on this id.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.id_back_img, "field 'backImg'", ImageView.class);
    view2131755243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    // searchEdit gets no listener here; the activity attaches its own key listener and text
    // watcher in initView.
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.id_search_edit, "field 'searchEdit'", DeleteEditText.class);
    view = Utils.findRequiredView(source, R.id.id_cancle_btn, "field 'cancleBtn' and method 'onClick'");
    target.cancleBtn = Utils.castView(view, R.id.id_cancle_btn, "field 'cancleBtn'", Button.class);
    view2131756126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_school_list, "field 'listView' and method 'itemClick'");
    target.listView = Utils.castView(view, R.id.id_school_list, "field 'listView'", ListView.class);
    view2131756127 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Passes all four item-click arguments through unchanged; itemClick uses position to pick
        // the adapter item. Unlike the two buttons, row taps are not debounced.
        target.itemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Prevents a second unbind; target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.backImg = null;
    target.mIdTitleTxt = null;
    target.searchEdit = null;
    target.cancleBtn = null;
    target.listView = null;

    // Listeners are removed so the views stop holding target through the anonymous listener
    // classes.
    view2131755243.setOnClickListener(null);
    view2131755243 = null;
    view2131756126.setOnClickListener(null);
    view2131756126 = null;
    ((AdapterView<?>) view2131756127).setOnItemClickListener(null);
    view2131756127 = null;

    this.target = null;
  }
}
