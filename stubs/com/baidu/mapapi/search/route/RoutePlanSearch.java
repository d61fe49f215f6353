// Stand-in for the Baidu search SDK's RoutePlanSearch (no online routing): a driving route is the great-circle distance
// between the two points times 1.3 (roads are not straight), answered on the main looper.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInPlaces;

import java.util.Collections;

public class RoutePlanSearch {
    static final double ROAD_FACTOR = 1.3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /** Releases the search: answers still pending reach no listener. */
    public void destroy() {
        listener = null;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (option == null || option.from == null || option.to == null) {
            return false;
        }
        final DrivingRouteResult result;
        if (option.from.location == null || option.to.location == null) {
            result = new DrivingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        } else {
            int metres = (int) Math.round(StandInPlaces.distance(option.from.location, option.to.location) * ROAD_FACTOR);
            result = new DrivingRouteResult(SearchResult.ERRORNO.NO_ERROR,
                    Collections.singletonList(new DrivingRouteLine(metres)));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnGetRoutePlanResultListener l = listener;
                if (l != null) {
                    l.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }
}
