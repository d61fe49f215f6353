/*
 * Drives MainNewActivity, the map home screen, under Robolectric against AppTestBase's per-test
 * server: centring on the device position, car markers and their seat counts, the start and end
 * rows that lead to booking or return-trip stations, the locate button, the login, real-name and
 * unpaid-order gates, and the side menu. launch waits for the start-address label to fill and lets
 * the map finish its first move. ShadowSnapshot, installed for the whole class, captures the text
 * the map turns into a marker info window. latestPopup and popupText are shared with
 * MainActivityTest.
 */
package com.dalvirex.qm;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dalvirex.qm.activity.BookCarActivity;
import com.dalvirex.qm.activity.FanchengSelectEndStationActivity;
import com.dalvirex.qm.activity.LoginRegistActivity;
import com.dalvirex.qm.activity.MessageActivity;
import com.dalvirex.qm.activity.OrderDetailActivity;
import com.dalvirex.qm.activity.RealNameActivity;
import com.dalvirex.qm.fragment.my.MineActivity;
import com.dalvirex.qm.fragment.my.comment.MineCommentActivity;
import com.dalvirex.qm.fragment.my.express.MineExpressDetailActivity;
import com.dalvirex.qm.fragment.my.userinfo.MineUserInfoActivity;
import com.dalvirex.qm.utils.SharePreferencesUtils;

import java.lang.reflect.Field;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.userInfoCache.RongUserInfoManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = MainNewActivityTest.ShadowSnapshot.class)
public class MainNewActivityTest extends AppTestBase {

    /** Records the text of the view the map turns into an info window. */
    @Implements(BitmapDescriptorFactory.class)
    public static class ShadowSnapshot {
        /**
         * Static, so it outlives a test; set it to null before waiting on it, or a value from an
         * earlier view would end the wait at once.
         */
        public static String text;

        @Implementation
        protected static BitmapDescriptor fromView(View view) {
            text = ((TextView) view).getText().toString();
            // Still returns a real descriptor built from a resource, so the map gets an image to
            // draw.
            return BitmapDescriptorFactory.fromResource(R.mipmap.baidu_popup);
        }
    }

    /**
     * The position the tests expect the map to centre on, compared within 1e-6 degrees.
     */
    static final double LAT = 39.915, LNG = 116.404;

    private MainNewActivity launch() {
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        // The label fills once the first fix has been turned into a place name.
        waitFor(() -> main.homeTxtStartAddress.getText().length() > 0);
        advance(500); // the map's move to the first fix
        return main;
    }

