/*
 * Wraps another adapter and puts header views in front of its items. Each header gets its own view
 * type, counting up from a fixed base, which makes creating a holder a lookup in the header map,
 * and positions past the headers are shifted back before going to the inner adapter. Headers are
 * never bound, since they are ready-made views. The headers count is read on every call, so
 * headers added later shift all inner positions.
 */
package com.dalvirex.qm.myview.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * 给 RecyclerView 的 Adapter 加上头部视图：先是头部（按添加的顺序），再是内部 Adapter 的各项。
 * 内部 Adapter 的第 i 项在这里的位置是 i + getHeadersCount()。
 */
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header view types start here, so the inner adapter's own view types must stay below this
     * value to avoid being taken for headers.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;

    /**
     * Key is the header's view type and value the header view; SparseArray keeps keys sorted, so
     * key order here is the order headers were added.
     */
    private SparseArray<View> mHeaderViews = new SparseArray<>();

    private RecyclerView.Adapter mInnerAdapter;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type that is a header key gets the stored view itself; every other type is
        // built by the inner adapter.
        if (mHeaderViews.get(viewType) != null) {
            return new FixedViewHolder(fullWidth(mHeaderViews.get(viewType)));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            // keyAt(position) works because keys run 100000, 100001 and so on in the order added,
            // so the header at position 2 has type 100002.
            return mHeaderViews.keyAt(position);
        }
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderViewPos(position)) {
            // Header holders are skipped; the view stays as it was added.
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + mInnerAdapter.getItemCount();
    }

    public void addHeaderView(View view) {
        // The key is the current count plus the base, so the third header added gets view type
        // 100002.
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    /**
     * 没有父布局时加载的头部没有 LayoutParams，这里让它们占满列表的宽度。
     */
    private static View fullWidth(View view) {
        // A view that already has layout params keeps them unchanged.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
