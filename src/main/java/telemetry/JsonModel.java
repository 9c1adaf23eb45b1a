package telemetry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A part of a report that writes itself as JSON.
 */
public interface JsonModel {
    JSONObject toJson() throws JSONException;
}
