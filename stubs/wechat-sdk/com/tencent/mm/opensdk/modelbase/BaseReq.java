// Stand-in for WeChat OpenSDK's com.tencent.mm.opensdk.modelbase.BaseReq (wechat-sdk-android, whose class files lack
// the stack map frames a JVM verifier needs, so they can't load here): a request to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
