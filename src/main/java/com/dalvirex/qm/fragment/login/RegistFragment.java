/*
 * Drives the phone-number registration screen, where the user requests an SMS code, enters a
 * password twice and an invite code, then confirms. A confirm tap starts a chain through the
 * PreLoginRegistFragment presenter: check the code, then register, then log in with the same
 * phone, password and device id. Each step starts from the success callback of the step before,
 * and success and onFaild dispatch on request code. On login success the account data goes to
 * shared preferences and a local database, and the host activity finishes. A Handler runs a
 * 60-second countdown before a code can be requested again.
 */
package com.dalvirex.qm.fragment.login;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalvirex.baseproject.utils.UIUtils;
import com.dalvirex.qm.MyApp;
import com.dalvirex.qm.R;
import com.dalvirex.qm.activity.LoginRegistActivity;
import com.dalvirex.qm.base.ZhongtfccFragment;
import com.dalvirex.qm.bean.BeanGetIdentifyingCode;
import com.dalvirex.qm.bean.BeanMemberAuthorize;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.bean.BeanRegist;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.inter.UrlData;
import com.dalvirex.qm.pre.PreLoginRegistFragment;
import com.dalvirex.qm.utils.SQLiteUtils;
import com.dalvirex.qm.utils.SharePreferencesUtils;

/**
 * 注册
 */
public class RegistFragment extends ZhongtfccFragment {
    @Bind(R.id.forget_edit_phone)
    EditText forgetEditPhone;
    @Bind(R.id.forget_edit_verification)
    EditText forgetEditVerification;
    @Bind(R.id.forget_txt_verification)
    TextView forgetTxtVerification;
    @Bind(R.id.forget_edit_pwd)
    EditText forgetEditPwd;
    @Bind(R.id.forget_edit_pwd_again)
    EditText forgetEditPwdAgain;
    @Bind(R.id.forget_edit_inviteCode)
    EditText forgetEditInviteCode;
    @Bind(R.id.forget_txt_ok)
    TextView forgetTxtOk;
    @Bind(R.id.forget_linear_inviteCode)
    LinearLayout linearInviteCode;

    private PreLoginRegistFragment pre;
    /**
     * Seconds left on the resend countdown. It is reset to 60 when a code is sent and again when
     * the countdown ends.
     */
    private int seconds = 60;

    /**
     * Password last read by regist or login. login rereads the field itself rather than relying on
     * the value left here.
     */
    private String pwd;

