/*
 * Checks that the delivery rating screen stays usable after every kind of refusal. The screen is
 * opened with no order and then with an undelivered goods order. Each submit idles the main looper
 * so local validation toasts are posted before they are read. The server path is exercised twice:
 * once with the server answering a business refusal, once with the server address pointed at a
 * closed port.
 */
package com.dalvirex.qm.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.dalvirex.baseproject.BasePre;
import com.dalvirex.qm.AppTestBase;
import com.dalvirex.qm.fragment.my.express.GoodsOrders;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The delivery rating's refusals; its saved path runs from the shipment detail (MineExpressDetailActivityTest). */
public class CommentExpressActivityTest extends AppTestBase {

    @Before
    public void login() {
        loginAsSeedMember();
    }

    /**
     * Taps send and returns the latest toast after the main looper has run.
     */
    private static String submit(CommentExpressActivity a) {
        ShadowToast.reset();
        a.commentTxtPush.performClick();
        // Idling runs the click's posted work, so a local validation toast is already shown when
        // it is read.
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void missingStarsOrTextAServerRefusalAndANetworkFailureLeaveTheScreenUsable() {
        Robolectric.buildActivity(CommentExpressActivity.class).setup();
        assertEquals("数据有错", ShadowToast.getTextOfLatestToast());

        JSONObject order = GoodsOrders.add(server, 2, "书");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentExpressActivity.class)
                .putExtra("deliveryOrderUid", order.getString("uid"));
        CommentExpressActivity a = Robolectric.buildActivity(CommentExpressActivity.class, intent).setup().get();
        a.commentEdit.setText("好");
        assertEquals("请评价星级", submit(a));
        // A refusal from local validation leaves the send button enabled.
        assertTrue(a.commentTxtPush.isEnabled());
        a.commentRatingBar.setRating(4);
        a.commentEdit.setText("");
        assertEquals("请输入评价内容", submit(a));
        assertTrue(a.commentTxtPush.isEnabled());

        // Not delivered yet: the server's message is shown.
        a.commentEdit.setText("好");
        submit(a);
        // Waiting for the button to be enabled again marks the end of the server round trip.
        waitFor(() -> a.commentTxtPush.isEnabled());
        assertEquals("订单未完成，暂不能评价", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());

        // Port 1 on the loopback address refuses connections, which turns the next submit into a
        // network failure.
        System.setProperty(BasePre.SERVER_PROPERTY, "http://127.0.0.1:1");
        submit(a);
        waitFor(() -> a.commentTxtPush.isEnabled());
        assertEquals("网络不稳定", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Neither failure marked the order as rated on the server.
        assertEquals(0, order.getIntValue("isComment"));
    }
}
