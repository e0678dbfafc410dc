/*
 * Huawei HMS message service that logs each newly issued push token and forwards any non-empty
 * token to the Hyphenate server.
 */
package com.bririra.ylmm.push.service;

import com.huawei.hms.push.HmsMessageService;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;

public class HMSPushService extends HmsMessageService {
    @Override
    public void onNewToken(String s) {
        if (s == null || s.equals("")) {
            EMLog.e("HWHMSPush", "service register huawei hms push token fail!");
            return;
        }
        EMLog.d("HWHMSPush", "service register huawei hms push token success token:" + s);
        // A token that arrives while the chat client is disconnected is only logged and never
        // sent.
        if(EMClient.getInstance().isConnected()) {
            EMClient.getInstance().sendHMSPushTokenToServer(s);
        }
    }
}
