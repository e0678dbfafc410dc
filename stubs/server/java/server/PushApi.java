package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An order's chat ("push" records): what the driver and the passenger sent each other in an order, kept in the
 * shape the app's message list reads (id, order_id, type, direction 2 from the driver and 1 from the passenger,
 * content {"S":type,"M":text,"P":{...}}, create_time in seconds, is_read, user, driver). The order and its passenger
 * come from the seed's "orders", found by id, order_id or order_sn.
 * site/addPushAndInsert keeps what the driver sends and hands it to the passenger through the chat relay
 * ({@link ChatApi}); {@link #passengerSends} plays the passenger: it keeps the record and sends the driver the chat
 * message {"Y":"T","C":"{\"S\":type,\"O\":order_id,\"M\":text,\"N\":name,\"I\":head,\"T\":time,\"L\":seconds}"}.
 * site/getPush pages an order's records newest first; site/pushRead marks one read.
 */
public class PushApi {
    private final DriverServer server;
    private final Map<String, List<Map<String, Object>>> chats = new LinkedHashMap<>();
    private int ids;

    PushApi(DriverServer server) {
        this.server = server;
        route("site/addPushAndInsert", this::addPushAndInsert);
        route("site/getPush", this::getPush);
        server.route("site/pushRead", r -> {
            r.driver();
            Map<String, Object> record = record(r.need("push_id", "消息不存在"));
            if (record == null) throw new DriverServer.Fail("消息不存在");
            record.put("is_read", 1);
            return null;
        });
    }

    /** The free-ride group chats answer under the same paths: an id that is no order goes on to them. */
    private void route(String path, DriverServer.Handler handler) {
        DriverServer.Handler others = server.handler(path);
        server.route(path, r -> {
            if (others != null) {
                try {
                    order(r.get("id"));
                } catch (DriverServer.Fail noOrder) {
                    return others.handle(r);
                }
            }
            return handler.handle(r);
        });
    }

    /** The seed's order with this id, order_id or order_sn, or a failure. */
    JsonObject order(String key) {
        for (JsonElement element : server.state.seed.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            for (String field : new String[]{"id", "order_id", "order_sn"}) {
                if (order.has(field) && order.get(field).getAsString().equals(key)) return order;
            }
        }
        throw new DriverServer.Fail("订单不存在");
    }

    private static String chatKey(JsonObject order) {
        return (order.has("id") ? order.get("id") : order.get("order_id")).getAsString();
    }

    static String passengerUuid(JsonObject order) {
        return order.has("user_uuid") ? order.get("user_uuid").getAsString() : "u" + order.get("uid").getAsString();
    }

    private static String text(JsonObject info, String field) {
        return info.has(field) && !info.get(field).isJsonNull() ? info.get(field).getAsString() : "";
    }

    /** The record with this id in any order's chat, or null. */
    Map<String, Object> record(String id) {
        for (List<Map<String, Object>> chat : chats.values()) {
            for (Map<String, Object> record : chat) if (id.equals(record.get("id"))) return record;
        }
        return null;
    }

    /** Keeps a record of the order's chat; direction 2: the driver sent it, 1: the passenger. */
    Map<String, Object> insert(JsonObject order, State.Driver driver, int direction, int type, JsonObject content, String id) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", text(order, "uid"));
        user.put("name", text(order, "place_name"));
        user.put("headimg", text(order, "headimg"));
        Map<String, Object> me = new LinkedHashMap<>();
        me.put("id", text(driver.info, "id"));
        me.put("name", text(driver.info, "name"));
        me.put("headimg", text(driver.info, "headimg"));
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", id == null || id.isEmpty() ? String.valueOf(++ids) : id);
        record.put("order_id", chatKey(order));
        record.put("type", type);
        record.put("direction", direction);
        record.put("content", content.toString());
        record.put("create_time", System.currentTimeMillis() / 1000);
        record.put("is_read", 0);
        record.put("user", user);
        record.put("driver", me);
        record.put("user_uuid", passengerUuid(order));
        record.put("driver_uuid", text(driver.info, "uuid"));
        chats.computeIfAbsent(chatKey(order), k -> new ArrayList<>()).add(record);
        return record;
    }

    /** Keeps what the driver sent and hands it on to the passenger. */
    Map<String, Object> driverSends(JsonObject order, State.Driver driver, int type, JsonObject content, String id) {
        Map<String, Object> record = insert(order, driver, 2, type, content, id);
        server.chat.send(text(driver.info, "uuid"), passengerUuid(order), DriverServer.GSON.toJson(record));
        return record;
    }

    private Object addPushAndInsert(DriverServer.Request r) {
        State.Driver driver = r.driver();
        JsonObject order = order(r.need("id", "订单不存在"));
        int type = Integer.parseInt(r.need("type", "消息类型不能为空"));
        JsonObject content;
        try {
            content = DriverServer.GSON.fromJson(r.need("content", "消息内容不能为空"), JsonObject.class);
        } catch (RuntimeException e) {
            throw new DriverServer.Fail("消息内容有误");
        }
        if (type == 20 && text(content, "M").trim().isEmpty()) throw new DriverServer.Fail("消息内容不能为空");
        JsonObject p = content.has("P") && content.get("P").isJsonObject() ? content.getAsJsonObject("P") : new JsonObject();
        if ((type == 21 || type == 22 || type == 6) && text(p, "URL").isEmpty()) throw new DriverServer.Fail("文件上传失败");
        if (type == 26 && text(p, "POINT").isEmpty()) throw new DriverServer.Fail("位置不能为空");
        return driverSends(order, driver, type, content, r.get("msg_id"));
    }

    /** Page {@code page} (from 1) of {@code pagesize} records of the order's chat, newest first. */
    private Object getPush(DriverServer.Request r) {
        r.driver();
        List<Map<String, Object>> newest = new ArrayList<>(chats.getOrDefault(chatKey(order(r.need("id", "订单不存在"))), List.of()));
        Collections.reverse(newest);
        int page = r.get("page").isEmpty() ? 1 : Integer.parseInt(r.get("page"));
        int size = r.get("pagesize").isEmpty() ? 20 : Integer.parseInt(r.get("pagesize"));
        int from = Math.min((page - 1) * size, newest.size());
        return new ArrayList<>(newest.subList(from, Math.min(from + size, newest.size())));
    }

    /**
     * The passenger of the order sends the driver (by phone) a message of this type, e.g. 20 with
     * {"M":"我在东门"}, 21 with {"P":{"URL":..,"LONG":"5"}}, 26 with {"P":{"POINT":"lng,lat","ADDRESS":..}}.
     */
    public Map<String, Object> passengerSends(String orderKey, String driverPhone, int type, JsonObject content) {
        synchronized (server.state) {
            JsonObject order = order(orderKey);
            State.Driver driver = server.state.drivers.get(driverPhone);
            content.addProperty("S", type);
            Map<String, Object> record = insert(order, driver, 1, type, content, null);
            JsonObject p = content.has("P") && content.get("P").isJsonObject() ? content.getAsJsonObject("P") : null;
            JsonObject transfer = new JsonObject();
            transfer.addProperty("S", String.valueOf(type));
            transfer.addProperty("O", text(order, "order_id"));
            transfer.addProperty("M", text(content, "M"));
            transfer.addProperty("N", text(order, "place_name"));
            transfer.addProperty("I", text(order, "headimg"));
            transfer.addProperty("T", (Long) record.get("create_time"));
            if (p != null && p.has("LONG")) transfer.addProperty("L", p.get("LONG").getAsInt());
            if (content.has("H")) transfer.add("H", content.get("H"));
            if (content.has("P") && content.get("P").isJsonPrimitive()) transfer.add("P", content.get("P"));
            JsonObject body = new JsonObject();
            body.addProperty("Y", "T");
            body.addProperty("C", transfer.toString());
            server.chat.send(passengerUuid(order), text(driver.info, "uuid"), body.toString());
            return record;
        }
    }

    /** What was relayed to the order's passenger, oldest first (each a record's JSON). */
    public List<Map<String, Object>> toPassenger(String orderKey) {
        synchronized (server.state) {
            return server.chat.messagesTo(passengerUuid(order(orderKey)));
        }
    }
}
