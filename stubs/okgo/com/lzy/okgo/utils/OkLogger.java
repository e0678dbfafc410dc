package com.lzy.okgo.utils;

import android.util.Log;

/** Stand-in for OkGo's logger (com.lzy.okgo.utils.OkLogger): writes to the Android log under the tag "OkGo". */
public class OkLogger {
    public static void e(String msg) {
        Log.e("OkGo", String.valueOf(msg));
    }
}
