package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Today's ranking of the seed's "rank" figures (by orders taken, or by coupons written off for shops, types 3, 5 and
 * 6) with the driver's own place; and the driver's service evaluation from the stars of the seed's "evaluations".
 */
public class RankApi {

    private static final String[] STARS = {"非常不满意", "不满意", "一般", "满意", "非常满意"};

    RankApi(DriverServer server) {
        State state = server.state;
        server.route("driver/getRankList", r -> {
            String id = r.driver().info.get("id").getAsString();
            String by = List.of("3", "5", "6").contains(r.get("type")) ? "num" : "today_common_total";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement element : state.seed.getAsJsonArray("rank")) rows.add(element.getAsJsonObject().deepCopy());
            rows.sort(Comparator.comparingInt((JsonObject row) -> row.get(by).getAsInt()).reversed());
            JsonArray list = new JsonArray();
            JsonObject self = null;
            for (int i = 0; i < rows.size(); i++) {
                JsonObject row = rows.get(i);
                boolean mine = row.get("id").getAsString().equals(id);
                row.addProperty("is_user", mine ? 1 : 0);
                list.add(row);
                if (mine) {
                    self = row.deepCopy();
                    self.addProperty("rank", i + 1);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("self_info", self);
            data.put("rank_list", list);
            return data;
        });
        server.route("driver/driverEvaluation", r -> {
            State.Driver driver = r.driver();
            JsonElement seeded = state.seed.getAsJsonObject("evaluations").get(driver.phone);
            int[] counts = new int[5];
            int sum = 0, num = 0;
            if (seeded != null) {
                for (JsonElement star : seeded.getAsJsonArray()) {
                    counts[star.getAsInt() - 1]++;
                    sum += star.getAsInt();
                    num++;
                }
            }
            JsonArray tabs = new JsonArray();
            for (int i = 0; i < 5; i++) {
                JsonObject tab = new JsonObject();
                tab.addProperty("name", STARS[i]);
                tab.addProperty("num", counts[i]);
                tabs.add(tab);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("num", num);
            data.put("star", num == 0 ? 0 : Math.round(sum * 10.0 / num) / 10.0);
            data.put("headimg", driver.info.get("headimg"));
            data.put("car_num", driver.info.get("car_number"));
            data.put("name", driver.info.get("name"));
            data.put("tabs", tabs);
            return data;
        });
    }
}
