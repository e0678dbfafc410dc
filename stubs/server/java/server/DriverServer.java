package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server, which can't be had: a small HTTP server on loopback that answers the endpoints the
 * app calls, in the envelope its parsers read ({@code code} 100 for success, {@code msg}/{@code des}, {@code data}),
 * computed from the request and the in-memory {@link State}, which is seeded from stubs/server/seed.json.
 * Each feature's endpoints stand in a class of their own, registered in {@link #DriverServer}.
 * Start: {@code mvn -q test-compile exec:exec -Dexec.args="-classpath %classpath server.DriverServer"};
 * the port is the setting {@code server.port} (default 8090), which the app's host setting points at.
 */
public class DriverServer {

    /** One endpoint: answers the request's parameters with the data of a success, or throws {@link Fail}. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A refused request: the server's own code and message. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public Fail(String msg) {
            this(0, msg);
        }
    }

    /** A success with a message of its own (the app shows it), and its data. */
    public static class Reply {
        public final String msg;
        public final Object data;

        public Reply(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** What the app sent: form, query or JSON parameters, the uploaded files' names, and the driver its token names. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> files = new LinkedHashMap<>();
        public final State state;
        /** Sent as a multipart form (the app's OkGo posts) rather than a plain one (its RxHttp posts). */
        public boolean multipart;

        Request(String path, State state) {
            this.path = path;
            this.state = state;
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public String need(String name, String msg) {
            String value = get(name);
            if (value.isEmpty()) throw new Fail(msg);
            return value;
        }

        /** The logged-in driver, by the token the app sends with each request; its lat/lng are his last position. */
        public State.Driver driver() {
            State.Driver driver = state.byToken(get("token"));
            if (driver == null) throw new Fail(-1, "请先登录");
            if (!get("lat").isEmpty() && !get("lng").isEmpty()) {
                driver.info.addProperty("lat", Double.parseDouble(get("lat")));
                driver.info.addProperty("lng", Double.parseDouble(get("lng")));
            }
            return driver;
        }
    }

    /** A web page an endpoint answers with: sent as HTML, not in the envelope. */
    public static class Page {
        public final String html;

        public Page(String html) {
            this.html = html;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static DriverServer running;

    public final State state;
    public final ChatApi chat;
    public final RtcApi rtc;
    public final PushApi push;
    public final RedPacketApi redPackets;
    public final UserApi user;
    public final DriverApi drivers;
    public final OrderApi orders;
    public final FreeRideApi freeRides;
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;

    DriverServer(int port, State state) throws IOException {
        this.state = state;
        // each feature's endpoints: new XxxApi(this);
        new LoginApi(this);
        chat = new ChatApi(this);
        rtc = new RtcApi(this);
        new BlackApi(this);
        new FindApi(this);
        new RegionApi(this);
        new WebApi(this);
        new IntercomApi(this);
        new TalkApi(this);
        new ErrandsApi(this);
        drivers = new DriverApi(this);
        orders = new OrderApi(this);
        freeRides = new FreeRideApi(this); // after OrderApi: it answers order/isCarry for its own orders
        push = new PushApi(this);
        redPackets = new RedPacketApi(this, push);
        new CallTimeApi(this);
        new WalletApi(this);
        new CouponApi(this);
        new MessageApi(this);
        user = new UserApi(this);
        new ServiceApi(this);
        new CourseApi(this);
        new RankApi(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Starts the server once for this JVM (tests and the start share it) and returns it. */
    public static synchronized DriverServer start() throws IOException {
        if (running == null) running = new DriverServer(Integer.getInteger("server.port", 8090), State.seeded());
        return running;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Server stand-in on http://127.0.0.1:" + Integer.getInteger("server.port", 8090) + "/");
    }

    /** The address the app reaches this server at (its host setting), ending in "/". */
    public String host() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Registers an endpoint; the path is matched without leading or doubled slashes. */
    public void route(String path, Handler handler) {
        routes.put(normalize(path), handler);
    }

    /** The endpoint registered for a path, or null. */
    public Handler handler(String path) {
        return routes.get(normalize(path));
    }

    static String normalize(String path) {
        return path.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    private void serve(HttpExchange exchange) throws IOException {
        // the raw target: URI would read the "login" of "//login/doLogin" as a host
        String path = normalize(exchange.getRequestURI().toString().replaceAll("[?#].*", ""));
        Request request = new Request(path, state);
        parseQuery(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            request.multipart = true;
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else if (type.contains("json") && body.length > 0) {
            JsonObject json = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            json.entrySet().forEach(e -> request.params.put(e.getKey(),
                    e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), request.params);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        Handler handler = routes.get(path);
        synchronized (state) {
            try {
                if (handler == null) throw new Fail(404, "接口不存在: " + path);
                Object data = handler.handle(request);
                String msg = data instanceof Reply ? ((Reply) data).msg : "成功";
                answer.put("code", 100);
                answer.put("msg", msg);
                answer.put("des", msg);
                answer.put("data", data instanceof Reply ? ((Reply) data).data : data);
            } catch (Fail fail) {
                answer.put("code", fail.code);
                answer.put("msg", fail.getMessage());
                answer.put("des", fail.getMessage());
                answer.put("data", null);
            } catch (Exception e) {
                answer.put("code", 500);
                answer.put("msg", String.valueOf(e));
                answer.put("des", String.valueOf(e));
                answer.put("data", null);
            }
        }
        Object data = answer.get("data");
        byte[] out = (data instanceof Page ? ((Page) data).html : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", data instanceof Page ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Form fields become parameters; a file part is kept by its field name with the file's name (several: one a line). */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String value = part.substring(headerEnd + 4).replaceAll("\r\n$", "");
            String name = headers.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=\"")) {
                request.files.merge(name, headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), (a, b) -> a + "\n" + b);
            } else {
                request.params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
