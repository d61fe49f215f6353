// Stand-in for the Baidu map SDK's MapPoi: a labelled place on the map (the stand-in map draws none, so it is never handed out).
package com.baidu.mapapi.map;

public final class MapPoi {
    private MapPoi() {
    }
}
