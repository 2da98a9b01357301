/*
 * View contract for password recovery. The view supplies the phone or email, the verification code
 * and the new password typed twice.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface FindPasswordViewInterface extends BaseViewInterface {
    String getPhoneOrEmail();

    String getIdentifyCode();

    String getFirstPassword();

    String getSecondPassword();

    void showResultMsg(String msg);

    /**
     * The overload adds a position next to the message.
     */
    void showResultMsg(String msg, int position);

    void nextStep(boolean isPhone);

    /**
     * Tells the view whether the new password is strong, unlike the change-password view, which
     * decides that itself.
     */
    void checkPwdIsStrong(boolean isStrong);

    void newPasswordNotEques();

    /**
     * Starts a countdown with a total length and a tick interval.
     */
    void startTimer(long millisInFuture, long countDownInterval);

    void initTitlelBar();
}
