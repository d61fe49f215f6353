/*
 * Robolectric tests of MineOrderFragment, the five-tab ride order list hosted in MineActivity.
 * Rides are seeded with OrdersFixture.ride, and each pager page's PullToRefreshListView is found
 * through the child fragment manager. The tests check paging ten rows at a time and retrying a
 * failed pull-up. They also check that coming back from OrderDetailFragment reloads the first
 * page, and that a cancel made from the "all" tab updates both the "all" and waiting tabs.
 */
package com.dalvirex.qm.fragment.my.order;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dalvirex.baseproject.BasePre;
import com.dalvirex.qm.AppTestBase;
import com.dalvirex.qm.OrdersFixture;
import com.dalvirex.qm.R;
import com.dalvirex.qm.bean.BeanOrderList;
import com.dalvirex.qm.fragment.my.MineActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.dalvirex.qm.OrdersFixture.ride;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MineOrderFragmentTest extends AppTestBase {

    private MineActivity host;

    private void open() {
        loginAsSeedMember();
        // MineActivity with extra "mine" set to 40 shows MineOrderFragment in its container.
        host = Robolectric.buildActivity(MineActivity.class, new Intent().putExtra("mine", 40)).setup().get();
    }

    /**
     * Looks up a pager page by the "android:switcher:" tag built from the pager id and the
     * position. Callers call it again after the page may have been re-created, instead of keeping
     * an old list.
     */
    private PullToRefreshListView page(int position) {
        MineOrderFragment orders = (MineOrderFragment) host.getSupportFragmentManager()
                .findFragmentById(R.id.mine_linear_container);
        ViewPager pager = host.findViewById(R.id.order_viewPager);
        return orders.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position)
                .getView().findViewById(R.id.orderall_pullTo);
    }

    /**
     * The header wrapper is removed, so counts and item positions cover order rows only.
     */
    private static ListAdapter rows(PullToRefreshListView list) {
        return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    private static BeanOrderList.ResultBean row(PullToRefreshListView list, int index) {
        return (BeanOrderList.ResultBean) rows(list).getItem(index);
    }

    /**
     * The header count is added so index means the index of an order row. Idling the main looper
     * lets the fragment transaction commit before the detail fragment is looked up by its tag.
     */
    private OrderDetailFragment clickRow(PullToRefreshListView list, int index) {
        ListView lv = list.getRefreshableView();
        lv.performItemClick(null, index + lv.getHeaderViewsCount(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        return (OrderDetailFragment) host.getSupportFragmentManager().findFragmentByTag("OrderDetailFragment");
    }

    @Test
    public void fiveTabsOfPagedListsByStateAndBackFromADetailReloadsTheFirstPage() {
        // Twelve rides are seeded: eleven with state 5 and one waiting. The "all" tab needs two
        // pages, 10 and 2.
        for (int i = 0; i < 11; i++) {
            ride(server, 5, 1);
        }
        JSONObject waiting = ride(server, 1, 0);
        open();
        TabLayout tabs = host.findViewById(R.id.order_tabLayout);
        ViewPager pager = host.findViewById(R.id.order_viewPager);
        assertEquals(5, tabs.getTabCount());
        assertEquals("已取消", tabs.getTabAt(4).getText().toString());

        PullToRefreshListView all = page(0);
        waitFor(() -> rows(all).getCount() == 10);
        // A pull-up that fails is asked for again by the next one.
        System.setProperty(BasePre.SERVER_PROPERTY, "http://127.0.0.1:1");
        OrdersFixture.pull(all, true);
        settle();
        System.setProperty(BasePre.SERVER_PROPERTY, server.url());
        OrdersFixture.pull(all, true);
        waitFor(() -> rows(all).getCount() == 12);
        OrdersFixture.pull(all, true);
        assertEquals("没有更多数据了~", ShadowToast.getTextOfLatestToast());
        OrdersFixture.pull(all, false);
        waitFor(() -> rows(all).getCount() == 10);
        OrdersFixture.pull(all, true);
        waitFor(() -> rows(all).getCount() == 12);
        // Row 11 is the last row on page 2. The detail fragment gets that row's uid as a string
        // argument.
        OrderDetailFragment detail = clickRow(all, 11);
        assertEquals(row(all, 11).getUid() + "", detail.getArguments().getString("orderUid"));
        host.findViewById(R.id.common_img_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Going back from the detail reloads the list, so the re-found page 0 drops from 12 rows
        // to the first 10.
        waitFor(() -> rows(page(0)).getCount() != 12);
        assertEquals(10, rows(page(0)).getCount());

        // The tab layout and pager are looked up again instead of reusing the references from
        // before the detail was shown.
        tabs = host.findViewById(R.id.order_tabLayout);
        pager = host.findViewById(R.id.order_viewPager);
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        PullToRefreshListView toBoard = page(1);
        waitFor(() -> rows(toBoard).getCount() == 1);
        assertEquals(waiting.getIntValue("uid"), row(toBoard, 0).getUid());
        pager.setCurrentItem(3);
        assertEquals(3, tabs.getSelectedTabPosition());
    }

    @Test
    public void cancelFromTheAllTabUpdatesBothTabsAndKeepsFivePages() {
        // Two waiting rides appear on both the "all" and waiting tabs. The list is newest first,
        // so row 1 on "all" is the older ride.
        JSONObject older = ride(server, 1, 0);
        JSONObject newer = ride(server, 1, 0);
        open();
        waitFor(() -> rows(page(0)).getCount() == 2 && rows(page(1)).getCount() == 2);

        OrderDetailFragment detail = clickRow(page(0), 1);
        waitFor(() -> "取消订单".equals(detail.orderDetailTxtBtn.getText().toString()));
        detail.orderDetailTxtBtn.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popupwindow_dialog_btn_right).performClick();
        // A confirmed cancel removes the detail fragment and sets the older ride to -1. The
        // waiting tab then keeps only the newer ride, and the "all" tab shows the older one as
        // cancelled, with the pager still holding five pages.
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("OrderDetailFragment") == null);
        assertEquals(-1, older.getIntValue("orderState"));

        waitFor(() -> rows(page(1)).getCount() == 1 && row(page(0), 1).getOrderState() == -1);
        assertEquals(newer.getIntValue("uid"), row(page(1), 0).getUid());
        assertEquals(5, ((ViewPager) host.findViewById(R.id.order_viewPager)).getAdapter().getCount());
    }
}
