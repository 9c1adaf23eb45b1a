/*
 * Stands in for the in-app ad library's servers, which can't be had: the ad platform (registration
 * and device data, instructions, ads, surveys), the ad server's delivery reports, the in-app event
 * hub, the device tracker, the VAS subscription service, and the files the ads point at. The app
 * reaches it through R.string.adlibBaseUrl (http://127.0.0.1:18082). State is kept in memory,
 * seeded from adlib/adlib-server.json (on the class path); "{base}" in it becomes this server's URL.
 *
 * Endpoints (auth = header Authorization equal to the seed's "authorization"; app = the device id
 * the SDK registered with; org = one of the seed's organizations):
 *   POST /adapi/v3/{app}/{org}/{pkg}/data       body CallHomeDTO. With deviceInfo from an unknown
 *                                               device: registers it (deviceInfo with hostAppInfo
 *                                               counts as a registration); keeps what a known
 *                                               device reports. 200 | 400 | 401 bad auth or
 *                                               unknown device | 404 unknown organization
 *   GET  /adapi/v3/{app}/{org}/{pkg}/instructions?state=  200 {instructions} (RE_REGISTER for an
 *                                               unknown device; then the ones queued for it) | 401 | 404
 *   GET  /adapi/v3/{app}/{org}/{pkg}/ads[?interstitial=true]  200 {ads, instructions}: the
 *                                               organization's ads (of that kind, not the push-only
 *                                               ones) not yet sent to the device | 401 | 404
 *   GET  /adapi/v3/{app}/{org}/{pkg}/surveys/{id}   200 {questions} | 401 | 404
 *   POST /adapi/v4/adDelivery/{adId}            body {campaignId, adId, status, deviceId}  200 | 404 unknown ad
 *   POST /analytics                             body CallHomeDTO with inAppEvents  200 | 400 | 401
 *   POST /api/subscription/{adId}/{msisdn}      body {msisdn, adId, campaignId, deviceId}
 *                                               200 {status: Success | Failure, errorMsg} | 401 | 404 unknown ad
 *   GET  /device/v2/genericData?...  and  GET /trackers/...   tracker hits, 200
 *   GET  /files/{name}                          an ad's file: PNG, GIF (drawn in its seed colour),
 *                                               MP4 (adlib/ad-video.mp4), HTML page | 404
 *
 * Start alone: java -cp <gson.jar>:<classes> adlib.AdLibServer [port]   (default 18082)
 */
