// Stand-in for WeChat OpenSDK's com.tencent.mm.opensdk.openapi.IWXAPI (wechat-sdk-android, whose class files lack the
// stack map frames a JVM verifier needs, so they can't load here).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);
}
