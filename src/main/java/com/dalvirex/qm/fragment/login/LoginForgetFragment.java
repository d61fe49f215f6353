/*
 * Drives the password-reset screen. Tapping the code text validates the phone and asks the
 * presenter for an SMS code; on success the handler runs a countdown that keeps the text disabled
 * until it ends. Tapping confirm validates the form locally, then has the server check the code,
 * and only when that passes sends the reset, after which the fragment pops itself off the back
 * stack. Each tapped text is disabled at once and re-enabled on every failure path, so it cannot
 * start a second request before the first has answered.
 */
package com.dalvirex.qm.fragment.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalvirex.qm.R;
import com.dalvirex.qm.activity.LoginRegistActivity;
import com.dalvirex.qm.base.ZhongtfccFragment;
import com.dalvirex.qm.bean.BeanGetIdentifyingCode;
import com.dalvirex.qm.bean.BeanMemberAuthorize;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.bean.BeanRegist;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.pre.PreLoginRegistFragment;
import com.dalvirex.qm.utils.SharePreferencesUtils;

/**
 * 找回密码
 */
public class LoginForgetFragment extends ZhongtfccFragment {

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
    @Bind(R.id.forget_txt_ok)
    TextView forgetTxtOk;
    public LoginRegistActivity activity;
    /**
     * Countdown seconds shown on the code text; set back to 60 when a code is sent and when the
     * countdown ends.
     */
    private int seconds=60;
    /**
     * Presenter that sends the requests; created in initView, before any button can be tapped.
     */
    private PreLoginRegistFragment pre;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast ties this fragment to LoginRegistActivity; any other host throws
        // ClassCastException on attach.
        this.activity= (LoginRegistActivity) activity;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_login_forget;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume because LoginFragment sets its own title and right-hand text on
        // the same host bar.
        activity.invibleRight();
        activity.setCommentTitle("重置密码");
        activity.setGoback();
    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void initView(View view) {
        pre = new PreLoginRegistFragment(this);
    }

