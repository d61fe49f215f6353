// Stand-in for the Baidu map SDK's BaiduMapNavigation (no navigation app here): hands the trip to an installed app that
// handles a "baidumap://" navigation link, and does nothing when none is installed.
package com.baidu.mapapi.navi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class BaiduMapNavigation {
    private static final String TAG = "BaiduMapNavigation";

    private BaiduMapNavigation() {
    }

    /** Returns whether an app took the request. */
    public static boolean openBaiduMapNavi(NaviParaOption option, Context context) {
        if (option == null || context == null || option.endPoint == null) {
            return false;
        }
        StringBuilder uri = new StringBuilder("baidumap://map/direction?mode=driving&coord_type=bd09ll");
        if (option.startPoint != null) {
            uri.append("&origin=latlng:").append(option.startPoint.latitude).append(',').append(option.startPoint.longitude);
            if (option.startName != null) {
                uri.append("|name:").append(Uri.encode(option.startName));
            }
        }
        uri.append("&destination=latlng:").append(option.endPoint.latitude).append(',').append(option.endPoint.longitude);
        if (option.endName != null) {
            uri.append("|name:").append(Uri.encode(option.endName));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Log.w(TAG, "no navigation app installed for " + uri);
            return false;
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
