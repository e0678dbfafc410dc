// Stand-in for Easemob's com.hyphenate.push.platform.vivo.EMVivoMsgReceiver (hyphenate-chat), its vivo push receiver:
// a tapped notification opens the app's launcher screen. (No vivo push reaches this machine.)
package com.hyphenate.push.platform.vivo;

import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class EMVivoMsgReceiver extends OpenClientPushMessageReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
