// Stand-in for the private voice module's com.ylyun.voicelib.web_rtc.PeerConnectionClient (not served by any registry),
// whose WebRTC peer connection is native code for Android devices and needs an audio device: it makes the offer or
// answer descriptions and reports the call connected (onIceConnected) once both sides' descriptions are set; no audio
// flows. Events come on its own worker thread, as the real client reports them off the main thread.
package com.ylyun.voicelib.web_rtc;

import android.content.Context;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps one shared instance whose work runs in order on a single daemon worker thread:
 * createPeerConnectionFactory sets the listener and clears state, createOffer or createAnswer
 * makes a fixed local description (nothing happens before a listener is set), setRemoteDescription
 * stores the other side's, and onIceConnected fires once when both exist; close clears everything
 * and tells the old listener.
 */
public class PeerConnectionClient {
    public interface PeerConnectionEvents {
        void onLocalDescription(SessionDescription sdp);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onIceConnected();

        void onIceDisconnected();

        void onPeerConnectionClosed();

        void onPeerConnectionStatsReady(StatsReport[] reports);

        void onPeerConnectionError(String description);
    }

    public static class PeerConnectionParameters {
        public static PeerConnectionParameters createDefault() {
            return new PeerConnectionParameters();
        }
    }

    private static final PeerConnectionClient INSTANCE = new PeerConnectionClient();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "PeerConnectionClient");
        thread.setDaemon(true);
        return thread;
    });
    private PeerConnectionEvents events;
    private SessionDescription local, remote;
    private boolean connected;

    public static PeerConnectionClient getInstance() {
        return INSTANCE;
    }

    public void createPeerConnectionFactory(Context context, PeerConnectionParameters parameters,
                                            PeerConnectionEvents events) {
        worker.execute(() -> {
            this.events = events;
            local = remote = null;
            connected = false;
        });
    }

    public void createPeerConnection(SignalingParameters parameters) {
    }

    public void createOffer() {
        describe(SessionDescription.Type.OFFER);
    }

    public void createAnswer() {
        describe(SessionDescription.Type.ANSWER);
    }

    private void describe(SessionDescription.Type type) {
        worker.execute(() -> {
            if (events == null) return;
            local = new SessionDescription(type, "v=0\r\no=- 0 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\n");
            events.onLocalDescription(local);
            connectIfReady();
        });
    }

    public void setRemoteDescription(SessionDescription sdp) {
        worker.execute(() -> {
            remote = sdp;
            connectIfReady();
        });
    }

    private void connectIfReady() {
        if (events != null && local != null && remote != null && !connected) {
            connected = true;
            events.onIceConnected();
        }
    }

    public void addRemoteIceCandidate(IceCandidate candidate) {
    }

    public void removeRemoteIceCandidates(IceCandidate[] candidates) {
    }

    public void enableStatsEvents(boolean enable, int periodMs) {
    }

    public void close() {
        worker.execute(() -> {
            PeerConnectionEvents closed = events;
            events = null;
            local = remote = null;
            connected = false;
            if (closed != null) closed.onPeerConnectionClosed();
        });
    }
}
