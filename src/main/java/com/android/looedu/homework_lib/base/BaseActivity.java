package com.android.looedu.homework_lib.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.android.looedu.homework.app.stu_homework.utils.LoadingDialog;
import com.android.looedu.homework_lib.model.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Base of every screen: sets the layout, binds the views, makes the presenter, then initView;
 * gives the presenters their dialogs and toasts (BaseViewInterface).
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseViewInterface {

    /**
     * What the splash screen demands before it goes on: storage, camera, microphone, phone state.
     */
    public static final String[] FORCE_REQUIRE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE};

    private static final int REQUEST_CODE_PERMISSION = 0x7001;

    protected P presenter;

    private Unbinder mUnbinder;
    private LoadingDialog mDialog;
    private SweetAlertDialog mLoadingDialog;
    private SweetAlertDialog mAlertDialog;
    private PermissionResultListener mPermissionListener;
    private boolean mForcePermission;

    public abstract int getLayout();

    public abstract void setPresenter();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyContainer.getInstance().addActivity(this);
        setContentView(getLayout());
        mUnbinder = ButterKnife.bind(this);
        setPresenter();
        initView();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        AtyContainer.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void showDialog() {
        if (mDialog == null) {
            mDialog = new LoadingDialog(this, null);
        }
        mDialog.show();
    }

    @Override
    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg, int duration) {
        Toast.makeText(this, msg, duration).show();
    }

    /**
     * A spinner with the message; the caller shows it, dismissLoading closes it.
     */
    @Override
    public SweetAlertDialog getLoadingDialog(String msg) {
        dismissLoading();
        mLoadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText(msg);
        mLoadingDialog.setCancelable(false);
        return mLoadingDialog;
    }

    @Override
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * An error message with one button that closes it; the caller shows it.
     */
    @Override
    public SweetAlertDialog getErrorDialog(String msg) {
        return new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("提示")
                .setContentText(msg)
                .setConfirmText("确定");
    }

    /**
     * A question with cancel and confirm; the confirm listener decides what happens (dismissAlert
     * closes it). The caller shows it.
     */
    @Override
    public SweetAlertDialog getAlertDialog(String msg, SweetAlertDialog.OnSweetClickListener confirmListener) {
        return getAlertDialog(SweetAlertDialog.WARNING_TYPE, "提示", msg, "取消", "确定", confirmListener);
    }

    public SweetAlertDialog getAlertDialog(int type, String title, String msg, String cancelText, String confirmText,
                                           SweetAlertDialog.OnSweetClickListener confirmListener) {
        dismissAlert();
        mAlertDialog = new SweetAlertDialog(this, type)
                .setTitleText(title)
                .setContentText(msg)
                .setCancelText(cancelText)
                .setConfirmText(confirmText)
                .showCancelButton(true)
                .setConfirmClickListener(confirmListener);
        return mAlertDialog;
    }

    @Override
    public void dismissAlert() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    @Override
    public void startOtherActivity(Class<?> cls, boolean finishSelf) {
        startActivity(new Intent(this, cls));
        if (finishSelf) {
            finish();
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    public DeviceInfo getDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setPhoneBrand(Build.BRAND);
        deviceInfo.setBuildVersion(Build.VERSION.RELEASE);
        return deviceInfo;
    }

    /**
     * Asks for the permissions not granted yet. With force, the listener hears granted only when
     * all of them are granted; without, it hears granted whatever the answer.
     */
    public void requestPermission(String[] permissions, boolean force, PermissionResultListener listener) {
        mPermissionListener = listener;
        mForcePermission = force;
        List<String> lacking = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                lacking.add(permission);
            }
        }
        if (lacking.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(this, lacking.toArray(new String[lacking.size()]), REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_PERMISSION || mPermissionListener == null) {
            return;
        }
        // An empty result means the request was cancelled.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        PermissionResultListener listener = mPermissionListener;
        mPermissionListener = null;
        if (allGranted || !mForcePermission) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }
}
