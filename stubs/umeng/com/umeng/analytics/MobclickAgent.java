// Stand-in for Umeng's com.umeng.analytics.MobclickAgent (com.umeng.umsdk:common, whose class files lack the stack map
// frames a JVM verifier needs, so they can't load here): analytics are not sent from this machine; it keeps the
// signed-in account.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum PageMode { AUTO }

    private static PageMode pageMode;
    private static String account;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onProfileSignIn(String id) {
        account = id;
    }

    public static void onProfileSignOff() {
        account = null;
    }

    public static void onKillProcess(Context context) {
    }
}
