/*
 * Looks up the six views TeaAnswerFragment declares by resource id and stores them in its fields
 * when constructed. unbind sets all six back to null and then drops the target, so the fragment
 * holds no view references after unbinding.
 */
package com.android.looedu.homework.app.stu_homework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class TeaAnswerFragment_ViewBinding<T extends TeaAnswerFragment> implements Unbinder {
  protected T target;

  /**
   * Construction is marked for the UI thread, since it reads views from the source hierarchy.
   */
  @UiThread
  public TeaAnswerFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the stated class,
    // naming the field in the error message.
    target.mLlTeaAnswerContent = Utils.findRequiredViewAsType(source, R.id.ll_tea_answer_content, "field 'mLlTeaAnswerContent'", LinearLayout.class);
    target.mSclvExplanationContent = Utils.findRequiredViewAsType(source, R.id.sclv_explanation_content, "field 'mSclvExplanationContent'", ScrollView.class);
    target.mTvExplanation = Utils.findRequiredViewAsType(source, R.id.tv_explanation, "field 'mTvExplanation'", TextView.class);
    target.mLvExplanationMedia = Utils.findRequiredViewAsType(source, R.id.lv_explanation_media, "field 'mLvExplanationMedia'", ListView.class);
    target.mRcvExplanationMedia = Utils.findRequiredViewAsType(source, R.id.rcv_explanation_media, "field 'mRcvExplanationMedia'", RecyclerView.class);
    target.mTvContentEmpty = Utils.findRequiredViewAsType(source, R.id.tv_tea_answer_empty, "field 'mTvContentEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws IllegalStateException because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlTeaAnswerContent = null;
    target.mSclvExplanationContent = null;
    target.mTvExplanation = null;
    target.mLvExplanationMedia = null;
    target.mRcvExplanationMedia = null;
    target.mTvContentEmpty = null;

    // Clearing target last is what lets the null check above detect a second call.
    this.target = null;
  }
}
