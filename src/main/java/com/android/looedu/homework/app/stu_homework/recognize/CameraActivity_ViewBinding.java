/*
 * Sets the target activity's titleTxt field from a view tree in the constructor and clears it
 * again in unbind, following ButterKnife's Unbinder contract.
 */
package com.android.looedu.homework.app.stu_homework.recognize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

/**
 * Binds the camera screen's title text; the screen wires its other views itself.
 */
public class CameraActivity_ViewBinding<T extends CameraActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CameraActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a TextView.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'titleTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTxt = null;

    this.target = null;
  }
}
