/*
 * Image display for the picker library: each call loads the item's path with Glide into the given
 * view, which must be an ImageView or the cast throws.
 */
package com.ralrarel.utils;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.presenter.IPickerPresenter;

/**
 * 图片选择器的展示：用 Glide 加载缩略图和大图
 */
public class WeChatPresenter implements IPickerPresenter {

    @Override
    public void displayImage(View view, ImageItem item, int size, boolean fromThumb) {
        // Thumbnails pass override(size), so Glide decodes at size by size pixels instead of full
        // resolution.
        if (fromThumb) {
            Glide.with(view.getContext()).load(item.path).override(size).into((ImageView) view);
        } else {
            Glide.with(view.getContext()).load(item.path).into((ImageView) view);
        }
    }
}
