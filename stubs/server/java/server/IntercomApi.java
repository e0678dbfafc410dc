package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Quick-talk channels (闪电对讲, the Intercom_* paths of Constants): the area's public channel and the drivers' own
 * channels with their members, join applications and the owner's review, listen/top/mute settings, the floor in a
 * channel room (who speaks, told to the other members through the chat relay as the app's S=2000 messages), and the
 * file upload of Constants.pushfile. Channels and applications start from the seed's "channels"; the platform's review
 * of a new channel passes at once, so a created channel is found by search. Each driver's last position comes with
 * every request (lat, lng) and puts them on the room's map.
 */
public class IntercomApi {

    private static final long SPEAK_MS = 60_000;

    private static class Channel {
        int id;
        int pNumber;
        int uid;
        int aid;
        boolean open;
        boolean paused;
        String name;
        String image;
        String content;
        String address;
        long createTime;
        long lastTime;
        final Map<Integer, Member> members = new LinkedHashMap<>();
        int speaker;
        long speakUntil;
    }

    private static class Member {
        int top;
    }

    private static class Application {
        int driverId;
        int channelId;
        String reason;
        long time;
        /** 0 待审核，1 已通过，2 已拒绝 */
        int type;
    }

    private final DriverServer server;
    private final State state;
    private final Map<Integer, Channel> channels = new LinkedHashMap<>();
    private final List<Application> applications = new ArrayList<>();
    /** driver id → the channel they listen to */
    private final Map<Integer, Integer> listening = new LinkedHashMap<>();
    private final Map<Integer, String[]> positions = new LinkedHashMap<>();
    private int files;

    IntercomApi(DriverServer server) {
        this.server = server;
        this.state = server.state;
        if (state.seed.has("channels")) {
            for (JsonElement element : state.seed.getAsJsonArray("channels")) {
                JsonObject seeded = element.getAsJsonObject();
                Channel channel = new Channel();
                channel.id = seeded.get("id").getAsInt();
                channel.pNumber = seeded.get("p_number").getAsInt();
                channel.uid = seeded.get("uid").getAsInt();
                channel.aid = seeded.get("aid").getAsInt();
                channel.open = seeded.get("open").getAsBoolean();
                channel.name = seeded.get("name").getAsString();
                channel.image = seeded.get("image").getAsString();
                channel.content = seeded.get("content").getAsString();
                channel.address = seeded.get("address").getAsString();
                channel.createTime = channel.lastTime = seeded.get("create_time").getAsLong();
                if (!channel.open) channel.members.put(channel.uid, new Member());
                for (JsonElement member : seeded.getAsJsonArray("members")) {
                    channel.members.put(member.getAsInt(), new Member());
                }
                channels.put(channel.id, channel);
            }
        }
        server.route("file/upload", this::upload);
        server.route("intercom/isCreate", this::isCreate);
        server.route("intercom/createChannel", this::createChannel);
        server.route("intercom/lists", this::lists);
        server.route("intercom/myChannel", this::myChannel);
        server.route("intercom/search", this::search);
        server.route("intercom/pendingRedDot", r -> Map.of("type", mine(r, a -> a.type == 0).isEmpty() ? 0 : 1));
        server.route("intercom/channelInformation", this::information);
        server.route("intercom/channelApplication", this::apply);
        server.route("intercom/reviewChannel", r -> page(r, myApplications(r)));
        server.route("intercom/driverListD", r -> page(r, pendingDrivers(r)));
        server.route("intercom/driverDetails", this::driverDetails);
        server.route("intercom/reviewDriver", this::reviewDriver);
        server.route("intercom/channelUser", this::channelUser);
        server.route("intercom/driverDel", this::driverDel);
        server.route("intercom/driverList", this::driverList);
        server.route("intercom/addUser", this::addUser);
        server.route("intercom/qrCode", this::qrCode);
        server.route("intercom/listeningSetting", this::listeningSetting);
        server.route("intercom/leaveChannel", this::leave);
        server.route("intercom/inChannel", this::inChannel);
        server.route("intercom/mute", this::mute);
        server.route("intercom/getChannelDrivers", this::channelDrivers);
        server.route("intercom/speak", this::speak);
        server.route("intercom/upSpeak", this::upSpeak);
        server.route("intercom/checkSpeak", this::checkSpeak);
    }

    // ------------------------------------------------------------------ drivers

    private int id(State.Driver driver) {
        return driver.info.get("id").getAsInt();
    }

    private State.Driver driver(int id) {
        for (State.Driver driver : state.drivers.values()) if (id(driver) == id) return driver;
        return null;
    }

    private String text(State.Driver driver, String key) {
        JsonElement value = driver.info.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private JsonObject channelInfo(State.Driver driver) {
        if (!driver.info.has("channel")) driver.info.add("channel", new JsonObject());
        return driver.info.getAsJsonObject("channel");
    }

    private boolean online(int driverId) {
        State.Driver driver = driver(driverId);
        JsonElement typein = driver == null ? null : channelInfo(driver).get("typein");
        return typein != null && typein.getAsInt() == 1;
    }

    /** The logged-in driver; their position comes with the request. */
    private State.Driver me(DriverServer.Request r) {
        State.Driver driver = r.driver();
        if (!r.get("lat").isEmpty() && !r.get("lng").isEmpty()) {
            positions.put(id(driver), new String[]{r.get("lat"), r.get("lng")});
        }
        return driver;
    }

    // ------------------------------------------------------------------ channels

    private Channel channel(DriverServer.Request r) {
        Channel channel = channels.get(intParam(r, "channel_id"));
        if (channel == null) throw new DriverServer.Fail("频道不存在");
        return channel;
    }

    private static int intParam(DriverServer.Request r, String name) {
        try {
            return Integer.parseInt(r.get(name));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private boolean isMember(Channel channel, int driverId) {
        return channel.open || channel.members.containsKey(driverId);
    }

    private Channel owned(DriverServer.Request r, int driverId) {
        Channel channel = channel(r);
        if (channel.uid != driverId) throw new DriverServer.Fail("只有群主可以操作");
        return channel;
    }

    private int onlineCount(Channel channel, State.Driver me) {
        int count = 0;
        for (int id : members(channel, me)) if (online(id)) count++;
        return count;
    }

    /** Members of a private channel; the area's drivers for a public one. */
    private List<Integer> members(Channel channel, State.Driver me) {
        List<Integer> ids = new ArrayList<>();
        if (channel.open) {
            for (State.Driver driver : state.drivers.values()) {
                if (driver.info.get("aid").getAsInt() == channel.aid) ids.add(id(driver));
            }
        } else {
            ids.addAll(channel.members.keySet());
        }
        return ids;
    }

    private Map<String, Object> item(Channel channel, State.Driver me) {
        Map<String, Object> item = new LinkedHashMap<>();
        Member member = channel.members.get(id(me));
        item.put("id", channel.id);
        item.put("p_number", String.valueOf(channel.pNumber));
        item.put("image", channel.image);
        item.put("name", channel.name);
        item.put("last_time", new SimpleDateFormat("HH:mm").format(new Date(channel.lastTime * 1000)));
        item.put("c_number", members(channel, me).size());
        item.put("z_number", onlineCount(channel, me));
        item.put("zt", channel.paused ? 1 : 0);
        item.put("top", member != null && member.top == 1 ? 1 : 0);
        return item;
    }

    private Object isCreate(DriverServer.Request r) {
        State.Driver me = me(r);
        if (me.info.get("status").getAsInt() != 2) throw new DriverServer.Fail("认证通过后才能创建频道");
        for (Channel channel : channels.values()) {
            if (channel.uid == id(me)) throw new DriverServer.Fail("每位司机只能创建一个频道");
        }
        return null;
    }

    private Object createChannel(DriverServer.Request r) {
        isCreate(r);
        State.Driver me = me(r);
        String image = r.need("image", "请上传频道头像");
        String name = r.get("name").trim();
        if (name.isEmpty()) throw new DriverServer.Fail("频道名称不能为空");
        String content = r.get("content").trim();
        if (content.isEmpty()) throw new DriverServer.Fail("频道简介不能为空");
        for (Channel other : channels.values()) {
            if (other.name.equals(name)) throw new DriverServer.Fail("频道名称已存在");
        }
        Channel channel = new Channel();
        channel.id = channels.keySet().stream().max(Integer::compare).orElse(0) + 1;
        channel.pNumber = 1_000_000 + channel.id;
        channel.uid = id(me);
        channel.aid = me.info.get("aid").getAsInt();
        channel.name = name;
        channel.image = image;
        channel.content = content;
        channel.address = String.join("-", text(me, "province"), text(me, "city"), text(me, "area"));
        channel.createTime = channel.lastTime = System.currentTimeMillis() / 1000;
        channel.members.put(channel.uid, new Member());
        channels.put(channel.id, channel);
        return new DriverServer.Reply("频道创建成功", String.valueOf(channel.id));
    }

    private Object lists(DriverServer.Request r) {
        State.Driver me = me(r);
        Map<String, Object> data = new LinkedHashMap<>();
        List<Map<String, Object>> own = new ArrayList<>();
        for (Channel channel : channels.values()) {
            if (channel.open && channel.aid == me.info.get("aid").getAsInt()) data.put("public", item(channel, me));
            if (!channel.open && channel.members.containsKey(id(me))) {
                Map<String, Object> item = item(channel, me);
                if ((int) item.get("top") == 1) own.add(0, item); else own.add(item);
            }
        }
        data.put("private", own);
        return data;
    }

    private Object myChannel(DriverServer.Request r) {
        State.Driver me = me(r);
        List<Map<String, Object>> own = new ArrayList<>();
        for (Channel channel : channels.values()) if (channel.uid == id(me)) own.add(item(channel, me));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("red", Map.of("type", pendingDrivers(r).stream().anyMatch(a -> (int) a.get("type") == 0) ? 1 : 0));
        data.put("data", own);
        return data;
    }

    private Object search(DriverServer.Request r) {
        me(r);
        String name = r.need("name", "搜索内容不能为空");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Channel channel : channels.values()) {
            if (channel.open || !(channel.name.contains(name) || String.valueOf(channel.pNumber).equals(name))) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", channel.id);
            item.put("image", channel.image);
            item.put("name", channel.name);
            item.put("number", String.valueOf(channel.pNumber));
            item.put("content", channel.content);
            found.add(item);
        }
        List<Map<String, Object>> page = page(r, found);
        return new DriverServer.Reply(found.isEmpty() ? "没有找到相关频道" : "共找到" + found.size() + "个频道", page);
    }

    private static <T> List<T> page(DriverServer.Request r, List<T> all) {
        int page = Math.max(1, intParam(r, "page"));
        int size = intParam(r, "pagesize") > 0 ? intParam(r, "pagesize") : 10;
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private Object information(DriverServer.Request r) {
        State.Driver me = me(r);
        Channel channel = channel(r);
        Member member = channel.members.get(id(me));
        int top;
        if (channel.open || member != null) {
            top = member != null && member.top == 1 ? 1 : 2;
        } else {
            top = mine(r, a -> a.channelId == channel.id && a.type == 0).isEmpty() ? 0 : 3;
        }
        List<Map<String, Object>> images = new ArrayList<>();
        for (int id : members(channel, me)) {
            State.Driver driver = driver(id);
            if (driver != null) images.add(Map.of("headimg", text(driver, "headimg")));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", channel.id);
        data.put("uid", channel.uid);
        data.put("image", channel.image);
        data.put("name", channel.name);
        data.put("p_number", channel.pNumber);
        data.put("address", channel.address);
        data.put("content", channel.content);
        data.put("create_time", channel.createTime);
        data.put("images", images);
        data.put("top", top);
        data.put("c_number", images.size());
        data.put("z_number", onlineCount(channel, me));
        data.put("zt", Integer.valueOf(channel.id).equals(listening.get(id(me))) ? 1 : 0);
        return data;
    }

    // ------------------------------------------------------------------ applications and review

    private interface Filter {
        boolean test(Application application);
    }

    private List<Application> mine(DriverServer.Request r, Filter filter) {
        int me = id(r.driver());
        List<Application> out = new ArrayList<>();
        for (Application a : applications) if (a.driverId == me && filter.test(a)) out.add(a);
        return out;
    }

    private Object apply(DriverServer.Request r) {
        State.Driver me = me(r);
        Channel channel = channel(r);
        String reason = r.get("reason").trim();
        if (reason.isEmpty()) throw new DriverServer.Fail("请输入申请理由");
        if (isMember(channel, id(me))) throw new DriverServer.Fail("您已是频道成员");
        if (!mine(r, a -> a.channelId == channel.id && a.type == 0).isEmpty()) {
            throw new DriverServer.Fail("已提交过申请，请耐心等待审核");
        }
        Application application = new Application();
        application.driverId = id(me);
        application.channelId = channel.id;
        application.reason = reason;
        application.time = System.currentTimeMillis() / 1000;
        applications.add(application);
        return new DriverServer.Reply("申请已提交", null);
    }

    /** The applications the driver made, newest first, as ExamineJoinListActivity reads them. */
    private List<Map<String, Object>> myApplications(DriverServer.Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Application a : mine(r, a -> true)) {
            Channel channel = channels.get(a.channelId);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("create_time", a.time);
            item.put("image", channel.image);
            item.put("name", channel.name);
            item.put("p_number", channel.pNumber);
            item.put("reason", a.reason);
            item.put("type", a.type);
            out.add(0, item);
        }
        return out;
    }

    /** The applications to the driver's own channels, newest first. */
    private List<Map<String, Object>> pendingDrivers(DriverServer.Request r) {
        int me = id(r.driver());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Application a : applications) {
            Channel channel = channels.get(a.channelId);
            State.Driver driver = driver(a.driverId);
            if (channel.uid != me || driver == null) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", a.driverId);
            item.put("channel_id", a.channelId);
            item.put("headimg", text(driver, "headimg"));
            item.put("driver_name", text(driver, "name"));
            item.put("car_number", text(driver, "car_number"));
            item.put("name", channel.name);
            item.put("reason", a.reason);
            item.put("type", a.type);
            item.put("section", new SimpleDateFormat("yyyy-MM-dd").format(new Date(a.time * 1000)));
            out.add(0, item);
        }
        return out;
    }

    /** The latest application of a driver to one of my channels (to the given one, when named). */
    private Application applicationTo(DriverServer.Request r) {
        int me = id(r.driver());
        int driverId = intParam(r, "driver_id");
        int channelId = intParam(r, "channel_id");
        Application found = null;
        for (Application a : applications) {
            if (a.driverId == driverId && channels.get(a.channelId).uid == me && (channelId < 0 || a.channelId == channelId)) {
                found = a;
            }
        }
        if (found == null) throw new DriverServer.Fail("申请不存在");
        return found;
    }

    private Object driverDetails(DriverServer.Request r) {
        Application a = applicationTo(r);
        State.Driver driver = driver(a.driverId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("image", text(driver, "headimg"));
        data.put("driver_name", text(driver, "name"));
        data.put("car_number", text(driver, "car_number"));
        data.put("address", String.join("-", text(driver, "province"), text(driver, "city"), text(driver, "area")));
        data.put("content", a.reason);
        data.put("name", channels.get(a.channelId).name);
        return data;
    }

    private Object reviewDriver(DriverServer.Request r) {
        Application a = applicationTo(r);
        int type = intParam(r, "type");
        if (type != 1 && type != 2) throw new DriverServer.Fail("审核类型错误");
        if (a.type != 0) throw new DriverServer.Fail("该申请已审核");
        a.type = type;
        if (type == 1) channels.get(a.channelId).members.put(a.driverId, new Member());
        return new DriverServer.Reply(type == 1 ? "已同意" : "已拒绝", null);
    }

    // ------------------------------------------------------------------ members

    private Map<String, Object> memberItem(Channel channel, int driverId) {
        State.Driver driver = driver(driverId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", driverId);
        item.put("uid", driverId);
        item.put("driver_name", driver == null ? "" : text(driver, "name"));
        item.put("image", driver == null ? "" : text(driver, "headimg"));
        item.put("car_number", driver == null ? "" : text(driver, "car_number"));
        item.put("zt", online(driverId) ? 1 : 0);
        return item;
    }

    private Object channelUser(DriverServer.Request r) {
        State.Driver me = me(r);
        Channel channel = channel(r);
        if (!isMember(channel, id(me))) throw new DriverServer.Fail("您不是频道成员");
        List<Map<String, Object>> members = new ArrayList<>();
        for (int id : members(channel, me)) if (id != channel.uid) members.add(memberItem(channel, id));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("lord", channel.open ? null : memberItem(channel, channel.uid));
        data.put("member", page(r, members));
        return data;
    }

    private Object driverDel(DriverServer.Request r) {
        State.Driver me = me(r);
        Channel channel = owned(r, id(me));
        int driverId = intParam(r, "driver_id");
        if (driverId == channel.uid) throw new DriverServer.Fail("不能删除群主");
        if (channel.members.remove(driverId) == null) throw new DriverServer.Fail("该司机不在频道中");
        return null;
    }

    private Object driverList(DriverServer.Request r) {
        me(r);
        Channel channel = channel(r);
        String name = r.need("name", "搜索内容不能为空");
        List<Map<String, Object>> found = new ArrayList<>();
        for (State.Driver driver : state.drivers.values()) {
            if (text(driver, "name").contains(name) || text(driver, "car_number").contains(name)) {
                Map<String, Object> item = memberItem(channel, id(driver));
                item.put("zt", channel.members.containsKey(id(driver)) ? 1 : 0);
                found.add(item);
            }
        }
        return page(r, found);
    }

    private Object addUser(DriverServer.Request r) {
        State.Driver me = me(r);
        Channel channel = owned(r, id(me));
        int driverId = intParam(r, "driver_id");
        if (driver(driverId) == null) throw new DriverServer.Fail("司机不存在");
        if (channel.members.containsKey(driverId)) throw new DriverServer.Fail("该司机已在频道中");
        channel.members.put(driverId, new Member());
        return null;
    }

    private Object qrCode(DriverServer.Request r) throws Exception {
        State.Driver me = me(r);
        Channel channel = channel(r);
        BitMatrix matrix = new QRCodeWriter().encode(String.valueOf(channel.id), BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", channel.name);
        data.put("image", channel.image);
        data.put("c_number", members(channel, me).size());
        data.put("qrcode", "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()));
        return data;
    }

    // ------------------------------------------------------------------ settings

    private Object listeningSetting(DriverServer.Request r) {
        State.Driver me = me(r);
        Channel channel = channel(r);
        Member member = channel.members.get(id(me));
        if (!isMember(channel, id(me))) throw new DriverServer.Fail("您不是频道成员");
        if (!r.get("top").isEmpty()) {
            if (member == null) throw new DriverServer.Fail("公有频道不能置顶");
            member.top = "1".equals(r.get("top")) ? 1 : 0;
        } else if ("1".equals(r.get("zt"))) {
            listening.put(id(me), channel.id);
        } else if (Integer.valueOf(channel.id).equals(listening.get(id(me)))) {
            listening.remove(id(me));
        }
        return new DriverServer.Reply("设置成功", null);
    }

    private Object leave(DriverServer.Request r) {
        State.Driver me = me(r);
        Channel channel = channel(r);
        if (channel.open) throw new DriverServer.Fail("公有频道不能退出");
        if (channel.uid == id(me)) throw new DriverServer.Fail("群主不能退出频道");
        if (channel.members.remove(id(me)) == null) throw new DriverServer.Fail("您不是频道成员");
        listening.remove(id(me), channel.id);
        return new DriverServer.Reply("已退出频道", null);
    }

    private Object inChannel(DriverServer.Request r) {
        State.Driver me = me(r);
        channelInfo(me).addProperty("typein", "1".equals(r.get("type")) ? 1 : 0);
        return null;
    }

    private Object mute(DriverServer.Request r) {
        State.Driver me = me(r);
        JsonObject info = channelInfo(me);
        info.addProperty("alll", "1".equals(r.get("all")) ? 1 : 0);
        info.addProperty("section", "1".equals(r.get("section")) ? 1 : 0);
        if (!r.get("start_time").isEmpty()) info.addProperty("start_time", r.get("start_time"));
        if (!r.get("end_time").isEmpty()) info.addProperty("end_time", r.get("end_time"));
        return null;
    }

    // ------------------------------------------------------------------ the room and the floor

    private Object channelDrivers(DriverServer.Request r) {
        State.Driver me = me(r);
        Channel channel = channel(r);
        List<Map<String, Object>> drivers = new ArrayList<>();
        for (int id : members(channel, me)) {
            String[] position = positions.get(id);
            if (position == null || !online(id)) continue;
            drivers.add(Map.of("id", id, "lat", position[0], "lng", position[1]));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("channel_title", channel.name);
        data.put("count", members(channel, me).size());
        data.put("zxcount", onlineCount(channel, me));
        data.put("driver", drivers);
        return data;
    }

    private boolean speaking(Channel channel) {
        return channel.speaker != 0 && System.currentTimeMillis() < channel.speakUntil;
    }

    private Map<String, Object> speaker(Channel channel) {
        State.Driver driver = driver(channel.speaker);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("name", text(driver, "name"));
        bean.put("car_number", text(driver, "car_number"));
        bean.put("headimg", text(driver, "headimg"));
        return bean;
    }

    /** Tells the channel's other members who speaks (TYPE 10) or that speaking ended (TYPE 11). */
    private void tell(Channel channel, State.Driver me, int type) {
        Map<String, Object> transfer = new LinkedHashMap<>();
        transfer.put("S", "2000");
        transfer.put("TYPE", type);
        transfer.put("P", String.valueOf(channel.pNumber));
        if (type == 10) transfer.put("C", DriverServer.GSON.toJson(speaker(channel)));
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("Y", "T");
        message.put("C", DriverServer.GSON.toJson(transfer));
        String text = DriverServer.GSON.toJson(message);
        for (int id : members(channel, me)) {
            State.Driver driver = driver(id);
            if (driver != null && id != id(me)) server.chat.send("admin", text(driver, "uuid"), text);
        }
    }

    private Object speak(DriverServer.Request r) {
        State.Driver me = me(r);
        Channel channel = channel(r);
        if (channel.paused) throw new DriverServer.Fail(102, "该频道已被暂停使用");
        if (!isMember(channel, id(me))) throw new DriverServer.Fail("您不是频道成员");
        if (speaking(channel) && channel.speaker != id(me)) throw new DriverServer.Fail("当前有人正在讲话，请稍后");
        channel.speaker = id(me);
        channel.speakUntil = System.currentTimeMillis() + SPEAK_MS;
        channel.lastTime = System.currentTimeMillis() / 1000;
        tell(channel, me, 10);
        return null;
    }

    private Object upSpeak(DriverServer.Request r) {
        State.Driver me = me(r);
        Channel channel = channel(r);
        if (channel.speaker != id(me)) throw new DriverServer.Fail("您当前没有在讲话");
        channel.speaker = 0;
        tell(channel, me, 11);
        return null;
    }

    private Object checkSpeak(DriverServer.Request r) {
        me(r);
        Channel channel = channel(r);
        if (channel.paused) throw new DriverServer.Fail(102, "该频道已被暂停使用");
        if (!speaking(channel)) throw new DriverServer.Fail(101, "当前无人讲话");
        return speaker(channel);
    }

    // ------------------------------------------------------------------ upload

    /**
     * Constants.pushfile, the chat file service: keeps nothing but the name; its data is the service's own answer,
     * {"code":0,"msg":{"content": the file's address}}, as the chat pages read it (CreateChannelActivity keeps that
     * text whole as the channel's image).
     */
    private Object upload(DriverServer.Request r) {
        String name = r.files.get("file");
        if (name == null) throw new DriverServer.Fail("请选择文件");
        String address = "http://127.0.0.1:" + Integer.getInteger("server.port", 8090) + "/files/" + (++files) + "-" + name;
        return DriverServer.GSON.toJson(Map.of("code", 0, "msg", Map.of("content", address)));
    }
}
