// Stand-in for the Baidu map SDK's MyLocationConfiguration: how the stand-in map draws the location layer.
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {
    public enum LocationMode {
        NORMAL
    }

    public final BitmapDescriptor customMarker;
    public final int accuracyCircleFillColor;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker,
                                   int accuracyCircleFillColor, int accuracyCircleStrokeColor) {
        this.customMarker = customMarker;
        this.accuracyCircleFillColor = accuracyCircleFillColor;
    }
}
