// Stand-in backend (the real one cannot be had): the in-memory data, loaded from data.json and changed by requests.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * data.json is one object of named tables (arrays of records whose fields carry the names the app
 * parses) and named objects; each part of the app adds its own. Sessions live only here: a token
 * handed out as a cookie maps to a user's "uid".
 */
public final class Store {
    public static final String APP_COOKIE = "TOKEN";
    public static final String TICKET_COOKIE = "PWSESSION";

    private JsonObject data = new JsonObject();
    /** App backend sessions: token -> uid. */
    public final Map<String, String> sessions = new HashMap<>();
    /** Ticket backend sessions (set by /authlogin): token -> uid. */
    public final Map<String, String> ticketSessions = new HashMap<>();
    /** Verification codes sent for password recovery: uid -> code. */
    public final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    synchronized void reset(String json) {
        data = new JsonParser().parse(json).getAsJsonObject();
        sessions.clear();
        ticketSessions.clear();
        codes.clear();
    }

    public synchronized JsonObject data() {
        return data;
    }

    /** A named table, created empty when the data file has none. */
    public synchronized JsonArray table(String name) {
        if (!data.has(name) || !data.get(name).isJsonArray()) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** A named object, created empty when the data file has none. */
    public synchronized JsonObject obj(String name) {
        if (!data.has(name) || !data.get(name).isJsonObject()) data.add(name, new JsonObject());
        return data.getAsJsonObject(name);
    }

    public synchronized JsonObject find(String table, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : table(table)) {
            if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    public synchronized JsonObject add(String table, JsonObject record) {
        table(table).add(record);
        return record;
    }

    /** One more than the largest numeric value of the field in the table (at least start). */
    public synchronized long nextId(String table, String field, long start) {
        long max = start - 1;
        for (JsonElement e : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), field)));
            } catch (RuntimeException ignored) {
            }
        }
        return max + 1;
    }

    public JsonObject user(String uid) {
        return find("users", "uid", uid);
    }

    public JsonObject storeOf(String uid) {
        return find("stores", "owner", uid);
    }

    public synchronized String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    public synchronized String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    /** The user whose token the request's Cookie header carries in the given session map, or null. */
    public synchronized JsonObject userOf(Req req, Map<String, String> in) {
        for (String v : req.cookieValues()) {
            String uid = in.get(v);
            if (uid != null) return user(uid);
        }
        return null;
    }

    public JsonObject sessionUser(Req req) {
        return userOf(req, sessions);
    }

    public JsonObject ticketUser(Req req) {
        return userOf(req, ticketSessions);
    }

    public synchronized void endSessions(Req req, Map<String, String> in) {
        for (String v : req.cookieValues()) in.remove(v);
    }

    public static String str(JsonObject o, String field) {
        if (o == null) return "";
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
