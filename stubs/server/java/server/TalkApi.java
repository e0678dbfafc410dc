package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The area talk room (区域对讲, TalkActivity): one room per area (seed "talkRooms"), whose members are the drivers who
 * entered it (they join the room's chat group, over which the app sends its start/end signals and voice links), and
 * the floor: one driver speaks at a time until the end time of their clip. Also the voice upload /driver/uploadFile.
 */
public class TalkApi {

    private static final long RECORD_MS = 60_000;

    private static class Room {
        int id;
        int aid;
        String talkId;
        String name;
        final Set<Integer> members = new LinkedHashSet<>();
        int speaker;
        long speakEnd;
    }

    private final DriverServer server;
    private final List<Room> rooms = new ArrayList<>();
    private final Map<Integer, String[]> positions = new LinkedHashMap<>();

    TalkApi(DriverServer server) {
        this.server = server;
        if (server.state.seed.has("talkRooms")) {
            for (JsonElement element : server.state.seed.getAsJsonArray("talkRooms")) {
                JsonObject seeded = element.getAsJsonObject();
                Room room = new Room();
                room.id = seeded.get("id").getAsInt();
                room.aid = seeded.get("aid").getAsInt();
                room.talkId = seeded.get("talk_id").getAsString();
                room.name = seeded.get("name").getAsString();
                rooms.add(room);
            }
        }
        server.route("driver/inTalkRom", r -> room(r, true));
        server.route("driver/xinTalkRom", r -> room(r, false));
        server.route("driver/speak", this::speak);
        server.route("driver/outTalkRom", this::out);
    }

    private static int id(State.Driver driver) {
        return driver.info.get("id").getAsInt();
    }

    private static String text(State.Driver driver, String key) {
        JsonElement value = driver.info.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private State.Driver me(DriverServer.Request r) {
        State.Driver driver = r.driver();
        if (!r.get("lat").isEmpty() && !r.get("lng").isEmpty()) {
            positions.put(id(driver), new String[]{r.get("lat"), r.get("lng")});
        }
        return driver;
    }

    private boolean speaking(Room room) {
        return room.speaker != 0 && System.currentTimeMillis() < room.speakEnd;
    }

    /** The area's room; entering makes the driver a member of it and of its chat group. */
    private Object room(DriverServer.Request r, boolean enter) {
        State.Driver me = me(r);
        String aid = r.get("aid").isEmpty() ? text(me, "aid") : r.get("aid");
        Room room = null;
        for (Room each : rooms) if (String.valueOf(each.aid).equals(aid)) room = each;
        if (room == null) throw new DriverServer.Fail("本区域暂未开通对讲群");
        if (enter) {
            room.members.add(id(me));
            server.chat.joinGroup(room.talkId, text(me, "uuid"));
        } else if (!room.members.contains(id(me))) {
            throw new DriverServer.Fail("您还没有加入群组");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Driver driver : server.state.drivers.values()) {
            if (!room.members.contains(id(driver))) continue;
            String[] position = positions.getOrDefault(id(driver), new String[]{"0", "0"});
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", id(driver));
            item.put("uuid", text(driver, "uuid"));
            item.put("headimg", text(driver, "headimg"));
            item.put("car_number", text(driver, "car_number"));
            item.put("lat", position[0]);
            item.put("lng", position[1]);
            item.put("speak", speaking(room) && room.speaker == id(driver));
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", room.id);
        data.put("talk_id", room.talkId);
        data.put("name", room.name);
        data.put("total_in_user", room.members.size());
        data.put("end_time", speaking(room) ? room.speakEnd / 1000 : 0);
        data.put("list", list);
        return data;
    }

    /** type 1 takes the floor, 2 ends the clip (time: its seconds, which the others then listen to), 3 asks. */
    private Object speak(DriverServer.Request r) {
        State.Driver me = me(r);
        Room room = null;
        for (Room each : rooms) if (each.talkId.equals(r.get("id"))) room = each;
        if (room == null) throw new DriverServer.Fail("群组不存在");
        if (!room.members.contains(id(me))) throw new DriverServer.Fail("您还没有加入群组");
        long now = System.currentTimeMillis();
        int type;
        switch (r.get("type")) {
            case "1":
                type = speaking(room) && room.speaker != id(me) ? 0 : 1;
                if (type == 1) {
                    room.speaker = id(me);
                    room.speakEnd = now + RECORD_MS;
                }
                break;
            case "2":
                if (room.speaker != id(me)) throw new DriverServer.Fail("您当前没有说话权");
                long seconds;
                try {
                    seconds = Long.parseLong(r.get("time"));
                } catch (NumberFormatException e) {
                    seconds = 0;
                }
                room.speakEnd = now + Math.max(0, seconds) * 1000;
                if (seconds <= 0) room.speaker = 0;
                type = 1;
                break;
            case "3":
                type = speaking(room) ? 0 : 1;
                break;
            default:
                throw new DriverServer.Fail("参数错误");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("type", type);
        data.put("end_time", speaking(room) ? room.speakEnd / 1000 : 0);
        return data;
    }

    private Object out(DriverServer.Request r) {
        State.Driver me = me(r);
        for (Room room : rooms) {
            if (String.valueOf(room.id).equals(r.get("talk_id")) && room.members.remove(id(me))) {
                if (room.speaker == id(me)) room.speaker = 0;
                return new DriverServer.Reply("已退出群聊", null);
            }
        }
        throw new DriverServer.Fail("您不在该群组中");
    }

    /** Keeps nothing but the name and answers the file's address. */
}
