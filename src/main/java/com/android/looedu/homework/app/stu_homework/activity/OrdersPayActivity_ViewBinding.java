/*
 * Binds OrdersPayActivity's annotated view fields to views found under the given source view. It
 * wires four of them (back image, Alipay row, pay button, WeChat row) to onViewClicked through
 * debouncing click listeners. Each clickable view is also kept in its own field so unbind can
 * detach its listener. unbind clears every bound field, those listeners and the target. A second
 * unbind throws IllegalStateException, so it must run exactly once after the constructor.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework.app.stu_homework.R;

public class OrdersPayActivity_ViewBinding<T extends OrdersPayActivity> implements Unbinder {
    /**
     * The activity being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Keeps the back image view so unbind can remove its listener.
     */
    private View view2131755243;

    /**
     * Keeps the Alipay row view for listener removal in unbind.
     */
    private View view2131755379;

    /**
     * Keeps the pay button view for listener removal in unbind.
     */
    private View view2131755384;

    /**
     * Keeps the WeChat row view for listener removal in unbind.
     */
    private View view2131755381;

    @UiThread
    public OrdersPayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an error that names the field and method, instead of
        // leaving the field null.
        view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
        target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
        view2131755243 = view;
        // The debouncing listener ignores clicks that arrive in quick succession, then forwards
        // the clicked view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler only need a single typed lookup.
        target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
        target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
        target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
        target.mIdTitleRightFunctionImg = Utils.findRequiredViewAsType(source, R.id.id_title_right_function_img, "field 'mIdTitleRightFunctionImg'", ImageView.class);
        target.mIdTitleRightFunctionDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_function_desc, "field 'mIdTitleRightFunctionDesc'", TextView.class);
        target.mLlTitleRightFunction = Utils.findRequiredViewAsType(source, R.id.ll_title_right_function, "field 'mLlTitleRightFunction'", LinearLayout.class);
        target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
        target.mTvPayDesc = Utils.findRequiredViewAsType(source, R.id.tv_pay_desc, "field 'mTvPayDesc'", TextView.class);
        target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);
        target.mTvOrderOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_old_price, "field 'mTvOrderOldPrice'", TextView.class);
        target.mTvOrderNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_now_price, "field 'mTvOrderNowPrice'", TextView.class);
        target.mIvAlipayCheck = Utils.findRequiredViewAsType(source, R.id.iv_alipay_check, "field 'mIvAlipayCheck'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_alipay_type, "field 'mLlAlipayType' and method 'onViewClicked'");
        target.mLlAlipayType = Utils.castView(view, R.id.ll_alipay_type, "field 'mLlAlipayType'", LinearLayout.class);
        view2131755379 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onViewClicked'");
        target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
        view2131755384 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvOrderName'", TextView.class);
        target.mTvPayResult = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'mTvPayResult'", TextView.class);
        target.mIvWechartpayCheck = Utils.findRequiredViewAsType(source, R.id.iv_wechartpay_check, "field 'mIvWechartpayCheck'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_wechartpay_type, "field 'mLlWechartpayType' and method 'onViewClicked'");
        target.mLlWechartpayType = Utils.castView(view, R.id.ll_wechartpay_type, "field 'mLlWechartpayType'", LinearLayout.class);
        view2131755381 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Drops the activity's references to its views.
        target.mIdBackImg = null;
        target.mIdTitleTxt = null;
        target.mIdTitleRightDesc = null;
        target.mIdTitleRightBtn = null;
        target.mIdTitleRightFunctionImg = null;
        target.mIdTitleRightFunctionDesc = null;
        target.mLlTitleRightFunction = null;
        target.mLlTitleBarContent = null;
        target.mTvPayDesc = null;
        target.mTvOrderCount = null;
        target.mTvOrderOldPrice = null;
        target.mTvOrderNowPrice = null;
        target.mIvAlipayCheck = null;
        target.mLlAlipayType = null;
        target.mTvPay = null;
        target.mTvOrderName = null;
        target.mTvPayResult = null;
        target.mIvWechartpayCheck = null;
        target.mLlWechartpayType = null;

        // Removes each listener before dropping the view, so the detached views no longer hold the
        // anonymous listeners that reference target.
        view2131755243.setOnClickListener(null);
        view2131755243 = null;
        view2131755379.setOnClickListener(null);
        view2131755379 = null;
        view2131755384.setOnClickListener(null);
        view2131755384 = null;
        view2131755381.setOnClickListener(null);
        view2131755381 = null;

        // Marks the bindings as cleared for the check at the top.
        this.target = null;
    }
}
