/*
 * Butter Knife binding for VideoActivity: the constructors find both player views under the given
 * root, which is the window's decor view by default, and store them in the activity's fields;
 * unbind clears them once.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

import uyl.cn.kyddrive.R;

public class VideoActivity_ViewBinding implements Unbinder {
    private VideoActivity target;

    public VideoActivity_ViewBinding(VideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoActivity_ViewBinding(VideoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type.
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'videoPlayer'", VideoPlayer.class);
        target.myJzvdStd = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'myJzvdStd'", JzvdStd.class);
    }

    @Override
    public void unbind() {
        VideoActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoPlayer = null;
        target.myJzvdStd = null;
    }
}
