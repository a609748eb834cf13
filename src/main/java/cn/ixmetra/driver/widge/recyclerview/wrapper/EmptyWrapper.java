/*
 * Adapter wrapper that forwards to an inner adapter. Once an empty view is set and the inner
 * adapter has no rows, it reports exactly one row of a reserved type that holds that view.
 * Emptiness is checked afresh on each call, so change notifications must be sent to this wrapper.
 */
package cn.ixmetra.driver.widge.recyclerview.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.ixmetra.driver.widge.recyclerview.base.ViewHolder;

/**
 * Shows the empty view as the only row while the inner adapter has no rows.
 */
public class EmptyWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A reserved type far above small type values, such as delegate indexes, so it does not
     * collide with the inner adapter's types.
     */
    private static final int ITEM_TYPE_EMPTY = Integer.MAX_VALUE - 1;
    private final RecyclerView.Adapter mInnerAdapter;
    private View mEmptyView;

    public EmptyWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
    }

    private boolean isEmpty() {
        return mEmptyView != null && mInnerAdapter.getItemCount() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        return isEmpty() ? ITEM_TYPE_EMPTY : mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_EMPTY) {
            return new ViewHolder(mEmptyView);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty row needs no binding.
        if (!isEmpty()) {
            mInnerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Exactly one row while empty, for example 0 inner rows become 1; otherwise the inner
        // count as it is.
        return isEmpty() ? 1 : mInnerAdapter.getItemCount();
    }
}
