/*
 * Stores in-app events as InAppEventDB rows. buildEventJson makes the minimal {"eventName": ...}
 * object. logInAppEvent turns any such object into a row stamped with the current time and session
 * id, and keeps the other keys as JSON metadata.
 */
package ads.assets;

import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.data.InAppEventDB;

import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ad.engagement.dao.DorlazaDbHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records the host app's in-app events (and the SDK's own, such as drAppForegrounded) until they
 * are synced.
 */
public final class InAppEventLogger {

    public static final String TAG = InAppEventLogger.class.getSimpleName();

    private InAppEventLogger() {
    }

    /** {"eventName": name} */
    public static JSONObject buildEventJson(String eventName) {
        JSONObject event = new JSONObject();
        try {
            event.put("eventName", eventName);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        return event;
    }

    /** Stores the event; keys other than eventName go along as its metadata. */
    public static void logInAppEvent(Context context, JSONObject event) {
        // Events without an eventName key are dropped silently.
        if (event == null || !event.has("eventName")) {
            return;
        }
        long now = System.currentTimeMillis();
        InAppEventDB eventDB = new InAppEventDB();
        eventDB.setEventName(event.optString("eventName"));
        // Locale.US keeps the digits ASCII whatever the device locale is, and Z appends the zone
        // offset, such as +0000.
        eventDB.setEventTimeStamp(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date(now)));
        eventDB.setEventTimeStampMillis(now);
        eventDB.setSessionId(AppStateManager.getUUIdCurrentSession(context));
        JSONObject metaData = new JSONObject();
        try {
            for (java.util.Iterator<String> keys = event.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Every key but the name is copied; for example, {"eventName":"x","level":3}
                // stores the metadata {"level":3}.
                if (!key.equals("eventName")) {
                    metaData.put(key, event.get(key));
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        eventDB.setMetaData(metaData.toString());
        DorlazaDbHolder.instance.getDatabase(context).inAppEventDao().insert(eventDB);
    }
}
