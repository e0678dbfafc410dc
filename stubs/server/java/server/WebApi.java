package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The small web pages the app opens (Constants.ServiceURL, PolicyURL, LogOffURL, URL_WithParam, WebUrl): each page
 * of seed.json "pages" by its key ("agreement/1", "article/10-3", "detail/12-0"); and the yizhi page (YishiActivity):
 * the places of seed.json "yizhi", hottest first, and their timetable, each a link app://open?lat&lng&name that the
 * app opens in navigation; its script shows the part the address's #/ or #/timeTable/ names.
 */
public class WebApi {
    private final JsonObject pages;
    private final List<JsonObject> places = new ArrayList<>();

    WebApi(DriverServer server) {
        pages = server.state.seed.getAsJsonObject("pages");
        for (JsonElement place : server.state.seed.getAsJsonArray("yizhi")) places.add(place.getAsJsonObject());
        server.route("web/agreement", r -> page("agreement/" + r.get("type")));
        server.route("web/article", r -> page("article/" + r.get("type") + "-" + r.get("id")));
        server.route("web/detail", r -> page("detail/" + r.get("table") + "-" + r.get("id")));
        server.route("web/yizhi", r -> yizhi());
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static DriverServer.Page html(String title, String body) {
        return new DriverServer.Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>");
    }

    private DriverServer.Page page(String key) {
        if (!pages.has(key)) return html("页面不存在", "<p>" + esc(key) + "</p>");
        JsonObject page = pages.getAsJsonObject(key);
        return html(page.get("title").getAsString(), "<p>" + esc(page.get("body").getAsString()) + "</p>");
    }

    private DriverServer.Page yizhi() {
        places.sort((a, b) -> b.get("hot").getAsInt() - a.get("hot").getAsInt());
        StringBuilder hot = new StringBuilder("<div id=\"hot\">");
        StringBuilder times = new StringBuilder("<div id=\"timeTable\">");
        for (JsonObject place : places) {
            String name = place.get("name").getAsString();
            String link = "<a href=\"app://open?lat=" + place.get("lat").getAsString() + "&amp;lng=" + place.get("lng").getAsString()
                    + "&amp;name=" + URLEncoder.encode(name, StandardCharsets.UTF_8) + "\">" + esc(name) + "</a>";
            hot.append("<p>").append(link).append(" 热度 ").append(place.get("hot").getAsInt()).append("</p>");
            times.append("<p>").append(link).append(" ").append(esc(place.get("times").getAsString())).append("</p>");
        }
        return html("一指", hot + "</div>" + times + "</div><script>document.getElementById(location.hash.indexOf("
                + "'timeTable') > 0 ? 'hot' : 'timeTable').style.display = 'none';</script>");
    }
}
