/*
 * Logs a parent user in and saves the outcome. login reads the credentials from the view, gets the
 * push client id and calls StuLoginService with callBack. callBack rejects responses without a
 * token or user id, accepts only the parent role, logs into ChatService, and then either sends
 * first-time logins to ChangePasswordActivity or reports success. saveUserInfo writes the token,
 * user name and password to shared preferences and serializes the user model to a file under the
 * app files directory. The view must be an Activity, because it is cast to both Activity and
 * Context.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.activity.ChangePasswordActivity;
import com.android.looedu.homework.app.stu_homework.model.UserInfoJson;
import com.android.looedu.homework.app.stu_homework.netService.StuLoginService;
import com.android.looedu.homework.app.stu_homework.view.StuLoginViewInterface;
import com.android.looedu.homework_chat.ChatService;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.DeviceInfo;
import com.android.looedu.homework_lib.netBase.WCCallBack;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.igexin.sdk.PushManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class StuLoginPresenter extends BasePresenter {

    private StuLoginViewInterface view;
    private String TAG = "StuLoginPresenter";

    public StuLoginPresenter(StuLoginViewInterface view) {
        this.view = view;
    }

    public void login(final DeviceInfo deviceInfo) {
        Logger.i(TAG, deviceInfo.toString());
        String studentNumber = view.getStudentNumber();
        String studentPassword = view.getStudentPassword();
        // Only null credentials stop the login; empty strings are still sent to the server.
        if (studentNumber != null && studentPassword != null) {
            view.showDialog();
            //getClientId
            String pushClientID = PushManager.getInstance().getClientid((Activity) view);
            StuLoginService.getInstance().
                    login(studentNumber, studentPassword, pushClientID, "", "",
                            deviceInfo.getPhoneBrand(), deviceInfo.getBuildVersion(), callBack);
        }
    }

    private WCCallBack<UserInfoJson> callBack = new WCCallBack<UserInfoJson>() {
        @Override
        public boolean isRetry() {
            return false;
        }

        @Override
        public void onSuccess(UserInfoJson studentModel) {
            // A response missing either the token or the user id is reported as a wrong user name
            // or password, and the stored login data is cleared.
            if (TextUtils.isEmpty(studentModel.getToken()) || TextUtils.isEmpty(studentModel.getUserId())) {
                saveUserInfo(null,false);
                view.dismissDialog();
                view.loginFaild("用户名或密码错误，请重试！");
            }else {
                // The global user model is set before the role check and is replaced with an empty
                // UserInfoJson if the account is not a parent.
                App.userModel = studentModel;
                view.dismissDialog();

                // Only accounts whose role type equals BaseContents.PATRIARCH are allowed through.
                // They are logged into chat with the fixed default password.
                if (BaseContents.PATRIARCH.equals(studentModel.getRole().getRole_type())) {
                    ChatService.login(studentModel.getUserId(), BaseContents.DEFAULT_PWD);
                    // On a first login the user is sent to change the password, and loginSuccess
                    // is not called on that path.
                    if(studentModel.isLoginFirst()) {
                        //跳转至修改密码界面
                        Intent intent = new Intent((Context)view, ChangePasswordActivity.class);
                        intent.putExtra("extra_is_show_pwd",true);
                        intent.putExtra("extra_is_first_change_pwd",true);
                        ((Context)view).startActivity(intent);
                    }else {
                        view.loginSuccess();
                    }
                }
                else {
                    //非家长账号
                    Toast.makeText((Context) view, "请使用家长账号进行登录", Toast.LENGTH_LONG).show();
                    App.userModel = new UserInfoJson();
                    // This return skips saveUserInfo, so credentials saved earlier are left as
                    // they were.
                    return;
                }

                // The login data is saved on both the first-login path and the normal path.
                saveUserInfo(studentModel, true);
            }
        }

        @Override
        public void onFailed(int url, Throwable throwable) {
            // A network or server failure clears the saved login data, the same as rejected
            // credentials.
            saveUserInfo(null,false);
            view.dismissDialog();
            view.loginFaild("登录失败，请稍后再试！");
        }
    };

    public void saveUserInfo(UserInfoJson studentModel,boolean isSuccess) {
        SharedPreferencesUtil userPrefs = new SharedPreferencesUtil((Context) view);
        //保存登录信息
        userPrefs.putStringValue("userToken", isSuccess?studentModel.getToken():"");
        userPrefs.commit();
        //将登录成功的用户名保存起来
        userPrefs.putStringValue("userName", isSuccess?view.getStudentNumber():"");
        userPrefs.commit();
        //将登录成功的用户密码保存起来
        userPrefs.putStringValue("userPassword", isSuccess?view.getStudentPassword():"");
        userPrefs.commit();
        try {
            String filesDir = ((Activity)view).getApplicationContext().getFilesDir().getAbsolutePath();
            // The user file is overwritten on each call. When login fails, studentModel is null,
            // so a serialized null is written. IO errors are only printed.
            OutputStream output = new FileOutputStream(new File(filesDir, BaseContents.USER_FILE));
            ObjectOutputStream oos = new ObjectOutputStream(output);
            oos.writeObject(studentModel);
            oos.flush();
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
