package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Find feed (县圈: 线圈 posts of drivers, 头条 and 景点 articles), seeded from seed.json "circles". The feed shows the
 * posts of the driver's circle area (circle_aid, else aid), newest first, less those the driver reported; a post
 * appears once published; a like counts once per driver (a second like takes it back); comments and replies, delete
 * (own posts only), my posts, and the unread count: comments of others on my posts since I last opened my posts.
 */
public class FindApi {
    private final List<JsonObject> posts = new ArrayList<>();
    private final Map<Integer, Set<Integer>> likes = new HashMap<>();
    private final Map<Integer, Set<Integer>> hidden = new HashMap<>();
    private final Map<Integer, Integer> seen = new HashMap<>();
    private int lastId;
    private int seq;

    FindApi(DriverServer server) {
        for (JsonElement element : server.state.seed.getAsJsonArray("circles")) {
            JsonObject post = element.getAsJsonObject().deepCopy();
            post.add("comment_list", new JsonArray());
            posts.add(post);
            lastId = Math.max(lastId, post.get("id").getAsInt());
        }
        server.route("county_circle/circleList", this::list);
        server.route("county_circle/circleDetails", this::details);
        server.route("county_circle/circleAdd", this::add);
        server.route("county_circle/share", this::share);
        server.route("county_circle/circleLike", this::like);
        server.route("county_circle/circleComment", this::comment);
        server.route("county_circle/circleDelete", this::delete);
        server.route("county_circle/circleFeedback", r -> {
            hidden.computeIfAbsent(id(r.driver()), k -> new HashSet<>()).add(post(r).get("id").getAsInt());
            return "反馈成功";
        });
        server.route("county_circle/coilPrompt", r -> Map.of("num", unread(r.driver())));
        server.route("iteration/getPrompt", r -> Map.of("num", unread(r.driver())));
    }

    private static int id(State.Driver driver) {
        return driver.info.get("id").getAsInt();
    }

    /** The driver's circle area: the one chosen by user/areaSave, else the driver's own. */
    private static String area(State.Driver driver) {
        JsonElement circle = driver.info.get("circle_aid");
        return (circle != null && !circle.isJsonNull() ? circle : driver.info.get("aid")).getAsString();
    }

    private JsonObject post(DriverServer.Request r) {
        String id = r.need("id", "参数错误");
        for (JsonObject post : posts) {
            if (post.get("id").getAsString().equals(id)) return post;
        }
        throw new DriverServer.Fail("该线圈已删除");
    }

