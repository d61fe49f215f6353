// Small working replacement of the AndroidPicker WheelView: a vertical ScrollView wheel that snaps to one item and reports the selection.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the items as fixed-height rows with offset blank rows above and below, in a view exactly
 * 2×offset+1 rows tall, so a scroll of index×itemHeight puts that item in the middle row. Setting
 * an index scrolls there and posts a callback that is not a user scroll; after a finger lifts, a
 * checker waits for scrolling to stop, snaps to the nearest row and reports a user selection if
 * the row changed.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(boolean isUserScroll, int selectedIndex, String item);
    }

    private static final int COLOR_NORMAL = 0xFFBBBBBB;
    private static final int COLOR_SELECTED = 0xFF333333;

    private final LinearLayout container;
    private final List<String> items = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnWheelViewListener listener;
    private int offset = 1;
    private int itemHeight;
    private float textSize = 16;
    private int selectedIndex;
    /**
     * True from a programmatic selection until the next layout or touch; meanwhile colors follow
     * selectedIndex rather than scrollY, since a ScrollView's scrollTo cannot move before its rows
     * are laid out.
     */
    private boolean pendingScroll;
    private int lastCheckedY = -1;

    private final Runnable programmaticCallback = () -> notifySelected(false);

    /**
     * Reposts itself every 50 ms until scrollY holds still, then rounds it to the nearest row
     * within the list; if it is not exactly on that row, it smooth-scrolls there and starts over.
     * For example, with itemHeight 100 and scrollY 240, row 2 is chosen, the wheel scrolls to 200
     * and is then reported. A changed row cancels any queued programmatic callback.
     */
    private final Runnable scrollStopChecker = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastCheckedY) {
                lastCheckedY = y;
                handler.postDelayed(this, 50);
                return;
            }
            if (itemHeight <= 0 || items.isEmpty()) {
                return;
            }
            int index = Math.max(0, Math.min(items.size() - 1, Math.round(y / (float) itemHeight)));
            int target = index * itemHeight;
            if (target != y) {
                smoothScrollTo(0, target);
                lastCheckedY = -1;
                handler.postDelayed(this, 50);
                return;
            }
            boolean changed = index != selectedIndex;
            selectedIndex = index;
            refreshColors();
            if (changed) {
                handler.removeCallbacks(programmaticCallback);
                notifySelected(true);
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        linePaint.setColor(0xFF83CDE6);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        setWillNotDraw(false);
        computeItemHeight();
    }

    /** Number of rows shown above and below the selected row. */
    public void setOffset(int offset) {
        this.offset = Math.max(0, offset);
        rebuild();
    }

    public void setTextSize(float sp) {
        this.textSize = sp;
        computeItemHeight();
        rebuild();
    }

    public void setItems(List<String> list) {
        setItems(list, 0);
    }

    public void setItems(List<String> list, int index) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        rebuild();
        setSelectedIndex(index);
    }

    /** Selects {@code item} if the list holds it, else the first row. */
    public void setItems(List<String> list, String item) {
        int index = list == null || item == null ? 0 : Math.max(0, list.indexOf(item));
        setItems(list, index);
    }

    public void setSelectedIndex(int index) {
        if (items.isEmpty()) {
            selectedIndex = 0;
            return;
        }
        selectedIndex = Math.max(0, Math.min(items.size() - 1, index));
        handler.removeCallbacks(scrollStopChecker);
        pendingScroll = true;
        scrollTo(0, selectedIndex * itemHeight);
        refreshColors();
        requestLayout();
        handler.removeCallbacks(programmaticCallback);
        handler.post(programmaticCallback);
    }

    /** Index into the list given to setItems, or -1 when the wheel is empty. */
    public int getSelectedIndex() {
        return items.isEmpty() ? -1 : selectedIndex;
    }

    public String getSelectedItem() {
        return items.isEmpty() ? "" : items.get(selectedIndex);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    private void notifySelected(boolean isUserScroll) {
        if (listener != null && !items.isEmpty()) {
            listener.onSelected(isUserScroll, selectedIndex, items.get(selectedIndex));
        }
    }

    private void computeItemHeight() {
        TextView probe = createRow("0");
        probe.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int min = (int) (36 * getResources().getDisplayMetrics().density);
        itemHeight = Math.max(min, probe.getMeasuredHeight());
    }

    private TextView createRow(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setSingleLine(true);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextColor(COLOR_NORMAL);
        return tv;
    }

    private void rebuild() {
        container.removeAllViews();
        for (int i = 0; i < offset; i++) {
            container.addView(createRow(""), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        for (String s : items) {
            container.addView(createRow(s), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        for (int i = 0; i < offset; i++) {
            container.addView(createRow(""), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        if (selectedIndex >= items.size()) {
            selectedIndex = Math.max(0, items.size() - 1);
        }
        pendingScroll = true;
        refreshColors();
        requestLayout();
    }

    private void refreshColors() {
        int center = itemHeight > 0 ? Math.round(getScrollY() / (float) itemHeight) : selectedIndex;
        if (pendingScroll) {
            center = selectedIndex;
        }
        for (int i = 0; i < items.size(); i++) {
            TextView tv = (TextView) container.getChildAt(i + offset);
            if (tv != null) {
                tv.setTextColor(i == center ? COLOR_SELECTED : COLOR_NORMAL);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = itemHeight * (offset * 2 + 1);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pendingScroll) {
            pendingScroll = false;
            scrollTo(0, selectedIndex * itemHeight);
            refreshColors();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!pendingScroll) {
            refreshColors();
        }
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pendingScroll = false;
            handler.removeCallbacks(scrollStopChecker);
        }
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            lastCheckedY = -1;
            handler.removeCallbacks(scrollStopChecker);
            handler.postDelayed(scrollStopChecker, 50);
        }
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getScrollY() + itemHeight * offset;
        float bottom = top + itemHeight;
        float w = getWidth();
        canvas.drawLine(w / 6f, top, w * 5 / 6f, top, linePaint);
        canvas.drawLine(w / 6f, bottom, w * 5 / 6f, bottom, linePaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollStopChecker);
        super.onDetachedFromWindow();
    }
}
