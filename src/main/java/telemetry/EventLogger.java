/*
 * Keeps the most recent log calls as breadcrumb entries and turns error and fatal calls into Event
 * reports sent through JsonUtils.sendEvent. Every logging path normalizes the name, builds a
 * LogEntry subtype and pushes it through enqueue, so one shared queue holds the latest entries in
 * arrival order. Debug, info and warning calls are gated by isLevelEnabled on the configured level
 * string, while errors, fatals and breadcrumbs only need that string to be non-empty. Error and
 * fatal capture enqueue their own entry first and then pass the whole queue to the new Event, so
 * the report's breadcrumbs end with the failing call.
 */
package telemetry;

import io.adjoe.core.net.LogLevel;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Default {@link Logger} implementation that keeps the most recent log entries as breadcrumbs
 * and reports errors and fatal messages as {@link Event} instances.
 */
public class EventLogger implements Logger {
    private final ContextProvider                                               context;
    private final String                                                        tag;
    /**
     * Matched by substring in isLevelEnabled; an empty or null value turns off all logging,
     * including errors and fatals.
     */
    private final String                                                        enabledLevels;
    /**
     * Shared by every logging method and handed to each Event; enqueue caps it at ten entries by
     * dropping the oldest.
     */
    private final ConcurrentLinkedQueue<LogEntry>                               entries    = new ConcurrentLinkedQueue<>();

    /**
     * Creates a new {@code EventLogger} instance.
     *
     * @param context the {@link ContextProvider} used to collect runtime context data
     * @param tag     the logger tag segment used for breadcrumbs
     * @param enabledLevels the enabled log levels (as in {@link LogLevel#toString()}); a level is
     *                logged only if this string contains it, and nothing is logged if it is empty
     */
    public EventLogger(ContextProvider context, String tag, String enabledLevels) {
        this.context       = context;
        this.tag           = tag;
        this.enabledLevels = enabledLevels;
    }

    @Override
    public void addBreadcrumb(String message) {
        if (!isEnabled()) return;
        // Breadcrumbs are named after the logger's own tag, not a caller-supplied name.
        enqueue(new BreadcrumbEntry(normalizeName(tag)).withMessage(message));
    }

    @Override
    public void logWithLevel(String throwableName, String message, Throwable throwable, LogLevel level) {
        // Passes null tags, so the Event keeps only its constructor tags; the call is reported at
        // whatever level the caller gives, because captureError checks only isEnabled.
        captureError(throwableName, message, throwable, level, null);
    }

    @Override
    public void logDebug(String name, String message) {
        if (!isLevelEnabled(LogLevel.DEBUG)) return;
        // Debug messages beginning with "JSONObject" are dropped entirely and never enter the
        // breadcrumb buffer.
        if (message != null && message.startsWith("JSONObject")) return;
        enqueue(new DebugEntry(normalizeName(name)).withMessage(message));
    }

    @Override
    public void logDebugThrowable(String name, String message, Throwable throwable) {
        if (!isLevelEnabled(LogLevel.DEBUG)) return;
        if (message != null && message.startsWith("JSONObject")) return;
        // throwable must be non-null because toString is called on it; message and throwable text
        // are joined with " - ".
        enqueue(new DebugEntry(normalizeName(name)).withMessage(message + " - " + throwable.toString()));
    }

    @Override
    public void logWarning(String name, String message) {
        if (!isLevelEnabled(LogLevel.WARN)) return;
        enqueue(new LogEntry(normalizeName(name), LogLevel.WARN).withMessage(message));
    }

    @Override
    public void logWarningThrowable(String name, Throwable throwable) {
        if (!isLevelEnabled(LogLevel.WARN)) return;
        enqueue(new LogEntry(normalizeName(name), LogLevel.WARN).withMessage(throwable.toString()));
    }

    @Override
    public void logWarningWithThrowable(String name, String message, Throwable throwable) {
        if (!isLevelEnabled(LogLevel.WARN)) return;
        enqueue(new LogEntry(normalizeName(name), LogLevel.WARN).withMessage(message + " - " + throwable.toString()));
    }

    @Override
    public void logInfo(String name, String message) {
        if (!isLevelEnabled(LogLevel.INFO)) return;
        // Info messages are stored as BreadcrumbEntry, the same type addBreadcrumb uses, but named
        // after the caller's name instead of the logger tag.
        enqueue(new BreadcrumbEntry(normalizeName(name)).withMessage(message));
    }

    @Override
    public void logError(String name, String message) {
        captureError(name, message, null, LogLevel.ERROR, null);
    }

    @Override
    public void logErrorThrowable(String name, String message, Throwable throwable) {
        captureError(name, message, throwable, LogLevel.ERROR, null);
    }

    @Override
    public void logFatal(String name, String message) {
        // Fatal calls carry no throwable, so the resulting Event has no exception chain.
        captureFatal(name, message, null);
    }

