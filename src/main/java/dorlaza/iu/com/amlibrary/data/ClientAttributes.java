package dorlaza.iu.com.amlibrary.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Attributes the host app sets about its user (e.g. its user id). They are kept in the
 * "IU_DORLAZA" preferences and sent with the device info.
 */
public class ClientAttributes {

    private static final String PREF_CLIENT_ATTRIBUTES = "PREF_CLIENT_ATTRIBUTES";

    private HashMap<String, Object> values = new HashMap<>();

    public HashMap<String, Object> getValues() {
        return values;
    }

    public void setValues(HashMap values) {
        this.values = values;
    }

    public void store(Context context) {
        context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).edit()
                .putString(PREF_CLIENT_ATTRIBUTES, new Gson().toJson(values)).apply();
    }

    public void load(Context context) {
        String json = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getString(PREF_CLIENT_ATTRIBUTES, null);
        HashMap<String, Object> stored = json == null ? null
                : new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {}.getType());
        values = stored != null ? stored : new HashMap<>();
    }
}
