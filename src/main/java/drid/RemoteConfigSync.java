/*
 * Fetches and activates remote config, then parses the JSON held under one key into a DTO and
 * writes its fields to the shared preferences file. After a successful fetch it broadcasts
 * locally, saves the config, and starts ManagerServices with a sync action only if the app is
 * foreground or visible. Parse failures are printed and swallowed.
 */
package drid;

import dorlaza.iu.com.idmanager.dto.FirebaseConfigDTO;
import dorlaza.iu.com.idmanager.services.ManagerServices;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;


import messaging.LocalBroadcasts;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigSync {

    public static RemoteConfigSync instance = null;

    /**
     * Fetches the remote config and handles the result once the task completes.
     *
     * @param pContext  context used to store the config and start the service
     */
    public final void fetchConfig(final Context pContext, final FirebaseRemoteConfig remoteConfig) {
        // The completion listener runs for both success and failure; onFetchComplete decides what
        // to do.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(task -> onFetchComplete(remoteConfig, pContext, task));
    }

    /**
     * A failed task does nothing: no broadcast, no save, no service start.
     */
    private void onFetchComplete(final FirebaseRemoteConfig remoteConfig, final Context pContext, final Task<?> task) {
        if (task.isSuccessful()) {
            // Reads the config as a JSON string that saveConfig parses.
            final String hashValue = remoteConfig.getString("idgen_helper_config");
            // Sent before saving, so it marks a successful fetch even if parsing later fails.
            LocalBroadcasts.sendLocalBroadcast(pContext, "Remote Config Sync successful");
            saveConfig(pContext, hashValue);
            // The service is started only while the process is foreground or visible, checked
            // through DrIdHelper.
            if (DrIdHelper.getInstance().isForeground()) {
                final Intent serviceIntent = new Intent(pContext, ManagerServices.class);
                serviceIntent.setAction("syncDRID");
                pContext.startService(serviceIntent);
            }
        }
        // The value is read but not used.
    }

    /**
     * All five keys are required. If any key is missing or has the wrong type, JSONException skips
     * every write, including the LAST_SYNC time and the fail-count reset.
     */
    public void saveConfig(final Context pContext, final String pHashValue) {

        try {
            final JSONObject jObject = new JSONObject(pHashValue);
            final String fallbackURL = jObject.getString("fallback_url");
            final boolean permanentFallback = jObject.getBoolean("permanent_fallback");
            final long timeInterval = jObject.getLong("time_interval");
            final int config_version = jObject.getInt("config_version");
            final JSONArray packageDRListJArray = jObject.getJSONArray("DR_List");
            final List<String> packageDRList = new ArrayList<>();
            // An empty DR_List leaves packageDRList empty.
            if (packageDRListJArray != null && packageDRListJArray.length() > 0) {
                for (int i = 0; i < packageDRListJArray.length(); i++) {
                    packageDRList.add(packageDRListJArray.getString(i));
                }
            }

            final FirebaseConfigDTO configDto = new FirebaseConfigDTO();
            configDto.setConfigVersion(config_version);
            configDto.setFallbackURL(fallbackURL);
            configDto.setTimeInterval(timeInterval);
            configDto.setPermanentFallback(permanentFallback);
            configDto.setPackagesDRList(packageDRList);

            final SharedPreferences prefs = pContext.getSharedPreferences(DrIdPrefs.PREF_FILE, Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putString("FALLBACK_URL", configDto.getFallbackURL());
            editor.putBoolean("PERMANENT_FALLBACK", configDto.isPermanentFallback());
            editor.putLong("CONFIG_TIME_INTERVAL", configDto.getTimeInterval());
            editor.putInt("CONFIG_VERSION", configDto.getConfigVersion());
            final List<String> packagesDRListTemp = configDto.getPackagesDRList();
            // A non-empty list is stored as a JSON array string, for example ["a","b"]. An empty
            // list becomes null, and putString with null removes the key.
            final String packagesDRListStr = (packagesDRListTemp != null && packagesDRListTemp.size() > 0)?new Gson().toJson(packagesDRListTemp):null;
            editor.putString("DR_PACKAGES_LIST", packagesDRListStr);
            // Records when this save happened, in epoch milliseconds.
            editor.putLong("LAST_SYNC", System.currentTimeMillis());
            // apply writes asynchronously without blocking the caller.
            editor.apply();

            // Reset fail counter
            final SharedPreferences.Editor editorFailCount = prefs.edit();
            editorFailCount.putInt("failCount", 0);
            editorFailCount.apply();

        } catch (JSONException | NullPointerException jex) {
            jex.printStackTrace();
        }
    }

}
