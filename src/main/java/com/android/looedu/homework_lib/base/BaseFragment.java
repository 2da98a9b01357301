/*
 * Gives every fragment one creation order in onCreateView (layout, view binding, presenter,
 * initData, initView) and releases the presenter and bindings in onDestroyView. Pausing and being
 * hidden both lead into onFragmentPause, so subclasses get one hook for leaving the screen. Each
 * BaseViewInterface call is forwarded to the host activity, cast to BaseActivity, so the fragment
 * must be attached to a BaseActivity when any of them is called.
 */
package com.android.looedu.homework_lib.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Base of the fragments: inflates getLayout(), binds the views, makes the presenter, then initData
 * and initView. The dialogs and toasts of BaseViewInterface are the host BaseActivity's.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseViewInterface {

    /**
     * Null until setPresenter runs inside onCreateView.
     */
    protected P presenter;
    public Context context;

    private Unbinder mUnbinder;

    public abstract int getLayout();

    public abstract void setPresenter();

    public abstract void initData();

    public abstract void initView();

    /**
     * Called when the fragment pauses or is hidden.
     */
    protected void onFragmentPause() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set here because onAttach runs before onCreateView, so context is ready for initData and
        // initView.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The views are bound and the presenter made before initData and initView, so both may use
        // either.
        setPresenter();
        initData();
        initView();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, even while the fragment is visible.
        onFragmentPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onFragmentPause();
        }
    }

    @Override
    public void onDestroyView() {
        // The null check covers a setPresenter that leaves presenter unset.
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }

    private BaseActivity getBaseActivity() {
        // Throws ClassCastException if the host is not a BaseActivity; when detached, getActivity
        // gives null and the forwards below throw NullPointerException.
        return (BaseActivity) getActivity();
    }

    @Override
    public void showDialog() {
        getBaseActivity().showDialog();
    }

    @Override
    public void dismissDialog() {
        getBaseActivity().dismissDialog();
    }

    @Override
    public void showToast(String msg, int duration) {
        getBaseActivity().showToast(msg, duration);
    }

    @Override
    public SweetAlertDialog getLoadingDialog(String msg) {
        return getBaseActivity().getLoadingDialog(msg);
    }

    @Override
    public void dismissLoading() {
        getBaseActivity().dismissLoading();
    }

    @Override
    public SweetAlertDialog getErrorDialog(String msg) {
        return getBaseActivity().getErrorDialog(msg);
    }

    @Override
    public SweetAlertDialog getAlertDialog(String msg, SweetAlertDialog.OnSweetClickListener confirmListener) {
        return getBaseActivity().getAlertDialog(msg, confirmListener);
    }

    @Override
    public void dismissAlert() {
        getBaseActivity().dismissAlert();
    }

    @Override
    public void startOtherActivity(Class<?> cls, boolean finishSelf) {
        getBaseActivity().startOtherActivity(cls, finishSelf);
    }

    @Override
    public void finishActivity() {
        getBaseActivity().finishActivity();
    }
}
