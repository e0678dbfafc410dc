// Stand-in for WeChat OpenSDK's com.tencent.mm.opensdk.modelpay.PayReq (wechat-sdk-android, whose class files lack the
// stack map frames a JVM verifier needs, so they can't load here): a payment request.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
