// Stand-in for the Baidu search SDK's DrivingRouteLine: one driving route with its length in metres.
package com.baidu.mapapi.search.route;

public class DrivingRouteLine {
    private final int distance;

    DrivingRouteLine(int distance) {
        this.distance = distance;
    }

    /** Route length in metres. */
    public int getDistance() {
        return distance;
    }
}
