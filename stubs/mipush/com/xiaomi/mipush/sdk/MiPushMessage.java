// Stand-in for Xiaomi MiPush's com.xiaomi.mipush.sdk.MiPushMessage (not served by any registry): a push message.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
}
