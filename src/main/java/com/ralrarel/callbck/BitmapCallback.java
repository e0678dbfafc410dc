/*
 * Turns an OkGo response body into a Bitmap, which subclasses receive through the AbsCallback
 * methods they implement.
 */
package com.ralrarel.callbck;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 返回图片
 */
public abstract class BitmapCallback extends AbsCallback<Bitmap> {

    @Override
    public Bitmap convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        // decodeStream returns null when the bytes are not a decodable image, so null covers both
        // an empty body and bad data.
        Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
        response.close();
        return bitmap;
    }
}
