package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Errands / purchase orders (跑腿取送, ChatPtActivity, on the passenger-side host: paths under "user/porder/"): the
 * order and its chat record, seeded from "errands". Records are the app's chat records (a type and a JSON content with
 * M, the text, and P); the order's status follows the requests: cancelling (only before the driver's price is agreed,
 * or while it may be renegotiated), agreeing or turning down the driver's price, the delivery form, the rating.
 * Payment is not made here: the WeChat prepay order is handed out unpaid.
 */
public class ErrandsApi {

    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** order id → records, oldest first */
    private final Map<String, List<JsonObject>> records = new LinkedHashMap<>();

    ErrandsApi(DriverServer server) {
        if (server.state.seed.has("errands")) {
            for (JsonElement element : server.state.seed.getAsJsonArray("errands")) {
                JsonObject order = element.getAsJsonObject().deepCopy();
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement record : order.remove("records").getAsJsonArray()) {
                    JsonObject seeded = record.getAsJsonObject();
                    list.add(record(order, seeded.get("type").getAsInt(), seeded.get("content").toString(), 0));
                }
                records.put(order.get("id").getAsString(), list);
                orders.put(order.get("order_id").getAsString(), order);
            }
        }
        server.route("user/porder/order_info", r -> order(r).deepCopy());
        server.route("user/porder/get_push", r -> page(r, records.get(r.get("id"))));
        server.route("user/porder/push_and_insert", this::pushAndInsert);
        server.route("user/porder/cancelOrder", this::cancel);
        server.route("user/porder/turn_buy_down", r -> answerPrice(r, false));
        server.route("user/porder/confirm_buy_price", r -> answerPrice(r, true));
        server.route("user/porder/order_discounts_price", this::wechatPrepay);
        server.route("user/porder/set_qusong_order", this::deliveryForm);
        server.route("user/porder/user_to_star", this::rate);
    }

    private JsonObject order(DriverServer.Request r) {
        r.driver();
        JsonObject order = orders.get(r.get("order_id"));
        if (order == null) throw new DriverServer.Fail("订单不存在");
        return order;
    }

    /** One chat record in the shape the app's history reads (direction 2: sent by the app's user). */
    static JsonObject record(JsonObject order, int type, String content, int direction) {
        JsonObject user = order.getAsJsonObject("user");
        JsonObject record = new JsonObject();
        record.addProperty("id", String.valueOf(System.nanoTime()));
        record.addProperty("type", type);
        record.addProperty("content", content);
        record.addProperty("direction", direction);
        record.addProperty("create_time", (int) (System.currentTimeMillis() / 1000));
        record.addProperty("order_id", order.get("order_id").getAsString());
        record.addProperty("style", "text");
        record.addProperty("is_read", "1");
        record.addProperty("is_receive", "1");
        record.addProperty("show_data", "");
        record.addProperty("is_qun", 0);
        record.addProperty("user_id", user.get("id").getAsString());
        record.addProperty("user_uuid", user.get("uuid").getAsString());
        record.addProperty("driver_id", "");
        record.addProperty("driver_uuid", "");
        JsonObject person = new JsonObject();
        person.addProperty("headimg", user.get("headimg").getAsString());
        person.addProperty("id", user.get("id").getAsString());
        person.addProperty("name", user.get("name").getAsString());
        record.add("user", person);
        record.add("driver", person.deepCopy());
        return record;
    }

    /** Newest first, a page at a time, as the chat pages ask. */
    static List<JsonObject> page(DriverServer.Request r, List<JsonObject> list) {
        r.driver();
        if (list == null) throw new DriverServer.Fail("订单不存在");
        List<JsonObject> newest = new ArrayList<>(list);
        java.util.Collections.reverse(newest);
        int page = Math.max(1, parse(r.get("page"), 1));
        int size = Math.max(1, parse(r.get("pagesize"), 10));
        int from = Math.min(newest.size(), (page - 1) * size);
        return new ArrayList<>(newest.subList(from, Math.min(newest.size(), from + size)));
    }

    private static int parse(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static String text(String m) {
        JsonObject content = new JsonObject();
        content.addProperty("M", m);
        return content.toString();
    }

    private Object pushAndInsert(DriverServer.Request r) {
        r.driver();
        List<JsonObject> list = records.get(r.get("id"));
        if (list == null) throw new DriverServer.Fail("订单不存在");
        JsonObject order = null;
        for (JsonObject each : orders.values()) if (each.get("id").getAsString().equals(r.get("id"))) order = each;
        list.add(record(order, parse(r.need("type", "消息类型不能为空"), 0), r.need("content", "消息内容不能为空"), 2));
        return new DriverServer.Reply("发送成功", null);
    }

    private Object cancel(DriverServer.Request r) {
        JsonObject order = order(r);
        int status = order.get("status").getAsInt();
        if (!(status == 1 || (status == 3 && order.get("is_consult").getAsInt() == 1))) {
            throw new DriverServer.Fail("订单当前不能取消");
        }
        order.addProperty("status", 2);
        records.get(order.get("id").getAsString()).add(record(order, 100, text("订单已取消"), 0));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_pay", order.has("paid") && order.get("paid").getAsBoolean() ? 1 : 0);
        return new DriverServer.Reply("订单已取消", data);
    }

    /** The driver's price (a type 28 record awaiting an answer, H 1) agreed (30) or turned down (65). */
    private Object answerPrice(DriverServer.Request r, boolean agree) {
        JsonObject order = order(r);
        for (JsonObject record : records.get(order.get("id").getAsString())) {
            if (!record.get("id").getAsString().equals(r.get("push_id"))) continue;
            JsonObject content = DriverServer.GSON.fromJson(record.get("content").getAsString(), JsonObject.class);
            if (record.get("type").getAsInt() != 28 || content.get("H").getAsInt() != 1) {
                throw new DriverServer.Fail("该报价已处理");
            }
            content.addProperty("H", 0);
            record.addProperty("content", content.toString());
            record.addProperty("type", agree ? 30 : 65);
            if (agree) {
                order.addProperty("price", content.getAsJsonObject("P").get("PRICE").getAsString());
                order.addProperty("status", 3);
                order.addProperty("is_consult", 0);
            }
            return new DriverServer.Reply(agree ? "已确认报价" : "已拒绝报价", null);
        }
        throw new DriverServer.Fail("报价不存在");
    }

    private Object wechatPrepay(DriverServer.Request r) {
        JsonObject order = order(r);
        if (order.get("status").getAsInt() == 2) throw new DriverServer.Fail("订单已取消");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("appid", "wx0000000000000000");
        data.put("partnerid", "1900000000");
        data.put("prepayid", "wx" + order.get("order_id").getAsString());
        data.put("package", "Sign=WXPay");
        data.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.put("sign", "");
        return data;
    }

    private Object deliveryForm(DriverServer.Request r) {
        JsonObject order = order(r);
        order.addProperty("place_address", r.need("place_address", "请输入取件地址"));
        order.addProperty("target_address", r.need("target_address", "请输入送件地址"));
        order.addProperty("schedule_time", r.need("schedule_time", "请选择取件时间"));
        order.addProperty("issue_time", r.need("issue_time", "请选择送件时间"));
        order.addProperty("goods_type", r.need("goods_type", "请选择类型"));
        order.addProperty("goods_weight", r.get("goods_weight"));
        order.addProperty("remark", r.get("remark"));
        for (String img : new String[]{"goods_img1", "goods_img2", "goods_img3"}) {
            if (!r.get(img).isEmpty()) order.addProperty(img, r.get(img));
        }
        records.get(order.get("id").getAsString()).add(record(order, 61, text("取送信息已提交"), 2));
        return new DriverServer.Reply("提交成功", null);
    }

    private Object rate(DriverServer.Request r) {
        JsonObject order = order(r);
        String star = r.need("star", "请选择评分");
        for (JsonObject record : records.get(order.get("id").getAsString())) {
            // push_id names the order (its id), whose rating card is rated
            if (record.get("type").getAsInt() != 33) continue;
            JsonObject content = DriverServer.GSON.fromJson(record.get("content").getAsString(), JsonObject.class);
            content.addProperty("F", star);
            record.addProperty("content", content.toString());
            record.addProperty("type", 34);
            return new DriverServer.Reply("评价成功", null);
        }
        throw new DriverServer.Fail("该订单暂不能评价");
    }
}
