// Small working replacement of the PhotoView library: an ImageView that zooms on double-tap or pinch and pans while zoomed.
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private boolean enabled;
    private int animaDuring = 300;
    private float maxScale = 2.5f;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                performClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getScaleX() > 1.01f) {
                    animateTo(1f, 0f, 0f);
                } else {
                    // Zoom so the tapped point stays under the finger.
                    float cx = getWidth() / 2f;
                    float cy = getHeight() / 2f;
                    float s = Math.min(2f, maxScale);
                    animateTo(s, clampX((cx - e.getX()) * (s - 1), s), clampY((cy - e.getY()) * (s - 1), s));
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScaleX() > 1.01f) {
                    float s = getScaleX();
                    setTranslationX(clampX(getTranslationX() - dx, s));
                    setTranslationY(clampY(getTranslationY() - dy, s));
                }
                return true;
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float s = Math.max(1f, Math.min(maxScale, getScaleX() * detector.getScaleFactor()));
                // The stub zooms by scaling and translating the whole view, whereas the library
                // keeps the view's bounds and transforms the image through its matrix.
                setScaleX(s);
                setScaleY(s);
                setTranslationX(clampX(getTranslationX(), s));
                setTranslationY(clampY(getTranslationY(), s));
                return true;
            }
        });
    }

    /** Turns zooming on. */
    public void enable() {
        enabled = true;
    }

    /** Duration of the zoom animation in milliseconds. */
    public void setAnimaDuring(int during) {
        this.animaDuring = Math.max(0, during);
    }

    public float getMaxScale() {
        return maxScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = Math.max(1f, maxScale);
    }

    private float clampX(float tx, float s) {
        float limit = getWidth() * (s - 1) / 2f;
        return Math.max(-limit, Math.min(limit, tx));
    }

    private float clampY(float ty, float s) {
        float limit = getHeight() * (s - 1) / 2f;
        return Math.max(-limit, Math.min(limit, ty));
    }

    private void animateTo(float scale, float tx, float ty) {
        animate().cancel();
        animate().scaleX(scale).scaleY(scale).translationX(tx).translationY(ty)
                .setDuration(animaDuring).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        scaleGestures.onTouchEvent(event);
        if (!scaleGestures.isInProgress()) {
            gestures.onTouchEvent(event);
        }
        if (getScaleX() > 1.01f && getParent() != null) {
            // Keep a pager from stealing drags while the picture is zoomed.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
