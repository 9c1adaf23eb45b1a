package telemetry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stack trace of one throwable, as a list of frames, outermost call first.
 */
public class StackTrace implements JsonModel {
    private final StackTraceElement[] elements;

    public StackTrace(Throwable throwable) {
        this.elements = throwable.getStackTrace();
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONArray frames = new JSONArray();
        // getStackTrace() lists the innermost call first; frames list it last.
        for (int i = elements.length - 1; i >= 0; i--) {
            StackTraceElement element = elements[i];
            JSONObject frame = new JSONObject()
                    .put("module", element.getClassName())
                    .put("function", element.getMethodName())
                    .put("lineno", element.getLineNumber());
            if (element.getFileName() != null) {
                frame.put("filename", element.getFileName());
            }
            frames.put(frame);
        }
        return new JSONObject().put("frames", frames);
    }
}
