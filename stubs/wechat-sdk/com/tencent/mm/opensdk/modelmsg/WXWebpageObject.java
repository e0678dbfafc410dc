// Stand-in for WeChat OpenSDK's com.tencent.mm.opensdk.modelmsg.WXWebpageObject (wechat-sdk-android, whose class files
// lack the stack map frames a JVM verifier needs, so they can't load here): a shared web link.
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
