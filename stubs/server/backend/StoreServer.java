// Stand-in for the store's backend server: JDK HttpServer + Gson over in-memory state from seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers every call with HTTP 200 and {"meta":{"code":N,"message":"..."},"data":...}; serves
 * /media/... files from the class path (resource folder backend/media).
 */
public class StoreServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    interface Handler {
        Reply handle(Req r);
    }

    static final class Reply {
        final int code;
        final String message;
        final Object data;

        Reply(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    static Reply ok(int code, Object data) {
        return new Reply(code, "ok", data);
    }

    static Reply fail(int code, String message) {
        return new Reply(code, message, null);
    }

    /** One request: merged query and form parameters, JSON body, path ids and the signed-in clerk. */
    static final class Req {
        Model m;
        Model.Clerk clerk;
        String token;
        Map<String, String> params = new HashMap<>();
        JsonObject json = new JsonObject();
        List<String> ids = new ArrayList<>();

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(p(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int id(int n) {
            try {
                return Integer.parseInt(ids.get(n));
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        /** The given page of a list, from page (1-based) and page_size. */
        <T> List<T> page(List<T> all) {
            int size = Math.max(1, i("page_size", 20)), from = (Math.max(1, i("page", 1)) - 1) * size;
            return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }
    }

    private static final class Route {
        String method;
        Pattern path;
        boolean auth;
        Handler handler;
    }

    private volatile Model model;
    private final int port;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService pool;
    private volatile String failing;

    public StoreServer(int port) {
        this.port = port;
        this.model = Model.load();
        Accounts.register(this);
        Visits.register(this);
        Members.register(this);
        Inventory.register(this);
        Study.register(this);
        Mine.register(this);
    }

    /** Registers a handler; "{x}" in the path matches one path segment, read with Req.id(n). */
    void route(String method, String path, boolean auth, Handler handler) {
        Route r = new Route();
        r.method = method;
        r.path = Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)"));
        r.auth = auth;
        r.handler = handler;
        routes.add(r);
    }

    public StoreServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(run -> {
            Thread t = new Thread(run, "store-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public String baseUrl() {
        InetSocketAddress a = http.getAddress();
        String host = a.getAddress().getHostAddress();
        return "http://" + (a.getAddress() instanceof Inet6Address ? "[" + host + "]" : host) + ":" + a.getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
        }
    }

    /** Drops all changes: the state is loaded again from the seed data. */
    public void reset() {
        model = Model.load();
        failing = null;
    }

    /** For tests: the next call whose path starts with this prefix fails as a broken gateway would (HTTP 503). */
    public void failNext(String pathPrefix) {
        failing = pathPrefix;
    }

    /** The in-memory state, for tests to inspect. */
    public Model state() {
        return model;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/media/")) {
                InputStream in = path.contains("..") ? null : StoreServer.class.getResourceAsStream("/backend" + path);
                if (in == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = path.endsWith(".png") ? "image/png" : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
                    send(ex, 200, type, readAll(in));
                }
                return;
            }
            if (failing != null && path.startsWith(failing)) {
                failing = null;
                send(ex, 503, "text/plain", "unavailable".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String method = ex.getRequestMethod();
            for (Route r : routes) {
                Matcher mt = r.path.matcher(path.endsWith("/") ? path : path + "/");
                if (r.method.equals(method) && mt.matches()) {
                    send(ex, 200, "application/json; charset=utf-8", envelope(call(r, mt, ex)).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Reply call(Route route, Matcher mt, HttpExchange ex) throws IOException {
        Req r = new Req();
        r.m = model;
        for (int g = 1; g <= mt.groupCount(); g++) {
            r.ids.add(URLDecoder.decode(mt.group(g), "UTF-8"));
        }
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            try {
                r.json = JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                return fail(4103, "bad json body");
            }
        } else {
            parseForm(body, r.params);
        }
        synchronized (model) {
            if (route.auth) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                r.token = auth != null && auth.startsWith("JWT ") ? auth.substring(4).trim() : null;
                r.clerk = r.token == null ? null : model.clerk(model.tokens.get(r.token));
                if (r.clerk == null) {
                    return fail(2024, "no or unknown token");
                }
            }
            try {
                return route.handler.handle(r);
            } catch (RuntimeException e) {
                return fail(2025, "server error: " + e);
            }
        }
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static String envelope(Reply reply) {
        JsonObject meta = new JsonObject();
        meta.addProperty("code", reply.code);
        meta.addProperty("message", reply.message);
        JsonObject root = new JsonObject();
        root.add("meta", meta);
        root.add("data", reply.data == null ? JsonNull.INSTANCE : GSON.toJsonTree(reply.data));
        return GSON.toJson(root);
    }

    /** A JSON object from key/value pairs (values: strings, numbers, booleans, collections, JSON). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            o.add((String) kv[k], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Collection || v instanceof Number || v instanceof Boolean || v instanceof String ? GSON.toJsonTree(v) : JsonNull.INSTANCE);
        }
        return o;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = input.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server on the port given as the first argument (default 8123) until killed. */
    public static void main(String[] args) throws IOException {
        StoreServer server = new StoreServer(args.length > 0 ? Integer.parseInt(args[0]) : 8123).start();
        System.out.println("Store server at " + server.baseUrl());
    }
}
