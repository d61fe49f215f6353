// Stand-in for the Baidu map SDK's BaiduMap (no real map tiles are drawn): keeps camera status, overlays, info window,
// location layer and listeners; camera changes call OnMapStatusChangeListener back on the main looper.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    private static final int ANIMATION_STEPS = 6;
    private static final long ANIMATION_STEP_MS = 50;
    private static final double TILE_SIZE = 256.0;

    private final MapViewHost host;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Object animationToken = new Object();
    private final List<Overlay> overlays = new ArrayList<>();

    private MapStatus status = MapStatus.of(new LatLng(39.915, 116.404), 12f, 0f);
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private InfoWindow infoWindow;
    private boolean destroyed;

    /** The view a BaiduMap belongs to: gives size, context and redraws. */
    interface MapViewHost {
        Context hostContext();

        int hostWidth();

        int hostHeight();

        void hostInvalidate();
    }

    BaiduMap(MapViewHost host) {
        this.host = host;
    }

    // ---- camera ----

    public final MapStatus getMapStatus() {
        return status;
    }

    public final void setMapStatus(MapStatusUpdate update) {
        if (update == null || destroyed) {
            return;
        }
        handler.removeCallbacksAndMessages(animationToken);
        final MapStatus next = update.applyTo(status);
        if (next.sameAs(status)) {
            return;
        }
        status = next;
        host.hostInvalidate();
        postAnimation(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener l = statusListener;
                if (l != null) {
                    l.onMapStatusChangeStart(next);
                    l.onMapStatusChange(next);
                    l.onMapStatusChangeFinish(next);
                }
            }
        }, 0);
    }

    public final void animateMapStatus(MapStatusUpdate update) {
        if (update == null || destroyed) {
            return;
        }
        handler.removeCallbacksAndMessages(animationToken);
        final MapStatus from = status;
        final MapStatus to = update.applyTo(from);
        if (to.sameAs(from)) {
            return;
        }
        postAnimation(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) {
                    statusListener.onMapStatusChangeStart(from);
                }
            }
        }, 0);
        for (int i = 1; i <= ANIMATION_STEPS; i++) {
            final float t = i / (float) ANIMATION_STEPS;
            final boolean last = i == ANIMATION_STEPS;
            postAnimation(new Runnable() {
                @Override
                public void run() {
                    status = last ? to : interpolate(from, to, t);
                    host.hostInvalidate();
                    if (statusListener != null) {
                        statusListener.onMapStatusChange(status);
                        if (last) {
                            statusListener.onMapStatusChangeFinish(status);
                        }
                    }
                }
            }, i * ANIMATION_STEP_MS);
        }
    }

    private void postAnimation(Runnable r, long delayMs) {
        handler.postAtTime(r, animationToken, SystemClock.uptimeMillis() + delayMs);
    }

    private static MapStatus interpolate(MapStatus a, MapStatus b, float t) {
        LatLng target = new LatLng(a.target.latitude + (b.target.latitude - a.target.latitude) * t,
                a.target.longitude + (b.target.longitude - a.target.longitude) * t);
        return MapStatus.of(target, a.zoom + (b.zoom - a.zoom) * t, a.overlook + (b.overlook - a.overlook) * t);
    }

    // ---- listeners ----

    public final void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    // ---- location layer ----

    public final void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        host.hostInvalidate();
    }

    public final void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
        host.hostInvalidate();
    }

    public final void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        this.myLocationConfiguration = configuration;
        host.hostInvalidate();
    }

    // ---- overlays and info window ----

    public final Overlay addOverlay(OverlayOptions options) {
        if (options == null || destroyed) {
            return null;
        }
        Overlay overlay = options.createOverlay(this);
        overlays.add(overlay);
        host.hostInvalidate();
        return overlay;
    }

    public final void clear() {
        overlays.clear();
        infoWindow = null;
        host.hostInvalidate();
    }

    public final void showInfoWindow(InfoWindow window) {
        this.infoWindow = window;
        host.hostInvalidate();
    }

    public final void hideInfoWindow() {
        this.infoWindow = null;
        host.hostInvalidate();
    }

    // ---- used by the map view ----

    void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(animationToken);
        overlays.clear();
        infoWindow = null;
        statusListener = null;
        markerClickListener = null;
        mapClickListener = null;
    }

    private double scale() {
        return TILE_SIZE * Math.pow(2, status.zoom);
    }

    /**
     * Plain Web Mercator over 256-pixel tiles scaled by 2^zoom. The SDK projects BD-09 coordinates
     * its own way, so screen positions here need not match a real Baidu map.
     */
    private static double worldX(double lng, double scale) {
        return (lng + 180.0) / 360.0 * scale;
    }

    private static double worldY(double lat, double scale) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * scale;
    }

    /**
     * Overlook is ignored here: points are placed as on a flat map, while the SDK tilts the view
     * by the status's overlook.
     */
    float[] toScreen(LatLng p) {
        double scale = scale();
        float x = (float) (host.hostWidth() / 2.0 + worldX(p.longitude, scale) - worldX(status.target.longitude, scale));
        float y = (float) (host.hostHeight() / 2.0 + worldY(p.latitude, scale) - worldY(status.target.latitude, scale));
        return new float[]{x, y};
    }

    LatLng fromScreen(float x, float y) {
        double scale = scale();
        double wx = worldX(status.target.longitude, scale) + x - host.hostWidth() / 2.0;
        double wy = worldY(status.target.latitude, scale) + y - host.hostHeight() / 2.0;
        double lng = wx / scale * 360.0 - 180.0;
        double n = Math.PI - 2 * Math.PI * wy / scale;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    /** A finger drag: moves the centre by the drag and reports start / change / finish. */
    void onDragStart() {
        handler.removeCallbacksAndMessages(animationToken);
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
        }
    }

    void onDragBy(float dx, float dy) {
        LatLng centre = fromScreen(host.hostWidth() / 2f - dx, host.hostHeight() / 2f - dy);
        status = MapStatus.of(centre, status.zoom, status.overlook);
        host.hostInvalidate();
        if (statusListener != null) {
            statusListener.onMapStatusChange(status);
        }
    }

    void onDragEnd() {
        if (statusListener != null) {
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    /** A tap: the info window first, then the top-most marker under the finger, else a map click. */
    void onTap(float x, float y, float touchRadiusPx) {
        Context context = host.hostContext();
        InfoWindow window = infoWindow;
        if (window != null) {
            float[] bounds = infoWindowBounds(window, context);
            if (bounds != null && x >= bounds[0] && x <= bounds[2] && y >= bounds[1] && y <= bounds[3]) {
                if (window.listener != null) {
                    window.listener.onInfoWindowClick();
                }
                return;
            }
        }
        List<Marker> markers = markersTopFirst();
        for (Marker m : markers) {
            float[] b = markerBounds(m, context, touchRadiusPx);
            if (x >= b[0] && x <= b[2] && y >= b[1] && y <= b[3]) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(m);
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    private List<Marker> markersTopFirst() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay o : overlays) {
            if (o instanceof Marker) {
                markers.add((Marker) o);
            }
        }
        // Stable sort, so among equal z-indexes the last added is on top.
        Collections.reverse(markers);
        Collections.sort(markers, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return Integer.compare(b.zIndex, a.zIndex);
            }
        });
        return markers;
    }

    private float[] markerBounds(Marker m, Context context, float minSize) {
        float[] p = toScreen(m.position);
        Bitmap bmp = m.icon.getBitmap(context);
        float w = Math.max(minSize, bmp == null ? 0 : bmp.getWidth());
        float h = Math.max(minSize, bmp == null ? 0 : bmp.getHeight());
        float left = p[0] - w * m.anchorX;
        float top = p[1] - h * m.anchorY;
        return new float[]{left, top, left + w, top + h};
    }

    private float[] infoWindowBounds(InfoWindow window, Context context) {
        Bitmap bmp = window.bitmapDescriptor.getBitmap(context);
        if (bmp == null) {
            return null;
        }
        float[] p = toScreen(window.position);
        float left = p[0] - bmp.getWidth() / 2f;
        float bottom = p[1] + window.yOffset;
        return new float[]{left, bottom - bmp.getHeight(), left + bmp.getWidth(), bottom};
    }

    void draw(Canvas canvas) {
        Context context = host.hostContext();
        int w = host.hostWidth();
        int h = host.hostHeight();
        canvas.drawColor(Color.rgb(242, 239, 233));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(220, 216, 208));
        paint.setStrokeWidth(1f);
        // A light grid that moves with the camera, so panning is visible.
        float step = 128f;
        double scale = scale();
        float offX = (float) (((w / 2.0 - worldX(status.target.longitude, scale)) % step + step) % step);
        float offY = (float) (((h / 2.0 - worldY(status.target.latitude, scale)) % step + step) % step);
        for (float x = offX; x < w; x += step) {
            canvas.drawLine(x, 0, x, h, paint);
        }
        for (float y = offY; y < h; y += step) {
            canvas.drawLine(0, y, w, y, paint);
        }
        List<Marker> markers = markersTopFirst();
        Collections.reverse(markers);
        for (Marker m : markers) {
            float[] b = markerBounds(m, context, 0);
            Bitmap bmp = m.icon.getBitmap(context);
            if (bmp != null) {
                canvas.save();
                float[] p = toScreen(m.position);
                canvas.rotate(m.rotate, p[0], p[1]);
                canvas.drawBitmap(bmp, b[0], b[1], null);
                canvas.restore();
            } else {
                paint.setColor(Color.rgb(230, 80, 60));
                canvas.drawCircle(b[0], b[1], 8f, paint);
            }
        }
        if (myLocationEnabled && myLocationData != null) {
            float[] p = toScreen(new LatLng(myLocationData.latitude, myLocationData.longitude));
            float metresPerPixel = (float) (40075016.686 * Math.cos(Math.toRadians(myLocationData.latitude)) / scale);
            float radius = metresPerPixel > 0 ? myLocationData.accuracy / metresPerPixel : 0;
            paint.setStyle(Paint.Style.FILL);
            // Only the fill colour is used. The SDK also outlines the accuracy circle in the
            // configuration's stroke colour, which this stub drops.
            paint.setColor(myLocationConfiguration != null ? myLocationConfiguration.accuracyCircleFillColor : Color.argb(60, 60, 130, 230));
            canvas.drawCircle(p[0], p[1], radius, paint);
            Bitmap icon = myLocationConfiguration != null && myLocationConfiguration.customMarker != null
                    ? myLocationConfiguration.customMarker.getBitmap(context) : null;
            if (icon != null) {
                canvas.drawBitmap(icon, p[0] - icon.getWidth() / 2f, p[1] - icon.getHeight() / 2f, null);
            } else {
                paint.setColor(Color.rgb(40, 120, 230));
                canvas.drawCircle(p[0], p[1], 10f, paint);
            }
        }
        InfoWindow window = infoWindow;
        if (window != null) {
            float[] b = infoWindowBounds(window, context);
            if (b != null) {
                canvas.drawBitmap(window.bitmapDescriptor.getBitmap(context), b[0], b[1], null);
            }
        }
    }
}
