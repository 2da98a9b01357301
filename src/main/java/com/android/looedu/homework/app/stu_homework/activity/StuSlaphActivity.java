/*
 * Startup screen that registers the push service on every resume and then starts a login. When the
 * launching intent carries data whose scheme equals BaseContents.SCHEME, it reads a username and
 * base URL from the query, normalizes the URL, resets the service instance and runs an external
 * login with the jump path. Without intent data it runs the normal login. Both paths first request
 * the forced permissions, finish on denial and wait one second after a grant. An exception while
 * reading the intent falls back to a plain login, and a cancelled install result also retries
 * login.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.presenter.SlapPresenter;
import com.android.looedu.homework.app.stu_homework.service.GeTuiIntentService;
import com.android.looedu.homework.app.stu_homework.service.GeTuiLocalService;
import com.android.looedu.homework.app.stu_homework.view.SlapViewInterface;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.base.PermissionResultListener;
import com.android.looedu.homework_lib.util.Logger;
import com.igexin.sdk.PushManager;

/**
 * 类描述：平台过度页面，接受推送、判断是否已达到登录状态
 */
public class StuSlaphActivity extends BaseActivity<SlapPresenter> implements SlapViewInterface {
    /**
     * Request code checked in onActivityResult to recognize the return from the install request.
     */
    public static final int INSTALL_APK_REQUEST_CODE = 1000;
    private String TAG = "StuSlaphActivity";
    /**
     * Set to true only when the launch came through the app's own scheme.
     */
    private boolean isFormOutApp = false;

    @Override
    public int getLayout() {
        return R.layout.stu_slaph_layout;
    }

    @Override
    public void setPresenter() {
        presenter = new SlapPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, re-initializing the push SDK with the local
        // service and registering the intent service on the application context.
        PushManager.getInstance().initialize(this.getApplicationContext(), GeTuiLocalService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), GeTuiIntentService.class);
    }

    @Override
    public void initView() {
        try {
            Intent intent = getIntent();
            if (intent != null && intent.getData() != null) {
                Uri uri = intent.getData();
                String scheme = uri.getScheme();
                uri.getHost();
                uri.getPort();
                String path = uri.getPath();

                // Removes one leading slash, so "/homework/list" becomes the jump path
                // "homework/list".
                if (path.startsWith("/")) {
                    path = path.substring(1);
                }
                // Final copy so the permission callback and the delayed runnable can capture it.
                final String jumpPath = path;

                final String username = uri.getQueryParameter(BaseContents.QUERY_PARAMETER_USERNAME);
                uri.getQueryParameter(BaseContents.QUERY_PARAMETER_ISEXTERNAL);
                final String baseUrl = uri.getQueryParameter(BaseContents.QUERY_PARAMETER_BASEURL);
                // Only a matching scheme triggers the external-login path.
                if (BaseContents.SCHEME.equals(scheme)) {
                    isFormOutApp = true;
                    requestPermission(FORCE_REQUIRE_PERMISSIONS, true, new PermissionResultListener() {
                        @Override
                        public void onPermissionGranted() {
                            Logger.e(TAG, "ok permission");
                            // Posted on the decor view with a 1000 ms delay, so it runs on the UI
                            // thread one second after the grant.
                            getWindow().getDecorView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    String defaultUrl = "http://edu-api.example";
                                    if (!TextUtils.isEmpty(baseUrl)) {
                                        defaultUrl = baseUrl;
                                        if (!defaultUrl.startsWith("http://")) {
                                            defaultUrl = "http://" + defaultUrl;
                                        }
                                        if (defaultUrl.endsWith("/")) {
                                            defaultUrl = defaultUrl.substring(0, defaultUrl.length() - 1);
                                        }
                                    }
                                    Logger.i(TAG, "outApp send Url:" + defaultUrl);
                                    // The service is reset before outAppLogin so that login uses
                                    // the new base URL.
                                    App.resetServiceInstance(defaultUrl, "");
                                    // The presenter is recreated if it is null when the delayed
                                    // task runs.
                                    if (presenter == null) {
                                        presenter = new SlapPresenter(StuSlaphActivity.this);
                                    }
                                    presenter.setJumpTo(jumpPath);
                                    presenter.outAppLogin(username);
                                }
                            }, 1000);
                        }

                        @Override
                        public void onPermissionDenied() {
                            Logger.e(TAG, "ok failed");
                            finish();
                        }
                    });
                }
            } else {
                // No intent data means a normal launch: after the permission grant and the same
                // one-second delay, it runs a plain login.
                requestPermission(FORCE_REQUIRE_PERMISSIONS, true, new PermissionResultListener() {
                    @Override
                    public void onPermissionGranted() {
                        Logger.e(TAG, "ok permission");
                        getWindow().getDecorView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (presenter == null) {
                                    presenter = new SlapPresenter(StuSlaphActivity.this);
                                }
                                presenter.login();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onPermissionDenied() {
                        Logger.e(TAG, "ok failed");
                        finish();
                    }
                });
            }
        } catch (Exception e) {
            if (presenter != null) {
                presenter.login();
            } else {
                presenter = new SlapPresenter(this);
                presenter.login();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == INSTALL_APK_REQUEST_CODE) {
            // Result code 0 is Activity.RESULT_CANCELED; only then is login retried, and other
            // results for this request are ignored.
            if (resultCode == 0) {
                presenter.login();
            }
        }
    }
}
