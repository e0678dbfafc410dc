// Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif:android-gif-drawable), whose GIF decoder is
// native code for Android devices (its jni/ holds Android ABIs, loaded through ReLinker), so setting an image resource
// on the library's view can't run in this JVM. Here it is a plain ImageView: Android draws the image (of a GIF, the
// first frame), without animation.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
