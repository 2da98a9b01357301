/*
 * View contract for changing a password. The view supplies the old password and the new one typed
 * twice, and is told when they match badly, fail or need a fresh login.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface ChangePasswordViewInterface extends BaseViewInterface {
    String getOldPassword();

    String getNewPasswordFirst();

    String getNewPasswordSecond();

    void changePasswordFaild(String msg);

    /**
     * The view itself judges strength and answers with a boolean.
     */
    boolean checkPwdIsStrong(String newPassword);

    void newPasswordEqOldpassword();

    void loginOut();

    void newPasswordNotEques();

    void initTitlelBar();
}
