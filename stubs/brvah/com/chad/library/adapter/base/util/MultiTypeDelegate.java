// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.util.MultiTypeDelegate):
// maps each item to a view type (getItemType) and each view type to a layout (registerItemType).
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import java.util.List;

public abstract class MultiTypeDelegate<T> {
    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    public final int getDefItemViewType(List<T> data, int position) {
        return getItemType(data.get(position));
    }

    /** Throws for a type that was never registered, since no layout can be shown for it. */
    public final int getLayoutId(int viewType) {
        int layout = layouts.get(viewType, 0);
        if (layout == 0) throw new IllegalArgumentException("no layout registered for view type " + viewType);
        return layout;
    }

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }
}
