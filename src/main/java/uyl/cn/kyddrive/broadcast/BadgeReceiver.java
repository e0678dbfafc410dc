/*
 * Broadcast receiver that takes a notification id from the intent's "redDotNumBundle" extra and
 * cancels that notification through the system NotificationManager.
 */
package uyl.cn.kyddrive.broadcast;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bririra.network.Utils.Logger;

public class BadgeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.e("TAG", "接收到小红点广播");
        // Both values are read from this bundle as Integer objects and unboxed into int.
        Bundle redDotNumReceiver = intent.getBundleExtra("redDotNumBundle");
        int redDotNum = (Integer) redDotNumReceiver.get("redDotNum");
        int notificationId = (Integer) redDotNumReceiver.get("notificationId");

        //取消通知
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // cancel(int) uses no tag, so it removes a notification posted with this id and no tag.
        manager.cancel(notificationId);
    }

}
