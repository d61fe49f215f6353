/*
 * Checks the invite code screen's two sources and its share action. A code stored in preferences
 * is shown without a request. When the stored code is empty and a member is logged in, the screen
 * fetches the code and writes it back to preferences. Sharing runs under a shadow taken from the
 * payment success tests, which reports a finished share as a toast.
 */
package com.dalvirex.qm.activity;

import com.dalvirex.qm.AppTestBase;
import com.dalvirex.qm.fragment.my.MineFragmentTest;
import com.dalvirex.qm.utils.SharePreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class InviteCodeActivityTest extends AppTestBase {

    private InviteCodeActivity open() {
        return Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
    }

    @Test
    public void codeIsShownFromThePreferencesOrFetched() {
        SharePreferencesUtils.put("recommendCode", "ABC123");
        InviteCodeActivity cached = open();
        assertEquals("我的邀请码", cached.commonTitle.getText().toString());
        assertEquals("ABC123", cached.txt_recommendCode.getText().toString());

        loginAsSeedMember();
        // The empty stored code is what makes the screen fetch the code from the server.
        SharePreferencesUtils.put("recommendCode", "");
        InviteCodeActivity fetched = open();
        waitFor(() -> "QM8K2A".equals(fetched.txt_recommendCode.getText().toString()));
        // The fetched code is written back to preferences, so later opens need no request.
        assertEquals("QM8K2A", SharePreferencesUtils.get("recommendCode", ""));
    }

    @Test
    @Config(shadows = PaySuccessActivityTest.ShadowSharedShareAction.class)
    public void shareReportsDone() {
        SharePreferencesUtils.put("recommendCode", "ABC123");
        InviteCodeActivity activity = open();
        activity.commonImgRight.performClick();
        // Advancing zero time runs the share callback that was posted to the main looper.
        advance(0);
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
    }
}
