/*
 * Login form contract: the view supplies the password, school name and student number it holds,
 * then is told of success or a failure message and whether to show the reset-password prompt.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface StuLoginViewInterface extends BaseViewInterface {


    public void loginSuccess();
    void loginFaild(String msg);

    void changeResetPwdPrompt(boolean isShow);

    /**
     * 获取输入框的密码
     * @return
     */
    String getStudentPassword();

    /**
     * 获取学校名称
     * @return
     */
    String getSchoolName();

    /**
     * 获取学号
     * @return
     */
    String getStudentNumber();

}
