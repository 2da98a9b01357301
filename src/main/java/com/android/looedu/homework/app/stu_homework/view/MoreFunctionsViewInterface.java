/*
 * View contract for a screen of extra functions that only sets up its title bar.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface MoreFunctionsViewInterface extends BaseViewInterface {
    void initTitlelBar();
}
