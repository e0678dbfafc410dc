package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The driver's own settings: profile fields (head image, nickname, business range, tags), the home area among the
 * seed's "regions" tree, the guide flags, feedback, and logging
 * off (the driver and the token are gone afterwards).
 */
public class UserApi {

    private static final Map<String, String> FIELDS = Map.of("headimg", "headimg", "name", "nick_name", "jingying_range", "jingying_range");

    /** What drivers sent through feedback, as "phone: content". */
    public final List<String> feedback = new ArrayList<>();
    private final State state;

    UserApi(DriverServer server) {
        state = server.state;
        server.route("driver/updateDriverInfo", r -> {
            String field = FIELDS.get(r.get("type"));
            if (field == null) throw new DriverServer.Fail("参数错误");
            r.driver().info.addProperty(field, r.need("param", "请输入内容"));
            return null;
        });
        server.route("driver/confirmArea", this::confirmArea);
        server.route("driver/label", r -> {
            JsonObject info = r.driver().info;
            info.addProperty("label1", r.get("label_one"));
            info.addProperty("label2", r.get("label_two"));
            info.addProperty("label3", r.get("label_stree"));
            return null;
        });
        server.route("user/setGuide", r -> {
            r.driver().info.addProperty("guide", Integer.parseInt(r.need("guide", "参数错误")));
            return null;
        });
        server.route("driver/feedback", r -> {
            feedback.add(r.driver().phone + ": " + r.need("content", "请输入要反馈的内容"));
            return null;
        });
        server.route("driver/logOff", r -> {
            state.drivers.remove(r.driver().phone);
            return null;
        });
    }

    /** type p: the provinces; c: the cities of province id; a: the districts of city id. */
    /** A level of the seed's region tree (RegionApi answers site/getRegion from it): p, or the children of id. */
    private JsonArray regions(String type, String id) {
        JsonArray provinces = state.seed.getAsJsonArray("regions");
        if (type.equals("p")) return provinces;
        for (JsonElement province : provinces) {
            JsonObject p = province.getAsJsonObject();
            if (type.equals("c") && p.get("id").getAsString().equals(id)) return p.getAsJsonArray("children");
            for (JsonElement city : p.getAsJsonArray("children")) {
                JsonObject c = city.getAsJsonObject();
                if (type.equals("a") && c.get("id").getAsString().equals(id)) return c.getAsJsonArray("children");
            }
        }
        throw new DriverServer.Fail("地区不存在");
    }

    private static String nameOf(JsonArray regions, String id) {
        for (JsonElement element : regions) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) return element.getAsJsonObject().get("name").getAsString();
        }
        throw new DriverServer.Fail("地区不存在");
    }

    private Object confirmArea(DriverServer.Request r) {
        String pid = r.get("pid"), cid = r.get("cid"), aid = r.get("aid");
        String province = nameOf(regions("p", ""), pid), city = nameOf(regions("c", pid), cid), area = nameOf(regions("a", cid), aid);
        JsonObject info = r.driver().info;
        info.addProperty("pid", Integer.parseInt(pid));
        info.addProperty("cid", Integer.parseInt(cid));
        info.addProperty("aid", Integer.parseInt(aid));
        info.addProperty("province", province);
        info.addProperty("city", city);
        info.addProperty("area", area);
        return null;
    }
}
