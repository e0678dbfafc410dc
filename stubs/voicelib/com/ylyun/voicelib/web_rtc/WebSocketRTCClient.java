// Stand-in for the private voice module's com.ylyun.voicelib.web_rtc.WebSocketRTCClient (not served by any registry),
// the call's signaling client: it joins the room on the server stand-in's call relay (stubs/server RtcApi, at the host
// setting driver.host, default http://127.0.0.1:8090/, in place of the room URL the app names), sends the descriptions
// and candidates there, and long-polls for the other side's, which it reports off the main thread; the other side
// leaving closes the channel (onChannelClose).
package com.ylyun.voicelib.web_rtc;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Joins a call room by posting forms to the relay at the driver.host system property, then a
 * separate daemon thread long-polls rtc/poll and turns each message into a SignalingEvents call.
 * Joining, sending and leaving run in order on one worker thread, and each send checks the joined
 * flag, so sends queued before connectToRoom, after a failed join or after leaving are dropped.
 * The join's reply gives the initiator flag plus any offer and candidates already waiting. A bye
 * message or a failed poll clears joined and ends polling, reported as onChannelClose or
 * onChannelError. A relay reply counts as a failure unless its code is 100.
 */
public class WebSocketRTCClient implements AppRTCClient {
    private final SignalingEvents events;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "WebSocketRTCClient");
        thread.setDaemon(true);
        return thread;
    });
    private volatile String room, client;
    private volatile boolean joined;

    public WebSocketRTCClient(SignalingEvents events) {
        this.events = events;
    }

    @Override
    public void connectToRoom(RoomConnectionParameters params) {
        worker.execute(() -> {
            try {
                room = params.roomId;
                client = UUID.randomUUID().toString().substring(0, 8);
                JsonObject data = call("rtc/join", "room", room, "client", client).getAsJsonObject();
                SessionDescription offer = null;
                List<IceCandidate> candidates = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("messages")) {
                    JsonObject m = e.getAsJsonObject();
                    if ("offer".equals(m.get("type").getAsString())) offer = description(m);
                    if ("candidate".equals(m.get("type").getAsString())) candidates.add(candidate(m));
                }
                joined = true;
                events.onConnectedToRoom(new SignalingParameters(data.get("initiator").getAsBoolean(), client, offer, candidates));
                Thread poll = new Thread(this::poll, "WebSocketRTCClient-receive");
                poll.setDaemon(true);
                poll.start();
            } catch (IOException e) {
                events.onChannelError("连接房间失败: " + e.getMessage());
            }
        });
    }

    @Override
    public void sendOfferSdp(SessionDescription sdp) {
        send(description("offer", sdp));
    }

    @Override
    public void sendAnswerSdp(SessionDescription sdp) {
        send(description("answer", sdp));
    }

    @Override
    public void sendLocalIceCandidate(IceCandidate candidate) {
        send(candidate(candidate));
    }

    @Override
    public void sendLocalIceCandidateRemovals(IceCandidate[] candidates) {
        JsonObject m = new JsonObject();
        m.addProperty("type", "remove-candidates");
        JsonArray list = new JsonArray();
        for (IceCandidate c : candidates) list.add(candidate(c));
        m.add("candidates", list);
        send(m);
    }

    @Override
    public void disconnectFromRoom() {
        worker.execute(() -> {
            if (!joined) return;
            joined = false;
            try {
                call("rtc/leave", "room", room, "client", client);
            } catch (IOException ignored) {
            }
        });
    }

    private void send(JsonObject message) {
        worker.execute(() -> {
            if (!joined) return;
            try {
                call("rtc/send", "room", room, "client", client, "message", message.toString());
            } catch (IOException e) {
                events.onChannelError(e.getMessage());
            }
        });
    }

    private void poll() {
        while (joined) {
            try {
                for (JsonElement e : call("rtc/poll", "room", room, "client", client).getAsJsonArray()) {
                    JsonObject m = e.getAsJsonObject();
                    String type = m.get("type").getAsString();
                    if (!joined) return;
                    if (type.equals("offer") || type.equals("answer")) events.onRemoteDescription(description(m));
                    if (type.equals("candidate")) events.onRemoteIceCandidate(candidate(m));
                    if (type.equals("remove-candidates")) {
                        List<IceCandidate> removed = new ArrayList<>();
                        for (JsonElement c : m.getAsJsonArray("candidates")) removed.add(candidate(c.getAsJsonObject()));
                        events.onRemoteIceCandidatesRemoved(removed.toArray(new IceCandidate[0]));
                    }
                    if (type.equals("bye")) {
                        joined = false;
                        events.onChannelClose();
                        return;
                    }
                }
            } catch (IOException e) {
                if (joined) {
                    joined = false;
                    events.onChannelError(e.getMessage());
                }
            }
        }
    }

    private static JsonObject description(String type, SessionDescription sdp) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("sdp", sdp.description);
        return m;
    }

    private static SessionDescription description(JsonObject m) {
        return new SessionDescription(SessionDescription.Type.fromCanonicalForm(m.get("type").getAsString()),
                m.get("sdp").getAsString());
    }

    private static JsonObject candidate(IceCandidate c) {
        JsonObject m = new JsonObject();
        m.addProperty("type", "candidate");
        m.addProperty("label", c.sdpMLineIndex);
        m.addProperty("id", c.sdpMid);
        m.addProperty("candidate", c.sdp);
        return m;
    }

    private static IceCandidate candidate(JsonObject m) {
        return new IceCandidate(m.get("id").getAsString(), m.get("label").getAsInt(), m.get("candidate").getAsString());
    }

    /** Posts a form to the relay; an error answer or no answer is an IOException. */
    private static JsonElement call(String path, String... params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        String host = System.getProperty("driver.host", "http://127.0.0.1:8090/");
        HttpURLConnection c = (HttpURLConnection) new URL(host + (host.endsWith("/") ? "" : "/") + path).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(30000);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject answer = JsonParser.parseReader(in).getAsJsonObject();
            if (answer.get("code").getAsInt() != 100) throw new IOException(String.valueOf(answer.get("msg")));
            return answer.get("data");
        } catch (RuntimeException e) {
            throw new IOException(e);
        }
    }
}
