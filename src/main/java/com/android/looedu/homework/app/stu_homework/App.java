/*
 * Runs application-wide setup at process start and holds the logged-in user for the rest of the
 * app. onCreate first calls init(), which counts launches, picks the API base URL, and starts
 * chat, image loading and the push SDK. init() also subscribes to push events posted on RxBus.
 * onCreate then publishes the singleton and loads a serialized UserInfoJson from internal storage
 * into the static userModel. Each push event is routed to the notification details screen or the
 * login screen, depending on which activities are open and whether userModel has a user id. Static
 * helpers point the network layer at a new base URL and call setNull on the service singletons.
 */
package com.android.looedu.homework.app.stu_homework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.looedu.homework.app.stu_homework.EventType.GeTuiEventType;
import com.android.looedu.homework.app.stu_homework.activity.NewHomeActivity;
import com.android.looedu.homework.app.stu_homework.activity.NotificationDetailsActivity;
import com.android.looedu.homework.app.stu_homework.activity.StuLoginActivity;
import com.android.looedu.homework.app.stu_homework.model.UserInfoJson;
import com.android.looedu.homework.app.stu_homework.netService.ChangeParentInfoService;
import com.android.looedu.homework.app.stu_homework.netService.ContractService;
import com.android.looedu.homework.app.stu_homework.netService.EduInfoService;
import com.android.looedu.homework.app.stu_homework.netService.ExamScoreService;
import com.android.looedu.homework.app.stu_homework.netService.FindPasswordAndRegisteService;
import com.android.looedu.homework.app.stu_homework.netService.HomeworkService;
import com.android.looedu.homework.app.stu_homework.netService.MicroVideoDetailService;
import com.android.looedu.homework.app.stu_homework.netService.MicroVideoService;
import com.android.looedu.homework.app.stu_homework.netService.NotificationService;
import com.android.looedu.homework.app.stu_homework.netService.OtherFunctionService;
import com.android.looedu.homework.app.stu_homework.netService.SaleCenterService;
import com.android.looedu.homework.app.stu_homework.netService.ScoreService;
import com.android.looedu.homework.app.stu_homework.netService.SettingService;
import com.android.looedu.homework.app.stu_homework.netService.SpokenServerService;
import com.android.looedu.homework.app.stu_homework.netService.StuLoginService;
import com.android.looedu.homework.app.stu_homework.netService.UpdateService;
import com.android.looedu.homework.app.stu_homework.netService.WrongQuestionBookService;
import com.android.looedu.homework.app.stu_homework.service.GeTuiIntentService;
import com.android.looedu.homework.app.stu_homework.service.GeTuiLocalService;
import com.android.looedu.homework_chat.ChatService;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.AtyContainer;
import com.android.looedu.homework_lib.model.GeTuiPojo;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.android.looedu.homework_lib.util.StringUtil;
import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class App
        extends Application {
    /**
     * Holds the RxBus push-event subscription created at the end of init(); onTerminate
     * unsubscribes it.
     */
    private CompositeSubscription mAppCompositeSubscription;
    /**
     * Assigned in onCreate only after init() returns, so code reached from init() must use this
     * rather than getInstance(); resetServiceInstance relies on it being set.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    /**
     * Starts as an empty UserInfoJson and is replaced in onCreate when the user file exists; the
     * push subscriber reads its user id to choose between the notification and login screens.
     */
    public static UserInfoJson userModel = new UserInfoJson();

    private BuildConfig config;

    @Override
    public void onCreate() {
        super.onCreate();
        // init() must run first so the base URL, image loader and push handling are ready before
        // any activity starts.
        init();
        instance = this;
        Logger.e("user:", "Read user");
        // Any failure while reading the user file (I/O, class mismatch, bad stream) is only
        // printed, and userModel keeps its empty default.
        try {
            String app_dir = this.getFilesDir().getAbsolutePath();
            // The user file lives in the app's private files directory under the name given by
            // BaseContents.USER_FILE.
            File file = new File(app_dir, BaseContents.USER_FILE);
            if (file.exists()) {
                Logger.e("user:", "User exists");
                FileInputStream fis = new FileInputStream(file);
                ObjectInputStream iis = new ObjectInputStream(fis);
                userModel = (UserInfoJson) iis.readObject();
                Logger.e("user:", "UserId : " + userModel.getUserId());
                iis.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        // Launch counter: reads "sp_use_times" with default 0, adds one and commits it, so the
        // first launch stores 1.
        SharedPreferencesUtil spUtil = new SharedPreferencesUtil(this);
        /*
         * 初始化SharedPreferences
         */
        int useTimes = spUtil.getIntValue("sp_use_times", 0);
        useTimes++;
        spUtil.putIntValue("sp_use_times", useTimes);
        spUtil.commit();

        /*
         * 初始化BaseUrl
         */
        String baseUrl = spUtil.getStringValue("base_url", "");
        // A URL saved earlier by resetServiceInstance under "base_url" wins; an empty saved value
        // falls back to the packaged baseUrl string resource.
        if (StringUtil.isAllNullOrEmpty(baseUrl)) {
            baseUrl = getString(R.string.baseUrl);
        } else {
            if (baseUrl.toUpperCase().endsWith(":NULL")) {
                baseUrl = baseUrl.substring(0, baseUrl.length() - 5);
            }
        }
        // The base URL is set before ChatService.init and before any network service is first
        // used.
        BaseContents.setBaseUrl(baseUrl);
        Logger.e("App", "baseUrl:" + baseUrl);

        String schoolSearchUrl = getString(R.string.schoolSearchUrl);
        BaseContents.setSchoolUrl(schoolSearchUrl);
        Logger.e("App", "schoolSearchUrl:" + schoolSearchUrl);
        ChatService.init(this);

        /*
         * 初始化imageLoader
         */
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(defaultOptions)
                .diskCacheSize(80 * 1024 * 1024)
                .memoryCache(new LruMemoryCache(50 * 1024 * 1024)).build();
        ImageLoader.getInstance().init(config);

        //初始化个推
        PushManager.getInstance().initialize(getApplicationContext(), GeTuiLocalService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), GeTuiIntentService.class);

        //初始化RxBus
        mAppCompositeSubscription = new CompositeSubscription();
        // RxBus tObservable
        mAppCompositeSubscription.add(RxBus.getInstance()
                .tObservable(GeTuiEventType.class)
                .compose(RxUtil.<GeTuiEventType>rxSchedulerHelper())
                .subscribe(getGeTuiSubscriber()));
    }

    /**
     * Configures crash reporting: marks this as a development device, reports the stored school
     * name as the channel, and sets this app's version name and a fixed package name before
     * starting with StuContents.BUGLY_APPID.
     */
    private void initBugly(SharedPreferencesUtil spUtil) {
        CrashReport.setIsDevelopmentDevice(getApplicationContext(), true);

        String userName = spUtil.getStringValue("userName", "unKnown");
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        String schoolName = spUtil.getStringValue("school_name", "unKnown");
        strategy.setAppChannel(schoolName);

        String versionName = getVersionName();
        strategy.setAppVersion(versionName);
        strategy.setAppPackageName("com.android.looedu.homework.app.stu_homework");
        // 初始化Bugly
        CrashReport.initCrashReport(getApplicationContext(), StuContents.BUGLY_APPID, true, strategy);
    }

    /**
     * Returns the running platform's SDK_INT.
     */
    public int getCurrentApiVersion() {
        int version = 0;
        version = android.os.Build.VERSION.SDK_INT;
        return version;
    }

    /**
     * Reads versionName for this package from PackageManager; returns "" if the lookup throws.
     */
    public String getVersionName() {
        String name = "";
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            name = info.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return name;
    }

    /**
     * terminate the composite subscription
     */
    @Override
    public void onTerminate() {
        // Unsubscribing stops push events from reaching the subscriber.
        if (mAppCompositeSubscription != null && !mAppCompositeSubscription.isUnsubscribed()) {
            mAppCompositeSubscription.unsubscribe();
        }
        super.onTerminate();
    }

    // Subscribe to GeTui events
    private Subscriber<GeTuiEventType> getGeTuiSubscriber() {
        // The subscriber only logs completion and errors; all routing happens in onNext.
        return new Subscriber<GeTuiEventType>() {

            @Override
            public void onCompleted() {
                Logger.i("Application", "getGeTuiSubscriber  onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i("Application", "getGeTuiSubscriber  onError");
            }

            @Override
            public void onNext(GeTuiEventType geTuiEventType) {
                Logger.i("Application", "getGeTuiSubscriber  onNext");
                // The payload's type selects the action, and its contentId is passed on as
                // "extra_notification_id".
                GeTuiPojo geTuiPojo = geTuiEventType.getContent();
                int type = geTuiPojo.getType();
                String contentId = geTuiPojo.getContentId();
                // If NewHomeActivity is alive, only type 1 is handled: it opens
                // NotificationDetailsActivity from that activity. Other types do nothing in this
                // branch.
                if (AtyContainer.getInstance().hasActivity(NewHomeActivity.class)) {//如果整个容器内有对应的Activity，直接跳转
                    switch (type) {
                        case 1:
                            Activity activity = AtyContainer.getInstance().getActivity(NewHomeActivity.class);
                            // Guards against getActivity returning null even though hasActivity
                            // was true.
                            if (activity != null) {
                                Intent intent = new Intent(activity, NotificationDetailsActivity.class);
                                intent.putExtra("extra_information_type", 1);
                                intent.putExtra("extra_notification_id", contentId);
                                activity.startActivity(intent);
                            }
                            break;
                    }
                } else if (userModel != null && (userModel == null || !TextUtils.isEmpty(userModel.getUserId()))) {//如果用户信息不为空，打开通知消息
                    Logger.i("Application", "收到通知");
                    // An implicit intent by action name, started from the application context; it
                    // resolves only to an activity that declares this action in its intent filter.
                    Intent intent = new Intent();
                    intent.setAction("com.android.looedu.homework.app.stu_homework.activity.NotificationDetailsActivity");
                    intent.putExtra("extra_information_type", 1);
                    intent.putExtra("extra_notification_id", contentId);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    // Without a user id, the login screen is opened by action name from the
                    // application context.
                    if (!AtyContainer.getInstance().hasActivity(StuLoginActivity.class)) {
                        Intent i = new Intent();
                        i.setAction("com.android.looedu.homework.app.stu_homework.activity.StuLoginActivity");
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    } else {
                        Intent i = new Intent();
                        i.setAction("com.android.looedu.homework.app.stu_homework.activity.StuLoginActivity");
                        // Started from the Application context, so FLAG_ACTIVITY_NEW_TASK is
                        // required; any exception from it is not caught here.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    }
                }
            }
        };
    }

    /**
     * Opens the system details page for the caller's package. On SDK 9 and above it uses
     * APPLICATION_DETAILS_SETTINGS with a "package:<name>" URI; on older versions it uses an
     * explicit settings class with the package passed as an extra. Any exception shows a toast.
     */
    public static void goAppDetailSettingIntent(Context context) {
        try {
            Intent localIntent = new Intent();
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= 9) {
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= 8) {
                localIntent.setAction(Intent.ACTION_VIEW);
                localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            }
            context.startActivity(localIntent);
        } catch (Exception e) {
            Toast.makeText(context, "打开设置页面失败，请手动进行设置。", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files are
        // loadable by the time init() runs.
        MultiDex.install(this);
    }

    /**
     * Switches the app to a new server. It stores the URL under "base_url", which init() reads on
     * the next launch, and optionally stores the school name. It then updates BaseContents and
     * ServiceBuilder, and only after that calls setNull on every service singleton listed below.
     */
    public static void resetServiceInstance(String url, String schoolname) {
        SharedPreferencesUtil spUtil = new SharedPreferencesUtil(App.getInstance());
        BaseContents.setBaseUrl(url);
        spUtil.putStringValue("base_url", url);
        // A null or empty school name leaves the stored one unchanged.
        if (!TextUtils.isEmpty(schoolname)) {
            spUtil.putStringValue("school_name", schoolname);
        }
        spUtil.commit();

        ServiceBuilder.getInstance().changeApiUrl(url);

        ContractService.getInstance().setNull();

        EduInfoService.getInstance().setNull();

        FindPasswordAndRegisteService.getInstance().setNull();

        HomeworkService.getInstance().setNull();

        MicroVideoService.getInstance().setNull();

        MicroVideoDetailService.getInstance().setNull();

        NotificationService.getInstance().setNull();

        OtherFunctionService.getInstance().setNull();

        ScoreService.getInstance().setNull();

        SettingService.getInstance().setNull();

        StuLoginService.getInstance().setNull();

        UpdateService.getInstance().setNull();

        SpokenServerService.getInstance().setNull();

        ChangeParentInfoService.getInstance().setNull();
        SaleCenterService.getInstance().setNull();
        WrongQuestionBookService.getInstance().setNull();
        ExamScoreService.getInstance().setNull();
        // System.gc only requests a collection; it is not guaranteed to run.
        System.gc();
    }

    /**
     * Calls setNull on the same services as resetServiceInstance except ContractService and
     * ChangeParentInfoService. It leaves the base URL and the stored preferences unchanged.
     */
    public static void cleanNetWork() {

        EduInfoService.getInstance().setNull();

        FindPasswordAndRegisteService.getInstance().setNull();

        HomeworkService.getInstance().setNull();

        MicroVideoService.getInstance().setNull();

        MicroVideoDetailService.getInstance().setNull();

        NotificationService.getInstance().setNull();

        OtherFunctionService.getInstance().setNull();

        ScoreService.getInstance().setNull();

        SettingService.getInstance().setNull();

        StuLoginService.getInstance().setNull();

        UpdateService.getInstance().setNull();

        SpokenServerService.getInstance().setNull();
        SaleCenterService.getInstance().setNull();
        WrongQuestionBookService.getInstance().setNull();
        ExamScoreService.getInstance().setNull();
        System.gc();
    }
}
