/*
 * Pairs one row layout with a list for NestFullListView; subclasses fill each inflated row in
 * onBind.
 */
package com.ralrarel.view.nestfulllistview;

import androidx.annotation.LayoutRes;

import java.util.List;

/**
 * NestFullListView 的适配器：每行的布局和数据
 */
public abstract class NestFullViewAdapter<T> {

    private final int itemLayoutId;
    /**
     * Kept by reference as given; the view reads it on each updateUI, and null makes the view show
     * no rows.
     */
    private final List<T> datas;

    public NestFullViewAdapter(@LayoutRes int itemLayoutId, List<T> datas) {
        this.itemLayoutId = itemLayoutId;
        this.datas = datas;
    }

    public int getItemLayoutId() {
        return itemLayoutId;
    }

    public List<T> getDatas() {
        return datas;
    }

    public abstract void onBind(int pos, T t, NestFullViewHolder holder);
}
