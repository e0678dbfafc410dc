package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Free-ride (顺风车, returning empty) orders as their group chat reads them (ChatGroupPresenter): the order, its
 * chat record, and the driver's steps (abandon, head to the passenger, passenger aboard, bill), seeded from
 * "freeRides". Also the scenic-spot and headline details (JingDDetailPresenter) with their comments, from
 * "findDetails", on the passenger-side host.
 * {@link #place} plays a passenger placing a free-ride order (status 0, waiting for a driver): the drivers of the area
 * hear of it as of a taxi order; the new-order pop-up shows it (fride/get_free_ride_order) and grabs it
 * (fride/grap_free_ride: status 1, the first driver's).
 */
public class FreeRideApi {

    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> records = new LinkedHashMap<>();
    private final Map<String, JsonObject> details = new LinkedHashMap<>();
    private final DriverServer server;

    FreeRideApi(DriverServer server) {
        this.server = server;
        if (server.state.seed.has("freeRides")) {
            for (JsonElement element : server.state.seed.getAsJsonArray("freeRides")) {
                JsonObject order = element.getAsJsonObject().deepCopy();
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement record : order.remove("records").getAsJsonArray()) {
                    JsonObject seeded = record.getAsJsonObject();
                    list.add(ErrandsApi.record(order, seeded.get("type").getAsInt(), seeded.get("content").toString(), 0));
                }
                records.put(order.get("id").getAsString(), list);
                orders.put(order.get("id").getAsString(), order);
            }
        }
        if (server.state.seed.has("findDetails")) {
            for (JsonElement element : server.state.seed.getAsJsonArray("findDetails")) {
                details.put(element.getAsJsonObject().get("kind").getAsString() + element.getAsJsonObject().get("id").getAsString(),
                        element.getAsJsonObject());
            }
        }
        server.route("fride/get_free_order_detail", this::detail);
        server.route("fride/get_free_ride_order", r -> waiting(order(r, "order_id")));
        server.route("fride/grap_free_ride", this::grab);
        DriverServer.Handler taxi = server.handler("order/isCarry");
        server.route("order/isCarry", r -> r.get("order_id").startsWith("SFC") ? isCarry(r) : taxi.handle(r));
        server.route("site/getPush", r -> ErrandsApi.page(r, records.get(r.get("id"))));
        server.route("site/addPushAndInsert", this::addPush);
        server.route("fride/abandon_free", r -> step(r, "id", 0, 1, "已放弃返空"));
        server.route("fride/go_to_passenger", r -> step(r, "id", 2, 1, "已通知乘客，请尽快前往"));
        server.route("fride/confirm_user_aboard", r -> step(r, "order_id", 3, 2, "乘客已上车"));
        server.route("fride/send_pay", this::sendPay);
        server.route("user/find/xattractions", r -> findDetail(r, "attraction"));
        server.route("user/find/xheadline", r -> findDetail(r, "headline"));
    }

    /** A passenger places a free-ride order in the area; its drivers hear of it. Returns the order number. */
    public String place(int aid, String name, String phone, String from, String lat, String lng, String to, String toLat, String toLng) {
        JsonObject order = new JsonObject();
        synchronized (server.state) {
            String id = String.valueOf(601 + orders.size());
            order.addProperty("id", id);
            order.addProperty("order_id", "SFC" + new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.ROOT).format(new java.util.Date()) + id);
            order.addProperty("fride_id", String.valueOf(100 + Integer.parseInt(id)));
            order.addProperty("status", 0);
            order.addProperty("aid", aid);
            order.addProperty("uid", id);
            order.addProperty("place_address", from);
            order.addProperty("place_lat", lat);
            order.addProperty("place_lng", lng);
            order.addProperty("target_address", to);
            order.addProperty("target_lat", toLat);
            order.addProperty("target_lng", toLng);
            order.addProperty("headimg", "");
            order.addProperty("count", "1");
            JsonObject user = new JsonObject();
            user.addProperty("id", id);
            user.addProperty("uuid", "u" + id);
            user.addProperty("name", name);
            user.addProperty("phone", phone);
            user.addProperty("headimg", "");
            order.add("user", user);
            orders.put(id, order);
            records.put(id, new ArrayList<>());
            server.orders.tell(order, OrderApi.NEW_ORDER, 0);
        }
        return order.get("order_id").getAsString();
    }

    /** The order by its order number, as the server keeps it. */
    public JsonObject find(String orderId) {
        for (JsonObject each : orders.values()) if (each.get("order_id").getAsString().equals(orderId)) return each;
        throw new DriverServer.Fail("订单不存在");
    }

    /** The pop-up's check: the driver carries no one, and the order still waits for a driver. */
    private Object isCarry(DriverServer.Request r) {
        JsonObject out = new JsonObject();
        out.addProperty("is_carry", r.driver().info.has("is_carry") ? r.driver().info.get("is_carry").getAsInt() : 0);
        out.addProperty("is_valid", order(r, "order_id").get("status").getAsInt() == 0 ? 1 : 0);
        return out;
    }

    /** What the new-order pop-up shows of a waiting order. */
    private Object waiting(JsonObject order) {
        if (order.get("status").getAsInt() != 0) throw new DriverServer.Fail("订单已被其他司机抢走");
        JsonObject out = new JsonObject();
        for (String field : new String[]{"order_id", "headimg", "place_address", "place_lat", "place_lng", "target_address"}) {
            out.add(field, order.get(field));
        }
        out.addProperty("audio", "");
        out.addProperty("audio_length", "0");
        return out;
    }

    /** The first driver gets the order; a later one is told it is gone, the others of the area that it is taken. */
    private Object grab(DriverServer.Request r) {
        JsonObject order = order(r, "order_id");
        waiting(order);
        JsonObject driver = r.driver().info;
        order.addProperty("status", 1);
        order.addProperty("driver_id", driver.get("id").getAsInt());
        order.addProperty("driver_name", driver.get("name").getAsString());
        order.addProperty("car_number", driver.get("car_number").getAsString());
        records.get(order.get("id").getAsString()).add(ErrandsApi.record(order, 100, ErrandsApi.text(driver.get("name").getAsString() + "接单了"), 0));
        server.orders.tell(order, OrderApi.TAKEN, driver.get("id").getAsInt());
        return new DriverServer.Reply("抢单成功", null);
    }

    /** The order by its id or by its order number. */
    private JsonObject order(DriverServer.Request r, String key) {
        r.driver();
        JsonObject order = orders.get(r.get(key));
        if (order == null) {
            for (JsonObject each : orders.values()) {
                if (each.get("order_id").getAsString().equals(r.get(key))) order = each;
            }
        }
        if (order == null) throw new DriverServer.Fail("订单不存在");
        return order;
    }

    private Object detail(DriverServer.Request r) {
        JsonObject order = order(r, "order_id");
        if (!order.get("fride_id").getAsString().equals(r.get("fride_id"))) throw new DriverServer.Fail("返空行程不存在");
        return order.deepCopy();
    }

    private Object addPush(DriverServer.Request r) {
        JsonObject order = order(r, "id");
        int type;
        try {
            type = Integer.parseInt(r.need("type", "消息类型不能为空"));
        } catch (NumberFormatException e) {
            throw new DriverServer.Fail("消息类型错误");
        }
        records.get(order.get("id").getAsString()).add(ErrandsApi.record(order, type, r.need("content", "消息内容不能为空"), 2));
        return new DriverServer.Reply("发送成功", null);
    }

    /** Moves the order from the status it must have to the next; tells the group. */
    private Object step(DriverServer.Request r, String key, int status, int from, String msg) {
        JsonObject order = order(r, key);
        if (order.get("status").getAsInt() != from) throw new DriverServer.Fail("订单状态已变化，请刷新");
        order.addProperty("status", status);
        if (r.params.containsKey("place_address")) order.addProperty("place_address", r.get("place_address"));
        records.get(order.get("id").getAsString()).add(ErrandsApi.record(order, 100, ErrandsApi.text(msg), 0));
        return new DriverServer.Reply(msg, null);
    }

    private Object sendPay(DriverServer.Request r) {
        JsonObject order = order(r, "id");
        BigDecimal price;
        try {
            price = new BigDecimal(r.get("price"));
        } catch (NumberFormatException e) {
            price = BigDecimal.ZERO;
        }
        if (price.signum() <= 0) throw new DriverServer.Fail("请输入正确的金额");
        if (order.get("status").getAsInt() != 3) throw new DriverServer.Fail("乘客上车后才能发起收款");
        order.addProperty("price", price.setScale(2).toPlainString());
        JsonObject bill = new JsonObject();
        bill.addProperty("M", "司机发起收款" + order.get("price").getAsString() + "元");
        JsonObject p = new JsonObject();
        p.addProperty("PRICE", order.get("price").getAsString());
        bill.add("P", p);
        bill.addProperty("T", 1);
        bill.addProperty("H", 1);
        records.get(order.get("id").getAsString()).add(ErrandsApi.record(order, 28, bill.toString(), 2));
        return new DriverServer.Reply("已发起收款", null);
    }

    private Object findDetail(DriverServer.Request r, String kind) {
        JsonObject detail = details.get(kind + r.get("id"));
        if (detail == null) throw new DriverServer.Fail("内容不存在");
        List<JsonElement> comments = new ArrayList<>();
        detail.getAsJsonArray("comments").forEach(comments::add);
        int page = Math.max(1, r.get("page").isEmpty() ? 1 : Integer.parseInt(r.get("page")));
        int size = r.get("pagesize").isEmpty() ? 10 : Integer.parseInt(r.get("pagesize"));
        int from = Math.min(comments.size(), (page - 1) * size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", detail.get("id").getAsString());
        data.put("name", detail.get("name").getAsString());
        data.put("content", detail.get("content").getAsString());
        data.put("list", comments.subList(from, Math.min(comments.size(), from + size)));
        return data;
    }
}
