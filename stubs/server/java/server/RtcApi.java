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
 * joins first and makes the offer, {@link #hangUp} leaves (the app's side is told bye). Each also sends the room's
 * order's driver, through the chat relay, the passenger's call message as the app's VoiceCallHelp sends one:
 * {"Y":"T","C":"{\"S\":status,\"O\":room,\"M\":text,\"L\":seconds}"} (60 calling, 2 answered, 6 hung up after
 * the call connected, 3 cancelled or 4 refused before).
 */
public class RtcApi {
    private static final String SERVER = "server";
    private static final long POLL_MS = 5000;

    private static class Room {
        final Map<String, List<JsonObject>> inboxes = new LinkedHashMap<>();
        final List<JsonObject> early = new ArrayList<>();
        /** when the second side joined (the call connected), 0 until then */
        long connected;
    }

    private final DriverServer server;
    private final State state;
    private final Map<String, Room> rooms = new HashMap<>();

    public RtcApi(DriverServer server) {
        this.server = server;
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
        if (!initiator) room.connected = System.currentTimeMillis();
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

    /** The passenger's call message to the driver of the order the room is named after (its id or number). */
    private void tell(String roomId, int status, String text, int seconds) {
        JsonObject order = server.push.order(roomId);
        JsonObject call = new JsonObject();
        call.addProperty("S", String.valueOf(status));
        call.addProperty("O", roomId);
        call.addProperty("M", text);
        call.addProperty("L", seconds);
        JsonObject body = new JsonObject();
        body.addProperty("Y", "T");
        body.addProperty("C", call.toString());
        for (State.Driver driver : state.drivers.values()) {
            if (driver.info.get("id").getAsInt() == order.get("driver_id").getAsInt()) {
                server.chat.send(PushApi.passengerUuid(order), driver.info.get("uuid").getAsString(), body.toString());
            }
        }
    }

    /** The other side joins the room and answers the call (now, or when the offer comes). */
    public void answer(String roomId) {
        synchronized (state) {
            join(roomId, SERVER);
            tell(roomId, 2, "已接通", 0);
        }
    }

    /** The other side starts a call in the room: it joins first and makes the offer. */
    public void call(String roomId) {
        synchronized (state) {
            join(roomId, SERVER);
            send(roomId, SERVER, description("offer"));
            tell(roomId, 60, "", 0);
        }
    }

    /** The other side ends the call: hung up once connected, else cancelled (its own call) or refused. */
    public void hangUp(String roomId) {
        synchronized (state) {
            Room room = rooms.get(roomId);
            if (room != null && room.connected > 0) {
                int seconds = (int) ((System.currentTimeMillis() - room.connected) / 1000);
                tell(roomId, 6, String.format("通话时长 %02d:%02d", seconds / 60, seconds % 60), seconds);
            } else if (room != null) {
                boolean own = room.inboxes.containsKey(SERVER);
                tell(roomId, own ? 3 : 4, own ? "已取消" : "已拒接", 0);
            }
            leave(roomId, SERVER);
        }
    }
}
