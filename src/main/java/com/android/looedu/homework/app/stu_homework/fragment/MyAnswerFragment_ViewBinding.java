/*
 * Looks up MyAnswerFragment's two ListViews and two empty-state TextViews by resource id and
 * stores them in its fields. unbind sets all four back to null and drops the target.
 */
package com.android.looedu.homework.app.stu_homework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class MyAnswerFragment_ViewBinding<T extends MyAnswerFragment> implements Unbinder {
	protected T target;

	/**
	 * Construction is marked for the UI thread, and each lookup throws if the id is missing from
	 * source or the view is not of the given class.
	 */
	@UiThread
	public MyAnswerFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.mLvMyAnswer = Utils.findRequiredViewAsType(source, R.id.lv_my_answer, "field 'mLvMyAnswer'", ListView.class);
		target.mTvMyAnswerEmpty = Utils.findRequiredViewAsType(source, R.id.tv_my_answer_empty, "field 'mTvMyAnswerEmpty'", TextView.class);
		target.mLvGoodAnswer = Utils.findRequiredViewAsType(source, R.id.lv_good_answer, "field 'mLvGoodAnswer'", ListView.class);
		target.mTvGoodAnswerEmpty = Utils.findRequiredViewAsType(source, R.id.tv_good_answer_empty, "field 'mTvGoodAnswerEmpty'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws, so a binding can be cleared only
		// once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mLvMyAnswer = null;
		target.mTvMyAnswerEmpty = null;
		target.mLvGoodAnswer = null;
		target.mTvGoodAnswerEmpty = null;

		// Clearing the reference last is what lets the null check above detect a repeated call.
		this.target = null;
	}
}
