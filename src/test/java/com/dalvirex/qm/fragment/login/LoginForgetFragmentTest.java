/*
 * Resets a password through LoginForgetFragment and then logs in with it, all against the test
 * server. The refusals on the way are checked first: an unregistered number, passwords that differ
 * and a wrong code. Each leaves its button usable. Then the right code changes the stored password
 * and the activity shows LoginFragment again.
 */
package com.dalvirex.qm.fragment.login;

import android.Manifest;
import android.widget.TextView;

import com.dalvirex.qm.AppTestBase;
import com.dalvirex.qm.R;
import com.dalvirex.qm.activity.LoginRegistActivity;
import com.dalvirex.qm.utils.SharePreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.dalvirex.qm.fragment.login.LoginFragmentTest.launch;
import static com.dalvirex.qm.fragment.login.LoginFragmentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginForgetFragmentTest extends AppTestBase {

    @Test
    public void resetPasswordGoesBackToLoginAndTheNewPasswordLogsIn() {
        // Granted, so that the login screen shown again does not ask a second time.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginRegistActivity activity = launch();
        LoginFragment login = shown(activity);
        click(login.loginTxtForget);
        LoginForgetFragment forget = shown(activity);
        assertEquals("重置密码", ((TextView) activity.findViewById(R.id.common_title)).getText().toString());

        forget.forgetEditPhone.setText("13900139000");
        click(forget.forgetTxtVerification);
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        // The button stays enabled, so no countdown started for the refused number.
        assertTrue(forget.forgetTxtVerification.isEnabled());

        forget.forgetEditPhone.setText("13800138000");
        click(forget.forgetTxtVerification);
        waitFor(() -> "验证码已发送，请注意查收~".equals(ShadowToast.getTextOfLatestToast()));
        // Sending the code starts a countdown shown on the button as (60s).
        assertEquals("(60s)", forget.forgetTxtVerification.getText().toString());
        // The code the server issued is read from its smsCode table, so both a wrong code and the
        // right one can be entered.
        String code = server.store.find("smsCode", "phone", "13800138000").getString("code");
        forget.forgetEditPwd.setText("654321");
        // Differing passwords are caught locally, so the toast is read at once with no wait.
        forget.forgetEditPwdAgain.setText("654320");
        click(forget.forgetTxtOk);
        assertEquals("两次输入密码不一致~", ShadowToast.getTextOfLatestToast());

        forget.forgetEditPwdAgain.setText("654321");
        // Picks a code sure to differ from the real one: 111111 when the server issued 000000,
        // otherwise 000000.
        forget.forgetEditVerification.setText("000000".equals(code) ? "111111" : "000000");
        click(forget.forgetTxtOk);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(forget.forgetTxtOk.isEnabled());

        forget.forgetEditVerification.setText(code);
        click(forget.forgetTxtOk);
        waitFor(() -> "成功找回密码~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("654321", server.store.find("member", "phone", "13800138000").getString("password"));
        // The new password is not saved locally.
        assertEquals("", SharePreferencesUtils.get("password", ""));
        LoginFragment back = shown(activity);
        assertEquals("登录", ((TextView) activity.findViewById(R.id.common_title)).getText().toString());

        back.loginEditPhone.setText("13800138000");
        // The old password 123456 is now refused, and the new one logs in and closes the activity.
        back.loginEditPwd.setText("123456");
        click(back.loginTxtLog);
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        back.loginEditPwd.setText("654321");
        click(back.loginTxtLog);
        waitFor(activity::isFinishing);
        assertEquals("", SharePreferencesUtils.get("password", ""));
    }
}
