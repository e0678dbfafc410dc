/*
 * Lazily created singleton that, on Huawei devices only, fetches an HMS push token on a new
 * thread. A non-empty token is handed to EMClient with sendHMSPushTokenToServer; each failure is
 * only logged.
 */
package com.bririra.ylmm.push;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.RomUtils;
import com.huawei.hms.aaid.HmsInstanceId;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;

/**
 * 华为推送：环信登录后在华为手机上取推送 token，交给环信，离线消息由华为推送送达
 */
public class HMSPushHelper {

    /** 华为开发者联盟的应用 id */
    private static final String APP_ID = "YOUR_HMS_APP_ID";

    /**
     * volatile, with the second null check inside the lock, makes the double-checked creation
     * publish a fully built instance.
     */
    private static volatile HMSPushHelper instance;

    public static HMSPushHelper getInstance() {
        if (instance == null) {
            synchronized (HMSPushHelper.class) {
                if (instance == null) instance = new HMSPushHelper();
            }
        }
        return instance;
    }

    /**
     * 取 token 是耗时操作，放在子线程；非华为手机不取
     */
    public void getHMSToken(Context context) {
        if (!RomUtils.isHuawei()) {
            return;
        }
        new Thread(() -> {
            try {
                // getToken blocks, which is why each call starts its own thread; the scope passed
                // is HCM.
                String token = HmsInstanceId.getInstance(context).getToken(APP_ID, "HCM");
                if (TextUtils.isEmpty(token)) {
                    EMLog.e("HWHMSPush", "get huawei hms push token fail!");
                    return;
                }
                EMLog.d("HWHMSPush", "get huawei hms push token success token:" + token);
                EMClient.getInstance().sendHMSPushTokenToServer(token);
            } catch (Exception e) {
                // Nothing is retried; another getHMSToken call starts a fresh attempt.
                EMLog.e("HWHMSPush", "get huawei hms push token failed, " + e);
            }
        }).start();
    }
}
