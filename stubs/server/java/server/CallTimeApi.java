package server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * order/remainingTime: whether the driver has in-app call time left (voice_status 1) or has used it up (0). The
 * allowance is the driver's "voice_seconds" (seed; 1800 when it has none); used up is what his hung-up calls took,
 * as the call messages of the side that hung up say (VoiceCallHelp's {"S":"6","L":seconds}, sent by the driver to the
 * order's room or by the passenger to him).
 */
public class CallTimeApi {
    private static final int ALLOWANCE = 1800;

    CallTimeApi(DriverServer server) {
        server.route("order/remainingTime", r -> {
            State.Driver driver = r.driver();
            int left = driver.info.has("voice_seconds") ? driver.info.get("voice_seconds").getAsInt() : ALLOWANCE;
            String uuid = driver.info.has("uuid") ? driver.info.get("uuid").getAsString() : "";
            for (Map<String, Object> message : server.chat.messagesOf(uuid)) left -= seconds((String) message.get("body"));
            return Map.of("voice_status", left > 0 ? 1 : 0, "remaining", Math.max(left, 0));
        });
    }

    private static int seconds(String body) {
        try {
            JsonObject message = DriverServer.GSON.fromJson(body, JsonObject.class);
            JsonObject call = DriverServer.GSON.fromJson(message.get("C").getAsString(), JsonObject.class);
            return "T".equals(message.get("Y").getAsString()) && call.get("S").getAsInt() == 6 ? call.get("L").getAsInt() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
