// Stand-in for the Baidu search SDK's PoiNearbySearchOption: keyword, centre, radius, page and order of a nearby search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiNearbySearchOption {
    LatLng location;
    String keyword;
    int pageNum = 1;
    int pageCapacity = 10;
    int radius = 1000;
    PoiSortType sortType = PoiSortType.distance_from_near_to_far;

    public PoiNearbySearchOption() {
    }

    public PoiNearbySearchOption location(LatLng location) {
        this.location = location;
        return this;
    }

    public PoiNearbySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /** Page number as the caller uses it: 1 is the first page (values below 1 mean the first page). */
    public PoiNearbySearchOption pageNum(int pageNum) {
        this.pageNum = Math.max(1, pageNum);
        return this;
    }

    public PoiNearbySearchOption pageCapacity(int pageCapacity) {
        this.pageCapacity = Math.max(1, pageCapacity);
        return this;
    }

    /** Radius in metres. */
    public PoiNearbySearchOption radius(int radius) {
        this.radius = Math.max(0, radius);
        return this;
    }

    public PoiNearbySearchOption sortType(PoiSortType sortType) {
        if (sortType != null) {
            this.sortType = sortType;
        }
        return this;
    }
}
