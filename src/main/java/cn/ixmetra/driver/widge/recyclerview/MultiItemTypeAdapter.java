/*
 * RecyclerView adapter that takes each row's layout and binding from a list of delegates.
 * getItemViewType returns the index of the first delegate whose isForViewType accepts the item,
 * onCreateViewHolder inflates that delegate's layout, and onBindViewHolder hands the item back to
 * the same delegate. Delegates must be added before rows are laid out, and their order sets
 * priority. One listener receives clicks and long clicks on whole rows.
 */
package cn.ixmetra.driver.widge.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ixmetra.driver.widge.recyclerview.base.ItemViewDelegate;
import cn.ixmetra.driver.widge.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over mDatas whose rows come from the first added delegate that takes the item.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    /**
     * The index in this list is the view type, so the order of additions matters.
     */
    private final List<ItemViewDelegate<T>> mDelegates = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter addItemViewDelegate(ItemViewDelegate<T> delegate) {
        mDelegates.add(delegate);
        return this;
    }

    /**
     * The index of the row's delegate.
     */
    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.get(i).isForViewType(item, position)) {
                // With delegates [header, row], an item that both accept gets type 0.
                return i;
            }
        }
        // An item that no delegate accepts makes layout fail.
        throw new IllegalArgumentException("No ItemViewDelegate for the item at " + position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a delegate index; inflating against the parent without attaching gives the
        // row the parent's layout params.
        View itemView = LayoutInflater.from(mContext).inflate(mDelegates.get(viewType).getItemViewLayoutId(), parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The adapter position is read at click time, so it reflects moves since
                    // binding; it can be NO_POSITION while the row is being removed.
                    mOnItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener the long click is not consumed.
                return mOnItemClickListener != null && mOnItemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder's view type selects the same delegate that chose its layout.
        mDelegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setDatas(List<T> datas) {
        // Replaces the list only; the RecyclerView shows the change only after the caller sends a
        // notify call.
        mDatas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
