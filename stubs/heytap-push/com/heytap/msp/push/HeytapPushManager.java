// Stand-in for OPPO HeyTap Push's com.heytap.msp.push.HeytapPushManager (not served by any registry): no OPPO push
// service reaches this machine, so init registers nothing.
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {
    public static void init(Context context, boolean debug) {
    }
}
