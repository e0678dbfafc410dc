package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The driver's own work outside orders: certification (regions, car colours, uploads, submit), the position the app
 * reports, the face check (its times, the photo upload), module switches, the message red dot, the 载客/空车 state,
 * the home dashboard's counts (added to /driver/getDriverInfo) and the orders in progress and waiting nearby, read
 * from the seed's "orders". The operator's side, which has no endpoint in the app, is {@link #requestFaceCheck} and
 * {@link #approve}: they change the driver and push the chat message the app reads.
 */
public class DriverApi {

    private final DriverServer server;
    private final State state;
    /** The orders of the day (seed "orders"): order_id, kind (taxi, driving, carpool, runleg, shangchao), aid,
     *  status (1 waiting, 3 taken, 5 passenger aboard, 4 done), driver_id, source, price. */
    public final List<JsonObject> orders = new ArrayList<>();
    /** Uploaded files: the address handed back by /driver/uploadFile → the file's name as the app sent it. */
    public final Map<String, String> uploads = new LinkedHashMap<>();
    /** Face photos uploaded by each driver (driver id → the uploads' addresses). */
    public final Map<Integer, List<String>> faces = new LinkedHashMap<>();

    DriverApi(DriverServer server) {
        this.server = server;
        this.state = server.state;
        for (JsonElement order : state.seed.getAsJsonArray("orders")) orders.add(order.getAsJsonObject().deepCopy());
        server.route("driver/colorList", r -> state.seed.getAsJsonArray("colors"));
        server.route("driver/uploadFile", this::uploadFile);
        server.route("driver/addCheckDriver", r -> certify(r, true));
        server.route("driver/updateStore", r -> certify(r, false));
        server.route("driver/saveDriverLocal", this::saveLocation);
        server.route("driver/face_log", this::faceTimes);
        server.route("driver/face", this::face);
        server.route("site/moduleIsSwitch", this::moduleSwitch);
        server.route("intercom/updIsCarry", this::updIsCarry);
        server.route("order/getProcessing", this::processing);
        server.route("order/getNewOrderNum", this::newOrderNum);
    }

    /** A province, city or district of the seed's region tree (RegionApi answers site/getRegion from it). */
    private JsonObject region(String id) {
        List<JsonElement> level = new ArrayList<>();
        state.seed.getAsJsonArray("regions").forEach(level::add);
        while (!level.isEmpty()) {
            JsonObject region = level.remove(0).getAsJsonObject();
            if (region.get("id").getAsString().equals(id)) return region;
            if (region.has("children")) region.getAsJsonArray("children").forEach(level::add);
        }
        throw new DriverServer.Fail("地区不存在");
    }

    /** Keeps the file's name under a new address, which is what the app shows and submits. */
    private Object uploadFile(DriverServer.Request r) {
        r.driver();
        String name = r.files.get("file");
        if (name == null) throw new DriverServer.Fail("请选择文件");
        String address = server.host() + "upload/" + UUID.randomUUID().toString().replace("-", "") + "-" + name;
        uploads.put(address, name);
        return address;
    }

    /** Driver (addCheckDriver) or shop (updateStore) certification: all photos and fields, then it waits (status 1). */
    private Object certify(DriverServer.Request r, boolean driverKind) {
        State.Driver driver = r.driver();
        for (String field : new String[]{"pid", "cid", "aid", "true_name", "idcard", "idcard_front", "idcard_back",
                "idcard_hand", "true_head", "jiacard_front", "xingcard_front", "car_front"}) {
            r.need(field, "请将信息填写完整");
        }
        if (!r.get("idcard").matches("\\d{17}[\\dXx]")) throw new DriverServer.Fail("身份证号格式不正确");
        String type = r.get("express_type");
        if (driverKind && "1".equals(type)) {
            for (String field : new String[]{"car_number", "car_color_id", "taxi_operation", "road_transport"}) {
                r.need(field, "请将信息填写完整");
            }
        }
        for (String photo : new String[]{"idcard_front", "idcard_back", "idcard_hand", "true_head"}) {
            if (!uploads.containsKey(r.get(photo))) throw new DriverServer.Fail("请重新上传照片");
        }
        JsonObject info = driver.info;
        info.addProperty("type", type.isEmpty() ? 1 : Integer.parseInt(type));
        info.addProperty("status", 1);
        info.addProperty("name", r.get("true_name"));
        info.addProperty("sex", r.get("sex"));
        info.addProperty("pid", Integer.parseInt(r.get("pid")));
        info.addProperty("cid", Integer.parseInt(r.get("cid")));
        info.addProperty("aid", Integer.parseInt(r.get("aid")));
        info.addProperty("province", region(r.get("pid")).get("name").getAsString());
        info.addProperty("city", region(r.get("cid")).get("name").getAsString());
        info.addProperty("area", region(r.get("aid")).get("name").getAsString());
        if (!r.get("car_number").isEmpty()) info.addProperty("car_number", r.get("car_number"));
        if (!r.get("car_type").isEmpty()) info.addProperty("car_type", Integer.parseInt(r.get("car_type")));
        JsonObject certification = new JsonObject();
        r.params.forEach((k, v) -> {
            if (!k.equals("token")) certification.addProperty(k, v);
        });
        driver.certification = certification;
        return null;
    }

    private Object saveLocation(DriverServer.Request r) {
        State.Driver driver = r.driver();
        driver.info.addProperty("lat", Double.parseDouble(r.need("lat", "缺少位置")));
        driver.info.addProperty("lng", Double.parseDouble(r.need("lng", "缺少位置")));
        driver.positions++;
        return null;
    }

    /** The times of day (HH:mm) at which the driver's area checks faces. */
    private Object faceTimes(DriverServer.Request r) {
        r.driver();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("time", state.seed.getAsJsonArray("faceTimes"));
        return data;
    }

    private Object face(DriverServer.Request r) {
        State.Driver driver = r.driver();
        String name = r.files.get("file");
        if (name == null) throw new DriverServer.Fail("请上传人脸照片");
        faces.computeIfAbsent(driver.info.get("id").getAsInt(), id -> new ArrayList<>()).add(name);
        return null;
    }

    /** The switches of the area (aid), or the default ("0") ones. */
    private Object moduleSwitch(DriverServer.Request r) {
        r.driver();
        JsonObject modules = state.seed.getAsJsonObject("modules");
        JsonElement area = modules.get(r.get("aid"));
        return area != null ? area : modules.get("0");
    }

    /** 载客 (1) or 空车 (0); 空车 is refused (101) while an order of the driver is in progress. */
    private Object updIsCarry(DriverServer.Request r) {
        State.Driver driver = r.driver();
        String carry = r.need("carry", "参数错误");
        if ("0".equals(carry) && !inProgress(driver).isEmpty()) {
            throw new DriverServer.Fail(101, "当前有订单正在进行");
        }
        driver.info.addProperty("is_carry", Integer.parseInt(carry));
        return null;
    }

    private List<JsonObject> inProgress(State.Driver driver) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : orders) {
            int status = order.get("status").getAsInt();
            if ((status == 3 || status == 5) && order.get("driver_id").getAsInt() == driver.info.get("id").getAsInt()) {
                out.add(order);
            }
        }
        return out;
    }

    /** The driver's orders in progress, by kind. */
    private Object processing(DriverServer.Request r) {
        List<JsonObject> mine = inProgress(r.driver());
        Map<String, Object> data = new LinkedHashMap<>();
        for (String kind : new String[]{"taxi", "driving", "carpool", "runleg", "shangchao"}) {
            JsonArray list = new JsonArray();
            for (JsonObject order : mine) {
                if (!order.get("kind").getAsString().equals(kind)) continue;
                JsonObject item = new JsonObject();
                item.add("id", order.get("id"));
                item.add("order_id", order.get("order_id"));
                item.add("source", order.get("source"));
                list.add(item);
            }
            data.put(kind, list);
        }
        data.put("num", mine.size());
        return data;
    }

    private List<JsonObject> waiting(int aid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : orders) {
            if (order.get("status").getAsInt() == 1 && order.get("aid").getAsInt() == aid) out.add(order);
        }
        return out;
    }

    /** Orders waiting for a driver in the area (aid) on the channels asked for. */
    private Object newOrderNum(DriverServer.Request r) {
        r.driver();
        List<String> channels = List.of(r.get("channel").split(","));
        int num = 0;
        for (JsonObject order : waiting(Integer.parseInt(r.need("aid", "参数错误")))) {
            if (r.get("channel").isEmpty() || channels.contains(order.get("channel").getAsString())) num++;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("num", num);
        return data;
    }

    /** The driver as /driver/getDriverInfo answers: the account (its area's name also as aname, which 发现 shows) with
     *  the day's earnings, the area's counts, on duty. */
    Object driverInfo(State.Driver driver) {
        JsonObject info = driver.info.deepCopy();
        info.addProperty("aname", info.get("area").getAsString());
        int aid = info.get("aid").getAsInt();
        double earned = 0;
        int today = 0;
        for (JsonObject order : orders) {
            if (order.get("aid").getAsInt() == aid) today++;
            if ((order.get("status").getAsInt() == 4 || order.get("status").getAsInt() == 10) && order.get("driver_id").getAsInt() == info.get("id").getAsInt()) {
                earned += order.get("price").getAsDouble();
            }
        }
        info.addProperty("day_price", String.format("%.2f", earned));
        info.addProperty("ordernum", today);
        info.addProperty("today_area_order_num", today);
        info.addProperty("quyu_ordernum", waiting(aid).size());
        info.addProperty("today_current_area_order_num", waiting(aid).size());
        info.addProperty("business", info.get("status").getAsInt() == 2 ? 1 : 0); // a certified driver is on duty
        return info;
    }

    /** The operator asks the driver for a face check now: the chat message (S 103) the app answers. */
    public void requestFaceCheck(State.Driver driver) {
        push(driver, "{\"S\":\"103\",\"FACE_TIME\":" + System.currentTimeMillis() / 1000 + "}");
    }

    /** The operator approves the certification: status 2 and the chat message (S 1010, TYPE 2). */
    public void approve(State.Driver driver) {
        synchronized (state) {
            driver.info.addProperty("status", 2);
        }
        push(driver, "{\"S\":\"1010\",\"TYPE\":2}");
    }

    private void push(State.Driver driver, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("Y", "T");
        message.addProperty("C", content);
        server.chat.send("admin", driver.info.get("uuid").getAsString(), DriverServer.GSON.toJson(message));
    }
}
