// Stand-in backend (the real one cannot be had): one answer, with builders for the app's JSON conventions.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one HTTP answer (status defaulting to 200, content type, body bytes, extra headers);
 * factories encode values as JSON through Gson or text as UTF-8, resp and ticket add code and desc
 * ahead of alternating key/value pairs (an unpaired last key is dropped), and setters return this
 * for chaining.
 */
public final class Reply {
    static final Gson GSON = new Gson();
    /** Code of the main backend's "Resp" when the session is missing (net.ResponseResult.STATUS_LOGINOUT). */
    public static final String NO_LOGIN = "6789";

    int status = 200;
    final String contentType;
    final byte[] body;
    final List<String[]> headers = new ArrayList<>();

    private Reply(String contentType, byte[] body) {
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply json(Object value) {
        JsonElement tree = value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value);
        return new Reply("application/json; charset=utf-8", GSON.toJson(tree).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply text(String contentType, String text) {
        return new Reply(contentType + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] data) {
        return new Reply(contentType, data);
    }

    /** Main backend shape read by net.ResponseResult: {"Resp":{"code":..,"desc":..,k:v,..}}, "0" is success. */
    public static Reply resp(String code, String desc, Object... keyValues) {
        JsonObject wrap = new JsonObject();
        wrap.add("Resp", merge(keyValues, "code", code, "desc", desc));
        return json(wrap);
    }

    /** Ticket backend shape read by indexdz.ticket.ResponseResult: {"code":n,"desc":..,k:v,..}, 1 ok, 2 logged out. */
    public static Reply ticket(int code, String desc, Object... keyValues) {
        return json(merge(keyValues, "code", code, "desc", desc));
    }

    /** Builds a JSON object from alternating keys and values (values through Gson, JsonElements as they are). */
    public static JsonObject object(Object... keyValues) {
        return merge(keyValues);
    }

    private static JsonObject merge(Object[] keyValues, Object... first) {
        JsonObject o = new JsonObject();
        for (Object[] kv : new Object[][]{first, keyValues}) {
            for (int i = 0; i + 1 < kv.length; i += 2) {
                Object v = kv[i + 1];
                o.add(String.valueOf(kv[i]), v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
            }
        }
        return o;
    }

    public Reply status(int status) {
        this.status = status;
        return this;
    }

    public Reply header(String name, String value) {
        headers.add(new String[]{name, value});
        return this;
    }

    public Reply cookie(String name, String value) {
        return header("Set-Cookie", name + "=" + value + "; Path=/");
    }
}
