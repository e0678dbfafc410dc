package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The regions of seed.json "regions" (provinces, their cities, their areas) and the driver's circle area, which
 * user/areaSave sets to a province, city and area that belong together.
 */
public class RegionApi {
    private final JsonArray provinces;

    RegionApi(DriverServer server) {
        provinces = server.state.seed.getAsJsonArray("regions");
        server.route("user/getRegion", this::list);
        server.route("site/getRegion", this::list);
        server.route("user/areaSave", this::save);
    }

    private static JsonObject find(JsonArray level, String id) {
        for (JsonElement element : level) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) return element.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject child(JsonArray level, String id) {
        JsonObject found = find(level, id);
        if (found == null) throw new DriverServer.Fail("请选择正确的地区");
        return found;
    }

    /** type p: the provinces; c: the cities of province id; a: the areas of city id. */
    private Object list(DriverServer.Request r) {
        JsonObject parent = "c".equals(r.get("type")) ? find(provinces, r.get("id")) : null;
        for (JsonElement province : provinces) {
            if ("a".equals(r.get("type")) && parent == null) parent = find(province.getAsJsonObject().getAsJsonArray("children"), r.get("id"));
        }
        if (parent == null && !"p".equals(r.get("type"))) throw new DriverServer.Fail("请先选择上一级地区");
        JsonArray level = parent == null ? provinces : parent.getAsJsonArray("children");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : level) {
            JsonObject region = new JsonObject();
            region.add("id", element.getAsJsonObject().get("id"));
            region.add("name", element.getAsJsonObject().get("name"));
            region.addProperty("pinyin", "");
            found.add(region);
        }
        return found;
    }

    private Object save(DriverServer.Request r) {
        State.Driver driver = r.driver();
        JsonObject province = child(provinces, r.get("pid"));
        JsonObject city = child(province.getAsJsonArray("children"), r.get("cid"));
        JsonObject area = child(city.getAsJsonArray("children"), r.get("aid"));
        String[][] levels = {{"p", province.get("id").getAsString(), province.get("name").getAsString()},
                {"c", city.get("id").getAsString(), city.get("name").getAsString()},
                {"a", area.get("id").getAsString(), area.get("name").getAsString()}};
        for (String[] level : levels) {
            driver.info.addProperty("circle_" + level[0] + "id", level[1]);
            driver.info.addProperty("circle_" + level[0] + "name", level[2]);
        }
        return null;
    }
}
