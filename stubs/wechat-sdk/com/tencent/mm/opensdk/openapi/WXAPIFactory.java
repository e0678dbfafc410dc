// Stand-in for WeChat OpenSDK's com.tencent.mm.opensdk.openapi.WXAPIFactory (wechat-sdk-android, whose class files lack
// the stack map frames a JVM verifier needs, so they can't load here): WeChat counts as installed when Android's
// package manager knows its package (com.tencent.mm); nothing can be handed to it here, so sendReq answers false, as
// the real one does when WeChat is missing (no share is made, nothing is paid).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
