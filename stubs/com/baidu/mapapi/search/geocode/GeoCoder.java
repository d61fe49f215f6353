// Stand-in for the Baidu search SDK's GeoCoder (no online service): reverse geocoding from the built-in place list,
// answered on the main looper.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    /** Places within this distance are listed as the point's POIs. */
    private static final double POI_RADIUS_M = 2000;
    /** The address parts come from the nearest place within this distance. */
    private static final double ADDRESS_RADIUS_M = 5000;
    private static final int MAX_POIS = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Releases the search: answers still pending reach no listener. */
    public void destroy() {
        listener = null;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        final ReverseGeoCodeResult result = lookUp(option.location);
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnGetGeoCoderResultListener l = listener;
                if (l != null) {
                    l.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    private static ReverseGeoCodeResult lookUp(LatLng point) {
        List<StandInPlaces.Place> near = StandInPlaces.near(point, ADDRESS_RADIUS_M);
        if (near.isEmpty()) {
            return new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, point, null, null);
        }
        StandInPlaces.Place nearest = near.get(0);
        ReverseGeoCodeResult.AddressComponent address = new ReverseGeoCodeResult.AddressComponent();
        address.province = nearest.province;
        address.city = nearest.city;
        address.district = nearest.district;
        address.street = nearest.street;
        List<PoiInfo> pois = new ArrayList<>();
        for (StandInPlaces.Place place : near) {
            if (pois.size() >= MAX_POIS || StandInPlaces.distance(point, place.location) > POI_RADIUS_M) {
                break;
            }
            pois.add(place.toPoiInfo());
        }
        return new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, point, address, pois);
    }
}
