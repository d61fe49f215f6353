/*
 * Drives the screen shown after a payment through its confirm button and checks the coupon table
 * of the test server. For a paid ride the button shares the order. Without a shadow the share ends
 * in a cancel toast and no coupon is made. With the shadow below the share reports success, and
 * exactly one coupon exists; a second tap gets the already-claimed toast and the count stays at
 * one. A goods order opened without a login shows the login prompt, and its button only closes the
 * screen.
 */
package com.dalvirex.qm.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.dalvirex.qm.AppTestBase;
import com.dalvirex.qm.OrdersFixture;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowToast;

import static com.dalvirex.qm.OrdersFixture.ride;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PaySuccessActivityTest extends AppTestBase {

    /** The user completing the share on WeChat. */
    @Implements(ShareAction.class)
    public static class ShadowSharedShareAction {
        @RealObject
        private ShareAction real;
        /**
         * Set by setCallback and called directly by open(), so the code under test has to register
         * the callback before opening the share, or this is still null.
         */
        private UMShareListener listener;

        /**
         * Returning the real ShareAction rather than the shadow lets the activity keep chaining
         * builder calls on it.
         */
        @Implementation
        protected ShareAction setCallback(UMShareListener listener) {
            this.listener = listener;
            return real;
        }

        @Implementation
        protected void open() {
            listener.onResult(SHARE_MEDIA.WEIXIN);
        }
    }

    /**
     * isGoodsOrder false gives the share button checked in the ride tests, and true gives the
     * plain close button checked in the last test.
     */
    private PaySuccessActivity open(String orderUid, boolean goods) {
        return Robolectric.buildActivity(PaySuccessActivity.class,
                new Intent().putExtra("orderUid", orderUid).putExtra("isGoodsOrder", goods)).setup().get();
    }

    /**
     * Counts only coupons for member uid 1 that carry the share-reward text, so coupons for other
     * members or other reasons never affect the count.
     */
    private long shareCoupons() {
        return server.store.table("coupon").stream()
                .filter(c -> "1".equals(c.getString("memberUid")) && "分享好友得用车券".equals(c.getString("content"))).count();
    }

    @Test
    public void cancelledShareMakesNoCoupon() {
        loginAsSeedMember();
        PaySuccessActivity done = open(ride(server, 5, 1).getString("uid"), false);
        done.paySuccessConfirm.performClick();
        // Waiting for the cancel toast makes the zero count below mean that no coupon was made,
        // not that no answer had come yet.
        waitFor(() -> "WEIXIN 分享取消了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, shareCoupons());
    }

    @Test
    @Config(shadows = ShadowSharedShareAction.class)
    public void sharingAPaidRideMakesOneCoupon() {
        loginAsSeedMember();
        JSONObject order = ride(server, 5, 1);
        PaySuccessActivity done = open(order.getString("uid"), false);
        assertEquals("分享好友", done.paySuccessConfirm.getText().toString());

        done.paySuccessConfirm.performClick();
        // The coupon appears asynchronously, so the count is polled before the success toast is
        // checked.
        waitFor(() -> shareCoupons() == 1);
        assertTrue(ShadowToast.showedToast("WEIXIN 分享成功啦"));
        // A second share of the same order is turned away with the already-claimed toast, and the
        // count must still be one.
        done.paySuccessConfirm.performClick();
        waitFor(() -> "该订单已领取过优惠券".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, shareCoupons());
    }

    @Test
    public void goodsOrderJustClosesAndNoLoginAsksToLogIn() {
        // No login here, so opening the screen alone shows the not-logged-in toast and starts the
        // login screen.
        PaySuccessActivity done = open("3", true);
        assertEquals("当前未登录~", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginRegistActivity.class.getName(),
                shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        assertEquals("支付成功", done.paySuccessConfirm.getText().toString());
        done.paySuccessConfirm.performClick();
        assertTrue(done.isFinishing());
    }
}
