/*
 * Tests the coupon list MineActivity shows for code 70, with coupons written straight into the
 * test server's coupon table. open logs in, launches the activity and waits for the first page's
 * loading dialog to close; pullUp fakes a drag from the bottom of the scroll view to load the next
 * page. The tests cover cash versus discount rows, paging 10 per page, a recycled row losing its
 * date, swipe delete with cancel and confirm, and the empty view.
 */
package com.dalvirex.qm.fragment.my.coupon;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalvirex.qm.AppTestBase;
import com.dalvirex.qm.R;
import com.dalvirex.qm.fragment.my.MineActivity;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineCouponFragmentTest extends AppTestBase {

    /**
     * End time given to every coupon, in epoch milliseconds; the date row is expected to show it
     * formatted.
     */
    private static final long END = 1893456000000L;

    /** Gives the seed member {@code count} coupons (no welcome coupons): even ones cash, odd ones discount. */
    private List<JSONObject> coupons(int count) {
        // Marks the member as already given coupons so that, per the comment above, no welcome
        // coupons are added and the table holds only these rows.
        server.store.member("seed-access-1").put("couponsGiven", 1);
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            JSONObject coupon = new JSONObject();
            coupon.put("uid", server.store.nextId());
            coupon.put("memberUid", "1");
            coupon.put("content", "券" + i);
            // Both fields are always set, one of them null. Trace: i=0 is cash 5, i=1 discount
            // 0.8, i=2 cash 7, i=3 discount 0.8.
            coupon.put("amount", i % 2 == 0 ? 5 + i : null);
            coupon.put("rebat", i % 2 == 0 ? null : 0.8);
            coupon.put("end_time", END);
            coupon.put("used", 0);
            rows.add(coupon);
        }
        server.store.table("coupon").addAll(rows);
        return rows;
    }

    private MineActivity open() {
        loginAsSeedMember();
        MineActivity activity = Robolectric.buildActivity(MineActivity.class,
                new Intent().putExtra("mine", 70)).setup().get();
        // The list's loading dialog closes once the first page has answered.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        // Lets work queued after the first page answered run before tests read rows.
        advance(100);
        return activity;
    }

    private static ListView list(MineActivity activity) {
        return (ListView) activity.findViewById(R.id.coupon_swipMenuListView);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Scrolls to the end, drags the pull-to-refresh view up (pull from the end) and lets go. */
    private static void pullUp(PullToRefreshScrollView view) {
        // Scrolling to the bottom first makes the drag a pull from the end. The finger starts 5 px
        // above the bottom edge and 20 moves of 30 px raise it 600 px before release there.
        view.getRefreshableView().scrollTo(0, view.getRefreshableView().getChildAt(0).getHeight());
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() - 5f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y - 600, 0));
    }

    @Test
    public void listsCashAndDiscountCouponsPageByPage() {
        coupons(12);
        MineActivity activity = open();
        assertEquals("优惠券", ((TextView) activity.findViewById(R.id.common_title)).getText().toString());
        ListView list = list(activity);
        // 12 coupons, first page of 10.
        assertEquals(10, list.getCount());
        View cash = list.getChildAt(0);
        assertEquals("券0", text(cash, R.id.item_coupon_info));
        // Coupon 0 is cash: amount 5, currency sign shown, discount mark hidden; coupon 1 below
        // shows the rebate the other way round.
        assertEquals("5", text(cash, R.id.item_coupon_txt));
        assertEquals(View.VISIBLE, cash.findViewById(R.id.item_coupon_rmb).getVisibility());
        assertEquals(View.GONE, cash.findViewById(R.id.item_coupon_discount).getVisibility());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(END)), text(cash, R.id.item_coupon_date));
        View discount = list.getChildAt(1);
        assertEquals("0.8", text(discount, R.id.item_coupon_txt));
        assertEquals(View.GONE, discount.findViewById(R.id.item_coupon_rmb).getVisibility());
        assertEquals(View.VISIBLE, discount.findViewById(R.id.item_coupon_discount).getVisibility());

        PullToRefreshScrollView pullTo = (PullToRefreshScrollView) activity.findViewById(R.id.coupon_pullToScrollView);
        pullUp(pullTo);
        // The second page brings the last 2, making 12; a third pull finds no more.
        waitFor(() -> list.getCount() == 12);
        pullUp(pullTo);
        // Gives the third pull's handling time to finish before its end toast is read.
        advance(600);
        assertEquals("已经到底了~", ShadowToast.getTextOfLatestToast());
        assertEquals(12, list.getCount());
    }

    @Test
    public void aRecycledRowShowsNoDateForACouponWithoutEndTime() {
        // Coupon 1 lacks end_time. Its row is built by reusing row 0's view, which shows a date,
        // so the date must be cleared to empty rather than left over.
        coupons(2).get(1).remove("end_time");
        ListView list = list(open());
        View dated = list.getAdapter().getView(0, null, list);
        assertEquals("", text(list.getAdapter().getView(1, dated, list), R.id.item_coupon_date));
    }

    @Test
    public void swipeMenuDeletesACouponAfterConfirming() {
        List<JSONObject> rows = coupons(2);
        MineActivity activity = open();
        ListView list = list(activity);
        ArrayList<View> buttons = new ArrayList<>();
        // The second row's swipe menu has exactly one delete button.
        list.getChildAt(1).findViewsWithText(buttons, "删除", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, buttons.size());

        buttons.get(0).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View dialog = popup.getContentView();
        assertEquals("您确定要删除吗？", text(dialog, R.id.popupwindow_dialog_message));
        // The left button cancels: the popup closes and the server still holds both coupons.
        dialog.findViewById(R.id.popupwindow_dialog_btn_left).performClick();
        assertFalse(popup.isShowing());
        assertEquals(2, server.store.table("coupon").size());

        buttons.get(0).performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.popupwindow_dialog_btn_right).performClick();
        waitFor(() -> "删除优惠券成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getCount());
        // Confirming removes the second coupon from the server and the list shrinks to one row.
        assertNull(server.store.find("coupon", "uid", rows.get(1).get("uid")));
        assertEquals(1, server.store.table("coupon").size());
    }

    @Test
    public void emptyListShowsTheEmptyView() {
        // Still sets couponsGiven, so the server returns no coupons at all.
        coupons(0);
        MineActivity activity = open();
        assertEquals(0, list(activity).getCount());
        View empty = activity.findViewById(R.id.mine_coupon_emptyView);
        assertTrue(empty.isShown());
        // The empty view's first child carries its message.
        assertEquals("暂无优惠券", ((TextView) ((ViewGroup) empty).getChildAt(0)).getText().toString());
    }
}
