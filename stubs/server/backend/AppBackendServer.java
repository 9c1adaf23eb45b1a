/*
 * Stands in for the app's backend, which can't be had: the server behind the Retrofit interface
 * api/ApiService.java (auth by SMS PIN, wallet and statement, prize list and withdraw, feedback,
 * opt-in, invitations, questions, campaign lists, product showcase and free-navigation grants).
 * State lives in memory, seeded from the class path resource backend/app-backend.json.
 * Error bodies have the shape of CFBaseModel: {"title", "message", "code"}.
 * Run alone: java -cp <classes>:stubs/server:<gson jar> backend.AppBackendServer [port]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppBackendServer {

    private static final String SEED = "/backend/app-backend.json";
    /** Dates go out as ISO 8601 in UTC, which a plain Gson reads into java.util.Date. */
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSX").withZone(ZoneOffset.UTC);
    private static final Pattern AUTH_PATH =
            Pattern.compile("/rewardapps-[a-z0-9]+-auth/(pincode|validatePin|authentication)");
    private static final Pattern STATEMENT_PATH =
            Pattern.compile("/rewardapps-user-info-service/statement/([^/]+)");
    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
    /** Constant names of CFFeedbackTopic. */
    private static final Set<String> TOPICS = Set.of(
            "COMPLIMENT", "SUGGEST", "COINS_NOT_RECEIVED", "PACKAGE_NOT_RECEIVED", "CANT_SEE_ADS", "OTHER");

    private final HttpServer server;
    private final ExecutorService executor;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();

    private final Duration pinValidity;
    private final Duration tokenValidity;
    private final String tenantId;
    private final int profitAmountInvited;
    private final int profitAmountPromoted;
    private final Map<String, User> usersByMsisdn = new HashMap<>();
    private final Map<String, User> usersById = new HashMap<>();
    private final Set<String> ineligible = new HashSet<>();
    private final JsonArray packages;
    private final String packagesTerms;
    private final JsonArray questions;
    private final JsonObject campaigns;
    private final JsonArray showcaseAds;

    private final Map<String, Pin> pins = new HashMap<>();
    private final Map<String, String> lastPins = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    private long nextFeedbackId = 1;
    /** Showcase id -> ad ids handed out in it, so that pixels can be checked. */
    private final Map<String, Set<String>> showcases = new HashMap<>();
    private final List<String> pixelsSeen = java.util.Collections.synchronizedList(new ArrayList<>());

    private AppBackendServer(int port) throws IOException {
        JsonObject seed = loadSeed();
        Instant now = Instant.now();
        JsonObject settings = seed.getAsJsonObject("settings");
        pinValidity = Duration.ofSeconds(settings.get("pinValiditySeconds").getAsLong());
        tokenValidity = Duration.ofDays(settings.get("tokenValidityDays").getAsLong());
        tenantId = settings.get("tenantId").getAsString();
        JsonObject invitation = settings.getAsJsonObject("invitation");
        profitAmountInvited = invitation.get("profitAmountInvited").getAsInt();
        profitAmountPromoted = invitation.get("profitAmountPromoted").getAsInt();

        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = new User(e.getAsJsonObject(), now);
            usersByMsisdn.put(u.msisdn, u);
            usersById.put(u.id, u);
        }
        for (JsonElement e : seed.getAsJsonArray("ineligibleMsisdns")) {
            ineligible.add(e.getAsString());
        }
        JsonObject prizes = seed.getAsJsonObject("prizeList");
        packages = prizes.getAsJsonArray("packages");
        packagesTerms = str(prizes, "terms");
        questions = seed.getAsJsonArray("questions");
        campaigns = seed.getAsJsonObject("campaigns");
        showcaseAds = seed.getAsJsonArray("showcase");
        for (JsonElement e : seed.getAsJsonArray("feedbacks")) {
            JsonObject f = e.getAsJsonObject();
            Instant at = now.minus(Duration.ofDays(f.get("daysAgo").getAsLong()));
            feedbacks.add(new Feedback(nextFeedbackId++, f.get("userId").getAsString(), f.get("email").getAsString(),
                    f.get("topic").getAsString(), f.get("description").getAsString(), at));
        }

        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "app-backend");
            t.setDaemon(true);
            return t;
        });
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. Each start has fresh seeded state. */
    public static AppBackendServer start(int port) {
        try {
            return new AppBackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("app backend could not start on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last PIN sent by SMS to this number (formatting ignored), or null if none was sent. */
    public synchronized String lastPin(String msisdn) {
        return lastPins.get(digits(msisdn));
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        AppBackendServer s = start(port);
        System.out.println("[app-backend] listening on http://127.0.0.1:" + s.port() + "/");
    }

    // ---------------------------------------------------------------------------------------------
    // Routing
    // ---------------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) {
        Reply reply;
        try {
            synchronized (this) {
                reply = route(ex, ex.getRequestMethod(), ex.getRequestURI().getPath());
            }
        } catch (ApiError e) {
            reply = new Reply(e.status, model(e.title, e.getMessage(), e.code));
        } catch (RuntimeException e) {
            reply = new Reply(500, model("Atenção", "Erro interno do servidor.", "INTERNAL_ERROR"));
        }
        try {
            write(ex, reply);
        } catch (IOException ignored) {
            // The client went away; nothing to answer.
        } finally {
            ex.close();
        }
    }

    private Reply route(HttpExchange ex, String method, String path) throws ApiError {
        Matcher m = AUTH_PATH.matcher(path);
        if (m.matches()) {
            need(method, "POST");
            switch (m.group(1)) {
                case "pincode":
                    return pincode(ex);
                case "validatePin":
                    return validatePin(ex);
                default:
                    return new Reply(200, userJson(auth(ex)));
            }
        }
        m = STATEMENT_PATH.matcher(path);
        if (m.matches()) {
            need(method, "GET");
            return statement(auth(ex), m.group(1));
        }
        switch (path) {
            case "/rewardapps-user-info-service/home":
                need(method, "GET");
                return home(auth(ex));
            case "/rewardapps-user-info-service/feedback":
                if ("GET".equals(method)) return listFeedbacks(auth(ex));
                need(method, "POST");
                return postFeedback(auth(ex), body(ex));
            case "/rewardapps-user-info-service/optin":
                need(method, "POST");
                return optIn(auth(ex), body(ex));
            case "/akross-withdraw-service/prize-list":
                need(method, "GET");
                auth(ex);
                return prizeList();
            case "/akross-withdraw-service/withdraw":
                need(method, "POST");
                return withdraw(auth(ex), body(ex));
            case "/invitation":
                need(method, "POST");
                return invitation(auth(ex), body(ex));
            case "/inapp-campaign-service/campaign":
                need(method, "GET");
                auth(ex);
                return campaign(ex);
            case "/p/product/handler":
                need(method, "POST");
                System.out.println("[app-backend] free navigation granted to " + auth(ex).id);
                return new Reply(204, null);
            case "/p/product/showcase":
                need(method, "POST");
                auth(ex);
                return showcase(ex, body(ex));
            case "/p/product/px":
                need(method, "GET");
                return pixel(ex);
            case "/multi-event/handler":
                need(method, "POST");
                return multiEvent(auth(ex), body(ex));
            case "/generate_204":
                need(method, "GET");
                return connectivity(ex);
            case "/question/wallet":
                need(method, "GET");
                return questionWallet(auth(ex));
            case "/answer":
                need(method, "PUT");
                return answer(auth(ex), body(ex));
            default:
                throw new ApiError(404, "NOT_FOUND", "Recurso não encontrado.");
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Auth
    // ---------------------------------------------------------------------------------------------

    private Reply pincode(HttpExchange ex) throws ApiError {
        String msisdn = digits(str(body(ex), "msisdn"));
        if (msisdn.length() != 11) {
            throw new ApiError(400, "INVALID_MSISDN", "Informe o DDD e o número do celular (11 dígitos).");
        }
        customer(msisdn);
        String pin = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        pins.put(msisdn, new Pin(pin, Instant.now().plus(pinValidity)));
        lastPins.put(msisdn, pin);
        System.out.println("[app-backend] SMS to " + msisdn + ": \"Seu código de acesso é " + pin + "\"");
        return new Reply(200, model("Código enviado", "Enviamos um código por SMS para " + pretty(msisdn) + ".", null));
    }

    private Reply validatePin(HttpExchange ex) throws ApiError {
        String msisdn = digits(ex.getRequestHeaders().getFirst("X-USER-ID"));
        String given = ex.getRequestHeaders().getFirst("X-PINCODE");
        User user = customer(msisdn);
        Pin pin = pins.get(msisdn);
        if (pin == null || pin.expiresAt.isBefore(Instant.now())) {
            pins.remove(msisdn);
            throw new ApiError(400, "EXPIRED_PINCODE", "O código expirou. Peça um novo código.");
        }
        if (given == null || !pin.pin.equals(given.trim())) {
            throw new ApiError(400, "INVALID_PINCODE", "Código inválido. Confira o SMS e tente de novo.");
        }
        pins.remove(msisdn);
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format(Locale.ROOT, "%02x", b));
        sessions.put(token.toString(), new Session(user.id, Instant.now().plus(tokenValidity)));
        Reply reply = new Reply(200, userJson(user));
        reply.headers.put("X-AUTHORIZATION", token.toString());
        return reply;
    }

    /** The user of this number; ineligible numbers and unknown numbers are refused. */
    private User customer(String msisdn) throws ApiError {
        if (ineligible.contains(msisdn)) {
            throw new ApiError(403, "CUSTOMER_NOT_ELIGIBLE", "Este número não pode participar da promoção.");
        }
        User user = usersByMsisdn.get(msisdn);
        if (user == null) {
            throw new ApiError(404, "CUSTOMER_NOT_FOUND", "Não encontramos um cliente com este número.");
        }
        return user;
    }

    private User auth(HttpExchange ex) throws ApiError {
        String token = ex.getRequestHeaders().getFirst("X-AUTHORIZATION");
        if (token == null || token.isBlank()) {
            throw new ApiError(401, "EMPTY_XAUTHORIZATION_TOKEN", "Sua sessão expirou. Entre novamente.");
        }
        Session session = sessions.get(token.trim());
        if (session == null || session.expiresAt.isBefore(Instant.now())) {
            sessions.remove(token.trim());
            throw new ApiError(401, "EXPIRED_OR_INVALID_AUTHORIZATION_TOKEN", "Sua sessão expirou. Entre novamente.");
        }
        return usersById.get(session.userId);
    }

    // ---------------------------------------------------------------------------------------------
    // Wallet, statement, prizes
    // ---------------------------------------------------------------------------------------------

    private Reply home(User u) {
        JsonObject wallet = new JsonObject();
        wallet.addProperty("walletId", "wallet-" + u.id);
        wallet.addProperty("balance", u.balance);
        wallet.addProperty("lastUpdate", iso(u.lastUpdate));
        if (u.coinsExpireAt != null && u.balance > 0) {
            wallet.addProperty("expirationDate", iso(u.coinsExpireAt));
        }
        JsonObject home = new JsonObject();
        home.add("wallet", wallet);
        home.addProperty("termsAccepted", u.termsAccepted);
        home.add("credits", u.credits.deepCopy());
        return new Reply(200, home);
    }

    private Reply statement(User u, String daysText) throws ApiError {
        int days;
        try {
            days = Integer.parseInt(daysText);
        } catch (NumberFormatException e) {
            days = 0;
        }
        if (days < 1) {
            throw new ApiError(400, "INVALID_DAYS", "O período do extrato deve ser de pelo menos 1 dia.");
        }
        Instant from = Instant.now().minus(Duration.ofDays(days));
        JsonArray history = new JsonArray();
        u.history.stream()
                .filter(h -> !h.date.isBefore(from))
                .sorted(Comparator.comparing((Entry h) -> h.date).reversed())
                .forEach(h -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("amount", h.amount);
                    o.addProperty("date", iso(h.date));
                    o.addProperty("description", h.description);
                    o.addProperty("type", h.type);
                    history.add(o);
                });
        JsonObject body = new JsonObject();
        body.add("history", history);
        return new Reply(200, body);
    }

    private Reply prizeList() {
        JsonObject body = new JsonObject();
        body.add("packages", packages.deepCopy());
        if (packagesTerms != null) body.addProperty("terms", packagesTerms);
        return new Reply(200, body);
    }

    private Reply withdraw(User u, JsonObject body) throws ApiError {
        JsonObject pkg = findPackage(intValue(body, "id"));
        if (pkg == null) {
            throw new ApiError(404, "PACKAGE_NOT_FOUND", "Este bônus não está mais disponível.");
        }
        int price = pkg.has("price") ? pkg.get("price").getAsInt() : 0;
        String name = pkg.get("name").getAsString();
        if (u.balance < price) {
            throw new ApiError(422, "NO_CREDIT", "Moedas insuficientes", String.format(Locale.ROOT,
                    "Você tem %d moedas e este bônus custa %d. Assista a vídeos para ganhar mais moedas.", u.balance, price));
        }
        u.balance -= price;
        u.lastUpdate = Instant.now();
        u.history.add(new Entry(price, u.lastUpdate, name, "DEBIT"));
        return new Reply(200, model("Resgate realizado", String.format(Locale.ROOT,
                "Seu bônus %s será ativado em instantes. Saldo atual: %d moedas.", name, u.balance), null));
    }

    private JsonObject findPackage(Integer id) {
        if (id == null) return null;
        for (JsonElement e : packages) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // Feedback, opt-in, invitation, questions
    // ---------------------------------------------------------------------------------------------

    private Reply listFeedbacks(User u) {
        JsonArray list = new JsonArray();
        feedbacks.stream()
                .filter(f -> f.userId.equals(u.id))
                .sorted(Comparator.comparing((Feedback f) -> f.createdAt).reversed())
                .forEach(f -> list.add(feedbackJson(f)));
        JsonObject body = new JsonObject();
        body.add("feedbacks", list);
        return new Reply(200, body);
    }

    private Reply postFeedback(User u, JsonObject body) throws ApiError {
        String email = trimmed(str(body, "email"));
        String topic = str(body, "topic");
        String description = trimmed(str(body, "description"));
        if (!EMAIL.matcher(email).matches()) {
            throw new ApiError(400, "INVALID_FEEDBACK", "Informe um e-mail válido.");
        }
        if (topic == null || !TOPICS.contains(topic)) {
            throw new ApiError(400, "INVALID_FEEDBACK", "Escolha um assunto.");
        }
        if (description.isEmpty()) {
            throw new ApiError(400, "INVALID_FEEDBACK", "Descreva o que aconteceu.");
        }
        Feedback f = new Feedback(nextFeedbackId++, u.id, email, topic, description, Instant.now());
        feedbacks.add(f);
        return new Reply(201, feedbackJson(f));
    }

    private JsonObject feedbackJson(Feedback f) {
        JsonObject o = new JsonObject();
        o.addProperty("id", f.id);
        o.addProperty("createdAt", iso(f.createdAt));
        o.addProperty("updatedAt", iso(f.createdAt));
        o.addProperty("description", f.description);
        o.addProperty("email", f.email);
        o.addProperty("tenantId", tenantId);
        o.addProperty("topic", f.topic);
        o.addProperty("userId", f.userId);
        return o;
    }

    private Reply optIn(User u, JsonObject body) throws ApiError {
        JsonElement accept = body.get("accept");
        if (accept == null || !accept.isJsonPrimitive() || !accept.getAsJsonPrimitive().isBoolean()) {
            throw new ApiError(400, "BAD_REQUEST", "Requisição inválida.");
        }
        u.termsAccepted = accept.getAsBoolean();
        JsonObject reply = new JsonObject();
        reply.addProperty("accept", u.termsAccepted);
        return new Reply(200, reply);
    }

    private Reply invitation(User u, JsonObject body) throws ApiError {
        String code = trimmed(str(body, "code")).toUpperCase(Locale.ROOT);
        User inviter = usersById.get(code);
        if (inviter == null) {
            throw new ApiError(404, "INVALID_INVITATION_CODE", "Código de convite não encontrado.");
        }
        if (inviter == u) {
            throw new ApiError(400, "OWN_INVITATION_CODE", "Você não pode usar o seu próprio código.");
        }
        if (u.invitedBy != null) {
            throw new ApiError(409, "INVITATION_ALREADY_USED", "Você já usou um código de convite.");
        }
        Instant now = Instant.now();
        u.invitedBy = inviter.id;
        u.balance += profitAmountInvited;
        u.lastUpdate = now;
        u.history.add(new Entry(profitAmountInvited, now, "Convite aceito", "CREDIT"));
        inviter.balance += profitAmountPromoted;
        inviter.lastUpdate = now;
        inviter.history.add(new Entry(profitAmountPromoted, now, "Indicação de amigo", "CREDIT"));
        JsonObject reply = new JsonObject();
        reply.addProperty("profitAmountInvited", profitAmountInvited);
        reply.addProperty("profitAmountPromoted", profitAmountPromoted);
        return new Reply(200, reply);
    }

    private Reply questionWallet(User u) {
        JsonArray open = new JsonArray();
        for (JsonElement e : questions) {
            boolean answered = false;
            for (JsonElement option : e.getAsJsonObject().getAsJsonArray("options")) {
                answered |= u.answers.contains(option.getAsJsonObject().get("id").getAsInt());
            }
            if (!answered) open.add(e.deepCopy());
        }
        return new Reply(200, open);
    }

    private Reply answer(User u, JsonObject body) throws ApiError {
        JsonElement options = body.get("options");
        if (options == null || !options.isJsonArray() || options.getAsJsonArray().size() == 0) {
            throw new ApiError(400, "INVALID_ANSWER", "Escolha uma resposta.");
        }
        Set<Integer> known = new HashSet<>();
        for (JsonElement q : questions) {
            for (JsonElement o : q.getAsJsonObject().getAsJsonArray("options")) {
                known.add(o.getAsJsonObject().get("id").getAsInt());
            }
        }
        List<Integer> chosen = new ArrayList<>();
        for (JsonElement o : options.getAsJsonArray()) {
            Integer id = o.isJsonObject() ? intValue(o.getAsJsonObject(), "id") : null;
            if (id == null || !known.contains(id)) {
                throw new ApiError(400, "INVALID_ANSWER", "Resposta desconhecida.");
            }
            chosen.add(id);
        }
        u.answers.addAll(chosen);
        return new Reply(200, model("Obrigado!", "Suas respostas foram registradas.", null));
    }

    // ---------------------------------------------------------------------------------------------
    // Campaigns, showcase, grants
    // ---------------------------------------------------------------------------------------------

    /** X-POLL-LIST true: survey partners; else X-OFFERWALL-LIST true: offerwalls; else missions. */
    private Reply campaign(HttpExchange ex) {
        String list = "missions";
        if ("true".equalsIgnoreCase(ex.getRequestHeaders().getFirst("X-POLL-LIST"))) {
            list = "polls";
        } else if ("true".equalsIgnoreCase(ex.getRequestHeaders().getFirst("X-OFFERWALL-LIST"))) {
            list = "offerwalls";
        }
        JsonObject body = new JsonObject();
        body.add("apps", campaigns.getAsJsonArray(list).deepCopy());
        return new Reply(200, body);
    }

    /** The connectivity check: 204 once the caller's free navigation is on; else the carrier's portal page. */
    private Reply connectivity(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("X-AUTHORIZATION");
        Session session = token == null ? null : sessions.get(token.trim());
        User u = session == null ? null : usersById.get(session.userId);
        if (u != null && u.freeNavigation) {
            return new Reply(204, null);
        }
        return new Reply(200, model("Atenção", "Ative um pacote para navegar.", "NO_FREE_NAVIGATION"));
    }

    private Reply multiEvent(User u, JsonObject body) throws ApiError {
        JsonElement eventId = body.get("eventId");
        if (eventId == null || !eventId.isJsonPrimitive() || !eventId.getAsJsonPrimitive().isNumber()) {
            throw new ApiError(400, "INVALID_EVENT", "Evento inválido.");
        }
        long id = eventId.getAsLong();
        for (Map.Entry<String, JsonElement> list : campaigns.entrySet()) {
            for (JsonElement app : list.getValue().getAsJsonArray()) {
                JsonArray actions = app.getAsJsonObject().getAsJsonArray("actions");
                if (actions == null) continue;
                for (JsonElement a : actions) {
                    JsonObject action = a.getAsJsonObject();
                    if (action.get("id").getAsLong() == id && action.has("sponsored")
                            && action.get("sponsored").getAsBoolean() && action.get("available").getAsBoolean()) {
                        // Granted: the free navigation is answered with an empty 204.
                        u.freeNavigation = true;
                        return new Reply(204, null);
                    }
                }
            }
        }
        throw new ApiError(404, "EVENT_NOT_FOUND", "Esta ação patrocinada não está disponível.");
    }

    private Reply showcase(HttpExchange ex, JsonObject body) throws ApiError {
        if (trimmed(str(body, "userId")).isEmpty()) {
            throw new ApiError(400, "BAD_REQUEST", "Requisição inválida.");
        }
        String showcaseId = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        String host = ex.getRequestHeaders().getFirst("Host");
        String px = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/p/product/px?showcase=" + showcaseId + "&ad=";
        Set<String> adIds = new HashSet<>();
        JsonArray ads = new JsonArray();
        for (JsonElement e : showcaseAds) {
            JsonObject ad = e.getAsJsonObject().deepCopy();
            String adId = ad.get("id").getAsString();
            ad.addProperty("px", px + adId);
            adIds.add(adId);
            ads.add(ad);
        }
        showcases.put(showcaseId, adIds);
        JsonArray data = new JsonArray();
        if (ads.size() > 0) {
            JsonObject outer = new JsonObject();
            outer.addProperty("px", px + "list");
            outer.add("data", ads);
            data.add(outer);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.add("data", data);
        return new Reply(200, reply);
    }

    /** View pixel of a showcase ("ad=list") or of one ad in it. */
    private Reply pixel(HttpExchange ex) throws ApiError {
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) query.put(pair.substring(0, i), java.net.URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        Set<String> adIds = showcases.get(query.get("showcase"));
        String ad = query.get("ad");
        if (adIds == null || ad == null || !(ad.equals("list") || adIds.contains(ad))) {
            throw new ApiError(404, "NOT_FOUND", "Recurso não encontrado.");
        }
        pixelsSeen.add(ad);
        System.out.println("[app-backend] showcase pixel " + ad);
        return new Reply(204, null);
    }

    /** The showcase pixels seen so far ("list" or an ad id), in the order they came. */
    public List<String> pixels() {
        return new ArrayList<>(pixelsSeen);
    }

    // ---------------------------------------------------------------------------------------------
    // Helpers
    // ---------------------------------------------------------------------------------------------

    private static JsonObject loadSeed() throws IOException {
        try (InputStream in = AppBackendServer.class.getResourceAsStream(SEED)) {
            if (in == null) throw new IOException("resource " + SEED + " not on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static JsonObject body(HttpExchange ex) throws ApiError {
        try {
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement e = JsonParser.parseString(text);
            if (!e.isJsonObject()) throw new JsonParseException("not an object");
            return e.getAsJsonObject();
        } catch (IOException | JsonParseException | IllegalStateException e) {
            throw new ApiError(400, "BAD_REQUEST", "Requisição inválida.");
        }
    }

    private static void need(String method, String expected) throws ApiError {
        if (!expected.equals(method)) {
            throw new ApiError(405, "METHOD_NOT_ALLOWED", "Método não permitido.");
        }
    }

    private void write(HttpExchange ex, Reply reply) throws IOException {
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        if (reply.body == null) {
            ex.sendResponseHeaders(reply.status, -1);
            return;
        }
        byte[] bytes = gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject model(String title, String message, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("message", message);
        if (code != null) o.addProperty("code", code);
        return o;
    }

    private static JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("email", u.email);
        o.addProperty("termsAccepted", u.termsAccepted);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static Integer intValue(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber()) return null;
        return e.getAsInt();
    }

    private static String trimmed(String s) {
        return s == null ? "" : s.trim();
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    /** 11987654321 -> (11) 98765-4321 */
    private static String pretty(String msisdn) {
        return "(" + msisdn.substring(0, 2) + ") " + msisdn.substring(2, 7) + "-" + msisdn.substring(7);
    }

    private static String iso(Instant instant) {
        return ISO.format(instant);
    }

    // ---------------------------------------------------------------------------------------------
    // State
    // ---------------------------------------------------------------------------------------------

    private static final class User {
        final String id;
        final String msisdn;
        final String name;
        final String email;
        boolean termsAccepted;
        int balance;
        Instant lastUpdate;
        final Instant coinsExpireAt;
        final JsonArray credits;
        final List<Entry> history = new ArrayList<>();
        String invitedBy;
        final Set<Integer> answers = new HashSet<>();
        boolean freeNavigation;

        User(JsonObject o, Instant now) {
            id = o.get("id").getAsString();
            msisdn = o.get("msisdn").getAsString();
            name = str(o, "name");
            email = str(o, "email");
            termsAccepted = o.get("termsAccepted").getAsBoolean();
            balance = o.get("balance").getAsInt();
            lastUpdate = now;
            coinsExpireAt = o.has("coinsExpireInDays")
                    ? now.plus(Duration.ofDays(o.get("coinsExpireInDays").getAsLong())) : null;
            credits = o.has("credits") ? o.getAsJsonArray("credits") : new JsonArray();
            invitedBy = str(o, "invitedBy");
            for (JsonElement e : o.getAsJsonArray("history")) {
                JsonObject h = e.getAsJsonObject();
                history.add(new Entry(h.get("amount").getAsInt(),
                        now.minus(Duration.ofDays(h.get("daysAgo").getAsLong())),
                        h.get("description").getAsString(), h.get("type").getAsString()));
            }
        }
    }

    private static final class Entry {
        final int amount;
        final Instant date;
        final String description;
        final String type;

        Entry(int amount, Instant date, String description, String type) {
            this.amount = amount;
            this.date = date;
            this.description = description;
            this.type = type;
        }
    }

    private static final class Pin {
        final String pin;
        final Instant expiresAt;

        Pin(String pin, Instant expiresAt) {
            this.pin = pin;
            this.expiresAt = expiresAt;
        }
    }

    private static final class Session {
        final String userId;
        final Instant expiresAt;

        Session(String userId, Instant expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    private static final class Feedback {
        final long id;
        final String userId;
        final String email;
        final String topic;
        final String description;
        final Instant createdAt;

        Feedback(long id, String userId, String email, String topic, String description, Instant createdAt) {
            this.id = id;
            this.userId = userId;
            this.email = email;
            this.topic = topic;
            this.description = description;
            this.createdAt = createdAt;
        }
    }

    private static final class Reply {
        final int status;
        final JsonElement body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    private static final class ApiError extends Exception {
        final int status;
        final String code;
        final String title;

        ApiError(int status, String code, String message) {
            this(status, code, "Atenção", message);
        }

        ApiError(int status, String code, String title, String message) {
            super(message);
            this.status = status;
            this.code = code;
            this.title = title;
        }
    }
}
