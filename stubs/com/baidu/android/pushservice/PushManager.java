// Stand-in for the Baidu push SDK's PushManager (no push service): remembers whether push was started and with which key.
package com.baidu.android.pushservice;

import android.content.Context;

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
}
