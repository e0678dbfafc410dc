/*
 * Shares a webpage card through the WeChat open SDK, to a chat or to Moments. The two public
 * methods differ only in the scene constant they pass to share. share checks that the app is
 * installed, builds the message and sends the request.
 */
package com.ralrarel.utils;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享网页：好友或朋友圈
 */
public class ShareUtils {

    /**
     * 分享给微信好友
     *
     * @param imageUrl 封面地址，缩略图用 thumb
     * @param thumb    缩略图，可为 null
     */
    public static void shareWechat(String title, String url, String description, String imageUrl, Bitmap thumb) {
        share(SendMessageToWX.Req.WXSceneSession, title, url, description, thumb);
    }

    /**
     * 分享到朋友圈
     */
    public static void sharepyq(String title, String url, String description, String imageUrl, Bitmap thumb) {
        share(SendMessageToWX.Req.WXSceneTimeline, title, url, description, thumb);
    }

    private static void share(int scene, String title, String url, String description, Bitmap thumb) {
        // A fresh API handle is made on every share from the application context, so no activity
        // has to be passed in.
        IWXAPI api = WXAPIFactory.createWXAPI(Utils.getApp(), null);
        // Without WeChat installed the user sees a toast and nothing is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("您还没有安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag joins 'webpage' with the current milliseconds, so shares made in
        // different milliseconds get different tags.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
}
