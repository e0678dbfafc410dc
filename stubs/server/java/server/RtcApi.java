package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The call relay that the voice stand-in (stubs/voicelib) talks to in place of the call's signaling server: rooms whose
 * members pass each other the call's messages (offer, answer, candidates; bye when one leaves). The first to join a
 * room starts the call (initiator); a later joiner gets what the first sent before it came. Other server code takes
 * the other side of a call: {@link #answer} joins a room and answers its offer (the call connects), {@link #call}
 * joins first and makes the offer, {@link #hangUp} leaves (the app's side is told bye).
 */
public class RtcApi {
    private static final String SERVER = "server";
    private static final long POLL_MS = 5000;

    private static class Room {
        final Map<String, List<JsonObject>> inboxes = new LinkedHashMap<>();
        final List<JsonObject> early = new ArrayList<>();
    }

    private final State state;
    private final Map<String, Room> rooms = new HashMap<>();

    public RtcApi(DriverServer server) {
        state = server.state;
        server.route("rtc/join", r -> join(r.need("room", "房间号不能为空"), r.need("client", "缺少客户端")));
        server.route("rtc/send", r -> {
            send(r.get("room"), r.get("client"), DriverServer.GSON.fromJson(r.get("message"), JsonObject.class));
            return null;
        });
        server.route("rtc/poll", this::poll);
        server.route("rtc/leave", r -> {
            leave(r.get("room"), r.get("client"));
            return null;
        });
    }

    private Map<String, Object> join(String roomId, String client) {
        Room room = rooms.computeIfAbsent(roomId, id -> new Room());
        boolean initiator = room.inboxes.isEmpty();
        room.inboxes.put(client, new ArrayList<>());
        List<JsonObject> messages = new ArrayList<>(initiator ? List.of() : room.early);
        if (!initiator) room.early.clear();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("initiator", initiator);
        data.put("clientId", client);
        data.put("messages", messages);
        if (client.equals(SERVER)) messages.forEach(m -> reply(roomId, m));
        return data;
    }

    private void send(String roomId, String client, JsonObject message) {
        Room room = rooms.get(roomId);
        if (room == null || !room.inboxes.containsKey(client)) throw new DriverServer.Fail(404, "不在通话房间内");
        if (room.inboxes.size() == 1) room.early.add(message);
        room.inboxes.forEach((member, inbox) -> {
            if (member.equals(client)) return;
            if (member.equals(SERVER)) reply(roomId, message);
            else inbox.add(message);
        });
        state.notifyAll();
    }

    /** The server's side answers an offer with its own description. */
    private void reply(String roomId, JsonObject message) {
        if (!"offer".equals(message.get("type").getAsString())) return;
        send(roomId, SERVER, description("answer"));
    }

    private static JsonObject description(String type) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("sdp", "v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\n");
        return m;
    }

    private Object poll(DriverServer.Request r) throws InterruptedException {
        Room room = rooms.get(r.get("room"));
        List<JsonObject> inbox = room == null ? null : room.inboxes.get(r.get("client"));
        long end = System.currentTimeMillis() + POLL_MS;
        while (inbox != null && inbox.isEmpty() && room.inboxes.get(r.get("client")) == inbox
                && System.currentTimeMillis() < end) {
            state.wait(Math.max(1, end - System.currentTimeMillis()));
        }
        if (inbox == null) return List.of();
        List<JsonObject> messages = new ArrayList<>(inbox);
        inbox.clear();
        return messages;
    }

    private void leave(String roomId, String client) {
        Room room = rooms.get(roomId);
        if (room == null || room.inboxes.remove(client) == null) return;
        JsonObject bye = new JsonObject();
        bye.addProperty("type", "bye");
        room.inboxes.values().forEach(inbox -> inbox.add(bye));
        if (room.inboxes.isEmpty() || room.inboxes.keySet().equals(java.util.Set.of(SERVER))) rooms.remove(roomId);
        state.notifyAll();
    }

    /** The other side joins the room and answers the call (now, or when the offer comes). */
    public void answer(String roomId) {
        synchronized (state) {
            join(roomId, SERVER);
        }
    }

    /** The other side starts a call in the room: it joins first and makes the offer. */
    public void call(String roomId) {
        synchronized (state) {
            join(roomId, SERVER);
            send(roomId, SERVER, description("offer"));
        }
    }

    public void hangUp(String roomId) {
        synchronized (state) {
            leave(roomId, SERVER);
        }
    }
}