package adlib;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdLibServer {

    public static final int DEFAULT_PORT = 18082;

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final String base;

    // seed
    private String authorization;
    private final Set<String> organizations = new HashSet<>();
    private final Map<String, JsonObject> ads = new LinkedHashMap<>();      // adId -> ad
    private final Map<String, JsonObject> surveys = new HashMap<>();        // survey id -> {questions}
    private final Map<String, JsonObject> files = new HashMap<>();          // file name -> {color} | {title}

    // state
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();  // app id -> registration
    private final Map<String, Set<String>> sent = new HashMap<>();          // app id -> ad ids sent
    private final Map<String, List<String>> pending = new HashMap<>();      // app id -> instruction codes
    private final List<JsonObject> analytics = new ArrayList<>();
    private final List<JsonObject> inAppEvents = new ArrayList<>();
    private final List<JsonObject> deliveries = new ArrayList<>();
    private final List<String> trackerHits = new ArrayList<>();
    private final Map<String, String> subscriptions = new LinkedHashMap<>(); // adId|msisdn -> device id
    private final List<String> log = new ArrayList<>();

    private AdLibServer(int port) throws IOException {
        loadSeed();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port (see {@link #port()}). */
    public static AdLibServer start(int port) {
        try {
            return new AdLibServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("ad library server: cannot start on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        AdLibServer s = start(port);
        System.out.println("ad library server on " + s.base);
    }

    // ---- accessors for tests ----

    /** Registered devices by app id: what their registration post said, with the later updates,
     *  and how often they registered. */
    public synchronized Map<String, JsonObject> devices() {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        devices.forEach((k, v) -> out.put(k, v.deepCopy()));
        return out;
    }

    /** Ad analytics rows posted, in arrival order. */
    public synchronized List<JsonObject> analytics() {
        return new ArrayList<>(analytics);
    }

    /** In-app events posted to /analytics, in arrival order. */
    public synchronized List<JsonObject> inAppEvents() {
        return new ArrayList<>(inAppEvents);
    }

    /** Ad delivery reports {campaignId, adId, status, deviceId}, in arrival order. */
    public synchronized List<JsonObject> deliveries() {
        return new ArrayList<>(deliveries);
    }

    /** Tracker URLs called (path and query), in arrival order. */
    public synchronized List<String> trackerHits() {
        return new ArrayList<>(trackerHits);
    }

    /** VAS subscriptions: "adId|msisdn" -> the device id that asked. */
    public synchronized Map<String, String> subscriptions() {
        return new LinkedHashMap<>(subscriptions);
    }

    /** One line a request: method, path, answer code. */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    /** Queues an instruction (RE_REGISTER, GO_DORMANT) for the device's next ads or instructions call. */
    public synchronized void instruct(String appId, String code) {
        pending.computeIfAbsent(appId, k -> new ArrayList<>()).add(code);
    }

    /** The seed ad with that id, as the server sends it. */
    public synchronized JsonObject ad(String adId) {
        return JsonParser.parseString(withBase(GSON.toJson(ads.get(adId)))).getAsJsonObject();
    }

    // ---- seed ----

    private void loadSeed() throws IOException {
        InputStream in = AdLibServer.class.getResourceAsStream("/adlib/adlib-server.json");
        if (in == null) throw new IOException("adlib/adlib-server.json not on the class path");
        JsonObject seed;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        authorization = seed.get("authorization").getAsString();
        for (JsonElement e : seed.getAsJsonArray("organizations")) organizations.add(e.getAsString());
        for (JsonElement e : seed.getAsJsonArray("ads")) {
            JsonObject ad = e.getAsJsonObject();
            ads.put(ad.get("adId").getAsString(), ad);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("surveys").entrySet()) {
            surveys.put(e.getKey(), e.getValue().getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("files").entrySet()) {
            files.put(e.getKey(), e.getValue().getAsJsonObject());
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        int code = 500;
        try {
            String method = ex.getRequestMethod();
            String[] p = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "").split("/");
            for (int i = 0; i < p.length; i++) p[i] = URLDecoder.decode(p[i], StandardCharsets.UTF_8);
            Map<String, String> q = query(ex);
            String path = String.join("/", p);
            if (path.startsWith("adapi/v3/") && p.length >= 6) {
                code = platform(ex, method, p, q);
            } else if (method.equals("POST") && p.length == 4 && path.startsWith("adapi/v4/adDelivery/")) {
                code = delivery(ex, p[3]);
            } else if (method.equals("POST") && path.equals("analytics")) {
                code = inAppAnalytics(ex);
            } else if (method.equals("POST") && p.length == 4 && path.startsWith("api/subscription/")) {
                code = subscribe(ex, p[2], p[3]);
            } else if (method.equals("GET") && (path.equals("device/v2/genericData") || p[0].equals("trackers"))) {
                synchronized (this) {
                    trackerHits.add(ex.getRequestURI().toString());
                }
                code = send(ex, 200, null, null);
            } else if (method.equals("GET") && p.length == 2 && p[0].equals("files")) {
                code = file(ex, p[1]);
            } else {
                code = error(ex, 404, "not found");
            }
        } catch (RuntimeException e) {
            code = error(ex, 400, "bad request: " + e.getMessage());
        } finally {
            String line = ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code;
            synchronized (this) {
                log.add(line);
            }
            System.out.println("adlib server: " + line);
            ex.close();
        }
    }

    /** /adapi/v3/{app}/{org}/{pkg}/{data|instructions|ads|surveys/{id}} */
    private int platform(HttpExchange ex, String method, String[] p, Map<String, String> q) throws IOException {
        String appId = p[2];
        String org = p[3];
        String what = p[5];
        if (!authorization.equals(ex.getRequestHeaders().getFirst("Authorization"))) {
            return error(ex, 401, "bad credentials");
        }
        if (!organizations.contains(org)) {
            return error(ex, 404, "unknown organization");
        }
        if (method.equals("POST") && what.equals("data")) {
            return data(ex, appId, org);
        }
        if (!method.equals("GET")) {
            return error(ex, 404, "not found");
        }
        synchronized (this) {
            if (what.equals("instructions")) {
                JsonObject out = new JsonObject();
                out.add("instructions", devices.containsKey(appId) ? takeInstructions(appId) : instructions(List.of("RE_REGISTER")));
                return json(ex, 200, out);
            }
            if (!devices.containsKey(appId)) {
                return error(ex, 401, "unknown device");
            }
            if (what.equals("ads")) {
                boolean interstitial = "true".equals(q.get("interstitial"));
                Set<String> done = sent.computeIfAbsent(appId, k -> new HashSet<>());
                JsonArray out = new JsonArray();
                for (JsonObject ad : ads.values()) {
                    boolean adInterstitial = ad.has("interstitial") && ad.get("interstitial").getAsBoolean();
                    // "target": the organization whose devices get the ad, by default the one it names
                    String target = ad.has("target") ? ad.get("target").getAsString() : ad.get("organization").getAsString();
                    // "pushOnly": an ad the platform sends only inline in a push message
                    boolean pushOnly = ad.has("pushOnly") && ad.get("pushOnly").getAsBoolean();
                    if (adInterstitial != interstitial || pushOnly || !target.equals(org) || done.contains(ad.get("adId").getAsString())) {
                        continue;
                    }
                    done.add(ad.get("adId").getAsString());
                    JsonObject copy = ad.deepCopy();
                    copy.remove("target");
                    copy.remove("interstitial");
                    out.add(copy);
                }
                JsonObject body = new JsonObject();
                body.add("ads", out);
                body.add("instructions", takeInstructions(appId));
                return json(ex, 200, body);
            }
            if (what.equals("surveys") && p.length == 7 && surveys.containsKey(p[6])) {
                return json(ex, 200, surveys.get(p[6]));
            }
        }
        return error(ex, 404, "not found");
    }

    private JsonArray takeInstructions(String appId) {
        List<String> codes = pending.remove(appId);
        return instructions(codes == null ? List.of() : codes);
    }

    private static JsonArray instructions(List<String> codes) {
        JsonArray out = new JsonArray();
        for (String c : codes) {
            JsonObject i = new JsonObject();
            i.addProperty("code", c);
            out.add(i);
        }
        return out;
    }

    /** The data post: registration (deviceInfo from an unknown device), then what the device reports. */
    private int data(HttpExchange ex, String appId, String org) throws IOException {
        JsonObject body = JsonParser.parseString(readBody(ex)).getAsJsonObject();
        synchronized (this) {
            JsonObject device = devices.get(appId);
            if (device == null) {
                if (!body.has("deviceInfo") || body.get("deviceInfo").isJsonNull()) {
                    return error(ex, 401, "unknown device");
                }
                JsonObject info = body.getAsJsonObject("deviceInfo");
                if (info.has("organization") && !info.get("organization").isJsonNull()
                        && !org.equals(info.get("organization").getAsString())) {
                    return error(ex, 400, "organization differs from the device's");
                }
                device = new JsonObject();
                device.addProperty("organization", org);
                device.add("deviceInfo", info);
                device.add("hostAppInfo", body.get("hostAppInfo"));
                device.add("optOuts", new JsonArray());
                device.addProperty("registrations", 0);
                devices.put(appId, device);
                System.out.println("adlib server: registered device " + appId + " of " + org);
            } else {
                if (body.has("deviceInfo") && body.get("deviceInfo").isJsonObject()) {
                    JsonObject info = body.getAsJsonObject("deviceInfo");
                    for (Map.Entry<String, JsonElement> e : info.entrySet()) {
                        device.getAsJsonObject("deviceInfo").add(e.getKey(), e.getValue());
                    }
                }
                if (body.has("hostAppInfo") && body.get("hostAppInfo").isJsonObject()) {
                    device.add("hostAppInfo", body.get("hostAppInfo"));
                }
            }
            // a registration sends both; a device registers again after the platform or a push asks
            if (body.has("deviceInfo") && body.get("deviceInfo").isJsonObject() && body.has("hostAppInfo")
                    && body.get("hostAppInfo").isJsonObject()) {
                device.addProperty("registrations", device.get("registrations").getAsInt() + 1);
            }
            if (body.has("optOuts") && body.get("optOuts").isJsonArray()) {
                device.getAsJsonArray("optOuts").addAll(body.getAsJsonArray("optOuts"));
            }
            if (body.has("deviceUsage") && body.get("deviceUsage").isJsonObject()) {
                device.add("deviceUsage", body.get("deviceUsage"));
            }
            if (body.has("analytics") && body.get("analytics").isJsonArray()) {
                for (JsonElement a : body.getAsJsonArray("analytics")) {
                    JsonObject row = a.getAsJsonObject();
                    row.addProperty("appId", appId);
                    analytics.add(row);
                    System.out.println("adlib server: analytics " + row);
                }
            }
        }
        return json(ex, 200, new JsonObject());
    }

    private int delivery(HttpExchange ex, String adId) throws IOException {
        JsonObject body = JsonParser.parseString(readBody(ex)).getAsJsonObject();
        synchronized (this) {
            if (!ads.containsKey(adId)) {
                return error(ex, 404, "unknown ad");
            }
            body.addProperty("adId", adId);
            deliveries.add(body);
        }
        return json(ex, 200, new JsonObject());
    }

    private int inAppAnalytics(HttpExchange ex) throws IOException {
        if (!authorization.equals(ex.getRequestHeaders().getFirst("Authorization"))) {
            return error(ex, 401, "bad credentials");
        }
        JsonObject body = JsonParser.parseString(readBody(ex)).getAsJsonObject();
        if (!body.has("inAppEvents") || !body.get("inAppEvents").isJsonArray()) {
            return error(ex, 400, "inAppEvents required");
        }
        synchronized (this) {
            for (JsonElement e : body.getAsJsonArray("inAppEvents")) inAppEvents.add(e.getAsJsonObject());
        }
        return json(ex, 200, new JsonObject());
    }

    /** A VAS ad's subscription: the number is subscribed once to that ad's service. */
    private int subscribe(HttpExchange ex, String adName, String msisdn) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) {
            return error(ex, 401, "bad credentials");
        }
        JsonObject body = JsonParser.parseString(readBody(ex)).getAsJsonObject();
        JsonObject out = new JsonObject();
        synchronized (this) {
            // the app names the ad by its id
            JsonObject ad = ads.get(adName);
            if (ad == null || !ad.has("vasInfo")) {
                return error(ex, 404, "unknown ad");
            }
            String key = adName + "|" + msisdn;
            if (!msisdn.matches("\\d{10,13}")) {
                out.addProperty("status", "Failure");
                out.addProperty("errorMsg", "Invalid number");
            } else if (subscriptions.containsKey(key)) {
                out.addProperty("status", "Failure");
                out.addProperty("errorMsg", "Already subscribed");
            } else {
                subscriptions.put(key, body.has("deviceId") ? body.get("deviceId").getAsString() : "");
                out.addProperty("status", "Success");
            }
        }
        return json(ex, 200, out);
    }

    private int file(HttpExchange ex, String name) throws IOException {
        if (name.endsWith(".mp4")) {
            try (InputStream in = AdLibServer.class.getResourceAsStream("/adlib/ad-video.mp4")) {
                return in == null || !files.containsKey(name) ? error(ex, 404, "no such file")
                        : send(ex, 200, "video/mp4", in.readAllBytes());
            }
        }
        JsonObject spec = files.get(name);
        if (spec == null) {
            return error(ex, 404, "no such file");
        }
        if (name.endsWith(".html")) {
            String html = "<html><body><h1>" + spec.get("title").getAsString() + "</h1>"
                    + "<a href=\"" + withBase(spec.get("link").getAsString()) + "\">" + spec.get("title").getAsString() + "</a></body></html>";
            return send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        String type = name.endsWith(".gif") ? "gif" : "png";
        BufferedImage image = new BufferedImage(spec.get("width").getAsInt(), spec.get("height").getAsInt(),
                type.equals("gif") ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(spec.get("color").getAsString()));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, type, out);
        return send(ex, 200, "image/" + type, out.toByteArray());
    }

    // ---- helpers ----

    private String withBase(String text) {
        return text.replace("{base}", base);
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            q.put(k, v);
        }
        return q;
    }

    private static String readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private int json(HttpExchange ex, int code, JsonElement body) throws IOException {
        return send(ex, code, "application/json; charset=utf-8", withBase(GSON.toJson(body)).getBytes(StandardCharsets.UTF_8));
    }

    private int error(HttpExchange ex, int code, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return json(ex, code, body);
    }

    private static int send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        if (body == null) {
            ex.sendResponseHeaders(code, -1);
            return code;
        }
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        return code;
    }
}
