/*
 * Starts the app from the splash screen by checking for a newer APK, optionally downloading and
 * installing it, and then logging in either with stored credentials or with an RSA-encrypted user
 * name handed over by another app. The view must be an Activity, because every method casts it to
 * Context or Activity for dialogs, toasts, preferences and navigation. checkForUpdate or
 * oldCheckForUpdate runs first, and every path that skips, cancels or fails the update falls
 * through to login(). The isLogin flag makes that fallback happen at most once. The update check,
 * the install dialogs and the download subscriber share mAppFile and mProgressDialog.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.activity.ChangePasswordActivity;
import com.android.looedu.homework.app.stu_homework.activity.NewHomeActivity;
import com.android.looedu.homework.app.stu_homework.activity.StuLoginActivity;
import com.android.looedu.homework.app.stu_homework.model.UserInfoJson;
import com.android.looedu.homework.app.stu_homework.netService.StuLoginService;
import com.android.looedu.homework.app.stu_homework.netService.UpdateService;
import com.android.looedu.homework.app.stu_homework.utils.RSAEncryptor;
import com.android.looedu.homework.app.stu_homework.view.SlapViewInterface;
import com.android.looedu.homework_chat.ChatService;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.UpdateInfo;
import com.android.looedu.homework_lib.netBase.DownloadHelper;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.android.looedu.homework_lib.util.StringUtil;
import com.igexin.sdk.PushManager;
import com.tencent.tmselfupdatesdk.TMSelfUpdateManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;

public class SlapPresenter extends BasePresenter {
    private String TAG = "SlapPresenter";

    /**
     * Used both as the callback interface and as the Android Activity; a view that is not an
     * Activity would throw ClassCastException on the first cast.
     */
    private SlapViewInterface view;
    /**
     * Built once from the view and read only by login() for the stored credentials; the token is
     * written through fresh SharedPreferencesUtil instances in the save methods.
     */
    SharedPreferencesUtil spUtil;

    // 检查更新
    private File mAppFile;
    /**
     * Created only when the user confirms a download, so it stays null until then; every path that
     * can end a download or an update check dismisses it if it is showing.
     */
    private ProgressDialog mProgressDialog;
    private TMSelfUpdateManager mSelfUpdateManager;

    /**
     * Set to true right after each fallback login() call in the update and download callbacks, so
     * that a cancel, an HTTP error and a download error together still trigger one login; login()
     * itself does not set it.
     */
    private boolean isLogin = false;
    /**
     * Read only when an out-of-app login succeeds; setJumpTo must therefore be called before that
     * result arrives, and null or empty means a plain start of the home screen.
     */
    private String jumpTo;

    public SlapPresenter(SlapViewInterface view) {
        this.view = view;
        spUtil = new SharedPreferencesUtil( (Context) view );
    }

    public void setJumpTo(String jumpTo) {
        this.jumpTo = jumpTo;
    }

    /**
     * Silent login from saved credentials: with both present it sends them to the slapLogin
     * endpoint, and otherwise it opens the login screen; the result is handled by
     * getLoginSubscriber.
     */
    public void login() {
        String userName = spUtil.getStringValue("userName", "");
        String pwd = spUtil.getStringValue("userPassword", "");

        // If either value is missing the request is skipped entirely, because a partial credential
        // pair could not succeed anyway.
        if (StringUtil.isAllNullOrEmpty(userName) || StringUtil.isAllNullOrEmpty(pwd)) {
            gotoLogin();
        } else {
            // The push client id is sent with the credentials so the server can address this
            // device; it is read from the Activity at call time.
            String clientId = PushManager.getInstance().getClientid(((Activity) view));
            addSubscription(StuLoginService.getInstance()
                    .slapLogin(userName, pwd, clientId, "", "", getLoginSubscriber()));
        }
    }

    /**
     * Turns the silent-login result into navigation: an error goes to the login screen, a
     * non-parent account goes to the login screen, a first-time parent goes to the password change
     * screen, and any other parent goes to the home screen.
     */
    private Subscriber<UserInfoJson> getLoginSubscriber() {
        Subscriber loginSubscriber = new Subscriber<UserInfoJson>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                gotoLogin();
                Toast.makeText( (Context) view, "登录失败，请稍后再试！", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(UserInfoJson userInfoJson) {
                // Runs before the role check, so even an account that is then rejected as not a
                // parent has its token and App.userModel stored.
                saveUserInfo(userInfoJson, true);

                // Only accounts whose role type equals BaseContents.PATRIARCH may continue; every
                // other role is sent back to the login screen with a toast.
                if (!BaseContents.PATRIARCH.equals(userInfoJson.getRole().getRole_type())){
                    gotoLogin();

                    Toast.makeText( (Context) view, "请使用家长账号进行登录", Toast.LENGTH_LONG).show();
                } else {
                    // The chat service is logged in with the user id and the shared
                    // BaseContents.DEFAULT_PWD, not the user's own password.
                    ChatService.login(userInfoJson.getUserId(), BaseContents.DEFAULT_PWD);
                    // 第一次登录
                    if (userInfoJson.isLoginFirst()) {
                        // A first login opens the password change screen with both flags set,
                        // started directly through the Context instead of through
                        // startOtherActivity like the other destinations.
                        Intent intent = new Intent((Context) view, ChangePasswordActivity.class);
                        intent.putExtra("extra_is_show_pwd", true);
                        intent.putExtra("extra_is_first_change_pwd", true);

                        ( (Context) view).startActivity(intent);
                    } else {
                        gotoMain();
                    }
                }
            }
        };

        return loginSubscriber;
    }

    /**
     * Publishes the user globally through App.userModel and persists its token under "userToken";
     * pass isSuccess false to clear the token.
     */
    public void saveUserInfo(UserInfoJson user, boolean isSuccess) {
        App.userModel = user;

        // 保存token
        SharedPreferencesUtil spUtils = new SharedPreferencesUtil((Context)view);
        // The ternary calls user.getToken() only when isSuccess is true, so a null user with false
        // is accepted and stores an empty token.
        spUtils.putStringValue("userToken", isSuccess ? user.getToken() : "");
        spUtils.commit();
    }

    private void gotoMain() {
        view.startOtherActivity(NewHomeActivity.class, true);
    }

    private void gotoLogin(){
        view.startOtherActivity(StuLoginActivity.class, true);
    }

    /**
     * Reads versionName from this package's PackageInfo; on any exception it returns a fixed
     * non-empty message instead of a version, so callers never receive null from the catch path.
     */
    public String getVersionName() {
        String verName = "";
        try {
            // ---get the package info---
            PackageManager pm = ((Context) view).getPackageManager();
            PackageInfo pi = pm.getPackageInfo(((Context) view).getPackageName(), 0);
            verName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            verName = "获取版本号失败";
        }

        return verName;
    }

    /**
     * Same lookup as getVersionName but returns the integer versionCode, which falls back to 0
     * when the package info cannot be read.
     */
    public int getVersionCode() {
        int versionCode = 0;
        try {
            PackageManager pm = ((Context) view).getPackageManager();
            PackageInfo pi = pm.getPackageInfo(((Context) view).getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionCode;
    }
    /**
     * 检查更新
     */
    public void checkForUpdate(final String token) {
        // Compares the server's newest apkVersion with the installed versionName segment by
        // segment, then offers a download or an install, or falls through to login(); the token is
        // reused for the download request.
        UpdateService.getInstance().getNewestAppInfo(token, new Callback<UpdateInfo>() {
            @Override
            public void onResponse(Call<UpdateInfo> call, Response<UpdateInfo> response) {
                // A non-2xx response is treated like no update: log in once and stop.
                if (!response.isSuccessful()) {
                    if (!isLogin) {
                        login();
                        isLogin = true;
                    }

                    return;
                }

                // The body is assumed non-null once the response is successful.
                Logger.i(TAG,"response:---"+response.body().getApkVersion());

                String newVersionName = response.body().getApkVersion();
                String oldVersionName = getVersionName();
                List<String> oldVersionNumList = null;
                if (!TextUtils.isEmpty(oldVersionName)){
                    // split takes a regex, so the dot is bracketed to match a literal period;
                    // "2.10.3" becomes ["2","10","3"], and each segment is later compared as an
                    // int, so 10 ranks above 9.
                    String[] oldVersions = oldVersionName.split("[.]");
                    oldVersionNumList = new ArrayList<String>(Arrays.asList(oldVersions));
                }
                List<String> newVersionNumList = null;
                if (!TextUtils.isEmpty(newVersionName)){
                    String[] newVersions = newVersionName.split("[.]");
                    newVersionNumList = new ArrayList<String>(Arrays.asList(newVersions));
                }

                // Stays false when either version string is empty, which leads to the plain login
                // branch below.
                boolean isUpdate = false;
                if (oldVersionNumList != null && newVersionNumList != null){
                    // Newer name has more segments: walk the new list, and the first unequal pair
                    // decides; if every shared segment is equal, the extra segment counts as
                    // newer, e.g. installed 1.2 against server 1.2.1 gives an update.
                    if (newVersionNumList.size() > oldVersionNumList.size()){
                        for (int i=0; i < newVersionNumList.size(); i++){
                            if (i < oldVersionNumList.size()){
                                int oldV = Integer.parseInt(oldVersionNumList.get(i));
                                int newV = Integer.parseInt(newVersionNumList.get(i));
                                if (newV > oldV){
                                    isUpdate = true;
                                    break;
                                }else if (newV == oldV){
                                    continue;
                                }else {
                                    break;
                                }
                            }else {
                                // Reached only after all shared segments matched and the new name
                                // still has segments left.
                                isUpdate = true;
                                break;
                            }
                        }
                    }else {
                        // Newer name has no more segments than the installed one: walk the old
                        // list; 1.2.3 against 1.3.0 stops at index 1 with 3 > 2 and updates, while
                        // equal names never set isUpdate.
                        for (int i=0; i < oldVersionNumList.size(); i++){
                            if (i < newVersionNumList.size()){
                                int oldV = Integer.parseInt(oldVersionNumList.get(i));
                                int newV = Integer.parseInt(newVersionNumList.get(i));
                                if (newV > oldV){
                                    isUpdate = true;
                                    break;
                                }else if (newV == oldV){
                                    continue;
                                }else {
                                    break;
                                }
                            }else {
                                // The new name ran out while all its segments matched, e.g.
                                // installed 1.2.1 against server 1.2, so no update.
                                break;
                            }
                        }
                    }
                }

                if (isUpdate) {
                    String apkName = response.body().getApkName();
                    // The server-supplied apkName is resolved under the homework directory, and
                    // the result is kept in mAppFile for the dialogs and the download subscriber.
                    mAppFile = new File(BaseContents.homeworkDir, apkName);
                    // A name that resolves outside the homework directory, for example through
                    // "..", abandons the update and logs in instead.
                    if (!isInsideHomeworkDir(mAppFile)) {
                        if (!isLogin) {
                            login();
                            isLogin = true;
                        }
                        return;
                    }
                    // A missing file leads to a download prompt; an existing file with that name
                    // is taken as already downloaded and leads to an install prompt.
                    if (!mAppFile.exists()) {
                        try {
                            // The download address is built from the current base URL with the APK
                            // name as a query parameter.
                            final String downLoadUrl = BaseContents.getBaseUrl() + "/apk/download?apkName=" + apkName;
                            AlertDialog alertDialog = new AlertDialog.Builder((Context) view)
                                    .setTitle("发现新版本")
                                    .setMessage("请点击确认进行升级！")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // 后台下载安装包
                                            DownloadHelper.getInstance().downloadWithUrl( downLoadUrl, token, mAppFile, getAppDownLoadSubscriber());
                                            // The spinner is shown after the download has started
                                            // and cannot be cancelled, so only the download
                                            // subscriber or a failure path removes it.
                                            mProgressDialog = new ProgressDialog((Context) view);
                                            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                            mProgressDialog.setMessage("正在下载...");
                                            mProgressDialog.setCancelable(false);
                                            mProgressDialog.show();
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Declining the update continues with the normal
                                            // login.
                                            if (!isLogin) {
                                                login();
                                                isLogin = true;
                                            }
                                        }
                                    }).create();
                            alertDialog.show();
                        } catch (Exception e) {
                            // Any exception while building or showing the dialog closes a visible
                            // spinner and falls back to login.
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            if (!isLogin) {
                                login();
                                isLogin = true;
                            }
                            e.printStackTrace();
                        }
                    } else {
                        // The APK is already on disk, so the user is asked straight away whether
                        // to install it.
                        AlertDialog alertDialog = new AlertDialog.Builder((Context) view)
                                .setTitle("安装新版本")
                                .setMessage("已下载最新版本，点击确定进行安装！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent();

                                        if (App.getInstance().getCurrentApiVersion() < 24) {
                                            intent.setAction(Intent.ACTION_VIEW);
                                            intent.setDataAndType(Uri.parse("file://" + mAppFile.getPath()), "application/vnd.android.package-archive");
                                        } else {
                                            String pkName = ((Activity)view).getPackageName();
                                            // The authority is the fixed prefix plus this package
                                            // name and has to match a FileProvider declared by the
                                            // app, otherwise getUriForFile throws.
                                            Uri uri = FileProvider.getUriForFile((Activity)view, "com.android.looedu.homework.app.fileprovider." + pkName, mAppFile);
                                            intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
                                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            intent.setDataAndType(uri, "application/vnd.android.package-archive");
                                        }
                                        ((Activity)view).startActivityForResult(intent, 1000);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Declining the install continues with the normal login.
                                        if (!isLogin) {
                                            login();
                                            isLogin = true;
                                        }
                                    }
                                }).create();
                        alertDialog.show();
                    }
                } else {
                    // No newer version: log in once.
                    if (!isLogin) {
                        login();
                        isLogin = true;
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateInfo> call, Throwable t) {
                Logger.i(TAG, "onFailure:msg----"+ t.getStackTrace());

                // A request that fails outright also clears any visible spinner before falling
                // back to login.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                if (!isLogin) {
                    login();
                    isLogin = true;
                }
            }
        });
    }

    /**
     * Older variant of checkForUpdate that treats both whole version names as single integers,
     * e.g. "12" against "11" gives an update; download and install differ as noted below.
     */
    public void oldCheckForUpdate(final String token){
        UpdateService.getInstance().getNewestAppInfo(token, new Callback<UpdateInfo>() {
            @Override
            public void onResponse(Call<UpdateInfo> call, Response<UpdateInfo> response) {
                if (!response.isSuccessful()) {
                    if (!isLogin) {
                        login();
                        isLogin = true;
                    }

                    return;
                }

                Logger.i(TAG,"response:---"+response.body().getApkVersion());

                String newVersionName = response.body().getApkVersion();
                String oldVersionName = getVersionName();
                int newVersionCode = 0;
                int oldVersionCode = 0;

                if (!TextUtils.isEmpty(newVersionName)){
                    // An empty name leaves the code at 0, so an empty server version never beats
                    // an installed one.
                    newVersionCode = Integer.parseInt(newVersionName);
                }
                if (!TextUtils.isEmpty(oldVersionName)){
                    oldVersionCode = Integer.parseInt(oldVersionName);
                }

                if (newVersionCode > oldVersionCode) {
                    String apkName = response.body().getApkName();
                    mAppFile = new File(BaseContents.homeworkDir, apkName);
                    if (!isInsideHomeworkDir(mAppFile)) {
                        if (!isLogin) {
                            login();
                            isLogin = true;
                        }
                        return;
                    }
                    if (!mAppFile.exists()) {
                        try {
                            // Downloads come from the fixed BaseContents.NEW_APK_DOWNLOAD_URL with
                            // the APK name appended, not from the base URL.
                            final String downLoadUrl = BaseContents.NEW_APK_DOWNLOAD_URL + apkName;
                            AlertDialog alertDialog = new AlertDialog.Builder((Context) view)
                                    .setTitle("发现新版本")
                                    .setMessage("请点击确认进行升级！")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // 后台下载安装包
                                            DownloadHelper.getInstance().downloadWithUrl( downLoadUrl, token, mAppFile, getAppDownLoadSubscriber());
                                            mProgressDialog = new ProgressDialog((Context) view);
                                            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                            mProgressDialog.setMessage("正在下载...");
                                            mProgressDialog.setCancelable(false);
                                            mProgressDialog.show();
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (!isLogin) {
                                                login();
                                                isLogin = true;
                                            }
                                        }
                                    }).create();
                            alertDialog.show();
                        } catch (Exception e) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            if (!isLogin) {
                                login();
                                isLogin = true;
                            }
                            e.printStackTrace();
                        }
                    } else {
                        AlertDialog alertDialog = new AlertDialog.Builder((Context) view)
                                .setTitle("安装新版本")
                                .setMessage("已下载最新版本，点击确定进行安装！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.parse("file://" + mAppFile.getPath()), "application/vnd.android.package-archive");

                                        ((Activity)view).startActivityForResult(intent, 1000);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (!isLogin) {
                                            login();
                                            isLogin = true;
                                        }
                                    }
                                }).create();
                        alertDialog.show();
                    }
                } else {
                    if (!isLogin) {
                        login();
                        isLogin = true;
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateInfo> call, Throwable t) {
                Logger.i(TAG, "onFailure:msg----"+ t.getStackTrace());

                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                if (!isLogin) {
                    login();
                    isLogin = true;
                }
            }
        });
    }

    /**
     * Accepts a file only if its canonical path, with symlinks and ".." resolved, lies below the
     * canonical homework directory.
     */
    private boolean isInsideHomeworkDir(File file) {
        try {
            String base = new File(BaseContents.homeworkDir, "").getCanonicalPath();
            // The trailing separator keeps a sibling such as "homework2/x.apk" from matching a
            // base of "homework".
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // If either path cannot be resolved, the file is rejected, and the caller then skips
            // the update.
            return false;
        }
    }

    /**
     * Handles the APK download: on success it launches the installer for mAppFile, and on failure
     * it falls back to login; the spinner is dismissed in all three callbacks.
     */
    private Subscriber<Boolean> getAppDownLoadSubscriber() {
        return new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "下载最新Apk---onCompleted");
                // Completion only removes the spinner; installation is started from onNext.
                if (mProgressDialog != null && mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "下载最新Apk失败！");
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // The failure toast is shown only if the fallback login has not yet happened, so
                // repeated errors show it at most once.
                if (!isLogin) {
                    Toast.makeText( (Context) view, "下载失败,请稍后再试。", Toast.LENGTH_SHORT).show();
                    login();
                    isLogin = true;
                }
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // The spinner is closed before the result is inspected, so it disappears on both
                // outcomes.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                if (aBoolean) {
                    Logger.i(TAG, "下载最新Apk---onNext");

                    Intent intent = new Intent();

                    if (App.getInstance().getCurrentApiVersion() < 24) {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse("file://" + mAppFile.getPath()), "application/vnd.android.package-archive");
                        // NEW_TASK is added here, while the install dialog uses
                        // startActivityForResult with request code 1000.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        String pkName = ((Activity)view).getPackageName();
                        Uri uri = FileProvider.getUriForFile((Activity)view, "com.android.looedu.homework.app.fileprovider." + pkName, mAppFile);
                        intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }

                    ((Activity)view).startActivity(intent);
                } else {
                    // A false result is handled like onError: toast and a single fallback login.
                    Logger.i(TAG, "下载最新Apk失败！");
                    if (!isLogin) {
                        Toast.makeText( (Context) view, "下载失败,请稍后再试。", Toast.LENGTH_SHORT).show();
                        login();
                        isLogin = true;
                    }
                }
            }
        };
    }

    /**
     * Logs in a user handed over by another app: the user name is RSA-encrypted with the bundled
     * public key, Base64-encoded and sent with the push client id; getOutAppLoginSubscriber
     * handles the reply.
     */
    public void outAppLogin(String userName) {
        try {
            InputStream publicKeyIs = ((Activity) view).getAssets().open("rsa_public_key.pem");
            // The private key stays with the server: the app only encrypts with the public key.
            RSAEncryptor rsaEncryptor = new RSAEncryptor( publicKeyIs, null);

            // Only the encrypted user name is sent; no password is involved in this flow.
            String encodUserName = rsaEncryptor.encryptWithBase64(userName);

            String clientId = PushManager.getInstance().getClientid(((Activity) view));

            addSubscription(StuLoginService.getInstance()
                    .outAppLogin(encodUserName, clientId, "", "", getOutAppLoginSubscriber()));
        } catch (Exception e) {
            // Any failure while reading the key asset, encrypting or building the request shows an
            // "open failed" toast with the app name and closes the screen.
            String appName = ((Activity) view).getString(R.string.app_name);
            Toast.makeText( (Activity) view, "打开" + appName + "失败！", Toast.LENGTH_SHORT).show();
            view.finishActivity();
        }
    }

    /**
     * Handles the out-of-app login reply: an unknown user clears the stored token and closes the
     * screen, a non-parent only gets a toast, and a parent is logged in to chat and sent to the
     * home screen.
     */
    private Subscriber<UserInfoJson> getOutAppLoginSubscriber() {
        Subscriber loginSubscriber = new Subscriber<UserInfoJson>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getOutAppLoginSubscriber onCompleted!");
            }

            @Override
            public void onError(Throwable e) {
                // An error closes the Activity directly through finish(), while the other failure
                // paths go through view.finishActivity().
                Logger.e(TAG, "getOutAppLoginSubscriber onError! MSG--" + e.getStackTrace() );
                e.printStackTrace();
                String appName = ((Activity) view).getString(R.string.app_name);
                Toast.makeText( (Activity) view, "打开" + appName + "失败！", Toast.LENGTH_SHORT).show();
                ((Activity) view).finish();
            }

            @Override
            public void onNext(UserInfoJson userInfoJson) {
                // A null result does nothing at all, so the splash screen stays open with no
                // message.
                if (userInfoJson == null)
                    return;

                // A reply missing either the token or the user id is treated as an unknown user:
                // App.userModel becomes null and the stored token is emptied.
                if (TextUtils.isEmpty(userInfoJson.getToken()) || TextUtils.isEmpty(userInfoJson.getUserId())) {
                    saveUserInfo(null, false);
                    Toast.makeText((Activity)view, "该用户不存在！", Toast.LENGTH_SHORT).show();
                    view.finishActivity();
                } else {
                    // Unlike the silent login, a non-parent account gets only a toast here, with
                    // no navigation and no finish, so the splash screen stays open.
                    if (!BaseContents.PATRIARCH.equals(userInfoJson.getRole().getRole_type())) {
                        Toast.makeText( (Context) view, "请使用家长账号进行登录", Toast.LENGTH_LONG).show();
                    } else {
                        ChatService.login(userInfoJson.getUserId(), BaseContents.DEFAULT_PWD);
                        // 跳转主界面
                        outAppGotoMain(jumpTo);
                        // The user is saved in the same callback right after navigation is
                        // requested, before control returns to the main loop that starts the home
                        // screen.
                        saveOutAppUserInfo(userInfoJson, true);
                    }
                }
            }
        };

        return loginSubscriber;
    }

    /**
     * Same behaviour as saveUserInfo: sets App.userModel and stores the token, or an empty token
     * when isSuccess is false, which also permits a null user.
     */
    public void saveOutAppUserInfo(UserInfoJson user, boolean isSuccess) {
        App.userModel = user;

        // 保存token
        SharedPreferencesUtil spUtils = new SharedPreferencesUtil((Context)view);
        spUtils.putStringValue("userToken", isSuccess ? user.getToken() : "");
        spUtils.commit();
    }

    private void outAppGotoMain(String jumpTo) {
        // Without a jump target the home screen starts through the view helper like the other
        // destinations.
        if (TextUtils.isEmpty(jumpTo)) {
            view.startOtherActivity(NewHomeActivity.class, true);
        } else {
            // With a jump target, the home screen receives it as EXTRA_JUMP_TO_ACTIVITY and this
            // screen is finished explicitly after the start.
            Intent intent = new Intent(((Activity) view), NewHomeActivity.class);
            intent.putExtra(BaseContents.EXTRA_JUMP_TO_ACTIVITY, jumpTo);
            ((Activity) view).startActivity(intent);

            view.finishActivity();
        }
    }
}
