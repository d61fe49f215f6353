// Small working replacement of the PullToZoomView library: a ScrollView with a header whose zoom view grows when pulled down.
package com.ecloud.pulltozoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class PullToZoomScrollViewEx extends LinearLayout {

    private final ScrollView scrollView;
    private final LinearLayout scrollContainer;
    private final FrameLayout headerContainer;
    private View headerView;
    private View zoomView;
    private View contentView;
    private boolean zoomEnabled = true;
    private boolean parallax = true;
    private boolean hideHeader;
    private final int touchSlop;
    private float downX, downY, pullStartY;
    private boolean pulling;
    private int baseHeight;
    private ValueAnimator resetAnimator;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        // Here attrs only reach LinearLayout. The library's view also reads its zoom, header and
        // content layouts and its parallax flag from these XML attributes, which this stub
        // ignores.
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scrollView = new ScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                if (parallax && zoomView != null) {
                    // The zoom view moves at half speed while the header scrolls away.
                    zoomView.setTranslationY(Math.max(0, t) / 2f);
                }
            }
        };
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        scrollContainer = new LinearLayout(context);
        scrollContainer.setOrientation(VERTICAL);
        headerContainer = new FrameLayout(context);
        headerContainer.setClipChildren(true);
        scrollContainer.addView(headerContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollView.addView(scrollContainer, new ScrollView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static void detach(View v) {
        if (v != null && v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }

    /** The view drawn over the zoom view (avatar, name...). */
    public void setHeaderView(View view) {
        if (headerView != null) {
            headerContainer.removeView(headerView);
        }
        headerView = view;
        if (view != null) {
            detach(view);
            headerContainer.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            view.setVisibility(hideHeader ? GONE : VISIBLE);
        }
    }

    /** The view that fills the header area and grows when pulled. */
    public void setZoomView(View view) {
        if (zoomView != null) {
            headerContainer.removeView(zoomView);
        }
        zoomView = view;
        if (view != null) {
            detach(view);
            headerContainer.addView(view, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** The view placed under the header inside the scroll view. */
    public void setScrollContentView(View view) {
        if (contentView != null) {
            scrollContainer.removeView(contentView);
        }
        contentView = view;
        if (view != null) {
            detach(view);
            scrollContainer.addView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public void setParallax(boolean parallax) {
        this.parallax = parallax;
        if (!parallax && zoomView != null) {
            zoomView.setTranslationY(0);
        }
    }

    public void setHideHeader(boolean hideHeader) {
        this.hideHeader = hideHeader;
        if (headerView != null) {
            headerView.setVisibility(hideHeader ? GONE : VISIBLE);
        }
    }

    public View getHeaderView() {
        return headerView;
    }

    /** The inner ScrollView holding header and content. */
    public ScrollView getPullRootView() {
        return scrollView;
    }

    private boolean atTop() {
        return scrollView.getScrollY() <= 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                float dx = ev.getX() - downX;
                if (zoomEnabled && zoomView != null && atTop() && dy > touchSlop && dy > Math.abs(dx)) {
                    startPull(ev.getY());
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void startPull(float y) {
        pulling = true;
        pullStartY = y;
        if (resetAnimator != null) {
            ValueAnimator running = resetAnimator;
            resetAnimator = null;
            running.cancel();
        }
        if (baseHeight <= 0 || headerContainer.getLayoutParams().height < 0) {
            baseHeight = headerContainer.getHeight();
        }
    }

    private void setHeaderHeight(int h) {
        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
        lp.height = h;
        headerContainer.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return zoomEnabled;
            case MotionEvent.ACTION_MOVE:
                if (!pulling) {
                    float dy = ev.getY() - downY;
                    if (zoomEnabled && zoomView != null && atTop() && dy > touchSlop) {
                        startPull(ev.getY());
                    } else {
                        return false;
                    }
                }
                int extra = (int) Math.max(0, (ev.getY() - pullStartY) / 2f);
                setHeaderHeight(baseHeight + extra);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    release();
                    return true;
                }
                return false;
            default:
                return pulling;
        }
    }

    private void release() {
        int from = headerContainer.getLayoutParams().height;
        if (from < 0) {
            return;
        }
        resetAnimator = ValueAnimator.ofInt(from, baseHeight);
        resetAnimator.setDuration(200);
        resetAnimator.addUpdateListener(a -> setHeaderHeight((Integer) a.getAnimatedValue()));
        resetAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (resetAnimator == animation) {
                    setHeaderHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    resetAnimator = null;
                }
            }
        });
        resetAnimator.start();
    }
}
