/*
 * Stands in for the campaign module's ("AA") server, which can't be had: the SDK config with its kill
 * flag, campaigns per zone, tracking events, poll answers, reports, push (NGT) registration and
 * callbacks, images and VAST documents. The app reaches it through R.string.artemis_config_url
 * (http://127.0.0.1:18081/config/{key}); every other client takes that URL's scheme, host and port.
 * State is kept in memory, seeded from campaign/campaign-server.json (on the class path).
 *
 * Endpoints (app key = header X-Application-Key, set by the app's clients):
 *   GET  /config/{key}                          200 {nt, nai, k} | 401 unknown key
 *   POST /zones/{zoneId}/campaigns?size&requestId  body {userId, context}
 *                                               200 {campaigns, requestId, userId, zone, ka} | 204 none left
 *                                               | 400 no userId | 401 bad key | 404 unknown zone
 *   POST /events/{event}?campaignId&userId&trackingId&mediaId&source      200 | 400 | 401 | 404
 *   POST /events/vast/{event}?vastEvent&campaignId&userId&trackingId&mediaId  200 | 400 | 401 | 404
 *   POST /campaigns/{campaignId}/answers?userId&trackingId&mediaId  body [AAPollAnswer]
 *                                               200 {result: REWARDED | POLL_WRONG_ANSWER} | 400 | 401 | 404
 *   POST /report  body {events: [map]}          200 {received} | 400 | 401
 *   GET  /generate_204                          204
 *   POST /ngt/register, /ngt/unregister  body {appId, userToken, userId, deviceId, extra}  200 | 400 | 404
 *   POST /ngt/{appId}/callback?event&trackingId 200 | 400 | 404
 *   GET  /images/{name}.png                     PNG | 404
 *   GET  /vast/{adId}                           VAST XML | 404;  GET /vast/{adId}/track/{event}  200
 *   GET  /media/{file}                          the VAST media files (video/mp4) | 404
 *   GET  /landing/{name}                        small HTML page (success "external" URLs)
 *
 * Start alone: java -cp <gson.jar>:<classes> campaign.CampaignServer [port]   (default 18081)
 */
