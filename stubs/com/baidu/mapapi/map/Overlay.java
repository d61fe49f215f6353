// Stand-in for the Baidu map SDK's Overlay: something drawn on a stand-in map, ordered by z-index.
package com.baidu.mapapi.map;

public abstract class Overlay {
    final BaiduMap map;
    final int zIndex;

    Overlay(BaiduMap map, int zIndex) {
        this.map = map;
        this.zIndex = zIndex;
    }

    public int getZIndex() {
        return zIndex;
    }
}
