/*
 * Shares a web page link to WeChat through the WeChat Open SDK. It creates an API handle for the
 * given app id and shows a toast if WeChat is not installed. Otherwise it builds a webpage message
 * with a title, a description and a thumbnail, and sends it.
 */
package uyl.cn.kyddrive.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.ralrarel.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信工具类
 */
public class WxShareUtils {
    //网页连接分享
    public static void shareWeb(Context context, String appId, final String webpageUrl,
                                final String title, final String description, Bitmap bitmap) {
        IWXAPI mIWXAPI = WXAPIFactory.createWXAPI(context, appId);
        if (!mIWXAPI.isWXAppInstalled()) {
            ToastUtils.showToast("您还没有安装微信");
        } else {
            WXWebpageObject localWXWebpageObject = new WXWebpageObject();
            localWXWebpageObject.webpageUrl = webpageUrl;
            WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXWebpageObject);

            localWXMediaMessage.title = title;
            localWXMediaMessage.description = description;

            localWXMediaMessage.setThumbImage(bitmap);

            SendMessageToWX.Req localReq = new SendMessageToWX.Req();
            // The SDK echoes the transaction tag back in its response, so a callback can match it
            // to this request.
            localReq.transaction = "webpage";
            localReq.message = localWXMediaMessage;
            localReq.scene = 0;
            mIWXAPI.sendReq(localReq);
        }
    }
}
