/*
 * Logs in through LoginFragment inside LoginRegistActivity and checks what ends up in the
 * preferences, the friend table and the test server's member row. The static helpers launch and
 * shown are shared with the reset-password test. shown should be called again after each step that
 * swaps fragments. The tests cover a full login, the local and server refusals, and how the
 * READ_PHONE_STATE request decides the device id sent with a login.
 */
package com.dalvirex.qm.fragment.login;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalvirex.qm.AppTestBase;
import com.dalvirex.qm.R;
import com.dalvirex.qm.activity.LoginRegistActivity;
import com.dalvirex.qm.bean.EntityFriend;
import com.dalvirex.qm.utils.SQLiteUtils;
import com.dalvirex.qm.utils.SharePreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginFragmentTest extends AppTestBase {

    static LoginRegistActivity launch() {
        return Robolectric.buildActivity(LoginRegistActivity.class).setup().get();
    }

    /**
     * Runs pending fragment transactions first so a fragment swapped in by the last click is the
     * one returned. Because the cast is unchecked, a wrong expected type fails with
     * ClassCastException where the caller uses the result.
     */
    static <T> T shown(LoginRegistActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        @SuppressWarnings("unchecked")
        T fragment = (T) activity.getSupportFragmentManager().findFragmentById(R.id.login_linear_container);
        return fragment;
    }

    private JSONObject seedMember() {
        return server.store.find("member", "phone", "13800138000");
    }

    @Test
    public void logInStoresTheMemberRefreshesTheChannelAndCloses() {
        // The saved phone fills the phone field on open, and the saved channelId is what the
        // server's member row should hold after login.
        SharePreferencesUtils.put("phone", "13800138000");
        SharePreferencesUtils.put("channelId", "ch-42");
        LoginRegistActivity activity = launch();
        LoginFragment login = shown(activity);
        assertEquals("登录", ((TextView) activity.findViewById(R.id.common_title)).getText().toString());
        assertEquals("13800138000", login.loginEditPhone.getText().toString());
        assertEquals("", login.loginEditPwd.getText().toString());

        login.loginEditPwd.setText("123456");
        click(login.loginTxtLog);
        waitFor(activity::isFinishing);
        assertEquals("登录成功~", ShadowToast.getTextOfLatestToast());
        // The password is not kept locally after a successful login.
        assertEquals("", SharePreferencesUtils.get("password", ""));
        String accessId = seedMember().getString("access_id");
        // Login replaces the seeded access id with a new one, and the same value is saved locally.
        assertFalse("seed-access-1".equals(accessId));
        assertEquals(accessId, SharePreferencesUtils.get("access_id", ""));
        assertEquals(seedMember().getString("access_token"), SharePreferencesUtils.get("access_token", ""));
        assertEquals(seedMember().getString("rongCloudToken"), SharePreferencesUtils.get("rongCloudToken", ""));
        assertEquals("张三", SharePreferencesUtils.get("memberName", ""));
        assertEquals("110101199003071233", SharePreferencesUtils.get("idCard", ""));
        // Defaults that differ from the expected values (-0.1 and 5) make a missing key fail
        // instead of passing by default.
        assertEquals(100f, (float) SharePreferencesUtils.get("money", -0.1f), 0.001);
        assertEquals(-1, SharePreferencesUtils.get("driveState", 5));
        assertEquals(-1, SharePreferencesUtils.get("unPayUid", 5));
        assertEquals("QM8K2A", SharePreferencesUtils.get("recommendCode", ""));
        // Exactly one friend row is stored under the new access id.
        List<EntityFriend> rows = SQLiteUtils.getDataFromDB(new ArrayList<EntityFriend>(), accessId);
        assertEquals(1, rows.size());
        // The channel reaches the server row asynchronously, so it is polled for instead of read
        // at once.
        waitFor(() -> "ch-42".equals(seedMember().getString("channelId")));
    }

    @Test
    public void localChecksAndServerRefusal() {
        LoginFragment login = shown(launch());
        // Ten digits fail the local phone check.
        login.loginEditPhone.setText("1380013800");
        login.loginEditPwd.setText("123456");
        click(login.loginTxtLog);
        assertEquals("请输入正确的手机号~", ShadowToast.getTextOfLatestToast());
        login.loginEditPhone.setText("13800138000");
        login.loginEditPwd.setText("");
        click(login.loginTxtLog);
        assertEquals("请输入密码~", ShadowToast.getTextOfLatestToast());
        // Both refusals are local, so there is no request and no loading dialog, and the button
        // stays enabled.
        assertNull("no request, no loading dialog", ShadowDialog.getLatestDialog());
        assertTrue(login.loginTxtLog.isEnabled());

        login.loginEditPwd.setText("wrong");
        click(login.loginTxtLog);
        // A wrong password goes to the server. After the refusal the button is enabled again, the
        // dialog is hidden and no access id is stored.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(login.loginTxtLog.isEnabled());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.activity.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", SharePreferencesUtils.get("access_id", ""));
    }

    @Test
    public void deviceIdPermissionAskedDeniedOrGranted() {
        Application app = RuntimeEnvironment.getApplication();
        // ANDROID_ID is set to dev-7, the value the device id is expected to take once the
        // permission is granted.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-7");
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginRegistActivity denied = launch();
        ShadowActivity.PermissionsRequest asked = shadowOf(denied).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        // A denial shows a toast and leaves deviceId empty.
        denied.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请允许获取手机权限", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((LoginFragment) shown(denied)).deviceId);

        // The permission is still denied in the shadow app, so this launch asks again, and a
        // granted answer sets deviceId to dev-7.
        LoginRegistActivity allowed = launch();
        asked = shadowOf(allowed).getLastRequestedPermission();
        allowed.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("dev-7", ((LoginFragment) shown(allowed)).deviceId);

        // With the permission granted up front no request is made, and the login carries dev-7 to
        // the server's member row.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginRegistActivity granted = launch();
        assertNull(shadowOf(granted).getLastRequestedPermission());
        LoginFragment login = shown(granted);
        login.loginEditPhone.setText("13800138000");
        login.loginEditPwd.setText("123456");
        click(login.loginTxtLog);
        waitFor(granted::isFinishing);
        assertEquals("dev-7", seedMember().getString("deviceId"));
    }
}
