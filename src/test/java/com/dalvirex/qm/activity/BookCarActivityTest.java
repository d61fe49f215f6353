/*
 * Exercises the booking screen under Robolectric. It opens with a start address and a location
 * fix; the tests switch between the return-trip, same-city and private-custom modes, pick ends on
 * the map picker or in the station list, and check distances, prices, the time, passenger and
 * message popups, the checks on confirm and the saved order. Screens started for a result are
 * driven by hand: each is built from the recorded intent, a row is tapped, and its result code and
 * intent are fed back with receiveResult. Expected kilometres come from StandInPlaces.distance
 * through routeKm, and expected fares are unit price × km rounded to cents.
 */
package com.dalvirex.qm.activity;

import android.content.Intent;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.StandInPlaces;
import com.dalvirex.qm.AppTestBase;
import com.dalvirex.qm.MainNewActivity;
import com.dalvirex.qm.R;
import com.dalvirex.qm.fragment.home.SelectEndAddressWithMapActivity;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookCarActivityTest extends AppTestBase {

    /**
     * The start address passed into the screen. Tests compare against it to show that a refused
     * start pick leaves the start unchanged.
     */
    static final String HERE = "北京市东城区东长安街";

    /** A location fix as the location client gives it (Beijing, 东城区 unless told otherwise). */
    static BDLocation fix(double lat, double lng) {
        // Fields are written in the sequence the CREATOR reads them back; changing their order or
        // count here would scramble the location it builds.
        Parcel p = Parcel.obtain();
        p.writeDouble(lat);
        p.writeDouble(lng);
        p.writeFloat(30f);
        p.writeString("bd09ll");
        p.writeString("北京市");
        p.writeString("东城区");
        p.writeLong(0L);
        // Rewinding is required; otherwise the creator would start reading after the last write.
        p.setDataPosition(0);
        BDLocation location = BDLocation.CREATOR.createFromParcel(p);
        p.recycle();
        return location;
    }

    static boolean idle() {
        // Treats "no dialog yet" and "latest dialog closed" alike, so it serves as a wait
        // condition for loading dialogs to be gone.
        return ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing();
    }

    static PopupWindow popup() {
        // Robolectric resets this between tests, so null means no popup has been shown in the
        // current test.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private BookCarActivity open(double lat, double lng) {
        loginAsSeedMember();
        // The screen gets HERE, a fix at the given point and a car count of "4". It opens in
        // return-trip mode, so open waits until that radio is checked and no dialog is showing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookCarActivity.class)
                .putExtra("startAddress", HERE).putExtra("startBDLocation", fix(lat, lng)).putExtra("carNumber", "4");
        BookCarActivity book = Robolectric.buildActivity(BookCarActivity.class, intent).setup().get();
        waitFor(() -> idle() && book.bookcarRadiobtnFanCheng.isChecked());
        return book;
    }

    private static void switchMode(BookCarActivity book, android.widget.RadioButton radio) {
        radio.performClick();
        waitFor(() -> idle());
    }

    /** Runs the map picker the screen started, pans it to the given point when asked, and taps the named row. */
    private static Intent pickOnMap(Intent started, LatLng panTo, String name) {
        // The picker is built from the exact intent the booking screen started, so it sees the
        // same extras, such as order_type.
        SelectEndAddressWithMapActivity picker = Robolectric.buildActivity(SelectEndAddressWithMapActivity.class, started).setup().get();
        // With null, the map stays wherever the picker opened it.
        if (panTo != null) {
            ((MapView) picker.findViewById(R.id.select_baiduMapView)).getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(panTo));
        }
        ListView list = picker.findViewById(R.id.select_listview);
        // The rows are not there at once, so the wait lasts until the named row appears and no
        // dialog is showing.
        waitFor(() -> idle() && rowOf(list, name) >= 0);
        int row = rowOf(list, name);
        list.performItemClick(null, row, row);
        // The picker must finish with code 2000, the same code the tests pass back through
        // receiveResult.
        assertEquals(2000, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent();
    }

    private static int rowOf(ListView list, String name) {
        // Compares each PoiInfo name exactly. The first match wins, and -1 means the name is
        // absent.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((com.baidu.mapapi.search.core.PoiInfo) list.getAdapter().getItem(i)).name)) {
                return i;
            }
        }
        return -1;
    }

    /** Return trip: the destination station is tapped in the station list the screen opens. */
    private static void pickStation(BookCarActivity book, String station) {
        // In return-trip mode the end row starts the station list for a result.
        // getNextStartedActivityForResult also takes it off the queue.
        click(book.bookcarLinearEndAddress);
        Intent started = shadowOf(book).getNextStartedActivityForResult().intent;
        assertEquals(FanchengSelectEndStationActivity.class.getName(), started.getComponent().getClassName());
        FanchengSelectEndStationActivity select = Robolectric.buildActivity(FanchengSelectEndStationActivity.class, started).setup().get();
        ListView list = select.fanchengSelectEndStationListView;
        waitFor(() -> list.getAdapter().getCount() > 0);
        // The loop does not stop at a match, so if two rows share the name, the last one is
        // tapped.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (station.equals(((com.dalvirex.qm.bean.BeanChooseStart.ResultBean) list.getAdapter().getItem(i)).getSTATION_NAME())) {
                row = i;
            }
        }
        list.performItemClick(null, row, row);
        // The station screen's own result code and intent are handed back, as the system does when
        // it finishes.
        shadowOf(book).receiveResult(started, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // The price row turns visible once the route to the station has been priced.
        waitFor(() -> idle() && book.bookcarLinearPrice.getVisibility() == View.VISIBLE);
    }

    private static double routeKm(LatLng a, LatLng b) {
        // Straight-line metres × 1.3 are rounded to whole metres, converted to km and rounded to
        // two decimals. For example, 2345 m gives 3048.5, then 3049 m, then 3.049 km, then 3.05.
        return Math.round(Math.round(StandInPlaces.distance(a, b) * 1.3) / 1000.0 * 100) / 100.0;
    }

    private static double number(TextView view) {
        // Parses the whole shown text, so a unit suffix or empty text throws
        // NumberFormatException.
        return Double.parseDouble(view.getText().toString());
    }

    @Test
    public void openFromTheMainScreen() {
        loginAsSeedMember();
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        View startRow = main.findViewById(R.id.home_linear_startAddress);
        // Private custom is chosen on the home screen first, and the booking screen must open in
        // that mode.
        click(main.findViewById(R.id.bookcar_radiobtn_siRenDingZhi));
        // The start row is clicked again on each poll until a started activity is recorded. peek
        // leaves it queued for the next line to take.
        waitFor(() -> {
            click(startRow);
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BookCarActivity.class.getName(), intent.getComponent().getClassName());
        BookCarActivity book = Robolectric.buildActivity(BookCarActivity.class, intent).setup().get();
        waitFor(() -> book.bookcarTxtAboardAddress.getText().length() > 0 && idle());

        assertEquals(HERE, book.bookcarTxtStartAddress.getText().toString());
        // Only the first six characters, the "MM-dd " part of a text like "01-01 18:30", are
        // compared, so minutes passing during the run do not matter.
        assertEquals(com.dalvirex.qm.utils.TimeFormatUtils.longToStringMDHM(System.currentTimeMillis()).substring(0, 6),
                book.bookcarTxtDate.getText().toString().substring(0, 6));
        assertEquals("4", book.bookcarTxtCarCounts.getText().toString());
        // The home's ride type (private hire): its boarding station (the nearest) and its info row show.
        assertTrue(book.bookcarRadiobtnSiRenDingZhi.isChecked());
        assertFalse(book.bookcarRadiobtnFanCheng.isChecked());
        assertEquals("王府井站", book.bookcarTxtAboardAddress.getText().toString());
        assertEquals("0.6", book.bookcarTxtDistance.getText().toString());
        assertEquals(View.VISIBLE, book.bookcarLinearInfo.getVisibility());
        // The date view's tag holds the departure time in milliseconds; it is 0 here, while
        // same-city mode sets a positive one.
        assertEquals(0L, book.bookcarTxtDate.getTag());
    }

    @Test
    public void sameCityKeepsStartAndEndInTheDistrict() {
        BookCarActivity book = open(39.915, 116.404);
        switchMode(book, book.bookcarRadiobtnSameCity);
        assertTrue(book.bookcarRadiobtnSameCity.isChecked());
        assertFalse(book.bookcarRadiobtnFanCheng.isChecked());
        assertEquals(View.GONE, book.bookcarLinearInfo.getVisibility());
        // Same-city mode fills in its own departure time, so the tag is already positive and the
        // time row has nothing to do.
        assertTrue((long) book.bookcarTxtDate.getTag() > 0);
        // The time row does nothing in this mode.
        click(book.bookcarLinearSelectTime);
        assertNull(popup());

        // This point lies outside the fix's district. As a start it is refused with a toast and
        // HERE stays; as an end it leaves the price row hidden.
        LatLng xidan = new LatLng(39.9104, 116.3737);
        click(book.bookcarLinearStartAddress);
        Intent started = shadowOf(book).getNextStartedActivityForResult().intent;
        // order_type 1 is what the same-city mode passes to the map picker.
        assertEquals(1, started.getIntExtra("order_type", -1));
        shadowOf(book).receiveResult(started, 2000, pickOnMap(started, xidan, "西单大悦城购物中心"));
        assertEquals("同城拼车仅限当前区域使用，如跨区使用，请选择返程车或私人定制", ShadowToast.getTextOfLatestToast());
        assertEquals(HERE, book.bookcarTxtStartAddress.getText().toString());

        click(book.bookcarLinearEndAddress);
        started = shadowOf(book).getNextStartedActivityForResult().intent;
        shadowOf(book).receiveResult(started, 2000, pickOnMap(started, xidan, "西单大悦城购物中心"));
        assertEquals(View.GONE, book.bookcarLinearPrice.getVisibility());

        // An end in the district is priced at the same-city unit price (2.0 per km, × passengers).
        click(book.bookcarLinearEndAddress);
        started = shadowOf(book).getNextStartedActivityForResult().intent;
        shadowOf(book).receiveResult(started, 2000, pickOnMap(started, null, "国家博物馆"));
        waitFor(() -> book.bookcarLinearPrice.getVisibility() == View.VISIBLE);
        // With no pan, the museum row gives the end; km is the distance from the fix to that
        // point.
        double km = routeKm(new LatLng(39.915, 116.404), new LatLng(39.9052, 116.4014));
        assertEquals(km, number(book.bookcarTxtTotalDistance), 0.001);
        assertEquals("2.0", book.bookcarTxtPrice.getText().toString());
        // One passenger, so the total is just 2.0 × km rounded to cents; for example, 3.05 km
        // gives 6.1.
        assertEquals(Math.round(2.0 * km * 100) / 100.0, number(book.bookcarTxtTotalPrice), 0.001);
    }

    @Test
    public void routeDistanceAndPricePerModeAndPriceDetail() {
        BookCarActivity book = open(39.915, 116.404);
        // Return-trip mode: the destination comes from the station list, and the expected km uses
        // the station's point.
        pickStation(book, "国贸站");
        assertEquals("国贸站", book.bookcarTxtEndAddress.getText().toString());
        double km = routeKm(new LatLng(39.915, 116.404), new LatLng(39.9088, 116.4600));
        assertEquals(km, number(book.bookcarTxtTotalDistance), 0.001);
        // Return trip is priced at 1.5 per km.
        assertEquals("1.5", book.bookcarTxtPrice.getText().toString());
        assertEquals(Math.round(1.5 * km * 100) / 100.0, number(book.bookcarTxtTotalPrice), 0.001);

        // Three passengers triple the return-trip price.
        click(book.bookcarLinearPassengerCount);
        PopupWindow count = popup();
        ((WheelView) count.getContentView().findViewById(R.id.popup_select_passengercount_wheelview)).setSelectedIndex(2);
        // Index 2 on the passenger wheel is its third entry, 3 people.
        waitFor(() -> true);
        count.getContentView().findViewById(R.id.popup_select_passengercount_txt_ok).performClick();
        assertEquals("3人", book.bookcarTxtPassengerCount.getText().toString());
        double total = Math.round(1.5 * km * 3 * 100) / 100.0;
        // The tolerance, just over 0.01, allows a one-cent rounding difference from this formula.
        assertEquals(total, number(book.bookcarTxtTotalPrice), 0.011);

        click(book.bookcarTxtTotalPrice);
        // Tapping the total opens the price detail page with the screen's current numbers.
        Intent detail = shadowOf(book).getNextStartedActivity();
        PriceDetailActivity page = Robolectric.buildActivity(PriceDetailActivity.class, detail).setup().get();
        assertEquals("价格明细", page.commonTitle.getText().toString());
        assertEquals("1.5", page.priceDetailPrice.getText().toString());
        assertEquals("3", page.priceDetailPassengerCounts.getText().toString());
        assertEquals(km + "", page.priceDetailTotalDistance.getText().toString());
        // The per-person cost is the single-passenger fare, 1.5 × km rounded to cents.
        assertEquals(Math.round(1.5 * km * 100) / 100.0 + "", page.priceDetailPerCost.getText().toString());
        assertEquals(book.bookcarTxtTotalPrice.getText().toString(), page.priceDetailTotalPrice.getText().toString());
        // Before any route the page has no numbers to show.
        Robolectric.buildActivity(PriceDetailActivity.class, new Intent().putExtra("passengerNumber", 1)).setup();
        assertEquals("数据错误~", ShadowToast.getTextOfLatestToast());

        // Private custom: 3.0 per km, not multiplied by the passengers.
        switchMode(book, book.bookcarRadiobtnSiRenDingZhi);
        assertTrue(book.bookcarRadiobtnSiRenDingZhi.isChecked());
        // Switching mode clears the chosen end.
        assertEquals("", book.bookcarTxtEndAddress.getText().toString());
        click(book.bookcarLinearEndAddress);
        Intent started = shadowOf(book).getNextStartedActivityForResult().intent;
        // In private-custom mode the end row opens the map picker, not the station list.
        assertEquals(SelectEndAddressWithMapActivity.class.getName(), started.getComponent().getClassName());
        shadowOf(book).receiveResult(started, 2000, pickOnMap(started, null, "国家博物馆"));
        waitFor(() -> book.bookcarLinearPrice.getVisibility() == View.VISIBLE);
        double km2 = routeKm(new LatLng(39.915, 116.404), new LatLng(39.9052, 116.4014));
        // The fare is 3.0 × km, with no multiplier for the 3 passengers still selected.
        assertEquals(Math.round(3.0 * km2 * 100) / 100.0, number(book.bookcarTxtTotalPrice), 0.001);

        // Back to return trip: the mode can be chosen again.
        switchMode(book, book.bookcarRadiobtnFanCheng);
        assertTrue(book.bookcarRadiobtnFanCheng.isChecked());
        assertEquals(View.VISIBLE, book.bookcarLinearInfo.getVisibility());
    }

    @Test
    public void departureTimePassengersAndMessagePopups() {
        BookCarActivity book = open(39.915, 116.404);
        // Confirmed with the wheel untouched (no selection callback yet): its first count.
        book.bookcarLinearPassengerCount.performClick();
        popup().getContentView().findViewById(R.id.popup_select_passengercount_txt_ok).performClick();
        assertEquals("1人", book.bookcarTxtPassengerCount.getText().toString());
        waitFor(() -> true);
        // 30 December 10:00: the earliest time is 8 h on (18:30); the next days roll into January.
        SystemClock.setCurrentTimeMillis(1798624800000L);
        click(book.bookcarLinearSelectTime);
        PopupWindow time = popup();
        assertTrue(time.isShowing());
        WheelView date = time.getContentView().findViewById(R.id.popup_select_dateTime_wheelview_date);
        WheelView hour = time.getContentView().findViewById(R.id.popup_select_dateTime_wheelview_hour);
        waitFor(() -> true);
        assertEquals("18点", hour.getSelectedItem());
        // Index 2 is two days after the first date, 30 December, so it crosses into 1 January of
        // the next year.
        date.setSelectedIndex(2);
        waitFor(() -> true);
        assertEquals("1月1日", date.getSelectedItem());
        time.getContentView().findViewById(R.id.popup_select_dateTime_txt_ok).performClick();
        assertFalse(time.isShowing());
        assertEquals("01-01 18:30", book.bookcarTxtDate.getText().toString());
        // The shown date drops the year, but the tag carries it as milliseconds.
        assertEquals(com.dalvirex.qm.utils.TimeFormatUtils.StringToLong("202701011830"), (long) book.bookcarTxtDate.getTag());

        // 31 December 18:20: 8 h on passes midnight, so the earliest is 1 January 02:30.
        SystemClock.setCurrentTimeMillis(1798741200000L);
        click(book.bookcarLinearSelectTime);
        time = popup();
        waitFor(() -> true);
        hour = time.getContentView().findViewById(R.id.popup_select_dateTime_wheelview_hour);
        date = time.getContentView().findViewById(R.id.popup_select_dateTime_wheelview_date);
        // After midnight the first date is already 1 January, so index 1 is 2 January. Moving back
        // to index 0 returns to the earliest time of 02:30.
        assertEquals("2点", hour.getSelectedItem());
        date.setSelectedIndex(1);
        waitFor(() -> true);
        assertEquals("1月2日", date.getSelectedItem());
        date.setSelectedIndex(0);
        waitFor(() -> true);
        time.getContentView().findViewById(R.id.popup_select_dateTime_txt_ok).performClick();
        assertEquals("01-01 02:30", book.bookcarTxtDate.getText().toString());

        click(book.bookcarLinearPassengerCount);
        PopupWindow count = popup();
        ((WheelView) count.getContentView().findViewById(R.id.popup_select_passengercount_wheelview)).setSelectedIndex(5);
        waitFor(() -> true);
        count.getContentView().findViewById(R.id.popup_select_passengercount_txt_ok).performClick();
        assertFalse(count.isShowing());
        assertEquals("6人", book.bookcarTxtPassengerCount.getText().toString());

        click(book.bookcarLinearMessage);
        PopupWindow message = popup();
        assertEquals("留言", text(message.getContentView(), R.id.popup_select_passengercount_txt_title));
        ((EditText) message.getContentView().findViewById(R.id.popup_message_edit)).setText("带两件行李");
        assertEquals("15", text(message.getContentView(), R.id.popup_message_txt_wordCounts));
        message.getContentView().findViewById(R.id.popup_select_passengercount_txt_ok).performClick();
        assertFalse(message.isShowing());
        assertEquals("带两件行李", book.bookcarTxtMessage.getText().toString());
    }

    @Test
    public void confirmRefusesMissingFieldsThenSavesTheOrder() {
        BookCarActivity book = open(39.915, 116.404);
        // The checks run in order: destination, then departure time, then agreement. Each missing
        // field stops confirm with its own toast.
        click(book.bookcarTxtConfrim);
        assertEquals("请选择目的地~", ShadowToast.getTextOfLatestToast());
        pickStation(book, "国贸站");
        click(book.bookcarTxtConfrim);
        assertEquals("请选择出发时间~", ShadowToast.getTextOfLatestToast());
        click(book.bookcarLinearSelectTime);
        waitFor(() -> true);
        // Confirming the time popup untouched accepts its preselected earliest time.
        popup().getContentView().findViewById(R.id.popup_select_dateTime_txt_ok).performClick();
        click(book.bookcarTxtConfrim);
        assertEquals("请同意乘客公约", ShadowToast.getTextOfLatestToast());
        // Tapping the row toggles the agreement checkbox.
        click(book.bookcarLinearCheck);
        assertTrue(book.bookcarCheck.isChecked());
        click(book.bookcarLinearMessage);
        ((EditText) popup().getContentView().findViewById(R.id.popup_message_edit)).setText("请准时");
        popup().getContentView().findViewById(R.id.popup_select_passengercount_txt_ok).performClick();

        click(book.bookcarTxtConfrim);
        View confirm = popup().getContentView();
        // The confirm popup joins start and end with "-" and shows the total followed by "元".
        assertEquals(HERE + "-国贸站", text(confirm, R.id.popupwindow_dialog_orderConfrim_address));
        assertEquals(book.bookcarTxtTotalPrice.getText() + "元", text(confirm, R.id.popupwindow_dialog_orderConfrim_price));
        assertEquals("1人", text(confirm, R.id.popupwindow_dialog_orderConfrim_personNum));
        confirm.findViewById(R.id.popupwindow_dialog_orderConfrim_ok).performClick();
        // A live view of the order table, read after the save. New orders go in at index 0, hence
        // get(0).
        List<JSONObject> orders = server.store.table("order");
        waitFor(() -> idle() && "恭喜您预约成功".equals(text(popup().getContentView(), R.id.popupwindow_dialog_message)));
        JSONObject order = orders.get(0);
        // The test expects a return-trip booking to be saved with type 2 and orderState 1.
        assertEquals(2, order.getIntValue("type"));
        assertEquals(1, order.getIntValue("orderState"));
        assertEquals(HERE, order.getString("startAddress"));
        assertEquals("国贸站", order.getString("endAddress"));
        // The end longitude is that of the station point used for km above.
        assertEquals(116.46, order.getDoubleValue("endLongi"), 1e-6);
        // travelTime is the date tag's millisecond value saved as text.
        assertEquals(String.valueOf(book.bookcarTxtDate.getTag()), order.getString("travelTime"));
        assertEquals(number(book.bookcarTxtTotalPrice), order.getDoubleValue("orderAmount"), 1e-6);
        assertEquals(1, order.getIntValue("travelerNum"));
        assertEquals("请准时", order.getString("userMessage"));
        popup().getContentView().findViewById(R.id.popupwindow_dialog_btn).performClick();
        // Closing the success popup finishes the booking screen.
        assertTrue(book.isFinishing());
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // The new order shows up as an entry in the message list.
        waitFor(() -> "您有一条新订单~".equals(text(messages.getWindow().getDecorView(), R.id.item_message_order_info)));
    }

    @Test
    public void outOfServiceAreaRefusesSameCity() {
        // Shanghai: no station within the service radius, only three recommended ones.
        BookCarActivity book = open(31.23, 121.47);
        // No station lies within the service radius, so no boarding station is filled in.
        assertEquals("", book.bookcarTxtAboardAddress.getText().toString());
        switchMode(book, book.bookcarRadiobtnSameCity);
        assertEquals("当前区域暂未开通返程车服务", ShadowToast.getTextOfLatestToast());
        // Each entry point repeats the refusal: the start row starts no picker, and confirm opens
        // no confirm popup.
        click(book.bookcarLinearStartAddress);
        assertEquals("当前区域暂未开通返程车服务~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(book).getNextStartedActivity());
        click(book.bookcarTxtConfrim);
        assertEquals("当前区域暂未开通返程车服务~", ShadowToast.getTextOfLatestToast());
        assertNull(popup());
    }
}
