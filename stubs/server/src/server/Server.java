package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend (not part of the app). Answers the app's form posts under
 * .../api/v12/[member/|common/]PATH.html with {"code","msg","data"} (code "1" = ok), computed from an
 * in-memory store that starts from seed.json. Each area registers its routes in its own class
 * (Accounts, ...). Uploaded files, and the seeded rows' files in upload/ beside the seed, are served back under any
 * path that contains their "upload/NAME"; other paths are served from the pages in www/ beside the seed.
 * Run: java server.Server [port (8089)] [seed file (stubs/server/seed.json)]
 */
public class Server {
    public static final String OK = "1";
    public static final String FAIL = "0";
    public static final String TOKEN_OVERDUE = "9000";
    public static final String USER_EXIST = "1205";

    public interface Route {
        JsonObject handle(Request request);
    }

    /** A request's form fields (query, urlencoded or multipart) and uploaded files. */
    public static class Request {
        public final String path;
        public final Map<String, String> fields = new HashMap<>();
        public final Map<String, List<byte[]>> files = new LinkedHashMap<>();

        Request(String path) {
            this.path = path;
        }

        /** The field's value, "" when absent. */
        public String get(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }
    }

    /** Thrown by a route to answer with an error code and message. */
    public static class Failure extends RuntimeException {
        final String code;

