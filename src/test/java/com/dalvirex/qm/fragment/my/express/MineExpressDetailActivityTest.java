/*
 * Robolectric tests of MineExpressDetailActivity driven by orders from GoodsOrders. Each test
 * opens the screen for one order and waits for the expected state text. It then presses the main
 * button or the pay button and checks the toast, the state written back to the shared order
 * object, the member's debt fields or the activity started for a result. Some tests change the
 * order object after the screen has loaded so the server's answer differs from what the screen
 * showed.
 */
package com.dalvirex.qm.fragment.my.express;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalvirex.qm.AppTestBase;
import com.dalvirex.qm.R;
import com.dalvirex.qm.activity.CommentExpressActivity;
import com.dalvirex.qm.activity.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.dalvirex.qm.fragment.my.express.GoodsOrders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineExpressDetailActivityTest extends AppTestBase {

    @Before
    public void login() {
        loginAsSeedMember();
    }

    /**
     * The state label is only filled once the detail load has finished, so waiting for stateText
     * is how callers know the screen is ready.
     */
    static MineExpressDetailActivity open(JSONObject order, boolean showComment, String stateText) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineExpressDetailActivity.class);
        intent.putExtra("orderUid", order.getString("uid"));
        intent.putExtra("isShowComment", showComment);
        MineExpressDetailActivity a = Robolectric.buildActivity(MineExpressDetailActivity.class, intent).setup().get();
        waitFor(() -> stateText.equals(text(a.expressDetailState)));
        return a;
    }

    /**
     * Toasts are reset first so a later toast check sees only what this tap produced. The main
     * looper is then idled to run any work posted by the click.
     */
    private static void tapButton(MineExpressDetailActivity a) {
        ShadowToast.reset();
        a.expressDetailTxtBtn.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static int drawableRes(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void waitingOrderShowsTheFeeAndCancels() {
        // The stored amount is changed to 99.0, yet the screen is expected to show 19.0. So for a
        // waiting order the fee shown does not come from orderAmount.
        JSONObject order = GoodsOrders.add(server, 0, "书");
        order.put("orderAmount", 99.0);
        MineExpressDetailActivity a = open(order, false, "待取货");
        assertEquals("19.0", text(a.expressDetailMoney));
        assertEquals("2.5Kg", text(a.expressDetailTxtGoodsWeight));
        assertEquals("发货人付款", text(a.expressDetailTxtPayMethod));
        assertEquals("李四 日用品", a.itemOrderListTxtContact.getText() + " " + a.expressDetailTxtGoodsType.getText());
        assertEquals("取消订单", text(a.expressDetailTxtBtn));
        assertEquals(View.VISIBLE, a.expressDetailTxtBtn.getVisibility());

        // A successful cancel is expected to set the order to state -1, hide the button, and
        // switch both address icons and the money colour to the cancelled look.
        tapButton(a);
        waitFor(() -> "已取消".equals(text(a.expressDetailState)));
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, order.getIntValue("orderState"));
        assertEquals(View.GONE, a.expressDetailTxtBtn.getVisibility());
        assertEquals(R.mipmap.address_cancel, drawableRes(a.expressDetailImgStartAddress));
        assertEquals(R.mipmap.address_cancel, drawableRes(a.expressDetailImgEndAddress));
        assertEquals(a.getResources().getColor(R.color.txt_second), a.expressDetailMoney.getCurrentTextColor());
    }

    @Test
    public void cancelIsRefusedOnceACourierTookTheOrderAndAMissingUidClosesTheScreen() {
        JSONObject order = GoodsOrders.add(server, 0, "书");
        MineExpressDetailActivity a = open(order, false, "待取货");
        // The screen loaded the order in state 0 and still offers cancel. Moving the stored order
        // to state 1 makes the server refuse, so the button stays enabled and the state stays 1.
        order.put("orderState", 1);
        tapButton(a);
        waitFor(() -> "配送员已接单，不能取消订单".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.expressDetailTxtBtn.isEnabled());
        assertEquals(1, order.getIntValue("orderState"));

        // Taken by a courier: still cancellable in name only, the button is hidden.
        MineExpressDetailActivity taken = open(order, false, "待取货");
        assertEquals(View.GONE, taken.expressDetailTxtBtn.getVisibility());
        assertEquals("19.0", text(taken.expressDetailMoney));

        // With no orderUid extra, the screen shows "数据异常" and finishes.
        MineExpressDetailActivity none = Robolectric.buildActivity(MineExpressDetailActivity.class).setup().get();
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    /**
     * State 2 shows the real weight and the state 2 amount, plus the pick-up time row.
     */
    @Test
    public void pickedUpOrderConfirmsReceiptAndTheSenderThenOwesTheFee() {
        JSONObject order = GoodsOrders.add(server, 2, "书");
        MineExpressDetailActivity a = open(order, false, "待收货");
        assertEquals("3.2Kg", text(a.expressDetailTxtGoodsWeight));
        assertEquals("21.0", text(a.expressDetailMoney));
        assertEquals(View.VISIBLE, a.expressDetailLinearTakeTimeReal.getVisibility());
        assertEquals("2017-01-01 15:10", text(a.expressDetailOrderTakeTimeReal));
        assertEquals("确认收货", text(a.expressDetailTxtBtn));

        // Confirming receipt moves the order to completed and turns the button into "评价订单". It
        // also marks the seed member as in debt with inDebt 2 and unPayUid set to this order's
        // uid.
        tapButton(a);
        waitFor(() -> "已完成".equals(text(a.expressDetailState)));
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals("评价订单", text(a.expressDetailTxtBtn));
        assertEquals(View.VISIBLE, a.expressDetailLinearReceiveTime.getVisibility());
        JSONObject member = server.store.member("seed-access-1");
        assertEquals(2, member.getIntValue("inDebt"));
        assertEquals(order.getIntValue("uid"), member.getIntValue("unPayUid"));
    }

    @Test
    public void payOpensPayActivityWithTheAmountAndReloadsOncePaid() {
        // Delivered by the courier: the detail load finds the sender's debt.
        JSONObject order = GoodsOrders.add(server, 3, "书");
        MineExpressDetailActivity a = open(order, false, "已送达");
        JSONObject member = server.store.member("seed-access-1");
        assertEquals(2, member.getIntValue("inDebt"));
        assertEquals(View.VISIBLE, a.expressDetailPay.getVisibility());

        a.expressDetailPay.performClick();
        ShadowLooper.idleMainLooper();
        Intent pay = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.getString("uid"), pay.getStringExtra("orderUid"));
        assertEquals(21.0, pay.getDoubleExtra("orderAmount", 0), 1e-9);
        // The order description is the goods name, "-x" and the count, so "书" with goodsNum 3
        // gives "书-x3".
        assertEquals("书-x3", pay.getStringExtra("orderDec"));
        assertEquals(order.getString("orderSn"), pay.getStringExtra("orderSn"));

        // The order is marked paid before result code 100 is delivered. The reload it triggers
        // should then hide the pay button and clear the member's debt.
        order.put("payState", 1);
        shadowOf(a).receiveResult(pay, 100, new Intent().putExtra("result", "ok"));
        waitFor(() -> a.expressDetailPay.getVisibility() == View.GONE);
        assertEquals(0, member.getIntValue("inDebt"));
    }

    @Test
    public void rateOpensTheExpressCommentScreenAndTheDetailReloadsAndShowsTheComment() {
        JSONObject order = GoodsOrders.add(server, 4, "书");
        MineExpressDetailActivity a = open(order, false, "已完成");
        // Tapping rate starts CommentExpressActivity for a result and leaves the button enabled.
        tapButton(a);
        assertTrue(a.expressDetailTxtBtn.isEnabled());
        Intent rate = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CommentExpressActivity.class.getName(), rate.getComponent().getClassName());
        assertEquals(order.getString("uid"), rate.getStringExtra("deliveryOrderUid"));

        CommentExpressActivity c = Robolectric.buildActivity(CommentExpressActivity.class, rate).setup().get();
        assertEquals(View.GONE, c.findViewById(R.id.comment_flowRadioGroup).getVisibility());
        ((RatingBar) c.findViewById(R.id.comment_ratingBar)).setRating(5);
        ((TextView) c.findViewById(R.id.comment_edit)).setText("送得很快");
        // After four characters are typed, the counter reads 46.
        assertEquals("46", text(c.findViewById(R.id.comment_count)));
        c.findViewById(R.id.comment_txt_push).performClick();
        waitFor(c::isFinishing);
        assertEquals("评价成功~", ShadowToast.getTextOfLatestToast());
        assertEquals(100, shadowOf(c).getResultCode());
        assertEquals(5, order.getIntValue("serviceStar"));
        assertEquals("送得很快", order.getString("content"));

        // Passing the comment screen's result back is expected to trigger a reload that hides the
        // rate button.
        shadowOf(a).receiveResult(rate, 100, shadowOf(c).getResultIntent());
        waitFor(() -> a.expressDetailTxtBtn.getVisibility() == View.GONE);

        // With isShowComment true, the state row is hidden and the stored star count and comment
        // text are shown.
        MineExpressDetailActivity shown = open(order, true, "已完成");
        assertEquals(View.GONE, shown.orderDetailLinearState.getVisibility());
        assertEquals(5, shown.expressDetailRatingBar.getProgress());
        assertEquals(View.VISIBLE, shown.expressDetailLinearComment.getVisibility());
        assertEquals("送得很快", text(shown.expressDetailComment));
    }
}
