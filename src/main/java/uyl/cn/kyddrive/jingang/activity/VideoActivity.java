/*
 * Plays the video whose address comes in the "url" intent extra, using the bound JzvdStd view.
 * Playback starts in initData, every player is released when the screen pauses, and back presses
 * go to the player before the activity handles them.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.content.Intent;
import android.view.WindowManager;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.ralrarel.base.BaseActivity;

import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

import uyl.cn.kyddrive.R;

public class VideoActivity extends BaseActivity {

    @BindView(R.id.nice_video_player)
    VideoPlayer videoPlayer;
    @BindView(R.id.jz_video)
    JzvdStd myJzvdStd;

    private String video = "";
    private String name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("播放视频");
        // Turns on hardware acceleration for the whole window that hosts the player.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        video = intent.getStringExtra("url");
        myJzvdStd.setUp(video, "");
        myJzvdStd.startVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Returns early when the player consumes the press itself, such as by leaving full screen,
        // so the activity stays open.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
