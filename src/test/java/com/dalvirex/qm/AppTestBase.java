package com.dalvirex.qm;

import android.os.Looper;
import android.view.View;

import com.dalvirex.baseproject.BasePre;
import com.dalvirex.qm.utils.PopupWindowDialog1Utils;
import com.dalvirex.qm.utils.SharePreferencesUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.HttpTask;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;


import io.rong.imkit.RongIM;

import qmserver.Server;
import qmserver.Store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh stand-in server on 127.0.0.1, which the app reaches through
 * the qm.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Server server;

    @Before
    public void startServer() throws Exception {
        server = new Server(Store.load()).start(0);
        System.setProperty(BasePre.SERVER_PROPERTY, server.url());
        // Static state lives on between tests in Robolectric's sandbox.
        RongIM.resetForTest();
        MyApp.Current_Page = 0;
        MyApp.setIsConnect(false);
        PopupWindowDialog1Utils.setIsCancelOnTouchOutside(true);
        enableClicks();
    }

    /**
     * ButterKnife blocks clicks until a posted runnable runs; one left from an earlier test would
     * drop every click of this one.
     */
    protected static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in as the seed member (13800138000) the way the login screen stores it. */
    protected static void loginAsSeedMember() {
        SharePreferencesUtils.put("access_id", "seed-access-1");
        SharePreferencesUtils.put("access_token", "seed-token-1");
        SharePreferencesUtils.put("phone", "13800138000");
        SharePreferencesUtils.put("memberName", "张三");
        SharePreferencesUtils.put("realName", "张三");
        SharePreferencesUtils.put("idCard", "110101199003071233");
        SharePreferencesUtils.put("inDebt", 0);
        SharePreferencesUtils.put("money", 100f);
        SharePreferencesUtils.put("rongCloudToken", "rc-seed-member-1@seed-access-1");
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(BasePre.SERVER_PROPERTY);
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until no request is waiting or running and no answer is left to handle. */
    protected static void settle() {
        ThreadPoolExecutor pool;
        try {
            java.lang.reflect.Field field = HttpTask.class.getDeclaredField("HTTP_EXECUTOR");
            field.setAccessible(true);
            pool = ((PriorityExecutor) field.get(null)).getThreadPoolExecutor();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** A tap, then the main looper runs what ButterKnife posts to take the next tap. */
    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Moves the main looper's clock on, running what was posted for that time. */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
