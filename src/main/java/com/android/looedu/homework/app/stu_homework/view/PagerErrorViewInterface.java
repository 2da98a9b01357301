/*
 * View contract that sets up a title bar and receives six separate text values, one per setter,
 * for the screen to display.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface PagerErrorViewInterface extends BaseViewInterface{

    void initTitlelBar();

    void setRtTxt(String txt);

    void setLtTxt(String txt);

    void setLbTxt(String txt);

    void setRbTxt(String txt);

    void setInternalTxt(String txt);

    void setBlankTxt(String txt);
}
