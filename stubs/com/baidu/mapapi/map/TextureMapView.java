// Stand-in for the Baidu map SDK's TextureMapView (no real map tiles): an Android view that owns a BaiduMap, draws its overlays and turns taps and drags into map events.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private final MapViewCore core;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        core = new MapViewCore(this);
    }

    public final BaiduMap getMap() {
        return core.getMap();
    }

    public final void onResume() {
        core.onResume();
    }

    public final void onPause() {
        core.onPause();
    }

    public final void onDestroy() {
        core.onDestroy();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        core.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return core.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
