/*
 * Stand-in of the app's REST server: HTTP plumbing on the JDK's com.sun.net.httpserver. Every
 * reply is {"status_code":..,"message":..,"data":..} sent with HTTP 200; only status_code 200 is
 * success, 401 means a missing or unknown token, 404 an unknown path. Requests carry their
 * arguments as query, form or JSON fields, uploads as multipart parts imgfile0..N; uploaded files
 * are stored in a temp folder and served at http://<host>/files/<name>.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final int PAGE_SIZE = 10;
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** A request handler; returns the whole reply (see ok()). */
    interface Route {
        JsonObject run(Req r);
    }

    /** A failed call: its status_code and message go back to the app. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class Part {
        String name, filename;
        byte[] data;
    }

    /** One request: its fields from the query, a form or a JSON body, its files and its driver. */
    static class Req {
        String host, token;
        Map<String, String> params = new HashMap<>();
        JsonObject json = new JsonObject();
        List<Part> parts = new ArrayList<>();
        Store.Driver driver;

        /** A field as text, or null. */
        String param(String key) {
            return params.get(key);
        }

        /** A field as text, "" when absent. */
        String text(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        String need(String key) {
            if (text(key).isEmpty()) throw fail(400, "缺少参数" + key);
            return text(key);
        }

        int num(String key) {
            try {
                return Integer.parseInt(need(key));
            } catch (NumberFormatException e) {
                throw fail(400, "参数错误" + key);
            }
        }

        int page() {
            return text("page").isEmpty() ? 1 : Math.max(1, num("page"));
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;
    private Path files;
    private Store store;

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in REST server at " + s.url());
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port) with a fresh store from the seed. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.files = Files.createTempDirectory("stubserver-files");
        s.store = Store.load(s.url() + "files");
        Files.write(s.files.resolve("seed.png"), PNG);
        AccountRoutes.register(s);
        CarRoutes.register(s);
        TaskRoutes.register(s);
        BillRoutes.register(s);
        s.route("GET field/list", true, r -> {
            List<Store.Field> list = new ArrayList<>();
            for (Store.Field f : s.store.fields) if (String.valueOf(f.location_id).equals(r.need("location_id"))) list.add(f);
            JsonObject data = new JsonObject();
            data.add("list", GSON.toJsonTree(list));
            return ok("success", data);
        });
        s.route("POST upload/image", true, s::upload);
        s.http.createContext("/", s::handle);
        s.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.start();
        return s;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The in-memory state; lock it (synchronized) while changing it from a test. */
    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        File[] list = files.toFile().listFiles();
        if (list != null) for (File f : list) f.delete();
        files.toFile().delete();
    }

    void route(String key, boolean auth, Route r) {
        routes.put(key, r);
        open.put(key, !auth);
    }

    static JsonObject ok(String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status_code", 200);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    static ApiError fail(int code, String message) {
        return new ApiError(code, message);
    }

    /** One page of items: {page, pages (at least 1), empty_list_message, list}. */
    static JsonObject page(List<?> items, int page, String emptyMessage) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            Object o = items.get(i);
            list.add(o instanceof JsonElement ? (JsonElement) o : GSON.toJsonTree(o));
        }
        JsonObject data = new JsonObject();
        data.addProperty("page", page);
        data.addProperty("pages", Math.max(1, (items.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        data.addProperty("empty_list_message", emptyMessage);
        data.add("list", list);
        return data;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    /** The download URL of a version's APK, written (any small bytes) when first asked for. */
    String apkUrl(Req r, Store.Version v) {
        String name = "driver-" + v.version_name + ".apk";
        try {
            Path apk = files.resolve(name);
            if (!Files.exists(apk)) Files.write(apk, ("stand-in apk " + v.version_name).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return "http://" + r.host + "/files/" + name;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            if (path.startsWith("files/") && "GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path.substring(6));
                return;
            }
            Req r = parse(ex);
            String key = ex.getRequestMethod() + " " + path;
            JsonObject reply;
            synchronized (store) {
                try {
                    Route route = routes.get(key);
                    if (route == null) throw fail(404, "接口不存在: " + path);
                    Integer id = store.tokens.get(r.token);
                    r.driver = id == null ? null : store.driver(id);
                    if (!open.get(key) && r.driver == null) throw fail(401, "登录已失效，请重新登录");
                    reply = route.run(r);
                } catch (ApiError e) {
                    reply = new JsonObject();
                    reply.addProperty("status_code", e.code);
                    reply.addProperty("message", e.getMessage());
                    reply.add("data", JsonNull.INSTANCE);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path f = files.resolve(name).normalize();
        if (!f.startsWith(files) || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : name.endsWith(".png") ? "image/png" : name.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f));
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.host = ex.getRequestHeaders().getFirst("Host");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        r.token = auth == null ? null : auth.replaceFirst("^Bearer\\s+", "").trim();
        form(ex.getRequestURI().getRawQuery(), r.params);
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        byte[] body = out.toByteArray();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (type.startsWith("application/json") && body.length > 0) {
            r.json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                if (e.getValue().isJsonPrimitive()) r.params.put(e.getKey(), e.getValue().getAsString());
            }
        } else if (type.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) r.parts = multipart(body, ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1));
        }
        return r;
    }

    private static void form(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static List<Part> multipart(byte[] body, byte[] delim) {
        List<Part> parts = new ArrayList<>();
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0 && pos + delim.length + 2 <= body.length && body[pos + delim.length] != '-') {
            int start = pos + delim.length + 2;
            int head = indexOf(body, headEnd, start);
            int next = head < 0 ? -1 : indexOf(body, delim, head);
            if (next < 0) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            Part p = new Part();
            p.name = attr(headers, "name");
            p.filename = attr(headers, "filename");
            p.data = Arrays.copyOfRange(body, head + 4, next - 2);
            parts.add(p);
            pos = next;
        }
        return parts;
    }

    private static String attr(String headers, String name) {
        Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Stores each file part and replies {part name: URL} in part order. */
    private JsonObject upload(Req r) {
        Map<String, String> urls = new LinkedHashMap<>();
        for (Part p : r.parts) {
            if (p.filename == null) continue;
            String name = store.nextId() + "_" + p.filename.replaceAll("[^A-Za-z0-9._-]", "");
            try {
                Files.write(files.resolve(name), p.data);
            } catch (IOException e) {
                throw fail(500, "图片保存失败");
            }
            urls.put(p.name, "http://" + (r.host == null ? "127.0.0.1:" + getPort() : r.host) + "/files/" + name);
        }
        if (urls.isEmpty()) throw fail(400, "没有上传图片");
        return ok("上传成功", urls);
    }
}
