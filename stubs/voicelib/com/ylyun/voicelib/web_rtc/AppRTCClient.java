// Stand-in for the private voice module's com.ylyun.voicelib.web_rtc.AppRTCClient (not served by any registry): a
// signaling client.
package com.ylyun.voicelib.web_rtc;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public interface AppRTCClient {
    void connectToRoom(RoomConnectionParameters params);

    void sendOfferSdp(SessionDescription sdp);

    void sendAnswerSdp(SessionDescription sdp);

    void sendLocalIceCandidate(IceCandidate candidate);

    void sendLocalIceCandidateRemovals(IceCandidate[] candidates);

    void disconnectFromRoom();
}
