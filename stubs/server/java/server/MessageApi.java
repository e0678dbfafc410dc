package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The driver's messages (from the seed's "messages" entry for the phone), by category: 1 平台通知, 2 费用变动, 3 优惠券,
 * 4 支付通知, 5 投诉通知, 9 活动公告. Reading one or all marks them read; the red dot counts the unread ones. A category's
 * list comes flat to the message centre's pages (a plain form) and in groups by day to the older category screen
 * (a multipart form). A message without a link has its page (login/information?id=).
 */
public class MessageApi {

    private static final String[][] CATEGORIES = {{"system", "1", "平台通知"}, {"activity", "9", "活动公告"},
            {"loose", "2", "费用变动"}, {"coupon", "3", "优惠券"}, {"order", "4", "支付通知"}, {"complaint", "5", "投诉通知"}};

    private final Map<String, JsonArray> messages = new HashMap<>();
    private final State state;

    MessageApi(DriverServer server) {
        state = server.state;
        server.route("iteration/getMessageList", this::categories);
        server.route("iteration/allRead", r -> {
            for (JsonElement message : messages(r)) message.getAsJsonObject().addProperty("is_read", "1");
            return null;
        });
        server.route("iteration/getMyMessageList", this::list);
        server.route("iteration/updMessageRead", this::read);
        server.route("iteration/updReadMessage", this::read);
        server.route("login/information", this::information);
        server.route("iteration/getRedDot", r -> {
            int num = 0;
            for (JsonElement message : messages(r)) num += "1".equals(message.getAsJsonObject().get("is_read").getAsString()) ? 0 : 1;
            return Map.of("num", num);
        });
    }

    private JsonArray messages(DriverServer.Request r) {
        return messages.computeIfAbsent(r.driver().phone, phone -> {
            JsonObject seed = state.seed.getAsJsonObject("messages");
            JsonElement seeded = seed.has(phone) ? seed.get(phone) : seed.get("*"); // "*": every other driver's
            return seeded == null ? new JsonArray() : seeded.getAsJsonArray().deepCopy();
        });
    }

    /** One entry per category that has messages: its name, and read ("1") once all of them are. */
    private Object categories(DriverServer.Request r) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (String[] category : CATEGORIES) {
            String read = null;
            for (JsonElement element : messages(r)) {
                JsonObject message = element.getAsJsonObject();
                if (!message.get("category").getAsString().equals(category[1])) continue;
                read = "1".equals(read) || read == null ? message.get("is_read").getAsString() : read;
            }
            data.put(category[0], read == null ? null : Map.of("name", category[2], "type", category[1], "is_read", read));
        }
        return data;
    }

    private Object list(DriverServer.Request r) {
        JsonArray mine = new JsonArray();
        for (JsonElement element : messages(r)) {
            JsonObject message = element.getAsJsonObject();
            if (!message.get("category").getAsString().equals(r.get("type"))) continue;
            message.addProperty("create_time1", new SimpleDateFormat("yyyy-MM-dd HH:mm")
                    .format(new Date(message.get("create_time").getAsLong() * 1000)));
            mine.add(message);
        }
        JsonArray page = WalletApi.page(mine, Integer.parseInt(r.get("page")), Integer.parseInt(r.get("pagesize")));
        if (!r.multipart) return page;
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonElement message : page) {
            String day = message.getAsJsonObject().get("create_time1").getAsString().substring(0, 10);
            days.computeIfAbsent(day, d -> new JsonArray()).add(message);
        }
        JsonArray groups = new JsonArray();
        days.values().forEach(list -> {
            JsonObject group = new JsonObject();
            group.add("list", list);
            groups.add(group);
        });
        return groups;
    }

    /** The page of a message without a link, opened in the web page screen (which sends no token): its title, time, text. */
    private DriverServer.Page information(DriverServer.Request r) {
        for (JsonArray mine : messages.values()) {
            for (JsonElement element : mine) {
                JsonObject message = element.getAsJsonObject();
                if (!message.get("id").getAsString().equals(r.get("id"))) continue;
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(message.get("create_time").getAsLong() * 1000));
                return WebApi.html(message.get("title").getAsString(), "<p>" + time + "</p><p>" + WebApi.esc(message.get("brief").getAsString()) + "</p>");
            }
        }
        return WebApi.html("页面不存在", "<p>" + WebApi.esc(r.get("id")) + "</p>");
    }

    private Object read(DriverServer.Request r) {
        String id = r.need("message_id", "消息不存在");
        for (JsonElement element : messages(r)) {
            JsonObject message = element.getAsJsonObject();
            if (message.get("id").getAsString().equals(id)) {
                message.addProperty("is_read", "1");
                return null;
            }
        }
        throw new DriverServer.Fail("消息不存在");
    }
}
