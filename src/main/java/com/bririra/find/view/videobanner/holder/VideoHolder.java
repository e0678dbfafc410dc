/*
 * A holder that finds the player in its item view by id. On each bind it gives the player the
 * video URL and an empty title, sets the player settings, and loads the thumbnail as the poster.
 */
package com.bririra.find.view.videobanner.holder;

import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bririra.find.R;
import com.bririra.find.bean.ResourceBean;
import com.bririra.find.view.videobanner.MyVideoPlayer;

public class VideoHolder extends RecyclerView.ViewHolder {
    public MyVideoPlayer player;

    public VideoHolder(View view) {
        super(view);
        player = view.findViewById(R.id.jz_video);
    }

    public void bindData(ResourceBean model) {
        player.setUp(model.getUrl(),"");
        // These settings are static, so they change every player, not just this one. With both
        // orientations set to portrait, fullscreen does not rotate the screen.
        Jzvd.setVideoImageDisplayType(2);
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // The placeholder shows in the poster until the thumbnail loads, or stays there if the
        // load fails.
        Glide.with(itemView.getContext())
                .load(model.getImgeThumble())
                .placeholder(R.mipmap.ic_defalut_aut)
                .centerCrop()
                .into(player.posterImageView);
    }
}
