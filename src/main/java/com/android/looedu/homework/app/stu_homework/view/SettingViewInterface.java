/*
 * Settings form contract: the view is filled from a UserInfoJson, exposes sign, header and email
 * as strings to be read back, shows a header from a path, and reports update success or a failure
 * message.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework.app.stu_homework.model.UserInfoJson;
import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface SettingViewInterface extends BaseViewInterface {

    void initTitleBar();

    void initContent(UserInfoJson userInfo);

    String getSign();
    String getHeader();
    String getEmail();

    void showHeader(String path);

    void upDateSuccess();
    void upDateFalid(String msg);
}
