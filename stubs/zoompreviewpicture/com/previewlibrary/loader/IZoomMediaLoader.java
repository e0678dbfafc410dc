// Stand-in for ZoomPreviewPicture (com.previewlibrary.loader.IZoomMediaLoader): the app's image
// loader that the preview pages use.
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public interface IZoomMediaLoader {
    void displayImage(Fragment fragment, String path, ImageView imageView, MySimpleTarget simpleTarget);

    void displayGifImage(Fragment fragment, String path, ImageView imageView, MySimpleTarget simpleTarget);

    void onStop(Fragment fragment);

    void clearMemory(Context context);
}
