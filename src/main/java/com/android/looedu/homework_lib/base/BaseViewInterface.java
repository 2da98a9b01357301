package com.android.looedu.homework_lib.base;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * What every presenter may ask of its screen; BaseActivity (and BaseFragment, through its
 * activity) implements it.
 */
public interface BaseViewInterface {

    void showDialog();

    void dismissDialog();

    void showToast(String msg, int duration);

    /**
     * The loading, error and alert dialogs are handed to the caller; dismissLoading and
     * dismissAlert are their counterparts.
     */
    SweetAlertDialog getLoadingDialog(String msg);

    void dismissLoading();

    SweetAlertDialog getErrorDialog(String msg);

    SweetAlertDialog getAlertDialog(String msg, SweetAlertDialog.OnSweetClickListener confirmListener);

    void dismissAlert();

    void startOtherActivity(Class<?> cls, boolean finishSelf);

    void finishActivity();
}
