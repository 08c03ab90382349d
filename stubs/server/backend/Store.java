// Part of the backend stand-in (see BackendServer): the in-memory state, seeded at each start from
// the seed file (system property backend.seed, default stubs/server/seed.json, relative to the working
// directory = the project basedir under Maven). "{{base}}" in seed files becomes the server's base URL.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.*;

public class Store {
    public final String baseUrl;
    /** The AppConfig JSON (seed "appConfig"); tests may change it, e.g. needUpdateVersion. */
    public final JsonObject config;
    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, Long> tokens = new HashMap<>();
    /** Served by GET /files/<name>: seed "files" (text, "base64:..." bytes or "file:<path>") and uploads. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** Served by GET /page/<name>: seed "pages" name -> {title, body}. */
    public final JsonObject pages;
    public final List<Map<String, String>> feedback = new ArrayList<>();
    /** Coin awards waiting for upCoins: coinsKey -> coins. */
    public final Map<String, Integer> awards = new HashMap<>();
    /** SMS codes sent (user/smscode): phone -> the latest code. */
    public final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Class<?>, Object> areas = new HashMap<>();
    private long nextId = 10001;

    Store(String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        JsonObject seed = seed(null);
        config = seed.getAsJsonObject("appConfig");
        String v = System.getProperty("backend.needUpdateVersion");
        if (v != null) config.addProperty("needUpdateVersion", Integer.parseInt(v));
        pages = seed.getAsJsonObject("pages");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("files").entrySet()) {
            String s = e.getValue().getAsString();
            files.put(e.getKey(), s.startsWith("base64:") ? Base64.getDecoder().decode(s.substring(7))
                    : s.startsWith("file:") ? Files.readAllBytes(Path.of(s.substring(5))) : s.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Reads seed.json (area null) or seed-<area>.json beside it; "{{base}}" becomes the base URL. */
    public JsonObject seed(String area) {
        Path p = Path.of(System.getProperty("backend.seed", "stubs/server/seed.json"));
        if (area != null) p = p.resolveSibling("seed-" + area + ".json");
        try {
            return JsonParser.parseString(Files.readString(p).replace("{{base}}", baseUrl)).getAsJsonObject();
        } catch (IOException e) { throw new IllegalStateException("seed file " + p.toAbsolutePath(), e); }
    }

    /** One state object per area class, made by its constructor (Store) on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T area(Class<T> type) {
        return (T) areas.computeIfAbsent(type, t -> {
            try { return t.getDeclaredConstructor(Store.class).newInstance(this); }
            catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
        });
    }

    public synchronized User newUser(String openId, String nickname, String avatar) {
        User u = new User();
        u.id = nextId++;
        u.openId = openId;
        u.nickname = nickname.isEmpty() ? "用户" + u.id : nickname;
        u.avatar = avatar.isEmpty() ? config.get("avatarUrl").getAsString() : avatar;
        u.totalCoins = config.get("coinNum").getAsInt();
        u.guessRestBoxNums = config.get("guessRestBoxNums").getAsInt();
        u.firstDay = LocalDate.now().toEpochDay();
        users.put(u.id, u);
        return u;
    }

    public synchronized User byOpenId(String openId) {
        for (User u : users.values()) if (u.openId.equals(openId)) return u;
        return null;
    }

    /** A new token for the user. */
    public synchronized String login(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    public synchronized User byToken(String token) {
        Long id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** Records an award of coins; upCoins with the returned key credits it once. */
    public synchronized String award(int coins) {
        String key = UUID.randomUUID().toString();
        awards.put(key, coins);
        return key;
    }
}
