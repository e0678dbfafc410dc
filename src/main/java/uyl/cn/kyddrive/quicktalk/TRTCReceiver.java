/*
 * Receives the section mute alarms and passes START as true and STOP as false to
 * onMuteActionChanged. That call re-evaluates the room and schedules the next alarm, so init must
 * already have run.
 */
package uyl.cn.kyddrive.quicktalk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bririra.network.Utils.Logger;

public class TRTCReceiver extends BroadcastReceiver {

    private static final String TAG = "TRTCReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (action.equals(TRTCManager.ACTION_MUTE_STOP)) {
            TRTCManager.getInstance().onMuteActionChanged(false);

            Logger.d(TAG, action);
        } else if (action.equals(TRTCManager.ACTION_MUTE_START)) {
            TRTCManager.getInstance().onMuteActionChanged(true);

            Logger.d(TAG, action);
        }
    }
}
