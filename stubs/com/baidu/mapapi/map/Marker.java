// Stand-in for the Baidu map SDK's Marker: a point overlay with an icon, kept by the stand-in BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    final LatLng position;
    final BitmapDescriptor icon;
    final float anchorX;
    final float anchorY;
    final float rotate;

    Marker(BaiduMap map, MarkerOptions options) {
        super(map, options.zIndex);
        this.position = options.position;
        this.icon = options.icon;
        this.anchorX = options.anchorX;
        this.anchorY = options.anchorY;
        this.rotate = options.rotate;
    }

    public LatLng getPosition() {
        return position;
    }
}
