/*
 * Drives the home screen's background work: logging the student out, fetching the file-server base
 * URL, and checking for app updates. Updates come by two paths, one through the app store's
 * self-update SDK and one through the app's own version service. The view given to the constructor
 * is cast to Activity throughout, so it must be an Activity. Each network call goes through a
 * service singleton that takes an Rx Subscriber, and the subscription is registered with
 * addSubscription from the base presenter. The server update path stores its target file in
 * mDownloadFile, which the download subscriber later reads to install, so that field links the
 * version check, the dialog callback and the install step.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.StuContents;
import com.android.looedu.homework.app.stu_homework.netService.FileServerService;
import com.android.looedu.homework.app.stu_homework.netService.StuLoginService;
import com.android.looedu.homework.app.stu_homework.netService.UpdateService;
import com.android.looedu.homework.app.stu_homework.view.NewHomeViewInterface;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.UpdateInfo;
import com.android.looedu.homework_lib.netBase.DownloadHelper;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.android.looedu.homework_lib.widget.AppUpdateDialog;
import com.igexin.sdk.PushManager;
import com.tencent.tmassistantbase.util.TMLog;
import com.tencent.tmselfupdatesdk.ITMSelfUpdateListener;
import com.tencent.tmselfupdatesdk.TMSelfUpdateManager;
import com.tencent.tmselfupdatesdk.YYBDownloadListener;
import com.tencent.tmselfupdatesdk.model.TMSelfUpdateUpdateInfo;

import java.io.File;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class NewHomePresenter extends BasePresenter {
    private String TAG = "NewHomePresenter";
    private NewHomeViewInterface view;
    /**
     * Built from the view cast to Activity in the constructor; the logout subscriber clears stored
     * credentials through it.
     */
    private SharedPreferencesUtil mSharedPreferencesUtil;
    /**
     * Null until YybCheckForUpdate runs; the update dialog's callback and relaceYybUpdate both
     * check for null before using it.
     */
    private TMSelfUpdateManager mSelfUpdateManager;//应用宝升级管理类

    private File mAppFile;
    /**
     * Set by the server update subscriber and read later by the download subscriber, so a second
     * check before a download finishes would change which file gets installed.
     */
    private File mDownloadFile;//手动下载的文件

    private ProgressDialog mProgressDialog;

    public NewHomePresenter(NewHomeViewInterface view) {
        this.view = view;
        // Throws ClassCastException here if the view is not an Activity, since every later step
        // casts it the same way.
        mSharedPreferencesUtil = new SharedPreferencesUtil((Activity) view);
    }

    /**
     * 登出
     */
    public void logOut(){
        String userId = App.userModel.getUserId();
        // The push SDK client id for this device is sent together with the user id in the logout
        // request.
        String tuiClientId = PushManager.getInstance().getClientid((Activity) view);
        // The result arrives in the subscriber built below, and the subscription is handed to the
        // base presenter through addSubscription.
        addSubscription(StuLoginService.getInstance().logOut(userId,tuiClientId,getLogOutSubscriber()));
    }

    private Subscriber<Boolean> getLogOutSubscriber(){
        return new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG,"LogOut onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG,"LogOut onError--->" + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // A true result clears the saved password and token, committing each removal on
                // its own, then opens the login screen before deleting the cached user file; false
                // leaves everything in place and only shows a network toast.
                if(aBoolean){
                    Logger.i(TAG,"LogOut success");
                    mSharedPreferencesUtil.removeValue("userPassword");
                    mSharedPreferencesUtil.commit();
                    mSharedPreferencesUtil.removeValue("userToken");
                    mSharedPreferencesUtil.commit();
                    view.gotoLoginActivity();

                    //成功后，删除User并退出
                    try {
                        // The user file sits in the application's internal files directory under
                        // BaseContents.USER_FILE; any exception while locating or deleting it is
                        // only printed, and by then navigation to login has already been
                        // requested.
                        String pathStr = ((Activity)view).getApplication().getFilesDir().getAbsolutePath();
                        File userFile = new File(pathStr,BaseContents.USER_FILE);
                        if(userFile.exists()){
                            boolean userDelete = userFile.delete();
                            Logger.i(TAG,"delete user:" + userDelete);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else{
                    Logger.i(TAG,"LogOut faile");
                    Toast.makeText((Activity)view,"退出失败，请检查您的网络是否连接！",Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * 腾讯应用宝升级
     */
    public void YybCheckForUpdate() {
        //初始化TMSelfUpdateSDK
        mSelfUpdateManager = TMSelfUpdateManager.getInstance();
        // Init and check are wrapped separately: an Exception from init skips the check entirely,
        // while any Throwable from checkSelfUpdate, Errors included, is printed and logged through
        // the SDK logger.
        try {
            // The two listener fields are initialised with the object, before this method can run,
            // so init receives both of them; the outcome of the check arrives in
            // selfupdateListener.onUpdateInfoReceived.
            mSelfUpdateManager.init(((Activity)view).getApplication(), "YOUR_CHANNEL_ID",selfupdateListener,yybDownloadListener,null);
            try {
                mSelfUpdateManager.checkSelfUpdate();
            } catch (Throwable e) {
                e.printStackTrace();
                TMLog.e(TAG, "exception:", e);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //应用宝升级
    ITMSelfUpdateListener selfupdateListener=new ITMSelfUpdateListener() {
        // Passed to the SDK in YybCheckForUpdate; only onUpdateInfoReceived drives the UI, while
        // the state and progress callbacks just log their arguments.
        @Override
        public void onDownloadAppStateChanged(int iAppState, int iErrorCode, String sMessage) {
            // 自升级SDK下载apk包状态变化
            // iAppState 当前状态
            // iErrorCode 错误码
            // sMessage 说明
            Logger.i(TAG,"onDownloadAppStateChanged-->参数1："+iAppState+"，参数2："+iErrorCode+"，参数3："+sMessage);
        }

        @Override
        public void onDownloadAppProgressChanged(long iAppdownlaodedSize, long iAppTotalSize) {
            // 自升级SDK下载apk包下载进度变化回调
            Logger.i(TAG,"onDownloadAppProgressChanged："+iAppdownlaodedSize+"，："+iAppTotalSize);
            //  iAppdownlaodedSize 已经下载的长度
            //  iAppTotalSize apk包总长度
        }

        @Override
        public void onUpdateInfoReceived(TMSelfUpdateUpdateInfo tmSelfUpdateUpdateInfo) {
            SoftwareUpdateInfo softwareUpdateInfo = new SoftwareUpdateInfo();

            // An update is offered only when the info is present, its status is 0 and the new
            // package size is positive; anything else just logs that there is no update.
            if(tmSelfUpdateUpdateInfo != null && tmSelfUpdateUpdateInfo.getStatus() == 0 && tmSelfUpdateUpdateInfo.getNewApkSize() > 0)
            {
                String packName = ((Activity) view).getPackageName();
                String url = tmSelfUpdateUpdateInfo.getUpdateDownloadUrl();
                // The package name is replaced before splitting so that underscores inside it
                // cannot shift the segments; for example a URL that becomes
                // "dl/packName_2.1.0_x.apk" splits into "dl/packName", "2.1.0" and "x.apk", giving
                // version 2.1.0.
                String temp = url.replaceAll(packName,"packName");
                String versionName ="";

                //下载地址按"_"分割后的第二段为版本号
                if(!TextUtils.isEmpty(temp)){
                    String[] versionUrl = temp.split("_");

                    // With fewer than two segments versionName stays empty, which later splits
                    // into a single part, skips the comparison and leaves isOptional false.
                    if(versionUrl.length >= 2){
                        versionName = versionUrl[1];
                    }
                }

                softwareUpdateInfo.hasNewVersion = true;
                softwareUpdateInfo.newVersion = versionName;
                softwareUpdateInfo.updateContent = tmSelfUpdateUpdateInfo.getNewFeature();
                softwareUpdateInfo.updateSize = tmSelfUpdateUpdateInfo.getNewApkSize();
                softwareUpdateInfo.patchSize = tmSelfUpdateUpdateInfo.getPatchSize();
                softwareUpdateInfo.downLoadUrl = url;

                Logger.i(TAG, "有更新");

                // new Handler() binds to the looper of the thread delivering this callback, and
                // the dialog is posted to run on that thread.
                Handler mHandler = new Handler();
                mHandler.getLooper();
                if(softwareUpdateInfo.hasNewVersion){
                    // Copied into a final local so that the posted Runnable can read it.
                    final String newVersion = softwareUpdateInfo.newVersion;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            boolean isOptional = false;
                            try{
                                PackageManager pManager = ((Activity)view).getPackageManager();
                                PackageInfo packageInfo = pManager.getPackageInfo(((Activity)view).getPackageName(),0);
                                String version = packageInfo.versionName;
                                // Both version names must split into exactly three dot-separated
                                // parts; otherwise isOptional stays false and the dialog is still
                                // shown.
                                String[] localVersions = version.split("[.]");
                                String[] newVersions = newVersion.split("[.]");
                                if(localVersions.length == 3 && newVersions.length == 3){
                                    int localSixVnum ;
                                    int newSixVnum ;
                                    // StuContents.MUST_UPDATE is used as an index into the parts:
                                    // at 0 only the first part is compared, at 1 the first part
                                    // decides and the second breaks a tie. For example at 1, local
                                    // 2.3.0 and new 2.4.0 have equal first parts and 4 > 3, so
                                    // isOptional becomes true.
                                    int localVnum = Integer.parseInt(localVersions[StuContents.MUST_UPDATE]);
                                    int newVnum = Integer.parseInt(newVersions[StuContents.MUST_UPDATE]);
                                    if(StuContents.MUST_UPDATE == 0){
                                        if(newVnum > localVnum){
                                            isOptional = true;
                                        }
                                    }else if(1 == StuContents.MUST_UPDATE){
                                        localSixVnum = Integer.parseInt(localVersions[0]);
                                        newSixVnum = Integer.parseInt(newVersions[0]);
                                        if(newSixVnum > localSixVnum){
                                            isOptional = true;
                                        }else if(localSixVnum == newSixVnum){
                                            if(newVnum > localVnum){
                                                isOptional = true;
                                            }
                                        }
                                    }
                                }
                            }catch (PackageManager.NameNotFoundException e){
                                // If the package lookup fails, the finally block still shows the
                                // dialog with isOptional false.
                                e.printStackTrace();
                            }finally {
                                // isOptional true selects the must-update message and passes false
                                // as the dialog's second argument; the confirm button hands the
                                // download to the SDK with startSelfUpdate(false), guarded by a
                                // null check on the manager.
                                AppUpdateDialog dialog = new AppUpdateDialog((Activity)view!=null?(Activity)view:(Activity)view, !isOptional, new AppUpdateDialog.UpdateListener() {
                                    @Override
                                    public void update() {
                                        if(mSelfUpdateManager!=null){
                                            mSelfUpdateManager.startSelfUpdate(false);
                                        }
                                    }
                                });

                                dialog.setTitle(StuContents.APP_UPDATE_TITLE)
                                        .setExtraMessage(isOptional?StuContents.APP_UPDATE_MUST_EXT_MSG: StuContents.APP_UPDATE_EXT_MSG)//是必选还是可选升级展示语句
                                        .setButtonText(StuContents.APP_UPDATE_CANCLE,StuContents.APP_UPDATE_OK)
                                        .show();
                            }
                        }
                    });
                }else{
                    Logger.i(TAG, "无更新");
                }

            }else {
                Logger.i(TAG, "无更新");
            }
        }
    };


    /*腾讯应用宝下载回调*/
    YYBDownloadListener yybDownloadListener=new YYBDownloadListener() {
        // Required by the SDK's init call; none of the store-client download callbacks act on
        // anything here.
        @Override
        public void onDownloadYYBStateChanged(String s, int i, int i1, String s1) {
            //腾讯应用宝下载, 腾讯应用宝下载状态变化回调
        }

        @Override
        public void onDownloadYYBProgressChanged(String s, long l, long l1) {
            //腾讯应用宝下载, 腾讯应用宝下载进度变化回调
        }

        @Override
        public void onCheckDownloadYYBState(String s, int i, long l, long l1) {
            //腾讯应用宝下载, 腾讯应用宝下载状态变化回调
        }
    };

    /**
     * 停止应用宝升级
     */
    public void relaceYybUpdate(){
        // Only acts once YybCheckForUpdate has created the manager.
        if(mSelfUpdateManager!=null){
            mSelfUpdateManager.destroy();
        }
    }


    public void getFileServerServiceUrl(){
        // The server returns the file-server address as plain text, which the subscriber below
        // normalises and stores.
        addSubscription(StuLoginService.getInstance().getFileServerServceUrl(getFileServerServiceUrlSubscriber()));
    }

    private Subscriber<ResponseBody> getFileServerServiceUrlSubscriber(){
        return new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getFileServerServiceUrlSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getFileServerServiceUrlSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                SharedPreferencesUtil spUtils = new SharedPreferencesUtil((Activity)view);
                try {
                    if (responseBody != null) {
                        String fileServerUrl = responseBody.string().trim();
                        if(!TextUtils.isEmpty(fileServerUrl)){
                            if(!fileServerUrl.endsWith("/")){
                                fileServerUrl = fileServerUrl + "/";
                            }
                            if(!fileServerUrl.startsWith("http://")){
                                fileServerUrl = "http://" + fileServerUrl;
                            }
                            spUtils.putStringValue(BaseContents.FILE_SERVER_URL,fileServerUrl);
                            BaseContents.setFileServerBaseUrl(fileServerUrl);
                        }else{
                            // An empty body falls back to the last stored address, with an empty
                            // default when none was saved.
                            fileServerUrl = spUtils.getStringValue(BaseContents.FILE_SERVER_URL,"");
                            BaseContents.setFileServerBaseUrl(fileServerUrl);
                        }
                    }else{
                        String fileServerUrl = spUtils.getStringValue(BaseContents.FILE_SERVER_URL,"");
                        BaseContents.setFileServerBaseUrl(fileServerUrl);
                    }
                    // setNull on the file-server service follows setting the base URL, on both the
                    // normal path and the exception path.
                    FileServerService.getInstance().setNull();
                }catch (Exception e){
                    // Any failure, such as reading the body, falls back to the stored address the
                    // same way.
                    e.printStackTrace();
                    String fileServerUrl = spUtils.getStringValue(BaseContents.FILE_SERVER_URL,"");
                    BaseContents.setFileServerBaseUrl(fileServerUrl);
                    FileServerService.getInstance().setNull();
                }
            }
        };
    }

    public void ServerCheckForUpdate(){
        // Compares the server's latest version with the installed one and then either installs a
        // package that is already downloaded or offers to download one, through the subscriber
        // below.
        addSubscription(UpdateService.getInstance().getAppVersion(getServerUpdateSubscriber()));
    }

    private Subscriber<UpdateInfo> getServerUpdateSubscriber(){
        return new Subscriber<UpdateInfo>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getServerUpdateSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "getServerUpdateSubscriber onError -- " + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(UpdateInfo updateInfo) {
                if(updateInfo != null){
                    // Nothing happens when the info or its version string is empty.
                    String mNewVersion = updateInfo.getApkVersion();
                    if(!TextUtils.isEmpty(mNewVersion)){
                        PackageManager pManager = null;
                        PackageInfo packageInfo = null;
                        boolean isOptional = false;//true-强制升级，false-可选升级
                        boolean hasNewVersion = false;
                        // Cleared at the start of each check so that a file chosen by an earlier
                        // check is not reused.
                        mDownloadFile = null;
                        try{
                            pManager = ((Activity)view).getPackageManager();
                            packageInfo = pManager.getPackageInfo(((Activity)view).getPackageName(),0);
                            String version = packageInfo.versionName;
                            String[] localVersions = version.split("[.]");
                            String[] newVersions = mNewVersion.split("[.]");
                            // Both names need exactly three numeric parts; a higher first or
                            // second part sets both flags, while a higher third part only sets
                            // hasNewVersion. Local 1.2.3 against new 1.3.0 sets both, against
                            // 1.2.4 only hasNewVersion, and against 1.2.3 neither.
                            if(localVersions.length == 3 && newVersions.length == 3){
                                int localFirstVnum = Integer.parseInt(localVersions[0]);
                                int newFirstVnum = Integer.parseInt(newVersions[0]);
                                if(newFirstVnum > localFirstVnum){
                                    isOptional = true;
                                    hasNewVersion = true;
                                }else if(newFirstVnum == localFirstVnum){
                                    int localSecondVnum = Integer.parseInt(localVersions[1]);
                                    int newSecondVnum = Integer.parseInt(newVersions[1]);
                                    if(newSecondVnum > localSecondVnum){
                                        isOptional = true;
                                        hasNewVersion = true;
                                    }else if(newSecondVnum == localSecondVnum){
                                        int localThirdVnum = Integer.parseInt(localVersions[2]);
                                        int newThirdVnum = Integer.parseInt(newVersions[2]);
                                        if(newThirdVnum > localThirdVnum){
                                            hasNewVersion = true;
                                        }
                                    }
                                }
                            }

                        }catch (PackageManager.NameNotFoundException e){
                            e.printStackTrace();
                        }finally {
                            if(hasNewVersion){
                                // The target file in the cache directory is named after the new
                                // version; if it is already there from an earlier download, the
                                // package is installed at once and no dialog is shown.
                                mDownloadFile = new File(BaseContents.getCacheDir(),mNewVersion + "-update.app");
                                if(mDownloadFile.exists()){
                                    installApp(mDownloadFile);
                                }else{
                                    AppUpdateDialog dialog = new AppUpdateDialog((Activity)view!=null?(Activity)view:(Activity)view, !isOptional, new AppUpdateDialog.UpdateListener() {
                                        @Override
                                        public void update() {
                                            // The download URL always points at the latest package
                                            // on the base server, whatever the version string
                                            // says.
                                            String downLoadUrl = BaseContents.getBaseUrl() + "/apk/downloadLastApk";

                                            // A file already at that path is removed first; then
                                            // the loading dialog is shown and the helper writes to
                                            // mDownloadFile using the user's token, and the
                                            // download subscriber installs that same field's file
                                            // on success.
                                            if(mDownloadFile.exists()){
                                                mDownloadFile.delete();
                                            }
                                            view.getLoadingDialog("正在下载...").show();
                                            DownloadHelper.getInstance().downloadWithUrl(downLoadUrl,App.userModel.getToken(),mDownloadFile,getAppDownLoadSubscriber());
                                        }
                                    });
                                    dialog.setTitle(StuContents.APP_UPDATE_TITLE)
                                            .setExtraMessage(isOptional?StuContents.APP_UPDATE_MUST_EXT_MSG: StuContents.APP_UPDATE_EXT_MSG)//是必选还是可选升级展示语句
                                            .setButtonText(StuContents.APP_UPDATE_CANCLE,StuContents.APP_UPDATE_OK)
                                            .show();
                                }
                            }else{
                                //删除已下载文件
                                mDownloadFile = getUpdateFile(mNewVersion);
                                // getUpdateFile returns null for a version string containing path
                                // parts, so only a plain file inside the cache directory is
                                // deleted; the unversioned update.app file is removed as well.
                                if(mDownloadFile != null && mDownloadFile.exists()){
                                    mDownloadFile.delete();
                                }

                                File olderDownload = new File(BaseContents.getCacheDir(),"update.app");
                                if(olderDownload.exists()){
                                    olderDownload.delete();
                                }
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Builds the cache file name from the version and rejects names that are not a single path
     * component: "1.2.3" gives "1.2.3-update.app" in the cache directory, while "../x" yields a
     * name whose last component differs, so null is returned.
     */
    private File getUpdateFile(String version){
        String fileName = version + "-update.app";
        if(!fileName.equals(new File(fileName).getName())){
            return null;
        }
        return new File(BaseContents.getCacheDir(),fileName);
    }

    /**
     * Loading is dismissed on completion or error, and onNext installs mDownloadFile when the
     * helper reports the file was saved.
     */
    private Subscriber<Boolean> getAppDownLoadSubscriber(){
        return new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG,"getAppDownLoadSubscriber onCompleted");
                view.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG,"getAppDownLoadSubscriber onError -- " + e.getStackTrace());
                e.printStackTrace();
                view.dismissLoading();
                view.showToast("下载应用失败，请稍后再试！",Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(Boolean svaeFileSuccess) {
                // A false result shows the same failure toast as onError.
                if(svaeFileSuccess){
                    installApp(mDownloadFile);
                }else{
                    view.showToast("下载应用失败，请稍后再试！",Toast.LENGTH_SHORT);
                }
            }
        };
    }

    //安装应用
    private void installApp(File appFile){
        // Does nothing for a null file, a directory or a missing file.
        if(appFile!=null){
            if(!appFile.isDirectory()){
                if(appFile.exists()){
                    Intent intent = new Intent();
                    if(App.getInstance().getCurrentApiVersion() < 24){
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse("file://" + appFile.getAbsolutePath()),"application/vnd.android.package-archive");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }else{
                        String packName = ((Activity)view).getPackageName();
                        // The authority is the fixed prefix plus the package name and has to match
                        // a FileProvider declared by the app, or getUriForFile throws.
                        Uri apkUri = FileProvider.getUriForFile((Activity)view,"com.android.looedu.homework.app.fileprovider." + packName,appFile);
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(apkUri,"application/vnd.android.package-archive");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    ((Activity)view).startActivity(intent);
                }
            }
        }


    }

    /**
     * Holds the SDK update details assembled in onUpdateInfoReceived; only hasNewVersion and
     * newVersion are read afterwards, to decide whether the dialog appears and which message it
     * shows.
     */
    static class SoftwareUpdateInfo {
        public boolean hasNewVersion = false;
        public int updateMethod;
        public String newVersion = "";
        public String updateContent = "";
        public String downLoadUrl = "";
        public long updateSize = 0;
        public long patchSize;
    }
}
