/*
 * Robolectric tests of MineExpressActivity, which has five tabs tied to a ViewPager of order
 * lists. Orders are seeded with GoodsOrders before the activity is built. Each tab's list fragment
 * is then found by its "orderState" argument, and waitFor polls until the rows have loaded. The
 * tests cover state filtering, ten rows a page, retrying a refused pull-up, resetting with a
 * pull-down, opening a detail screen, and a page being re-created after the pager has moved away
 * and back.
 */
package com.dalvirex.qm.fragment.my.express;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalvirex.qm.AppTestBase;
import com.dalvirex.qm.R;
import com.dalvirex.qm.utils.SharePreferencesUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.dalvirex.qm.fragment.my.express.GoodsOrders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MineExpressActivityTest extends AppTestBase {

    /**
     * Returns the list fragment whose "orderState" argument equals state and whose view exists, or
     * null. It returns null when the pager has not built that page or has destroyed it. As these
     * tests use them, tabs 0 to 3 carry arguments 0 to 3 and tab 4 carries -1.
     */
    private static MineExpressListFragment page(MineExpressActivity a, int state) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineExpressListFragment && f.getView() != null
                    && f.getArguments().getInt("orderState") == state) {
                return (MineExpressListFragment) f;
            }
        }
        return null;
    }

    private static PullToRefreshListView pull(MineExpressListFragment f) {
        return (PullToRefreshListView) f.getView().findViewById(R.id.orderall_pullTo);
    }

    /**
     * Counts only order rows by taking the header and footer views out of the ListView total.
     */
    private static int rows(MineExpressListFragment f) {
        ListView list = pull(f).getRefreshableView();
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Tab 1 has argument 1 but lists the state 0 order. Tab 3 has argument 3 but lists the state 4
     * order. Each tab is expected to hold exactly that one row.
     */
    @Test
    public void waitingTabListsNewShipmentsAndDoneTabConfirmedOnes() {
        loginAsSeedMember();
        GoodsOrders.add(server, 0, "新的");
        GoodsOrders.add(server, 4, "收到的");
        MineExpressActivity a = Robolectric.buildActivity(MineExpressActivity.class).setup().get();
        TabLayout tabs = (TabLayout) a.findViewById(R.id.express_tabLayout);
        for (int tab : new int[]{1, 3}) {
            tabs.getTabAt(tab).select();
            waitFor(() -> page(a, tab) != null && rows(page(a, tab)) == 1);
            ListView list = pull(page(a, tab)).getRefreshableView();
            // Position 1 of the list's adapter is taken as the first order row, because the
            // adapter's count includes the header.
            assertEquals(tab == 1 ? "新的" : "收到的",
                    text(list.getAdapter().getView(1, null, list).findViewById(R.id.item_express_expressName)));
        }
    }

    /**
     * Fourteen orders are seeded: twelve in state 0, one in state 2 and one cancelled. The "all"
     * tab therefore needs two pages, 10 rows and then 4.
     */
    @Test
    public void fiveTabsListTheOrdersByStatePagedAndARowOpensItsDetail() {
        loginAsSeedMember();
        for (int i = 0; i < 12; i++) {
            GoodsOrders.add(server, 0, "货" + i);
        }
        JSONObject onTheWay = GoodsOrders.add(server, 2, "在途");
        GoodsOrders.add(server, -1, "取消的");

        MineExpressActivity a = Robolectric.buildActivity(MineExpressActivity.class).setup().get();
        TabLayout tabs = (TabLayout) a.findViewById(R.id.express_tabLayout);
        ViewPager pager = (ViewPager) a.findViewById(R.id.express_viewPager);
        String[] titles = {"全部", "待取货", "待收货", "已完成", "已取消"};
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        assertEquals(5, pager.getAdapter().getCount());

        // "全部": newest first, ten a page.
        waitFor(() -> page(a, 0) != null && rows(page(a, 0)) == 10);
        MineExpressListFragment all = page(a, 0);
        ListView allList = pull(all).getRefreshableView();
        TextView firstName = (TextView) allList.getAdapter().getView(1, null, allList).findViewById(R.id.item_express_expressName);
        // The cancelled order was added last, so newest-first ordering puts it at the top.
        assertEquals("取消的", text(firstName));
        // A refused pull-up is asked for again by the next one.
        SharePreferencesUtils.put("access_id", "gone");
        all.onPullUpToRefresh(pull(all));
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        loginAsSeedMember();
        all.onPullUpToRefresh(pull(all));
        waitFor(() -> rows(all) == 14);
        // The toast is reset so the "no more data" assertion can only match a toast from this
        // third pull-up.
        ShadowToast.reset();
        all.onPullUpToRefresh(pull(all));
        assertEquals("没有更多数据了~", ShadowToast.getTextOfLatestToast());
        advance(600);
        // A pull-down drops the loaded pages and shows only the first ten again.
        all.onPullDownToRefresh(pull(all));
        waitFor(() -> rows(all) == 10);

        // Tab and pager follow each other; "待收货" lists state 2 only.
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        waitFor(() -> page(a, 2) != null && rows(page(a, 2)) == 1);
        ListView list = pull(page(a, 2)).getRefreshableView();
        android.view.View row = list.getAdapter().getView(1, null, list);
        assertEquals("待收货", text(row.findViewById(R.id.item_express_state)));
        assertEquals("在途", text(row.findViewById(R.id.item_express_expressName)));

        // Clicking the state 2 row is expected to start the detail screen with that order's uid
        // and isShowComment set to false.
        list.performItemClick(row, 1, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(MineExpressDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(onTheWay.getString("uid"), detail.getStringExtra("orderUid"));
        assertFalse(detail.getBooleanExtra("isShowComment", true));

        // Paged on, then away and back: the re-created list starts again at page 1.
        pager.setCurrentItem(0);
        all.onPullUpToRefresh(pull(all));
        waitFor(() -> rows(all) == 14);
        // Jumping to tab 4 without smooth scrolling is expected to destroy the "all" page, so
        // page(a, 0) returns null. Coming back re-creates it with 10 rows, not the 14 it had
        // loaded before.
        pager.setCurrentItem(4, false);
        assertEquals(4, tabs.getSelectedTabPosition());
        waitFor(() -> page(a, -1) != null && rows(page(a, -1)) == 1);
        assertEquals(null, page(a, 0));
        pager.setCurrentItem(0, false);
        waitFor(() -> page(a, 0) != null && rows(page(a, 0)) == 10);
    }
}
