package server;

import com.google.gson.JsonArray;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Customer service: the common questions of the seed's "questions", five a page; "limit" names the page, and the
 * answer says how many pages there are.
 */
public class ServiceApi {

    private static final int PAGE = 5;

    ServiceApi(DriverServer server) {
        server.route("iteration/getWant", r -> {
            r.driver();
            JsonArray questions = server.state.seed.getAsJsonArray("questions");
            int pages = (questions.size() + PAGE - 1) / PAGE;
            int page = Integer.parseInt(r.need("limit", "参数错误"));
            if (page < 1 || page > Math.max(pages, 1)) throw new DriverServer.Fail("没有更多问题了");
            JsonArray want = new JsonArray();
            for (int i = (page - 1) * PAGE; i < Math.min(questions.size(), page * PAGE); i++) want.add(questions.get(i));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("num", pages);
            data.put("want", want);
            return data;
        });
    }
}
