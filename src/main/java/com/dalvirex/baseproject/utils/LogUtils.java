/*
 * Logs error messages under one fixed tag. A null message prints as "null".
 */
package com.dalvirex.baseproject.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "qm";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
