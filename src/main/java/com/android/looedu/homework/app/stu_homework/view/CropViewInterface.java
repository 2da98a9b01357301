/*
 * View contract for a crop screen that hands back cropped image URIs with their AnswersheetPaper,
 * sets an activity result and closes.
 */
package com.android.looedu.homework.app.stu_homework.view;

import android.content.Intent;
import android.net.Uri;

import com.android.looedu.homework.app.stu_homework.recognize.paper.AnswersheetPaper;
import com.android.looedu.homework_lib.base.BaseViewInterface;

import java.util.List;

public interface CropViewInterface extends BaseViewInterface {
	void setFinishResult(int resultCode, Intent intent);

	void setResultData(List<Uri> uris, AnswersheetPaper paper);

	/**
	 * Redeclares the base contract's finishActivity, so implementations still provide a single
	 * method.
	 */
	@Override
	void finishActivity();
}
