/*
 * View contract for an introduction help screen that only sets up its title bar.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface IntroduceHelpViewInterface extends BaseViewInterface {
    void initTitlelBar();
}
