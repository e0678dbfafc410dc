// Stand-in for YCVideoPlayer (org.yczbj.ycvideoplayerlib.player.VideoPlayer): the app only places it
// in a layout and binds it, never plays through it; an empty frame.
package org.yczbj.ycvideoplayerlib.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoPlayer extends FrameLayout {
    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
