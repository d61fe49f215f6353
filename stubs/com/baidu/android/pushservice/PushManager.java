// Stand-in for the Baidu push SDK's PushManager (no push service): remembers whether push was started and with which key;
// startWork answers at once with a bind result broadcast to the app's PushMessageReceiver (a channel id fixed for this
// app and key), and notifyForTest plays the push server by sending a notification click to it.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

public class PushManager {
    private static boolean started;
    private static boolean stopped;
    private static String apiKey;

    private PushManager() {
    }

    public static synchronized void startWork(Context context, int loginType, String key) {
        if (context == null || key == null || key.isEmpty()) {
            return;
        }
        apiKey = key;
        started = true;
        stopped = false;
        String pkg = context.getPackageName();
        Intent bind = new Intent(PushMessageReceiver.ACTION_RECEIVE).setPackage(pkg);
        bind.putExtra("method", PushMessageReceiver.METHOD_BIND);
        bind.putExtra("error_msg", 0);
        bind.putExtra("appid", "" + Math.abs(key.hashCode()));
        bind.putExtra("user_id", "" + Math.abs((pkg + "/user").hashCode()));
        bind.putExtra("channel_id", channelId(pkg, key));
        bind.putExtra("request_id", "" + System.currentTimeMillis());
        context.sendBroadcast(bind);
    }

    public static synchronized void stopWork(Context context) {
        stopped = true;
    }

    /** Resumes push after stopWork, if startWork has been called at some point. */
    public static synchronized void resumeWork(Context context) {
        if (started) {
            stopped = false;
        }
    }

    public static synchronized boolean isPushEnabled(Context context) {
        return started && !stopped && apiKey != null;
    }

    /** The channel id this stand-in gives an app package with an API key (19 digits, stable). */
    public static String channelId(String packageName, String key) {
        long h = 1125899906842597L;
        String s = packageName + "|" + key;
        for (int i = 0; i < s.length(); i++) {
            h = 31 * h + s.charAt(i);
        }
        return String.format("%019d", h & Long.MAX_VALUE).substring(0, 19);
    }

    /**
     * Test hook (main code does not call it): the push server sends a notification and the user taps it. Delivered
     * only while push is started and not stopped; returns whether it was sent.
     */
    public static synchronized boolean notifyForTest(Context context, String title, String description, String customContent) {
        if (!isPushEnabled(context)) {
            return false;
        }
        Intent click = new Intent(PushMessageReceiver.ACTION_NOTIFICATION_CLICK).setPackage(context.getPackageName());
        click.putExtra("notification_title", title);
        click.putExtra("notification_content", description);
        click.putExtra("custom_content", customContent);
        context.sendBroadcast(click);
        return true;
    }
}
