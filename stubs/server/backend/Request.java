// Part of the backend stand-in (see BackendServer): one request, its form/JSON fields and headers.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Request {
    public final String method, path, body;
    public final Map<String, String> fields = new HashMap<>();
    /** The JSON body, or null when the body is form fields. */
    public final JsonObject json;
    public final Store store;
    private final HttpExchange ex;

    Request(HttpExchange ex, Store store) throws IOException {
        this.ex = ex;
        this.store = store;
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath();
        body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        parseForm(ex.getRequestURI().getRawQuery());
        if (body.trim().startsWith("{")) {
            json = JsonParser.parseString(body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet())
                if (e.getValue().isJsonPrimitive()) fields.put(e.getKey(), e.getValue().getAsString());
        } else {
            json = null;
            parseForm(body);
        }
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** A field of the form or JSON body, "" when absent. */
    public String str(String name) { return fields.getOrDefault(name, ""); }

    public long num(String name, long dflt) {
        String v = str(name);
        return v.isEmpty() ? dflt : Long.parseLong(v);
    }

    public String header(String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    /** The user of the "token" header, or null. */
    public User userOrNull() { return store.byToken(header("token")); }

    /** The user of the "token" header; refuses with 401 when missing or unknown. */
    public User user() {
        User u = userOrNull();
        if (u == null) throw new Reply.Refusal(401, "请先登录");
        return u;
    }
}
