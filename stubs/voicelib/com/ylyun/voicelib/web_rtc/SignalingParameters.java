// Stand-in for the private voice module's com.ylyun.voicelib.web_rtc.SignalingParameters (not served by any
// registry): what joining the room tells: whether this side starts the call, and the other side's offer if it did.
package com.ylyun.voicelib.web_rtc;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import java.util.List;

public class SignalingParameters {
    public final boolean initiator;
    public final String clientId;
    public final SessionDescription offerSdp;
    public final List<IceCandidate> iceCandidates;

    public SignalingParameters(boolean initiator, String clientId, SessionDescription offerSdp,
                               List<IceCandidate> iceCandidates) {
        this.initiator = initiator;
        this.clientId = clientId;
        this.offerSdp = offerSdp;
        this.iceCandidates = iceCandidates;
    }

    @Override
    public String toString() {
        return "SignalingParameters{initiator=" + initiator + ", clientId=" + clientId + ", offer=" + (offerSdp != null) + "}";
    }
}