    /** type 1: the feed of a category (0 all); type 2: my posts. */
    private Object list(DriverServer.Request r) {
        State.Driver driver = r.driver();
        int me = id(driver);
        boolean mine = "2".equals(r.get("type"));
        int category = r.get("category_id").isEmpty() ? 0 : Integer.parseInt(r.get("category_id"));
        if (mine) seen.put(me, seq);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : posts) {
            int postId = post.get("id").getAsInt();
            if (mine ? post.get("uid").getAsInt() != me
                    : !post.get("aid").getAsString().equals(area(driver))
                    || category != 0 && post.get("category_id").getAsInt() != category
                    || hidden.getOrDefault(me, Set.of()).contains(postId)) continue;
            found.add(item(post, me));
        }
        found.sort((a, b) -> Long.compare(b.get("caretetime").getAsLong(), a.get("caretetime").getAsLong()));
        int size = r.get("pagesize").isEmpty() ? 15 : Integer.parseInt(r.get("pagesize"));
        int from = Math.max(0, (r.get("page").isEmpty() ? 0 : Integer.parseInt(r.get("page")) - 1) * size);
        return found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()));
    }

    private JsonObject item(JsonObject post, int me) {
        JsonObject item = post.deepCopy();
        item.remove("comment_list");
        Set<Integer> liked = likes.getOrDefault(post.get("id").getAsInt(), Set.of());
        item.addProperty("like_num", liked.size());
        item.addProperty("u_is_like", liked.contains(me) ? 1 : 0);
        return item;
    }

    private Object details(DriverServer.Request r) {
        State.Driver driver = r.driver();
        JsonObject post = post(r);
        post.addProperty("look", post.get("look").getAsInt() + 1);
        JsonObject details = item(post, id(driver));
        JsonArray comments = post.getAsJsonArray("comment_list");
        details.add("comment_list", comments);
        int count = 0;
        for (JsonElement comment : comments) {
            count += 1 + comment.getAsJsonObject().getAsJsonArray("comment_list").size();
        }
        details.addProperty("comment_count", count);
        JsonObject me = new JsonObject();
        for (String key : new String[]{"id", "name", "headimg", "phone", "aid"}) me.add(key, driver.info.get(key));
        details.add("user_details", me);
        return details;
    }

    /** Publishes a 线圈 post of the driver in the driver's circle area; the first picture is its cover. */
    private Object add(DriverServer.Request r) {
        State.Driver driver = r.driver();
        String content = r.get("content").trim();
        String images = r.get("images");
        if (content.isEmpty() && images.isEmpty()) throw new DriverServer.Fail("请输入内容");
        return Map.of("id", publish(driver, content, images, area(driver)).get("id").getAsInt());
    }

    /** 我要顺路分享 (XianQShareActivity): the driver's words on his carpool order, a post in the circle of area aid. */
    private Object share(DriverServer.Request r) {
        String order = r.need("order_id", "订单不存在");
        JsonObject post = publish(r.driver(), r.get("content").trim(), "", r.need("aid", "参数错误"));
        post.addProperty("order_id", order);
        return Map.of("id", post.get("id").getAsInt());
    }

    private JsonObject publish(State.Driver driver, String content, String images, String aid) {
        JsonObject post = new JsonObject();
        post.addProperty("id", ++lastId);
        post.addProperty("uid", id(driver));
        post.addProperty("user", 2);
        post.addProperty("category_id", 1);
        post.addProperty("circle_type", 1);
        post.addProperty("name", content);
        post.addProperty("content", content);
        post.addProperty("aid", Integer.parseInt(aid));
        post.addProperty("area_name", driver.info.has("circle_aname") ? driver.info.get("circle_aname").getAsString()
                : driver.info.get("area").getAsString());
        post.addProperty("look", 0);
        post.addProperty("caretetime", System.currentTimeMillis() / 1000);
        JsonObject author = new JsonObject();
        author.add("id", driver.info.get("id"));
        author.add("name", driver.info.get("name"));
        author.add("headUrl", driver.info.get("headimg"));
        post.add("user_info", author);
        JsonArray pictures = new JsonArray();
        for (String url : images.isEmpty() ? new String[0] : images.split(",")) {
            JsonObject picture = new JsonObject();
            picture.addProperty("url", url);
            picture.addProperty("file_type", 1);
            pictures.add(picture);
        }
        post.add("images", pictures);
        if (pictures.size() > 0) post.add("cover_image", pictures.get(0));
        post.add("comment_list", new JsonArray());
        posts.add(post);
        return post;
    }

    private Object like(DriverServer.Request r) {
        int me = id(r.driver());
        Set<Integer> liked = likes.computeIfAbsent(post(r).get("id").getAsInt(), k -> new HashSet<>());
        if (liked.add(me)) return Map.of("status", 1);
        liked.remove(me);
        return Map.of("status", 0);
    }

    /** scene 1: a comment on the post; else a reply under the comment comment_id. */
    private Object comment(DriverServer.Request r) {
        State.Driver driver = r.driver();
        JsonObject post = post(r);
        String content = r.get("content").trim();
        if (content.isEmpty()) throw new DriverServer.Fail("请输入评论内容");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", ++seq);
        comment.addProperty("uid", id(driver));
        comment.addProperty("content", content);
        comment.addProperty("createtime", System.currentTimeMillis() / 1000);
        comment.addProperty("scene", "1".equals(r.get("scene")) ? 1 : 2);
        comment.addProperty("county_circle_id", post.get("id").getAsInt());
        JsonObject author = new JsonObject();
        author.addProperty("id", driver.info.get("id").getAsString());
        author.add("name", driver.info.get("name"));
        author.add("headimg", driver.info.get("headimg"));
        author.addProperty("user", 2);
        comment.add("user_info", author);
        comment.add("comment_list", new JsonArray());
        JsonArray into = post.getAsJsonArray("comment_list");
        if (comment.get("scene").getAsInt() != 1) {
            into = null;
            for (JsonElement parent : post.getAsJsonArray("comment_list")) {
                if (parent.getAsJsonObject().get("id").getAsString().equals(r.get("comment_id"))) {
                    into = parent.getAsJsonObject().getAsJsonArray("comment_list");
                }
            }
            if (into == null) throw new DriverServer.Fail("该评论已删除");
            comment.addProperty("comment_id", Integer.parseInt(r.get("comment_id")));
        }
        into.add(comment);
        return comment;
    }

    private Object delete(DriverServer.Request r) {
        JsonObject post = post(r);
        if (post.get("uid").getAsInt() != id(r.driver())) throw new DriverServer.Fail("只能删除自己的线圈");
        posts.remove(post);
        return "删除成功";
    }

    private int unread(State.Driver driver) {
        int me = id(driver), num = 0;
        for (JsonObject post : posts) {
            if (post.get("uid").getAsInt() != me) continue;
            for (JsonElement element : post.getAsJsonArray("comment_list")) {
                List<JsonElement> thread = new ArrayList<>(List.of(element));
                element.getAsJsonObject().getAsJsonArray("comment_list").forEach(thread::add);
                for (JsonElement c : thread) {
                    JsonObject comment = c.getAsJsonObject();
                    if (comment.get("uid").getAsInt() != me && comment.get("id").getAsInt() > seen.getOrDefault(me, 0)) num++;
                }
            }
        }
        return num;
    }

}
