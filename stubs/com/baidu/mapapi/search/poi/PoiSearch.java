// Stand-in for the Baidu search SDK's PoiSearch (no online service): nearby search over the built-in place list,
// keyword in name or address, within the radius, nearest first, answered on the main looper.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Releases the search: answers still pending reach no listener. */
    public void destroy() {
        listener = null;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option == null || option.location == null || option.keyword == null || option.keyword.trim().isEmpty()) {
            return false;
        }
        final PoiResult result = search(option);
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnGetPoiSearchResultListener l = listener;
                if (l != null) {
                    l.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    private static PoiResult search(PoiNearbySearchOption option) {
        List<PoiInfo> matches = new ArrayList<>();
        for (StandInPlaces.Place place : StandInPlaces.near(option.location, option.radius)) {
            if (StandInPlaces.matches(place, option.keyword)) {
                matches.add(place.toPoiInfo());
            }
        }
        // Pages count from 1 here, so with a capacity of 10, page 2 starts at match 10. The Baidu
        // SDK counts pageNum from 0, so the same request there gives the third page.
        int from = (option.pageNum - 1) * option.pageCapacity;
        if (from >= matches.size()) {
            return new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        }
        int to = Math.min(matches.size(), from + option.pageCapacity);
        return new PoiResult(SearchResult.ERRORNO.NO_ERROR, new ArrayList<>(matches.subList(from, to)));
    }
}
