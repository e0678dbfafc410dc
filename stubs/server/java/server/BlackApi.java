package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The driver's blacklists: passengers he blocked from an order (the order and its passenger from the seed's "orders"),
 * listed newest first and removed on cancel, and drivers he reported by plate number (only plates of registered
 * drivers), with the paths of the uploaded report photos. Both lists are kept per driver and paged by page/limit.
 * Also answers driver/uploadFiles, which names each uploaded file under upload/.
 */
public class BlackApi {

    private final Map<String, List<Map<String, Object>>> users = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> reports = new HashMap<>();
    private int ids, uploads;

    BlackApi(DriverServer server) {
        server.route("blacklist/addUser", this::addUser);
        server.route("blacklist/userList", r -> page(r, list(users, r)));
        server.route("blacklist/cancelUser", this::cancelUser);
        server.route("blacklist/driverList", r -> page(r, list(reports, r)));
        server.route("blacklist/carExit", r -> Map.of("status", registered(r, r.need("car_number", "请填写车牌号")) ? 1 : 2));
        server.route("blacklist/addDriver", this::addDriver);
        server.route("driver/uploadFiles", this::uploadFiles);
    }

    private static List<Map<String, Object>> list(Map<String, List<Map<String, Object>>> lists, DriverServer.Request r) {
        return lists.computeIfAbsent(r.driver().phone, phone -> new ArrayList<>());
    }

    /** Page {@code page} (from 1) of {@code limit} rows, newest first. */
    private static List<Map<String, Object>> page(DriverServer.Request r, List<Map<String, Object>> rows) {
        int page = r.get("page").isEmpty() ? 1 : Integer.parseInt(r.get("page"));
        int limit = r.get("limit").isEmpty() ? 10 : Integer.parseInt(r.get("limit"));
        List<Map<String, Object>> newest = new ArrayList<>(rows);
        java.util.Collections.reverse(newest);
        int from = Math.min((page - 1) * limit, newest.size());
        return new ArrayList<>(newest.subList(from, Math.min(from + limit, newest.size())));
    }

    private Object addUser(DriverServer.Request r) {
        List<Map<String, Object>> blocked = list(users, r);
        String uid = r.need("uid", "乘客不存在");
        String reason = r.need("black_reason", "请填写拉黑原因");
        JsonObject order = null;
        for (JsonElement element : r.state.seed.getAsJsonArray("orders")) {
            if (element.getAsJsonObject().get("order_id").getAsString().equals(r.get("order_id"))) order = element.getAsJsonObject();
        }
        if (order == null || !order.get("uid").getAsString().equals(uid)) throw new DriverServer.Fail("订单不存在");
        for (Map<String, Object> row : blocked) {
            if (uid.equals(row.get("uid"))) throw new DriverServer.Fail("该乘客已在黑名单中");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", ++ids);
        row.put("uid", uid);
        row.put("name", order.get("place_name").getAsString());
        row.put("place_address", order.get("place_address").getAsString());
        row.put("target_address", order.get("target_address").getAsString());
        row.put("channel", order.get("channel").getAsInt());
        row.put("order_id", r.get("order_id"));
        row.put("black_reason", reason);
        row.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        blocked.add(row);
        return null;
    }

    private Object cancelUser(DriverServer.Request r) {
        String id = r.need("id", "记录不存在");
        if (!list(users, r).removeIf(row -> id.equals(String.valueOf(row.get("id"))))) throw new DriverServer.Fail("记录不存在");
        return null;
    }

    private static boolean registered(DriverServer.Request r, String plate) {
        for (State.Driver driver : r.state.drivers.values()) {
            if (driver.info.has("car_number") && plate.equalsIgnoreCase(driver.info.get("car_number").getAsString())) return true;
        }
        return false;
    }

    private Object addDriver(DriverServer.Request r) {
        List<Map<String, Object>> reported = list(reports, r);
        String plate = r.need("car_number", "请填写车牌号").toUpperCase(Locale.ROOT);
        String reason = r.need("report_reason", "请填写举报原因");
        if (!registered(r, plate)) throw new DriverServer.Fail("该车牌号未在平台注册");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("car_number", plate);
        row.put("report_driver_id", r.get("report_driver_id"));
        row.put("report_reason", reason);
        row.put("report_image", r.get("report_image"));
        row.put("report_time", String.valueOf(System.currentTimeMillis() / 1000));
        reported.add(row);
        return null;
    }

    /** One path per uploaded file, in the order sent. */
    private Object uploadFiles(DriverServer.Request r) {
        r.driver();
        List<String> paths = new ArrayList<>();
        String names = r.files.get("file[]");
        if (names == null) throw new DriverServer.Fail("请选择文件");
        for (String name : names.split("\n")) paths.add("upload/" + (++uploads) + "_" + name);
        return paths;
    }
}
