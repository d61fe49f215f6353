/*
 * Tests the trip list of MineActivity, opened with extra "mine" = 50. It covers paging by pull-up,
 * opening an order detail and going back, deleting through the swipe menu, and retrying a page
 * after a refused request. Rides are seeded on the fake server with OrdersFixture.ride. The list
 * and pull view are found by id, and waitFor polls until server replies reach the adapter.
 */
package com.dalvirex.qm.fragment.my.trip;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dalvirex.qm.AppTestBase;
import com.dalvirex.qm.OrdersFixture;
import com.dalvirex.qm.R;
import com.dalvirex.qm.fragment.my.MineActivity;
import com.dalvirex.qm.fragment.my.order.OrderDetailFragment;
import com.dalvirex.qm.utils.SharePreferencesUtils;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.dalvirex.qm.OrdersFixture.ride;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTripFragmentTest extends AppTestBase {

    private MineActivity host;
    private ListView list;

    private void open() {
        loginAsSeedMember();
        host = Robolectric.buildActivity(MineActivity.class, new Intent().putExtra("mine", 50)).setup().get();
        list = host.findViewById(R.id.trip_swipMenuListView);
    }

    /** Swipe menu "删除" of the row at this list position, then "确定" in the dialog. */
    private void deleteRow(int position) {
        // getChildAt indexes only the rows on screen, so the list position is shifted by the first
        // visible position. Position 1 with row 0 first visible is child 1.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        OrdersFixture.withText(row, "删除").performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("您确定要删除吗？", ((android.widget.TextView) popup.findViewById(R.id.popupwindow_dialog_message)).getText().toString());
        // The right button of the confirm popup is the one that goes ahead with the delete.
        popup.findViewById(R.id.popupwindow_dialog_btn_right).performClick();
    }

    @Test
    public void tripsArePagedAndBackFromADetailReloadsTheFirstPage() {
        // Twelve rides are seeded, but the list ends at 11 with "已经到底了~", so this first ride is
        // not one of those listed.
        ride(server, 1, 0);
        List<JSONObject> trips = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            // Adding each ride at index 0 reverses the creation order. trips.get(10) is therefore
            // the first of the eleven made, and it is expected at list position 10.
            trips.add(0, ride(server, i % 2 == 0 ? 5 : 2, 1));
        }
        open();
        assertEquals("我的行程", ((android.widget.TextView) host.findViewById(R.id.common_title)).getText().toString());
        // The first page brings 10 rows. One pull-up adds the eleventh, and a second one finds
        // nothing more.
        waitFor(() -> list.getAdapter().getCount() == 10);
        PullToRefreshScrollView pull = host.findViewById(R.id.trip_pullToScrollView);
        OrdersFixture.pull(pull, true);
        waitFor(() -> list.getAdapter().getCount() == 11);
        OrdersFixture.pull(pull, true);
        assertEquals("已经到底了~", ShadowToast.getTextOfLatestToast());

        shadowOf(list).performItemClick(10);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        OrderDetailFragment detail = (OrderDetailFragment) host.getSupportFragmentManager()
                .findFragmentByTag("OrderDetailFragment");
        assertEquals(trips.get(10).getString("uid"), detail.getArguments().getString("orderUid"));
        host.findViewById(R.id.common_img_back).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView again = host.findViewById(R.id.trip_swipMenuListView);
        // The list is looked up again after going back. The wait ends once the count leaves 11,
        // and the count must then be the 10 of a fresh first page.
        waitFor(() -> again.getAdapter().getCount() != 11);
        assertEquals(10, again.getAdapter().getCount());
    }

    @Test
    public void swipeDeleteRemovesFinishedTripsOnly() {
        JSONObject aboard = ride(server, 2, 0);
        JSONObject paid = ride(server, 5, 1);
        open();
        waitFor(() -> list.getAdapter().getCount() == 2);

        // With the reversed order, row 0 is paid and row 1 is aboard. The server refuses aboard
        // and keeps both rows, then accepts paid.
        deleteRow(1);
        waitFor(() -> "行程未结束，不能删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list.getAdapter().getCount());

        deleteRow(0);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The server changes the same JSONObject that ride returned, so its deleted field can be
        // read here.
        assertEquals(1, paid.getIntValue("deleted"));
        assertTrue(aboard.getIntValue("deleted") == 0);
    }

    @Test
    public void aRefusedPullUpAsksForTheSamePageAgain() {
        for (int i = 0; i < 11; i++) {
            ride(server, 5, 1);
        }
        open();
        waitFor(() -> list.getAdapter().getCount() == 10);
        PullToRefreshScrollView pull = host.findViewById(R.id.trip_pullToScrollView);
        // With an access_id the server does not know, the pull-up is refused with "请先登录". After
        // the real id is restored, the next pull-up still brings the 11th ride, so the failed
        // request did not move the page on.
        SharePreferencesUtils.put("access_id", "ended");
        OrdersFixture.pull(pull, true);
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        SharePreferencesUtils.put("access_id", "seed-access-1");
        OrdersFixture.pull(pull, true);
        settle();
        assertEquals(11, list.getAdapter().getCount());
    }
}
