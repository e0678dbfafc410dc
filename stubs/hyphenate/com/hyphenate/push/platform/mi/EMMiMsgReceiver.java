// Stand-in for Easemob's com.hyphenate.push.platform.mi.EMMiMsgReceiver (hyphenate-chat), its Xiaomi push receiver:
// a tapped notification opens the app's launcher screen. (No Xiaomi push reaches this machine.)
package com.hyphenate.push.platform.mi;

import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class EMMiMsgReceiver extends PushMessageReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
