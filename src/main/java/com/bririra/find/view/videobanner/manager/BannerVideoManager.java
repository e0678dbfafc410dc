/*
 * Drives video playback in the detail banner. On each page change it updates the position label,
 * drops any pending start and releases every Jzvd player; on a type 2 page it then schedules play
 * after videoPlayLoadWait milliseconds. play starts the current page only when its holder is a
 * VideoHolder, and the owner must call onPause to cancel the pending start and stop playback.
 */
package com.bririra.find.view.videobanner.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.bririra.find.bean.ResourceBean;
import com.bririra.find.view.videobanner.adapter.MediaVideoBannerAdapter;
import com.bririra.find.view.videobanner.holder.VideoHolder;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.List;

/**
 * 轮播里的视频：翻页时更新页码(如 2/5)，停在视频页 videoPlayLoadWait 毫秒后自动播放，离开视频页或页面暂停时停止播放
 */
public class BannerVideoManager {
    /** 停在视频页后开始播放前的等待(毫秒) */
    public int videoPlayLoadWait = 0;

    private final Banner banner;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BannerVideoManager(Context context, Banner banner, TextView tvNumber, MediaVideoBannerAdapter adapter, List<ResourceBean> list) {
        this.banner = banner;
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the second of five pages shows 2/5; list must be the
                // list the adapter shows, or the count and type check disagree with the pages.
                tvNumber.setText((position + 1) + "/" + list.size());
                // Clearing first means quick swiping leaves at most one scheduled start, for the
                // last selected page.
                handler.removeCallbacksAndMessages(null);
                Jzvd.releaseAllVideos();
                if (list.get(position).getType() == 2) {
                    handler.postDelayed(() -> play(), videoPlayLoadWait);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void play() {
        // ViewPager2 keeps its pages in a RecyclerView as child 0; a holder that is not yet laid
        // out comes back null, and then nothing plays.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(banner.getCurrentItem());
        if (holder instanceof VideoHolder) {
            ((VideoHolder) holder).player.startVideo();
        }
    }

    public void onPause() {
        handler.removeCallbacksAndMessages(null);
        Jzvd.releaseAllVideos();
    }
}
