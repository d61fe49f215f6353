/*
 * Drives the login screen. When the view is built it fills in the phone saved in preferences and
 * reads the device ID, first asking for the phone-state permission on API 23 and later when it is
 * not yet granted. A login tap validates phone and password, disables the button and sends phone,
 * password and device ID through the presenter. On success the returned profile is saved to
 * preferences and the database, the push channel is refreshed and the host activity finishes; the
 * forgot-password text swaps in LoginForgetFragment on the back stack.
 */
package com.dalvirex.qm.fragment.login;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.android.pushservice.PushManager;
import com.dalvirex.baseproject.utils.LogUtils;
import com.dalvirex.baseproject.utils.UIUtils;
import com.dalvirex.qm.MyApp;
import com.dalvirex.qm.R;
import com.dalvirex.qm.activity.LoginRegistActivity;
import com.dalvirex.qm.base.ZhongtfccFragment;
import com.dalvirex.qm.bean.BeanMemberAuthorize;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.inter.UrlData;
import com.dalvirex.qm.pre.PreLoginRegistFragment;
import com.dalvirex.qm.utils.SQLiteUtils;
import com.dalvirex.qm.utils.SharePreferencesUtils;

/**
 * 登录界面
 */
public class LoginFragment extends ZhongtfccFragment {

