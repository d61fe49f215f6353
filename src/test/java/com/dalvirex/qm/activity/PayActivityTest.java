/*
 * Tests the payment screen for ride and delivery orders. The screen loads the order, shows price,
 * distance and passenger count, lets the user pick one coupon at a time from the coupon picker,
 * and hands the amount to the Alipay or WeChat payment screen started for a result. Helpers play
 * both sides of each for-result step, building the started screen from the intent PayActivity sent
 * and passing its result code and data back through the shadow. Two Robolectric shadows make the
 * SDK calls answer paid in the tests that configure them; without them, payment ends cancelled.
 * The last test covers an order already paid, missing extras and a server that cannot be reached.
 */
package com.dalvirex.qm.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.dalvirex.qm.AppTestBase;
import com.dalvirex.qm.OrdersFixture;
import com.dalvirex.qm.R;
import com.dalvirex.qm.alipay.PayDemoActivity;
import com.dalvirex.qm.utils.SharePreferencesUtils;
import com.dalvirex.qm.wxapi.WXPayEntryActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.dalvirex.qm.OrdersFixture.ride;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayActivityTest extends AppTestBase {

    /** Alipay answering paid; keeps the order string it was given. */
    @Implements(PayTask.class)
    public static class ShadowPaidPayTask {
        /**
         * Static so the test can read the order string after the pay screen has run; only the most
         * recent call's value is kept.
         */
        static String orderInfo;

        @Implementation
        protected String pay(String info, boolean show) {
            orderInfo = info;
            // Status 9000 in this result string leads the app to its paid path, as the success
            // toast in the paid test shows.
            return "resultStatus={9000};memo={};result={}";
        }
    }

    /** WeChat answering paid (errCode 0). */
    @Implements(WXAPIFactory.class)
    public static class ShadowPaidWeChat {
        /**
         * Replaces the static payResult so it returns errCode 0 whenever this shadow is
         * configured.
         */
        @Implementation
        protected static int payResult(PayReq req) {
            return 0;
        }
    }

    /**
     * The screen under test, held in a field so runForResult and chooseCoupon can deliver results
     * to it.
     */
    private PayActivity pay;

    private PayActivity openCarOrder(JSONObject order) {
        loginAsSeedMember();
        // Only the order uid is passed, and the car order's details come from the server, so the
        // wait lasts until the total price text is filled.
        pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("orderUid", order.getString("uid")))
                .setup().get();
        waitFor(() -> pay.payTotalPrice.getText().length() > 0);
        return pay;
    }

    /** Starts the screen PayActivity asked for with its intent, and hands its answer back to PayActivity. */
    private <T extends Activity> T runForResult(Class<T> screen, Intent started) {
        // The intent is checked against the expected screen first, so wrong navigation fails here
        // rather than somewhere later.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, started).setup().get();
        // The payment screen finishes itself with a result; only then are its code and data handed
        // back, as onActivityResult would receive them.
        waitFor(activity::isFinishing);
        shadowOf(pay).receiveResult(started, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        return activity;
    }

    /** Opens the coupon picker from the pay screen and picks the coupon of that content. */
    private void chooseCoupon(String content) {
        pay.payLinearCoupon.performClick();
        Intent started = shadowOf(pay).getNextStartedActivityForResult().intent;
        SelectCouponActivity select = Robolectric.buildActivity(SelectCouponActivity.class, started).setup().get();
        ListView list = ((PullToRefreshListView) select.findViewById(R.id.coupon_pullToListView)).getRefreshableView();
        waitFor(() -> OrdersFixture.withText(list, content) != null);
        View row = OrdersFixture.withText(list, content);
        // The row is clicked through the list's item click with its own position, and the picker
        // must finish at once with that coupon as its result.
        list.performItemClick(row, list.getPositionForView(row), 0);
        assertTrue(select.isFinishing());
        shadowOf(pay).receiveResult(started, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    @Test
    public void carOrderShowsItsPriceAndOneCouponAtATimeIsTakenOff() {
        // The fixture's amount is overridden to 45.0 so the coupon effects below are easy to
        // trace.
        JSONObject order = ride(server, 5, 0);
        order.put("orderAmount", 45.0);
        openCarOrder(order);
        assertEquals("45.0", pay.payReallPrice.getText().toString());
        assertEquals("2.5", pay.payPrice.getText().toString());
        assertEquals("10.0", pay.payDistance.getText().toString());
        assertEquals("2", pay.payPassengerCounts.getText().toString());

        // A 10-off coupon gives 45.0 − 10 = 35.0. Picking it again leaves 35.0, since a chosen
        // coupon replaces the previous one rather than stacking.
        chooseCoupon("新用户专享用车券");
        assertEquals("￥10", pay.payCoupon.getText().toString());
        assertEquals("35.0", pay.payReallPrice.getText().toString());
        chooseCoupon("新用户专享用车券");
        assertEquals("35.0", pay.payReallPrice.getText().toString());
        // The 0.8 discount replaces the 10 off: 45.0 × 0.8 = 36.0. The last coupon then gives
        // 40.0, which is 5.0 off 45.0.
        chooseCoupon("新用户专享折扣券");
        assertEquals("0.8折", pay.payCoupon.getText().toString());
        assertEquals("36.0", pay.payReallPrice.getText().toString());
        chooseCoupon("周末出行用车券");
        assertEquals("40.0", pay.payReallPrice.getText().toString());

        pay.payTxtBtnConfirm.performClick();
        // Alipay is the preselected method, so confirm starts its screen with the final 40.0, the
        // order number, a goods name built from the order uid, and the chosen coupon's uid.
        Intent alipay = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals("40.0", alipay.getStringExtra("oderTotalPrice"));
        assertEquals(order.getString("orderSn"), alipay.getStringExtra("orderSn"));
        assertEquals("起点" + order.get("uid") + "-终点" + order.get("uid"), alipay.getStringExtra("goodsName"));
        assertTrue(Integer.parseInt(alipay.getStringExtra("couponUid")) > 0);
    }

    @Test
    public void alipayAndWeChatEndUnpaidWithTheirMessage() {
        JSONObject order = ride(server, 5, 0);
        openCarOrder(order);
        pay.payTxtBtnConfirm.performClick();
        // Without the shadows, the Alipay step does not report paid, so the pay screen stays open
        // and shows the cancel toast.
        runForResult(PayDemoActivity.class, shadowOf(pay).getNextStartedActivityForResult().intent);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());

        // The two radio buttons are exclusive: checking WeChat unchecks Alipay.
        pay.payRadiobtnWXin.setChecked(true);
        assertFalse(pay.payRadiobtnAliPay.isChecked());
        pay.payTxtBtnConfirm.performClick();
        // The WeChat screen starts only after a delay, so the test polls for it. payMoney is the
        // fixture's full 50.0 because no coupon was chosen.
        waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        Intent wx = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(50.0, wx.getDoubleExtra("payMoney", 0), 0.001);
        runForResult(WXPayEntryActivity.class, wx);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        // The order row in the store stays unpaid.
        assertEquals(0, order.getIntValue("payState"));
    }

    @Test
    @Config(shadows = {ShadowPaidPayTask.class, ShadowPaidWeChat.class})
    public void paidWithAlipayOpensPaySuccessWhichRefreshesTheDebt() {
        JSONObject order = ride(server, 5, 0);
        openCarOrder(order);
        // These flags mark the member as owing money on this order; the success screen is expected
        // to clear them.
        SharePreferencesUtils.put("inDebt", 1);
        SharePreferencesUtils.put("unPayUid", order.getIntValue("uid"));
        chooseCoupon("新用户专享用车券");
        pay.payTxtBtnConfirm.performClick();
        runForResult(PayDemoActivity.class, shadowOf(pay).getNextStartedActivityForResult().intent);
        // With the shadow answering 9000, the pay screen shows success, finishes with result code
        // 998 and "ok", and starts the success screen.
        assertEquals("支付宝支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        assertEquals(998, shadowOf(pay).getResultCode());
        assertEquals("ok", shadowOf(pay).getResultIntent().getStringExtra("result"));
        Intent success = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());

        // The order string names the order, the amount after the coupon and the coupon. Alipay's
        // notification is not served, so the order is made paid in the store.
        Matcher m = Pattern.compile("out_trade_no=\"([^\"]*)\".*total_fee=\"([^\"]*)\".*extra_common_param=\"([^\"]*)\"")
                .matcher(ShadowPaidPayTask.orderInfo);
        // The three quoted values must appear in this order in the recorded string, with anything
        // between them. 50.0 less the 10 coupon gives the expected 40.0.
        assertTrue(m.find());
        assertEquals(order.getString("orderSn") + " 40.0 " + server.store.find("coupon", "content", "新用户专享用车券").get("uid"),
                m.group(1) + " " + m.group(2) + " " + m.group(3));
        order.put("payState", 1);

        Robolectric.buildActivity(PaySuccessActivity.class, success).setup();
        // -5 as the default tells a missing key apart from the values the app writes: inDebt must
        // become 0 and unPayUid -1.
        waitFor(() -> (int) SharePreferencesUtils.get("inDebt", -5) == 0);
        assertEquals(-1, SharePreferencesUtils.get("unPayUid", -5));
    }

    @Test
    @Config(shadows = {ShadowPaidPayTask.class, ShadowPaidWeChat.class})
    public void goodsOrderIsPaidWithItsAmountThroughWeChat() {
        // JSONObject(true) keeps keys in insertion order. The delivery order is added by hand with
        // a fresh uid from the store and payState 0.
        JSONObject goods = new JSONObject(true);
        goods.put("uid", server.store.nextId());
        goods.put("orderSn", "D20170101" + goods.get("uid"));
        goods.put("memberUid", "1");
        goods.put("orderState", 3);
        goods.put("payUser", 1);
        goods.put("payState", 0);
        goods.put("orderAmount", 23.5);
        server.store.table("deliveryOrder").add(goods);
        loginAsSeedMember();
        // Goods orders pass amount, description and order number in the intent, and the car-order
        // section is hidden.
        pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("orderUid", goods.getString("uid"))
                .putExtra("orderAmount", 23.5).putExtra("orderDec", "文件").putExtra("orderSn", goods.getString("orderSn")))
                .setup().get();
        assertEquals(View.GONE, pay.payLinearCarOrder.getVisibility());
        assertEquals("23.5", pay.payGoodsOrderTotalPrice.getText().toString());
        assertEquals("23.5", pay.payReallPrice.getText().toString());
        chooseCoupon("新用户专享折扣券");
        // The discount coupon gives 23.5 × 0.8 = 18.8.
        assertEquals("18.8", pay.payReallPrice.getText().toString());

        // performClick, unlike setChecked in the other tests, also runs the button's click
        // handling.
        pay.payRadiobtnWXin.performClick();
        pay.payTxtBtnConfirm.performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        Intent wx = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(18.8, wx.getDoubleExtra("payMoney", 0), 0.001);
        runForResult(WXPayEntryActivity.class, wx);
        assertEquals("微信支付成功", ShadowToast.getTextOfLatestToast());
        // The success screen is told it belongs to a goods order.
        assertTrue(shadowOf(pay).getNextStartedActivity().getBooleanExtra("isGoodsOrder", false));

        // The prepay id in the WeChat intent leads to a payment row in the store that carries this
        // order's number.
        assertEquals(goods.getString("orderSn"),
                server.store.find("payment", "prepay_id", wx.getStringExtra("prepayId")).getString("orderSn"));
    }

    @Test
    public void refusalsAndErrorsAreShown() {
        // This ride is built with the last fixture argument set to 1. The server refuses it as
        // already paid, so no payment screen is started.
        JSONObject order = ride(server, 5, 1);
        openCarOrder(order);
        pay.payRadiobtnWXin.setChecked(true);
        pay.payTxtBtnConfirm.performClick();
        waitFor(() -> "订单已支付".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pay).getNextStartedActivityForResult());

        ShadowToast.reset();
        // Each screen opened without an orderUid shows one toast, and the later one is the
        // data-error message.
        Robolectric.buildActivity(PayActivity.class).setup();
        Robolectric.buildActivity(SelectCouponActivity.class).setup();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("数据异常~", ShadowToast.getTextOfLatestToast());

        // Port 1 on the loopback address refuses connections, so the coupon load fails with the
        // network toast and its loading dialog must be closed.
        System.setProperty(com.dalvirex.baseproject.BasePre.SERVER_PROPERTY, "http://127.0.0.1:1");
        Robolectric.buildActivity(SelectCouponActivity.class, new Intent().putExtra("orderUid", order.getString("uid")))
                .setup();
        waitFor(() -> "网络不稳定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
