/*
 * Hands each vivo push notification click unchanged to the Hyphenate vivo receiver base class,
 * adding no handling of its own.
 */
package com.bririra.ylmm.push;

import android.content.Context;

import com.hyphenate.push.platform.vivo.EMVivoMsgReceiver;
import com.vivo.push.model.UPSNotificationMessage;

public class VivoMsgReceiver extends EMVivoMsgReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        super.onNotificationMessageClicked(context,msg);
    }
}
