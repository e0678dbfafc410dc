// Stand-in for Umeng's com.umeng.commonsdk.UMConfigure (com.umeng.umsdk:common, whose class files lack the stack map
// frames a JVM verifier needs, so they can't load here): analytics are not sent from this machine; it keeps the
// configuration.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static String appKey;
    private static boolean initialised;

    public static void preInit(Context context, String appkey, String channel) {
        appKey = appkey;
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        appKey = appkey;
        initialised = true;
    }
}
