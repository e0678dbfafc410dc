package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The driver's money: earnings, the balance (the driver's "money") and its cash out to the bound WeChat account (at
 * least 1 元, once a day), the invite rewards and their cash out, binding WeChat, and the payments collected by QR code.
 * Each driver's records start from the seed's "wallets" entry for the phone; the orders he delivered follow the
 * seeded earnings, and a fare paid online goes to his balance ({@link OrderApi#paidByPassenger}).
 */
public class WalletApi {

    private final Map<String, JsonObject> wallets = new HashMap<>();
    private final State state;
    private final List<JsonObject> orders;

    WalletApi(DriverServer server) {
        state = server.state;
        orders = server.drivers.orders;
        server.route("driver/getEarningItem", this::earnings);
        server.route("driver/withdrawRecord", r -> cashList(r, "money", "withdrawals"));
        server.route("driver/withdrawCash", r -> cash(r, "money"));
        server.route("driver/getInvite", r -> {
            if (!r.driver().info.has("pass")) throw new DriverServer.Fail("暂无邀请口令");
            return "http://127.0.0.1:" + Integer.getInteger("server.port", 8090) + "/web/invite?pass=" + r.driver().info.get("pass").getAsString();
        });
        server.route("driver/cashCenter", r -> cashList(r, "invite_money", "invites"));
        server.route("driver/cashCenterCash", r -> cash(r, "invite_money"));
        server.route("driver/bindWechat", r -> {
            String openid = r.need("openid", "微信授权失败");
            r.driver().info.addProperty("bingdingWechat", true);
            r.driver().info.addProperty("openid", openid);
            return null;
        });
        server.route("driver/getPaymentHistory", r -> page(wallet(r).getAsJsonArray("payments"),
                Integer.parseInt(r.get("page")), Integer.parseInt(r.get("limit"))));
    }

    /** The driver's records, copied from the seed on first use. */
    JsonObject wallet(DriverServer.Request r) {
        State.Driver driver = r.driver();
        return wallets.computeIfAbsent(driver.phone, phone -> {
            JsonObject seeded = state.seed.getAsJsonObject("wallets").getAsJsonObject(phone);
            JsonObject wallet = seeded == null ? new JsonObject() : seeded.deepCopy();
            for (String list : new String[]{"earnings", "withdrawals", "invites", "payments"}) {
                if (!wallet.has(list)) wallet.add(list, new JsonArray());
            }
            if (!wallet.has("invite_money")) wallet.addProperty("invite_money", "0.00");
            return wallet;
        });
    }

    /** The seeded earnings, then each order the driver delivered (status 9 waiting for the online payment, 10 ended). */
    private JsonArray earnings(DriverServer.Request r) {
        JsonArray out = wallet(r).getAsJsonArray("earnings").deepCopy();
        for (JsonObject order : orders) {
            if (order.has("end_time") && order.get("driver_id").getAsInt() == r.driver().info.get("id").getAsInt()) {
                JsonObject row = new JsonObject();
                row.addProperty("type", 1);
                row.addProperty("earnig_type", 1);
                for (String field : new String[]{"channel", "status", "order_id", "place_address", "target_address"}) {
                    row.add(field, order.get(field));
                }
                row.add("create_time", order.get("end_time"));
                out.add(row);
            }
        }
        return out;
    }

    /** The balance, whether it may be cashed today (type 1) or not (2), and a page of the records. */
    private Object cashList(DriverServer.Request r, String balance, String records) {
        JsonObject wallet = wallet(r);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("type", cashedToday(wallet, balance) ? 2 : 1);
        data.put("money", balance(r, wallet, balance));
        data.put("list", page(wallet.getAsJsonArray(records), Integer.parseInt(r.get("page")), Integer.parseInt(r.get("pagesize"))));
        return data;
    }

    /** Cashes all of the balance out to the bound WeChat account: the balance goes to 0 and a record is kept. */
    private Object cash(DriverServer.Request r, String balance) {
        JsonObject wallet = wallet(r);
        String money = balance(r, wallet, balance);
        if (Double.parseDouble(money) < 1) throw new DriverServer.Fail("当前金额小于1元,不可提现");
        if (cashedToday(wallet, balance)) throw new DriverServer.Fail("一天只可以提现1次哦！");
        if (!r.driver().info.has("bingdingWechat") || !r.driver().info.get("bingdingWechat").getAsBoolean()) {
            throw new DriverServer.Fail("未绑定微信账号");
        }
        JsonObject record = new JsonObject();
        record.addProperty("pay_type", 1);
        record.addProperty("type", 2);
        record.addProperty("money", money);
        record.addProperty("create_time", Instant.now().getEpochSecond());
        record.addProperty("from", balance);
        wallet.getAsJsonArray("withdrawals").add(record);
        if (balance.equals("money")) r.driver().info.addProperty("money", "0.00");
        else wallet.addProperty(balance, "0.00");
        return null;
    }

    private static String balance(DriverServer.Request r, JsonObject wallet, String balance) {
        JsonObject from = balance.equals("money") ? r.driver().info : wallet;
        return from.has(balance) ? from.get(balance).getAsString() : "0.00";
    }

    private static boolean cashedToday(JsonObject wallet, String balance) {
        for (JsonElement element : wallet.getAsJsonArray("withdrawals")) {
            JsonObject record = element.getAsJsonObject();
            String from = record.has("from") ? record.get("from").getAsString() : "money";
            LocalDate day = Instant.ofEpochSecond(record.get("create_time").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
            if (from.equals(balance) && day.equals(LocalDate.now())) return true;
        }
        return false;
    }

    /** Page {@code page} (from 1) of {@code size} items, newest last in the list first. */
    static JsonArray page(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = all.size() - 1 - (page - 1) * size, n = 0; i >= 0 && n < size; i--, n++) out.add(all.get(i));
        return out;
    }
}
