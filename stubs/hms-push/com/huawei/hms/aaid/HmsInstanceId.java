// Stand-in for Huawei HMS Push's com.huawei.hms.aaid.HmsInstanceId (not served by any registry): the push token;
// there is no HMS on this machine, so it answers no token (empty).
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {
    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) {
        return "";
    }
}
