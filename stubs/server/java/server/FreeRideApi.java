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
 */
public class FreeRideApi {

    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> records = new LinkedHashMap<>();
    private final Map<String, JsonObject> details = new LinkedHashMap<>();

    FreeRideApi(DriverServer server) {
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
        server.route("site/getPush", r -> ErrandsApi.page(r, records.get(r.get("id"))));
        server.route("site/addPushAndInsert", this::addPush);
        server.route("fride/abandon_free", r -> step(r, "id", 0, 1, "已放弃返空"));
        server.route("fride/go_to_passenger", r -> step(r, "id", 2, 1, "已通知乘客，请尽快前往"));
        server.route("fride/confirm_user_aboard", r -> step(r, "order_id", 3, 2, "乘客已上车"));
        server.route("fride/send_pay", this::sendPay);
        server.route("user/find/xattractions", r -> findDetail(r, "attraction"));
        server.route("user/find/xheadline", r -> findDetail(r, "headline"));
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
