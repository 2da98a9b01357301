/*
 * View contract for a help screen that only sets up its title bar.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface HelpViewInterface extends BaseViewInterface {
    void initTitlelBar();
}
