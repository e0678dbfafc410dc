/*
 * Wraps one inflated row and caches its child views by id, so chained setText and setImageUser
 * calls look up each found view only once.
 */
package com.ralrarel.view.nestfulllistview;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.ralrarel.utils.GlideLoaderKt;

/**
 * NestFullListView 一行的控件缓存
 */
public class NestFullViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public NestFullViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        // A view not found is cached as null, which get cannot tell from absent, so it is searched
        // again next time.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong type fails with ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }

    public NestFullViewHolder setText(@IdRes int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    /**
     * 圆形用户头像，加载中和失败时显示默认头像
     */
    public NestFullViewHolder setImageUser(@IdRes int viewId, String url) {
        ImageView iv = getView(viewId);
        GlideLoaderKt.setUserRound(iv, url);
        return this;
    }
}
