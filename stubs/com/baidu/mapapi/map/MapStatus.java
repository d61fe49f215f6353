// Stand-in for the Baidu map SDK's MapStatus: the camera (centre, zoom, overlook) of a stand-in map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 21f;

    /**
     * This camera has no rotation, unlike the SDK's MapStatus, which also carries a rotate angle.
     */
    public final LatLng target;
    public final float zoom;
    public final float overlook;

    // Which values a Builder set; unset ones keep the map's current value when applied.
    final boolean hasTarget;
    final boolean hasZoom;
    final boolean hasOverlook;

    MapStatus(LatLng target, float zoom, float overlook, boolean hasTarget, boolean hasZoom, boolean hasOverlook) {
        this.target = target;
        this.zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        this.overlook = overlook;
        this.hasTarget = hasTarget;
        this.hasZoom = hasZoom;
        this.hasOverlook = hasOverlook;
    }

    static MapStatus of(LatLng target, float zoom, float overlook) {
        return new MapStatus(target, zoom, overlook, true, true, true);
    }

    /** This status with the values set here laid over {@code current}. */
    MapStatus over(MapStatus current) {
        return of(hasTarget && target != null ? target : current.target,
                hasZoom ? zoom : current.zoom,
                hasOverlook ? overlook : current.overlook);
    }

    boolean sameAs(MapStatus other) {
        return other != null && target.equals(other.target) && zoom == other.zoom && overlook == other.overlook;
    }

    @Override
    public String toString() {
        return "MapStatus{target=" + target + ", zoom=" + zoom + ", overlook=" + overlook + "}";
    }

    public static final class Builder {
        private LatLng target;
        private float zoom = 12f;
        private float overlook;
        private boolean hasTarget;
        private boolean hasZoom;
        private boolean hasOverlook;

        public Builder() {
        }

        public Builder target(LatLng target) {
            this.target = target;
            this.hasTarget = target != null;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            this.hasZoom = true;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = Math.max(-45f, Math.min(0f, overlook));
            this.hasOverlook = true;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, overlook, hasTarget, hasZoom, hasOverlook);
        }
    }
}
