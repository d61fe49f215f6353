/*
 * Robolectric tests of OrderDetailFragment inside OrderDetailActivity, using rides from
 * OrdersFixture. Each test opens the detail for one ride and waits for the state label. It then
 * checks what each state shows, where the pay, comment and chat buttons lead, and the effects of
 * cancelling. Cancelling is expected to remove the driver's chat and local friend row and to add
 * an order message. Some tests change the ride after loading or ask for an order the member does
 * not own, to check the refusal toasts.
 */
package com.dalvirex.qm.fragment.my.order;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalvirex.qm.AppTestBase;
import com.dalvirex.qm.R;
import com.dalvirex.qm.activity.CommentActivity;
import com.dalvirex.qm.activity.MessageActivity;
import com.dalvirex.qm.activity.MessageOrderDetailActivity;
import com.dalvirex.qm.activity.OrderDetailActivity;
import com.dalvirex.qm.activity.PayActivity;
import com.dalvirex.qm.bean.EntityFriend;
import com.dalvirex.qm.utils.SQLiteUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.ConversationActivity;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import static com.dalvirex.qm.OrdersFixture.ride;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderDetailFragmentTest extends AppTestBase {

    private OrderDetailActivity host;

    /** Opens the detail the way the unpaid-order popups and the comment list do, and waits for it to load. */
    private OrderDetailFragment open(JSONObject order, boolean showComment) {
        loginAsSeedMember();
        Intent intent = new Intent().putExtra("orderUid", order.getString("uid")).putExtra("isShowComment", showComment);
        host = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        OrderDetailFragment f = (OrderDetailFragment) host.getSupportFragmentManager()
                .findFragmentById(R.id.order_detail_linearContainer);
        // The state label stays empty until the detail has loaded, so waiting for any text marks
        // the load as done.
        waitFor(() -> f.orderDetailState.getText().length() > 0);
        return f;
    }

    private static void confirmPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.popupwindow_dialog_btn_right).performClick();
    }

    /**
     * The conversation list comes back through a callback, so done is set in both the success and
     * error paths and waitFor always ends. On error nothing is collected and the result is false.
     * A one-element array is used because the anonymous class can only capture effectively final
     * locals.
     */
    private static boolean hasConversation(String targetId) {
        List<Conversation> found = new ArrayList<>();
        boolean[] done = {false};
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                found.addAll(list);
                done[0] = true;
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        for (Conversation c : found) {
            if (targetId.equals(c.getTargetId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A state 1 ride shows "待上车" with cancel, chat and a fee of ￥50.0, and its pay button starts
     * PayActivity with the ride uid. A state 2 ride hides the main button and shows the boarding
     * row but not the drop-off row.
     */
    @Test
    public void eachStateShowsItsRowsAndButtons() {
        JSONObject waiting = ride(server, 1, 0);
        OrderDetailFragment f = open(waiting, false);
        assertEquals("待上车", f.orderDetailState.getText().toString());
        assertEquals("取消订单", f.orderDetailTxtBtn.getText().toString());
        assertEquals(View.VISIBLE, f.orderDetailTxtBtnChat.getVisibility());
        assertEquals(View.INVISIBLE, f.orderDetailLinearAboard.getVisibility());
        assertEquals("李师傅", f.orderDetailDriverName.getText().toString());
        assertEquals("￥50.0", f.orderDetailMoney.getText().toString());
        f.orderDetailTxtBtnPay.performClick();
        Intent pay = shadowOf(host).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(waiting.getString("uid"), pay.getStringExtra("orderUid"));

        f = open(ride(server, 2, 0), false);
        assertEquals("已上车", f.orderDetailState.getText().toString());
        assertEquals(View.GONE, f.orderDetailTxtBtn.getVisibility());
        assertEquals(View.VISIBLE, f.orderDetailLinearAboard.getVisibility());
        assertEquals(View.INVISIBLE, f.orderDetailLinearDebus.getVisibility());

        // A ride made with ride(server, 5, 1) offers "去评价" and no chat or pay. Its comment button
        // passes the uid and driver uid 7 as ints.
        JSONObject done = ride(server, 5, 1);
        f = open(done, false);
        assertEquals("去评价", f.orderDetailTxtBtn.getText().toString());
        assertEquals(View.GONE, f.orderDetailTxtBtnChat.getVisibility());
        assertEquals(View.INVISIBLE, f.orderDetailTxtBtnPay.getVisibility());
        f.orderDetailTxtBtn.performClick();
        Intent comment = shadowOf(host).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals(done.getIntValue("uid"), comment.getIntExtra("orderUid", 0));
        assertEquals(7, comment.getIntExtra("driverUid", 0));

        // Once the ride is marked as commented and opened with isShowComment true, the stored star
        // count and text are shown, and the state row and main button are hidden.
        done.put("isComment", 1);
        done.put("serviceStar", 4);
        done.put("content", "很准时");
        f = open(done, true);
        assertEquals(View.VISIBLE, f.orderDetailLinearRatingBar.getVisibility());
        assertEquals(4, f.orderDetailRatingBar.getProgress());
        assertEquals("很准时", f.orderDetailComment.getText().toString());
        assertEquals(View.GONE, f.orderDetailLinearState.getVisibility());
        assertEquals(View.GONE, f.orderDetailTxtBtn.getVisibility());

        f = open(ride(server, -1, 0), false);
        assertEquals("已取消", f.orderDetailState.getText().toString());
        assertEquals(View.GONE, f.orderDetailTxtBtn.getVisibility());
        assertEquals(View.GONE, f.orderDetailTxtBtnChat.getVisibility());
    }

    @Test
    public void chatWithTheDriverThenCancelRemovesTheChat() {
        JSONObject order = ride(server, 1, 0);
        OrderDetailFragment f = open(order, false);
        // Starting a chat creates a conversation with target "s_7", opens ConversationActivity
        // titled with the driver's name, and stores one local friend row for "s_7". Cancelling the
        // ride afterwards removes both.
        f.orderDetailTxtBtnChat.performClick();
        assertTrue(hasConversation("s_7"));
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("李师傅", ((TextView) chat.findViewById(android.R.id.title)).getText().toString());
        assertEquals(1, SQLiteUtils.getDataFromDB(new ArrayList<EntityFriend>(), "s_7").size());

        f.orderDetailTxtBtn.performClick();
        confirmPopup();
        waitFor(() -> SQLiteUtils.getDataFromDB(new ArrayList<EntityFriend>(), "s_7").isEmpty());
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, order.getIntValue("orderState"));
        assertFalse(hasConversation("s_7"));
    }

    @Test
    public void aCancelledRideIsListedUnderOrderMessages() {
        JSONObject order = ride(server, 1, 0);
        // After a cancel, the message screen is expected to show the new-order line. The order
        // message list shows the cancelled ride with its orderSn at position 1.
        open(order, false).orderDetailTxtBtn.performClick();
        confirmPopup();
        waitFor(() -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()));
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitFor(() -> "您有一条新订单~".equals(((TextView) messages.findViewById(R.id.item_message_order_info)).getText().toString()));
        MessageOrderDetailActivity list = Robolectric.buildActivity(MessageOrderDetailActivity.class).setup().get();
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.message_oederDetail_pullTo)).getRefreshableView();
        waitFor(() -> rows.getCount() == 3);
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("已取消", ((TextView) row.findViewById(R.id.item_message_order_detail_state)).getText().toString());
        assertEquals("订单号：" + order.getString("orderSn"),
                ((TextView) row.findViewById(R.id.item_message_order_detail_orderSn)).getText().toString());
    }

    @Test
    public void refusalsAreShown() {
        JSONObject order = ride(server, 1, 0);
        OrderDetailFragment f = open(order, false);
        // The screen loaded state 1 and still offers cancel, but the stored ride is now state 2,
        // so the server refuses and the activity stays open.
        order.put("orderState", 2);
        f.orderDetailTxtBtn.performClick();
        confirmPopup();
        waitFor(() -> "订单当前状态不能取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(host.isFinishing());

        // Once the ride belongs to member "2", opening it as the seed member gives "订单不存在".
        order.put("memberUid", "2");
        Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderUid", order.getString("uid"))).setup();
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));

        // An empty orderUid gives "数据异常~", and no detail fragment is ever added to the container.
        OrderDetailActivity empty = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderUid", "")).setup().get();
        assertEquals("数据异常~", ShadowToast.getTextOfLatestToast());
        assertNull(empty.getSupportFragmentManager().findFragmentById(R.id.order_detail_linearContainer));
    }
}
