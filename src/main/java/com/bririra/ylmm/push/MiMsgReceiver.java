/*
 * Hands each Xiaomi push notification click unchanged to the Hyphenate Mi receiver base class,
 * adding no handling of its own.
 */
package com.bririra.ylmm.push;

import android.content.Context;

import com.hyphenate.push.platform.mi.EMMiMsgReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;

public class MiMsgReceiver extends EMMiMsgReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context,message);
    }
}
