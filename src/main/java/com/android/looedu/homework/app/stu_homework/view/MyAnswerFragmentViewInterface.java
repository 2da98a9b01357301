/*
 * View contract for the answer fragment with a single redraw callback.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface MyAnswerFragmentViewInterface extends BaseViewInterface {
	// 绘制pathview
	void updateDrawPath();
}
