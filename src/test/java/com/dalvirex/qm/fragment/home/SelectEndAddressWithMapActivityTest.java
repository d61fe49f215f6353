/*
 * Opens the map picker for an end address at a given point and follows its two lists. One list
 * holds places near the map centre and is refreshed as the map moves. The other holds keyword
 * results, and the chosen result is returned to the caller. The locate button takes the map back
 * to the point from the intent and then hides.
 */
package com.dalvirex.qm.fragment.home;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dalvirex.qm.AppTestBase;
import com.dalvirex.qm.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectEndAddressWithMapActivityTest extends AppTestBase {

    @Test
    public void keywordSearchAroundTheMapCentreAndLocateButton() {
        // The picker starts from these extras; the locate button later brings the map back to
        // latitude 39.9130.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectEndAddressWithMapActivity.class)
                .putExtra("latitude", 39.9130).putExtra("longitude", 116.4150);
        SelectEndAddressWithMapActivity picker = Robolectric.buildActivity(SelectEndAddressWithMapActivity.class, intent).setup().get();
        BaiduMap map = ((MapView) picker.findViewById(R.id.select_baiduMapView)).getMap();
        ListView nearby = picker.findViewById(R.id.select_listview);
        // The map flies to the point, then shows the locate button and lists the places there.
        waitFor(() -> {
            // The clock is advanced inside the poll so the map move and the nearby search can
            // finish between checks.
            advance(100);
            return nearby.getAdapter().getCount() > 0 && picker.selectImgLocate.getVisibility() == View.VISIBLE;
        });
        assertEquals("北京协和医院", ((PoiInfo) nearby.getAdapter().getItem(0)).name);
        // A centre with no place near it empties the list, and the list is told.
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(31.23, 121.47)));
        waitFor(() -> nearby.getAdapter().getCount() == 0);
        // Checking the ListView's own count as well as the adapter's shows that the list itself
        // saw the change, not only the data.
        assertEquals(0, nearby.getCount());

        // The locate button takes the map back to where it was opened.
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(39.9146, 116.4110)));
        picker.selectImgLocate.performClick();
        // The button hides and the map target is back as soon as it is pressed, while the nearby
        // list catches up later.
        assertEquals(View.INVISIBLE, picker.selectImgLocate.getVisibility());
        assertEquals(39.9130, map.getMapStatus().target.latitude, 1e-9);
        waitFor(() -> nearby.getCount() > 0 && "北京协和医院".equals(((PoiInfo) nearby.getAdapter().getItem(0)).name));

        ListView found = picker.findViewById(R.id.select_endaddress_poilistivew);
        // A keyword with no matches still shows the search list, but empty.
        picker.searchEndaddressWithmapEdit.setText("机场");
        waitFor(() -> found.getVisibility() == View.VISIBLE);
        assertEquals(0, found.getAdapter().getCount());
        picker.searchEndaddressWithmapEdit.setText("王府井");
        waitFor(() -> found.getAdapter().getCount() > 0);
        assertEquals("王府井百货大楼", ((PoiInfo) found.getAdapter().getItem(0)).name);
        // Choosing the first result finishes the picker with code 2000, the PoiInfo and the
        // address details of the choice.
        found.performItemClick(null, 0, 0);
        waitFor(() -> picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(2000, shadowOf(picker).getResultCode());
        assertEquals("王府井百货大楼", ((PoiInfo) result.getParcelableExtra("PoiInfo")).name);
        assertEquals("东城区", ((ReverseGeoCodeResult.AddressComponent) result.getParcelableExtra("AddressDetail")).district);
        assertTrue(result.hasExtra("PoiInfo"));
    }
}