    @Override
    public void initData(View rootView) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_login_forget;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the shared host activity's title bar is set up for registration
        // each time this fragment returns to view.
        activity.invibleRight();
        activity.setCommentTitle("注册");
        activity.setGoback();
    }

    @Override
    public void initView(View rootView) {
        // The presenter must exist before any request; every request method below goes through it.
        pre = new PreLoginRegistFragment(this);

        // The layout is reused, so these lines relabel the password fields and the confirm text
        // and show the invite-code row.
        forgetEditPwd.setHint("密码");
        forgetEditPwdAgain.setHint("确认密码");
        forgetTxtOk.setText("注册");
        linearInviteCode.setVisibility(View.VISIBLE);

        // Asks for the phone-state permission as soon as the views exist, so deviceId can be
        // filled before login needs it.
        getQuanXian();
    }


    /**
     * 取得权限
     */
    String deviceId = "";
    /**
     * Fills deviceId, which login sends along with the credentials. On API 23 and above without
     * READ_PHONE_STATE, it requests the permission under request code 200 and leaves deviceId
     * empty until the result arrives. Below API 23 it reads the id directly.
     */
    public void getQuanXian() {
        if (Build.VERSION.SDK_INT >= 23) {
            int readPhoneStatePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE);
            if (readPhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 200);
            } else {
                deviceId =  MyApp.getDeviceId(getActivity());
            }
        } else {
            deviceId =  MyApp.getDeviceId(getActivity());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 200, the one getQuanXian uses, is handled. A denial or an empty result
        // array leaves deviceId as the empty string and shows a toast.
        switch (requestCode) {
            case 200:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    deviceId =  MyApp.getDeviceId(getActivity());
                } else {
                    UIUtils.showToastSafe("请允许获取手机权限");
                }
                break;
        }
    }


    /**
     * 获取手机验证码
     */
    private void getIdentifyingCode() {
        String phone = forgetEditPhone.getText().toString();
        // Only the length is checked, so any 11-character input passes. onClick disabled the
        // verification view before calling here, so it must be re-enabled or the user could not
        // retry.
        if (11 != phone.length()) {
            forgetTxtVerification.setEnabled(true);
            Toast.makeText(getContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else {
            showLoadingDialog(null);
            pre.memberGetIdentifyingCode(phone, 1);
        }
    }


    @Override
    public void success(Object obj, int requestCode) {
        // Every reply closes the loading dialog opened before its request, then routes by request
        // code. Codes not listed are ignored here.
        super.success(obj, requestCode);
        dismissLoadingDialog();
        switch (requestCode) {
            case CommonData.Request_Code_Member_GetIdentifyingCode://获取验证码
                getIdentifyingCodeSuccess(obj);
                break;
            case CommonData.Request_Code_Member_CheckCode://验证码验证
                memberCheckCodeSuccess(obj);
                break;
            case CommonData.Request_Code_Member_Regist://注册
                memberRegistSuccess(obj);
                break;
            case CommonData.Request_Code_Member_Authorize://登陆
                memberAuthorizeSuccess(obj);
                break;

        }

    }

    private void memberAuthorizeSuccess(Object obj) {
        BeanMemberAuthorize bean = (BeanMemberAuthorize) obj;
        // Null strings are stored as "" and a null DriveState or UnPayUid as -1, so the stored
        // value is never null.
        if (bean.isSuccess()) {
            SharePreferencesUtils.put(App.Key_SharesPreferences_Access_Id, bean.getResult().getAccess_id());
            SharePreferencesUtils.put(App.Key_SharesPreferences_Phone, bean.getResult().getPhone());
            SharePreferencesUtils.put(App.Key_SharesPreferences_MemberName, bean.getResult().getMemberName() == null ? "" : bean.getResult().getMemberName());
            SharePreferencesUtils.put(App.Key_SharesPreferences_HeadImage, bean.getResult().getHeadImage() == null ? "" : bean.getResult().getHeadImage());
            SharePreferencesUtils.put(App.Key_SharesPreferences_Access_Token, bean.getResult().getAccess_token());
            SharePreferencesUtils.put(App.Key_SharesPreferences_RongCloudToken, bean.getResult().getRongCloudToken());

            SharePreferencesUtils.put(App.Key_SharesPreferences_RealName, bean.getResult().getRealName() == null ? "" : bean.getResult().getRealName());
            SharePreferencesUtils.put(App.Key_SharesPreferences_IdCard, bean.getResult().getIdCard() == null ? "" : bean.getResult().getIdCard());
            SharePreferencesUtils.put(App.Key_SharesPreferences_InDebt, bean.getResult().getInDebt());

            SharePreferencesUtils.put(App.Key_SharesPreferences_DriveState, bean.getResult().getDriveState() == null ? -1 : bean.getResult().getDriveState());
            SharePreferencesUtils.put(App.Key_SharesPreferences_Money, bean.getResult().getMoney());
            SharePreferencesUtils.put(App.Key_SharesPreferences_UnPayUid, bean.getResult().getUnPayUid()==null?-1:bean.getResult().getUnPayUid());
            SharePreferencesUtils.put(App.Key_SharesPreferences_RecommentCode, bean.getResult().getRecommendCode() == null ? "" : bean.getResult().getRecommendCode());
            // The database row gets the head image path prefixed with the image base URL, while
            // the preference keeps the raw path.
            SQLiteUtils.addDataToDB(bean.getResult().getAccess_id(), bean.getResult().getMemberName(), UrlData.Url_Base_Img + bean.getResult().getHeadImage());
            // Must follow the Access_Id put above, because refreshChannelId reads that value back
            // from preferences.
            refreshChannelId();
            activity.finish();
            Toast.makeText(getContext(), "注册成功", Toast.LENGTH_SHORT).show();
        } else {
            // This is the last step of the confirm chain. Re-enabling the confirm view lets the
            // user try again.
            forgetTxtOk.setEnabled(true);
            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    private void refreshChannelId() {
        String channelId = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_ChannelId, "");
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
        // Sends the channel id only when both stored values are non-empty. Either one still at its
        // "" default skips the request.
        if (!"".equals(channelId) && !"".equals(access_id)) {
            pre.refreshChannelId(access_id, channelId);
        }
    }

    private void memberRegistSuccess(Object obj) {
        BeanRegist bean = (BeanRegist) obj;
        // A successful registration logs in straight away with the same phone and password, ending
        // the chain in memberAuthorizeSuccess.
        if (bean.isSuccess()) {
            //登陆
            login();
        } else {
            forgetTxtOk.setEnabled(true);
        }
        // The server message is shown on both outcomes, unlike the other handlers, which toast
        // only on failure.
        Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
    }

    private void memberCheckCodeSuccess(Object obj) {
        BeanOnlyString bean = (BeanOnlyString) obj;
        if (bean.isSuccess()) {
            // A valid code moves on to registration. The confirm view stays disabled until the
            // chain succeeds or fails.
            regist();
        } else {
            forgetTxtOk.setEnabled(true);
            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 注册
     */
    private void regist() {
        showLoadingDialog(null);
        String phone = forgetEditPhone.getText().toString();
        pwd = forgetEditPwd.getText().toString();
        String inviteCode = forgetEditInviteCode.getText().toString();
        // The invite code is sent as typed, including empty.
        pre.memberRegister(phone, pwd, inviteCode);
    }

    /**
     * 登陆
     */
    private void login() {
        showLoadingDialog(null);
        String phone = forgetEditPhone.getText().toString();
        pwd = forgetEditPwd.getText().toString();

        // deviceId is still "" here if READ_PHONE_STATE was denied or its result has not arrived.
        pre.memberAuthorize(phone, pwd,deviceId);
    }

    private void getIdentifyingCodeSuccess(Object obj) {
        BeanGetIdentifyingCode bean = (BeanGetIdentifyingCode) obj;
        if (bean.isSuccess()) {
            // Starts the countdown at 60 and shows it at once. The first handler tick is due one
            // second later.
            seconds = 60;
            forgetTxtVerification.setText("(" + seconds + "s)");
            forgetTxtVerification.setTextColor(getResources().getColor(R.color.txt_hint));
            // The verification view stays disabled for the whole countdown. Only the handler's
            // final tick or a failure path turns it back on.
            handler.sendEmptyMessageDelayed(100, 1000);
            Toast.makeText(getContext(), "验证码已发送，请注意查收", Toast.LENGTH_SHORT).show();
        } else {
            forgetTxtOk.setEnabled(true);
            forgetTxtVerification.setEnabled(true);
            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 注册前验证验证码
     */
    private void checkCode() {
        String phone = forgetEditPhone.getText().toString();
        String pwd = forgetEditPwd.getText().toString();
        String pwd_again = forgetEditPwdAgain.getText().toString();
        // The checks run in order and stop at the first failure. Each failure re-enables confirm,
        // because onClick disabled it before calling here.
        if (11 != phone.length()) {
            forgetTxtOk.setEnabled(true);
            Toast.makeText(getContext(), "请输入正确手机号", Toast.LENGTH_SHORT).show();
        } else if ("".equals(pwd)) {
            forgetTxtOk.setEnabled(true);
            Toast.makeText(getContext(), "请输入密码", Toast.LENGTH_SHORT).show();
        } else if ("".equals(pwd_again)) {
            forgetTxtOk.setEnabled(true);
            Toast.makeText(getContext(), "请确认密码", Toast.LENGTH_SHORT).show();
        } else if (!pwd.equals(pwd_again)) {
            forgetTxtOk.setEnabled(true);
            Toast.makeText(getContext(), "两次输入密码不一致", Toast.LENGTH_SHORT).show();
        } else {
            // The code itself is not checked locally, so an empty code still goes to the server.
            String code = forgetEditVerification.getText().toString();
            showLoadingDialog(null);
            pre.memberCheckCode(phone, code);
        }
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick lowers seconds by one and schedules the next. From 60 the label runs (59s)
            // down to (0s) over 60 ticks. The 61st tick finds 0, resets to 60, restores the label
            // and colour, and re-enables the view.
            if (seconds > 0) {
                seconds--;
                forgetTxtVerification.setText("(" + seconds + "s)");
                handler.sendEmptyMessageDelayed(100, 1000);
            } else if (seconds <= 0) {
                seconds = 60;
                forgetTxtVerification.setText("立即获取");
                forgetTxtVerification.setTextColor(getResources().getColor(R.color.btn));
                forgetTxtVerification.setEnabled(true);
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending ticks with what 100, so the countdown stops posting updates to views after
        // the fragment is destroyed.
        handler.removeMessages(100);
    }

    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        dismissLoadingDialog();
        // Re-enables whichever view started the failed request. A code request frees the
        // verification view, while the three confirm-chain requests free the confirm view.
        switch (requestCode) {
            case CommonData.Request_Code_Member_GetIdentifyingCode:
                forgetTxtVerification.setEnabled(true);
                break;
            case CommonData.Request_Code_Member_CheckCode:
            case CommonData.Request_Code_Member_Regist:
            case CommonData.Request_Code_Member_Authorize:
                forgetTxtOk.setEnabled(true);
                break;


        }
    }

    @OnClick({R.id.forget_txt_verification, R.id.forget_txt_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_txt_verification:
                // Each view is disabled before its work starts, to block repeat taps while a
                // request is pending. Every failure path re-enables it.
                forgetTxtVerification.setEnabled(false);
                getIdentifyingCode();
                break;
            case R.id.forget_txt_ok:
                forgetTxtOk.setEnabled(false);
                checkCode();
                break;
        }
    }


    public LoginRegistActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stores the host as LoginRegistActivity; a host of another type makes this cast throw.
        // onResume and memberAuthorizeSuccess rely on this reference.
        this.activity = (LoginRegistActivity) activity;
    }
}
