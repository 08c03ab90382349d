// Stands in for the app's backend server: a JDK HttpServer on 127.0.0.1 answering the app's endpoints
// in its envelope {code, message, data} with data AES-CBC encrypted (see Cbc). State lives in a Store.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {
    /** Answers one request; throw Reply.Refusal for a refusal. */
    public interface Handler { Reply handle(Request r) throws Exception; }

    /** One area's endpoints: a class backend.<Name> with a no-arg constructor, named in AREAS. */
    public interface Routes { void register(BackendServer s); }

    /** Route classes, loaded when present: a new area adds its class file (its name may already be here). */
    static final String[] AREAS = {"CommonRoutes", "MagicBoxRoutes", "ShopRoutes", "LotteryRoutes", "TaskRoutes"};

    static final Gson GSON = new Gson();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;
    private String baseUrl;
    public Store store;

    /** Starts on 127.0.0.1:port (0 = any free port) with fresh state from the seed. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.baseUrl = "http://127.0.0.1:" + s.http.getAddress().getPort() + "/";
        s.store = new Store(s.baseUrl);
        for (String area : AREAS) {
            try {
                ((Routes) Class.forName("backend." + area).getDeclaredConstructor().newInstance()).register(s);
            } catch (ClassNotFoundException absent) {
            } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
        }
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public void stop() { http.stop(0); }

    /** "http://127.0.0.1:<port>/" */
    public String baseUrl() { return baseUrl; }

    /** Registers a path (any method); a path ending in "*" takes every path with that prefix. */
    public void route(String path, Handler h) { routes.put(path, h); }

    private Handler find(String path) {
        Handler h = routes.get(path);
        if (h != null) return h;
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String k = e.getKey();
            if (k.endsWith("*") && path.startsWith(k.substring(0, k.length() - 1))) return e.getValue();
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request r = new Request(ex, store);
            Handler h = find(r.path);
            if (h == null) throw new Reply.Refusal(404, "接口不存在: " + r.path);
            reply = h.handle(r);
        } catch (Reply.Refusal e) {
            reply = Reply.fail(e.code, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail(500, "服务器错误: " + e);
        }
        byte[] body;
        String type = reply.contentType;
        int status = 200;
        if (type != null) {
            body = reply.bytes;
            if (body == null) { status = 404; body = new byte[0]; }
        } else {
            JsonObject env = new JsonObject();
            env.addProperty("code", reply.code);
            env.addProperty("message", reply.message);
            if (reply.data != null) env.addProperty("data", Cbc.encrypt(GSON.toJson(reply.data)));
            body = env.toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** Runs alone: java ... backend.BackendServer [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + s.baseUrl());
    }
}
