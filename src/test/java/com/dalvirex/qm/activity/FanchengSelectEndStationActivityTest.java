/*
 * Drives the destination station picker for the return ride. `start` builds the launch intent: an
 * empty start station id, a fixed start address, a location at 39.915, 116.404 and four cars.
 * Tests pick a destination three ways: a station row, a nearby address row, or a map marker.
 * Outside the home flow the choice comes back as result code 1000 with station extras. In the home
 * flow it opens booking instead. Keyword suggestions, and a launch without a start location, are
 * covered separately.
 */
package com.dalvirex.qm.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.dalvirex.qm.AppTestBase;
import com.dalvirex.qm.R;
import com.dalvirex.qm.bean.BeanChooseStart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FanchengSelectEndStationActivityTest extends AppTestBase {

    /**
     * `fromHome` decides whether a pick is returned to the caller or opens the booking screen.
     */
    private static Intent start(boolean fromHome) {
        return new Intent(RuntimeEnvironment.getApplication(), FanchengSelectEndStationActivity.class)
                .putExtra("fancheng_start_stationId", "").putExtra("startAddress", BookCarActivityTest.HERE)
                .putExtra("startBDLocation", BookCarActivityTest.fix(39.915, 116.404))
                .putExtra("carNumber", "4").putExtra("isFromHome", fromHome);
    }

    /**
     * Reads the station name from the adapter's item at `row`, not from the row's view.
     */
    private static String station(ListView list, int row) {
        return ((BeanChooseStart.ResultBean) list.getAdapter().getItem(row)).getSTATION_NAME();
    }

    /**
     * Zooms the map in on a station, then taps the middle of the map where its marker is. The list
     * shows the last answer, so the zoom waits until every request sent on start is answered.
     */
    private static void tapMarkerOf(FanchengSelectEndStationActivity select, LatLng where, String name) {
        // Lets the requests fired on start answer first, so the zoom's own answer is the one the
        // list ends with.
        settle();
        MapView map = select.findViewById(R.id.fanCheng_select_endStation_baiDuMap);
        // Zoom 19 centred on the station puts its marker under the middle of the map.
        map.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(where).zoom(19).build()));
        waitFor(() -> name.equals(station(select.fanchengSelectEndStationListView, 0)));
        float x = map.getWidth() / 2f;
        float y = map.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, act as a tap on the marker in the
        // centre.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void stationListRowsAndMarkersReturnTheDestination() {
        FanchengSelectEndStationActivity select = Robolectric.buildActivity(FanchengSelectEndStationActivity.class, start(false)).setup().get();
        ListView stations = select.fanchengSelectEndStationListView;
        // Both the station list and the nearby address list fill asynchronously from the start
        // location.
        waitFor(() -> stations.getAdapter().getCount() > 0 && select.select_listView.getAdapter().getCount() > 0);
        assertEquals("王府井站", station(stations, 0));
        View first = stations.getAdapter().getView(0, null, stations);
        // The nearest station is listed first with its distance from the start location and a
        // nearest badge.
        assertEquals("0.6km", ((TextView) first.findViewById(R.id.item_fancheng_station_distance)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_fancheng_station_nearest).getVisibility());

        // Tapping row 2 returns that row's station with result code 1000.
        stations.performItemClick(null, 2, 2);
        assertEquals(1000, shadowOf(select).getResultCode());
        assertEquals(station(stations, 2), ((BeanChooseStart.ResultBean) shadowOf(select).getResultIntent().getSerializableExtra("fancheng_endStation")).getSTATION_NAME());

        // A nearby address comes back with the nearest station.
        FanchengSelectEndStationActivity addresses = Robolectric.buildActivity(FanchengSelectEndStationActivity.class, start(false)).setup().get();
        // At least two address rows are needed, because row 1 is the one tapped.
        waitFor(() -> addresses.fanchengSelectEndStationListView.getAdapter().getCount() > 0 && addresses.select_listView.getAdapter().getCount() > 1);
        addresses.select_listView.performItemClick(null, 1, 1);
        Intent result = shadowOf(addresses).getResultIntent();
        PoiInfo poi = (PoiInfo) addresses.select_listView.getAdapter().getItem(1);
        // An address pick returns the tapped POI and also the nearest station, which is the list's
        // first row.
        assertEquals(poi.name, ((PoiInfo) result.getParcelableExtra("fancheng_endAddress")).name);
        assertEquals("王府井站", ((BeanChooseStart.ResultBean) result.getSerializableExtra("fancheng_endStation")).getSTATION_NAME());

        // A station marker on the map.
        FanchengSelectEndStationActivity markers = Robolectric.buildActivity(FanchengSelectEndStationActivity.class, start(false)).setup().get();
        tapMarkerOf(markers, new LatLng(39.9067, 116.4182), "东单站");
        assertEquals(1000, shadowOf(markers).getResultCode());
        assertEquals("东单站", ((BeanChooseStart.ResultBean) shadowOf(markers).getResultIntent().getSerializableExtra("fancheng_endStation")).getSTATION_NAME());
    }

    @Test
    public void markerFromTheHomeFlowOpensBookingWithThatDestination() {
        loginAsSeedMember();
        FanchengSelectEndStationActivity select = Robolectric.buildActivity(FanchengSelectEndStationActivity.class, start(true)).setup().get();
        tapMarkerOf(select, new LatLng(39.9067, 116.4182), "东单站");
        // From home, a marker starts booking and closes the picker rather than setting a result.
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(BookCarActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(select.isFinishing());
        BookCarActivity book = Robolectric.buildActivity(BookCarActivity.class, next).setup().get();
        // Booking loads a price after its requests finish, so the check waits for both to settle.
        waitFor(() -> BookCarActivityTest.idle() && book.bookcarLinearPrice.getVisibility() == View.VISIBLE);
        assertEquals("东单站", book.bookcarTxtEndAddress.getText().toString());
        // The car count from the launch intent is carried through to booking.
        assertEquals("4", book.bookcarTxtCarCounts.getText().toString());
    }

    @Test
    public void keywordSuggestionsAndMissingStart() {
        FanchengSelectEndStationActivity select = Robolectric.buildActivity(FanchengSelectEndStationActivity.class, start(false)).setup().get();
        // Waiting here keeps a late answer to the start requests from overwriting the keyword's
        // station list.
        settle(); // a start answer after the suggestion's would put 王府井站 back on top
        ((EditText) select.findViewById(R.id.fanCheng_select_endStation_editKeywords)).setText("北京西");
        ListView suggest = select.findViewById(R.id.fanCheng_select_endStation_suggestListView);
        waitFor(() -> suggest.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, suggest.getVisibility());
        // A tap on the map away from the markers, or a picked suggestion, hides the suggestions.
        View map = select.findViewById(R.id.fanCheng_select_endStation_baiDuMap);
        long now = SystemClock.uptimeMillis();
        // The tap at (1, 1) lands in a corner of the map, away from the markers.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.GONE, suggest.getVisibility());
        suggest.performItemClick(null, 0, 0);
        assertEquals(View.GONE, suggest.getVisibility());
        // The suggestion's station name is expected exactly as shown, with a doubled final
        // character.
        waitFor(() -> "北京西站站".equals(station(select.fanchengSelectEndStationListView, 0)));

        Intent missing = start(false);
        // Without the start location the screen reports a data error and closes.
        missing.removeExtra("startBDLocation");
        FanchengSelectEndStationActivity refused = Robolectric.buildActivity(FanchengSelectEndStationActivity.class, missing).setup().get();
        assertEquals("数据有错", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());
    }
}
