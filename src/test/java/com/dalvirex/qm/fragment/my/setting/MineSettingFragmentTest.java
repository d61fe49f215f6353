/*
 * Drives the settings page of MineActivity through Robolectric: clearing the cache, logging out,
 * the about and agreement pages, and sending feedback. Each test first sets up state in the cache
 * folder, the SQLite friend cache, shared preferences, the connection flag and the fake server
 * from AppTestBase. It then opens the activity, clicks views by id and answers the confirm
 * AlertDialog. Finally it checks titles, toasts, stored data and which fragment sits in the
 * container. The click and answer helpers call advance(0) after each tap, before any assertion
 * runs.
 */
package com.dalvirex.qm.fragment.my.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalvirex.qm.AppTestBase;
import com.dalvirex.qm.MyApp;
import com.dalvirex.qm.R;
import com.dalvirex.qm.bean.EntityFriend;
import com.dalvirex.qm.fragment.my.MineActivity;
import com.dalvirex.qm.fragment.my.MineFragmentTest;
import com.dalvirex.qm.utils.SQLiteUtils;
import com.dalvirex.qm.utils.SharePreferencesUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineSettingFragmentTest extends AppTestBase {

    /**
     * Kept in a field so a test can drive the lifecycle after the first setup, as the pause and
     * resume in the cache test do.
     */
    private ActivityController<MineActivity> controller;

    private MineActivity openSettings() {
        // The extra "mine" = 10 is what lands on the settings page, as the "设置" title check in the
        // first test shows. setup() carries the activity through create, start and resume.
        controller = Robolectric.buildActivity(MineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineActivity.class).putExtra("mine", 10)).setup();
        return controller.get();
    }

    private static Fragment shown(MineActivity activity) {
        // Which page is showing is read from the fragment now in the container, not from the back
        // stack.
        return activity.getSupportFragmentManager().findFragmentById(R.id.mine_linear_container);
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.common_title)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        advance(0);
    }

    /** The confirm dialog DialogUtils shows: checks its message and taps one of its buttons. */
    private static void answer(String message, int button) {
        // The cast assumes the latest dialog is the confirm AlertDialog. If another kind of dialog
        // was shown last, the cast fails before any check is made.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        advance(0);
    }

    private static boolean loadingShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is looked at. Any showing dialog that is not an AlertDialog
        // counts as the loading dialog, which tells it apart from the confirm dialog just
        // answered.
        return dialog != null && !(dialog instanceof AlertDialog) && dialog.isShowing();
    }

    private static int imCacheRows() {
        // Counts the rows getDataFromDB puts into a fresh list. The tests use it to see whether
        // clearing or logging out also empties the friend cache.
        return SQLiteUtils.getDataFromDB(new ArrayList<EntityFriend>(), null).size();
    }

    @Test
    public void cacheSizeShownAndClearedAfterConfirming() throws IOException {
        // The image loader's own cache folder is emptied first, so the size shown comes only from
        // the 2048-byte file written next. 2048 / 1024 gives the "2.00KB" asserted below.
        File cache = StorageUtils.getOwnCacheDirectory(RuntimeEnvironment.getApplication(), "com.dalvirex.qm");
        File[] old = cache.listFiles();
        // listFiles gives null when the folder cannot be listed, so an empty array stands in to
        // keep the loop safe.
        for (File f : old == null ? new File[0] : old) {
            com.dalvirex.baseproject.utils.FileUtils.deleteFile(f);
        }
        try (FileOutputStream out = new FileOutputStream(new File(cache, "cached.bin"))) {
            out.write(new byte[2048]);
        }
        // One friend row and a true connection flag are seeded so the test can see that only the
        // confirmed clear resets them.
        SQLiteUtils.addDataToDB("u1", "李四", "/a.png");
        MyApp.setIsConnect(true);

        MineActivity activity = openSettings();
        assertEquals("设置", title(activity));
        assertEquals("2.00KB", ((TextView) activity.findViewById(R.id.setting_txt_clearCache)).getText().toString());

        click(activity, R.id.setting_linear_clearCache);
        // Cancelling must leave the file, the label and the friend row untouched.
        answer("确定清除缓存吗？", DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new File(cache, "cached.bin").exists());
        assertEquals(1, imCacheRows());

        click(activity, R.id.setting_linear_clearCache);
        answer("确定清除缓存吗？", DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(cache, "cached.bin").exists());
        assertEquals("0B", ((TextView) activity.findViewById(R.id.setting_txt_clearCache)).getText().toString());
        assertEquals(0, imCacheRows());
        assertFalse(MyApp.isConnect());
        // Right after confirming, the loading dialog is showing. It is gone only once the clock
        // moves 2000 ms, so the dismissal waits on a delay rather than on the deletion.
        assertTrue(loadingShown());
        advance(2000);
        assertFalse(loadingShown());

        // After a pause and resume, any size refresh the page does on resume must still find the
        // cache empty.
        controller.pause().resume();
        assertEquals("0B", ((TextView) activity.findViewById(R.id.setting_txt_clearCache)).getText().toString());
    }

    @Test
    public void logoutAfterConfirmingEndsTheAccess() {
        loginAsSeedMember();
        // A role, a friend row and the connection flag are seeded so the test can check that a
        // confirmed logout clears each of them.
        SharePreferencesUtils.put("role", "passenger");
        SQLiteUtils.addDataToDB("seed-access-1", "张三", "");
        MyApp.setIsConnect(true);
        MineActivity activity = openSettings();

        click(activity, R.id.setting_txt_logout);
        answer("确定退出当前账号？", DialogInterface.BUTTON_NEGATIVE);
        // The cancelled logout leaves the stored access_id in place.
        assertEquals("seed-access-1", SharePreferencesUtils.get("access_id", ""));

        click(activity, R.id.setting_txt_logout);
        answer("确定退出当前账号？", DialogInterface.BUTTON_POSITIVE);
        waitFor(activity::isFinishing);
        assertEquals("退出成功~", ShadowToast.getTextOfLatestToast());
        // The fake server's member record is gone after logout, so the request reached the server
        // and not only local state.
        assertNull(server.store.member("seed-access-1"));
        // The default "x" cannot be returned as "", so an empty result shows that each value was
        // stored as empty.
        assertEquals("", SharePreferencesUtils.get("access_id", "x"));
        assertEquals("", SharePreferencesUtils.get("access_token", "x"));
        assertEquals("", SharePreferencesUtils.get("role", "x"));
        assertFalse(MyApp.isConnect());
        assertEquals(0, imCacheRows());
        assertFalse(loadingShown());
    }

    @Test
    public void refusedLogoutStaysLoggedInWithoutTheLoadingDialog() {
        loginAsSeedMember();
        // A token that does not match the seed member makes the server refuse the logout. The test
        // then waits for the "登录信息有误" toast and checks that nothing local or on the server
        // changed.
        SharePreferencesUtils.put("access_token", "someone-else");
        MineActivity activity = openSettings();
        click(activity, R.id.setting_txt_logout);
        answer("确定退出当前账号？", DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "登录信息有误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loadingShown());
        assertFalse(activity.isFinishing());
        assertEquals("seed-access-1", SharePreferencesUtils.get("access_id", ""));
        assertNotNull(server.store.member("seed-access-1"));
    }

    @Test
    public void aboutAndAgreementPagesOpenAndGoBack() {
        // Back from either sub-page returns to the settings fragment. Back from the settings
        // fragment itself finishes the activity.
        MineActivity activity = openSettings();
        click(activity, R.id.setting_linear_about);
        assertTrue(shown(activity) instanceof SettingAboutFragment);
        assertEquals("关于我们", title(activity));
        click(activity, R.id.common_img_back);
        assertTrue(shown(activity) instanceof MineSettingFragment);
        assertEquals("设置", title(activity));

        click(activity, R.id.setting_linear_gongyue);
        assertTrue(shown(activity) instanceof SettingGongYueFragment);
        assertEquals("用户公约", title(activity));
        WebView web = (WebView) activity.findViewById(R.id.setting_gongYue_webView);
        // The shadow keeps the arguments of the last loadDataWithBaseURL call, so the mime type,
        // encoding and HTML can be checked without rendering.
        org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
        assertEquals("text/html", page.mimeType);
        assertEquals("utf-8", page.encoding);
        // The HTML as written in the app: its escaped font name stays as it is.
        assertTrue(page.data.contains("_5b8b_4f53"));
        assertTrue(page.data.contains("全名约车"));
        click(activity, R.id.common_img_back);
        assertTrue(shown(activity) instanceof MineSettingFragment);
        click(activity, R.id.common_img_back);
        assertTrue(activity.isFinishing());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void feedbackWithImageIsStoredAndThePageCloses() throws IOException {
        loginAsSeedMember();
        MineActivity activity = openSettings();
        click(activity, R.id.setting_linear_fankui);
        assertTrue(shown(activity) instanceof SettingFanKuiFragment);
        assertEquals("意见反馈", title(activity));

        // Picking from the gallery goes through the popup's gallery item. That item starts an
        // ACTION_GET_CONTENT request whose intent is captured so a result can be fed back for it.
        click(activity, R.id.suggest_img_uploadImg);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.popup_gallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(MineFragmentTest.PNG);
        }
        // The result carries a file Uri to a PNG written into the activity's cache folder. The
        // image view showing a drawable proves the picked file was decoded.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        advance(0);
        assertNotNull(((ImageView) activity.findViewById(R.id.suggest_img_uploadImg)).getDrawable());

        type(activity, R.id.suggest_edit_content, "司机很准时");
        type(activity, R.id.suggest_edit_contact, "13800138000");
        click(activity, R.id.suggset_btn_confirm);
        waitFor(() -> "反馈成功~".equals(ShadowToast.getTextOfLatestToast()));
        List<JSONObject> opinions = server.store.table("opinion");
        assertEquals(1, opinions.size());
        assertEquals("司机很准时", opinions.get(0).getString("content"));
        assertEquals("13800138000", opinions.get(0).getString("telephone"));
        // "1" is the uid of the seed member logged in above, which the server puts on the opinion
        // row.
        assertEquals("1", opinions.get(0).getString("memberUid"));
        // The stored image path starts with a slash, while the fake server's file map is keyed
        // without one. For example "/upload/x.png" becomes the key "upload/x.png".
        assertNotNull(server.files.get(opinions.get(0).getString("image").substring(1)));
        // After success the feedback page is popped and the settings fragment shows again.
        assertTrue(shown(activity) instanceof MineSettingFragment);
        assertEquals("设置", title(activity));
    }

    @Test
    public void feedbackNeedsContentAndContact() {
        loginAsSeedMember();
        MineActivity activity = openSettings();
        click(activity, R.id.setting_linear_fankui);

        // The checks run in order: empty content is refused first, then a missing contact. Neither
        // refusal sends a request.
        click(activity, R.id.suggset_btn_confirm);
        assertEquals("请输入反馈内容~", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.suggest_edit_content, "建议");
        click(activity, R.id.suggset_btn_confirm);
        assertEquals("留下您的联系方式~", ShadowToast.getTextOfLatestToast());

        // Without an image the feedback goes without one.
        type(activity, R.id.suggest_edit_contact, "qm@example.com");
        click(activity, R.id.suggset_btn_confirm);
        waitFor(() -> "反馈成功~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store.table("opinion").size());
        // A null from get means the opinion row has no image value at all.
        assertNull(server.store.table("opinion").get(0).get("image"));
    }
}
