package cn.ixmetra.driver.widge.recyclerview.wrapper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.widge.recyclerview.base.ViewHolder;

/**
 * Adds a footer row after the inner adapter's rows. Each time the footer is bound below loaded rows
 * it asks the OnLoadMoreListener for the next page, until setLoadMoreDone(true, ..) says there is
 * none.
 */
public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;
    private final RecyclerView.Adapter mInnerAdapter;
    private View mLoadMoreView;
    private View mProgress;
    private TextView mText;
    private boolean mDone;
    private boolean mShowFooter = true;
    private OnLoadMoreListener mOnLoadMoreListener;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    /**
     * @param loadMoreView the footer; null for the default one ("加载中…" / "没有更多了")
     */
    public void setLoadMoreView(Context context, View loadMoreView) {
        if (loadMoreView == null) {
            loadMoreView = LayoutInflater.from(context).inflate(R.layout.item_load_more, null);
            loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            mProgress = loadMoreView.findViewById(R.id.pb_load_more);
            mText = loadMoreView.findViewById(R.id.tv_load_more);
        }
        mLoadMoreView = loadMoreView;
        updateFooter();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * @param done       no further page: the footer no longer asks for one
     * @param showFooter whether the footer row is shown (it says "没有更多了" when done)
     */
    public void setLoadMoreDone(boolean done, boolean showFooter) {
        mDone = done;
        boolean rowsChanged = mShowFooter != showFooter;
        mShowFooter = showFooter;
        updateFooter();
        // Only a change of the row count needs a relayout; the footer may be binding right now.
        if (rowsChanged) {
            notifyDataSetChanged();
        }
    }

    private void updateFooter() {
        if (mText != null) {
            mProgress.setVisibility(mDone ? View.GONE : View.VISIBLE);
            mText.setText(mDone ? "没有更多了" : "加载中…");
        }
    }

    private boolean isFooter(int position) {
        return mLoadMoreView != null && mShowFooter && position >= mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? ITEM_TYPE_LOAD_MORE : mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            return new ViewHolder(mLoadMoreView);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isFooter(position)) {
            if (!mDone && mOnLoadMoreListener != null && mInnerAdapter.getItemCount() > 0) {
                mOnLoadMoreListener.onLoadMoreRequested();
            }
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + (mLoadMoreView != null && mShowFooter ? 1 : 0);
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }
}
