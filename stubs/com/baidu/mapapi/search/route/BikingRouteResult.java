// Stand-in for the Baidu search SDK's BikingRouteResult (the stand-in RoutePlanSearch plans driving routes only).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
    BikingRouteResult(ERRORNO error) {
        super(error);
    }
}
