/*
 * Runs the change-password screen and the sign-out that follows a successful change.
 * changePassword checks the three inputs from the view and sends the request with the stored token
 * and user id. On success it calls view.loginOut, and logOut sends a server sign-out with the push
 * client id. A true result from sign-out clears the saved password and token, closes the other
 * activities, opens the login screen and deletes the saved user file. The view must be an
 * Activity, because it is cast to one for preferences, the push client id, toasts and file paths.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import android.app.Activity;
import android.widget.Toast;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.activity.StuLoginActivity;
import com.android.looedu.homework.app.stu_homework.netService.SettingService;
import com.android.looedu.homework.app.stu_homework.netService.StuLoginService;
import com.android.looedu.homework.app.stu_homework.view.ChangePasswordViewInterface;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.AtyContainer;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.netBase.OperateResult;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.igexin.sdk.PushManager;

import java.io.File;

import rx.Subscriber;

public class ChangePasswordPresenter extends BasePresenter {
    private String TAG  ="ChangePasswordPresenter";
    private ChangePasswordViewInterface view;
    private SharedPreferencesUtil mSharedPreferencesUtil;

    public ChangePasswordPresenter(ChangePasswordViewInterface view) {
        this.view = view;
        // The cast throws ClassCastException if the view is not an Activity.
        mSharedPreferencesUtil = new SharedPreferencesUtil((Activity) view);
    }

    public void changePassword(){
        // A null from any of the three getters stops without a message from this class.
        String oldPassword = view.getOldPassword();
        if(oldPassword==null)
            return;
        String newPasswordFirst = view.getNewPasswordFirst();
        if(newPasswordFirst==null)
            return;
        String newPasswordSecond = view.getNewPasswordSecond();
        if (newPasswordSecond==null)
            return;
        // The checks run in a fixed order: confirmation match first, then strength, then
        // difference from the old password. So an unconfirmed weak password reports only the
        // mismatch.
        if(!newPasswordFirst.equals(newPasswordSecond)) {
            view.newPasswordNotEques();
            return;
        }
        // Whether a password is strong is decided by the view; the presenter only stops when it
        // returns false.
        boolean pwrdFlag = view.checkPwdIsStrong(newPasswordFirst);
        if(!pwrdFlag){
            return;
        }
        if(oldPassword.equals(newPasswordFirst)){
            view.newPasswordEqOldpassword();
            return;
        }
        view.showDialog();
        String token = App.userModel.getToken();
        String userId = App.userModel.getUserId();
        // The dialog shown above is closed in onCompleted or in onError.
        addSubscription(SettingService.getInstance().changePassword(token,userId,oldPassword,newPasswordFirst,getChangePassSubscriber()));
    }

    /**
     * 登出
     */
    public void logOut() {
        String userId = App.userModel.getUserId();
        // PushManager supplies the device's push client id, which is sent with the user id so the
        // server can end this session.
        String clientId = PushManager.getInstance().getClientid((Activity) view);
        addSubscription(StuLoginService.getInstance().logOut(userId, clientId, getLogOutSubscriber()));
    }

    private Subscriber<OperateResult> getChangePassSubscriber(){
        return new Subscriber<OperateResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "onError  msg---"+e.getStackTrace());
                view.dismissDialog();
                // A network error shows a fixed failure text, while a server-side failure shows
                // the reason returned in onNext.
                view.changePasswordFaild("修改密码失败，请检查网络！");

            }

            @Override
            public void onNext(OperateResult operateResult) {
                Logger.i(TAG, "onNext  result---"+operateResult.isOperateSuccess());
                // A successful change goes to the view's loginOut rather than to logOut here.
                if(operateResult.isOperateSuccess()){
                    view.loginOut();
                }else{
                    view.changePasswordFaild( operateResult.getReason());
                }
            }
        };
    }

    private Subscriber<Boolean> getLogOutSubscriber() {
        return new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "LogOut onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "LogOut onError--->" + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // The cleanup runs only when the server reports true, and false shows a network
                // toast instead.
                if (aBoolean) {
                    Logger.i(TAG, "LogOut success");
                    if(mSharedPreferencesUtil == null){
                        mSharedPreferencesUtil = new SharedPreferencesUtil((Activity) view);
                    }
                    // Each removal is committed right away, so the password is cleared even if the
                    // token removal fails.
                    mSharedPreferencesUtil.removeValue("userPassword");
                    mSharedPreferencesUtil.commit();
                    mSharedPreferencesUtil.removeValue("userToken");
                    mSharedPreferencesUtil.commit();
                    Toast.makeText((Activity) view, "修改密码成功，请重新登录！", Toast.LENGTH_LONG).show();
                    // Other activities are finished before the login screen is started with the
                    // flag true.
                    AtyContainer.getInstance().finishOtherActivity((Activity) view);
                    view.startOtherActivity(StuLoginActivity.class, true);
                    try {
                        // The user file is deleted after navigation, and any exception is only
                        // printed, so a failure here does not undo the sign-out.
                        String path = ((Activity) view).getApplication().getFilesDir().getAbsolutePath();
                        File userFile = new File(path, BaseContents.USER_FILE);
                        if (userFile.exists()) {
                            boolean bl = userFile.delete();
                            Logger.i(TAG, "delete user:" + bl);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Logger.i(TAG, "LogOut faile");
                    Toast.makeText((Activity) view, "退出失败，请检查您的网络是否连接！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }
}
