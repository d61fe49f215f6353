/*
 * Checks the mine tab of the main screen for a logged-in member, a member fetched from the server
 * and a logged-out user, and that MineActivity shows the fragment chosen by its int extra.
 * openMineTab builds the main activity and taps the tab. assertOpens taps a view and checks the
 * next started activity's class and its mine extra, the same code the last test passes to
 * MineActivity. waitForImage polls the image loader's memory cache until the view shows the loaded
 * bitmap.
 */
package com.dalvirex.qm.fragment.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvirex.qm.AppTestBase;
import com.dalvirex.qm.MainActivity;
import com.dalvirex.qm.R;
import com.dalvirex.qm.activity.GetCashActivity;
import com.dalvirex.qm.activity.InviteCodeActivity;
import com.dalvirex.qm.activity.InviteDetailActivity;
import com.dalvirex.qm.activity.LoginRegistActivity;
import com.dalvirex.qm.fragment.my.comment.MineCommentActivity;
import com.dalvirex.qm.fragment.my.coupon.MineCouponFragment;
import com.dalvirex.qm.fragment.my.express.MineExpressActivity;
import com.dalvirex.qm.fragment.my.invoice.MineInvoiceFragment;
import com.dalvirex.qm.fragment.my.order.MineOrderFragment;
import com.dalvirex.qm.fragment.my.setting.MineSettingFragment;
import com.dalvirex.qm.fragment.my.trip.MineTripFragment;
import com.dalvirex.qm.fragment.my.userinfo.MineUserInfoActivity;
import com.dalvirex.qm.utils.SharePreferencesUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends AppTestBase {

    /**
     * Image bytes the test server hands out for the avatar path.
     */
    public static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==", 0);

    private MainActivity openMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_relative_mine).performClick();
        // advance(0) runs the work already due, so the tab switch posted by the click has
        // happened.
        advance(0);
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static int visibility(MainActivity main, int id) {
        return main.findViewById(id).getVisibility();
    }

    /** Waits until the image loader has put the server's image at url into the view. */
    public static void waitForImage(ImageView view, String url) {
        waitFor(() -> {
            // Both conditions are needed: the bitmap must be cached under the url and that very
            // object must be the view's drawable, so a placeholder or other image never passes.
            List<Bitmap> loaded = MemoryCacheUtils.findCachedBitmapsForImageUri(url, ImageLoader.getInstance().getMemoryCache());
            Drawable shown = view.getDrawable();
            return !loaded.isEmpty() && shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap() == loaded.get(0);
        });
    }

    private static void assertOpens(MainActivity main, int id, Class<?> screen, int mine) {
        main.findViewById(id).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // The resource entry name is the failure message, so a failing check names the view that
        // was clicked.
        assertNotNull(main.getResources().getResourceEntryName(id), started);
        assertEquals(main.getResources().getResourceEntryName(id), screen.getName(), started.getComponent().getClassName());
        // A missing extra reads as 0, which is what screens opened without going through
        // MineActivity expect.
        assertEquals(mine, started.getIntExtra("mine", 0));
    }

    @Test
    public void loggedInTabShowsTheMemberAndEachRowOpensItsScreen() {
        loginAsSeedMember();
        server.files.put("upload/me.png", PNG);
        // The cached head image is a path relative to the server; the view is expected to load it
        // from the server's full address.
        SharePreferencesUtils.put("headImage", "/upload/me.png");
        MainActivity main = openMineTab();

        assertEquals("张三", text(main, R.id.mine_txt_name));
        assertEquals("100.0", text(main, R.id.mine_txt_yuE));
        assertEquals(View.GONE, visibility(main, R.id.mine_linear_login));
        assertEquals(View.VISIBLE, visibility(main, R.id.mine_linear_name));
        assertEquals(View.VISIBLE, visibility(main, R.id.mine_img_setting));
        waitForImage((ImageView) main.findViewById(R.id.mine_img_avatar), "http://203.0.113.10:8029/qmyc/upload/me.png");

        // The codes sent here are the same ones the last test maps to fragments: 10 settings, 40
        // orders, 50 trips, 70 coupons, 80 invoices.
        assertOpens(main, R.id.mine_img_setting, MineActivity.class, 10);
        assertOpens(main, R.id.mine_linear_order, MineActivity.class, 40);
        assertOpens(main, R.id.mine_linear_trip, MineActivity.class, 50);
        assertOpens(main, R.id.mine_linear_coupon, MineActivity.class, 70);
        assertOpens(main, R.id.mine_linear_invoice, MineActivity.class, 80);
        assertOpens(main, R.id.mine_linear_comment, MineCommentActivity.class, 0);
        assertOpens(main, R.id.mine_linear_express, MineExpressActivity.class, 0);
        assertOpens(main, R.id.mine_linear_inviteCode, InviteCodeActivity.class, 0);
        assertOpens(main, R.id.mine_linear_inviteDetail, InviteDetailActivity.class, 0);
        assertOpens(main, R.id.mine_img_avatar, MineUserInfoActivity.class, 0);
        assertOpens(main, R.id.mine_linear_name, MineUserInfoActivity.class, 0);
        assertOpens(main, R.id.mine_txt_getCash, GetCashActivity.class, 0);
    }

    @Test
    public void memberWithNothingCachedIsFetchedFromTheServer() {
        SharePreferencesUtils.put("access_id", "seed-access-1");
        // Only the access id is cached and the member's name is blank, so the tab must ask the
        // server; the name row is then expected to show the phone number.
        server.store.member("seed-access-1").put("memberName", "");
        MainActivity main = openMineTab();
        waitFor(() -> "13800138000".equals(text(main, R.id.mine_txt_name)));
        assertEquals(View.GONE, visibility(main, R.id.mine_linear_login));
        // In this state the name text itself opens the user info screen.
        assertOpens(main, R.id.mine_txt_name, MineUserInfoActivity.class, 0);
    }

    @Test
    public void loggedOutTabShowsTheLoginRowAndEveryRowGoesToLogin() {
        MainActivity main = openMineTab();
        assertEquals(View.VISIBLE, visibility(main, R.id.mine_linear_login));
        assertEquals(View.GONE, visibility(main, R.id.mine_linear_name));
        assertEquals(View.INVISIBLE, visibility(main, R.id.mine_img_setting));
        // Logged out, the balance reads zero and every row checked opens the login screen with no
        // mine code.
        assertEquals("0.0", text(main, R.id.mine_txt_yuE));
        assertOpens(main, R.id.mine_txt_login, LoginRegistActivity.class, 0);
        assertOpens(main, R.id.mine_linear_order, LoginRegistActivity.class, 0);
        assertOpens(main, R.id.mine_img_avatar, LoginRegistActivity.class, 0);
    }

    @Test
    public void mineActivityPutsTheFragmentOfItsCode() {
        loginAsSeedMember();
        // 60 (MineCommentFragment) is left out: nothing sends it, and that fragment only attaches to
        // MineCommentActivity.
        int[] codes = {10, 40, 50, 70, 80};
        Class<?>[] fragments = {MineSettingFragment.class, MineOrderFragment.class, MineTripFragment.class,
                MineCouponFragment.class, MineInvoiceFragment.class};
        for (int i = 0; i < codes.length; i++) {
            // Each pass builds a fresh MineActivity with codes[i] as its mine extra; the fragment
            // in the container must be an instance of fragments[i] at the same index.
            MineActivity activity = Robolectric.buildActivity(MineActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MineActivity.class).putExtra("mine", codes[i])).setup().get();
            Object shown = activity.getSupportFragmentManager().findFragmentById(R.id.mine_linear_container);
            assertTrue(codes[i] + " shows " + shown, fragments[i].isInstance(shown));
        }
    }
}
