package telemetry;

import android.util.Pair;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * JSON helpers for the report parts.
 */
final class JsonUtils {

    static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    static JSONArray toJsonArray(Collection<? extends JsonModel> models) throws JSONException {
        JSONArray array = new JSONArray();
        for (JsonModel model : models) {
            array.put(model.toJson());
        }
        return array;
    }

    /**
     * Splits "a.b.C" into ("a.b", "C"); a name without a package gives ("", name).
     */
    static Pair<String, String> splitClassName(String className) {
        int dot = className.lastIndexOf('.');
        if (dot < 0) {
            return new Pair<>("", className);
        }
        return new Pair<>(className.substring(0, dot), className.substring(dot + 1));
    }
}
