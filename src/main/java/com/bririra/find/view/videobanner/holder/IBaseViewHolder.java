/*
 * A contract for banner holders: create one holder per view type, then bind a model to it.
 */
package com.bririra.find.view.videobanner.holder;

import android.view.ViewGroup;

public interface IBaseViewHolder<T,VH> {
    VH onCreateHolder(ViewGroup parent, int viewType);


    void onBindView(VH holder, T model, int position, int pageSize, int realPosition);
}
