// Small working replacement of the SwipeMenuListView library: a ListView whose rows reveal menu buttons when swiped left.
package com.baoyz.swipemenulistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /** Return false to close the menu after the click, true to keep it open. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private static final int STATE_NONE = 0;
    private static final int STATE_SWIPING = 1;
    private static final int STATE_VERTICAL = 2;
    private static final int STATE_CONSUME = 3;

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private final int touchSlop;
    private float downX, downY;
    private int state = STATE_NONE;
    private int startOffset;
    private SwipeRow touchRow;
    private SwipeRow openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
        ListAdapter a = getAdapter();
        while (a instanceof WrapperListAdapter && !(a instanceof MenuAdapter)) {
            a = ((WrapperListAdapter) a).getWrappedAdapter();
        }
        if (a instanceof MenuAdapter) {
            ((MenuAdapter) a).notifyChanged();
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** Closes the currently open menu, if any. */
    public void closeMenu() {
        if (openRow != null) {
            openRow.animateTo(0);
            openRow = null;
        }
    }

    private SwipeRow rowAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c instanceof SwipeRow && x >= c.getLeft() && x < c.getRight()
                    && y >= c.getTop() && y < c.getBottom()) {
                return (SwipeRow) c;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                state = STATE_NONE;
                touchRow = rowAt(downX, downY);
                if (openRow != null && (openRow != touchRow
                        || !openRow.isInMenu(downX - openRow.getLeft()))) {
                    // A touch anywhere but on the open menu just closes it.
                    closeMenu();
                    state = STATE_CONSUME;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == STATE_CONSUME) {
                    return true;
                }
                if (checkStartSwipe(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (state == STATE_CONSUME) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                state = STATE_NONE;
            }
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (state == STATE_SWIPING) {
                    drag(ev);
                    return true;
                }
                if (checkStartSwipe(ev)) {
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_SWIPING) {
                    state = STATE_NONE;
                    settle();
                    return true;
                }
                state = STATE_NONE;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean checkStartSwipe(MotionEvent ev) {
        if (state != STATE_NONE || touchRow == null || !touchRow.hasMenu()) {
            return state == STATE_SWIPING;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dy) > touchSlop && Math.abs(dy) >= Math.abs(dx)) {
            state = STATE_VERTICAL;
            return false;
        }
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            state = STATE_SWIPING;
            downX = ev.getX();
            startOffset = touchRow.offset;
            touchRow.cancelAnimation();
            touchRow.setPressed(false);
            setPressed(false);
            ViewParent p = getParent();
            if (p != null) {
                p.requestDisallowInterceptTouchEvent(true);
            }
            if (openRow != null && openRow != touchRow) {
                closeMenu();
            }
            return true;
        }
        return false;
    }

    private void drag(MotionEvent ev) {
        int offset = (int) (startOffset + (downX - ev.getX()));
        touchRow.setOffset(Math.max(0, Math.min(offset, touchRow.menuWidth())));
    }

    private void settle() {
        if (touchRow == null) {
            return;
        }
        if (touchRow.offset > touchRow.menuWidth() / 2) {
            touchRow.animateTo(touchRow.menuWidth());
            openRow = touchRow;
        } else {
            touchRow.animateTo(0);
            if (openRow == touchRow) {
                openRow = null;
            }
        }
    }

    void onMenuButtonClick(SwipeRow row, int index) {
        boolean keepOpen = menuItemClickListener != null
                && menuItemClickListener.onMenuItemClick(row.position, row.menu, index);
        if (!keepOpen) {
            row.animateTo(0);
            if (openRow == row) {
                openRow = null;
            }
        }
    }

    /** Wraps the caller's adapter so every row carries its swipe menu. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter inner;
        private int generation;

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
        }

        void notifyChanged() {
            generation++;
            if (inner instanceof android.widget.BaseAdapter) {
                ((android.widget.BaseAdapter) inner).notifyDataSetChanged();
            } else {
                requestLayout();
            }
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return inner;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return inner.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            inner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            inner.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeRow row;
            if (convertView instanceof SwipeRow) {
                row = (SwipeRow) convertView;
                View content = inner.getView(position, row.content, parent);
                row.setContent(content);
            } else {
                row = new SwipeRow(getContext());
                row.setContent(inner.getView(position, null, parent));
            }
            row.position = position;
            row.bindMenu(menuCreator, generation);
            row.cancelAnimation();
            row.setOffset(0);
            if (openRow == row) {
                openRow = null;
            }
            return row;
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return inner.isEmpty();
        }
    }

    /** One list row: the caller's view on top, the menu buttons just past its right edge. */
    private class SwipeRow extends ViewGroup {
        View content;
        final LinearLayout menuView;
        SwipeMenu menu;
        int position;
        int offset;
        private SwipeMenuCreator boundCreator;
        private int boundGeneration = -1;
        private ValueAnimator animator;

        SwipeRow(Context context) {
            super(context);
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            addView(menuView);
        }

        void setContent(View v) {
            if (v == content) {
                return;
            }
            if (content != null) {
                removeView(content);
            }
            content = v;
            if (v != null) {
                if (v.getParent() instanceof ViewGroup) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                addView(v, 0);
            }
        }

        void bindMenu(SwipeMenuCreator creator, int generation) {
            if (creator == boundCreator && generation == boundGeneration) {
                return;
            }
            boundCreator = creator;
            boundGeneration = generation;
            menuView.removeAllViews();
            menu = new SwipeMenu();
            if (creator != null) {
                // The creator receives a SwipeMenu that carries no view type here, unlike the
                // library, whose SwipeMenu reports the row's view type so the creator can build a
                // different menu for each row type.
                creator.create(menu);
            }
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                if (item.getTitle() != null) {
                    button.setText(item.getTitle());
                }
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                button.setTextColor(item.getTitleColor());
                if (item.getBackground() != null) {
                    // Each button gets its own mutated copy of the item's drawable when the
                    // drawable can be copied, whereas the library sets the item's drawable on the
                    // button as it is.
                    button.setBackground(item.getBackground().getConstantState() != null
                            ? item.getBackground().getConstantState().newDrawable().mutate()
                            : item.getBackground());
                }
                button.setClickable(true);
                final int index = i;
                button.setOnClickListener(v -> onMenuButtonClick(SwipeRow.this, index));
                // A width of zero or less falls back to 70 dp here, while the library uses the
                // item's width as the button width unchanged.
                int w = item.getWidth() > 0 ? item.getWidth()
                        : (int) (70 * getResources().getDisplayMetrics().density);
                menuView.addView(button, new LinearLayout.LayoutParams(w, LayoutParams.MATCH_PARENT));
            }
            setOffset(0);
            requestLayout();
        }

        boolean hasMenu() {
            return menuView.getChildCount() > 0;
        }

        int menuWidth() {
            int w = 0;
            for (int i = 0; i < menuView.getChildCount(); i++) {
                w += ((LinearLayout.LayoutParams) menuView.getChildAt(i).getLayoutParams()).width;
            }
            return w;
        }

        boolean isInMenu(float x) {
            return offset > 0 && x >= getWidth() - offset;
        }

        void setOffset(int offset) {
            this.offset = offset;
            if (content != null) {
                content.setTranslationX(-offset);
            }
            menuView.setTranslationX(-offset);
        }

        void cancelAnimation() {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        }

        void animateTo(int target) {
            cancelAnimation();
            if (offset == target) {
                return;
            }
            animator = ValueAnimator.ofInt(offset, target);
            animator.setDuration(200);
            animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
            animator.start();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = 0;
            if (content != null) {
                LayoutParams lp = content.getLayoutParams();
                int hs = lp != null && lp.height >= 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), hs);
                height = content.getMeasuredHeight();
            }
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int w = r - l;
            int h = b - t;
            if (content != null) {
                content.layout(0, 0, w, h);
            }
            menuView.layout(w, 0, w + menuView.getMeasuredWidth(), h);
        }
    }
}
