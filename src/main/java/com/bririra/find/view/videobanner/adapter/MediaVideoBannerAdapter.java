/*
 * Feeds the detail-page banner with image and video pages. The view type is each resource's own
 * type value: type 2 gets the inflated video layout, and any other value gets a full-size,
 * center-cropped ImageView filled by Glide. onBindView then branches on the holder class, so the
 * two checks agree only while type 2 alone means video.
 */
package com.bririra.find.view.videobanner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bririra.find.R;
import com.bririra.find.bean.ResourceBean;
import com.bririra.find.view.videobanner.holder.ImageHolder;
import com.bririra.find.view.videobanner.holder.VideoHolder;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 详情页轮播：type 1 图片(ImageHolder)，type 2 视频(VideoHolder)
 */
public class MediaVideoBannerAdapter extends BannerAdapter<ResourceBean, RecyclerView.ViewHolder> {
    private final Context context;

    public MediaVideoBannerAdapter(Context context, List<ResourceBean> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The banner may hold extra pages for looping, so the adapter position is mapped to the
        // real list index before the item is read.
        return getRealData(getRealPosition(position)).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.f_item_banner_video, parent, false));
        }
        // Image pages are built in code with MATCH_PARENT on both sides, so the picture fills the
        // whole page.
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, ResourceBean data, int position, int size) {
        if (holder instanceof VideoHolder) {
            ((VideoHolder) holder).bindData(data);
        } else {
            Glide.with(context).load(data.getUrl()).placeholder(R.mipmap.ic_defalut_aut)
                    .into(((ImageHolder) holder).imageView);
        }
    }
}
