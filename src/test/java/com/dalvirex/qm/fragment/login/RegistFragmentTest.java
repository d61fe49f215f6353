/*
 * Drives the registration form of the login screen against the test server. open switches the
 * activity to the register fragment, requestCode asks for an SMS code and reads it back from the
 * server's store, and fill types every form field before each submit. One test registers end to
 * end, checking the code button's countdown and what ends up in the server store and in shared
 * preferences. The other tests check that each refusal or failure leaves the submit button enabled
 * and the activity open.
 */
package com.dalvirex.qm.fragment.login;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalvirex.qm.AppTestBase;
import com.dalvirex.qm.R;
import com.dalvirex.qm.activity.LoginRegistActivity;
import com.dalvirex.qm.utils.SharePreferencesUtils;

import qmserver.Server;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.dalvirex.qm.fragment.login.LoginFragmentTest.launch;
import static com.dalvirex.qm.fragment.login.LoginFragmentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RegistFragmentTest extends AppTestBase {

    /**
     * Unregistered in the seeded store, so code requests for it are accepted; the other number
     * used below is refused as already registered.
     */
    private static final String PHONE = "13900139000";

    /**
     * Clicking the title bar's right text switches to the register fragment. The title check and
     * the visible invite-code row confirm the form that is now shown.
     */
    private RegistFragment open(LoginRegistActivity activity) {
        click(activity.findViewById(R.id.common_txt_right));
        RegistFragment regist = shown(activity);
        assertEquals("注册", ((TextView) activity.findViewById(R.id.common_title)).getText().toString());
        assertEquals(View.VISIBLE, regist.linearInviteCode.getVisibility());
        return regist;
    }

    /**
     * Waits for the sent toast, then reads the code from the server's smsCode row for this phone,
     * so the test never depends on how codes are generated.
     */
    private String requestCode(RegistFragment regist, String phone) {
        regist.forgetEditPhone.setText(phone);
        click(regist.forgetTxtVerification);
        waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        return server.store.find("smsCode", "phone", phone).getString("code");
    }

    private void fill(RegistFragment regist, String code, String pwd, String again, String invite) {
        regist.forgetEditVerification.setText(code);
        regist.forgetEditPwd.setText(pwd);
        regist.forgetEditPwdAgain.setText(again);
        regist.forgetEditInviteCode.setText(invite);
    }

    @Test
    public void registerWithCodeCreatesTheAccountAndLogsIn() {
        LoginRegistActivity activity = launch();
        RegistFragment regist = open(activity);
        String code = requestCode(regist, PHONE);
        // Countdown trace: right after sending, the button reads 60 seconds and is disabled; one
        // second later it reads 59; after a further 60 seconds the count has run out, the ready
        // label is back and the button is enabled again.
        assertEquals("(60s)", regist.forgetTxtVerification.getText().toString());
        assertFalse(regist.forgetTxtVerification.isEnabled());
        advance(1000);
        assertEquals("(59s)", regist.forgetTxtVerification.getText().toString());
        advance(60000);
        assertEquals("立即获取", regist.forgetTxtVerification.getText().toString());
        assertTrue(regist.forgetTxtVerification.isEnabled());

        fill(regist, code, "pw1234", "pw1234", "qm8k2a");
        click(regist.forgetTxtOk);
        waitFor(activity::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        JSONObject member = server.store.find("member", "phone", PHONE);
        assertEquals("pw1234", member.getString("password"));
        // The invite code given is expected to belong to the member with uid 1, recorded as
        // recommender.
        assertEquals("1", member.getString("recommenderUid"));
        assertEquals(member.getString("access_id"), SharePreferencesUtils.get("access_id", ""));
        assertEquals(member.getString("rongCloudToken"), SharePreferencesUtils.get("rongCloudToken", ""));
        // Registration logs the new member in: its access id, chat token and phone are saved, but
        // the password preference stays empty.
        assertEquals("", SharePreferencesUtils.get("password", ""));
        assertEquals(PHONE, SharePreferencesUtils.get("phone", ""));
    }

    @Test
    public void refusalsLeaveTheButtonUsable() {
        LoginRegistActivity activity = launch();
        RegistFragment regist = open(activity);
        regist.forgetEditPhone.setText("13800138000");
        click(regist.forgetTxtVerification);
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(regist.forgetTxtVerification.isEnabled());

        String code = requestCode(regist, PHONE);
        fill(regist, code, "pw1234", "pw12345", "");
        click(regist.forgetTxtOk);
        // Read straight after the click with no wait, so the password mismatch is caught before
        // any request.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(regist.forgetTxtOk.isEnabled());

        // Chooses a wrong code that differs from the issued one whatever digits the server sent.
        fill(regist, "000000".equals(code) ? "111111" : "000000", "pw1234", "pw1234", "");
        click(regist.forgetTxtOk);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(regist.forgetTxtOk.isEnabled());

        fill(regist, code, "pw1234", "pw1234", "NOSUCH");
        click(regist.forgetTxtOk);
        waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(regist.forgetTxtOk.isEnabled());
        // None of the refusals above created a member.
        assertNull(server.store.find("member", "phone", PHONE));

        // The code stays checked: without an invite code the same form now registers.
        fill(regist, code, "pw1234", "pw1234", "");
        click(regist.forgetTxtOk);
        waitFor(activity::isFinishing);
        assertNotNull(server.store.find("member", "phone", PHONE));
    }

    @Test
    public void refusedAutoLoginOrFailedRegisterLeavesTheButtonUsable() {
        LoginRegistActivity activity = launch();
        RegistFragment regist = open(activity);
        // Only the authorize endpoint fails, so registration itself succeeds while the automatic
        // login is refused.
        server.on("api/member/authorize", request -> Server.fail("账号已冻结"));
        fill(regist, requestCode(regist, PHONE), "pw1234", "pw1234", "");
        click(regist.forgetTxtOk);
        waitFor(() -> "账号已冻结".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.store.find("member", "phone", PHONE));
        assertTrue(regist.forgetTxtOk.isEnabled());
        assertFalse(activity.isFinishing());
        assertEquals("", SharePreferencesUtils.get("access_id", ""));

        // Moving past the 60 second countdown re-enables the code button. A fresh phone is used
        // because the first one is now registered.
        advance(61000);
        // A handler that throws makes the register request fail; the app is expected to report it
        // with its network toast.
        server.on("api/member/register", request -> {
            throw new IllegalStateException("down");
        });
        fill(regist, requestCode(regist, "13900139001"), "pw1234", "pw1234", "");
        click(regist.forgetTxtOk);
        waitFor(() -> "网络不稳定".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(regist.forgetTxtOk.isEnabled());
    }
}
