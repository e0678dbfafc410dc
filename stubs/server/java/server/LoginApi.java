package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Logging in and the driver's own data: an SMS code per phone (kept in {@link State#codes}), the login that trades it
 * for a token (creating the driver from the seed's "newDriver" on a first login), the driver by token (with the
 * dashboard's figures of {@link DriverApi}), the ads and the app's latest version (seed "version"). Third-party
 * sign-in: an account of a platform (class 1 WeChat, 2 QQ, 3 Weibo, 4 Douyin, 5 Alipay) logs in once it is bound to a
 * phone, which login/ThirdLand (login/aliLogin for Alipay) does with that phone's SMS code.
 */
public class LoginApi {

    private final SecureRandom random = new SecureRandom();
    /** Third-party accounts bound to a phone: "class:id" → phone. */
    private final Map<String, String> bound = new LinkedHashMap<>();

    LoginApi(DriverServer server) {
        State state = server.state;
        if (state.seed.has("drivers")) {
            for (JsonElement element : state.seed.getAsJsonArray("drivers")) {
                JsonObject seeded = element.getAsJsonObject();
                State.Driver driver = new State.Driver();
                driver.phone = seeded.get("phone").getAsString();
                driver.info = seeded.getAsJsonObject("info").deepCopy();
                state.drivers.put(driver.phone, driver);
            }
        }
        server.route("login/sendCode", this::sendCode);
        server.route("login/doLogin", this::doLogin);
        server.route("driver/getDriverInfo", request -> server.drivers.driverInfo(request.driver()));
        server.route("site/getAds", this::getAds);
        server.route("login/getVersion", request -> {
            // the download address is the seed's path on this server
            JsonObject version = request.state.seed.getAsJsonObject("version").deepCopy();
            version.addProperty("android", server.host() + version.get("android").getAsString());
            return version;
        });
        server.route("login/Land", this::land);
        server.route("login/ThirdLand", this::bindLogin);
        server.route("login/aliLogin", this::bindLogin);
        server.route("login/aliAuthInfo", request -> "apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get"
                + "&scope=kuaijie&target_id=" + UUID.randomUUID().toString().replace("-", ""));
        server.route("login/aliAuth", this::aliAuth);
    }

    private Object sendCode(DriverServer.Request request) {
        String phone = request.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw new DriverServer.Fail("请输入正确的手机号");
        request.state.codes.put(phone, String.format("%06d", random.nextInt(1_000_000)));
        return null;
    }

    private Object doLogin(DriverServer.Request request) {
        return token(checkCode(request));
    }

    /** The driver of the phone whose SMS code the request names (created on a first login). */
    private State.Driver checkCode(DriverServer.Request request) {
        String phone = request.need("phone", "请输入手机号");
        String code = request.need("code", "请输入验证码");
        String sent = request.state.codes.get(phone);
        if (sent == null) throw new DriverServer.Fail("请先获取验证码");
        if (!sent.equals(code)) throw new DriverServer.Fail("验证码错误");
        request.state.codes.remove(phone);
        State.Driver driver = request.state.drivers.get(phone);
        if (driver == null) {
            driver = new State.Driver();
            driver.phone = phone;
            driver.info = request.state.seed.getAsJsonObject("newDriver").deepCopy();
            int id = request.state.drivers.size() + 1;
            driver.info.addProperty("id", id);
            driver.info.addProperty("uuid", String.format("d%07d", id));
            driver.info.addProperty("phone", phone);
            request.state.drivers.put(phone, driver);
        }
        return driver;
    }

    private Map<String, Object> token(State.Driver driver) {
        driver.token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", driver.token);
        data.put("status", 1);
        return data;
    }

    /** A platform account logs in if bound; otherwise it is refused and the app asks for a phone to bind. */
    private Object land(DriverServer.Request request) {
        String key = request.need("class", "参数错误") + ":" + request.need("id", "授权信息错误");
        String phone = bound.get(key);
        if (phone == null) throw new DriverServer.Fail(0, "请绑定手机号");
        return token(request.state.drivers.get(phone));
    }

    /** Binds the platform account (class, id) to the phone of the SMS code and logs in. */
    private Object bindLogin(DriverServer.Request request) {
        String key = request.need("class", "参数错误") + ":" + request.need("id", "授权信息错误");
        State.Driver driver = checkCode(request);
        bound.put(key, driver.phone);
        if (!request.get("headimg").isEmpty() && driver.info.get("headimg").getAsString().isEmpty()) {
            driver.info.addProperty("headimg", request.get("headimg"));
        }
        return token(driver);
    }

    /** Alipay: the auth code names the Alipay account; bound accounts log in, others get status 0 to bind. */
    private Object aliAuth(DriverServer.Request request) {
        String account = request.need("code", "授权信息错误");
        String phone = bound.get("5:" + account);
        if (phone != null) return token(request.state.drivers.get(phone));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", 0);
        data.put("other_id", account);
        data.put("name", "");
        data.put("headimg", "");
        return data;
    }

    /** The ad of the area for this place (type) and app (send_type); none gives no data. */
    private Object getAds(DriverServer.Request request) {
        for (JsonElement element : request.state.seed.getAsJsonArray("ads")) {
            JsonObject ad = element.getAsJsonObject();
            if (ad.get("type").getAsString().equals(request.get("type"))
                    && ad.get("send_app").getAsString().equals(request.get("send_type"))
                    && ad.get("aid").getAsString().equals(request.get("aid"))) {
                return ad;
            }
        }
        return null;
    }
}