    static LatLng target(View mapView) {
        // The map's centre is the target of its current status.
        return ((TextureMapView) mapView).getMap().getMapStatus().target;
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, with no meta keys.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    public static void tapCentre(View view) {
        // Down then up at the same point, with no move in between, makes a tap.
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** Puts a car with 6 free seats right at the device position, so the map's centre shows it. */
    public static int carAtDevicePosition(AppTestBase test) {
        JSONObject car = new JSONObject();
        car.put("CARID", "京A·T0001");
        // Coordinates go in as strings, heading and seats as numbers.
        car.put("LATITUDE", "" + LAT);
        car.put("LONGITUDE", "" + LNG);
        car.put("HEADING", 30);
        car.put("REST_SEAT", 6);
        // Appended to the test server's seeded cars list.
        test.server.store.seed.getJSONArray("cars").add(car);
        return 5; // with the four seed cars within 5 km
    }

    public static PopupWindow latestPopup() {
        // The latest popup in the whole app, whichever activity showed it.
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static String popupText(PopupWindow popup) {
        // Reads the message view by its id; a popup without that view would throw a
        // NullPointerException.
        return ((TextView) popup.getContentView().findViewById(R.id.popupwindow_dialog_message)).getText().toString();
    }

    @Test
    public void opensAtTheDevicePositionWithTheFirstNamedPlace() {
        MainNewActivity main = launch();
        LatLng centre = target(main.findViewById(R.id.bmapView));
        assertEquals(LAT, centre.latitude, 1e-6);
        assertEquals(LNG, centre.longitude, 1e-6);

        String[] expected = new String[1];
        // An independent reverse geocode of the same point gives the expected label.
        GeoCoder geo = GeoCoder.newInstance();
        geo.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                for (PoiInfo poi : result.getPoiList()) {
                    // Keeps only the first POI with a non-empty name; later ones are skipped by
                    // the null check.
                    if (expected[0] == null && poi.name != null && !poi.name.isEmpty()) {
                        expected[0] = poi.name;
                    }
                }
            }
        });
        geo.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(LAT, LNG)));
        // Lets the geocoder's answer arrive before comparing; with no named POI, expected stays
        // null.
        advance(10);
        assertEquals(expected[0], main.homeTxtStartAddress.getText().toString());
    }

    @Test
    public void nearbyCarsShowTheirSeatsAndTheirCountGoesToBooking() {
        int cars = carAtDevicePosition(this);
        loginAsSeedMember();
        // Cleared before launch so the wait below can only end on this test's info window.
        ShadowSnapshot.text = null;
        MainNewActivity main = launch();
        View map = main.findViewById(R.id.bmapView);
        waitFor(() -> {
            // Taps the centre each round until an info window's text has been recorded.
            tapCentre(map);
            return ShadowSnapshot.text != null;
        });
        // The window shows the car's REST_SEAT of 6.
        assertEquals("6", ShadowSnapshot.text);

        // Same-city mode, then the end row opens booking with the car count as a string, order
        // type 1, and the start label and location.
        click(main.bookcarRadiobtnSameCity);
        click(main.homeLinearEndAddress);
        Intent booking = shadowOf(main).getNextStartedActivity();
        assertEquals(BookCarActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("" + cars, booking.getStringExtra("carNumber"));
        assertEquals(1, booking.getIntExtra("order_type", 0));
        assertEquals(main.homeTxtStartAddress.getText().toString(), booking.getStringExtra("startAddress"));
        BDLocation start = booking.getParcelableExtra("startBDLocation");
        assertEquals(LAT, start.getLatitude(), 1e-6);
    }

    @Test
    public void returnTripRowsOpenTheStationsNearTheStart() {
        loginAsSeedMember();
        MainNewActivity main = launch();
        click(main.homeLinearStartAddress);
        // Waits until an activity has been started, then takes it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent stations = shadowOf(main).getNextStartedActivity();
        assertEquals(FanchengSelectEndStationActivity.class.getName(), stations.getComponent().getClassName());
        assertEquals("102", stations.getStringExtra("fancheng_start_stationId")); // 王府井站, the nearest
        // The intent must carry isFromHome as true and the start label.
        assertTrue(stations.getBooleanExtra("isFromHome", false));
        assertEquals(main.homeTxtStartAddress.getText().toString(), stations.getStringExtra("startAddress"));
    }

    @Test
    public void imConnectsOnResumeWithARefusedTokenRefreshed() {
        loginAsSeedMember();
        // Same token refresh as in MainActivityTest, here on the map screen's launch: the member's
        // stored token must change to another rc- value.
        io.rong.imkit.RongIM.setTokenUserForTest("rc-seed-member-1@seed-access-1", null);
        launch();
        waitFor(MyApp::isConnect);
        assertTrue(server.store.member("seed-access-1").getString("rongCloudToken").startsWith("rc-"));
        assertFalse("rc-seed-member-1@seed-access-1".equals(server.store.member("seed-access-1").getString("rongCloudToken")));
    }

    @Test
    public void locateButtonRecentresAfterTheMapMoved() {
        MainNewActivity main = launch();
        View map = main.findViewById(R.id.bmapView);
        click(main.homeImgLocate);
        // Clicked while the map is centred, the locate icon goes invisible.
        assertEquals(View.INVISIBLE, main.homeImgLocate.getVisibility());

        // A drag of 60 by 100 pixels moves the centre by more than 1e-4 degrees and brings the
        // icon back.
        touch(map, MotionEvent.ACTION_DOWN, 100, 100);
        touch(map, MotionEvent.ACTION_MOVE, 160, 200);
        touch(map, MotionEvent.ACTION_UP, 160, 200);
        assertEquals(View.VISIBLE, main.homeImgLocate.getVisibility());
        assertTrue(Math.abs(target(map).latitude - LAT) > 1e-4);

        // Clicking again returns the centre to the device position.
        click(main.homeImgLocate);
        assertEquals(LAT, target(map).latitude, 1e-6);
        assertEquals(LNG, target(map).longitude, 1e-6);
    }

    @Test
    public void locateIconAndReturnTripRowsWaitForTheFirstFix() {
        loginAsSeedMember();
        // Only create() runs, so the activity has not resumed and no fix has come.
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).create().get();
        main.homeImgLocate.performClick(); // no click(): its looper run would bring the fix
        // The first performClick left ButterKnife blocking clicks; enableClicks reopens them
        // without running the looper.
        enableClicks();
        main.homeLinearStartAddress.performClick();
        // Without a fix the start row starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * The popup's single button must close it and start the given screen with the given orderUid
     * extra, null when none is passed.
     */
    private static void clickPopupButtonAndExpect(MainNewActivity main, String screen, String orderUid) {
        PopupWindow popup = latestPopup();
        popup.getContentView().findViewById(R.id.popupwindow_dialog_btn).performClick();
        assertFalse(popup.isShowing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen, next.getComponent().getClassName());
        assertEquals(orderUid, next.getStringExtra("orderUid"));
    }

    @Test
    public void bookingGateSendsToLoginRealNameOrTheUnpaidOrder() {
        MainNewActivity main = launch();
        click(main.bookcar_radiobtn_siRenDingZhi);
        // Logged out, the start row opens the login screen.
        click(main.homeLinearStartAddress);
        assertEquals(LoginRegistActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        loginAsSeedMember();
        // An empty realName shows the UnRealNameInfo popup, whose button opens the real-name
        // screen.
        SharePreferencesUtils.put("realName", "");
        click(main.homeLinearStartAddress);
        assertEquals(main.getString(R.string.UnRealNameInfo), popupText(latestPopup()));
        clickPopupButtonAndExpect(main, RealNameActivity.class.getName(), null);

        SharePreferencesUtils.put("realName", "张三");
        // inDebt 1 shows the unpaid-order popup leading to the order detail; unPayUid is stored as
        // the int 7 yet arrives as the string "7".
        SharePreferencesUtils.put("inDebt", 1);
        SharePreferencesUtils.put("unPayUid", 7);
        // The start and end rows are used in turn, so both are shown to be gated.
        click(main.homeLinearEndAddress);
        assertEquals(main.getString(R.string.UnPayInfo), popupText(latestPopup()));
        clickPopupButtonAndExpect(main, OrderDetailActivity.class.getName(), "7");

        // inDebt 2 switches the popup and its target to the express order detail, with the same
        // uid.
        SharePreferencesUtils.put("inDebt", 2);
        click(main.homeLinearStartAddress);
        assertEquals(main.getString(R.string.UnPayInfo_Express), popupText(latestPopup()));
        clickPopupButtonAndExpect(main, MineExpressDetailActivity.class.getName(), "7");
    }

    /**
     * Clicks a view and checks the started screen and its mine extra, where -1 means the extra is
     * absent.
     */
    private static void clickAndExpect(MainNewActivity main, int id, Class<?> screen, int mine) {
        click(main.findViewById(id));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(mine, next.getIntExtra("mine", -1));
    }

    @Test
    public void sideMenuShowsTheMemberAndOpensEachScreen() {
        loginAsSeedMember();
        // Changing the server's member record before launch shows that the menu loads from the
        // server, not from saved settings.
        server.store.member("seed-access-1").put("memberName", "李四");
        server.store.member("seed-access-1").put("headImage", "/upload/head/1.png");
        MainNewActivity main = launch();
        TextView nick = (TextView) main.findViewById(R.id.menu_nick);
        waitFor(() -> "李四".equals(nick.getText().toString()));
        // The member is also put in the chat's user-info cache under id 1, with the head image
        // path in the portrait URI.
        assertEquals("李四", RongUserInfoManager.getInstance().getUserInfo("1").getName());
        assertTrue(RongUserInfoManager.getInstance().getUserInfo("1").getPortraitUri().toString().endsWith("/upload/head/1.png"));

        click(main.findViewById(R.id.title_back));
        // Gives the menu time to open before it is checked.
        advance(300);
        assertTrue(main.menu.isMenuShowing());
        // Each menu row opens MineActivity with its own mine code: 10, 40, 50, 70 and 80.
        clickAndExpect(main, R.id.menu_setting, MineActivity.class, 10);
        clickAndExpect(main, R.id.menu_dingdan, MineActivity.class, 40);
        clickAndExpect(main, R.id.menu_xingcheng, MineActivity.class, 50);
        clickAndExpect(main, R.id.menu_youhuiquan, MineActivity.class, 70);
        clickAndExpect(main, R.id.menu_fapiao, MineActivity.class, 80);
        clickAndExpect(main, R.id.menu_pingjia, MineCommentActivity.class, -1);
        clickAndExpect(main, R.id.serv_header_vip, MineUserInfoActivity.class, -1);
        clickAndExpect(main, R.id.rl_message, MessageActivity.class, -1);

        // Logged out: the rows, the menu button and the message icon go to the login screen.
        SharePreferencesUtils.put("access_id", "");
        // Closes the menu first so the logged-out taps start from the content.
        main.menu.showContent();
        advance(300);
        clickAndExpect(main, R.id.menu_dingdan, LoginRegistActivity.class, -1);
        clickAndExpect(main, R.id.title_back, LoginRegistActivity.class, -1);
        advance(300);
        assertFalse(main.menu.isMenuShowing());
        clickAndExpect(main, R.id.rl_message, LoginRegistActivity.class, -1);
        // Each tap started exactly one activity; none is left over.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void sideMenuFallsBackToThePhoneAndToastsARefusal() {
        loginAsSeedMember();
        // An empty memberName makes the nick fall back to the login phone number.
        server.store.member("seed-access-1").put("memberName", "");
        MainNewActivity main = launch();
        TextView nick = (TextView) main.findViewById(R.id.menu_nick);
        waitFor(() -> "13800138000".equals(nick.getText().toString()));

        // An unknown access_id is expected to end in the login toast on the next launch.
        SharePreferencesUtils.put("access_id", "gone");
        launch();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
