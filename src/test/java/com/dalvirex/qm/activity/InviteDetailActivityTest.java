/*
 * Exercises the invite-detail screen against the test server's store. open() seeds members and
 * commission rows, logs in as the seed member and waits for the first page; the tests then drive
 * the pull-to-refresh list with real touch gestures. The first tab lists members the seed member
 * recommended directly, and the second tab lists those one level further down, each with a head
 * count, a commission total and rows paged ten at a time. The second test points the app at a
 * refusing address to check that failed loads stop the spinner and that a later pull-up still
 * fetches the missing page.
 */
package com.dalvirex.qm.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalvirex.baseproject.BasePre;
import com.dalvirex.qm.AppTestBase;
import com.dalvirex.qm.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class InviteDetailActivityTest extends AppTestBase {

    private InviteDetailActivity activity;

    /** A member recommended by recommenderUid, and the commission the seed member earned from them. */
    private void invited(String uid, String recommenderUid, double commission) {
        // Adds one member row under recommenderUid and, separately, a commission row paid to
        // member "1" (the seed member) from this uid, so each level's money total is the sum of
        // these amounts.
        JSONObject member = new JSONObject();
        member.put("userUid", uid);
        member.put("recommenderUid", recommenderUid);
        member.put("memberName", "会员" + uid);
        member.put("phone", "13900000000");
        server.store.table("member").add(member);
        JSONObject row = new JSONObject();
        row.put("memberUid", "1");
        row.put("fromUid", uid);
        row.put("amount", commission);
        server.store.table("commission").add(row);
    }

    private void open() {
        // Twelve direct invitees at 1.5 each give the first tab 12 people and 12 × 1.5 = 18.0,
        // which is more than one page of ten.
        for (int i = 0; i < 12; i++) {
            invited("a" + i, "1", 1.5);
        }
        // Two second-level members, under a0 and a3, give the second tab 2 people and 0.5 + 0.25 =
        // 0.75.
        invited("b0", "a0", 0.5);
        invited("b1", "a3", 0.25);
        loginAsSeedMember();
        activity = Robolectric.buildActivity(InviteDetailActivity.class).setup().get();
        // The list stays empty until the first page arrives from the server, so the tests start
        // only after that.
        waitFor(() -> rows() > 0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private PullToRefreshListView pullTo() {
        return (PullToRefreshListView) activity.findViewById(R.id.inviteDetail_first_pullTo);
    }

    private int rows() {
        ListView list = pullTo().getRefreshableView();
        // The pull-to-refresh list wraps its adapter in a header adapter, so the count is read
        // from the wrapped adapter to leave out the loading header.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** Drags the list's pull-to-refresh view by dy (negative: pull up from the end) and lets go. */
    private void pull(float dy) {
        View view = pullTo();
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // A pull up starts 5 px above the bottom edge and a pull down 5 px below the top edge, so
        // the whole drag starts inside the view.
        float y = dy < 0 ? view.getHeight() - 5f : 5f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves 10 ms apart cover dy in equal steps; for example, dy = -600 moves up 30 px
        // per event before the release at 300 ms.
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 20, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    private void scrollToEnd() {
        ListView list = pullTo().getRefreshableView();
        // A pull-up only loads more with the last row showing; the loop scrolls by one list height
        // at most ten times and stops once it is visible.
        for (int i = 0; i < 10 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(list.getHeight());
        }
    }

    @Test
    public void twoTabsShowPagedLevels() {
        open();
        assertEquals("12人", text(R.id.inviteDetail_first_personNumber));
        assertEquals("￥18.0", text(R.id.inviteDetail_first_money));
        // Page one holds 10 of the 12 rows. One pull-up adds the last 2, and a second finds
        // nothing more, so it shows the end toast without adding rows.
        assertEquals(10, rows());
        scrollToEnd();
        pull(-600);
        waitFor(() -> rows() == 12);
        scrollToEnd();
        pull(-600);
        advance(600);
        assertEquals("已经到底了~", ShadowToast.getTextOfLatestToast());
        assertEquals(12, rows());

        // Switching tabs reloads the figures and list for the second level. Switching back must
        // start the first level from page one again, showing 10 rows rather than the 12 loaded
        // before.
        activity.inviteDetailRadioBtnSecond.performClick();
        waitFor(() -> "2人".equals(text(R.id.inviteDetail_first_personNumber)));
        assertEquals("￥0.75", text(R.id.inviteDetail_first_money));
        assertEquals(2, rows());

        activity.inviteDetailRadioBtnFirst.performClick();
        waitFor(() -> "12人".equals(text(R.id.inviteDetail_first_personNumber)) && rows() == 10);
    }

    @Test
    public void failedRefreshStopsTheSpinner() {
        open();
        // Port 1 on the loopback address refuses connections, so every request fails until the
        // property is set back.
        System.setProperty(BasePre.SERVER_PROPERTY, "http://127.0.0.1:1");
        pull(600);
        // The spinner is on straight after a pull down, and the failure must turn it off again.
        assertEquals(true, pullTo().isRefreshing());
        waitFor(() -> "网络不稳定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pullTo().isRefreshing());

        // A failed pull-up asks for the same page again.
        ShadowToast.reset();
        scrollToEnd();
        pull(-600);
        waitFor(() -> "网络不稳定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pullTo().isRefreshing());
        System.setProperty(BasePre.SERVER_PROPERTY, server.url());
        // With the server back, one more pull-up reaches 12 rows, which only happens if the failed
        // attempt did not move past page two.
        scrollToEnd();
        pull(-600);
        settle();
        assertEquals(12, rows());
    }
}
