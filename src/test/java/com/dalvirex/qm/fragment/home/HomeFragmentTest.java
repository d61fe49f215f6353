/*
 * Opens MainActivity with its HomeFragment and checks where the home screen's controls lead. The
 * first test taps the map centre until the snapshot shadow records text, then checks the intents
 * for booking and for sending goods. The second walks the booking gate: first with no login, then
 * with a missing ID number, then with an unpaid goods order. Each of the last two steps shows a
 * popup whose button starts the next screen.
 */
package com.dalvirex.qm.fragment.home;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.dalvirex.qm.AppTestBase;
import com.dalvirex.qm.MainActivity;
import com.dalvirex.qm.MainNewActivityTest;
import com.dalvirex.qm.R;
import com.dalvirex.qm.activity.BookCarActivity;
import com.dalvirex.qm.activity.LoginRegistActivity;
import com.dalvirex.qm.activity.RealNameActivity;
import com.dalvirex.qm.activity.SendGoodsActivity;
import com.dalvirex.qm.fragment.my.express.MineExpressDetailActivity;
import com.dalvirex.qm.utils.SharePreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Uses the map shadow from MainNewActivityTest so that its static text field can be read here.
 */
@Config(shadows = MainNewActivityTest.ShadowSnapshot.class)
public class HomeFragmentTest extends AppTestBase {

    private MainActivity main;

    /**
     * Waits until the start address has been filled, then moves the clock on 500 ms before any
     * click.
     */
    private HomeFragment launch() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_linear_container);
        waitFor(() -> home.homeTxtStartAddress.getText().length() > 0);
        advance(500);
        return home;
    }

    /**
     * getNextStartedActivity takes one intent off the queue, so each call returns only what was
     * started since the previous call.
     */
    private Intent clickAndGetStarted(View view) {
        click(view);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void carsShowTheirSeatsAndBookingAndSendingGoodsOpen() {
        int cars = MainNewActivityTest.carAtDevicePosition(this);
        loginAsSeedMember();
        // Cleared before launch so a non-null value can only come from a tap in this test; the tap
        // is repeated until it registers.
        MainNewActivityTest.ShadowSnapshot.text = null;
        HomeFragment home = launch();
        View map = home.getView().findViewById(R.id.bmapView);
        waitFor(() -> {
            MainNewActivityTest.tapCentre(map);
            return MainNewActivityTest.ShadowSnapshot.text != null;
        });
        assertEquals("6", MainNewActivityTest.ShadowSnapshot.text);

        Intent booking = clickAndGetStarted(home.homeLinearSearch);
        assertEquals(BookCarActivity.class.getName(), booking.getComponent().getClassName());
        // The car count from the helper reaches the booking screen as a string extra, together
        // with the start address shown on the home screen.
        assertEquals("" + cars, booking.getStringExtra("carNumber"));
        assertEquals(home.homeTxtStartAddress.getText().toString(), booking.getStringExtra("startAddress"));

        Intent goods = clickAndGetStarted(home.homeImgSendGoods);
        assertEquals(SendGoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(home.homeTxtStartAddress.getText().toString(), goods.getStringExtra("startAddress"));
    }

    @Test
    public void bookingGateSendsToLoginRealNameOrTheUnpaidGoodsOrder() {
        HomeFragment home = launch();
        // Before login, a tap on the start address goes straight to the login screen.
        assertEquals(LoginRegistActivity.class.getName(), clickAndGetStarted(home.homeLinearStartAddress).getComponent().getClassName());

        loginAsSeedMember();
        // An empty idCard makes the send-goods tap show the real-name popup, and that popup's
        // button opens RealNameActivity.
        SharePreferencesUtils.put("idCard", "");
        clickAndGetStarted(home.homeImgSendGoods);
        PopupWindow popup = MainNewActivityTest.latestPopup();
        assertEquals(main.getString(R.string.UnRealNameInfo), MainNewActivityTest.popupText(popup));
        Intent realName = clickAndGetStarted(popup.getContentView().findViewById(R.id.popupwindow_dialog_btn));
        assertEquals(RealNameActivity.class.getName(), realName.getComponent().getClassName());

        SharePreferencesUtils.put("idCard", "110101199003071233");
        // With an ID number set but inDebt 2 and unPayUid 9, the end-address tap shows the unpaid
        // express popup, and its button opens the goods order detail with orderUid "9".
        SharePreferencesUtils.put("inDebt", 2);
        SharePreferencesUtils.put("unPayUid", 9);
        clickAndGetStarted(home.homeLinearEndAddress);
        popup = MainNewActivityTest.latestPopup();
        assertEquals(main.getString(R.string.UnPayInfo_Express), MainNewActivityTest.popupText(popup));
        Intent detail = clickAndGetStarted(popup.getContentView().findViewById(R.id.popupwindow_dialog_btn));
        assertEquals(MineExpressDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("9", detail.getStringExtra("orderUid"));
    }
}
