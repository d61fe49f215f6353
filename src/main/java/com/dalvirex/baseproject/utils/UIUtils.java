/*
 * Shows short toasts from any thread on the main thread.
 */
package com.dalvirex.baseproject.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts that may be asked for from any thread.
 */
public class UIUtils {
    /**
     * Stays null until init runs. MyApp calls init first in its onCreate.
     */
    private static Application context;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void init(Application app) {
        context = app;
    }

    public static void showToastSafe(final String msg) {
        // Already on the main thread, the toast shows at once. From any other thread it is posted
        // to a main-looper handler, because a toast needs a looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
