/*
 * Stand-in for the app's back end: its own server, its file server and its school directory (none of
 * which can be had here). One small in-memory server on 127.0.0.1 (the port of res/values baseUrl),
 * seeded from stubs/server/seed.json, answering the endpoints the app's netService classes call with the
 * JSON shapes its model classes read. What the app posts is stored and shows in later answers.
 * Verification codes are made per request and written to the log, standing in for the SMS gateway.
 */
package com.android.looedu.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    public static final int PORT = 18080;
    public static final String BASE = "http://127.0.0.1:" + PORT;

    /** One request as the handlers see it. */
    public static class Req {
        public String method;
        public String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        public byte[] body = new byte[0];
        public String token;
        public String authorization;
        public String contentType;
        /** The path segments after the route's prefix (for /x/{id} routes). */
        public String[] rest = new String[0];

        /** A query or form parameter. */
        public String p(String name) {
            String v = form.get(name);
            return v != null ? v : query.get(name);
        }
    }

    /** One answer: a status, a content type and the bytes. */
    public static class Res {
        public int status = 200;
        public String type = "application/json;charset=utf-8";
        public byte[] bytes;

        public static Res json(Object o) {
            Res r = new Res();
            r.bytes = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        public static Res status(int status, String text) {
            Res r = new Res();
            r.status = status;
            r.type = "text/plain;charset=utf-8";
            r.bytes = text.getBytes(StandardCharsets.UTF_8);
            return r;
        }

        public static Res bytes(byte[] b, String type) {
            Res r = new Res();
            r.bytes = b;
            r.type = type;
            return r;
        }
    }

    public interface Handler {
        Res handle(Req req) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static StubServer running;
    private static final String HTTP_KEY = "com.android.looedu.stub.http";

    /** The seed data, changed by what the app posts. */
    public final JsonObject data;
    /** Files the app uploaded or that the seed names, by path. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Verification codes sent, by phone number or e-mail. */
    public final Map<String, String> codes = new LinkedHashMap<>();
    /** Requests seen, "METHOD path", for tests. */
    public final List<String> log = new ArrayList<>();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer http;
    private final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();

    private StubServer() throws IOException {
        File seed = new File(System.getProperty("stub.seed", "stubs/server/seed.json"));
        data = new JsonParser().parse(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        Routes.register(this);
    }

    /** Starts the server once per process, with fresh seed data; returns it. */
    public static synchronized StubServer start() throws IOException {
        // the previous test's server may belong to another Robolectric sandbox (another class loader)
        Object previous = System.getProperties().get(HTTP_KEY);
        if (previous instanceof HttpServer) {
            ((HttpServer) previous).stop(0);
        }
        running = null;
        StubServer s = new StubServer();
        s.listen();
        System.getProperties().put(HTTP_KEY, s.http);
        running = s;
        return s;
    }

    public static synchronized StubServer get() {
        return running;
    }

    /** A route: "GET /server/login"; a prefix route ends in "/*" and hands the rest on as req.rest. */
    public void on(String route, Handler handler) {
        routes.put(route, handler);
    }

    /** A route for signed-in callers only: the handler gets the caller's account, others get 401. */
    public interface AccountHandler {
        Res handle(Req req, JsonObject acc) throws Exception;
    }

    public void signedIn(String route, AccountHandler handler) {
        on(route, req -> {
            JsonObject acc = account(req);
            return acc == null ? Res.status(401, "not signed in") : handler.handle(req, acc);
        });
    }

    private void listen() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        http.start();
        System.out.println("[stub] listening on " + BASE);
    }

    private void serve(HttpExchange ex) throws IOException {
        Res res;
        Req req = new Req();
        busy.incrementAndGet();
        try {
            req.method = ex.getRequestMethod();
            req.path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            req.token = ex.getRequestHeaders().getFirst("token");
            req.authorization = ex.getRequestHeaders().getFirst("Authorization");
            req.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            parse(ex.getRequestURI().getRawQuery(), req.query);
            req.body = readAll(ex.getRequestBody());
            if (req.contentType != null && req.contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(req.body, StandardCharsets.UTF_8), req.form);
            }
            synchronized (this) {
                log.add(req.method + " " + req.path);
                Handler h = find(req);
                res = h == null ? Res.status(404, "no such endpoint") : h.handle(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = Res.status(500, String.valueOf(e));
        }
        System.out.println("[stub] " + req.method + " " + req.path + " -> " + res.status);
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, res.bytes.length == 0 ? -1 : res.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(res.bytes);
        } finally {
            busy.decrementAndGet();
        }
    }

    /** Requests being answered now. */
    public int busy() {
        return busy.get();
    }

    private Handler find(Req req) {
        Handler h = routes.get(req.method + " " + req.path);
        if (h != null) {
            return h;
        }
        String best = null;
        for (String route : routes.keySet()) {
            if (route.endsWith("/*") && (req.method + " " + req.path).startsWith(route.substring(0, route.length() - 1))
                    && (best == null || route.length() > best.length())) {
                best = route;
            }
        }
        if (best == null) {
            return null;
        }
        String rest = (req.method + " " + req.path).substring(best.length() - 1);
        req.rest = rest.isEmpty() ? new String[0] : rest.split("/");
        return routes.get(best);
    }

    private static void parse(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }

    // ---- helpers the routes share ----

    public JsonArray list(String key) {
        return data.getAsJsonArray(key);
    }

    /** The first object of list `key` whose `field` equals `value`, or null. */
    public JsonObject find(String key, String field, String value) {
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The account whose token the request carries, or null. */
    public JsonObject account(Req req) {
        return req.token == null ? null : find("accounts", "token", req.token);
    }

    /** The account's child with this id (its "students" record), or null if it is not one of the account's children. */
    public JsonObject child(JsonObject acc, String studentId) {
        return isParentOf(acc, studentId) ? find("students", "studentId", studentId) : null;
    }

    public static boolean isParentOf(JsonObject acc, String studentId) {
        return acc != null && acc.has("children") && acc.getAsJsonArray("children").contains(new JsonPrimitive(studentId));
    }

    /** NetResult / EditObjectResult: title SUCCESS or FAIL, the message to show, the payload (a string or JSON). */
    public static Res result(String title, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("result", message);
        if (data instanceof String) {
            o.addProperty("resultData", (String) data);
        } else {
            o.add("resultData", data == null ? JsonNull.INSTANCE : (JsonElement) data);
        }
        return Res.json(o);
    }

    /** The account with this phone number or e-mail, or null. */
    public JsonObject byPhoneOrEmail(String to) {
        if (to == null || to.isEmpty()) {
            return null;
        }
        JsonObject acc = find("accounts", "phoneNum", to);
        return acc != null ? acc : find("accounts", "email", to);
    }

    /** The list under `key`, added empty if missing. */
    public static JsonArray arr(JsonObject item, String key) {
        if (!item.has(key)) {
            item.add(key, new JsonArray());
        }
        return item.getAsJsonArray(key);
    }

    public static int num(JsonObject item, String key) {
        return item.has(key) ? item.get(key).getAsInt() : 0;
    }

    /** The field as a string, "" when the object or the field is missing or null. */
    public static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    public static String nz(String v) {
        return v == null ? "" : v;
    }

    /** A new six-digit verification code for `to`, written to the log as the SMS gateway would send it. */
    public String sendCode(String to) {
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        codes.put(to, code);
        System.out.println("[stub] verification code for " + to + ": " + code);
        return code;
    }
}
