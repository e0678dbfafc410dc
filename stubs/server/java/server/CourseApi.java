package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Training courses (the seed's "courses" and "course_banners"): the list with a name search, a course's page (opening
 * it counts a view and puts it in the driver's courses), the study time the page reports, and the driver's study
 * summary (minutes today and in all, days in a row).
 */
public class CourseApi {

    private final State state;
    /** Per driver: seconds studied per course id (a course opened and not yet studied has 0). */
    private final Map<String, Map<String, Integer>> courses = new HashMap<>();
    /** Per driver: seconds studied per day. */
    private final Map<String, Map<LocalDate, Integer>> days = new HashMap<>();

    CourseApi(DriverServer server) {
        state = server.state;
        server.route("course/getCourseList", this::list);
        server.route("course/getCourseDetail", this::detail);
        server.route("course/updCourseRecord", r -> {
            int second = Integer.parseInt(r.need("second", "参数错误"));
            course(r.need("id", "课程不存在"));
            mine(r).merge(r.get("id"), second, Integer::sum);
            days.computeIfAbsent(r.driver().phone, p -> new HashMap<>()).merge(LocalDate.now(), second, Integer::sum);
            return null;
        });
        server.route("course/getMyCourse", this::summary);
    }

    private Map<String, Integer> mine(DriverServer.Request r) {
        return courses.computeIfAbsent(r.driver().phone, p -> new LinkedHashMap<>());
    }

    private JsonObject course(String id) {
        for (JsonElement element : state.seed.getAsJsonArray("courses")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) return element.getAsJsonObject();
        }
        throw new DriverServer.Fail("课程不存在");
    }

    private Object list(DriverServer.Request r) {
        Map<String, Integer> mine = mine(r);
        JsonArray found = new JsonArray();
        for (JsonElement element : state.seed.getAsJsonArray("courses")) {
            JsonObject course = element.getAsJsonObject();
            if (!course.get("name").getAsString().contains(r.get("name"))) continue;
            JsonObject item = course.deepCopy();
            item.addProperty("is_read", mine.containsKey(course.get("id").getAsString()) ? 1 : 0);
            found.add(item);
        }
        int page = Integer.parseInt(r.get("page")), size = Integer.parseInt(r.get("pagesize"));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) data.add(found.get(i));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("banner", state.seed.get("course_banners"));
        out.put("data", data);
        return out;
    }

    private Object detail(DriverServer.Request r) {
        JsonObject course = course(r.need("id", "课程不存在"));
        course.addProperty("num", course.get("num").getAsInt() + 1);
        mine(r).putIfAbsent(r.get("id"), 0);
        JsonArray learners = new JsonArray();
        courses.forEach((phone, studied) -> {
            State.Driver driver = state.drivers.get(phone);
            if (studied.containsKey(r.get("id")) && driver != null) {
                JsonObject line = new JsonObject();
                line.addProperty("address", driver.info.get("nick_name").getAsString() + " 学习了本课程");
                learners.add(line);
            }
        });
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("url", "http://127.0.0.1:" + Integer.getInteger("server.port", 8090) + "/" + course.get("url").getAsString());
        out.put("list", learners);
        return out;
    }

    private Object summary(DriverServer.Request r) {
        Map<LocalDate, Integer> studied = days.getOrDefault(r.driver().phone, Map.of());
        int streak = 0;
        for (LocalDate day = LocalDate.now(); studied.getOrDefault(day, 0) > 0; day = day.minusDays(1)) streak++;
        JsonArray data = new JsonArray();
        mine(r).forEach((id, seconds) -> {
            JsonObject course = course(id);
            JsonObject item = new JsonObject();
            item.addProperty("course_id", course.get("id").getAsInt());
            item.add("image", course.get("image"));
            item.add("name", course.get("name"));
            item.addProperty("progress", seconds / 60 + "分钟");
            item.add("browse", course.get("num"));
            data.add(item);
        });
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("today_num", studied.getOrDefault(LocalDate.now(), 0) / 60);
        out.put("all_num", studied.values().stream().mapToInt(Integer::intValue).sum() / 60);
        out.put("studys", streak);
        out.put("data", data);
        return out;
    }
}
