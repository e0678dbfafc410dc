/*
 * Binds media URL strings into grid cells: an empty string shows the add icon, any other string is
 * loaded by Glide as a center-cropped thumbnail, with a play overlay for mp4 URLs and a delete
 * icon only when showDel is true.
 */
package com.bririra.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririra.find.R;

import java.util.List;

public class ImageVideoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private List<String> mImgUrl;
    private Context mContent;
    private Boolean mShowDel;
    public ImageVideoAdapter(Context content,int layoutResId, List<String> data, Boolean showDel) {
        super(layoutResId, data);
        mContent=content;
        mImgUrl=data;
        mShowDel=showDel;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        //添加图片 无删除按钮 需区分mediatype
        helper.getView(R.id.iv_del).setVisibility(View.GONE);
        // Both icons are hidden first because cells are reused, so an icon shown for a previous
        // item must not carry over.
        helper.getView(R.id.ivVideo).setVisibility(View.GONE);
        if (TextUtils.isEmpty(item)) {
            ((ImageView) helper.getView(R.id.fiv)).setImageResource(R.mipmap.about_ic_add);
        }else {
            // This is a suffix check only: "clip.mp4" shows the play icon, "photo.jpg" does not.
            if (item.endsWith("mp4")){//是视频资源
                //视频显示播放按钮
                helper.getView(R.id.ivVideo).setVisibility(View.VISIBLE);
            }
            helper.getView(R.id.iv_del).setVisibility(mShowDel?View.VISIBLE:View.GONE);
            Glide.with(mContent).load(item)
                    .apply(RequestOptions.bitmapTransform(new CenterCrop()))
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_defalut_aut))
                    .into((ImageView) helper.getView(R.id.fiv));
        }
        // Registers the delete icon for child clicks on every cell, including the add tile, where
        // the icon stays hidden.
        helper.addOnClickListener(R.id.iv_del);
    }

}
