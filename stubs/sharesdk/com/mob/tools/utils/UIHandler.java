// Stand-in for MobSDK's com.mob.tools.utils.UIHandler (not served by any registry): hands a message to the callback
// on the main looper.
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UIHandler {
    public static boolean sendMessage(Message msg, Handler.Callback callback) {
        return new Handler(Looper.getMainLooper(), callback).sendMessage(msg);
    }
}
