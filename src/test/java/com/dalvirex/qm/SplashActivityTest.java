/*
 * Runs the splash screen under Robolectric against the test server and checks where it goes after
 * its version check. When there is no newer version, it opens the main screen after a delay that
 * runs on the looper. A newer version shows a dialog whose right button either ignores the update
 * or exits, depending on the minimum version. A logged-in member's record is copied into shared
 * preferences, and an unreachable server shows a toast but still moves on. Each test sets the seed
 * data, handlers or server property before launch(), because the check runs as part of starting.
 */
package com.dalvirex.qm;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dalvirex.qm.utils.SharePreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import qmserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestBase {

    private SplashActivity launch() {
        // setup() takes the activity through create, start and resume, so whatever onCreate starts
        // is already under way when get() returns.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        return controller.get();
    }

    private Dialog waitForDialog() {
        // Waits for a dialog that exists and is still showing. getLatestDialog keeps returning the
        // last dialog even after it is dismissed, so existence alone is not enough.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The dialog's buttons are TextViews looked up by id; performClick runs their listeners as a
     * tap would.
     */
    private static void click(Dialog dialog, int id) {
        ((TextView) dialog.findViewById(id)).performClick();
    }

    @Test
    public void noUpdateGoesOnToTheMainScreen() {
        SplashActivity splash = launch();
        // advance runs inside the condition, so looper time moves forward on every poll until the
        // delayed move to the main screen comes due.
        waitFor(() -> { advance(300); return splash.isFinishing(); });
        // getNextStartedActivity takes the recorded intent off the activity's queue.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainNewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theTwoSecondsPassOnTheLooperWithoutBlockingIt() {
        SplashActivity splash = launch();
        settle();
        // Wall-clock time around advance(300) must stay under a second, so the two-second wait has
        // to be scheduled on the looper rather than slept on the main thread.
        long start = System.currentTimeMillis();
        advance(300);
        assertTrue("the main thread slept", System.currentTimeMillis() - start < 1000);
        // 300 ms of looper time is not enough to finish; 2000 ms more, 2300 ms in all, is enough.
        assertFalse(splash.isFinishing());
        advance(2000);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aRefusedVersionCheckGoesOnAndALateAnswerOpensNothing() {
        // Every version-check request gets a failure reply, and the splash must still continue to
        // the main screen.
        server.on("api/app/getAppVersion", request -> Server.fail("维护中"));
        SplashActivity splash = launch();
        waitFor(() -> { advance(300); return splash.isFinishing(); });
        assertEquals(MainNewActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // A second splash is taken through pause, stop and destroy before its delay runs. After
        // 3000 ms of looper time it must not have started anything.
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        left.pause().stop().destroy();
        settle();
        advance(3000);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void ignorableUpdateOffersUpdateOrIgnore() {
        // Only latest is raised, while minimum keeps its seed value, so the update offered can be
        // ignored.
        server.store.seed.getJSONObject("version").put("latest", 9);
        SplashActivity splash = launch();
        Dialog dialog = waitForDialog();
        // The right button showing R.string.hulue marks this optional variant; the forced test
        // expects R.string.tuichu there instead.
        assertEquals(splash.getString(R.string.hulue), ((TextView) dialog.findViewById(R.id.tv_right)).getText().toString());
        // The left button starts an ACTION_VIEW intent on the apk URL, which hands the download to
        // another app.
        click(dialog, R.id.tv_left);
        Intent download = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1/qm.apk", download.getDataString());

        // A fresh launch meets the same seed, so the dialog appears again. Ignoring it lets the
        // normal delay run out within the 2300 ms that follow.
        SplashActivity again = launch();
        click(waitForDialog(), R.id.tv_right);
        advance(2300);
        assertTrue(again.isFinishing());
        assertEquals(MainNewActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forcedUpdateOffersUpdateOrExitAndStays() {
        // Raising minimum to 9 as well turns the same dialog into a forced update.
        server.store.seed.getJSONObject("version").put("latest", 9);
        server.store.seed.getJSONObject("version").put("minimum", 9);
        SplashActivity splash = launch();
        Dialog dialog = waitForDialog();
        assertEquals(splash.getString(R.string.tuichu), ((TextView) dialog.findViewById(R.id.tv_right)).getText().toString());
        click(dialog, R.id.tv_left);
        assertEquals(Intent.ACTION_VIEW, shadowOf(splash).getNextStartedActivity().getAction());
        // Even after 3000 ms of looper time the splash stays open, because a forced update offers
        // no way on to the main screen.
        advance(3000);
        assertFalse(splash.isFinishing());
    }

    @Test
    public void loggedInMemberIsCached() {
        // A member record, an order of that member in state 5, and the matching access_id stored
        // locally together make the launch a logged-in one.
        com.alibaba.fastjson.JSONObject member = new com.alibaba.fastjson.JSONObject();
        member.put("access_id", "a1");
        member.put("memberName", "张三");
        member.put("realName", null);
        member.put("userUid", "m1");
        member.put("money", 12.5f);
        server.store.table("member").add(member);
        com.alibaba.fastjson.JSONObject unpaidRide = new com.alibaba.fastjson.JSONObject();
        unpaidRide.put("uid", 7);
        unpaidRide.put("memberUid", "m1");
        unpaidRide.put("orderState", 5);
        server.store.table("order").add(unpaidRide);
        SharePreferencesUtils.put("access_id", "a1");
        launch();
        // memberName arriving shows that the member data has been stored; the remaining keys are
        // checked after that.
        waitFor(() -> "张三".equals(SharePreferencesUtils.get("memberName", "")));
        // A null realName is stored as empty text, so the default "x" must not come back.
        assertEquals("", SharePreferencesUtils.get("realName", "x"));
        // inDebt is 1 and unPayUid is 7, the uid of the state-5 order put in above.
        assertEquals(1, SharePreferencesUtils.get("inDebt", -1));
        assertEquals(12.5f, (float) SharePreferencesUtils.get("money", -0.1f), 0.001);
        // driveState and recommendCode are absent from the record, yet they come back as -1 and
        // empty text instead of the defaults passed here.
        assertEquals(-1, SharePreferencesUtils.get("driveState", 5));
        assertEquals(7, SharePreferencesUtils.get("unPayUid", -1));
        assertEquals("", SharePreferencesUtils.get("recommendCode", "x"));
    }

    @Test
    public void serverDownShowsTheNetworkToast() {
        // Loopback port 1 is expected to refuse connections. The property is set before launch so
        // that the app's requests fail at once.
        System.setProperty(com.dalvirex.baseproject.BasePre.SERVER_PROPERTY, "http://127.0.0.1:1");
        SplashActivity splash = launch();
        waitFor(() -> "网络不稳定".equals(ShadowToast.getTextOfLatestToast()));
        // Even after the network failure, the splash finishes and moves on.
        waitFor(() -> { advance(300); return splash.isFinishing(); });
    }
}
