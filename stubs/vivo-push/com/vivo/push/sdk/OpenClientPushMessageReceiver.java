// Stand-in for vivo Push's com.vivo.push.sdk.OpenClientPushMessageReceiver (not served by any registry): the base of
// the push receivers; no vivo push service reaches this machine, so it receives nothing.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }
}
