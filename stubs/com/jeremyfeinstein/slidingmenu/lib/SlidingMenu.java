// Small working replacement of the SlidingMenu library: content that slides aside (toggle or edge swipe) to show a menu behind it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    private final FrameLayout behindContainer;
    private final View fadeView;
    private final FrameLayout aboveContainer;
    private View menuView;
    private int mode = LEFT;
    private int touchMode = TOUCHMODE_MARGIN;
    private int behindOffset;
    private float fadeDegree = 0.33f;
    /** 0 = content shown, 1 = menu fully shown. */
    private float fraction;
    private ValueAnimator animator;

    private final int touchSlop;
    private final int marginWidth;
    private float downX, downY, lastX;
    private boolean candidate;
    private boolean dragging;
    private boolean tapToClose;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        marginWidth = (int) (48 * getResources().getDisplayMetrics().density);
        behindContainer = new FrameLayout(context);
        addView(behindContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
        fadeView = new View(context);
        fadeView.setBackgroundColor(0xFF000000);
        addView(fadeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        aboveContainer = new FrameLayout(context);
        addView(aboveContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        applyFraction();
    }

    /**
     * Any mode other than RIGHT becomes LEFT in this stub, whereas the library also has a
     * LEFT_RIGHT mode (2) and throws IllegalStateException for an unknown mode.
     */
    public void setMode(int mode) {
        this.mode = mode == RIGHT ? RIGHT : LEFT;
        ((LayoutParams) behindContainer.getLayoutParams()).gravity = this.mode == RIGHT ? Gravity.RIGHT : Gravity.LEFT;
        requestLayout();
        applyFraction();
    }

    public void setTouchModeAbove(int touchMode) {
        this.touchMode = touchMode;
    }

    /** Width of the content strip that stays visible while the menu is open. */
    public void setBehindOffset(int px) {
        this.behindOffset = Math.max(0, px);
        requestLayout();
    }

    public void setBehindOffsetRes(int resId) {
        setBehindOffset(getResources().getDimensionPixelSize(resId));
    }

    /** How dark (0..1) the menu is while the content covers it. */
    public void setFadeDegree(float fadeDegree) {
        // A degree outside 0..1 is clamped here, unlike the library, which throws
        // IllegalStateException for such a degree.
        this.fadeDegree = Math.max(0f, Math.min(1f, fadeDegree));
        applyFraction();
    }

    public void setMenu(int layoutRes) {
        setMenu(LayoutInflater.from(getContext()).inflate(layoutRes, behindContainer, false));
    }

    public void setMenu(View view) {
        behindContainer.removeAllViews();
        menuView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            behindContainer.addView(view, lp != null ? lp
                    : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public View getMenu() {
        return menuView;
    }

    public void setContent(View view) {
        aboveContainer.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            aboveContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Puts this menu into the activity: SLIDING_CONTENT wraps the views under android.R.id.content,
     * SLIDING_WINDOW wraps the whole decor (title bar included).
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        if (getParent() != null) {
            throw new IllegalStateException("This SlidingMenu is already attached");
        }
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup host;
        if (slideStyle == SLIDING_WINDOW) {
            host = (ViewGroup) activity.getWindow().getDecorView();
            View decorChild = host.getChildAt(0);
            host.removeView(decorChild);
            aboveContainer.addView(decorChild, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            host = (ViewGroup) activity.findViewById(android.R.id.content);
            while (host.getChildCount() > 0) {
                View child = host.getChildAt(0);
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                host.removeViewAt(0);
                aboveContainer.addView(child, lp);
            }
        }
        if (background != 0 && aboveContainer.getBackground() == null) {
            aboveContainer.setBackgroundResource(background);
        } else if (aboveContainer.getBackground() == null) {
            aboveContainer.setBackgroundColor(0xFFFFFFFF);
        }
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isMenuShowing() {
        return fraction > 0.5f;
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        animateTo(1f);
    }

    public void showContent() {
        animateTo(0f);
    }

    private int menuWidth() {
        int w = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        return Math.max(0, w - behindOffset);
    }

    private void setFraction(float f) {
        fraction = Math.max(0f, Math.min(1f, f));
        applyFraction();
    }

    private void applyFraction() {
        float dir = mode == RIGHT ? -1f : 1f;
        aboveContainer.setTranslationX(dir * menuWidth() * fraction);
        fadeView.setAlpha(fadeDegree * (1f - fraction));
        fadeView.setVisibility(fraction > 0f && fadeDegree > 0f ? VISIBLE : INVISIBLE);
        behindContainer.setVisibility(fraction > 0f ? VISIBLE : INVISIBLE);
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (fraction == target) {
            return;
        }
        animator = ValueAnimator.ofFloat(fraction, target);
        animator.setDuration((long) (250 * Math.abs(target - fraction)) + 1);
        animator.addUpdateListener(v -> setFraction((Float) v.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        behindContainer.getLayoutParams().width = Math.max(0, width - behindOffset);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyFraction();
    }

    private boolean onContentStrip(float x) {
        float left = aboveContainer.getLeft() + aboveContainer.getTranslationX();
        return x >= left && x < left + aboveContainer.getWidth();
    }

    private boolean inOpeningZone(float x) {
        if (touchMode == TOUCHMODE_NONE) {
            return false;
        }
        if (touchMode == TOUCHMODE_FULLSCREEN) {
            return true;
        }
        return mode == RIGHT ? x > getWidth() - marginWidth : x < marginWidth;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                tapToClose = false;
                if (isMenuShowing()) {
                    candidate = true;
                    if (onContentStrip(downX)) {
                        // The visible content strip only closes the menu.
                        tapToClose = true;
                        return true;
                    }
                } else {
                    candidate = inOpeningZone(downX);
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (candidate && startsDrag(ev)) {
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private boolean startsDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            lastX = ev.getX();
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx) && !tapToClose) {
            candidate = false;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return candidate || tapToClose;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (!(candidate && startsDrag(ev))) {
                        return candidate || tapToClose;
                    }
                }
                float dx = ev.getX() - lastX;
                lastX = ev.getX();
                float dir = mode == RIGHT ? -1f : 1f;
                int w = menuWidth();
                if (w > 0) {
                    setFraction(fraction + dir * dx / w);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    animateTo(fraction > 0.5f ? 1f : 0f);
                } else if (tapToClose) {
                    showContent();
                }
                tapToClose = false;
                candidate = false;
                return true;
            default:
                return dragging;
        }
    }
}