package campaign;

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
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CampaignServer {

    public static final int DEFAULT_PORT = 18081;
    public static final String REWARDED = "REWARDED";
    public static final String POLL_WRONG_ANSWER = "POLL_WRONG_ANSWER";

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final String base;

    // seed
    private final Map<String, JsonObject> appConfigs = new HashMap<>();   // app key -> {nt, nai, k}
    private final Set<String> ngtApps = new HashSet<>();
    private final Map<String, JsonObject> zones = new LinkedHashMap<>();  // zone uuid -> zone
    private final Map<String, JsonObject> campaigns = new HashMap<>();    // campaign uuid -> campaign
    private final Map<String, JsonObject> images = new HashMap<>();
    private final Map<String, JsonObject> vastAds = new HashMap<>();

    // state
    private final List<Map<String, String>> events = new ArrayList<>();
    private final List<Map<String, String>> answers = new ArrayList<>();
    private final Map<String, String> pollResults = new HashMap<>();      // user|campaign|media|tracking -> result
    private final Set<String> viewed = new HashSet<>();                   // user|media
    private final List<Map<String, String>> reports = new ArrayList<>();
    private final Map<String, Map<String, String>> registrations = new LinkedHashMap<>(); // appId|deviceId -> request
    private final List<Map<String, String>> ngtCallbacks = new ArrayList<>();
    private final List<Map<String, String>> vastHits = new ArrayList<>();
    private volatile boolean portal;

    private CampaignServer(int port) throws IOException {
        loadSeed();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port (see {@link #port()}). */
    public static CampaignServer start(int port) {
        try {
            return new CampaignServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("campaign server: cannot start on port " + port, e);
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
        CampaignServer s = start(port);
        System.out.println("campaign server on " + s.base);
    }

    // ---- accessors for tests ----

    /** Tracking events in arrival order: event, vastEvent?, campaignId, userId, trackingId, mediaId, source, authorization. */
    public synchronized List<Map<String, String>> events() {
        return copy(events);
    }

    /** Poll answers in arrival order, one map per posted answer (the AAPollAnswer fields plus the query's userId/trackingId/mediaId). */
    public synchronized List<Map<String, String>> answers() {
        return copy(answers);
    }

    /** REWARDED, POLL_WRONG_ANSWER, or null when no answer was posted for that user, campaign and media. */
    public synchronized String pollResult(String userId, String campaignId, String mediaId) {
        String result = null;
        String prefix = userId + "|" + campaignId + "|" + mediaId + "|";
        for (Map.Entry<String, String> e : pollResults.entrySet()) {
            if (e.getKey().startsWith(prefix)) {
                if (POLL_WRONG_ANSWER.equals(e.getValue())) return POLL_WRONG_ANSWER;
                result = e.getValue();
            }
        }
        return result;
    }

    /** True once a "complete" event counted for that user and media (served back as media.viewed). */
    public synchronized boolean isViewed(String userId, String mediaId) {
        return viewed.contains(userId + "|" + mediaId);
    }

    /** Report events (each map of AAReportRequest.events) in arrival order. */
    public synchronized List<Map<String, String>> reports() {
        return copy(reports);
    }

    /** Current push registrations: appId, userToken, userId, deviceId, extra. */
    public synchronized List<Map<String, String>> registrations() {
        return copy(new ArrayList<>(registrations.values()));
    }

    /** Push callbacks in arrival order: appId, event, trackingId. */
    public synchronized List<Map<String, String>> ngtCallbacks() {
        return copy(ngtCallbacks);
    }

    /** As behind a captive portal: the connectivity check gets a page (200) instead of 204. */
    public void setPortal(boolean portal) {
        this.portal = portal;
    }

    /** VAST tracking pixels hit: adId, event. */
    public synchronized List<Map<String, String>> vastHits() {
        return copy(vastHits);
    }

    private static List<Map<String, String>> copy(List<Map<String, String>> list) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> m : list) out.add(new LinkedHashMap<>(m));
        return out;
    }

    // ---- seed ----

    private void loadSeed() throws IOException {
        InputStream in = CampaignServer.class.getResourceAsStream("/campaign/campaign-server.json");
        if (in == null) throw new IOException("campaign/campaign-server.json not on the class path");
        JsonObject seed;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("apps")) {
            JsonObject app = e.getAsJsonObject();
            JsonObject config = app.getAsJsonObject("config");
            appConfigs.put(app.get("key").getAsString(), config);
            if (config.has("nai")) ngtApps.add(config.get("nai").getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("zones")) {
            JsonObject zone = e.getAsJsonObject();
            zones.put(zone.get("uuid").getAsString(), zone);
            for (JsonElement c : zone.getAsJsonArray("campaigns")) {
                JsonObject campaign = c.getAsJsonObject();
                campaigns.put(campaign.get("campaignUuid").getAsString(), campaign);
            }
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("images").entrySet()) {
            images.put(e.getKey(), e.getValue().getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("vast")) {
            JsonObject ad = e.getAsJsonObject();
            vastAds.put(ad.get("id").getAsString(), ad);
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String[] p = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "").split("/");
            for (int i = 0; i < p.length; i++) p[i] = URLDecoder.decode(p[i], StandardCharsets.UTF_8);
            Map<String, String> q = query(ex);
            String first = p[0];
            if (method.equals("GET") && p.length == 2 && first.equals("config")) {
                config(ex, p[1]);
            } else if (method.equals("POST") && p.length == 3 && first.equals("zones") && p[2].equals("campaigns")) {
                campaigns(ex, p[1], q);
            } else if (method.equals("POST") && p.length == 3 && first.equals("events") && p[1].equals("vast")) {
                event(ex, p[2], q, true);
            } else if (method.equals("POST") && p.length == 2 && first.equals("events")) {
                event(ex, p[1], q, false);
            } else if (method.equals("POST") && p.length == 3 && first.equals("campaigns") && p[2].equals("answers")) {
                answers(ex, p[1], q);
            } else if (method.equals("POST") && p.length == 1 && first.equals("report")) {
                report(ex);
            } else if (method.equals("GET") && p.length == 1 && first.equals("generate_204")) {
                send(ex, portal ? 200 : 204, "text/html", portal ? "<html>login</html>".getBytes(StandardCharsets.UTF_8) : null);
            } else if (method.equals("POST") && p.length == 2 && first.equals("ngt")
                    && (p[1].equals("register") || p[1].equals("unregister"))) {
                ngtRegistration(ex, p[1].equals("register"));
            } else if (method.equals("POST") && p.length == 3 && first.equals("ngt") && p[2].equals("callback")) {
                ngtCallback(ex, p[1], q);
            } else if (method.equals("GET") && p.length == 2 && first.equals("images")) {
                image(ex, p[1]);
            } else if (method.equals("GET") && p.length == 2 && first.equals("vast")) {
                vast(ex, p[1]);
            } else if (method.equals("GET") && p.length == 4 && first.equals("vast") && p[2].equals("track")) {
                vastHit(ex, p[1], p[3]);
            } else if (method.equals("GET") && p.length == 2 && first.equals("media")) {
                InputStream in = CampaignServer.class.getResourceAsStream("/campaign/" + p[1]);
                if (in == null) error(ex, 404, "unknown media");
                else try (in) {
                    send(ex, 200, "video/mp4", in.readAllBytes());
                }
            } else if (method.equals("GET") && p.length == 2 && first.equals("landing")) {
                send(ex, 200, "text/html; charset=utf-8",
                        ("<html><body><h1>" + p[1] + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                error(ex, 404, "not found");
            }
        } catch (RuntimeException e) {
            error(ex, 400, "bad request: " + e.getMessage());
        } finally {
            ex.close();
        }
    }

    private void config(HttpExchange ex, String key) throws IOException {
        String header = ex.getRequestHeaders().getFirst("X-Application-Key");
        JsonObject config;
        synchronized (this) {
            config = appConfigs.get(key);
        }
        if (config == null || (header != null && !header.equals(key))) {
            error(ex, 401, "invalid application key");
            return;
        }
        json(ex, 200, config);
    }

    /** False (and a 401 sent) when the request carries no known application key. */
    private boolean keyOk(HttpExchange ex) throws IOException {
        String key = ex.getRequestHeaders().getFirst("X-Application-Key");
        synchronized (this) {
            if (key != null && appConfigs.containsKey(key)) return true;
        }
        error(ex, 401, "invalid application key");
        return false;
    }

    private void campaigns(HttpExchange ex, String zoneId, Map<String, String> q) throws IOException {
        if (!keyOk(ex)) return;
        JsonObject body = JsonParser.parseString(readBody(ex)).getAsJsonObject();
        String userId = string(body, "userId");
        if (userId == null || userId.isEmpty()) {
            error(ex, 400, "userId required");
            return;
        }
        Map<String, String> context = new HashMap<>();
        if (body.has("context") && body.get("context").isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("context").entrySet()) {
                context.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
            }
        }
        int size = q.containsKey("size") ? Integer.parseInt(q.get("size")) : 1;
        String requestId = q.getOrDefault("requestId", UUID.randomUUID().toString());
        JsonObject response;
        synchronized (this) {
            JsonObject zone = zones.get(zoneId);
            if (zone == null) {
                error(ex, 404, "unknown zone");
                return;
            }
            Instant now = Instant.now();
            // A zone with "hideCompleted" (surveys) no longer offers a campaign whose media the user completed.
            boolean hideCompleted = zone.has("hideCompleted") && zone.get("hideCompleted").getAsBoolean();
            JsonArray out = new JsonArray();
            for (JsonElement c : zone.getAsJsonArray("campaigns")) {
                if (out.size() >= size) break;
                JsonObject campaign = c.getAsJsonObject();
                if (!running(campaign, now) || !targeted(campaign, context)) continue;
                if (hideCompleted && completed(campaign, userId)) continue;
                JsonObject copy = campaign.deepCopy();
                copy.remove("targeting");
                copy.addProperty("trackingId", requestId);
                for (JsonElement m : copy.getAsJsonObject("mainData").getAsJsonArray("media")) {
                    JsonObject media = m.getAsJsonObject();
                    media.addProperty("viewed", viewed.contains(userId + "|" + media.get("uuid").getAsString()));
                }
                out.add(copy);
            }
            if (out.size() == 0) {
                send(ex, 204, null, null);
                return;
            }
            response = new JsonObject();
            response.add("campaigns", out);
            response.addProperty("requestId", requestId);
            response.addProperty("userId", userId);
            JsonObject zoneOut = new JsonObject();
            zoneOut.add("extra", zone.get("extra"));
            zoneOut.add("name", zone.get("name"));
            zoneOut.add("uuid", zone.get("uuid"));
            response.add("zone", zoneOut);
            if (zone.has("ka")) response.add("ka", zone.get("ka"));
        }
        json(ex, 200, response);
    }

    private static boolean running(JsonObject campaign, Instant now) {
        String start = string(campaign, "campaignStartDate");
        String end = string(campaign, "campaignEndDate");
        return (start == null || !now.isBefore(Instant.parse(start))) && (end == null || now.isBefore(Instant.parse(end)));
    }

    private boolean completed(JsonObject campaign, String userId) {
        for (JsonElement m : campaign.getAsJsonObject("mainData").getAsJsonArray("media")) {
            if (!viewed.contains(userId + "|" + m.getAsJsonObject().get("uuid").getAsString())) return false;
        }
        return true;
    }

    /** A campaign with "targeting": {key: [values]} is served only when the request's context holds one of the values for each key. */
    private static boolean targeted(JsonObject campaign, Map<String, String> context) {
        if (!campaign.has("targeting")) return true;
        for (Map.Entry<String, JsonElement> t : campaign.getAsJsonObject("targeting").entrySet()) {
            String value = context.get(t.getKey());
            boolean match = false;
            for (JsonElement allowed : t.getValue().getAsJsonArray()) {
                if (allowed.getAsString().equals(value)) match = true;
            }
            if (!match) return false;
        }
        return true;
    }

    private void event(HttpExchange ex, String name, Map<String, String> q, boolean vast) throws IOException {
        if (!keyOk(ex)) return;
        String campaignId = q.get("campaignId");
        String userId = q.get("userId");
        String trackingId = q.get("trackingId");
        if (campaignId == null || userId == null || trackingId == null || (vast && q.get("vastEvent") == null)) {
            error(ex, 400, "campaignId, userId and trackingId required");
            return;
        }
        String mediaId = q.get("mediaId");
        JsonObject reply = new JsonObject();
        synchronized (this) {
            JsonObject campaign = campaigns.get(campaignId);
            if (campaign == null || (mediaId != null && media(campaign, mediaId) == null)) {
                error(ex, 404, "unknown campaign or media");
                return;
            }
            Map<String, String> event = new LinkedHashMap<>();
            event.put("event", name);
            if (vast) event.put("vastEvent", q.get("vastEvent"));
            event.put("campaignId", campaignId);
            event.put("userId", userId);
            event.put("trackingId", trackingId);
            event.put("mediaId", mediaId);
            event.put("source", q.get("source"));
            event.put("authorization", ex.getRequestHeaders().getFirst("X-AUTHORIZATION"));
            events.add(event);
            System.out.println("[campaign-server] event " + name + (vast ? "/" + q.get("vastEvent") : "") + " " + campaignId + " " + mediaId);
            // A completed media counts as viewed, except a quiz poll the user answered wrong.
            if (!vast && name.equals("complete") && mediaId != null) {
                boolean wrong = POLL_WRONG_ANSWER.equals(pollResults.get(userId + "|" + campaignId + "|" + mediaId + "|" + trackingId));
                if (!wrong) viewed.add(userId + "|" + mediaId);
                reply.addProperty("counted", !wrong);
            }
        }
        reply.addProperty("recorded", true);
        json(ex, 200, reply);
    }

    private void answers(HttpExchange ex, String campaignId, Map<String, String> q) throws IOException {
        if (!keyOk(ex)) return;
        String userId = q.get("userId");
        String trackingId = q.get("trackingId");
        String mediaId = q.get("mediaId");
        JsonElement parsed = JsonParser.parseString(readBody(ex));
        if (userId == null || trackingId == null || mediaId == null || !parsed.isJsonArray() || parsed.getAsJsonArray().size() == 0) {
            error(ex, 400, "userId, trackingId, mediaId and a list of answers required");
            return;
        }
        String result;
        synchronized (this) {
            JsonObject campaign = campaigns.get(campaignId);
            JsonObject media = campaign == null ? null : media(campaign, mediaId);
            JsonObject dataSearch = media == null ? null : dataSearch(media);
            if (dataSearch == null) {
                error(ex, 404, "unknown poll campaign or media");
                return;
            }
            boolean quiz = dataSearch.has("rightAnswerRequired") && !dataSearch.get("rightAnswerRequired").isJsonNull()
                    && dataSearch.get("rightAnswerRequired").getAsBoolean();
            boolean wrong = false;
            List<Map<String, String>> received = new ArrayList<>();
            for (JsonElement e : parsed.getAsJsonArray()) {
                JsonObject answer = e.getAsJsonObject();
                JsonObject question = question(dataSearch, string(answer, "questionUuid"));
                if (question == null) {
                    error(ex, 400, "unknown question " + string(answer, "questionUuid"));
                    return;
                }
                String optionUuid = string(answer, "questionOptionUuid");
                boolean selected = answer.has("questionOptionSelected") && answer.get("questionOptionSelected").getAsBoolean();
                if (optionUuid != null) {
                    JsonObject option = option(question, optionUuid);
                    if (option == null) {
                        error(ex, 400, "unknown option " + optionUuid);
                        return;
                    }
                    // The campaign's own flags decide, not the isAnswer the app sends back.
                    boolean rightRequired = quiz || (question.has("rightAnswerRequired") && question.get("rightAnswerRequired").getAsBoolean());
                    if (selected && rightRequired && !option.get("isAnswer").getAsBoolean()) wrong = true;
                }
                Map<String, String> row = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> f : answer.entrySet()) {
                    row.put(f.getKey(), f.getValue().isJsonNull() ? null : f.getValue().getAsString());
                }
                row.put("userId", userId);
                row.put("trackingId", trackingId);
                row.put("mediaId", mediaId);
                row.put("campaignId", campaignId);
                received.add(row);
            }
            answers.addAll(received);
            String key = userId + "|" + campaignId + "|" + mediaId + "|" + trackingId;
            // Answers arrive page by page: one wrong page makes the whole poll wrong.
            if (wrong || POLL_WRONG_ANSWER.equals(pollResults.get(key))) {
                result = POLL_WRONG_ANSWER;
            } else {
                result = REWARDED;
            }
            pollResults.put(key, result);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("result", result);
        json(ex, 200, reply);
    }

    private void report(HttpExchange ex) throws IOException {
        if (!keyOk(ex)) return;
        JsonObject body = JsonParser.parseString(readBody(ex)).getAsJsonObject();
        JsonArray list = body.has("events") && body.get("events").isJsonArray() ? body.getAsJsonArray("events") : null;
        if (list == null || list.size() == 0) {
            error(ex, 400, "events required");
            return;
        }
        synchronized (this) {
            for (JsonElement e : list) {
                Map<String, String> row = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    row.put(f.getKey(), f.getValue().isJsonNull() ? null : f.getValue().getAsString());
                }
                reports.add(row);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("received", list.size());
        json(ex, 200, reply);
    }

    private void ngtRegistration(HttpExchange ex, boolean register) throws IOException {
        JsonObject body = JsonParser.parseString(readBody(ex)).getAsJsonObject();
        String appId = string(body, "appId");
        String deviceId = string(body, "deviceId");
        String userToken = string(body, "userToken");
        String userId = string(body, "userId");
        if (appId == null || deviceId == null || userToken == null || userId == null) {
            error(ex, 400, "appId, userToken, userId and deviceId required");
            return;
        }
        synchronized (this) {
            if (!ngtApps.contains(appId)) {
                error(ex, 404, "unknown app");
                return;
            }
            String key = appId + "|" + deviceId;
            if (register) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("appId", appId);
                row.put("userToken", userToken);
                row.put("userId", userId);
                row.put("deviceId", deviceId);
                row.put("extra", string(body, "extra"));
                registrations.put(key, row);
                System.out.println("[campaign-server] push register " + appId + " " + deviceId + " token " + userToken);
            } else {
                Map<String, String> current = registrations.get(key);
                if (current == null || !current.get("userToken").equals(userToken)) {
                    error(ex, 404, "not registered");
                    return;
                }
                registrations.remove(key);
                System.out.println("[campaign-server] push unregister " + appId + " " + deviceId);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("registered", register);
        json(ex, 200, reply);
    }

    private void ngtCallback(HttpExchange ex, String appId, Map<String, String> q) throws IOException {
        String event = q.get("event");
        if (event == null || event.isEmpty()) {
            error(ex, 400, "event required");
            return;
        }
        synchronized (this) {
            if (!ngtApps.contains(appId)) {
                error(ex, 404, "unknown app");
                return;
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("appId", appId);
            row.put("event", event);
            row.put("trackingId", q.getOrDefault("trackingId", ""));
            ngtCallbacks.add(row);
            System.out.println("[campaign-server] push callback " + event + " " + row.get("trackingId"));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("recorded", true);
        json(ex, 200, reply);
    }

    private void image(HttpExchange ex, String file) throws IOException {
        String name = file.endsWith(".png") ? file.substring(0, file.length() - 4) : file;
        JsonObject spec;
        synchronized (this) {
            spec = images.get(name);
        }
        if (spec == null) {
            error(ex, 404, "unknown image");
            return;
        }
        BufferedImage img = new BufferedImage(spec.get("width").getAsInt(), spec.get("height").getAsInt(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.decode(spec.get("color").getAsString()));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
    }

    private void vast(HttpExchange ex, String adId) throws IOException {
        JsonObject ad;
        synchronized (this) {
            ad = vastAds.get(adId);
        }
        if (ad == null) {
            error(ex, 404, "unknown VAST ad");
            return;
        }
        String track = base + "/vast/" + adId + "/track/";
        StringBuilder xml = new StringBuilder()
                .append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                .append("<VAST version=\"3.0\"><Ad id=\"").append(adId).append("\"><InLine>")
                .append("<AdSystem>campaign-server</AdSystem>")
                .append("<AdTitle>").append(ad.get("title").getAsString()).append("</AdTitle>")
                .append("<Impression><![CDATA[").append(track).append("impression]]></Impression>")
                .append("<Creatives><Creative><Linear>")
                .append("<Duration>").append(ad.get("duration").getAsString()).append("</Duration>")
                .append("<TrackingEvents>");
        for (String event : new String[]{"start", "firstQuartile", "midpoint", "thirdQuartile", "complete"}) {
            xml.append("<Tracking event=\"").append(event).append("\"><![CDATA[").append(track).append(event).append("]]></Tracking>");
        }
        xml.append("</TrackingEvents>")
                .append("<VideoClicks><ClickThrough><![CDATA[").append(withBase(ad.get("clickThrough").getAsString())).append("]]></ClickThrough></VideoClicks>")
                .append("<MediaFiles><MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"640\" height=\"360\"><![CDATA[")
                .append(withBase(ad.get("mediaFile").getAsString())).append("]]></MediaFile></MediaFiles>")
                .append("</Linear></Creative></Creatives></InLine></Ad></VAST>");
        // as ad servers do, so that a player page (file:// origin) may read it
        ex.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
        send(ex, 200, "application/xml; charset=utf-8", xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void vastHit(HttpExchange ex, String adId, String event) throws IOException {
        synchronized (this) {
            if (!vastAds.containsKey(adId)) {
                error(ex, 404, "unknown VAST ad");
                return;
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("adId", adId);
            row.put("event", event);
            vastHits.add(row);
        }
        send(ex, 200, null, null);
    }

    // ---- campaign data helpers ----

    private static JsonObject media(JsonObject campaign, String mediaId) {
        for (JsonElement m : campaign.getAsJsonObject("mainData").getAsJsonArray("media")) {
            if (mediaId.equals(m.getAsJsonObject().get("uuid").getAsString())) return m.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject dataSearch(JsonObject media) {
        JsonElement content = media.get("content");
        if (content == null || !content.isJsonObject()) return null;
        JsonElement ds = content.getAsJsonObject().get("dataSearch");
        return ds != null && ds.isJsonObject() ? ds.getAsJsonObject() : null;
    }

    private static JsonObject question(JsonObject dataSearch, String uuid) {
        if (uuid == null) return null;
        for (JsonElement q : dataSearch.getAsJsonArray("questions")) {
            if (uuid.equals(q.getAsJsonObject().get("uuid").getAsString())) return q.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject option(JsonObject question, String uuid) {
        if (!question.has("options") || question.get("options").isJsonNull()) return null;
        for (JsonElement o : question.getAsJsonArray("options")) {
            if (uuid.equals(o.getAsJsonObject().get("uuid").getAsString())) return o.getAsJsonObject();
        }
        return null;
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // ---- HTTP helpers ----

    /** URLs in the data file are written "{base}/..."; they are served with this server's address. */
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

    private void json(HttpExchange ex, int code, JsonElement body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", withBase(GSON.toJson(body)).getBytes(StandardCharsets.UTF_8));
    }

    private void error(HttpExchange ex, int code, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        json(ex, code, body);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        if (body == null || code == 204) {
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
