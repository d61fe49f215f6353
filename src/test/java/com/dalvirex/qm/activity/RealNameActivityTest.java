/*
 * Submits the real-name form of RealNameActivity and checks what reaches the test server and the
 * local preferences. A valid name and ID number are stored on the server with the check letter
 * upper-cased and kept locally as typed, and then the screen closes. Each invalid pair is refused
 * with a toast before any request, so the seeded name stays on the server.
 */
package com.dalvirex.qm.activity;

import com.alibaba.fastjson.JSONObject;
import com.dalvirex.qm.AppTestBase;
import com.dalvirex.qm.fragment.my.MineFragmentTest;
import com.dalvirex.qm.utils.SharePreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class RealNameActivityTest extends AppTestBase {

    private RealNameActivity open() {
        return Robolectric.buildActivity(RealNameActivity.class).setup().get();
    }

    /**
     * advance(0) lets tasks queued by the click run before the caller reads the toast.
     */
    private static void submit(RealNameActivity activity, String name, String idCard) {
        activity.realNameEditName.setText(name);
        activity.realNameEditIdcard.setText(idCard);
        activity.realNameBtnConfrim.performClick();
        advance(0);
    }

    @Test
    public void nameAndValidIdCardAreStoredOnTheServer() {
        loginAsSeedMember();
        // The local values start empty, so the realName and idCard read back at the end can only
        // have been written by this submit.
        SharePreferencesUtils.put("realName", "");
        SharePreferencesUtils.put("idCard", "");
        RealNameActivity activity = open();
        assertEquals("身份证认证", activity.commonTitle.getText().toString());
        submit(activity, "李四", "11010519491231002x");
        waitFor(activity::isFinishing);
        assertEquals("身份验证成功~", ShadowToast.getTextOfLatestToast());
        JSONObject member = server.store.member("seed-access-1");
        assertEquals("李四", member.getString("realName"));
        // The server upper-cases the trailing x ("…002x" becomes "…002X"), while the local copy
        // below keeps the lower-case letter as typed.
        assertEquals("11010519491231002X", member.getString("idCard"));
        assertEquals("李四", SharePreferencesUtils.get("realName", ""));
        assertEquals("11010519491231002x", SharePreferencesUtils.get("idCard", ""));
    }

    @Test
    public void missingOrInvalidEntriesAreRefusedLocally() {
        loginAsSeedMember();
        RealNameActivity activity = open();
        String[][] cases = {
                {"", "11010519491231002X", "请输入真实姓名~"},
                {"李", "11010519491231002X", "请输入合法的姓名~"},
                {"李四", "", "请输入身份证号~"},
                {"李四", "110105194912310021", "请输入正确的身份证号~"}, // wrong check digit
                {"李四", "110101199002301236", "请输入正确的身份证号~"}, // 30 February
                {"李四", "1101051949123100", "请输入正确的身份证号~"},  // too short
        };
        // One activity is reused for all cases; each submit overwrites both fields, so no case
        // carries over the previous case's input.
        for (String[] c : cases) {
            submit(activity, c[0], c[1]);
            assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
        // No dialog at all means none of the six cases started a request.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
        assertEquals("张三", server.store.member("seed-access-1").getString("realName"));
    }
}
