/*
 * Reads the app's version name and package name from the platform.
 */
package com.dalvirex.qm.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dalvirex.qm.MyApp;

public class PackageUtils {

    /** The app's version name. */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the package yields an empty version rather than an exception.
            return "";
        }
    }

    public static String getPackageName() {
        return MyApp.getApplication().getPackageName();
    }
}
