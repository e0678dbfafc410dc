package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Logging in and the driver's own data: an SMS code per phone (kept in {@link State#codes}), the login that trades it
 * for a token (creating the driver from the seed's "newDriver" on a first login), the driver by token, and the ads.
 */
public class LoginApi {

    private final SecureRandom random = new SecureRandom();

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
        server.route("driver/getDriverInfo", request -> request.driver().info);
        server.route("site/getAds", this::getAds);
    }

    private Object sendCode(DriverServer.Request request) {
        String phone = request.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw new DriverServer.Fail("请输入正确的手机号");
        request.state.codes.put(phone, String.format("%06d", random.nextInt(1_000_000)));
        return null;
    }

    private Object doLogin(DriverServer.Request request) {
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
        driver.token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", driver.token);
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
