package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Orders from the new-order pop-up to the end of the ride, on the seed's "orders" (the same objects that
 * {@link DriverApi} counts): the pop-up's check, preview and grab, the order page's detail and each step of the
 * taxi (CTC) and dispatch (DZ) pages, the order history, nearby orders and the driver's receiving settings.
 * Status: 1 waiting, 3 grabbed (to the pickup), 5 passenger aboard, 9 delivered and waiting for the online payment,
 * 10 ended (4 in the seed: ended before), 2 cancelled.
 * {@link #place} plays the passenger: it keeps the new order and tells the drivers of its area through the chat
 * relay, {"Y":"T","C":"{\"S\":10,\"P\":order_id,\"T\":seconds,\"D\":metres,\"CH\":channel}"}, D from each
 * driver's last position (the lat/lng of his requests) to the pickup; a grab tells the others of the area with S 400;
 * {@link #grabbedBy} plays another driver who takes an order first, {@link #cancelledByPassenger} and
 * {@link #paidByPassenger} the passenger's cancel and online payment. A cancel tells the order's chat S 5, a payment
 * S 32, the messages the order page reloads on. The preview's income follows the seed's "fare".
 */
public class OrderApi {
    /** The S of the chat message that brings a new order. */
    public static final int NEW_ORDER = 10;
    /** The S of the chat message that tells the other drivers the order is taken. */
    public static final int TAKEN = 400;
    /** The types of the order chat's messages that tell the order page the order was cancelled, or paid. */
    public static final int CANCELLED = 5, PAID = 32;

    private final DriverServer server;
    private final List<JsonObject> orders;

    OrderApi(DriverServer server) {
        this.server = server;
        this.orders = server.drivers.orders;
        server.route("order/isCarry", this::isCarry);
        server.route("order/get_ungrap_order_info", r -> preview(r, order(r)));
        server.route("order/grabOrder", this::grab);
        server.route("order/getNewOrderList", this::nearby);
        server.route("order/getOrderDetail", r -> detail(r.driver(), order(r)));
        server.route("order/updConfirmUserAboard", r -> step(r, 5, "乘客已上车", 3, 4));
        server.route("order/getPayMethod", r -> payMethod(order(r)));
        server.route("order/arriveTheDestination", this::arrive);
        server.route("order/updCancelOrder", r -> told(myOrder(r), CANCELLED, message("司机取消了订单"), step(r, 2, "取消成功", 1, 3, 4)));
        server.route("order/cancel95128Order", r -> told(myOrder(r), CANCELLED, message("司机取消了订单"), step(r, 2, "取消成功", 1, 3, 4)));
        server.route("order/cancelFeedBack", r -> note(r, "cancel_aid", r.need("aid", "请选择实际区域"),
                told(myOrder(r), CANCELLED, message("司机取消了订单"), step(r, 2, "取消成功", 1, 3, 4))));
        server.route("order/setYingda", r -> note(r, "replied", "1", "应答成功"));
        server.route("Order/isYingda", this::isReplied);
        server.route("Order/zhuanOrder", this::transfer);
        server.route("order/complaint", this::contact);
        server.route("order/passengersNotConfirm", this::contact);
        server.route("order/passengersConfirm", r -> note(r, "is_intervene", "1", "确认成功"));
        server.route("order/getEmptyPrice", this::emptyPrice);
        server.route("order/emptyApply", this::emptyApply);
        server.route("order/DriverFeedBack", this::feedback);
        server.route("order/getOrderList", this::history);
        server.route("order/completedOrderNum", r -> mine(r.driver(), 4, 9, 10).size() + "");
        server.route("driver/getListenOrderSetting", r -> listen(r.driver()));
        server.route("driver/updListenOrder", this::updListen);
        server.route("Driver/setAcceptUserSpecified", this::acceptSpecified);
        server.route("Iteration/trajectoryCreate", this::track);
    }

    /**
     * A passenger calls a car: the order is kept waiting and every driver of its area gets the new-order message.
     * Returns the order number (dispatch orders, source 2, have "DZ" in it).
     */
    public String place(int aid, int source, int channel, String name, String phone, int sex, String from, String lat,
                        String lng, String to, String toLat, String toLng) {
        JsonObject order = new JsonObject();
        synchronized (server.state) {
            int id = 1;
            for (JsonObject each : orders) id = Math.max(id, each.get("id").getAsInt() + 1);
            order.addProperty("id", id);
            order.addProperty("order_id", (source == 2 ? "DZ" : "") + new java.text.SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new java.util.Date())
                    + String.format(Locale.ROOT, "%04d", id));
            order.addProperty("kind", "taxi");
            order.addProperty("aid", aid);
            order.addProperty("status", 1);
            order.addProperty("channel", channel);
            order.addProperty("source", source);
            order.addProperty("type", 1);
            order.addProperty("driver_id", 0);
            order.addProperty("price", 0);
            order.addProperty("uid", 600 + id);
            order.addProperty("place_name", name);
            order.addProperty("place_phone", phone);
            order.addProperty("sex", sex); // 1 a man, 2 a woman
            order.addProperty("place_address", from);
            order.addProperty("place_lat", lat);
            order.addProperty("place_lng", lng);
            order.addProperty("target_address", to);
            order.addProperty("target_lat", toLat);
            order.addProperty("target_lng", toLng);
            order.addProperty("create_time", now());
            orders.add(order);
            server.state.seed.getAsJsonArray("orders").add(order); // the chat and the blacklist find it there
        }
        tell(order, NEW_ORDER, 0);
        return order.get("order_id").getAsString();
    }

    /** The chat message S about the order to each driver of its area but the one who caused it. */
    void tell(JsonObject order, int s, int exceptDriverId) {
        for (State.Driver driver : server.state.drivers.values()) {
            if (number(driver.info, "aid") == number(order, "aid") && number(driver.info, "id") != exceptDriverId && !text(driver.info, "uuid").isEmpty()) {
                JsonObject message = new JsonObject();
                message.addProperty("S", String.valueOf(s));
                message.addProperty("P", order.get("order_id").getAsString());
                message.addProperty("T", System.currentTimeMillis() / 1000);
                if (driver.info.has("lat")) message.addProperty("D", Math.round(1000 * km(text(driver.info, "lat"), text(driver.info, "lng"), order, "place")));
                message.addProperty("CH", number(order, "channel"));
                JsonObject body = new JsonObject();
                body.addProperty("Y", "T");
                body.addProperty("C", message.toString());
                server.chat.send(PushApi.passengerUuid(order), text(driver.info, "uuid"), body.toString());
            }
        }
    }

    /** The straight-line distance in km from the point to the order's place ("place" or "target"). */
    static double km(String lat, String lng, JsonObject order, String place) {
        double lat1 = Math.toRadians(Double.parseDouble(lat)), lat2 = Math.toRadians(Double.parseDouble(text(order, place + "_lat")));
        double dLng = Math.toRadians(Double.parseDouble(text(order, place + "_lng")) - Double.parseDouble(lng));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }

    /** The fare of the trip from pickup to destination under the seed's rule: start_price for start_km, then km_price a km. */
    private String fare(JsonObject order) {
        JsonObject rule = server.state.seed.getAsJsonObject("fare");
        double price = rule.get("start_price").getAsDouble();
        if (!text(order, "target_lat").isEmpty()) {
            double beyond = km(text(order, "place_lat"), text(order, "place_lng"), order, "target") - rule.get("start_km").getAsDouble();
            price += Math.max(0, beyond) * rule.get("km_price").getAsDouble();
        }
        return String.format(Locale.ROOT, "%.2f", price);
    }

    private static JsonObject message(String text) {
        JsonObject content = new JsonObject();
        content.addProperty("M", text);
        return content;
    }

    /** The order's driver hears it in the order's chat, as from the passenger's side; returns msg. */
    private Object told(JsonObject order, int type, JsonObject content, Object msg) {
        for (State.Driver driver : server.state.drivers.values()) {
            if (number(order, "driver_id") != 0 && mine(driver, order)) {
                server.push.passengerSends(order.get("order_id").getAsString(), driver.phone, type, content);
            }
        }
        return msg;
    }

    /** The passenger cancels the order; its driver, if any, is told. */
    public void cancelledByPassenger(String orderId) {
        synchronized (server.state) {
            JsonObject order = find(orderId);
            if (number(order, "status") == 2 || number(order, "status") >= 9) throw new DriverServer.Fail("当前订单状态不可取消");
            order.addProperty("status", 2);
            told(order, CANCELLED, message("乘客取消了订单"), null);
        }
    }

    /** The passenger pays the delivered order online: it ends, the fare goes to the driver's balance, the driver is told. */
    public void paidByPassenger(String orderId) {
        synchronized (server.state) {
            JsonObject order = find(orderId);
            if (number(order, "status") != 9) throw new DriverServer.Fail("订单无需支付");
            order.addProperty("status", 10);
            String fare = String.format(Locale.ROOT, "%.2f", order.get("price").getAsDouble());
            for (State.Driver driver : server.state.drivers.values()) {
                if (mine(driver, order)) {
                    double money = Double.parseDouble(text(driver.info, "money").isEmpty() ? "0" : text(driver.info, "money"));
                    driver.info.addProperty("money", String.format(Locale.ROOT, "%.2f", money + order.get("price").getAsDouble()));
                }
            }
            JsonObject paid = message("乘客已支付");
            JsonObject bill = new JsonObject();
            bill.addProperty("PRICE", fare);
            bill.addProperty("ORDERPRICE", fare);
            bill.addProperty("PLUSPRICE", "");
            bill.addProperty("FEE", "0.00");
            paid.add("P", bill);
            told(order, PAID, paid, null);
        }
    }

    /** Another driver takes the order first (the driver of this phone). */
    public void grabbedBy(String orderId, String phone) {
        JsonObject order = find(orderId);
        order.addProperty("status", 3);
        order.addProperty("driver_id", server.state.drivers.get(phone).info.get("id").getAsInt());
        tell(order, TAKEN, order.get("driver_id").getAsInt());
    }

    /** The order as the server keeps it. */
    public JsonObject find(String orderId) {
        for (JsonObject order : orders) {
            if (order.get("order_id").getAsString().equals(orderId) || order.get("id").getAsString().equals(orderId)) return order;
        }
        throw new DriverServer.Fail("订单不存在");
    }

    private JsonObject order(DriverServer.Request r) {
        return find(r.need("order_id", "订单不存在"));
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new java.util.Date());
    }

    private static String text(JsonObject order, String field) {
        return order.has(field) && !order.get(field).isJsonNull() ? order.get(field).getAsString() : "";
    }

    private static int number(JsonObject order, String field) {
        return order.has(field) && !order.get(field).isJsonNull() ? order.get(field).getAsInt() : 0;
    }

    private static boolean mine(State.Driver driver, JsonObject order) {
        return number(order, "driver_id") == driver.info.get("id").getAsInt();
    }

    private JsonObject myOrder(DriverServer.Request r) {
        JsonObject order = order(r);
        if (!mine(r.driver(), order)) throw new DriverServer.Fail("订单不存在");
        return order;
    }

    private List<JsonObject> mine(State.Driver driver, int... statuses) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : orders) {
            for (int status : statuses) if (mine(driver, order) && number(order, "status") == status) out.add(order);
        }
        return out;
    }

    /** The driver carries a passenger (载客) or not, and whether the order still waits for a driver. */
    private Object isCarry(DriverServer.Request r) {
        JsonObject out = new JsonObject();
        out.addProperty("is_carry", number(r.driver().info, "is_carry"));
        out.addProperty("is_valid", number(order(r), "status") == 1 ? 1 : 0);
        return out;
    }

    private Object preview(DriverServer.Request r, JsonObject order) {
        JsonObject out = new JsonObject();
        for (String field : new String[]{"order_id", "type", "source", "channel", "aid", "place_address", "place_lat", "place_lng",
                "place_phone", "target_address", "create_time"}) {
            out.add(field, order.get(field));
        }
        out.addProperty("destination_km", Math.round(100 * km(r.need("lat", "缺少位置"), r.need("lng", "缺少位置"), order, "place")) / 100.0);
        out.addProperty("estimated_price", fare(order));
        // the passenger's spoken order: a recording the server keeps under files/
        out.addProperty("audio", server.host() + "files/voice-" + order.get("order_id").getAsString() + ".mp3");
        out.addProperty("audio_length", "1");
        return out;
    }

    /** The first driver gets the order; a later one is told it is gone. */
    private Object grab(DriverServer.Request r) {
        State.Driver driver = r.driver();
        synchronized (server.state) {
            JsonObject order = order(r);
            if (number(order, "status") != 1) throw new DriverServer.Fail(102, "订单已被其他司机抢走");
            order.addProperty("status", 3);
            order.addProperty("driver_id", driver.info.get("id").getAsInt());
            order.addProperty("receive_time", System.currentTimeMillis() / 1000);
            order.addProperty("vm_mobile", "");
            tell(order, TAKEN, driver.info.get("id").getAsInt());
            JsonObject out = new JsonObject();
            out.addProperty("vm_mobile", "");
            return out;
        }
    }

    /** The orders waiting in the area, filtered by type and channel as the nearby list asks. */
    private Object nearby(DriverServer.Request r) {
        r.driver();
        int aid = Integer.parseInt(r.need("aid", "参数错误"));
        List<String> channels = java.util.Arrays.asList(r.get("channel").split(","));
        JsonArray out = new JsonArray();
        for (JsonObject order : orders) {
            if (number(order, "status") != 1 || number(order, "aid") != aid) continue;
            if (!r.get("type").isEmpty() && !r.get("type").equals(text(order, "type"))) continue;
            if (!r.get("channel").isEmpty() && !channels.contains(text(order, "channel"))) continue;
            JsonObject row = order.deepCopy();
            row.addProperty("in_time", System.currentTimeMillis() / 1000 - 60);
            row.addProperty("delay", 0);
            row.addProperty("audio_length", "0");
            out.add(row);
        }
        return out;
    }

    JsonObject detail(State.Driver driver, JsonObject order) {
        if (number(order, "driver_id") != 0 && !mine(driver, order)) throw new DriverServer.Fail("订单不存在");
        JsonObject out = order.deepCopy();
        out.addProperty("id", order.get("id").getAsString());
        out.addProperty("fride_id", order.get("id").getAsString());
        out.addProperty("user_uuid", PushApi.passengerUuid(order));
        out.addProperty("place_phone", text(order, "place_phone").isEmpty() ? "13900000000" : text(order, "place_phone"));
        out.addProperty("type", order.has("type") ? number(order, "type") : 1);
        for (String field : new String[]{"place_lat", "place_lng", "target_lat", "target_lng", "vm_mobile"}) {
            out.addProperty(field, text(order, field));
        }
        JsonObject passenger = new JsonObject();
        passenger.addProperty("uid", number(order, "uid"));
        passenger.addProperty("name", text(order, "place_name"));
        passenger.addProperty("online", order.has("online") ? text(order, "online") : "android");
        JsonArray users = new JsonArray();
        users.add(passenger);
        out.add("user_list", users);
        return out;
    }

    /** A step of the driver's own order, allowed from the given statuses. */
    private Object step(DriverServer.Request r, int to, String msg, int... from) {
        JsonObject order = myOrder(r);
        for (int status : from) {
            if (number(order, "status") == status) {
                order.addProperty("status", to);
                return msg;
            }
        }
        throw new DriverServer.Fail("当前订单状态不可操作");
    }

    private Object note(DriverServer.Request r, String field, String value, Object msg) {
        myOrder(r).addProperty(field, value);
        return msg;
    }

    /** 1 online only, 2 offline only, 3 both: an order the passenger placed in the app may be paid online. */
    private Object payMethod(JsonObject order) {
        JsonObject out = new JsonObject();
        out.addProperty("payStatus", number(order, "source") == 2 ? 2 : 3);
        return out;
    }

    /** Delivered: paid offline (pay_type 0) it ends, else it waits for the passenger's payment. */
    private Object arrive(DriverServer.Request r) {
        JsonObject order = myOrder(r);
        if (number(order, "status") != 5) throw new DriverServer.Fail("乘客还未上车");
        String price = r.get("price");
        boolean online = !"0".equals(r.get("pay_type"));
        if (online && price.isEmpty()) throw new DriverServer.Fail("请输入账单金额");
        order.addProperty("price", price.isEmpty() ? 0 : Double.parseDouble(price));
        order.addProperty("payment", Integer.parseInt(r.need("pay_type", "参数错误")));
        order.addProperty("status", online ? 9 : 10);
        order.addProperty("end_time", System.currentTimeMillis() / 1000);
        return "操作成功";
    }

    /** 1: not answered yet on a named (channel 3) order that was never transferred, so the app offers the transfer. */
    private Object isReplied(DriverServer.Request r) {
        JsonObject order = myOrder(r);
        JsonObject out = new JsonObject();
        out.addProperty("type", text(order, "replied").isEmpty() && number(order, "channel") == 3 && number(order, "zhuan_num") == 0 ? 1 : 0);
        return out;
    }

    /** The order goes back to waiting for another driver. */
    private Object transfer(DriverServer.Request r) {
        JsonObject order = myOrder(r);
        boolean may = number(order, "channel") == 3 || number(order, "is_transfer_order") == 1;
        if (!may || number(order, "status") != 3 || number(order, "zhuan_num") >= 2) throw new DriverServer.Fail("当前订单不可转单");
        order.addProperty("zhuan_num", number(order, "zhuan_num") + 1);
        order.addProperty("status", 1);
        order.addProperty("driver_id", 0);
        return "转单成功";
    }

    /** The driver can't reach the passenger: complaint recorded, the time of it kept for the compensation. */
    private Object contact(DriverServer.Request r) {
        JsonObject order = myOrder(r);
        if (number(order, "status") != 3 && number(order, "status") != 4) throw new DriverServer.Fail("当前状态无法进行投诉");
        order.addProperty("is_contact_passengers", 1);
        order.addProperty("is_intervene", 1);
        if (number(order, "contact_time") == 0) order.addProperty("contact_time", System.currentTimeMillis() / 1000);
        return "申诉提交成功";
    }

    /** Compensation for the empty drive: 1 元 a minute waited since the complaint, at least 5 元, at most 20. */
    private Object emptyPrice(DriverServer.Request r) {
        JsonObject order = myOrder(r);
        long waited = System.currentTimeMillis() / 1000 - number(order, "contact_time");
        if (number(order, "is_contact_passengers") != 1 || waited <= 360) throw new DriverServer.Fail("当前状态无法进行补偿申请");
        return String.format(Locale.ROOT, "%.2f", Math.min(20.0, Math.max(5.0, waited / 60)));
    }

    private Object emptyApply(DriverServer.Request r) {
        JsonObject order = myOrder(r);
        if (order.has("empty_price")) throw new DriverServer.Fail("已申请过空驶补偿");
        order.addProperty("empty_price", r.need("price", "参数错误"));
        order.addProperty("price", Double.parseDouble(r.get("price")));
        order.addProperty("status", 9); // the passenger pays the compensation
        return "提交成功";
    }

    /** The driver's position on the way ("lng,lat"), kept with the order. */
    private Object track(DriverServer.Request r) {
        JsonObject order = myOrder(r);
        if (!order.has("track")) order.add("track", new JsonArray());
        order.getAsJsonArray("track").add(r.need("driver_place", "参数错误"));
        return null;
    }

    private Object feedback(DriverServer.Request r) {
        JsonObject order = myOrder(r);
        String text = r.need("feedback", "请输入反馈内容");
        if (!order.has("feedbacks")) order.add("feedbacks", new JsonArray());
        order.getAsJsonArray("feedbacks").add(text);
        return order.getAsJsonArray("feedbacks");
    }

    /** The driver's orders by tab: 1 in progress, 2 waiting for payment, 3 ended, 4 cancelled; newest first. */
    private Object history(DriverServer.Request r) {
        State.Driver driver = r.driver();
        int[][] tabs = {{3, 5}, {9}, {4, 10}, {2}};
        String[] names = {"进行中", "待支付", "已完成", "已取消"};
        int tab = Integer.parseInt(r.need("type", "参数错误")) - 1;
        List<JsonObject> list = mine(driver, tabs[tab]);
        java.util.Collections.reverse(list);
        int page = Integer.parseInt(r.get("page").isEmpty() ? "1" : r.get("page"));
        int size = Integer.parseInt(r.get("pagesize").isEmpty() ? "10" : r.get("pagesize"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            JsonObject row = detail(driver, list.get(i));
            row.addProperty("status_name", names[tab]);
            row.addProperty("payment", number(list.get(i), "payment"));
            row.addProperty("create_time", text(list.get(i), "create_time"));
            out.add(row);
        }
        return out;
    }

    private static final String[] LISTEN = {"is_czc", "is_sfc", "is_dj", "is_pt", "is_dz", "is_mh"};

    private Object listen(State.Driver driver) {
        JsonObject out = new JsonObject();
        JsonObject kept = driver.info.has("listen") ? driver.info.getAsJsonObject("listen") : new JsonObject();
        for (String field : LISTEN) out.addProperty(field, kept.has(field) ? kept.get(field).getAsInt() : 1);
        out.addProperty("scope", kept.has("scope") ? kept.get("scope").getAsDouble() : 3);
        out.addProperty("scopea", 5);
        return out;
    }

    private Object updListen(DriverServer.Request r) {
        State.Driver driver = r.driver();
        JsonObject kept = new JsonObject();
        for (String field : LISTEN) kept.addProperty(field, Integer.parseInt(r.need(field, "参数错误")));
        double scope = Double.parseDouble(r.need("scope", "参数错误"));
        if (scope <= 0 || scope > 5) throw new DriverServer.Fail("接单距离超出范围");
        kept.addProperty("scope", scope);
        driver.info.add("listen", kept);
        return null;
    }

    private Object acceptSpecified(DriverServer.Request r) {
        State.Driver driver = r.driver();
        driver.info.addProperty("is_accept_user_specified_order", Integer.parseInt(r.need("is_accept", "参数错误")));
        return null;
    }
}
