// Stand-in for the recycling kiosk's backend server, used by the README's start command and by the tests.
// Plain JDK only: answers the app's form POSTs from in-memory state loaded from seed.txt.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    public static final Path DEFAULT_SEED = Path.of("stubs", "stubserver", "seed.txt");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String TOURIST = "-2";
    private static final Map<String, List<String>> REQUIRED = Map.of(
            "operator", List.of("id", "userName", "password", "scanCode", "organizationId", "trueName"),
            "device", List.of("mainboardId", "deviceId", "cardReader", "faceAuthentication", "phoneIsOpen",
                    "printer", "qrcodeDistinguish", "takingPictures", "tourist"),
            "resident", List.of("id", "unitId", "orgId", "mobile", "qrCode", "cardNumber", "faceSha1", "score"),
            "unit", List.of("id", "organizationId", "unitName", "integralRuleId"),
            "rubbish", List.of("id", "integralRuleId", "title", "type", "rubbishId", "integral", "toplimit", "meteringUnits"),
            "rating", List.of("orgId", "title", "numerical"),
            "app", List.of("version", "versionName", "versionDesc", "apk"));
    private static final List<String> FLAGS = List.of("cardReader", "faceAuthentication", "phoneIsOpen",
            "printer", "qrcodeDistinguish", "takingPictures", "tourist");

    /** Seed records by kind; each record is a mutable field map (device flags and scores change). */
    private final Map<String, List<Map<String, String>>> data = new HashMap<>();
    /** Recorded deliveries: customerId, integralId, day, points. */
    private final List<Map<String, String>> deliveries = new ArrayList<>();
    private final Path filesDir;
    private int nextLogSweepId = 1;
    private HttpServer server;
    private ExecutorService executor;

    public StubServer() throws IOException { this(DEFAULT_SEED); }

    public StubServer(Path seedFile) throws IOException {
        REQUIRED.keySet().forEach(k -> data.put(k, new ArrayList<>()));
        List<String> lines = Files.readAllLines(seedFile, StandardCharsets.UTF_8);
        for (int n = 0; n < lines.size(); n++) {
            String line = lines.get(n).trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] parts = line.split("\\|", -1);
            String kind = parts[0].trim();
            if (!REQUIRED.containsKey(kind)) throw new IOException(seedFile + ":" + (n + 1) + ": unknown kind " + kind);
            Map<String, String> rec = new LinkedHashMap<>();
            for (int i = 1; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                if (eq < 0) throw new IOException(seedFile + ":" + (n + 1) + ": expected field=value: " + parts[i]);
                rec.put(parts[i].substring(0, eq).trim(), parts[i].substring(eq + 1).trim());
            }
            for (String f : REQUIRED.get(kind))
                if (!rec.containsKey(f)) throw new IOException(seedFile + ":" + (n + 1) + ": missing field " + f);
            data.get(kind).add(rec);
        }
        if (data.get("app").isEmpty()) throw new IOException(seedFile + ": no app record");
        Path besideSeed = seedFile.toAbsolutePath().getParent().resolve("files");
        filesDir = Files.isDirectory(besideSeed) ? besideSeed : Path.of("stubs", "stubserver", "files");
    }

    public static StubServer start(int port) throws IOException { return start(port, DEFAULT_SEED); }

    public static StubServer start(int port, Path seedFile) throws IOException {
        StubServer s = new StubServer(seedFile);
        s.listen(port);
        return s;
    }

    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java stubserver.StubServer <port> [seedFile]");
            System.exit(2);
        }
        Path seed = args.length > 1 ? Path.of(args[1]) : DEFAULT_SEED;
        StubServer s = start(Integer.parseInt(args[0]), seed);
        System.out.println("StubServer listening on http://127.0.0.1:" + s.port() + "/ (seed " + seed + ")");
    }

    // ---------------------------------------------------------------- HTTP

    /** A failure answered as {"errcode":1,"errmsg":message}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        Fail(String message) { super(message); }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            int dl = path.lastIndexOf("/download/");
            if (dl >= 0 && (method.equals("GET") || method.equals("HEAD"))) {
                download(ex, path.substring(dl + "/download/".length()), method.equals("HEAD"));
                return;
            }
            String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
            int proto = p.lastIndexOf("/proto/");
            if (proto < 0 || !ENDPOINTS.contains(p.substring(proto + 1))) {
                send(ex, 404, "text/plain; charset=utf-8", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!method.equals("POST")) {
                send(ex, 405, "text/plain; charset=utf-8", "POST only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> form = parseForm(ex.getRequestURI().getRawQuery());
            form.putAll(parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + port() : host) + p.substring(0, proto + 1);
            String json;
            int status = 200;
            try {
                json = "{\"errcode\":0,\"errmsg\":\"success\",\"data\":" + answer(p.substring(proto + 1), form, base) + "}";
            } catch (Fail f) {
                json = "{\"errcode\":1,\"errmsg\":" + q(f.getMessage()) + "}";
            } catch (RuntimeException e) {
                status = 500;
                json = "{\"errcode\":1,\"errmsg\":" + q("服务器内部错误 (internal error): " + e) + "}";
            }
            send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void download(HttpExchange ex, String name, boolean head) throws IOException {
        Path file = filesDir.resolve(name);
        if (name.isEmpty() || name.startsWith(".") || name.contains("/") || name.contains("\\") || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain; charset=utf-8", ("no such file: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(200, -1);
            return;
        }
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    // ---------------------------------------------------------------- endpoints

    private static final Set<String> ENDPOINTS = Set.of(
            "proto/WeighLogin/getDeviceFunction", "proto/WeighLogin/updateDeviceFunction",
            "proto/WeighLogin/login", "proto/WeighLogin/scanCodeLogin", "proto/WeighLogin/updateAndroidApk",
            "proto/WeighAuthentication/getCustomerByCode", "proto/WeighAuthentication/getCustomerByFace",
            "proto/WeighGarbageType/getUnitByUserId", "proto/WeighGarbageType/getIntegralByIntegralRuleId",
            "proto/WeighGarbageType/getSettlementInformation", "proto/WeighGarbageType/getCustomerIntegralByCustomerId",
            "proto/WeighGarbageType/getFinishDelivery", "proto/WeighGarbageType/getScaleRulesDetail");

    /** Computes the JSON "data" value of one endpoint; throws Fail for an error answer. */
    private synchronized Json answer(String endpoint, Map<String, String> f, String base) {
        switch (endpoint.substring(endpoint.lastIndexOf('/') + 1)) {
            case "getDeviceFunction": {
                Map<String, String> d = find("device", "mainboardId", req(f, "mainboardId"), "设备未注册 (unknown mainboardId)");
                List<Object> kv = new ArrayList<>(List.of("deviceId", n(d, "deviceId")));
                for (String flag : FLAGS) { kv.add(flag); kv.add(n(d, flag)); }
                kv.addAll(List.of("deviceName", d.get("mainboardId"), "deviceSecret", "", "productKey", "",
                        "accessSecret", "", "otherUrl", ""));
                return obj(kv.toArray());
            }
            case "updateDeviceFunction": {
                Map<String, String> d = find("device", "deviceId", String.valueOf(intReq(f, "deviceId")), "设备不存在 (unknown deviceId)");
                Map<String, String> changed = new HashMap<>();
                for (String flag : FLAGS) if (f.containsKey(flag)) changed.put(flag, String.valueOf(intReq(f, flag)));
                d.putAll(changed);
                return obj();
            }
            case "login": {
                String user = req(f, "userName");
                Map<String, String> op = find("operator", "userName", user, "操作员不存在 (unknown operator)");
                if (!op.get("password").equals(f.getOrDefault("passWord", ""))) throw new Fail("密码错误 (wrong password)");
                return obj("sysUserVO", sysUser(op));
            }
            case "scanCodeLogin":
                return obj("sysUserVO", sysUser(find("operator", "scanCode", req(f, "userName"), "未知的操作员码 (unknown operator code)")));
            case "updateAndroidApk": {
                Map<String, String> app = data.get("app").get(0);
                String url = base + "download/" + encodeName(app.get("apk"));
                return obj("url", url, "version", n(app, "version"), "versionName", app.get("versionName"),
                        "versionDesc", app.get("versionDesc"), "isUpdate", true);
            }
            case "getCustomerByCode": {
                String code = req(f, "code");
                for (Map<String, String> r : data.get("resident"))
                    if (code.equals(r.get("qrCode")) || code.equals(r.get("cardNumber")) || code.equals(r.get("mobile")))
                        return obj("bcustomerVO", customer(r));
                throw new Fail("未找到用户 (unknown code): " + code);
            }
            case "getCustomerByFace": {
                String sha1;
                try {
                    byte[] img = Base64.getMimeDecoder().decode(req(f, "image"));
                    if (img.length == 0) throw new IllegalArgumentException("empty");
                    sha1 = hex(MessageDigest.getInstance("SHA-1").digest(img));
                } catch (IllegalArgumentException e) {
                    throw new Fail("图片不是有效的Base64 (bad Base64 image)");
                } catch (java.security.NoSuchAlgorithmException e) {
                    throw new IllegalStateException(e);
                }
                for (Map<String, String> r : data.get("resident"))
                    if (!r.get("faceSha1").isEmpty() && r.get("faceSha1").equalsIgnoreCase(sha1)) return obj("bcustomerVO", customer(r));
                throw new Fail("人脸未识别 (unknown face)");
            }
            case "getUnitByUserId": {
                Map<String, String> op = find("operator", "id", String.valueOf(intReq(f, "userId")), "操作员不存在 (unknown operator)");
                List<Json> units = new ArrayList<>();
                for (Map<String, String> u : data.get("unit"))
                    if (u.get("organizationId").equals(op.get("organizationId")))
                        units.add(obj("id", n(u, "id"), "unitName", u.get("unitName"), "integralRuleId", n(u, "integralRuleId")));
                return obj("weighUnitsVOS", arr(units));
            }
            case "getIntegralByIntegralRuleId": {
                String rule = String.valueOf(intReq(f, "integralRuleId"));
                List<Json> types = new ArrayList<>();
                for (Map<String, String> t : data.get("rubbish"))
                    if (t.get("integralRuleId").equals(rule)) types.add(rubbish(t));
                return obj("weighIntegralVOS", arr(types));
            }
            case "getSettlementInformation":
                return settle(f);
            case "getCustomerIntegralByCustomerId": {
                Map<String, String> r = find("resident", "id", req(f, "customerId"), "用户不存在 (unknown customer)");
                return obj("mobile", r.get("mobile"), "score", n(r, "score"), "queryTime", LocalDateTime.now().format(TIME));
            }
            case "getFinishDelivery": {
                String device = req(f, "deviceId");
                find("device", "deviceId", device, "设备不存在 (unknown deviceId)");
                return obj("customerId", f.getOrDefault("customerId", ""), "deviceId", device);
            }
            case "getScaleRulesDetail": {
                String org = f.getOrDefault("orgId", "");
                List<Json> list = new ArrayList<>();
                for (Map<String, String> r : data.get("rating"))
                    if (r.get("orgId").equals(org))
                        list.add(obj("title", r.get("title"), "numerical", r.get("numerical"), "selected", false, "isSelected", false));
                return arr(list);
            }
            default:
                throw new IllegalStateException("unhandled endpoint " + endpoint);
        }
    }

    private Json settle(Map<String, String> f) {
        String customerId = req(f, "customerId");
        boolean tourist = TOURIST.equals(customerId);
        Map<String, String> resident = tourist ? null : find("resident", "id", customerId, "用户不存在 (unknown customer)");
        Map<String, String> type = find("rubbish", "id", String.valueOf(intReq(f, "integralId")), "垃圾类型不存在 (unknown integralId)");
        Map<String, String> op = find("operator", "id", String.valueOf(intReq(f, "userId")), "操作员不存在 (unknown operator)");
        double weight;
        try {
            weight = Double.parseDouble(req(f, "weight"));
        } catch (NumberFormatException e) {
            throw new Fail("重量格式错误 (bad weight): " + f.get("weight"));
        }
        if (!(weight >= 0) || Double.isInfinite(weight)) throw new Fail("重量格式错误 (bad weight): " + f.get("weight"));
        int numerical = f.containsKey("numerical") && !f.get("numerical").isEmpty() ? intReq(f, "numerical") : 0;
        int integral = n(type, "integral"), toplimit = n(type, "toplimit");
        int points = 0;
        String day = LocalDate.now().toString();
        if (!tourist) {
            points = (int) Math.floor(weight * integral * (numerical > 0 ? numerical / 100.0 : 1));
            if (toplimit > 0) {
                int used = 0;
                for (Map<String, String> d : deliveries)
                    if (d.get("customerId").equals(customerId) && d.get("integralId").equals(type.get("id")) && d.get("day").equals(day))
                        used += Integer.parseInt(d.get("points"));
                points = Math.max(0, Math.min(points, toplimit - used));
            }
            resident.put("score", String.valueOf(n(resident, "score") + points));
        }
        int logSweepId = nextLogSweepId++;
        deliveries.add(Map.of("logSweepId", String.valueOf(logSweepId), "customerId", customerId,
                "integralId", type.get("id"), "day", day, "points", String.valueOf(points)));
        return obj("customerMobile", tourist ? "游客" : resident.get("mobile"), "garbageType", type.get("type"),
                "integralRule", type.get("title"), "operationTime", LocalDateTime.now().format(TIME), "score", points,
                "logSweepId", logSweepId, "topLimit", toplimit, "userName", op.get("userName"),
                "weight", Double.toString(weight) + "kg");
    }

    private Json sysUser(Map<String, String> op) {
        return obj("id", n(op, "id"), "organizationId", n(op, "organizationId"), "userName", op.get("userName"),
                "trueName", op.get("trueName"), "mobile", "", "status", 1, "createId", 0, "createTime", "",
                "departmentId", 0, "email", "", "isdel", 0, "lastLoginTime", LocalDateTime.now().format(TIME),
                "password", "", "positionId", 0, "remark", "", "sex", 0, "tel", "", "work", 0);
    }

    private Json customer(Map<String, String> r) {
        String unitName = "";
        for (Map<String, String> u : data.get("unit")) if (u.get("id").equals(r.get("unitId"))) unitName = u.get("unitName");
        String nick = r.getOrDefault("nick", r.get("mobile"));
        return obj("id", n(r, "id"), "unitId", n(r, "unitId"), "orgId", n(r, "orgId"), "mobile", r.get("mobile"),
                "cardNumber", r.get("cardNumber"), "score", n(r, "score"), "nick", nick, "username", r.get("mobile"),
                "address", "", "area", 0, "belongId", 0, "city", 0, "createTime", "", "faceId", r.get("faceSha1"),
                "headPic", "", "isDel", 0, "loginTime", "", "openid", "", "origin", 0, "password", "", "payPwd", "",
                "province", 0, "serialNumber", r.get("qrCode"), "sex", 0, "status", 1, "temporaryUnitName", unitName,
                "typeId", 0, "updateTime", "");
    }

    private Json rubbish(Map<String, String> t) {
        return obj("id", n(t, "id"), "title", t.get("title"), "type", t.get("type"), "rubbishId", n(t, "rubbishId"),
                "integral", n(t, "integral"), "toplimit", n(t, "toplimit"), "meteringUnits", t.get("meteringUnits"),
                "bakType", 1, "groupId", n(t, "integralRuleId"), "wxpicUrl", "");
    }

    // ---------------------------------------------------------------- helpers

    private Map<String, String> find(String kind, String field, String value, String error) {
        for (Map<String, String> r : data.get(kind)) if (r.get(field).equals(value)) return r;
        throw new Fail(error + ": " + value);
    }

    private static String req(Map<String, String> f, String name) {
        String v = f.get(name);
        if (v == null || v.isEmpty()) throw new Fail("缺少参数 (missing parameter): " + name);
        return v.trim();
    }

    private static int intReq(Map<String, String> f, String name) {
        try {
            return Integer.parseInt(req(f, name));
        } catch (NumberFormatException e) {
            throw new Fail("参数不是整数 (not an integer): " + name + "=" + f.get(name));
        }
    }

    private static int n(Map<String, String> r, String field) { return Integer.parseInt(r.get(field)); }

    private static String encodeName(String name) {
        return java.net.URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** Already-built JSON text; obj() inserts it as is, while String values get quoted. */
    record Json(String text) {
        @Override public String toString() { return text; }
    }

    /** JSON object from key/value pairs: Strings are quoted; numbers, booleans and Json go in as is. */
    static Json obj(Object... kv) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            if (i > 0) sb.append(',');
            Object v = kv[i + 1];
            sb.append(q((String) kv[i])).append(':').append(v instanceof String ? q((String) v) : String.valueOf(v));
        }
        return new Json(sb.append('}').toString());
    }

    static Json arr(List<Json> items) {
        List<String> texts = new ArrayList<>();
        for (Json j : items) texts.add(j.text());
        return new Json("[" + String.join(",", texts) + "]");
    }

    /** Quotes a JSON string: escapes quotes, backslash and control characters; non-ASCII stays as UTF-8. */
    static String q(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20 || c == 0x2028 || c == 0x2029) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
            }
        }
        return sb.append('"').toString();
    }
}
