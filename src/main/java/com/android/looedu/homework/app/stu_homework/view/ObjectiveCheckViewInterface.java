/*
 * View contract whose only own callback asks the screen to set up its title bar.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface ObjectiveCheckViewInterface extends BaseViewInterface{

    void initTitlelBar();
}
