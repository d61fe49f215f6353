// Part of the Baidu map view stand-ins (not an SDK class): the BaiduMap, lifecycle state and touch handling shared by MapView and TextureMapView.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

final class MapViewCore implements BaiduMap.MapViewHost {
    private final View view;
    private final BaiduMap map;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;
    boolean resumed;
    boolean destroyed;

    MapViewCore(View view) {
        this.view = view;
        this.map = new BaiduMap(this);
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        view.setWillNotDraw(false);
        view.setClickable(true);
    }

    BaiduMap getMap() {
        return map;
    }

    void onResume() {
        if (!destroyed) {
            resumed = true;
            view.invalidate();
        }
    }

    void onPause() {
        // resumed is only recorded: a paused view still draws and takes touches, whereas the SDK's
        // MapView stops rendering while paused.
        resumed = false;
    }

    void onDestroy() {
        if (!destroyed) {
            destroyed = true;
            resumed = false;
            map.destroy();
        }
    }

    void draw(Canvas canvas) {
        if (!destroyed && view.getWidth() > 0 && view.getHeight() > 0) {
            map.draw(canvas);
        }
    }

    /**
     * Only one-finger drags and taps are handled. Pinch and double-tap zoom, which the SDK's map
     * view supports, do nothing here.
     */
    boolean onTouchEvent(MotionEvent event) {
        if (destroyed) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                    map.onDragStart();
                }
                if (dragging) {
                    map.onDragBy(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    map.onDragEnd();
                } else {
                    float touchSize = 24 * view.getResources().getDisplayMetrics().density;
                    map.onTap(event.getX(), event.getY(), touchSize);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    map.onDragEnd();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public Context hostContext() {
        return view.getContext();
    }

    @Override
    public int hostWidth() {
        return view.getWidth();
    }

    @Override
    public int hostHeight() {
        return view.getHeight();
    }

    @Override
    public void hostInvalidate() {
        view.invalidate();
    }
}
