// Stand-in for WeChat OpenSDK's com.tencent.mm.opensdk.modelmsg.SendMessageToWX (wechat-sdk-android, whose class files
// lack the stack map frames a JVM verifier needs, so they can't load here): a share request.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class SendMessageToWX {
    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;
        public WXMediaMessage message;
        public int scene;
    }
}
