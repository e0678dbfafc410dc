/*
 * View holder type shared by BaseAdapter subclasses, adding a user avatar loader to
 * BaseViewHolder.
 */
package com.ralrarel.adapter;

import android.view.View;

import androidx.annotation.IdRes;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarel.utils.GlideLoaderKt;

/**
 * BaseAdapter 的 ViewHolder，多一个加载用户头像的方法
 */
public class IViewHolder extends BaseViewHolder {

    public IViewHolder(View view) {
        super(view);
    }

    /**
     * 圆形用户头像，加载中和失败时显示默认头像
     */
    public IViewHolder setImageUser(@IdRes int viewId, String url) {
        GlideLoaderKt.setUserRound(getView(viewId), url);
        // Returns this so the call chains with the other setters.
        return this;
    }
}
