/*
 * Binds SpokenActivity's views and click handling to a layout root and undoes it. The constructor
 * looks up each of the 23 bound ids and writes the view into the activity's fields. The back
 * image, read icon and read button also get a click listener that forwards to onViewClicked, and
 * each is kept in a view field so unbind can detach it. unbind nulls every view field, removes the
 * three listeners and clears target, which makes a second call throw.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class SpokenActivity_ViewBinding<T extends SpokenActivity> implements Unbinder {
	/**
	 * Activity being bound; it becomes null after unbind, and the guard in unbind relies on that.
	 */
	protected T target;
	
	/**
	 * Views that carry click listeners, held so unbind can remove the listeners without another
	 * lookup.
	 */
	private View view2131755243;
	private View view2131755445;
	private View view2131755446;
	
	@UiThread
	public SpokenActivity_ViewBinding(final T target, View source) {
		this.target = target;
		
		View view;
		// The lookup is split into findRequiredView and castView so that the same untyped view can
		// fill the field and also receive the listener. The description string names both the
		// field and the method in any lookup failure.
		view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
		target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
		view2131755243 = view;
		// DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap is
		// filtered before it reaches onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Views without click handling are found and typed in one step.
		target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
		target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
		target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
		target.mIdTitleRightFunctionImg = Utils.findRequiredViewAsType(source, R.id.id_title_right_function_img, "field 'mIdTitleRightFunctionImg'", ImageView.class);
		target.mIdTitleRightFunctionDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_function_desc, "field 'mIdTitleRightFunctionDesc'", TextView.class);
		target.mLlTitleRightFunction = Utils.findRequiredViewAsType(source, R.id.ll_title_right_function, "field 'mLlTitleRightFunction'", LinearLayout.class);
		target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
		target.mTvSpeakName = Utils.findRequiredViewAsType(source, R.id.tv_speak_name, "field 'mTvSpeakName'", TextView.class);
		target.mTvContentDesc = Utils.findRequiredViewAsType(source, R.id.tv_content_desc, "field 'mTvContentDesc'", TextView.class);
		target.mTvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'mTvWordCount'", TextView.class);
		target.mTvCentenceCount = Utils.findRequiredViewAsType(source, R.id.tv_centence_count, "field 'mTvCentenceCount'", TextView.class);
		target.mTvBlockCount = Utils.findRequiredViewAsType(source, R.id.tv_block_count, "field 'mTvBlockCount'", TextView.class);
		target.mTvAllReadCountPre = Utils.findRequiredViewAsType(source, R.id.tv_all_read_count_pre, "field 'mTvAllReadCountPre'", TextView.class);
		target.mTvAllReadCount = Utils.findRequiredViewAsType(source, R.id.tv_all_read_count, "field 'mTvAllReadCount'", TextView.class);
		target.mTvAllReadCountSuf = Utils.findRequiredViewAsType(source, R.id.tv_all_read_count_suf, "field 'mTvAllReadCountSuf'", TextView.class);
		target.mTvReadedCountPre = Utils.findRequiredViewAsType(source, R.id.tv_readed_count_pre, "field 'mTvReadedCountPre'", TextView.class);
		target.mTvReadedCount = Utils.findRequiredViewAsType(source, R.id.tv_readed_count, "field 'mTvReadedCount'", TextView.class);
		target.mTvReadedCountSuf = Utils.findRequiredViewAsType(source, R.id.tv_readed_count_suf, "field 'mTvReadedCountSuf'", TextView.class);
		target.mTvReadedScore = Utils.findRequiredViewAsType(source, R.id.tv_readed_score, "field 'mTvReadedScore'", TextView.class);
		target.mTvReadedScoreSuf = Utils.findRequiredViewAsType(source, R.id.tv_readed_score_suf, "field 'mTvReadedScoreSuf'", TextView.class);
		// The read icon and the read button both forward to onViewClicked, which handles them the
		// same way.
		view = Utils.findRequiredView(source, R.id.iv_read_icon, "field 'mIvReadIcon' and method 'onViewClicked'");
		target.mIvReadIcon = Utils.castView(view, R.id.iv_read_icon, "field 'mIvReadIcon'", ImageView.class);
		view2131755445 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_read_btn, "field 'mTvReadBtn' and method 'onViewClicked'");
		target.mTvReadBtn = Utils.castView(view, R.id.tv_read_btn, "field 'mTvReadBtn'", TextView.class);
		view2131755446 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}
	
	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// unbind may run only once per binding.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		
		target.mIdBackImg = null;
		target.mIdTitleTxt = null;
		target.mIdTitleRightDesc = null;
		target.mIdTitleRightBtn = null;
		target.mIdTitleRightFunctionImg = null;
		target.mIdTitleRightFunctionDesc = null;
		target.mLlTitleRightFunction = null;
		target.mLlTitleBarContent = null;
		target.mTvSpeakName = null;
		target.mTvContentDesc = null;
		target.mTvWordCount = null;
		target.mTvCentenceCount = null;
		target.mTvBlockCount = null;
		target.mTvAllReadCountPre = null;
		target.mTvAllReadCount = null;
		target.mTvAllReadCountSuf = null;
		target.mTvReadedCountPre = null;
		target.mTvReadedCount = null;
		target.mTvReadedCountSuf = null;
		target.mTvReadedScore = null;
		target.mTvReadedScoreSuf = null;
		target.mIvReadIcon = null;
		target.mTvReadBtn = null;
		
		// Each listener is detached before its field is nulled, since that field is the only
		// handle kept to the view here.
		view2131755243.setOnClickListener(null);
		view2131755243 = null;
		view2131755445.setOnClickListener(null);
		view2131755445 = null;
		view2131755446.setOnClickListener(null);
		view2131755446 = null;
		
		// target is cleared last so the guard above catches a repeat call.
		this.target = null;
	}
}
