/*
 * Runs the settings screen of MineActivity. Three rows open sub-pages through ChangeFragmentHelper
 * into the activity's container. The cache row asks for confirmation and then deletes the
 * image-loader cache directory and local data. The logout row asks for confirmation and sends a
 * logout request through the presenter. A successful logout reply empties the stored access token,
 * id and role, stops push and the RongIM connection, deletes local data and finishes the activity.
 * onResume refreshes the title, the fragment manager used for navigation and the cache size label.
 */
package com.dalvirex.qm.fragment.my.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.android.pushservice.PushManager;
import com.dalvirex.baseproject.BaseBean;
import com.dalvirex.baseproject.utils.FileUtils;
import com.dalvirex.baseproject.utils.LogUtils;
import com.dalvirex.qm.MyApp;
import com.dalvirex.qm.R;
import com.dalvirex.qm.base.ZhongtfccFragment;
import com.dalvirex.qm.fragment.ChangeFragmentHelper;
import com.dalvirex.qm.fragment.my.MineActivity;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.pre.PreMineSettingFragment;
import com.dalvirex.qm.utils.DialogUtils;
import com.dalvirex.qm.utils.FileSizeUtils;
import com.dalvirex.qm.utils.PackageUtils;
import com.dalvirex.qm.utils.SQLiteUtils;
import com.dalvirex.qm.utils.SharePreferencesUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;

import io.rong.imlib.RongIMClient;

import java.io.File;

public class MineSettingFragment extends ZhongtfccFragment {
    /**
     * Package-private so the generated binder in this package can assign these fields; they are
     * null before bind and after unbind.
     */
    @Bind(R.id.setting_linear_about)
    LinearLayout settingLinearAbout;
    @Bind(R.id.setting_linear_gongyue)
    LinearLayout settingLinearGongyue;
    @Bind(R.id.setting_linear_fankui)
    LinearLayout settingLinearFankui;
    @Bind(R.id.setting_txt_clearCache)
    TextView settingTxtClearCache;
    @Bind(R.id.setting_linear_clearCache)
    LinearLayout settingLinearClearCache;
    @Bind(R.id.setting_txt_logout)
    TextView settingTxtLogout;
    public MineActivity activity;
    /**
     * Taken from the activity in each onResume; onClick uses it to swap fragments, so it is null
     * until the first resume.
     */
    public FragmentManager manager;
    /**
     * Created without a looper argument, so it handles messages on the thread that builds the
     * fragment; each message only closes the loading dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
        }
    };
    private PreMineSettingFragment pre;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MineActivity) activity;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_mine_setting;
    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        activity.setCommonTitle("设置");
        activity.activityGoBack();
        manager = activity.getManager();
        // Recomputed on each resume, so the label reflects any change made while another screen
        // was in front.
        getCacheSize();
    }

    private void getCacheSize() {
        File cacheDirectory = StorageUtils.getOwnCacheDirectory(getContext(), PackageUtils.getPackageName());
        LogUtils.e("cacheDirectory getAbsolutePath--- >" + cacheDirectory.getAbsolutePath());
        String autoFileOrFilesSize = FileSizeUtils.getAutoFileOrFilesSize(cacheDirectory.getAbsolutePath());
        // An empty size string keeps the label's previous text.
        if (!"".equals(autoFileOrFilesSize)) {
            settingTxtClearCache.setText(autoFileOrFilesSize);
        }
    }

    @Override
    public void initView(View view) {
        pre = new PreMineSettingFragment(this);
    }

    @Override
    public void success(Object obj, int requestCode) {
        super.success(obj, requestCode);
        switch (requestCode) {
            // Only the logout reply is handled here; other codes reach only the base class.
            case CommonData.Request_Code_Common_Logout:
                commonLogoutSuccess(obj);
                break;
        }
    }

    private void commonLogoutSuccess(Object obj) {
        BaseBean bean = (BaseBean) obj;
        if (bean.isSuccess()) {
            // Once these are emptied, code that reads the access id, such as the order list's
            // request, skips its requests.
            SharePreferencesUtils.put(App.Key_SharesPreferences_Access_Token, "");
            SharePreferencesUtils.put(App.Key_SharesPreferences_Access_Id, "");
            SharePreferencesUtils.put(App.Key_SharesPreferences_Role, "");
            PushManager.stopWork(getContext());
            RongIMClient.getInstance().disconnect();
            MyApp.setIsConnect(false);
            SQLiteUtils.deleteDbData(null);
            // The loading dialog shown before the logout request is closed in both branches.
            dismissLoadingDialog();
            Toast.makeText(getContext(), "退出成功~", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            dismissLoadingDialog();
            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        // Any failed request closes the loading dialog without a message.
        dismissLoadingDialog();
    }

    /**
     * One handler covers five ids. The three page rows fall through to the navigation after the
     * switch, while clear cache and logout return early.
     */
    @OnClick({R.id.setting_linear_about, R.id.setting_linear_gongyue, R.id.setting_linear_fankui, R.id.setting_txt_logout, R.id.setting_linear_clearCache})
    public void onClick(View view) {
        ChangeFragmentHelper helper = new ChangeFragmentHelper();
        Fragment fragment = null;
        switch (view.getId()) {
            case R.id.setting_linear_about:
                fragment = new SettingAboutFragment();
                helper.setTargetFragmentTag("SettingAboutFragment");
                break;
            case R.id.setting_linear_gongyue:
                fragment = new SettingGongYueFragment();
                helper.setTargetFragmentTag("SettingGongYueFragment");
                break;
            case R.id.setting_linear_fankui:
                fragment = new SettingFanKuiFragment();
                helper.setTargetFragmentTag("SettingFanKuiFragment");
                break;
            case R.id.setting_linear_clearCache:
                clearCache();
                return;
            case R.id.setting_txt_logout:
                commonLogout();
                return;
            default:
                break;
        }
        helper.setTargetFragment(fragment);
        ChangeFragmentHelper.changeFragment(helper, manager, R.id.mine_linear_container);

    }

    private void clearCache() {
        DialogUtils.initDialog(getContext(), "确定清除缓存吗？",
                "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogUtils.dismissDialog();
                    }
                },
                "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes the same directory that getCacheSize measures, so the
                        // getCacheSize call below shows the size after deletion.
                        FileUtils.deleteFile(StorageUtils.getOwnCacheDirectory(getContext(), PackageUtils.getPackageName()));
                        MyApp.setIsConnect(false);
                        SQLiteUtils.deleteDbData(null);
                        getCacheSize();
                        // Keeps a loading dialog up for 2 seconds as feedback; the handler closes
                        // it.
                        delay2second();
                    }
                });
    }

    private void delay2second() {
        showLoadingDialog(null);
        // The message code 100 is never read; handleMessage closes the dialog whatever message
        // arrives.
        handler.sendEmptyMessageDelayed(100, 2000);
    }

    private void commonLogout() {
        DialogUtils.initDialog(getContext(), "确定退出当前账号？",
                "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogUtils.dismissDialog();
                    }
                },
                "退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is closed again in commonLogoutSuccess or onFaild, once the
                        // reply arrives.
                        showLoadingDialog(null);
                        pre.commonLogout(getContext());
                    }
                });
    }
}
