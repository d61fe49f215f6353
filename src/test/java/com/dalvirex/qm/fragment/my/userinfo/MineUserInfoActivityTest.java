/*
 * Exercises the profile screen MineUserInfoActivity against the member record held by the fake
 * server. It covers what the screen shows, the large avatar viewer, nickname editing in
 * ModifyNameActivity including an unreachable server, the gender and birthday pickers, the
 * three-level area wheels and avatar upload. openProfile waits with settle() for the member info
 * reply before any check. Picker dialogs are confirmed by searching their views for a "确定" text,
 * and popups are read from the application's latest popup window.
 */
package com.dalvirex.qm.fragment.my.userinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalvirex.baseproject.BasePre;
import com.dalvirex.qm.AppTestBase;
import com.dalvirex.qm.R;
import com.dalvirex.qm.activity.ImageViewActivity;
import com.dalvirex.qm.fragment.my.MineFragmentTest;
import com.dalvirex.qm.utils.SharePreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.qqtheme.framework.widget.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineUserInfoActivityTest extends AppTestBase {

    /**
     * Expected prefix of avatar image URLs: the loaded URL is this base followed by the member's
     * headImage path.
     */
    private static final String BASE = "http://203.0.113.10:8029/qmyc";

    private ActivityController<MineUserInfoActivity> controller;

    /**
     * The record read by the assertions after each change, looked up again on every call.
     */
    private JSONObject member() {
        return server.store.member("seed-access-1");
    }

    /** Opens the profile and waits until the member info request has been answered. */
    private MineUserInfoActivity openProfile() {
        controller = Robolectric.buildActivity(MineUserInfoActivity.class).setup();
        settle();
        return controller.get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        advance(0);
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Searches the view tree depth first and clicks the first TextView whose text matches exactly.
     * It returns what performClick returns, which is true only when a click listener ran. It
     * returns false when no view matches, so confirmPicker's assertion fails.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Confirms the picker dialog showing now. */
    private static void confirmPicker() {
        // Assumes the picker is the latest dialog shown and is still open.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        assertTrue(clickText(picker.getWindow().getDecorView(), "确定"));
    }

    private static boolean loadingShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Unlike the settings test, any showing latest dialog counts here. It is used only where
        // no picker or confirm dialog is the latest one.
        return dialog != null && dialog.isShowing();
    }

    @Test
    public void profileShowsTheServersMemberAndItsLargeAvatar() {
        // Tapping the avatar before any member info has come back does nothing.
        MineUserInfoActivity before = Robolectric.buildActivity(MineUserInfoActivity.class).setup().get();
        click(before, R.id.userInfo_img_avatar);
        assertNull(shadowOf(before).getNextStartedActivity());

        // The member is changed before the profile opens, and the image bytes are stored under the
        // headImage path without its leading slash, the key the fake server serves files by.
        loginAsSeedMember();
        member().put("memberName", "王五");
        member().put("headImage", "/upload/big.png");
        server.files.put("upload/big.png", MineFragmentTest.PNG);
        MineUserInfoActivity profile = openProfile();
        assertEquals("个人资料", text(profile, R.id.common_title));
        assertEquals("王五", text(profile, R.id.userInfo_txt_name));
        // Gender, birthday and address come from the seed member unchanged. The address joins
        // province, city and county with "-".
        assertEquals("男", text(profile, R.id.userInfo_txt_gender));
        assertEquals("1990-03-07", text(profile, R.id.userInfo_txt_birthdaydate));
        assertEquals("北京市-北京市-东城区", text(profile, R.id.userInfo_txt_address));
        // The member info reply is also copied into shared preferences.
        assertEquals("王五", SharePreferencesUtils.get("memberName", ""));
        assertEquals("/upload/big.png", SharePreferencesUtils.get("headImage", ""));
        MineFragmentTest.waitForImage((ImageView) profile.findViewById(R.id.userInfo_img_avatar), BASE + "/upload/big.png");

        click(profile, R.id.userInfo_img_avatar);
        Intent large = shadowOf(profile).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), large.getComponent().getClassName());
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, large).setup().get();
        ImageView photo = (ImageView) viewer.findViewById(R.id.drag_image_viewer);
        // The viewer loads without stub or memory cache, so any image shown came from the server.
        waitFor(() -> photo.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // Tapping the large photo closes the viewer.
        photo.performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void nicknameChangeIsStoredAndAnEmptyOneRefused() {
        loginAsSeedMember();
        MineUserInfoActivity profile = openProfile();
        click(profile, R.id.userInfo_linear_name);
        Intent started = shadowOf(profile).getNextStartedActivity();
        assertEquals(ModifyNameActivity.class.getName(), started.getComponent().getClassName());
        ModifyNameActivity modify = Robolectric.buildActivity(ModifyNameActivity.class, started).setup().get();
        assertEquals("修改昵称", text(modify, R.id.common_title));

        // An empty nickname is refused with a toast before any loading dialog appears.
        click(modify, R.id.common_txt_right);
        assertEquals("取个有逼格的名字吧~", ShadowToast.getTextOfLatestToast());
        assertFalse(loadingShown());

        ((EditText) modify.findViewById(R.id.modify_edit)).setText("李四");
        // Pointing the server property at port 1 of the loopback address makes the request fail.
        // The failure toast must come with the loading dialog dismissed and the page still open.
        System.setProperty(BasePre.SERVER_PROPERTY, "http://127.0.0.1:1");
        click(modify, R.id.common_txt_right);
        waitFor(() -> "网络不稳定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loadingShown());
        assertFalse(modify.isFinishing());

        // With the real server restored, the same tap succeeds and closes the page.
        System.setProperty(BasePre.SERVER_PROPERTY, server.url());
        click(modify, R.id.common_txt_right);
        waitFor(modify::isFinishing);
        assertEquals("修改成功~", ShadowToast.getTextOfLatestToast());
        assertEquals("李四", member().getString("memberName"));

        // After pause, resume and a settle, the profile shows the new name, so it reads the member
        // again when resumed.
        controller.pause().resume();
        settle();
        assertEquals("李四", text(profile, R.id.userInfo_txt_name));
    }

    @Test
    public void genderAndBirthdayPickedAreStored() {
        loginAsSeedMember();
        MineUserInfoActivity profile = openProfile();

        click(profile, R.id.userInfo_linear_gender);
        // Confirming without moving the wheel stores "女" for this member, who is shown as "男" at
        // first.
        confirmPicker();
        waitFor(() -> "修改性别成功~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("女", text(profile, R.id.userInfo_txt_gender));
        assertEquals("女", member().getString("sex"));

        click(profile, R.id.userInfo_linear_birthdaydate);
        // With the DatePicker stub, the year wheel starts at the current year held within the
        // range, so a current year past the range's end gives that end year. Month and day follow
        // today, hence only their form is checked.
        confirmPicker();
        waitFor(() -> "修改出生日期成功~".equals(ShadowToast.getTextOfLatestToast()));
        String shown = text(profile, R.id.userInfo_txt_birthdaydate);
        assertTrue(shown, shown.matches("2015-\\d\\d-\\d\\d"));
        assertEquals(shown, member().getString("birthday"));
    }

    @Test
    public void areaIsPickedFromTheServersWheels() {
        loginAsSeedMember();
        MineUserInfoActivity profile = openProfile();
        click(profile, R.id.userInfo_linear_address);
        View popup = popup();
        // Despite the date, hour and minute ids, these wheels hold province, city and county.
        WheelView province = (WheelView) popup.findViewById(R.id.popup_select_area_wheelview_date);
        WheelView city = (WheelView) popup.findViewById(R.id.popup_select_area_wheelview_hour);
        WheelView county = (WheelView) popup.findViewById(R.id.popup_select_area_wheelview_minute);
        // settle lets the server's area lists fill the wheels before their selections are read.
        settle();
        assertEquals("北京市", province.getSelectedItem());
        assertEquals("北京市", city.getSelectedItem());
        assertEquals("东城区", county.getSelectedItem());

        // Changing the province reloads the city and county wheels at their first items. Choosing
        // the second city then reloads the counties, and the second county is picked last.
        province.setSelectedIndex(1);
        settle();
        assertEquals("河北省", province.getSelectedItem());
        assertEquals("石家庄市", city.getSelectedItem());
        assertEquals("长安区", county.getSelectedItem());
        city.setSelectedIndex(1);
        settle();
        assertEquals("竞秀区", county.getSelectedItem());
        county.setSelectedIndex(1);
        settle();

        popup.findViewById(R.id.popup_select_area_txt_ok).performClick();
        waitFor(() -> "修改区域成功~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("河北省-保定市-莲池区", text(profile, R.id.userInfo_txt_address));
        // The stored ids are the codes of the three chosen items, not their names.
        assertEquals("130000", member().getString("provinceId"));
        assertEquals("130600", member().getString("cityId"));
        assertEquals("130606", member().getString("countyId"));
    }

    @Test
    public void chosenAvatarIsUploadedThenShown() throws IOException {
        loginAsSeedMember();
        MineUserInfoActivity profile = openProfile();
        click(profile, R.id.userInfo_linear_avatar);
        popup().findViewById(R.id.popup_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        // The gallery pick must be started with request code 291 for the result below to reach the
        // avatar handling.
        assertEquals(291, pick.requestCode);
        File png = new File(profile.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(MineFragmentTest.PNG);
        }
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        waitFor(() -> "头像修改成功~".equals(ShadowToast.getTextOfLatestToast()));
        String head = member().getString("headImage");
        // The server stores the upload under a path beginning "/upload/". The slash is dropped to
        // find the bytes in its file map.
        assertTrue(head, head.startsWith("/upload/"));
        assertNotNull(server.files.get(head.substring(1)));
        settle();
        // The new headImage reaches shared preferences only after the later reload, so settle
        // comes first.
        assertEquals(head, SharePreferencesUtils.get("headImage", ""));
        MineFragmentTest.waitForImage((ImageView) profile.findViewById(R.id.userInfo_img_avatar), BASE + head);
    }
}
