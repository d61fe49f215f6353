// Stand-in for the Baidu map SDK's MapStatusUpdateFactory: builds camera changes (zoom, centre, full status).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Unlike the SDK factory, this stub lacks zoomIn, zoomOut and newLatLngBounds.
 */
public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(new MapStatus.Builder().zoom(zoom).build());
    }

    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return new MapStatusUpdate(new MapStatus.Builder().target(latLng).build());
    }

    public static MapStatusUpdate newMapStatus(MapStatus mapStatus) {
        if (mapStatus == null) {
            throw new IllegalArgumentException("mapStatus must not be null");
        }
        return new MapStatusUpdate(mapStatus);
    }
}
