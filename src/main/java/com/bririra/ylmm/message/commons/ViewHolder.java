package com.bririra.ylmm.message.commons;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base RecyclerView holder; subclasses receive their DATA item through onBind.
 */
public abstract class ViewHolder<DATA> extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Binds the given data to this holder
     *
     * @param data data that bound to this holder
     */
    public abstract void onBind(final DATA data);

}
