// Stand-in for the private voice module's com.ylyun.voicelib.web_rtc.SignalingEvents (not served by any registry):
// what the signaling client reports, off the main thread.
package com.ylyun.voicelib.web_rtc;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public interface SignalingEvents {
    void onConnectedToRoom(SignalingParameters params);

    void onRemoteDescription(SessionDescription sdp);

    void onRemoteIceCandidate(IceCandidate candidate);

    void onRemoteIceCandidatesRemoved(IceCandidate[] candidates);

    void onChannelClose();

    void onChannelError(String description);
}
