/*
 * Builds each toast with the application context and posts the show to the UI thread, so callers
 * need neither an activity nor the main thread.
 */
package com.ralrarel.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;

/**
 * 应用内提示，任意线程可调用，空文本不提示
 */
public class ToastUtils {

    public static void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ThreadUtils.runOnUiThread(() -> Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show());
    }
}
