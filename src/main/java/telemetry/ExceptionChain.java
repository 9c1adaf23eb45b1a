package telemetry;

import android.util.Pair;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an exception chain with stack traces.
 * 
 * <p>
 * This class captures an exception and all of its nested causes (chained exceptions),
 * creating a complete picture of the error context. This is particularly useful for
 * debugging exceptions that have been wrapped multiple times.
 * </p>
 * 
 * <p>
 * <strong>Example:</strong> If a {@code FileNotFoundException} causes a {@code IOException}
 * which causes a {@code RuntimeException}, all three exceptions will be captured in the
 * exception chain, along with their respective stack traces.
 * </p>
 * 
 * @see StackTrace
 */
public class ExceptionChain implements JsonModel {
    /**
     * Entries are in cause order: the thrown exception first, then its cause, and so on.
     */
    private final Deque<ExceptionEntry> exceptions = new ArrayDeque<>();

    /**
     * Creates an exception chain from a throwable and its nested causes.
     * 
     * @param throwable The exception to capture
     */
    public ExceptionChain(Throwable throwable) {
        Throwable start = throwable;
        Set<Throwable> seenExc = new HashSet<>();
        // The seen set stops the walk when a cause loops back to an exception already captured, so
        // a cyclic chain still ends.
        while (start != null && !seenExc.contains(start)) {
            exceptions.add(new ExceptionEntry(start));
            seenExc.add(start);
            start = start.getCause();
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // "values" keeps the deque order, outermost exception first.
        return new JSONObject().put("values", JsonUtils.toJsonArray(exceptions));
    }

    /**
     * Represents a single exception in the chain.
     * 
     * <p>
     * Each entry captures the exception type, message, module, and stack trace.
     * </p>
     */
    static class ExceptionEntry implements JsonModel {
        private final String       type;
        private final String       value;
        private final String       module;
        private final StackTrace   stacktrace;

        /**
         * Creates an exception entry from a throwable.
         * 
         * @param throwable The exception to capture
         */
        public ExceptionEntry(Throwable throwable) {
            // Module and type both come from the fully qualified class name of the throwable.
            Pair<String, String> moduleAndType = JsonUtils.splitClassName(throwable.getClass().getName());
            module      = moduleAndType.first;
            type        = moduleAndType.second;
            value       = throwable.getMessage();
            stacktrace  = new StackTrace(throwable);
        }

        @Override
        public JSONObject toJson() throws JSONException {
            // A throwable without a message gives a null value, so the "value" key is left out.
            // "module" is also omitted when empty.
            JSONObject o = new JSONObject()
                    .put("type", type)
                    .put("value", value)
                    .put("stacktrace", stacktrace.toJson());
            if (!JsonUtils.isEmpty(module)) {
                o.put("module", module);
            }
            return o;
        }

    }

}
