package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Red packets in an order's chat. redpacket/send: the driver asks the passenger for a "对话红包" of a price, a record
 * of type 72 (H 1) in the order's chat ({@link PushApi}). {@link #passengerSends} plays the passenger paying one: a
 * packet (pay_id) and a record of type 71 ({"M":title,"P":pay_id,"N":phone tail,"H":1}) for the driver.
 * redpacket/info answers a packet (receive 1 not opened, 2 opened, 3 not opened within a day: gone back to the
 * passenger); redpacket/open opens it once, within the day, and marks its chat record H 2.
 */
public class RedPacketApi {
    private static final long EXPIRES_MS = 24 * 3600 * 1000L;

    private final DriverServer server;
    private final PushApi push;
    private final Map<String, Map<String, Object>> packets = new LinkedHashMap<>();
    private int ids;

    RedPacketApi(DriverServer server, PushApi push) {
        this.server = server;
        this.push = push;
        server.route("redpacket/send", this::send);
        server.route("redpacket/info", r -> {
            r.driver();
            Map<String, Object> packet = packet(r.need("pay_id", "红包不存在"));
            Map<String, Object> info = new LinkedHashMap<>(packet);
            info.keySet().retainAll(java.util.List.of("fee", "price", "headimg", "phone", "title"));
            info.put("receive", receive(packet));
            return info;
        });
        server.route("redpacket/open", this::open);
    }

    private Map<String, Object> packet(String payId) {
        Map<String, Object> packet = packets.get(payId);
        if (packet == null) throw new DriverServer.Fail("红包不存在");
        return packet;
    }

    private static int receive(Map<String, Object> packet) {
        int receive = (Integer) packet.get("receive");
        if (receive == 1 && System.currentTimeMillis() - (Long) packet.get("time") > EXPIRES_MS) return 3;
        return receive;
    }

    private static String price(String price) {
        try {
            BigDecimal value = new BigDecimal(price).setScale(2, java.math.RoundingMode.HALF_UP);
            if (value.signum() > 0) return value.toPlainString();
        } catch (NumberFormatException ignored) {
        }
        throw new DriverServer.Fail("请输入红包金额");
    }

    private Object send(DriverServer.Request r) {
        State.Driver driver = r.driver();
        JsonObject order = push.order(r.need("order_id", "订单不存在"));
        JsonObject p = new JsonObject();
        p.addProperty("PRICE", price(r.get("price")));
        JsonObject content = new JsonObject();
        content.addProperty("S", 72);
        content.addProperty("M", r.get("title").isEmpty() ? "对话红包" : r.get("title"));
        content.add("P", p);
        content.addProperty("H", 1);
        push.driverSends(order, driver, 72, content, null);
        return "发送成功";
    }

    private Object open(DriverServer.Request r) {
        r.driver();
        Map<String, Object> packet = packet(r.need("pay_id", "红包不存在"));
        int receive = receive(packet);
        if (receive == 2) throw new DriverServer.Fail("红包已领取");
        if (receive == 3) throw new DriverServer.Fail("红包已过期");
        packet.put("receive", 2);
        Map<String, Object> record = push.record(String.valueOf(packet.get("push_id")));
        JsonObject content = DriverServer.GSON.fromJson((String) record.get("content"), JsonObject.class);
        content.addProperty("H", 2);
        record.put("content", content.toString());
        return "领取成功";
    }

    /** The order's passenger pays the driver (by phone) a red packet; answers its pay_id. */
    public String passengerSends(String orderKey, String driverPhone, String price, String title) {
        synchronized (server.state) {
            JsonObject order = push.order(orderKey);
            String phone = order.has("place_phone") ? order.get("place_phone").getAsString() : "";
            String payId = String.valueOf(++ids);
            JsonObject content = new JsonObject();
            content.addProperty("M", title);
            content.addProperty("P", payId);
            content.addProperty("N", phone.length() > 4 ? phone.substring(phone.length() - 4) : phone);
            content.addProperty("H", 1);
            Map<String, Object> record = push.passengerSends(orderKey, driverPhone, 71, content);
            Map<String, Object> packet = new LinkedHashMap<>();
            packet.put("pay_id", payId);
            packet.put("title", title);
            packet.put("price", price(price));
            packet.put("fee", "0.00");
            packet.put("headimg", order.has("headimg") ? order.get("headimg").getAsString() : "");
            packet.put("phone", phone);
            packet.put("receive", 1);
            packet.put("time", System.currentTimeMillis());
            packet.put("push_id", record.get("id"));
            packets.put(payId, packet);
            return payId;
        }
    }
}
