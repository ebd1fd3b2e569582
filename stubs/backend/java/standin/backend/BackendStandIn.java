// Stand-in for the app's backend server: the JSON API under HOST + "/api/", the web pages under
// /front/ and /mobile/, the image URLs that its records carry and the update check
// (/apiv2/app/check). Used by the tests (in the same JVM) and by the start command. Built on the
// JDK's com.sun.net.httpserver and Gson only; its data comes from /backend-seed.json.
package standin.backend;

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

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

/**
 * The backend stand-in. Public API, for tests and the start command:
 * <ul>
 * <li>{@link #startOnce()}: starts the server once per JVM on 127.0.0.1 (free port), sets the
 * system properties {@code fs.api.host} and {@code fs.update.host} to "http://127.0.0.1:PORT" and
 * returns that host; later calls return the same host.</li>
 * <li>{@link #main(String[])}: starts it on args[0] (default 8089), prints the host, keeps running.</li>
 * <li>{@link #store()}: the live data, a JsonObject keyed by collection name ("users", "orders",
 * "afterSales", "carts", "addresses", "articles", ...), each a JsonArray of records. Synchronize on
 * {@link #LOCK} when changing it from a test.</li>
 * <li>{@link #lastSmsCode(String)}: the last SMS code made for a phone by sms/send/bind.</li>
 * <li>{@link #setLatestVersion(String)}: the version that the update check reports as latest.</li>
 * <li>{@link #tokenFor(String)}: signs a user in by username, returns the token for the
 * "authorities" header (to arrange a logged-in case without the login screen).</li>
 * <li>{@link #setDefaultPageSize(int)}: page size for list requests that send no size (default 10, as the server pages; 0 =
 * all; a request's size -1 always means all).</li>
 * <li>{@link #reset()}: reloads the seed data and forgets all tokens.</li>
 * </ul>
 * Seed users: "test" / "test123" (the test user) and "demo" / "demo123". In the seed, "{host}",
 * "{today}" and "{yesterday}" are replaced at load time.
 */
public final class BackendStandIn {
    /** Every request is handled while holding this lock. */
    public static final Object LOCK = new Object();
    public static final int DEFAULT_PORT = 8089;

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static HttpServer server;
    private static String host;
    private static KeyPair keyPair;
    private static JsonObject store;
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, String> smsCodes = new HashMap<>();
    private static final Map<String, Route> routes = new java.util.concurrent.ConcurrentHashMap<>();
    private static byte[] placeholderPng;
    private static int idCounter = 100000;
    private static int defaultPageSize = 10;

    private BackendStandIn() {
    }

    // ------------------------------------------------------------------ public API