    public EventLogger asLogger() {
        return this;
    }

    @Override
    public Logger withScope(Scope scope) {
        // Returns a new ScopedLogger wrapping this instance and the given scope; this logger
        // itself is left unchanged.
        return new ScopedLogger(this, scope);
    }

    void captureError(String name, String message, Throwable throwable, LogLevel level, Map<String, String> tags) {
        // Only the non-empty check applies here, so an error is reported even when the enabled
        // levels string does not list ERROR.
        if (!isEnabled()) return;
        // message must be non-null, since the StringBuilder(String) constructor throws on null.
        StringBuilder builder = new StringBuilder(message);
        if (throwable != null) {
            builder.append(" - ").append(throwable.toString());
        }
        // The error entry is queued before the Event is built so the event's breadcrumbs include
        // it as the most recent entry.
        enqueue(new ErrorEntry(normalizeName(name)).withMessage(builder.toString()).withTags(tags));
        // The Event gets the raw message in MessageInfo, while the breadcrumb gets the message
        // plus the throwable text; Event.withTags ignores null tags.
        Event event = new Event(context, level, entries, new MessageInfo(message), throwable)
                .withTags(tags);
        JsonUtils.sendEvent(event);
    }

    void captureDebugThrowable(String name, String message, Throwable throwable, Map<String, String> tags) {
        if (!isLevelEnabled(LogLevel.DEBUG)) return;
        if (message != null && message.startsWith("JSONObject")) return;
        enqueue(new DebugEntry(normalizeName(name)).withMessage(message + " - " + throwable.toString()).withTags(tags));
    }

    void captureDebug(String name, String message, Map<String, String> tags) {
        if (!isLevelEnabled(LogLevel.DEBUG)) return;
        if (message != null && message.startsWith("JSONObject")) return;
        enqueue(new DebugEntry(normalizeName(name)).withMessage(message).withTags(tags));
    }

    void captureWarningThrowable(String name, Throwable throwable, Map<String, String> tags) {
        if (!isLevelEnabled(LogLevel.WARN)) return;
        enqueue(new LogEntry(normalizeName(name), LogLevel.WARN).withMessage(throwable.toString()).withTags(tags));
    }

    void captureBreadcrumb(String message, Map<String, String> tags) {
        if (!isEnabled()) return;
        enqueue(new BreadcrumbEntry(normalizeName(tag)).withMessage(message).withTags(tags));
    }

    void captureWarningWithThrowable(String name, String message, Throwable throwable, Map<String, String> tags) {
        if (!isLevelEnabled(LogLevel.WARN)) return;
        enqueue(new LogEntry(normalizeName(name), LogLevel.WARN).withMessage(message + " - " + throwable.toString()).withTags(tags));
    }

    void captureInfo(String name, String message, Map<String, String> tags) {
        if (!isLevelEnabled(LogLevel.INFO)) return;
        enqueue(new BreadcrumbEntry(normalizeName(name)).withMessage(message).withTags(tags));
    }

    public void captureWarning(String name, String message, Map<String, String> tags) {
        if (!isLevelEnabled(LogLevel.WARN)) return;
        enqueue(new LogEntry(normalizeName(name), LogLevel.WARN).withMessage(message).withTags(tags));

    }

    void captureFatal(String name, String message, Map<String, String> tags) {
        if (!isEnabled()) return;
        enqueue(new LogEntry(normalizeName(name), LogLevel.FATAL).withMessage(message).withTags(tags));
        // Same order as captureError: the FATAL entry is queued first so it appears in the event's
        // breadcrumbs.
        Event event = new Event(context, LogLevel.FATAL, entries, new MessageInfo(message), null)
                .withTags(tags);
        JsonUtils.sendEvent(event);

    }

    // keeps only the 10 most recent entries
    private void enqueue(LogEntry entry) {
        // Example: with ten queued entries a new one first polls the oldest, so the size stays at
        // ten; with nine, nothing is removed and the size becomes ten.
        if (entries.size() >= 10) {
            entries.poll();
        }
        entries.add(entry);
    }

    private boolean isLevelEnabled(LogLevel level) {
        // Plain substring test: a level is enabled when its toString text appears anywhere in
        // enabledLevels.
        return !JsonUtils.isEmpty(enabledLevels) && enabledLevels.contains(level.toString());
    }

    private boolean isEnabled() {
        return !JsonUtils.isEmpty(enabledLevels);
    }

    private static String normalizeName(String value) {
        // Trims, lowercases with Locale.ROOT so the result does not depend on the device locale,
        // and turns each whitespace character into a dot, e.g. " Ad Loader" becomes "ad.loader"
        // and "a  b" becomes "a..b"; a null value throws.
        return value.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", ".");
    }
}
