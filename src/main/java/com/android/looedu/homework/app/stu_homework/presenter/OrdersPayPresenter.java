/*
 * Drives the order payment screen by asking the sale-center service for an Alipay or WeChat pay
 * signature and handing it to the view, which launches the payment. WeChat outcomes come back as
 * events on RxBus, which the constructor subscribes to. A successful event makes the presenter
 * poll the server for the confirmed payment result. The price id saved by the two sign requests is
 * shared state, read by the WeChat event handler and by the polling loop, so a sign request has to
 * come before those. A separate zero-price path asks the server to grant the item directly, with
 * no signature.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.looedu.homework.app.stu_homework.EventType.WXPayResultEventType;
import com.android.looedu.homework.app.stu_homework.netService.SaleCenterService;
import com.android.looedu.homework.app.stu_homework.view.OrdersPayViewInterface;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.google.gson.internal.LinkedTreeMap;

import rx.Subscriber;

public class OrdersPayPresenter extends BasePresenter {
    private final String TAG = "OrdersPayPresenter";
    
    private OrdersPayViewInterface view;

    /**
     * Set only by getAlipaySign and getWeChartPaySign; getFreeProduct leaves it untouched. If no
     * sign request has run, the WeChat handler passes null to getRealPayResult and the re-poll
     * checks below are skipped.
     */
    private String mSalePolicyPriceId;

    public OrdersPayPresenter(OrdersPayViewInterface listener) {
        this.view = listener;
        // Subscribed once per presenter, so every WeChat result event posted while the
        // subscription is held reaches the handler built by getWXResultSubscriber.
        addSubscription(RxBus.getInstance().tObservable(WXPayResultEventType.class)
                            .compose(RxUtil.rxSchedulerHelper())
                            .subscribe(getWXResultSubscriber()));
    }

    private Subscriber<? super WXPayResultEventType> getWXResultSubscriber() {
        return new Subscriber<WXPayResultEventType>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(WXPayResultEventType wxPayResultEventType) {
                if (null != wxPayResultEventType) {
                    int type = wxPayResultEventType.getType();
                    // Type 1 leads to a server check: the view first shows a not-yet-final
                    // "processing" message with success flag false, then the confirmed result is
                    // queried. Any other type shows the event's own result string as a failure.
                    if (1 == type) {
                        view.showRealPayResult(false, "订单处理中...");
                        getRealPayResult(mSalePolicyPriceId);
                    }else{
                        view.showRealPayResult(false, wxPayResultEventType.getResultStr());
                    }
                }
            }
        };
    }

    public void getAlipaySign(String salePolicyPriceId) {
        // The dialog is dismissed by the subscriber's onCompleted or onError, not here.
        view.showDialog();
        mSalePolicyPriceId = salePolicyPriceId;
        addSubscription(SaleCenterService.getInstance().getAlipaySign(salePolicyPriceId, getAliPaySubscriber()));
    }

    private Subscriber<EditResult> getAliPaySubscriber() {
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getAliPaySubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getAliPaySubscriber onError -- Msg : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
            }

            @Override
            public void onNext(EditResult editResult) {
                if (null != editResult) {
                    // For Alipay the result data is cast directly to the signed order string that
                    // payByAli expects.
                    String aliPaySing = (String) editResult.getResultData();
                    Logger.i(TAG, "aliPay Sing -- " + aliPaySing);
                    view.payByAli(aliPaySing);
                }
            }
        };
    }

    public void getWeChartPaySign(String salePolicyPriceId) {
        view.showDialog();
        mSalePolicyPriceId = salePolicyPriceId;
        addSubscription(SaleCenterService.getInstance().getWechartpaySign(salePolicyPriceId, getWechartPaySubscriber()));
    }

    private Subscriber<EditResult> getWechartPaySubscriber() {
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getWechartPaySubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getWechartPaySubscriber onError -- Msg : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
                // Unlike the Alipay path, a failure here also calls payByWechart with null, so the
                // view can tell a failed sign request from a pending one.
                view.payByWechart(null);
            }

            @Override
            public void onNext(EditResult editResult) {
                if (null != editResult) {
                    // Gson turns the JSON object into a LinkedTreeMap, which is cast to a
                    // string-to-string map of WeChat pay parameters for the view.
                    LinkedTreeMap<String, String> map = (LinkedTreeMap) editResult.getResultData();
                    Logger.i(TAG, "wechartPay Sing -- " + map);
                    view.payByWechart(map);
                }
            }
        };
    }

    // 0 元购课
    public void getFreeProduct(String salePolicyPriceId) {
        // Needs no signature and does not record the price id, so a WeChat result event after this
        // call would not use this id.
        view.showDialog();
        addSubscription(SaleCenterService.getInstance().getFreeSalePolicy(salePolicyPriceId, getFreeProductSubscriber()));
    }

    private Subscriber<EditResult> getFreeProductSubscriber() {
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getFreeProductSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getFreeProductSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
            }

            @Override
            public void onNext(EditResult netResult) {
                if(null != netResult){
                    // The title is upper-cased before comparison, so "success" or "Success" also
                    // count. On success the server's message is toasted and the screen is
                    // finished; otherwise only the message is toasted and onCompleted dismisses
                    // the dialog.
                    if("SUCCESS".equals(netResult.getTitle().toUpperCase())){
                        view.showToast(netResult.getResult(), Toast.LENGTH_SHORT);
                        view.dismissDialog();
                        view.finishActivity();
                    }else{
                        view.showToast(netResult.getResult(), Toast.LENGTH_SHORT);
                    }
                }else{
                    view.showToast("支付失败，请重试", Toast.LENGTH_SHORT);
                }
            }
        };
    }

    public void getRealPayResult(String salePolicyPriceId) {
        // This dialog stays up through all re-polls, because the poll subscriber's onCompleted
        // does not dismiss it. It is closed only by a SUCCESS reply or by onError.
        view.showDialog();
        addSubscription(SaleCenterService.getInstance().getRealPayResult(salePolicyPriceId, getRealPaySubscriber()));
    }

    private Subscriber<EditResult> getRealPaySubscriber() {
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getRealPaySubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getRealPaySubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
            }

            @Override
            public void onNext(EditResult netResult) {
                if(null != netResult){
                    if("SUCCESS".equals(netResult.getTitle().toUpperCase())){
                        view.showRealPayResult(true, "支付成功");
                        view.dismissDialog();
                    }else{
                        // A non-success reply issues the same query again with a fresh subscriber.
                        // This code sets no delay or retry limit, so polling repeats once per
                        // reply until a SUCCESS title or an error arrives.
                        if (! TextUtils.isEmpty(mSalePolicyPriceId)) {
                            addSubscription(SaleCenterService.getInstance().getRealPayResult(mSalePolicyPriceId,
                                                                                             getRealPaySubscriber()));
                        }
                    }
                } else {
                    // A null reply is treated like a non-success title and triggers the same
                    // re-poll.
                    if (! TextUtils.isEmpty(mSalePolicyPriceId)) {
                        addSubscription(SaleCenterService.getInstance().getRealPayResult(mSalePolicyPriceId,
                                                                                         getRealPaySubscriber()));
                    }
                }
            }
        };
    }

    @Override
    protected void destroyResource() {
        // Teardown only calls setNull on the shared SaleCenterService singleton.
        SaleCenterService.getInstance().setNull();
    }
}
