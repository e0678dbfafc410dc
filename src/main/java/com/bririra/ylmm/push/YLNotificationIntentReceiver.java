/*
 * Broadcast receiver with an empty onReceive, so each intent delivered to it is received and
 * ignored.
 */
package com.bririra.ylmm.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 此类用于对通知栏的点击事件进行监控
 */
public class YLNotificationIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
