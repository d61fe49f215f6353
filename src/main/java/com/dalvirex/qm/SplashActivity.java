/*
 * Shows the launch layout, sends the version request and, when a login id is stored, the
 * member-info request, then acts on the version answer. The answer either opens an update dialog
 * or posts runnable on handler 300 ms later. runnable waits about two more seconds and then calls
 * actionImage, which starts MainNewActivity. The member-info answer only writes fields into
 * SharePreferencesUtils. onDestroy clears pending callbacks and sets handler to null, and the
 * response callbacks check for that null.
 */
package com.dalvirex.qm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.dalvirex.qm.base.ZhongtfccActivity;
import com.dalvirex.qm.bean.BeanMemberInfo;
import com.dalvirex.qm.bean.BeanVersion;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.pre.PreUserInfoActivity;
import com.dalvirex.qm.utils.PackageUtils;
import com.dalvirex.qm.utils.SharePreferencesUtils;
import com.dalvirex.qm.utils.WinDialog;

/**
 * Launch screen. It requests the version check and, when a login id is stored, the member info.
 * Only the version request, answered or failed, decides when to move on to MainNewActivity.
 */
public class SplashActivity extends ZhongtfccActivity {

    private PreUserInfoActivity pre;
    /**
     * Assigned in initView; posted on handler 300 ms after a version answer that does not force an
     * update, or after a failed version request.
     */
    Runnable runnable;//定义一个延时器，是为了让程序停留一定的时间

    Handler handler1;
    /**
     * Public and static; set to the wall-clock time when runnable starts, and shiyong is measured
     * against it.
     */
    public static long currentTiem;

    /**
     * version is read from the private "version" preferences file, newVersion from
     * PackageUtils.getVersion for this app.
     */
    private String version,//本地版本号
            newVersion; //最新版本号

    @Override
    public int setLayoutId() {
        return R.layout.activity_splash;
    }
    /**
     * Starts MainNewActivity on any message; initView replaces this instance with a plain Handler,
     * after which the move on goes only through posted runnables.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent = new Intent(SplashActivity.this,
                    MainNewActivity.class);
            startActivity(intent);
            finish();
        }
    };

    @Override
    public void initView() {
        super.initView();
        // pre sends both requests; their answers come back through success or onFaild below.
        pre = new PreUserInfoActivity(this);
        pre.getVersion();//获取软件版本号进行更新

        SharedPreferences sharedPreferences = getSharedPreferences("version", Context
                .MODE_PRIVATE);//读取SharedPreferences的版本信息

        version = sharedPreferences.getString("version", null);//首次读取初始化版本号，一般为null
        newVersion = PackageUtils.getVersion(SplashActivity.this);

        // Must run after pre is created, since getUserInfo sends its request through it.
        getUserInfo();

        // The runnables are posted on this new instance, so onDestroy's removeCallbacksAndMessages
        // on handler is what clears them.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                currentTiem = System.currentTimeMillis();
                long shiyong;
                do {
                    // shiyong is taken right after currentTiem is set, so it is only the few ms
                    // the loop body took.
                    shiyong = System.currentTimeMillis() - currentTiem;
                } while (shiyong >= 2000);
                // 两秒给出前的剩余时间，延时到时间结束，主线程不睡眠
                // With shiyong at 5 this waits 1995 ms. Added to the 300 ms post delay, the
                // screen is left about 2.3 s after the version response.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        actionImage();
                    }
                }, 2000 - shiyong);
            }
        };
    }

    /**
     * Same result as the first handler's message; finish removes the splash so Back from the main
     * screen does not return to it.
     */
    public void actionImage(){
        Intent intent = new Intent(SplashActivity.this, MainNewActivity.class);
        startActivity(intent);
        finish();
    }

    private void getUserInfo() {
        // An empty default means no stored login; then no member request is sent, and nothing
        // waits on it.
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
        if (!"".equals(access_id)) {
            pre.getMemberInfo(access_id);
        }
    }

    @Override
    public void success(Object obj, int requestCode) {
        super.success(obj, requestCode);
        // Both cases run after super.success; other request codes get no further handling here.
        switch (requestCode) {
            case CommonData.Request_Code_Member_Info:
                getUserInfoSuccess(obj);
                break;
            // 10001 is the code the version answer arrives under; onFaild checks the same value.
            case 10001:
                VersionSuccess(obj);
                break;
        }
    }

