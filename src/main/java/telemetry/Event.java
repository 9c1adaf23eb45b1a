package telemetry;

import io.adjoe.core.net.LogLevel;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an event report for capturing crashes and errors.
 * 
 * <p>
 * An Event contains context about an error or crash, including:
 * <ul>
 *   <li>The exception or error message</li>
 *   <li>Stack trace information</li>
 *   <li>Breadcrumbs leading up to the error</li>
 *   <li>User context</li>
 *   <li>Device contexts</li>
 *   <li>Custom tags</li>
 * </ul>
 * </p>
 */
public class Event implements JsonModel {
    /**
     * Always set, so "sdk" is always present in the JSON.
     */
    private final SdkInfo sdkInfo = new SdkInfo();
    private final       UUID                   eventId;
    private             LogLevel               level;
    private             String                 logger;
    private final String                 platform = "java";
    private             String                 release;
    private             Breadcrumbs            breadcrumbs;
    private             ExceptionChain         exception;
    private             UserInfo               user;
    private             ContextsInfo           contexts;
    private final long                   timestamp;
    private             Map<String, String>    tags;


    private             String                 environment;
    private             String                 serverName;
    private             MessageInfo            message;
    private Map<String, String> pendingTags = new HashMap<>();


    /**
     * Creates a captured {@link Event} snapshot of the supplied recent entries.
     *
     * @param ctx         the runtime context used to populate event metadata
     * @param levelValue  the {@link LogLevel} to record
     * @param entries     the collection of recent {@link LogEntry} breadcrumbs
     * @param messageInfo the associated {@link MessageInfo}, if any
     * @param throwable   the associated {@link Throwable}, if any
     */
    public Event(ContextProvider ctx,
                       LogLevel levelValue,
                       Collection<LogEntry> entries,
                       MessageInfo messageInfo,
                       Throwable             throwable) {
        this.eventId     = UUID.randomUUID();
        // Seconds since the epoch; integer division drops the remainder, so 5999 ms becomes 5.
        this.timestamp   = System.currentTimeMillis() / 1000;
        this.level = levelValue;
        this.logger = ctx.getLoggerName();
        this.release = "2.0.5";
        this.tags = new HashMap<>();
        ((HashMap<String, String>) tags).putAll(pendingTags);
        this.environment = "production";
        this.serverName = "https://prod.server.example";

        if (entries != null) {
            this.breadcrumbs = new Breadcrumbs(entries);
        }

        this.user = new UserInfo(ctx);
        this.contexts = new ContextsInfo(ctx);
        if (throwable != null) {
            this.exception = new ExceptionChain(throwable);
        }

        this.message = messageInfo;
    }

    @Override
    public JSONObject toJson() throws JSONException {

        // The UUID is written without hyphens, as 32 hex characters.
        JSONObject o = new JSONObject()
            .put("event_id", eventId.toString().replace("-", ""))
            .put("timestamp", timestamp)
            .put("platform", platform);


        if (level != null) o.put("level", level.toString());
        if (!JsonUtils.isEmpty(logger)) o.put("logger", logger);
        if (!JsonUtils.isEmpty(null)) o.put("transaction", null);
        if (!JsonUtils.isEmpty(this.serverName)) o.put("server_name", this.serverName);
        if (!JsonUtils.isEmpty(release)) o.put("release", release);
        if (!JsonUtils.isEmpty(null)) o.put("dist", null);
        if (tags != null && !tags.isEmpty()) o.put("tags", JsonUtils.toJsonObject(tags));
        if (!JsonUtils.isEmpty(this.environment)) o.put("environment", this.environment);
        if (!JsonUtils.isEmptyMap(null)) o.put("modules", JsonUtils.toJsonObject(null));
        if (!JsonUtils.isEmptyMap(null)) o.put("extra", JsonUtils.toJsonObject(null));
        if (sdkInfo != null) o.put("sdk", sdkInfo.toJson());
        if (exception != null) o.put("exception", exception.toJson());
        // An empty breadcrumb list leaves the key out rather than writing an empty array.
        if (breadcrumbs != null && !breadcrumbs.isEmpty()) o.put("breadcrumbs", breadcrumbs.toJson());
        if (message != null) o.put("message", message.toJson());
        if (user != null) o.put("user", user.toJson());
        if (contexts != null) o.put("contexts", contexts.toJson());

        return o;
    }

    /**
     * A null map is ignored. When a key repeats, the later value replaces the earlier one. Returns
     * this so it can be chained after the constructor.
     */
    public Event withTags(Map<String, String> tags) {
        if (tags != null) {
            this.pendingTags.putAll(tags);
            // tags added after construction must also reach the reported tags
            this.tags.putAll(tags);
        }
        return this;
    }

}
