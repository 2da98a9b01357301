/*
 * Covers membership and paying against the stub server. It checks the member page with its sale
 * offer and an Alipay order that stays unpaid until the test marks it paid on the server. It also
 * routes WeChat's reply to the app's payment entry activity and checks the products screen with
 * its free product. Each test logs in through HomeworkSteps.home, and openOrder walks from home's
 * drawer to the order screen. server.log and server.list show which requests went out and which
 * orders the stub stored, and weChatAnswer builds the intent WeChat would send back.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import static com.android.looedu.homework.app.stu_homework.activity.HomeSteps.drawer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.host.Host;
import com.android.looedu.stub.HomeworkRoutes;
import com.android.looedu.stub.MemberRoutes;
import com.android.looedu.stub.StubServer;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** Membership and payment: member info, paying, WeChat's answer, the products. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    @Test
    public void memberPageShowsNotAMemberAndTheMembershipOnSale() throws Exception {
        StubServer server = HomeworkSteps.home();
        drawer(R.id.tv_home_sliding_hyfw);

        MemberActivity member = Host.top(MemberActivity.class);
        assertTrue(Host.visibleTexts().contains("会员服务"));
        TextView buy = (TextView) member.findViewById(R.id.tv_buy_member);
        assertEquals(View.VISIBLE, buy.getVisibility());
        assertEquals("我要成为会员", buy.getText().toString());
        assertTrue(buy.isClickable());
        assertNotNull(((ImageView) member.findViewById(R.id.iv_pay_bg)).getDrawable());
        // The background image is fetched from the server, so both the drawable and its request
        // are checked.
        assertTrue(server.log.contains("GET /buy_center/image/pm.png"));

        Host.click(buy);
        Host.top(OrdersPayActivity.class);
        List<String> texts = Host.visibleTexts();
        // The order screen must show the product, a quantity of one and two prices; the full text
        // list is the failure message.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("家长会员(一年)", "1", "198.00元", "98.00元")));
    }

    @Test
    public void payingStaysUnpaidUntilThePaymentIsMarkedThenMemberPageShowsIt() throws Exception {
        StubServer server = HomeworkSteps.home();
        OrdersPayActivity pay = openOrder();
        TextView result = (TextView) pay.findViewById(R.id.tv_pay_result);

        // no WeChat app on the host
        Host.click(pay.findViewById(R.id.ll_wechartpay_type));
        // Choosing WeChat without the app installed only raises this toast; the test carries on
        // with the default channel on the same screen.
        assertEquals("您还未安装微信，请安装后进行付款，或使用支付宝付款。", ShadowToast.getTextOfLatestToast());

        // Alipay (chosen by default): the stub signs the order, the stand-in answers that nothing was paid
        Host.click(pay.findViewById(R.id.tv_pay));
        assertEquals("用户中途取消，未支付", result.getText().toString());
        // The first stored order is the Alipay one; its status stays WAIT_BUYER_PAY because the
        // answer said nothing was paid.
        JsonObject order = server.list("payOrders").get(0).getAsJsonObject();
        assertEquals("alipay", order.get("channel").getAsString());
        assertEquals("s1", order.get("userId").getAsString());
        assertEquals("spp1", order.get("salePolicyPriceId").getAsString());
        assertEquals("WAIT_BUYER_PAY", order.get("status").getAsString());
        // A cancelled Alipay answer must not start polling the pay status.
        assertFalse(server.log.contains("GET /buy_center/get_pay_status"));

        // the test's own call: Alipay says its part finished; the app polls the server, which says unpaid
        PayTask.setNextResultForTest("9000", "{}", "");
        pay.findViewById(R.id.tv_pay).performClick();
        // The loop settles in 300 ms steps until three status requests are logged or 20 seconds
        // pass; the assert after it then fails with a clear message instead of waiting forever.
        long end = System.currentTimeMillis() + 20000;
        while (Collections.frequency(server.log, "GET /buy_center/get_pay_status") < 3 && System.currentTimeMillis() < end) {
            Host.settle(300);
        }
        assertTrue(Collections.frequency(server.log, "GET /buy_center/get_pay_status") >= 3);
        // While the server still says unpaid, the screen shows the processing text and stays on
        // top.
        assertEquals("订单处理中...", result.getText().toString());
        Host.top(OrdersPayActivity.class);

        // the test marks the payment: the status turns paid and the member page shows it
        MemberRoutes.pay(server, "s1", "spp1");
        Host.settle();
        MemberActivity member = Host.top(MemberActivity.class);
        TextView buy = (TextView) member.findViewById(R.id.tv_buy_member);
        assertEquals("您已是会员", buy.getText().toString());
        assertFalse(buy.isClickable());
        // Index 1 is the order stored by the second pay tap, now marked TRADE_SUCCESS.
        assertEquals("TRADE_SUCCESS", server.list("payOrders").get(1).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void weChatsAnswerToWXPayEntryActivityReachesTheOrderScreen() throws Exception {
        StubServer server = HomeworkSteps.home();
        OrdersPayActivity pay = openOrder();
        TextView result = (TextView) pay.findViewById(R.id.tv_pay_result);

        // WeChat answers the package that asked (PayReq goes out with getPackageName()) at <package>.wxapi.WXPayEntryActivity
        Intent cancelled = weChatAnswer(-2);
        // Resolving the intent proves the manifest declares the entry activity under that package
        // name, and exported lets WeChat, another app, start it.
        ResolveInfo entry = Host.app().getPackageManager().resolveActivity(cancelled, 0);
        assertNotNull(entry);
        assertTrue(entry.activityInfo.exported);
        // The cancelled reply (errCode -2) must land on the same order screen instance, which then
        // shows the failure text.
        Host.launch(cancelled);
        assertEquals(pay, Host.top(OrdersPayActivity.class));
        assertEquals("支付失败", result.getText().toString());

        // A reply with errCode 0 brings the processing text and a pay status request.
        Host.launch(weChatAnswer(0));
        Host.top(OrdersPayActivity.class);
        assertEquals("订单处理中...", result.getText().toString());
        assertTrue(server.log.contains("GET /buy_center/get_pay_status"));
    }

    @Test
    public void productsOpenedByAnIntentListWhatIsOnSaleAndTheFreeOneIsRefused() throws Exception {
        StubServer server = HomeworkSteps.home();
        // The stub records product DZCTB as bought for s1 before the screen opens, so the list can
        // show a bought label.
        HomeworkRoutes.purchase(server, "s1", "DZCTB");
        // The products screen is started by an explicit class intent, as another part of the app
        // would.
        Host.launch(new Intent().setClassName(Host.app(), ProductsActivity.class.getName()));

        Host.top(ProductsActivity.class);
        List<String> texts = Host.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("增值购买", "口语测评", "30.00元", "50.00元",
                "电子错题本", "已购买", "作业视角体验", "0.00元")));
        // The membership is not among the products listed here.
        assertFalse(texts.contains("家长会员(一年)"));

        Host.click(product("作业视角体验").findViewById(R.id.tv_product_buy));
        OrdersPayActivity pay = Host.top(OrdersPayActivity.class);
        assertTrue(Host.visibleTexts().contains("作业视角体验"));
        // The products screen must have finished once the order screen opens.
        assertFalse(Host.activities().toString().contains("ProductsActivity"));

        // a free product asks for the free policy: the shop offers none
        Host.click(pay.findViewById(R.id.tv_pay));
        // For this free product the pay button posts to the free sale policy route instead of
        // starting a payment; the stub has no policy, so the screen stays and ZYSJ is not bought.
        assertTrue(server.log.contains("POST /buy_center/free_sale_policy"));
        assertEquals("该商品暂无免费开通的活动", ShadowToast.getTextOfLatestToast());
        assertEquals(pay, Host.top(OrdersPayActivity.class));
        assertFalse(HomeworkRoutes.bought(server, "s1", "ZYSJ"));
    }

    /** Home's drawer, the membership, "buy": the order screen. */
    private static OrdersPayActivity openOrder() {
        drawer(R.id.tv_home_sliding_hyfw);
        Host.click(Host.top(MemberActivity.class).findViewById(R.id.tv_buy_member));
        return Host.top(OrdersPayActivity.class);
    }

    /** The row of product `name` in the products list. */
    private static View product(String name) {
        // Only laid-out children are scanned, without scrolling, so the product must already be on
        // screen.
        RecyclerView list = (RecyclerView) Host.top(ProductsActivity.class).findViewById(R.id.rcv_product_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_product_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no product " + name);
    }

    /** The intent WeChat sends back after a payment: its PayResp and its message checks. */
    private static Intent weChatAnswer(int errCode) {
        String pkg = Host.app().getPackageName();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        // toBundle writes the PayResp fields, errCode among them, into the extras the intent
        // carries.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = 0x26050001;
        // The target is built from the app's own package name, so the test reaches whatever entry
        // activity that package declares.
        Intent i = new Intent().setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity");
        i.putExtras(extras);
        i.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        i.putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX);
        i.putExtra("_mmessage_content", content);
        i.putExtra("_mmessage_sdkVersion", sdkVersion);
        i.putExtra("_mmessage_appPackage", "com.tencent.mm");
        // The checksum extra is derived from the same content, SDK version and sender package put
        // in the other extras, so all three must agree with it.
        i.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdkVersion, "com.tencent.mm"));
        return i;
    }
}
