package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework.app.stu_homework.model.UserInfoJson;
import com.android.looedu.homework_lib.base.BaseViewInterface;

/**
 * Home screen contract for teacher and parent roles.
 */
public interface HomeViewInterface extends BaseViewInterface {

    /**
     * 退出登录
     */
    void loginOut();

    /**
     * 初始化老师信息
     *
     * @param userInfo 用户信息
     */
    void initTeacherInfo(UserInfoJson userInfo);

    /**
     * 初始化学生家长信息
     *
     * @param userInfo        用户信息
     * @param patriarchCount  学生已配置家长的孩子个数
     */
    void initPatriaichInfo(UserInfoJson userInfo, int patriarchCount);


}
