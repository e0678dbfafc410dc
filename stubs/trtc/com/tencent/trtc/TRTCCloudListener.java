// Stand-in for the SDK's listener (com.tencent.liteav:LiteAVSDK_TRTC, see TRTCCloud): the room and role results.
package com.tencent.trtc;

public abstract class TRTCCloudListener {
    /** result: above 0 the ms entering took, below 0 an error code. */
    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }

    public void onSwitchRole(int errCode, String errMsg) {
    }

    public void onSwitchRoom(int errCode, String errMsg) {
    }
}
