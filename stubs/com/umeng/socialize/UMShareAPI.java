// Stand-in for Umeng Social's UMShareAPI: one instance per process; no platform screens exist, so activity results carry nothing.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** No share platform screen is ever started here, so no share is waiting for this result. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
