/*
 * Connects the views of a DetailHolder to its fields and later releases them. The constructor
 * looks each view up by id in the given row view and stores it in the matching holder field.
 * unbind nulls those fields and drops the target, so the holder no longer keeps the row's views.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class DetailRecyclerAdapter$DetailHolder_ViewBinding<T extends DetailRecyclerAdapter.DetailHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DetailRecyclerAdapter$DetailHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent from the layout or the view is not of the given class.
    target.itemImag = Utils.findRequiredViewAsType(source, R.id.item_imag, "field 'itemImag'", ImageView.class);
    target.detailVideo = Utils.findRequiredViewAsType(source, R.id.detail_video, "field 'detailVideo'", TextView.class);
    target.detaileSubject = Utils.findRequiredViewAsType(source, R.id.detaile_subject, "field 'detaileSubject'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.detailTea = Utils.findRequiredViewAsType(source, R.id.detail_tea, "field 'detailTea'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.detailGood = Utils.findRequiredViewAsType(source, R.id.detail_good, "field 'detailGood'", TextView.class);
    target.detailIvGood = Utils.findRequiredViewAsType(source, R.id.detail_iv_good, "field 'detailIvGood'", ImageView.class);
    target.detailllGood = Utils.findRequiredViewAsType(source, R.id.detaile_ll_good, "field 'detailllGood'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemImag = null;
    target.detailVideo = null;
    target.detaileSubject = null;
    target.tvGrade = null;
    target.detailTea = null;
    target.count = null;
    target.detailGood = null;
    target.detailIvGood = null;
    target.detailllGood = null;

    // Clearing target last is what makes a repeated unbind detectable.
    this.target = null;
  }
}
