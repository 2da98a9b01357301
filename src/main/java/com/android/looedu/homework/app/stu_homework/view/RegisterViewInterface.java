/*
 * Registration form contract in which form values are pulled from the view through one string
 * getter per input field rather than pushed into it. The view also starts a countdown timer,
 * enables registration, advances to the next step, and shows a ClassPojo and a list of
 * PatriarchSimpleInfo entries.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.ClassPojo;
import com.android.looedu.homework_lib.model.PatriarchSimpleInfo;

import java.util.List;

public interface RegisterViewInterface extends BaseViewInterface{

    void initTitleBar();

    /**
     * 启动定时器
     * @param checkTime
     * @param countDownInterval
     */
    void startDownTimer(long checkTime, long countDownInterval);

    void enableRegister();

    void nextStep();

    String getIdentifyCode();

    String getStudentNum();

    String getStudentName();

    String getPhoneOrEmail();

    String getPassword();

    String getSurePassword();

    String getClassCode();

    /**
     * 显示班级数据
     * @param info
     */
    void showClassInfo(ClassPojo info);

    /**
     * 显示家长数据
     */
    void showParentInfo(List<PatriarchSimpleInfo> parents);

}