    @Bind(R.id.login_edit_phone)
    EditText loginEditPhone;
    @Bind(R.id.login_edit_pwd)
    EditText loginEditPwd;
    @Bind(R.id.login_txt_log)
    TextView loginTxtLog;
    @Bind(R.id.login_txt_forget)
    TextView loginTxtForget;
    public LoginRegistActivity activity;
    private PreLoginRegistFragment pre;
    /**
     * Host's support fragment manager, used to swap in the reset screen; set in initView.
     */
    private FragmentManager manager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast ties this fragment to LoginRegistActivity; any other host throws
        // ClassCastException.
        this.activity = (LoginRegistActivity) activity;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("LoginFragment  resume()");
        // Set on every resume so that returning from the reset screen, which changes the same bar,
        // restores the login title and the right-hand text.
        activity.setCommentTitle("登录");
        activity.setActivityFinish();
        activity.setCommonTxtRight("注册");
    }


    @Override
    public void initView(View view) {
        pre = new PreLoginRegistFragment(this);
        manager = activity.getSupportFragmentManager();
        // The phone saved by memberAuthorizeSuccess; "" means none, and the field is left empty.
        String phone = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Phone, "");
        // The password is not stored, so only the phone is filled in.
        if (!"".equals(phone) && null != phone) {
            loginEditPhone.setText(phone);
        }
        getQuanXian();
    }

    /**
     * Stays "" until the device ID is read; if the permission is denied or its answer has not come
     * yet, login sends "".
     */
    String deviceId = "";
    public void getQuanXian() { // 获取动态权限
        if (Build.VERSION.SDK_INT >= 23) {
            int readPhoneStatePermission = ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.READ_PHONE_STATE);
            if (readPhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
                // Asked through the fragment, so the answer arrives in this fragment's
                // onRequestPermissionsResult with code 200, the only place deviceId is then
                // filled.
                requestPermissions(new String[]{android.Manifest.permission.READ_PHONE_STATE}, 200);
            } else {
                deviceId = MyApp.getDeviceId(getActivity());
            }
        } else {
            deviceId = MyApp.getDeviceId(getActivity());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 200:
                // An empty grantResults, as when the request is interrupted, is treated like a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    deviceId = MyApp.getDeviceId(getActivity());
                } else {
                    UIUtils.showToastSafe("请允许获取手机权限");
                }
                break;
        }
    }

    @Override
    public void success(Object obj, int requestCode) {
        super.success(obj, requestCode);
        switch (requestCode) {
            case CommonData.Request_Code_Member_Authorize:
                // Re-enabled before the result is read, so the button works again whether the
                // login was accepted or refused.
                loginTxtLog.setEnabled(true);
                memberAuthorizeSuccess(obj);
                break;
        }
    }

    private void memberAuthorizeSuccess(Object obj) {
        BeanMemberAuthorize bean = (BeanMemberAuthorize) obj;
        if (bean.isSuccess()) {
            SharePreferencesUtils.put(App.Key_SharesPreferences_Access_Id, bean.getResult().getAccess_id());
            SharePreferencesUtils.put(App.Key_SharesPreferences_Phone, bean.getResult().getPhone());
            // Missing strings are saved as "" and missing DriveState or UnPayUid as -1, so readers
            // of these keys get a default rather than null; InDebt and Money are stored as
            // returned.
            SharePreferencesUtils.put(App.Key_SharesPreferences_MemberName, bean.getResult().getMemberName() == null ? "" : bean.getResult().getMemberName());
            SharePreferencesUtils.put(App.Key_SharesPreferences_HeadImage, bean.getResult().getHeadImage() == null ? "" : bean.getResult().getHeadImage());
            SharePreferencesUtils.put(App.Key_SharesPreferences_Access_Token, bean.getResult().getAccess_token() == null ? "" : bean.getResult().getAccess_token());
            SharePreferencesUtils.put(App.Key_SharesPreferences_RongCloudToken, bean.getResult().getRongCloudToken() == null ? "" : bean.getResult().getRongCloudToken());
            SharePreferencesUtils.put(App.Key_SharesPreferences_RealName, bean.getResult().getRealName() == null ? "" : bean.getResult().getRealName());
            SharePreferencesUtils.put(App.Key_SharesPreferences_IdCard, bean.getResult().getIdCard() == null ? "" : bean.getResult().getIdCard());
            SharePreferencesUtils.put(App.Key_SharesPreferences_InDebt,bean.getResult().getInDebt()); // 是否欠账
            SharePreferencesUtils.put(App.Key_SharesPreferences_DriveState,bean.getResult().getDriveState()==null?-1:bean.getResult().getDriveState());
            SharePreferencesUtils.put(App.Key_SharesPreferences_Money,bean.getResult().getMoney());
            SharePreferencesUtils.put(App.Key_SharesPreferences_UnPayUid,bean.getResult().getUnPayUid()!=null?bean.getResult().getUnPayUid():-1);
            SharePreferencesUtils.put(App.Key_SharesPreferences_RecommentCode,bean.getResult().getRecommendCode()==null?"":bean.getResult().getRecommendCode());
            // The image is stored as the base image URL followed by the returned path.
            SQLiteUtils.addDataToDB(bean.getResult().getAccess_id(),bean.getResult().getMemberName(),UrlData.Url_Base_Img+bean.getResult().getHeadImage());
            // Must run after Access_Id is saved above, because refreshChannelId reads it back from
            // preferences.
            refreshChannelId();
            PushManager.resumeWork(getContext());
            MyApp.setIsConnect(false);
            // success does not close the loading dialog, so this method closes it in both
            // branches.
            dismissLoadingDialog();
            Toast.makeText(getContext(), "登录成功~", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            dismissLoadingDialog();
            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     *  更新百度channelId
     */
    private void refreshChannelId() {  // 更新百度推送后台 channelId;
        String channelId=(String) SharePreferencesUtils.get(App.Key_SharesPreferences_ChannelId,"");
        String access_id=(String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id,"");
        // Nothing is sent when no push channel ID has been saved yet or no access id is stored.
        if (!"".equals(channelId)&&!"".equals(access_id)){
        pre.refreshChannelId(access_id,channelId);}
    }

    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        dismissLoadingDialog();
        switch (requestCode) {
            case CommonData.Request_Code_Member_Authorize:
                loginTxtLog.setEnabled(true);
                break;
        }
    }

    private String phone,password;
    @OnClick({R.id.login_txt_log, R.id.login_txt_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_txt_log:
                loginTxtLog.setEnabled(false);
                memberAuthorize();
                break;
            case R.id.login_txt_forget:
                // replace with addToBackStack keeps login on the back stack, so back or the reset
                // screen's popBackStack brings it back; each tap creates a new reset fragment.
                manager.beginTransaction().replace(R.id.login_linear_container, new LoginForgetFragment()).addToBackStack("LoginForgetFragment").commit();
                break;

        }
    }

    private void memberAuthorize() {
        phone = loginEditPhone.getText().toString();
        // The phone must be exactly 11 characters, for example "12345678901", and the password
        // only non-empty; each rejection re-enables the button.
        if ("".equals(phone)||phone.length()!=11) {
            loginTxtLog.setEnabled(true);
            Toast.makeText(getContext(), "请输入正确的手机号~", Toast.LENGTH_SHORT).show();
        } else {
            password = loginEditPwd.getText().toString();
            if ("".equals(password)||password.length()<1) {
                loginTxtLog.setEnabled(true);
                Toast.makeText(getContext(), "请输入密码~", Toast.LENGTH_SHORT).show();
            } else {

                showLoadingDialog(null);
                // The loading dialog is closed by memberAuthorizeSuccess or onFaild, whichever
                // answers.
                pre.memberAuthorize(phone, password,deviceId);
            }
        }
    }
}