    public static synchronized String startOnce() {
        if (host == null) {
            try {
                start(0);
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        System.setProperty("fs.api.host", host);
        System.setProperty("fs.update.host", host);
        return host;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        synchronized (BackendStandIn.class) {
            start(port);
            System.setProperty("fs.api.host", host);
            System.setProperty("fs.update.host", host);
        }
        System.out.println(host);
        Thread.currentThread().join();
    }

    /** The host "http://127.0.0.1:PORT", or null before the start. */
    public static String host() {
        return host;
    }

    public static JsonObject store() {
        return store;
    }

    public static String lastSmsCode(String phone) {
        synchronized (LOCK) {
            return smsCodes.get(phone);
        }
    }

    public static void setLatestVersion(String version) {
        synchronized (LOCK) {
            JsonObject v = first("appVersion", o -> true);
            if (v == null) {
                v = new JsonObject();
                coll("appVersion").add(v);
            }
            v.addProperty("buildVersion", version);
        }
    }

    public static String tokenFor(String username) {
        synchronized (LOCK) {
            JsonObject u = first("users", o -> username.equals(s(o, "username")));
            return u == null ? null : newToken(u);
        }
    }

    /**
     * Page size used when a list request sends no size (or 0). 0, the default, means "all"; -1 in
     * a request always means all.
     */
    public static void setDefaultPageSize(int size) {
        synchronized (LOCK) {
            defaultPageSize = size;
        }
    }

    public static void reset() {
        synchronized (LOCK) {
            tokens.clear();
            smsCodes.clear();
            defaultPageSize = 10;
            loadSeed();
        }
    }

    // ------------------------------------------------------------------ server

    private static void start(int port) throws IOException {
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(1024, new SecureRandom());
            keyPair = gen.generateKeyPair();
        } catch (Exception e) {
            throw new IOException(e);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        host = "http://127.0.0.1:" + server.getAddress().getPort();
        placeholderPng = makePng();
        synchronized (LOCK) {
            loadSeed();
        }
        routes.clear();
        AccountContentApi.register();
        ShopApi.register();
        server.createContext("/", BackendStandIn::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    private static void loadSeed() {
        try (InputStream in = BackendStandIn.class.getResourceAsStream("/backend-seed.json")) {
            if (in == null) {
                throw new IllegalStateException("/backend-seed.json is not on the class path");
            }
            String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86_400_000L));
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{host}", host)
                    .replace("{today}", today()).replace("{yesterday}", yesterday);
            store = JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                api(ex, path.substring("/api/".length()));
            } else if (path.startsWith("/apiv2/app/check")) {
                updateCheck(ex);
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", placeholderPng);
            } else if (path.startsWith("/front/") || path.startsWith("/mobile/")) {
                page(ex, path);
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            JsonObject o = new JsonObject();
            o.addProperty("code", 500);
            o.addProperty("msg", "服务器错误: " + t);
            send(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void api(HttpExchange ex, String path) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject req = new JsonObject();
        try {
            JsonElement parsed = JsonParser.parseString(body.isEmpty() ? "{}" : body);
            if (parsed.isJsonObject()) {
                req = parsed.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // not JSON: treated as an empty body
        }
        JsonObject out = new JsonObject();
        Route route = routes.get(path);
        synchronized (LOCK) {
            String token = ex.getRequestHeaders().getFirst("authorities");
            JsonObject user = token == null ? null : findById("users", tokens.get(token.trim()));
            if (route == null) {
                out.addProperty("code", 404);
                out.addProperty("msg", "没有这个接口: " + path);
            } else if (route.needsUser && user == null) {
                out.addProperty("code", -1009);
                out.addProperty("msg", "请登录");
            } else {
                try {
                    JsonElement result = route.api.handle(new Ctx(req, user, token, query(ex)));
                    out.addProperty("code", 1000);
                    out.addProperty("msg", "success");
                    out.add("result", result == null ? JsonNull.INSTANCE : result);
                } catch (Fail f) {
                    out.addProperty("code", f.code);
                    out.addProperty("msg", f.getMessage());
                }
            }
        }
        if (Boolean.getBoolean("fs.backend.verbose")) {
            System.out.println("[backend] " + path + " " + body + " -> " + out);
        }
        send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void updateCheck(HttpExchange ex) throws IOException {
        ex.getRequestBody().readAllBytes();
        Map<String, String> q = query(ex);
        String current = q.getOrDefault("buildVersion", "");
        JsonObject data = new JsonObject();
        synchronized (LOCK) {
            JsonObject v = first("appVersion", o -> true);
            String latest = v == null ? current : s(v, "buildVersion");
            boolean newer = compareVersions(latest, current) > 0;
            data.addProperty("buildHaveNewVersion", newer);
            data.addProperty("buildVersion", latest);
            data.addProperty("buildVersionNo", v == null ? "1" : s(v, "buildVersionNo"));
            data.addProperty("buildUpdateDescription", v == null ? "" : s(v, "buildUpdateDescription"));
            data.addProperty("buildShortcutUrl", v == null ? "" : s(v, "buildShortcutUrl"));
            data.addProperty("downloadURL", v == null ? "" : s(v, "downloadURL"));
            data.addProperty("needForceUpdate", false);
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.addProperty("message", "");
        out.add("data", data);
        send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Compares dotted versions number by number ("1.10" > "1.9"); non-digits count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = (a == null ? "" : a).split("\\.");
        String[] y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? num(x[i]) : 0;
            long q = i < y.length ? num(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static long num(String s) {
        String d = s.replaceAll("\\D", "");
        return d.isEmpty() ? 0 : Long.parseLong(d.length() > 18 ? d.substring(0, 18) : d);
    }

    private static final Map<String, String> PAGE_TITLES = Map.of(
            "/front/protocol", "用户协议",
            "/front/privacy", "隐私政策",
            "/front/helpCenter", "帮助中心",
            "/front/contact", "联系我们",
            "/front/score/rule", "积分规则",
            "/mobile/sale/my", "我的推广");

    private static void page(HttpExchange ex, String path) throws IOException {
        String title = PAGE_TITLES.get(path);
        String text;
        if (title != null) {
            text = "本页由后端替身提供：" + title + "。";
        } else {
            title = "页面 " + path;
            text = "内容页 " + path;
        }
        if (path.startsWith("/front/share/")) {
            synchronized (LOCK) {
                JsonObject share = findById("shares", path.substring("/front/share/".length()));
                if (share != null) {
                    share.addProperty("scanTotal", i(share, "scanTotal", 0) + 1);
                    title = s(share, "title");
                    text = "分享的内容：" + s(share, "url");
                }
            }
        }
        if ("/mobile/sale/my".equals(path)) {
            String token = ex.getRequestHeaders().getFirst("authorities");
            synchronized (LOCK) {
                JsonObject u = token == null ? null : findById("users", tokens.get(token));
                if (u != null) {
                    text = "推广码 " + s(u, "sharecode") + "，粉丝 "
                            + where("fans", f -> s(u, "id").equals(s(f, "userId"))).size() + " 人。";
                }
            }
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String part : raw.split("&")) {
                int i = part.indexOf('=');
                String k = i < 0 ? part : part.substring(0, i);
                String v = i < 0 ? "" : part.substring(i + 1);
                q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static byte[] makePng() throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x9E, 0xC5, 0xE8));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ routing

    interface Api {
        JsonElement handle(Ctx c) throws Fail;
    }

    private static final class Route {
        final boolean needsUser;
        final Api api;

        Route(boolean needsUser, Api api) {
            this.needsUser = needsUser;
            this.api = api;
        }
    }

    /** An endpoint that answers without a user (a known token still gives c.user). */
    static void open(String path, Api api) {
        routes.put(path, new Route(false, api));
    }

    /** An endpoint that answers -1009 without a known "authorities" token. */
    static void user(String path, Api api) {
        routes.put(path, new Route(true, api));
    }

    /** A failed call: answered as {"code": code, "msg": message}. */
    static final class Fail extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(String msg) {
            this(500, msg);
        }

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its JSON body, the signed-in user (or null) and the query. */
    static final class Ctx {
        final JsonObject req;
        final JsonObject user;
        final String token;
        final Map<String, String> query;

        Ctx(JsonObject req, JsonObject user, String token, Map<String, String> query) {
            this.req = req;
            this.user = user;
            this.token = token;
            this.query = query;
        }

        String str(String key) {
            return s(req, key);
        }

        String need(String key) throws Fail {
            String v = str(key);
            if (v == null || v.isEmpty()) {
                throw new Fail("缺少参数 " + key);
            }
            return v;
        }

        int num(String key, int def) {
            return i(req, key, def);
        }

        String uid() {
            return user == null ? null : s(user, "id");
        }

        boolean mine(JsonObject o) {
            return uid() != null && uid().equals(s(o, "userId"));
        }
    }

    // ------------------------------------------------------------------ store helpers

    static JsonArray coll(String name) {
        JsonElement e = store.get(name);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            store.add(name, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    static List<JsonObject> where(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : coll(name)) {
            if (e.isJsonObject() && p.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonObject first(String name, Predicate<JsonObject> p) {
        List<JsonObject> l = where(name, p);
        return l.isEmpty() ? null : l.get(0);
    }

    static JsonObject findById(String name, String id) {
        return id == null ? null : first(name, o -> id.equals(s(o, "id")));
    }

    static JsonObject mustFind(String name, String id, String what) throws Fail {
        JsonObject o = findById(name, id);
        if (o == null) {
            throw new Fail(what + "不存在");
        }
        return o;
    }

    static void remove(String name, JsonObject o) {
        coll(name).remove(o);
    }

    static JsonObject insert(String name, JsonObject o) {
        if (s(o, "id") == null || s(o, "id").isEmpty()) {
            o.addProperty("id", newId());
        }
        coll(name).add(o);
        return o;
    }

    static synchronized String newId() {
        return String.valueOf(++idCounter);
    }

    static String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(user, "id"));
        return token;
    }

    static void putSmsCode(String phone, String code) {
        smsCodes.put(phone, code);
    }

    static String s(JsonObject o, String key) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String key, int def) {
        String v = s(o, key);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double d(JsonObject o, String key) {
        String v = s(o, key);
        try {
            return v == null ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean b(JsonObject o, String key) {
        String v = s(o, key);
        return "true".equals(v) || "1".equals(v);
    }

    static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) {
            Object v = kv[k + 1];
            String key = (String) kv[k];
            if (v == null) {
                o.add(key, JsonNull.INSTANCE);
            } else if (v instanceof JsonElement) {
                o.add(key, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(key, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(key, (Boolean) v);
            } else {
                o.addProperty(key, v.toString());
            }
        }
        return o;
    }

    static JsonPrimitive str(String v) {
        return new JsonPrimitive(v == null ? "" : v);
    }

    /** A page {records, total, size, current, pages} of the list, by the request's current/size. */
    static JsonObject page(List<JsonObject> list, Ctx c) {
        int size = c.num("size", 0);
        if (size == 0) {
            size = defaultPageSize;
        }
        int current = Math.max(1, c.num("current", 1));
        int total = list.size();
        List<JsonObject> slice;
        if (size <= 0) {
            slice = list;
            current = 1;
            size = total;
        } else {
            int from = Math.min(total, (current - 1) * size);
            slice = list.subList(from, Math.min(total, from + size));
        }
        JsonArray records = new JsonArray();
        for (JsonObject o : slice) {
            records.add(o);
        }
        int pages = size <= 0 ? (total == 0 ? 0 : 1) : (total + size - 1) / size;
        return obj("records", records, "total", total, "size", size, "current", current, "pages", pages);
    }

    // ------------------------------------------------------------------ RSA

    static java.security.PrivateKey privateKey() {
        return keyPair.getPrivate();
    }

    static String publicKeyBase64() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    /** Decrypts an RSA/ECB/PKCS1Padding Base64 text (lenient); returns the text itself if that fails. */
    static String decryptOrPlain(String text) {
        if (text == null) {
            return null;
        }
        try {
            String clean = text.replaceAll("\\s", "").replace('-', '+').replace('_', '/');
            byte[] data = Base64.getMimeDecoder().decode(clean);
            int block = 128;
            if (data.length == 0 || data.length % block != 0) {
                return text;
            }
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int k = 0; k < data.length; k += block) {
                out.write(cipher.doFinal(data, k, block));
            }
            return out.toString(StandardCharsets.UTF_8);
        } catch (Exception e) {
            return text;
        }
    }
}
