/*
 * Plugs Glide into the preview library's image loader interface: still images load as bitmaps and
 * animated ones as GIFs, each fitted to the view with a fallback drawable on error. The outcome of
 * each load is reported back to the library's target so it can update its own loading state. The
 * other two methods pass the fragment's stop and a memory clear on to Glide.
 */
package com.ralrarel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralrarel.R;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class MyZoomMedialoader implements IZoomMediaLoader {
    @Override
    public void displayImage(Fragment fragment, String url , ImageView imageView, final MySimpleTarget mySimpleTarget){

        // Glide.with(fragment) ties the request to the fragment's lifecycle. Returning false from
        // both callbacks lets Glide go on to set the error drawable or the loaded bitmap on the
        // view itself.
        Glide.with(fragment).asBitmap().error(R.mipmap.default_img_shop).fitCenter() .listener(new RequestListener<Bitmap>() {//设置listener监听，是否加载完成
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // The Glide exception is not passed on; the target receives null.
                mySimpleTarget.onLoadFailed(null);   //设置图片加载失败
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                mySimpleTarget.onResourceReady();
                return false;
            }
        }).load(url).into(imageView);

    }

    @Override
    public void displayGifImage(Fragment fragment, String url, ImageView imageView, final MySimpleTarget mySimpleTarget) {
        // Same flow as displayImage, but the result is decoded as an animated GIF drawable.
        Glide.with(fragment).asGif().error(R.mipmap.default_img_shop).fitCenter() .listener(new RequestListener<GifDrawable>() {//设置listener监听，是否加载完成
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                mySimpleTarget.onLoadFailed(null);   //设置图片加载失败
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                mySimpleTarget.onResourceReady();
                return false;
            }
        }).load(url).into(imageView);
    }

    @Override
    public void onStop(Fragment fragment) {
        // Pauses the requests of the Glide request manager bound to this fragment.
        Glide.with(fragment).onStop();
    }

    @Override
    public void clearMemory(Context c) {
        // Clears Glide's in-memory caches; Glide requires this call on the main thread.
        Glide.get(c).clearMemory();
    }
}
