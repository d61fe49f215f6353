// Stand-in for the Baidu map SDK's MapStatusUpdate: a camera change that BaiduMap applies to its current status.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    private final MapStatus change;

    MapStatusUpdate(MapStatus change) {
        this.change = change;
    }

    MapStatus applyTo(MapStatus current) {
        return change.over(current);
    }

    @Override
    public String toString() {
        return "MapStatusUpdate{" + change + "}";
    }
}
