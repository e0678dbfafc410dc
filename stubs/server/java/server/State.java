package server;

import com.google.gson.JsonObject;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The server stand-in's in-memory state: the drivers (by phone) with their login tokens, and the seed that each
 * feature's endpoints read their own starting data from. Requests change it; nothing is written back to disk.
 */
public class State {

    /** A driver account; {@code info} is what /driver/getDriverInfo answers, kept as the seed gives it. */
    public static class Driver {
        public String phone;
        public String token;
        public JsonObject info = new JsonObject();
        /** The certification last submitted (its form fields), null before. */
        public JsonObject certification;
        /** Positions reported by /driver/saveDriverLocal. */
        public int positions;
    }

    public final JsonObject seed;
    public final Map<String, Driver> drivers = new LinkedHashMap<>();
    /** The SMS code last sent to each phone by /login/sendCode, until a login uses it. */
    public final Map<String, String> codes = new LinkedHashMap<>();

    State(JsonObject seed) {
        this.seed = seed;
    }

    static State seeded() throws IOException {
        String file = System.getProperty("server.seed", "stubs/server/seed.json");
        try (Reader reader = new FileReader(file, java.nio.charset.StandardCharsets.UTF_8)) {
            return new State(DriverServer.GSON.fromJson(reader, JsonObject.class));
        }
    }

    public Driver byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (Driver driver : drivers.values()) {
            if (token.equals(driver.token)) return driver;
        }
        return null;
    }
}
