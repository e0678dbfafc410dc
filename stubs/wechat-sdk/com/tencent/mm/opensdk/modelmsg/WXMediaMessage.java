// Stand-in for WeChat OpenSDK's com.tencent.mm.opensdk.modelmsg.WXMediaMessage (wechat-sdk-android, whose class files
// lack the stack map frames a JVM verifier needs, so they can't load here): a shared message.
package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {
    public interface IMediaObject {
    }

    public final IMediaObject mediaObject;
    public String title;
    public String description;
    public Bitmap thumb;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public final void setThumbImage(Bitmap bitmap) {
        thumb = bitmap;
    }
}
