/*
 * Lets a swipe-menu list sit inside a scrolling parent by reporting the height of all its items
 * instead of a scrolling window. Only the height spec is changed; the width passes through
 * unchanged.
 */
package com.dalvirex.qm.myview;

import android.content.Context;
import android.util.AttributeSet;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * 可以嵌套在ScrollView中的侧滑删除列表：测量时展开全部的item
 */
public class MySwipeMenuListView extends SwipeMenuListView {

    public MySwipeMenuListView(Context context) {
        super(context);
    }

    public MySwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 外层的ScrollView负责滚动，这里把所有的item都测量出来
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a
        // measure spec, and AT_MOST with it lets the list measure every item and report their
        // summed height.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
