package server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * order/remainingTime: whether the driver has in-app call time left (voice_status 1) or has used it up (0). The
 * allowance is the driver's "voice_seconds" (seed; 1800 when it has none); used up is what his hung-up calls took,
 * as their call records in the order chats say ("通话时长 mm:ss" with voiceCallStatus 6).
 */
public class CallTimeApi {
    private static final int ALLOWANCE = 1800;

    CallTimeApi(DriverServer server, PushApi push) {
        server.route("order/remainingTime", r -> {
            State.Driver driver = r.driver();
            int left = driver.info.has("voice_seconds") ? driver.info.get("voice_seconds").getAsInt() : ALLOWANCE;
            String uuid = driver.info.has("uuid") ? driver.info.get("uuid").getAsString() : "";
            for (Map<String, Object> record : push.records()) {
                if (!record.get("type").equals(60) || !record.get("direction").equals(2) || !uuid.equals(record.get("driver_uuid"))) continue;
                left -= seconds(DriverServer.GSON.fromJson((String) record.get("content"), JsonObject.class));
            }
            return Map.of("voice_status", left > 0 ? 1 : 0, "remaining", Math.max(left, 0));
        });
    }

    private static int seconds(JsonObject content) {
        try {
            JsonObject call = DriverServer.GSON.fromJson(content.get("M").getAsString(), JsonObject.class);
            if (call.get("voiceCallStatus").getAsInt() != 6) return 0;
            String[] mmss = call.get("voiceCallMessage").getAsString().replaceAll("[^0-9:]", "").split(":");
            return Integer.parseInt(mmss[0]) * 60 + Integer.parseInt(mmss[1]);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
