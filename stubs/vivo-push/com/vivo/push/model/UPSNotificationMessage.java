// Stand-in for vivo Push's com.vivo.push.model.UPSNotificationMessage (not served by any registry): a push message.
package com.vivo.push.model;

public class UPSNotificationMessage {
}