    private void VersionSuccess(Object obj) {

        final BeanVersion bean = (BeanVersion) obj;
        // The screen was left before the answer came: onDestroy has dropped the handler.
        if (handler == null) {
            return;
        }
        if (bean.isSuccess()) {

            // The URL is read before the update type is looked at, so getResult and getAppInfo
            // must both be non-null on any successful answer.
            final String  url = bean.getResult().getAppInfo().getDownloadUrl();
            // Checked before the switch because switching on a null String throws
            // NullPointerException.
            if(bean.getResult().getUpdateType() == null) {
                handler.postDelayed(runnable,300);
            }else {
                switch (bean.getResult().getUpdateType()) {
                    // No runnable is posted here, so the splash stays until the user opens the URL
                    // or exits through Tuichu.
                    case "forceUpdate":
                        showUpdateDialog(this, url, true, null);
                        break;
                    case "ignoreUpdate"://忽略不提醒
                        showUpdateDialog(this, url, false, new Runnable() {
                            @Override
                            public void run() {
                                handler.postDelayed(runnable,300);
                            }
                        });
                        break;
                    // Any other update type goes on exactly as when there is no update.
                    default:
                        handler.postDelayed(runnable,300);
                        break;
                }
            }

        } else {
            // A version answer that reports failure also moves on.
            handler.postDelayed(runnable,300);
        }
    }

    private void getUserInfoSuccess(Object obj) {
        // An answer that reports failure is ignored, and the stored values stay as they were.
        BeanMemberInfo bean = (BeanMemberInfo) obj;
        if (bean.isSuccess()) {
            // Null strings are stored as "" and null numbers as -1, so later reads get a value of
            // the stored type; InDebt and Money are stored as they come.
            SharePreferencesUtils.put(App.Key_SharesPreferences_MemberName, bean.getResult().getMemberName() == null ? ""
                    : bean.getResult().getMemberName());
            SharePreferencesUtils.put(App.Key_SharesPreferences_HeadImage, bean.getResult().getHeadImage() == null ? ""
                    : bean.getResult().getHeadImage());
            SharePreferencesUtils.put(App.Key_SharesPreferences_RealName, bean.getResult().getRealName() == null ? ""
                    : bean.getResult().getRealName());
            SharePreferencesUtils.put(App.Key_SharesPreferences_IdCard, bean.getResult().getIdCard() == null ? ""
                    : bean.getResult().getIdCard());
            SharePreferencesUtils.put(App.Key_SharesPreferences_InDebt, bean.getResult().getInDebt());
            SharePreferencesUtils.put(App.Key_SharesPreferences_Money, bean.getResult().getMoney());
            SharePreferencesUtils.put(App.Key_SharesPreferences_DriveState, bean.getResult().getDriveState() == null ?
                    -1 : bean.getResult().getDriveState());
            SharePreferencesUtils.put(App.Key_SharesPreferences_RecommentCode, bean.getResult().getRecommendCode() == null ?
                    "" : bean.getResult().getRecommendCode());
            SharePreferencesUtils.put(App.Key_SharesPreferences_UnPayUid, bean.getResult().getUnPayUid() != null ? bean
                    .getResult().getUnPayUid() : -1);
        }
    }

    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        // Without a version answer the splash goes on as with no update.
        if (requestCode == 10001 && handler != null) {
            handler.postDelayed(runnable,300);
        }
    }

    @Override
    public void initData() {
    }


    /**
     * The update dialog, here and on MainActivity: left opens the download URL, right is 退出
     * (Tuichu) for a forced update, else 忽略, which runs onIgnore when one is given.
     */
    static void showUpdateDialog(final Activity activity, final String url, final boolean force, final Runnable onIgnore) {
        WinDialog.showCommenDialog(activity,
                activity.getResources().getString(R.string.keyi_gengxin),
                activity.getResources().getString(R.string.opera),
                activity.getResources().getString(R.string.gengxin),
                activity.getResources().getString(force ? R.string.tuichu : R.string.hulue),
                new WinDialog.OnCommonDiaClick() {
                    @Override
                    public void onleftClick() {
                        // Opens the download URL with an ACTION_VIEW intent; in the forced case
                        // the splash does not move on after this.
                        Intent intent=new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onRightClick() {
                        if (force) {
                            Tuichu(activity);
                        } else if (onIgnore != null) {
                            onIgnore.run();
                        }
                    }
                }, false);
    }

    public static void Tuichu(Activity activity) {
        // The home screen is brought to the front first, then System.exit(0) ends the process at
        // once.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        System.exit(0);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null){
            // Also drops the pending move to the main screen.
            handler.removeCallbacksAndMessages(null);
        }

        if (handler1 != null) {
            handler1.removeCallbacks(runnable);
        }
        // Nulling after the clear keeps any later response from posting runnable again.
        handler = null;
        handler1 = null;
    }
}
