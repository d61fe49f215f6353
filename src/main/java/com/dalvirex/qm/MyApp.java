/*
 * Starts the app's libraries once in onCreate: toasts, the xUtils HTTP stack, the map SDK, the IM
 * kit, social sharing and the image loader. It then opens the user-info database helper. Static
 * fields expose the application instance, the database helper and a connection flag to every
 * screen. Instance fields hold a current activity and layout id, which only change through their
 * setters.
 */
package com.dalvirex.qm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.Settings;

import com.baidu.mapapi.SDKInitializer;
import com.dalvirex.baseproject.BasePre;
import com.dalvirex.baseproject.utils.UIUtils;
import com.dalvirex.qm.sqlite.UserInfoSQLiteHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.umeng.socialize.PlatformConfig;

import org.xutils.x;

import java.io.IOException;
import java.io.InputStream;

import io.rong.imkit.RongIM;

/**
 * The application: starts the libraries and keeps the state the screens share.
 */
public class MyApp extends Application {

    /** The tab MainActivity shows: 100 home, 200 messages, 300 mine. */
    public static int Current_Page;

    private static MyApp application;
    private static SQLiteOpenHelper helper;
    private static boolean isConnect;

    private Activity currentActivity;
    private int myCurrentLayoutId;

    @Override
    public void onCreate() {
        super.onCreate();
        // Saved first so getApplication works for any code that runs later.
        application = this;
        UIUtils.init(this);
        // Must run before any BasePre.post, since post sends through x.http().
        x.Ext.init(this);
        SDKInitializer.initialize(this);
        RongIM.init(this);
        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new BaseImageDownloader(this) {
                    @Override
                    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                        return super.getStreamFromNetwork(BasePre.serverUrl(imageUri), extra);
                    }
                })
                .build());
        // A single helper is kept for the whole process, and the database schema version is 1.
        helper = new UserInfoSQLiteHelper(this, "qm_userinfo.db", null, 1);
    }

    public static MyApp getApplication() {
        return application;
    }

    public static SQLiteOpenHelper getHelper() {
        return helper;
    }

    /**
     * Only reflects what setIsConnect last stored. It starts false.
     */
    public static boolean isConnect() {
        return isConnect;
    }

    public static void setIsConnect(boolean connect) {
        isConnect = connect;
    }

    /**
     * Reads the device's ANDROID_ID from secure settings.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public int getMyCurrentLayoutId() {
        return myCurrentLayoutId;
    }

    public void setMyCurrentLayoutId(int myCurrentLayoutId) {
        this.myCurrentLayoutId = myCurrentLayoutId;
    }
}
