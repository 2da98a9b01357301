/*
 * View contract for an answer detail screen that can swap its content and select a tab by index.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface AnswerDetailViewInterface extends BaseViewInterface {
	void switchContent();

	void changeTab(int i);
}
