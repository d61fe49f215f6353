/*
 * Exercises the comment list screen with its car and delivery tabs against the test server.
 * Comments are created through the save endpoint the rating screens use, rows are read straight
 * from the list adapter, paging goes through OrdersFixture.pull, and deletion goes through the
 * swipe menu and its confirmation popup. Network failures come from pointing the server property
 * at a local port the test expects to be unreachable, restored to server.url() before a retry.
 */
package com.dalvirex.qm.fragment.my.comment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalvirex.baseproject.BasePre;
import com.dalvirex.qm.AppTestBase;
import com.dalvirex.qm.OrdersFixture;
import com.dalvirex.qm.R;
import com.dalvirex.qm.activity.OrderDetailActivity;
import com.dalvirex.qm.fragment.my.express.GoodsOrders;
import com.dalvirex.qm.fragment.my.express.MineExpressDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dalvirex.qm.fragment.my.express.GoodsOrders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineCommentActivityTest extends AppTestBase {

    @Before
    public void login() {
        loginAsSeedMember();
    }

    /** The seed member rates the order through the server, as the rating screens do. */
    private void comment(JSONObject order, String content) throws Exception {
        // Goods orders carry goodsName, which picks the uid parameter the endpoint gets:
        // deliveryOrderUid for goods orders, orderUid for rides.
        boolean goods = order.containsKey("goodsName");
        OrdersFixture.post(server, "/qmyc/api/member/comment/saveOrderComment", "access_id", "seed-access-1",
                goods ? "deliveryOrderUid" : "orderUid", order.getString("uid"), "driverUid", "7",
                "serviceStar", "3", "content", content);
    }

    private static ListView list(MineCommentActivity a) {
        return (ListView) a.findViewById(R.id.trip_swipMenuListView);
    }

    private static int rows(MineCommentActivity a) {
        // Answers -1 while the list view is absent, so waitFor conditions stay false instead of
        // throwing.
        return list(a) == null ? -1 : list(a).getAdapter().getCount();
    }

    private static View row(MineCommentActivity a, int position) {
        ListView list = list(a);
        // Builds a fresh row view from the adapter, so no layout pass is needed.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void carAndDeliveryTabsArePagedAndARowOpensItsOrderShowingTheComment() throws Exception {
        // Ten older ride comments plus one newest make 11, one more than a page of 10: the first
        // load shows 10, one pull brings 11, and a second pull finds nothing more.
        for (int i = 0; i < 10; i++) {
            comment(OrdersFixture.ride(server, 5, 1), "车评" + i);
        }
        JSONObject ride = OrdersFixture.ride(server, 5, 1);
        comment(ride, "最新车评");
        JSONObject goods = GoodsOrders.add(server, 4, "书");
        comment(goods, "送得很快");

        MineCommentActivity a = Robolectric.buildActivity(MineCommentActivity.class).setup().get();
        assertTrue(a.commentListRadioBtnFirst.isChecked());
        waitFor(() -> rows(a) == 10);
        // Newest comment comes first.
        assertEquals("最新车评", text(row(a, 0).findViewById(R.id.item_trip_comment)));
        PullToRefreshScrollView pull = (PullToRefreshScrollView) a.findViewById(R.id.trip_pullToScrollView);
        OrdersFixture.pull(pull, true);
        waitFor(() -> rows(a) == 11);
        OrdersFixture.pull(pull, true);
        // A pull past the last page adds no rows and shows the end toast.
        assertEquals("已经到底了~", ShadowToast.getTextOfLatestToast());

        shadowOf(list(a)).performItemClick(0);
        Intent car = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), car.getComponent().getClassName());
        assertEquals(ride.getString("uid"), car.getStringExtra("orderUid"));
        // A car row opens the ride's detail with the flag to show its comment.
        assertTrue(car.getBooleanExtra("isShowComment", false));

        a.commentListRadioBtnSecond.performClick();
        // Switching tabs swaps the radio group's background image as well as the list.
        assertEquals(R.mipmap.invitedetail_radiogroup_second,
                shadowOf(a.commentListRadioGroup.getBackground()).getCreatedFromResId());
        waitFor(() -> rows(a) == 1);
        assertEquals("书", text(row(a, 0).findViewById(R.id.item_trip_goodsName)));
        shadowOf(list(a)).performItemClick(0);
        Intent delivery = shadowOf(a).getNextStartedActivity();
        assertEquals(MineExpressDetailActivity.class.getName(), delivery.getComponent().getClassName());
        assertEquals(goods.getString("uid"), delivery.getStringExtra("orderUid"));
        assertTrue(delivery.getBooleanExtra("isShowComment", false));

        // Back on the paged car list: its re-created view starts again at page 1.
        a.commentListRadioBtnFirst.performClick();
        waitFor(() -> rows(a) == 10);
    }

    /** Swipe menu "删除" on the first row, then "确定" in the confirmation. */
    private static void deleteFirstRow(ListView list) {
        // getChildAt(0) only exists after measure and layout; an unspecified height lets the list
        // take all its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        OrdersFixture.withText(list.getChildAt(0), "删除").performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("温馨提示", text(popup.findViewById(R.id.popupwindow_dialog_title)));
        assertEquals("您确定要删除吗？", text(popup.findViewById(R.id.popupwindow_dialog_message)));
        // The right button confirms the delete.
        popup.findViewById(R.id.popupwindow_dialog_btn_right).performClick();
    }

    @Test
    public void aCommentIsDeletedAfterConfirmingAndRefusalsKeepTheList() throws Exception {
        comment(OrdersFixture.ride(server, 5, 1), "旧的");
        comment(OrdersFixture.ride(server, 5, 1), "新的");
        MineCommentActivity a = Robolectric.buildActivity(MineCommentActivity.class).setup().get();
        waitFor(() -> rows(a) == 2);
        deleteFirstRow(list(a));
        waitFor(() -> rows(a) == 1);
        assertEquals("删除评论成功", ShadowToast.getTextOfLatestToast());
        // The server's table confirms the delete, not only the list.
        assertEquals(1, server.store.table("comment").size());
        assertEquals("旧的", text(row(a, 0).findViewById(R.id.item_trip_comment)));

        // Already gone on the server: its message, and the row stays.
        server.store.table("comment").clear();
        deleteFirstRow(list(a));
        waitFor(() -> "评论不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows(a));

        // A failed request closes the loading dialog.
        System.setProperty(BasePre.SERVER_PROPERTY, "http://127.0.0.1:1");
        OrdersFixture.pull((PullToRefreshScrollView) a.findViewById(R.id.trip_pullToScrollView), false);
        // A pull-down refresh shows the loading dialog at once; after the failure it must be
        // closed and the rows kept.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> "网络不稳定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, rows(a));
    }

    @Test
    public void aFailedPullUpAsksForTheSamePageAgain() throws Exception {
        for (int i = 0; i < 11; i++) {
            comment(OrdersFixture.ride(server, 5, 1), "车评" + i);
        }
        MineCommentActivity a = Robolectric.buildActivity(MineCommentActivity.class).setup().get();
        waitFor(() -> rows(a) == 10);
        PullToRefreshScrollView pull = (PullToRefreshScrollView) a.findViewById(R.id.trip_pullToScrollView);
        // The page-2 request fails, then the server is restored and the pull repeated; 11 rows
        // show the retry asked for page 2 again rather than moving past it.
        System.setProperty(BasePre.SERVER_PROPERTY, "http://127.0.0.1:1");
        OrdersFixture.pull(pull, true);
        waitFor(() -> "网络不稳定".equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty(BasePre.SERVER_PROPERTY, server.url());
        OrdersFixture.pull(pull, true);
        settle();
        assertEquals(11, rows(a));
    }
}
