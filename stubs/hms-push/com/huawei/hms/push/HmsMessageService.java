// Stand-in for Huawei HMS Push's com.huawei.hms.push.HmsMessageService (not served by any registry): the service the
// app's push service extends; no HMS reaches this machine, so it is never given a token or a message.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }
}
