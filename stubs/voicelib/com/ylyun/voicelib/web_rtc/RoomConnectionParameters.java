// Stand-in for the private voice module's com.ylyun.voicelib.web_rtc.RoomConnectionParameters (not served by any
// registry): the call room to join.
package com.ylyun.voicelib.web_rtc;

public class RoomConnectionParameters {
    public final String roomUrl;
    public final String roomId;
    public final boolean loopback;

    public RoomConnectionParameters(String roomUrl, String roomId, boolean loopback) {
        this.roomUrl = roomUrl;
        this.roomId = roomId;
        this.loopback = loopback;
    }
}
