// Stands in for the app's web service host (Urls.HOST) so the app can run and be tested
// on this machine over loopback. Data: stubs/servicehost/data.json; static files:
// stubs/servicehost/files/. State (users, claimed coupons, comments, likes) is kept in memory.
package servicehost;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;

import static java.nio.charset.StandardCharsets.*;

public class ServiceHost {
    static final int PAGE_SIZE = 5;
    static final String DIR = "stubs/servicehost/";
    // request parameter, field of a place holding ids, data list the ids refer to
    static final String[][] FILTERS = {{"gt", "goods", "gt"}, {"brand", "brand", "brand"}, {"dishes", "dishes", "dishes"}};

    private final JsonObject d;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, byte[]> avatars = new HashMap<>();
    private final Map<String, Integer> zan = new HashMap<>();

    private ServiceHost(int port) throws IOException {
        d = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DIR + "data.json")), UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static ServiceHost start(int port) throws IOException { return new ServiceHost(port); }

    public int getPort() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ServiceHost h = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ServiceHost listening on http://127.0.0.1:" + h.getPort() + "/");
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), ct = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = ex.getRequestBody().read(b)) > 0; ) buf.write(b, 0, n);
            if (ct != null && ct.startsWith("multipart/")) multipart(buf.toByteArray(), ct, p, files);
            else form(new String(buf.toByteArray(), UTF_8), p);
            JsonObject r = api(path, p, files);
            if (r != null) {
                send(ex, 200, "application/json; charset=utf-8", r.toString().getBytes(UTF_8));
                return;
            }
            byte[] file = null;
            Path f = Paths.get(DIR + "files" + path);
            if ("GET".equals(ex.getRequestMethod()))
                file = path.matches("/avatar/[^/]+\\.jpg") ? avatars.get(path.substring(8, path.length() - 4))
                        : Files.isRegularFile(f) ? Files.readAllBytes(f) : null;
            String type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg"
                    : path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
            send(ex, file == null ? 404 : 200, file == null ? "text/plain" : type, file == null ? new byte[0] : file);
        } finally {
            ex.close();
        }
    }

    private JsonObject api(String path, Map<String, String> p, Map<String, byte[]> files) {
        switch (path) {
            case "/conf/index": return ans(100, "获取成功", d.get("banners"));
            case "/conf/shop": return ans(100, "获取成功", obj("gt", d.get("gt"), "brand", d.get("brand")));
            case "/conf/restaurant": return ans(100, "获取成功", obj("dishes", d.get("dishes")));
            case "/conf/city": return ans(100, "获取成功", d.get("cities"));
            case "/shops/shoppingv2": return ans(100, "获取成功", places("shops", p));
            case "/shops/restaurantv2": return ans(100, "获取成功", places("restaurants", p));
            case "/users/reg": {
                String name = p.get("username"), pw = p.get("password");
                if (empty(name) || empty(pw)) return ans(101, "用户名和密码不能为空", null);
                if (user(name) != null) return ans(101, "该用户名已被注册", null);
                JsonArray users = list("users");
                String id = "u" + (users.size() + 1);
                JsonObject o = obj("_id", id, "username", name, "password", pw,
                        "avatar", files.isEmpty() ? "" : "avatar/" + id + ".jpg", "coupons", new JsonArray());
                if (!files.isEmpty()) avatars.put(id, files.values().iterator().next());
                users.add(o);
                return ans(100, "注册成功", userOut(o));
            }
            case "/users/auth": {
                JsonObject u = user(p.get("username"));
                if (u == null || !str(u, "password").equals(p.get("password"))) return ans(102, "用户名或密码错误", null);
                return ans(100, "登录成功", userOut(u));
            }
            case "/users/api_getcoupons": {
                JsonObject u = user(p.get("username"));
                String id = p.get("couponsid");
                if (u == null || coupon(id) == null) return ans(101, "用户或优惠券不存在", null);
                JsonArray held = u.getAsJsonArray("coupons");
                if (held.contains(new JsonPrimitive(id))) return ans(101, "您已经领取过该优惠券", null);
                held.add(id);
                return ans(100, "领取成功", null);
            }
            case "/comment/publish": {
                if (empty(p.get("replaycontent"))) return ans(101, "评论内容不能为空", null);
                JsonArray cs = list("comments");
                JsonObject o = obj("_id", "m" + (cs.size() + 1));
                for (String k : new String[]{"shopid", "author", "replay", "replaycontent"})
                    o.addProperty(k, p.getOrDefault(k, ""));
                cs.add(o);
                return ans(100, "发布成功", o);
            }
            case "/comment/me": {
                JsonArray out = new JsonArray();
                for (JsonElement e : list("comments"))
                    if (author(str(e, "author")).equals(p.get("username"))) out.add(e);
                return ans(100, "获取成功", out);
            }
            case "/users/colinfo":
                for (JsonElement e : list("collections"))
                    if (str(e, "username").equals(p.get("username")) && str(e, "type").equals(p.get("type")))
                        return ans(100, "获取成功", e.getAsJsonObject().get("items"));
                return ans(100, "获取成功", null);
            case "/shops/zan": {
                String id = p.get("shopid");
                if (find("shops", id) == null && find("restaurants", id) == null) return ans(101, "商家不存在", null);
                return ans(100, "点赞成功", obj("_id", id, "zan", zan.merge(id, 1, Integer::sum)));
            }
            default: return null;
        }
    }

    /** Filters, measures (dis), sorts and pages the shops or restaurants. */
    private JsonArray places(String kind, Map<String, String> p) {
        double lat = num(p.get("lat")), lng = num(p.get("lng"));
        List<JsonObject> list = new ArrayList<>();
        next:
        for (JsonElement e : list(kind)) {
            JsonObject s = e.getAsJsonObject(), o = s.deepCopy();
            if (!empty(p.get("city")) && !p.get("city").equals(str(s, "city"))) continue;
            if ("shops".equals(kind) && "1".equals(p.get("discount")) && s.getAsJsonArray("coupons").size() == 0) continue;
            for (String[] f : FILTERS) {
                if (!s.has(f[1])) continue;
                String want = p.get(f[0]);
                if (!empty(want) && !s.getAsJsonArray(f[1]).contains(new JsonPrimitive(want))) continue next;
                JsonArray full = new JsonArray();
                for (JsonElement id : s.getAsJsonArray(f[1])) full.add(find(f[2], id.getAsString()));
                o.add(f[1], full);
            }
            double la = s.get("lat").getAsDouble(), x = Math.sin(Math.toRadians(la - lat) / 2);
            double y = Math.sin(Math.toRadians(s.get("lng").getAsDouble() - lng) / 2); // haversine, km
            double h = x * x + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(la)) * y * y;
            o.addProperty("dis", Math.round(2 * 6371 * Math.asin(Math.sqrt(h)) * 10) / 10.0);
            list.add(o);
        }
        if ("dis".equals(p.get("sort"))) list.sort(Comparator.comparingDouble(o -> o.get("dis").getAsDouble()));
        int page = Math.max(1, (int) num(p.get("page")));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) out.add(list.get(i));
        return out;
    }

    private JsonObject userOut(JsonObject u) {
        JsonObject o = u.deepCopy();
        JsonArray cs = new JsonArray();
        for (JsonElement id : u.getAsJsonArray("coupons")) cs.add(coupon(id.getAsString()));
        o.add("coupons", cs);
        return o;
    }

    private JsonArray list(String key) { return d.getAsJsonArray(key); }

    private JsonObject user(String name) { return find(list("users"), "username", name); }

    private JsonObject find(String list, String id) { return find(list(list), "_id", id); }

    private JsonObject coupon(String id) {
        JsonArray all = new JsonArray();
        list("shops").forEach(s -> all.addAll(s.getAsJsonObject().getAsJsonArray("coupons")));
        return find(all, "_id", id);
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) if (str(e, key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    /** The username in a comment's author (JSON), or the author itself. */
    private static String author(String a) {
        try {
            JsonElement e = JsonParser.parseString(a);
            if (e.isJsonObject() && e.getAsJsonObject().has("username")) return str(e, "username");
        } catch (RuntimeException ignored) { }
        return a;
    }

    /** {status, msg, data}; data: the given array, [the given object], or []. */
    private static JsonObject ans(int status, String msg, JsonElement data) {
        JsonArray a = new JsonArray();
        if (data != null) a.add(data);
        return obj("status", status, "msg", msg, "data", data != null && data.isJsonArray() ? data : a);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : new Gson().toJsonTree(kv[i + 1]));
        return o;
    }

    private static String str(JsonElement e, String key) {
        return e.getAsJsonObject().has(key) ? e.getAsJsonObject().get(key).getAsString() : "";
    }

    private static boolean empty(String s) { return s == null || s.isEmpty(); }

    private static double num(String s) {
        try { return Double.parseDouble(s.trim()); } catch (RuntimeException e) { return 0; }
    }

    private static void form(String s, Map<String, String> p) throws UnsupportedEncodingException {
        if (s != null) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty())
                p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Splits a multipart/form-data body into text fields (p) and files. */
    private static void multipart(byte[] body, String ct, Map<String, String> p, Map<String, byte[]> files) {
        String b = ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + b).getBytes(ISO_8859_1), crlf2 = {13, 10, 13, 10};
        for (int pos = indexOf(body, delim, 0), next; pos >= 0; pos = next) {
            int start = pos + delim.length, h = indexOf(body, crlf2, start);
            next = indexOf(body, delim, start);
            if (next < 0 || h < 0 || h > next) break;
            String head = new String(body, start, h - start, UTF_8), name = attr(head, "name");
            byte[] content = Arrays.copyOfRange(body, h + 4, Math.max(h + 4, next - 2)); // part ends with CRLF
            if (attr(head, "filename") != null) files.put(name, content);
            else if (name != null) p.put(name, new String(content, UTF_8));
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
    }
}
