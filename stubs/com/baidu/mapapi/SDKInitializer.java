// Stand-in for the Baidu map SDK's SDKInitializer (no native engine): remembers the application context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context appContext;

    private SDKInitializer() {
    }

    public static synchronized void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    /** The context given to initialize, or null before it was called (used by the other stand-ins). */
    public static synchronized Context getContext() {
        return appContext;
    }
}
