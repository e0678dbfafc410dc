package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Coupons: the driver's coupons (from the seed's "coupons" entry for the phone), deleting them, the activities that
 * hand them out (seed "activities", each seen counts a look) and claiming an activity's coupon once.
 */
public class CouponApi {

    private final Map<String, JsonArray> coupons = new HashMap<>();
    private final State state;

    CouponApi(DriverServer server) {
        state = server.state;
        server.route("driver/myBonus", this::coupons);
        server.route("driver/del_myBonus", this::delete);
        server.route("user/order/activity_details", this::activity);
        server.route("driver/get_discount", this::claim);
    }

    private JsonArray coupons(DriverServer.Request r) {
        return coupons.computeIfAbsent(r.driver().phone, phone -> {
            JsonElement seeded = state.seed.getAsJsonObject("coupons").get(phone);
            return seeded == null ? new JsonArray() : seeded.getAsJsonArray().deepCopy();
        });
    }

    /** discount_id: the coupons' ids, joined by commas. */
    private Object delete(DriverServer.Request r) {
        List<String> ids = Arrays.asList(r.need("discount_id", "请选择您要删除的优惠券").split(","));
        JsonArray mine = coupons(r);
        int before = mine.size();
        for (int i = mine.size() - 1; i >= 0; i--) {
            if (ids.contains(mine.get(i).getAsJsonObject().get("id").getAsString())) mine.remove(i);
        }
        if (mine.size() == before) throw new DriverServer.Fail("优惠券不存在");
        return null;
    }

    private JsonObject activityById(String id) {
        for (JsonElement element : state.seed.getAsJsonArray("activities")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) return element.getAsJsonObject();
        }
        throw new DriverServer.Fail("活动不存在");
    }

    private JsonObject couponOf(DriverServer.Request r, String activityId) {
        for (JsonElement element : coupons(r)) {
            if (element.getAsJsonObject().get("discount_id").getAsString().equals(activityId)) return element.getAsJsonObject();
        }
        return null;
    }

    private Object activity(DriverServer.Request r) {
        JsonObject activity = activityById(r.need("id", "活动不存在"));
        activity.addProperty("looks", activity.get("looks").getAsInt() + 1);
        JsonObject data = activity.deepCopy();
        data.addProperty("url", "http://127.0.0.1:" + Integer.getInteger("server.port", 8090) + "/" + activity.get("url").getAsString());
        data.addProperty("receive", couponOf(r, activity.get("id").getAsString()) == null ? 0 : 1);
        return data;
    }

    /** A coupon of the activity for the driver, unused, with the activity's terms. */
    private Object claim(DriverServer.Request r) {
        JsonObject activity = activityById(r.need("activity_id", "活动不存在"));
        if (couponOf(r, activity.get("id").getAsString()) != null) throw new DriverServer.Fail("您已领取过该优惠券");
        JsonArray mine = coupons(r);
        int id = 1;
        for (JsonElement element : mine) id = Math.max(id, element.getAsJsonObject().get("id").getAsInt() + 1);
        JsonObject coupon = new JsonObject();
        coupon.addProperty("id", id);
        coupon.addProperty("discount_id", activity.get("id").getAsInt());
        coupon.addProperty("status", 1);
        coupon.add("minus_money", activity.get(activity.get("isyuan").getAsInt() == 1 ? "minus_money" : "discount"));
        for (String key : new String[]{"ad_name", "types", "start_date", "end_date"}) {
            coupon.add(key.replace("_date", "_time"), activity.get(key));
        }
        coupon.addProperty("qrcode", "127.0.0.1:" + Integer.getInteger("server.port", 8090) + "/coupon/qrcode?id=" + id);
        mine.add(coupon);
        return null;
    }
}
