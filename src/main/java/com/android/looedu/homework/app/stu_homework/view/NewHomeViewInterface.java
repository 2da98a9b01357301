/*
 * View contract for the main home screen that can log out, go to the login screen, switch student
 * and rebuild its UI info.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface NewHomeViewInterface extends BaseViewInterface {

    /**
     * 退出登录
     */
    void loginOut();



  


    void gotoLoginActivity();

    void  changeStudent();

    void initUiInfo();
}
