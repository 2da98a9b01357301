/*
 * Shows a confirmation screen for buying one product passed in the launching intent. It lets the
 * user choose Alipay or WeChat and starts payment when the pay button is tapped. Free products go
 * straight to the presenter. Paid ones ask the presenter for a payment sign, which comes back
 * through payByAli or payByWechart. Alipay runs on a worker thread and posts its result map to
 * mHandler, which on success asks the presenter for the server result. showRealPayResult then
 * either only shows text or opens MemberActivity and closes this screen. payType and api are
 * shared between the click handling and the payment callbacks.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.model.PayResult;
import com.android.looedu.homework.app.stu_homework.presenter.OrdersPayPresenter;
import com.android.looedu.homework.app.stu_homework.view.OrdersPayViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.SaleProductPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.google.gson.internal.LinkedTreeMap;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 描述:确认支付界面
 */
public class OrdersPayActivity extends BaseActivity<OrdersPayPresenter> implements OrdersPayViewInterface {
    /**
     * Message "what" value that carries the Alipay result from the worker thread to mHandler;
     * payByAli and handleMessage must use the same value.
     */
    private static final int SDK_PAY_FLAG = 1;
    private final String TAG = "OrdersPayActivity";
    /**
     * ALIPAY_TYPE and WECHART_TYPE are the only values payType takes; ALIPAY_TYPE equals payType's
     * starting value 1, so Alipay is selected by default.
     */
    private final int ALIPAY_TYPE = 1;
    private final int WECHART_TYPE = 2;
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.id_title_right_function_img)
    ImageView mIdTitleRightFunctionImg;
    @BindView(R.id.id_title_right_function_desc)
    TextView mIdTitleRightFunctionDesc;
    @BindView(R.id.ll_title_right_function)
    LinearLayout mLlTitleRightFunction;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;
    @BindView(R.id.tv_pay_desc)
    TextView mTvPayDesc;
    @BindView(R.id.tv_order_count)
    TextView mTvOrderCount;
    @BindView(R.id.tv_order_old_price)
    TextView mTvOrderOldPrice;
    @BindView(R.id.tv_order_now_price)
    TextView mTvOrderNowPrice;
    @BindView(R.id.iv_alipay_check)
    ImageView mIvAlipayCheck;
    @BindView(R.id.ll_alipay_type)
    LinearLayout mLlAlipayType;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.tv_order_name)
    TextView mTvOrderName; // 商品名称
    @BindView(R.id.tv_pay_result)
    TextView mTvPayResult; // 支付结果显示
    @BindView(R.id.iv_wechartpay_check)
    ImageView mIvWechartpayCheck;
    @BindView(R.id.ll_wechartpay_type)
    LinearLayout mLlWechartpayType;
    /**
     * Filled from the "extra_product" intent extra in setPresenter; initView skips the price and
     * name display when it is null, but the pay click reads it directly.
     */
    private SaleProductPojo mProduct; // 要购买的商品
    /**
     * Changes to WECHART_TYPE only after the WeChat install and version checks pass in
     * onViewClicked.
     */
    private int payType = 1; // 支付类型 1：支付宝；2：微信

    /**
     * Created along with the activity, so each message posted from the Alipay worker thread is
     * handled on the thread that built the activity, where the views may be updated.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map that payV2 returned in payByAli, which is why this
                    // unchecked cast holds.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    String resultMsg = payResult.getMemo();
                    Logger.i(TAG, "alipay : " + resultMsg);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A client-side success is not final: passing false shows a pending
                        // message and keeps the screen open, and only the presenter's server query
                        // can lead to showRealPayResult(true, ...).
                        showRealPayResult(false, "订单处理中...");
                        // Queries the server with the same sale policy price id that was used to
                        // request the sign.
                        presenter.getRealPayResult(mProduct.getSalePolicyPriceId());
                    } else {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showRealPayResult(false, resultMsg);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Created lazily the first time WeChat is chosen or WeChat sign data arrives, then reused.
     */
    private IWXAPI api;

    @Override
    public int getLayout() {
        return R.layout.activity_orders_pay;
    }

    @Override
    public void setPresenter() {
        // mProduct is read here so that initView and the click handler can both use it.
        mProduct = (SaleProductPojo) getIntent().getSerializableExtra("extra_product");
        presenter = new OrdersPayPresenter(this);
    }

    @Override
    public void initView() {
        // 初始化标题
        initTitlelBar();
        // Clears any result text so the screen opens with no leftover message.
        mTvPayResult.setText("");
        // 默认选中第一个,支付类型默认一
        if (1 == payType) {
            mIvAlipayCheck.setImageResource(R.drawable.pay_check_icon);
            mIvWechartpayCheck.setImageResource(R.drawable.pay_uncheck_icon);
        } else {
            mIvAlipayCheck.setImageResource(R.drawable.pay_uncheck_icon);
            mIvWechartpayCheck.setImageResource(R.drawable.pay_check_icon);
        }
        if (mProduct != null) {
            mTvOrderCount.setText("1"); // 購買一份商品
            float originalPrice = mProduct.getOriginalPrice();
            // 为了设置TextView带中划线
            mTvOrderOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mTvOrderOldPrice.getPaint().setAntiAlias(true);// 抗锯齿
            // Two decimals with a unit suffix, e.g. an original price of 12.5 shows as "12.50元".
            mTvOrderOldPrice.setText(String.format("%.2f元", originalPrice));

            float price = mProduct.getPrice();
            mTvOrderNowPrice.setText(String.format("%.2f元", price));

            String productName = mProduct.getProductName();
            // Turns a null name into an empty string so the label is always cleared rather than
            // left with old text.
            if (TextUtils.isEmpty(productName)) productName = "";
            mTvOrderName.setText(productName);
        }
    }

    @OnClick({R.id.id_back_img, R.id.ll_alipay_type, R.id.ll_wechartpay_type, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.ll_alipay_type: // 选择支付宝支付
                // Picking a method clears the previous result message.
                mTvPayResult.setText("");
                mIvAlipayCheck.setImageResource(R.drawable.pay_check_icon);
                mIvWechartpayCheck.setImageResource(R.drawable.pay_uncheck_icon);
                payType = ALIPAY_TYPE;
                break;
            case R.id.ll_wechartpay_type: // 选择微信支付
                mTvPayResult.setText("");
                if (api == null)
                    // 通过WXAPIFactory工厂，获取IWXAPI的实例
                    api = WXAPIFactory.createWXAPI(OrdersPayActivity.this, "YOUR_WECHAT_APP_ID");
                // If WeChat is missing or too old, payType and the icons are left as they were, so
                // the earlier choice (Alipay by default) stays selected.
                boolean installWeChat = api.isWXAppInstalled();
                if (!installWeChat) {
                    Toast.makeText(this, "您还未安装微信，请安装后进行付款，或使用支付宝付款。", Toast.LENGTH_SHORT).show();
                } else { // 已安装微信
                    // Compares the API level that the installed WeChat supports with the minimum
                    // level the SDK needs for payment.
                    boolean supportWeChat = api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
                    if (!supportWeChat) {
                        Toast.makeText(this, "您的微信版本不支持支付，请安装最新版本后进行付款，或使用支付宝付款。", Toast.LENGTH_SHORT).show();
                    } else {
                        mIvWechartpayCheck.setImageResource(R.drawable.pay_check_icon);
                        mIvAlipayCheck.setImageResource(R.drawable.pay_uncheck_icon);
                        payType = WECHART_TYPE;
                    }
                }
                break;
            case R.id.tv_pay: // 确认支付
                // 先判断该项目是否免费
                String salePolicyPriceId = mProduct.getSalePolicyPriceId();
                float price = mProduct.getPrice();
                // Avoids exact float equality: 0.0 or 0.00005 count as free and skip payment,
                // while 0.01 goes to the paid branch.
                if (price < 0.0001) { // 免费
                    presenter.getFreeProduct(salePolicyPriceId);
                } else { // 收费
                    // payType decides which sign request is made; the response arrives later
                    // through payByAli or payByWechart.
                    switch (payType) {
                        case ALIPAY_TYPE:
                            presenter.getAlipaySign(salePolicyPriceId);
                            break;
                        case WECHART_TYPE:
                            presenter.getWeChartPaySign(salePolicyPriceId);
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("确认支付");
    }

    @Override
    public void payByAli(final String paySign) {
        // A null or empty sign means the order could not be created, so nothing is sent to Alipay.
        if (TextUtils.isEmpty(paySign)) {
            showToast("下单失败！", Toast.LENGTH_SHORT);
            return;
        }
        // payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread instead
        // of the UI thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrdersPayActivity.this);
                Map<String, String> result = alipay.payV2(paySign, true);
                Log.i("msp", result.toString());
                // The result cannot update views from this thread, so it is handed to mHandler as
                // a message tagged with SDK_PAY_FLAG.
                Message msg = Message.obtain();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void payByWechart(LinkedTreeMap<String, String> resultData) {
        // A null or empty map from the presenter means there is no sign data to build a request
        // from.
        if (resultData == null || resultData.size() == 0) {
            Toast.makeText(this, "获取支付信息失败！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Creates the API here if no earlier WeChat click has created it.
        if (api == null)
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Each request field is copied from the server map by key; a missing key leaves that field
        // null.
        PayReq request = new PayReq();
        request.appId = resultData.get("appid"); //微信开放平台审核通过的应用APPID
        request.partnerId = resultData.get("partnerid");//微信支付分配的商户号
        request.prepayId = resultData.get("prepayid");//预支付订单号
        String packageValue = resultData.get("package");//"扩展字段,暂填写固定值Sign=WXPay";
        // A missing or empty "package" value falls back to the fixed "Sign=WXPay".
        if (TextUtils.isEmpty(packageValue)) packageValue = "Sign=WXPay";
        request.packageValue = packageValue;
        request.nonceStr = resultData.get("noncestr");//随机字符串，不长于32位
        request.timeStamp = resultData.get("timestamp");//时间戳
        request.sign = resultData.get("sign");//商家根据微信开放平台文档对数据做的签名
        // Hands the request to WeChat; this class does not receive the outcome.
        api.sendReq(request);
    }

    @Override
    public void showRealPayResult(boolean payResult, String info) {
        // true marks a server-confirmed result; false only shows the text and keeps the user here.
        if (payResult) { // 是否是真实支付结果返回
            mTvPayResult.setText(info);
            //支付成功后，跳转到会员界面
            Intent memberInteger = new Intent(this, MemberActivity.class);
            startActivity(memberInteger);
            finish();
        } else {
            mTvPayResult.setText(info);
        }
    }
}