        public Failure(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final JsonObject db;
    /** login token -> memberId */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** "upload/NAME" -> bytes */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final Accounts accounts;
    public final Home home;
    public final Orders orders;
    public final Vehicles vehicles;
    public final Mine mine;
    public final Wallet wallet;
    private final Map<String, Route> routes = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final File www;
    private HttpServer http;

    public Server(File seed) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(seed), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(reader).getAsJsonObject();
        }
        // each area's rows stand in a file of its own beside the seed: seed-AREA.json, merged table by table
        File[] more = seed.getAbsoluteFile().getParentFile().listFiles((dir, name) -> name.matches("seed-.+\\.json"));
        Arrays.sort(more);
        File[] uploads = new File(seed.getAbsoluteFile().getParentFile(), "upload").listFiles();
        for (File file : uploads == null ? new File[0] : uploads) {
            files.put("upload/" + file.getName(), Files.readAllBytes(file.toPath()));
        }
        www = new File(seed.getAbsoluteFile().getParentFile(), "www");
        for (File file : more) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    if (entry.getValue().isJsonArray() && db.has(entry.getKey())) {
                        db.getAsJsonArray(entry.getKey()).addAll(entry.getValue().getAsJsonArray());
                    } else {
                        db.add(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        accounts = new Accounts(this);
        home = new Home(this);
        orders = new Orders(this);
        vehicles = new Vehicles(this);
        mine = new Mine(this);
        wallet = new Wallet(this);
    }

    public static File defaultSeed() {
        File file = new File("stubs/server/seed.json");
        return file.exists() ? file : new File("seed.json");
    }

    public static void main(String[] args) throws IOException {
        Server server = new Server(args.length > 1 ? new File(args[1]) : defaultSeed());
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("server listening on http://127.0.0.1:" + port);
    }

    /** Starts listening on 127.0.0.1 (port 0 = any free port); returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Route route) {
        if (routes.put(path, route) != null) {
            throw new IllegalStateException("two routes for " + path);
        }
    }

    // ---------------- store and reply helpers ----------------

    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The first row of the table whose key equals value, or null. */
    public JsonObject find(String table, String key, String value) {
        for (JsonElement row : table(table)) {
            JsonElement field = row.getAsJsonObject().get(key);
            if (field != null && !field.isJsonNull() && field.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new id that no row of any table holds yet. */
    public String nextId(String prefix) {
        String id;
        do {
            id = prefix + ids.incrementAndGet();
        } while (db.toString().contains("\"" + id + "\""));
        return id;
    }

    /** The member the request's token belongs to; fails with TOKEN_OVERDUE otherwise. */
    public JsonObject member(Request request) {
        String memberId = tokens.get(request.get("token"));
        if (memberId == null) {
            throw new Failure(TOKEN_OVERDUE, "登录已过期，请重新登录");
        }
        return find("members", "memberId", memberId);
    }

    /** The row's field as text, "" when the row or the field is absent. */
    public static String text(JsonObject row, String key) {
        JsonElement value = row == null ? null : row.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The row's field as a number, 0 when empty. */
    public static double num(JsonObject row, String key) {
        return text(row, key).isEmpty() ? 0 : Double.parseDouble(text(row, key));
    }

    public static String money(double value) {
        return String.format("%.2f", value);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A copy of the row with only the given keys. */
    public static JsonObject pick(JsonObject row, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            out.add(key, row.get(key));
        }
        return out;
    }

    /** One page of rows as {page, pageSize, pageCount, total, rows} from the request's page and pageSize. */
    public static JsonObject page(List<JsonObject> rows, Request request) {
        int page = Math.max(1, Integer.parseInt(request.get("page").isEmpty() ? "1" : request.get("page")));
        int size = Math.max(1, Integer.parseInt(request.get("pageSize").isEmpty() ? "10" : request.get("pageSize")));
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            slice.add(rows.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("page", page);
        out.addProperty("pageSize", size);
        out.addProperty("pageCount", (rows.size() + size - 1) / size);
        out.addProperty("total", rows.size());
        out.add("rows", slice);
        return out;
    }

    public static JsonObject reply(String code, String msg, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        out.add("data", data);
        return out;
    }

    public static JsonObject ok(JsonElement data, String msg) {
        return reply(OK, msg, data);
    }

    public static Failure fail(String msg) {
        return new Failure(FAIL, msg);
    }

    // ---------------- HTTP ----------------

    /** "…/api/v12/member/account/login.html" -> "account/login"; null for other paths. */
    static String routeKey(String path) {
        String p = path.replaceAll("/+", "/");
        int i = p.indexOf("/api/v12/");
        if (i < 0) {
            return null;
        }
        p = p.substring(i + "/api/v12/".length());
        if (p.startsWith("member/") || p.startsWith("common/")) {
            p = p.substring(7);
        }
        return p.endsWith(".html") ? p.substring(0, p.length() - 5) : p;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = parse(exchange);
            String key = routeKey(request.path);
            if (key == null) {
                int i = request.path.indexOf("upload/");
                byte[] file = i < 0 ? null : files.get(request.path.substring(i));
                File page = new File(www, request.path);
                if (file == null && page.isFile()) {
                    file = Files.readAllBytes(page.toPath());
                }
                String type = request.path.endsWith(".html") ? "text/html;charset=utf-8" : "application/octet-stream";
                send(exchange, file == null ? 404 : 200, type, file == null ? new byte[0] : file);
                return;
            }
            Route route = routes.get(key);
            if (route == null) {
                System.out.println("no route: " + request.path);
                send(exchange, 404, "text/plain", ("no route " + key).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject reply;
            synchronized (this) {
                try {
                    reply = route.handle(request);
                } catch (Failure f) {
                    reply = reply(f.code, f.getMessage(), null);
                }
            }
            System.out.println(key + " " + request.fields.keySet() + " -> " + reply.get("code") + " " + reply.get("msg"));
            send(exchange, 200, "application/json;charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestURI().getPath());
        parseForm(exchange.getRequestURI().getRawQuery(), request);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), request);
        }
        return request;
    }

    private static void parseForm(String form, Request request) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            request.fields.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Plain parts become fields (a JSON-encoded part, as Retrofit sends @Part String, is decoded); file parts become files. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0 && pos + delimiter.length + 2 <= body.length && body[pos + delimiter.length] != '-') {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headerEnd = indexOf(body, blank, start);
            if (next < 0 || headerEnd < 0) {
                return;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            Matcher name = NAME.matcher(headers);
            if (name.find()) {
                if (FILENAME.matcher(headers).find()) {
                    request.files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(content);
                } else {
                    String text = new String(content, StandardCharsets.UTF_8);
                    if (headers.toLowerCase().contains("json")) {
                        JsonElement json = JsonParser.parseString(text);
                        text = json.isJsonPrimitive() ? json.getAsString() : text;
                    }
                    request.fields.put(name.group(1), text);
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
