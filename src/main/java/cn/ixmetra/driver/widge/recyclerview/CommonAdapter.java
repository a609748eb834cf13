/*
 * Single-layout adapter built on MultiItemTypeAdapter. The constructor registers one delegate that
 * uses the given layout, accepts every item and forwards binding to the subclass's convert.
 */
package cn.ixmetra.driver.widge.recyclerview;

import android.content.Context;

import cn.ixmetra.driver.widge.recyclerview.base.ItemViewDelegate;
import cn.ixmetra.driver.widge.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Adapter whose rows all use one layout, filled by convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Because it accepts every item, this first delegate, index 0, wins for every row,
                // and delegates added later are never chosen.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