    /**
     *   获取验证码
     */
    private void getIdentifyingCode() {
        String  phone=forgetEditPhone.getText().toString();
        // Only the length is checked: any 11-character input such as "12345678901" passes, while
        // 10 or 12 characters re-enable the text and show a toast.
        if (11!=phone.length()){
            forgetTxtVerification.setEnabled(true);
            Toast.makeText(getContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }else{
            showLoadingDialog(null);
            pre.memberGetIdentifyingCode(phone,2);
        }
    }

    @Override
    public void success(Object obj, int requestCode) {
        super.success(obj, requestCode);
        // The dialog is closed before dispatching, so a handler that chains another request, as
        // memberCheckCodeSuccess does through resetPwd, must open it again.
        dismissLoadingDialog();
        switch (requestCode){
            case CommonData.Request_Code_Member_CheckCode:
                memberCheckCodeSuccess(obj);
                break;
            case CommonData.Request_Code_Member_GetIdentifyingCode:
                getIdentifyingCodeSuccess(obj);
                break;
            case CommonData.Request_Code_Member_Authorize: // never reached: nothing here sends code 13 (login() is empty); a reset goes back to login
                memberAuthorizeSuccess(obj);
                break;
            case CommonData.Request_Code_Member_Reset_Pwd:
                memberRsetPwdSuccess(obj);
                break;
        }
    }

    private void memberAuthorizeSuccess(Object obj) {
        BeanMemberAuthorize bean= (BeanMemberAuthorize) obj;
        if (bean.isSuccess()){

            SharePreferencesUtils.put(App.Key_SharesPreferences_Access_Id,bean.getResult().getAccess_id());
            SharePreferencesUtils.put(App.Key_SharesPreferences_Phone,bean.getResult().getPhone());
            SharePreferencesUtils.put(App.Key_SharesPreferences_Role,bean.getResult().getRole());
            SharePreferencesUtils.put(App.Key_SharesPreferences_Access_Token,bean.getResult().getAccess_token());
            activity.finish();
            Toast.makeText(getContext(), "成功找回密码~", Toast.LENGTH_SHORT).show();

        }else{
            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    private void memberRsetPwdSuccess(Object obj) {
        BeanRegist bean= (BeanRegist) obj;
        if (bean.isSuccess()){
            // Both branches re-enable confirm, which stayed disabled through the check-code and
            // reset requests.
            forgetTxtOk.setEnabled(true);
            Toast.makeText(getContext(), "成功找回密码~", Toast.LENGTH_SHORT).show();
            // Returns to the fragment beneath, which LoginFragment put on the back stack when it
            // opened this screen.
            activity.getSupportFragmentManager().popBackStack();
        }else{
            forgetTxtOk.setEnabled(true);
            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    private void memberCheckCodeSuccess(Object obj) {
        BeanOnlyString bean= (BeanOnlyString) obj;
        if (bean.isSuccess()){
           resetPwd();
        }else{
            forgetTxtOk.setEnabled(true);
            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    private void resetPwd() {
        showLoadingDialog(null);
        // Phone and password are read again from the fields now rather than carried over from
        // checkCode.
        String phone =forgetEditPhone.getText().toString();
        String password=forgetEditPwd.getText().toString();
        pre.memberResetPwd(phone, password);
    }

    private void login() {
    }

    private void getIdentifyingCodeSuccess(Object obj) {
        BeanGetIdentifyingCode bean= (BeanGetIdentifyingCode) obj;
        if (bean.isSuccess()){
            // Starts the countdown: the text shows "(60s)" in the hint color and stays disabled;
            // the first tick is posted one second later.
            seconds=60;
            forgetTxtVerification.setText("("+seconds+"s)");
            forgetTxtVerification.setTextColor(getResources().getColor(R.color.txt_hint));
            handler.sendEmptyMessageDelayed(100,1000);
            Toast.makeText(getContext(), "验证码已发送，请注意查收~", Toast.LENGTH_SHORT).show();
        }else{
            // On a refused send the text is enabled for a retry and no countdown starts.
            forgetTxtVerification.setEnabled(true);
            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Each message 100 is one countdown tick. From 60, ticks show 59 down to 0, each posting the
     * next; the tick that finds 0 resets seconds to 60, restores the label and color and enables
     * the text, so it stays disabled about 61 seconds after a send.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (seconds > 0) {
                --seconds;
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


    @OnClick({R.id.forget_txt_verification, R.id.forget_txt_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_txt_verification:
                // Disabled before the request so repeated taps cannot send several codes; a
                // failure or the end of the countdown enables it again.
                forgetTxtVerification.setEnabled(false);
                getIdentifyingCode();
                break;
            case R.id.forget_txt_ok:
                forgetTxtOk.setEnabled(false);
                checkCode();
                break;
        }
    }
    /**
     *  校验验证码，通过后重置密码
     */
    private void checkCode() {
        String  phone=forgetEditPhone.getText().toString();
        String  pwd=forgetEditPwd.getText().toString();
        String  pwd_again=forgetEditPwdAgain.getText().toString();
        // Checks run in order and stop at the first failure: phone length 11, password present,
        // confirmation present, then both equal; each failure re-enables confirm and shows one
        // toast.
        if (11!=phone.length()){
            forgetTxtOk.setEnabled(true);
            Toast.makeText(getContext(), "请输入正确手机号~", Toast.LENGTH_SHORT).show();
        }else if ("".equals(pwd)){
                forgetTxtOk.setEnabled(true);
                Toast.makeText(getContext(), "请输入密码~", Toast.LENGTH_SHORT).show();
        }else if ("".equals(pwd_again)){
            forgetTxtOk.setEnabled(true);
            Toast.makeText(getContext(), "请确认密码~", Toast.LENGTH_SHORT).show();
        }else if (!pwd.equals(pwd_again)){
            forgetTxtOk.setEnabled(true);
            Toast.makeText(getContext(), "两次输入密码不一致~", Toast.LENGTH_SHORT).show();
        }else {
            // The code is not checked locally; whatever was typed goes to the server, whose answer
            // arrives in memberCheckCodeSuccess.
            String code =forgetEditVerification.getText().toString();
            showLoadingDialog(null);
            pre.memberCheckCode(phone,code);
        }
    }

    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        dismissLoadingDialog();
        // A failure only restores the text that started the request; a failed code send starts no
        // countdown.
        switch (requestCode){
            case CommonData.Request_Code_Member_CheckCode:
                forgetTxtOk.setEnabled(true);
                break;
            case CommonData.Request_Code_Member_GetIdentifyingCode:
                forgetTxtVerification.setEnabled(true);
                break;
            case CommonData.Request_Code_Member_Reset_Pwd:
                forgetTxtOk.setEnabled(true);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so the handler does not update the text after the fragment is
        // destroyed.
        handler.removeMessages(100);
    }
}
