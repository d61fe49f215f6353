/*
 * Drives the order rating screen in Robolectric against the in-process test server. Each test logs
 * in the seed member first. `open` starts the screen for a fixture ride and waits for its tag
 * chips. `submit` taps send and returns the toast that results. The saved-rating test then follows
 * the stored comment onto the order detail screen. The refusal test checks that nothing reaches
 * the comment table.
 */
package com.dalvirex.qm.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalvirex.qm.AppTestBase;
import com.dalvirex.qm.OrdersFixture;
import com.dalvirex.qm.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dalvirex.qm.fragment.my.express.GoodsOrders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class CommentActivityTest extends AppTestBase {

    @Before
    public void login() {
        loginAsSeedMember();
    }

    /**
     * Starts the screen with the ride's `orderUid` and `driverUid` as int extras. It waits until
     * six tag chips have arrived from the server, so callers can tap chips right away.
     */
    private static CommentActivity open(JSONObject ride) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class);
        intent.putExtra("orderUid", ride.getIntValue("orderUid"));
        intent.putExtra("driverUid", ride.getIntValue("driverUid"));
        CommentActivity a = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        // The chips load asynchronously after setup, so reading them before this wait would find
        // an empty group.
        waitFor(() -> a.commentFlowRadioGroup.getChildCount() == 6);
        return a;
    }

    private static String submit(CommentActivity a) {
        // Clearing the toasts first means the returned text comes only from this tap, not from an
        // earlier toast.
        ShadowToast.reset();
        a.commentTxtPush.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void rideRatingWithTagsIsSavedAndTheOrderShowsItsComment() {
        JSONObject ride = OrdersFixture.ride(server, 5, 1);
        CommentActivity a = open(ride);
        assertEquals("评价订单", text(a.commonTitle));
        TextView first = (TextView) a.commentFlowRadioGroup.getChildAt(0);
        TextView third = (TextView) a.commentFlowRadioGroup.getChildAt(2);
        assertEquals("准时到达", text(first));
        assertNotNull(first.getCompoundDrawables()[0]);

        // The first tag is tapped twice, yet its words appear once in the expected text, so a
        // repeated tap neither appends nor removes a tag.
        first.performClick();
        third.performClick();
        first.performClick();
        assertEquals("准时到达服务热情", text(a.commentEdit));
        // The counter shows characters left: the eight characters of the text leave 50 − 8 = 42.
        assertEquals("42", text(a.commentCount));

        a.commentRatingBar.setRating(4);
        submit(a);
        waitFor(a::isFinishing);
        assertEquals("评价成功~", ShadowToast.getTextOfLatestToast());
        // The fixture ride is the server's own record, so its fields show what the submit wrote.
        assertEquals(1, ride.getIntValue("isComment"));
        assertEquals(4, ride.getIntValue("serviceStar"));
        assertEquals("准时到达服务热情", ride.getString("content"));

        Intent detail = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("orderUid", ride.getString("uid")).putExtra("isShowComment", true);
        OrderDetailActivity shown = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        // The detail screen fills its comment view after a request, so the check waits for the
        // exact text rather than the view alone.
        waitFor(() -> shown.findViewById(R.id.order_detail_comment) != null
                && "准时到达服务热情".equals(text(shown.findViewById(R.id.order_detail_comment))));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.order_detail_linear_comment).getVisibility());
    }

    @Test
    public void missingStarsTextOrOrderAndASecondRatingAreRefused() {
        // Opened with no order extras, the screen reports a data error at once. Half a second
        // later it still has loaded no tags.
        CommentActivity none = Robolectric.buildActivity(CommentActivity.class).setup().get();
        assertEquals("数据有错~", ShadowToast.getTextOfLatestToast());
        advance(500);
        assertEquals(0, none.commentFlowRadioGroup.getChildCount());

        JSONObject ride = OrdersFixture.ride(server, 5, 1);
        // Marking the ride as already rated makes the server refuse the final submit below.
        ride.put("isComment", 1);
        CommentActivity a = open(ride);
        a.commentEdit.setText("好");
        // Stars are checked before text: a filled text with zero stars still gets the star prompt.
        assertEquals("请评价星级~", submit(a));
        a.commentRatingBar.setRating(3);
        a.commentEdit.setText("");
        // An empty text leaves the full 50 characters.
        assertEquals("50", text(a.commentCount));
        assertEquals("请输入评价内容~", submit(a));
        a.commentEdit.setText("好");
        submit(a);
        // The refusal comes from the server, so the screen stays open and its progress dialog is
        // closed again.
        waitFor(() -> "该订单已评价".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.store.table("comment").isEmpty());
    }
}
