/*
 * Covers the two message-detail screens. Both read the same msg table, the system screen keeping
 * msgType 1 and the order screen msgType 2, and list messages newest first in pages of ten inside
 * a pull-to-refresh list. addMessage seeds rows for the seed member, rows and rowText read the
 * wrapped adapter and build a row view for a data index, and longPress opens the delete dialog by
 * calling the list's long-click listener directly. Tests cover paging and reaching the end, a
 * pull-up that fails while the server is stopped and is then retried, deleting through the dialog,
 * and how order content is shown.
 */
package com.dalvirex.qm.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalvirex.qm.AppTestBase;
import com.dalvirex.qm.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MessageDetailActivityTest extends AppTestBase {

    /** ButterKnife ignores clicks until a click posted earlier (maybe by another test) re-enables them. */
    private JSONObject addMessage(int uid, int type, String content, String addTime) {
        // Inserts one msg row for member "1", the seed member, and returns it so a test can read
        // its fields.
        JSONObject row = new JSONObject();
        row.put("uid", uid);
        row.put("memberUid", "1");
        row.put("msgType", type);
        row.put("content", content);
        row.put("addTime", addTime);
        server.store.table("msg").add(row);
        return row;
    }

    private static PullToRefreshListView pullTo(Activity activity) {
        return (PullToRefreshListView) activity.findViewById(R.id.message_oederDetail_pullTo);
    }

    private static ListAdapter rows(Activity activity) {
        // The pull-to-refresh list adds a loading header, so counts and items come from the
        // wrapped adapter, where index 0 is the first message.
        return ((HeaderViewListAdapter) pullTo(activity).getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    private static String rowText(Activity activity, int index, int id) {
        // Passing a null convertView makes the adapter inflate and bind a fresh row for that
        // index, so rows that are not on screen can be read too.
        View row = rows(activity).getView(index, null, pullTo(activity).getRefreshableView());
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Long-presses the row at this data index (the list's loading header is position 0). */
    private static AlertDialog longPress(Activity activity, int index) {
        ListView list = pullTo(activity).getRefreshableView();
        // The position is index + 1 because the header takes position 0. The listener is called
        // directly, with no touch events.
        list.getOnItemLongClickListener().onItemLongClick(list, null, index + 1, index);
        Dialog dialog = null;
        // Of all dialogs shown so far, the last AlertDialog still showing is kept, so dialogs
        // already dismissed earlier in the test are skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) dialog = d;
        }
        assertNotNull(dialog);
        return (AlertDialog) dialog;
    }

    @Test
    public void systemMessagesArePagedByTenNewestFirst() {
        loginAsSeedMember();
        // Nine system messages plus the three system messages in the seed data make 12: page one
        // holds 10 and page two holds 2. The single type-2 message is left out of this list.
        for (int i = 1; i <= 9; i++) {
            addMessage(100 + i, 1, "通知" + i, "2019-01-0" + i + " 10:00:00");
        }
        addMessage(200, 2, "{}", "2019-02-01 10:00:00");
        MessageSystemDetailActivity activity = Robolectric.buildActivity(MessageSystemDetailActivity.class).setup().get();
        waitFor(() -> rows(activity).getCount() == 10);
        assertEquals("系统消息", activity.commonTitle.getText().toString());
        // Newest first puts the ninth notice, dated latest, at row 0, with its addTime shown
        // without seconds.
        assertEquals("通知9", rowText(activity, 0, R.id.item_message_system_detail_content));
        assertEquals("2019-01-09 10:00", rowText(activity, 0, R.id.item_message_system_detail_date));

        // Pull up: the second page holds the two oldest seed messages; then the end is reached.
        activity.onPullUpToRefresh(pullTo(activity));
        waitFor(() -> rows(activity).getCount() == 12);
        assertEquals("2017-03-01 09:00", rowText(activity, 11, R.id.item_message_system_detail_date));
        // A pull-up with no further page shows the end toast at once, and the count is checked
        // again later to confirm nothing was added.
        activity.onPullUpToRefresh(pullTo(activity));
        assertEquals("已经到底了~", ShadowToast.getTextOfLatestToast());
        advance(600);
        assertEquals(12, rows(activity).getCount());

        // Pull down starts again from page one.
        activity.onPullDownToRefresh(pullTo(activity));
        waitFor(() -> rows(activity).getCount() == 10);

        activity.commonImgBack.performClick();
        assertTrue(activity.isFinishing());
    }

    /** A pull-up sent while the server is unreachable fails; the next pull-up, with it back, asks for that page again. */
    private void pullUpFailsThenSucceeds(Runnable pullUp) throws java.io.IOException {
        // The server restarts on the same port so the address the app was given still reaches it.
        int port = server.port();
        server.stop();
        pullUp.run();
        settle();
        server.start(port);
        pullUp.run();
        settle();
    }

    @Test
    public void aFailedPullUpLoadsTheSamePageOnRetry() throws Exception {
        loginAsSeedMember();
        // This gives the order list 9 + 2 = 11 messages, and the system list 9 + 3 seed messages =
        // 12, so each needs exactly one more page after the first ten.
        for (int i = 1; i <= 9; i++) {
            addMessage(100 + i, 1, "通知" + i, "2019-01-0" + i + " 10:00:00");
            addMessage(300 + i, 2, "订单" + i, "2019-01-0" + i + " 10:00:00");
        }
        addMessage(310, 2, "订单10", "2018-12-01 10:00:00");
        addMessage(311, 2, "订单11", "2018-11-01 10:00:00");
        MessageSystemDetailActivity system = Robolectric.buildActivity(MessageSystemDetailActivity.class).setup().get();
        waitFor(() -> rows(system).getCount() == 10);
        pullUpFailsThenSucceeds(() -> system.onPullUpToRefresh(pullTo(system)));
        // 12 rows after the retry means page two was requested again; had the failed request moved
        // the page on, page three would be empty and the count would stay at 10.
        assertEquals(12, rows(system).getCount());

        MessageOrderDetailActivity order = Robolectric.buildActivity(MessageOrderDetailActivity.class).setup().get();
        waitFor(() -> rows(order).getCount() == 10);
        pullUpFailsThenSucceeds(() -> order.onPullUpToRefresh(pullTo(order)));
        // Likewise, 11 order rows with the oldest message at index 10 show the retry loaded page
        // two.
        assertEquals(11, rows(order).getCount());
        assertEquals("订单11", rowText(order, 10, R.id.item_message_order_detail_address));
    }

    @Test
    public void longPressAndConfirmDeletesTheMessage() {
        loginAsSeedMember();
        MessageSystemDetailActivity activity = Robolectric.buildActivity(MessageSystemDetailActivity.class).setup().get();
        // With no added rows, the system list shows only the three seed messages.
        waitFor(() -> rows(activity).getCount() == 3);

        // Cancel keeps it.
        AlertDialog dialog = longPress(activity, 0);
        // Cancel closes the dialog without changing the list or the server.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        advance(10);
        assertEquals(3, rows(activity).getCount());

        // Delete removes it on the server and from the list.
        int uid = ((com.dalvirex.qm.bean.BeanMyMsgList.ResultBean) rows(activity).getItem(0)).getUid();
        longPress(activity, 0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows(activity).getCount() == 2);
        assertNull(server.store.find("msg", "uid", uid));
        // After the delete, the message that was at index 1 moves up to index 0.
        assertEquals("邀请好友注册并完成首单，双方都可获得佣金奖励，详情见“我的邀请码”。",
                rowText(activity, 0, R.id.item_message_system_detail_content));

        // A message already gone on the server: the server's refusal is shown and the row stays.
        server.store.table("msg").remove(server.store.find("msg", "uid", ((com.dalvirex.qm.bean.BeanMyMsgList.ResultBean) rows(activity).getItem(1)).getUid()));
        longPress(activity, 1).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "消息不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, rows(activity).getCount());
    }

    @Test
    public void orderMessagesShowTheOrderAndCanBeDeleted() {
        loginAsSeedMember();
        // This type-1 message is left out of the order list, so two rows are expected.
        addMessage(300, 1, "系统通知", "2019-03-01 10:00:00");
        // The content is a JSON string with order number, both addresses, travel time in
        // milliseconds as a string, amount and userOrderState, and the row shows each in its own
        // field.
        addMessage(301, 2, "{\"orderSn\":\"QM001\",\"startAddress\":\"北京站\",\"endAddress\":\"天津站\","
                + "\"travelTime\":\"1551434400000\",\"orderAmount\":35.5,\"userOrderState\":1}", "2019-03-01 08:00:00");
        addMessage(302, 2, "订单已完成", "2019-02-01 08:00:00");
        MessageOrderDetailActivity activity = Robolectric.buildActivity(MessageOrderDetailActivity.class).setup().get();
        waitFor(() -> rows(activity).getCount() == 2);
        assertEquals("订单消息", activity.commonTitle.getText().toString());
        // userOrderState 1 is shown as this state text.
        assertEquals("待上车", rowText(activity, 0, R.id.item_message_order_detail_state));
        assertEquals("订单号：QM001", rowText(activity, 0, R.id.item_message_order_detail_orderSn));
        assertEquals("北京站 → 天津站", rowText(activity, 0, R.id.item_message_order_detail_address));
        // The expected time is built with the same pattern in the default time zone, not as a
        // fixed string, so it matches a row formatted on the local clock.
        assertEquals("出发时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1551434400000L)),
                rowText(activity, 0, R.id.item_message_order_detail_time));
        assertEquals("￥35.5", rowText(activity, 0, R.id.item_message_order_detail_amount));
        // Content that is not JSON is shown as plain text in the address field.
        assertEquals("订单已完成", rowText(activity, 1, R.id.item_message_order_detail_address));

        // Deleting row 1 removes message 302 from the store and leaves the JSON order row at index
        // 0.
        longPress(activity, 1).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows(activity).getCount() == 1);
        assertNull(server.store.find("msg", "uid", 302));
        assertEquals("订单号：QM001", rowText(activity, 0, R.id.item_message_order_detail_orderSn));
    }
}
