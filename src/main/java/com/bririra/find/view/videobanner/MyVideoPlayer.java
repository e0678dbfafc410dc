/*
 * A video player that shows the app's own alert dialog in place of the library's mobile-network
 * warning. Confirm sets the shown flag and resumes playback, or starts it if it was not paused.
 * Cancel closes the dialog, releases every player and clears the floating screen.
 */
package com.bririra.find.view.videobanner;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

import com.ralrarel.dialog.IAlertDialog;

public class MyVideoPlayer extends JzvdStd {
    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void showWifiDialog() {
        IAlertDialog.showDialog(jzvdContext, "提示", "您当前正在使用移动网络，继续播放将消耗流量",
                "确认", "取消", (di, i) -> {
                    // Setting the static flag stops the warning from showing again for later
                    // playback.
                    WIFI_TIP_DIALOG_SHOWED = true;
                    if (state == STATE_PAUSE) {
                        startButton.performClick();
                    } else {
                        startVideo();
                    }
                }, (di, i) -> {
                    di.dismiss();
                    releaseAllVideos();
                    clearFloatScreen();

                });
    }
}
