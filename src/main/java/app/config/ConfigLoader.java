/*
 * Reads an IU configuration from JSON, either a bundled asset or drconfig.json at the external
 * storage root, and copies its fields into preferences through RemoteConfigHelper. Static
 * accessors read those settings back from the "IU_DORLAZA" shared preferences file.
 * loadConfigFromStorage and refreshConfig both parse with Gson, pass the result to applyConfig,
 * and then record progress in AppStateManager. refreshConfig does this only when the bundled
 * version is higher than the stored PREF_LOCAL_CONFIG_VERSION, and it also feeds the raw JSON to
 * applyPreloadSettings. getDeliveryWindows is the one accessor that reads the database, and it
 * does so on a background executor.
 */
package app.config;

import dorlaza.iu.com.amlibrary.client.IUConfig;
import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.data.DeliveryWindow;
import dorlaza.iu.com.amlibrary.data.FieldCollector;

import ad.engagement.dao.DorlazaDbHolder;
import app.util.RemoteConfigHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the IU configuration file and reads and writes its settings in the shared preferences.
 */
public class ConfigLoader {
    /**
     * Log tag shared by every log call in this class.
     */
    public static final String TAG = "c";
    /**
     * Used by the instance methods for assets and preferences; refreshConfig and the static
     * methods use the Context passed to them, though refreshConfig still reaches this one through
     * loadConfigFromAssets and applyConfig.
     */
    public final Context context;

    public ConfigLoader(Context context) {
        this.context = context;
    }

    /**
     * Parses the named asset straight into an IUConfig with Gson and returns it without storing
     * anything; callers decide whether to apply it.
     */
    public IUConfig loadConfigFromAssets(String configFileName) {
        AssetManager assetManager = this.context.getAssets();

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(assetManager.open(configFileName)));
            Gson gson = new Gson();
            final IUConfig config = gson.fromJson(reader, IUConfig.class);
            // Closed here on success and again in finally; the second close of an already closed
            // BufferedReader has no effect.
            reader.close();

            return config;
        } catch (Exception ex) {
            // Every failure, from a missing asset to JSON that does not match IUConfig, is logged
            // and rethrown as IllegalArgumentException, so callers handle a single exception type.
            Log.e(TAG, "Cannot load Configuration file " + ex.getMessage());
            throw new IllegalArgumentException("Invalid IU Config file...");
        } finally {
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the config from external storage, applies it, and records it as loaded; if reading,
     * parsing or applyConfig throws, none of the AppStateManager calls run and an
     * IllegalArgumentException reaches the caller, though preferences applyConfig already wrote
     * stay written.
     */
    public void loadConfigFromStorage() {
        BufferedReader inputStreamReader = null;
        try {
            final String externalStorageDirPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            File configFile = new File(externalStorageDirPath + "/drconfig.json");
            FileInputStream stream = new FileInputStream(configFile);

            // Closing this reader also closes the wrapped FileInputStream, so the stream needs no
            // separate close.
            inputStreamReader = new BufferedReader(new InputStreamReader(stream));
            Gson gson = new Gson();
            final IUConfig config = gson.fromJson(inputStreamReader, IUConfig.class);
            inputStreamReader.close();
            Log.i(TAG, "Read Configuration file.." + gson.toJson(config));
            applyConfig(config);
            // The state updates come after applyConfig so that CONFIG_LOADED and the loaded flag
            // are set only once the preferences have been written.
            AppStateManager.setConfigFilename(this.context, "drconfig.json");
            AppStateManager.setRegistrationStatus(this.context, AppStateManager.State.CONFIG_LOADED);
            AppStateManager.setConfigLoaded(this.context, true);
        } catch (Exception ex) {
            Log.e(TAG, "Cannot load Configuration file " + ex.getMessage());
            throw new IllegalArgumentException("Invalid IU Config file...");
        } finally {
            if (null != inputStreamReader) {
                try {
                    inputStreamReader.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores the values of the given configuration in the shared preferences.
     */
    public final void applyConfig(IUConfig config) {
        // PREF_TRIGGER is set to TIMER on every call, whatever the config holds.
        RemoteConfigHelper.putStringPref(this.context, "PREF_TRIGGER", "TIMER");
        final String orgType = config.getOrganizationType();
        RemoteConfigHelper.putStringPref(this.context, "PREF_ORGANIZATION_TYPE", orgType);
        // For a dynamic type the organization and id already stored are read and written back
        // unchanged, so a dynamic config keeps the current organization; refreshConfig changes it
        // afterwards if needed.
        if (orgType.equalsIgnoreCase("dynamic")) {
            RemoteConfigHelper.putStringPref(this.context, "PREF_ORGANIZATION", getOrganization(this.context));
            RemoteConfigHelper.putStringPref(this.context, "PREF_ORGANIZATION_ID", getOrganizationId(this.context));
        } else if (orgType.equalsIgnoreCase("static")) {
            RemoteConfigHelper.putStringPref(this.context, "PREF_ORGANIZATION", config.getOrganization());
            RemoteConfigHelper.putStringPref(this.context, "PREF_ORGANIZATION_ID", config.getOrganizationId());
        }
        RemoteConfigHelper.putStringPref(this.context, "PREF_FALLBACK_URL", config.getFallbackUrl());
        RemoteConfigHelper.putLongPref(this.context, "PREF_TIMER_TRIGGER_CONFIG", config.getTimerTriggerConfig());
        // refreshConfig compares against this value: with 3 stored, a file at version 4 is applied
        // and a later file still at 4 is not.
        RemoteConfigHelper.putIntPref(this.context, "PREF_LOCAL_CONFIG_VERSION", config.getVersion());
        RemoteConfigHelper.putStringPref(this.context, "PREF_DISPLAY_NAME", config.getDisplayName());
        RemoteConfigHelper.putStringPref(this.context, "PREF_FCM_PROJECT_ID", config.getFcmProjectId());
        RemoteConfigHelper.putStringPref(this.context, "PREF_FCM_SENDER_ID", config.getFcmSenderId());
        RemoteConfigHelper.putStringPref(this.context, "PREF_FB_REMOTE_PROJECT_ID", config.getFbRemoteProjectId());
        RemoteConfigHelper.putStringPref(this.context, "PREF_FB_REMOTE_API_KEY", config.getFbRemoteAPIKey());
        RemoteConfigHelper.putStringPref(this.context, "PREF_FB_REMOTE_APP_ID", config.getFbRemoteAppId());
        RemoteConfigHelper.putBooleanPref(this.context, "PREF_SDK_BUILD", config.isSdkBuild());
        RemoteConfigHelper.putStringPref(this.context, "PREF_BASE_ORGANIZATION", config.getBaseOrganization());
        RemoteConfigHelper.putStringPref(this.context, "PREF_ORG_SELECTION", config.getOrgSelection());
        // Without a field collector the key is not cleared, so the previously stored collector
        // string remains for getFieldCollector.
        if (null != config.getFieldCollector()) {
            RemoteConfigHelper.putStringPref(this.context, "PREF_KPI_COLLECTOR", config.getFieldCollector().parseToString());
        }
    }

    /**
     * Writes only the keys present in the JSON, so missing keys keep their earlier values. A value
     * of the wrong type throws JSONException partway through, and keys handled before it stay
     * written. org.json's getBoolean also accepts the strings "true" and "false".
     */
    public final void applyPreloadSettings(String preloadSettings) throws JSONException {
        JSONObject root = new JSONObject(preloadSettings);
        if(root.has("preloadOptIn")) {
            RemoteConfigHelper.putStringPref(this.context, "PREF_PRELOAD_OPT_IN", root.getString("preloadOptIn"));
        }
        if(root.has("showPreamble")) {
            RemoteConfigHelper.putBooleanPref(this.context, "PREF_SHOW_PREAMBLE_FOR_PRELOAD", root.getBoolean("showPreamble"));
        }
        if(root.has("showPermissionBeforeRegister")) {
            RemoteConfigHelper.putBooleanPref(this.context, "PREF_WAIT_PERMISSION_REGISTER", root.getBoolean("showPermissionBeforeRegister"));
        }
        if(root.has("showLocationPermission")) {
            RemoteConfigHelper.putBooleanPref(this.context, "PREF_SHOULD_ASK_LOCATION_PERM", root.getBoolean("showLocationPermission"));
        }
        if(root.has("showRationale")) {
            RemoteConfigHelper.putBooleanPref(this.context, "PREF_SHOW_RATIONALE", root.getBoolean("showRationale"));
        }
        if(root.has("showAppPermission")) {
            RemoteConfigHelper.putBooleanPref(this.context, "PREF_SHOULD_ASK_APP_PERM", root.getBoolean("showAppPermission"));
        }
        if(root.has("installMode")) {
            RemoteConfigHelper.putStringPref(this.context, "PREF_PRE_INSTALL_MODE", root.getString("installMode"));
        }
        if(root.has("timerTrigger")) {
            // Read as an int and stored with putIntPref, unlike the long PREF_TIMER_TRIGGER_CONFIG
            // written by applyConfig.
            RemoteConfigHelper.putIntPref(this.context, "PREF_OREO_TRIGGER_TIMER", root.getInt("timerTrigger"));
        }
        if(root.has("showPhonePermission")) {
            RemoteConfigHelper.putBooleanPref(this.context, "PREF_SHOULD_ASK_PHONE_PERM", root.getBoolean("showPhonePermission"));
        }
        if(root.has("tncURL")) {
            RemoteConfigHelper.putStringPref(this.context, "PREF_TNC_URL", root.getString("tncURL"));
        }
        if(root.has("processPhoneInfo")) {
            RemoteConfigHelper.putBooleanPref(this.context, "PREF_PROCESS_PHONE_INFO_PERM", root.getBoolean("processPhoneInfo"));
        }
        if(root.has("autoGrantAppPermission")) {
            RemoteConfigHelper.putBooleanPref(this.context, "PREF_AUTO_GRANT_PERMISSION", root.getBoolean("autoGrantAppPermission"));
        }
        if(root.has("linkOptInToDisclosure")) {
            RemoteConfigHelper.putBooleanPref(this.context, "PREF_LINK_OPT_APP_PERM", root.getBoolean("linkOptInToDisclosure"));
        }
        if(root.has("showPreambleText")) {
            RemoteConfigHelper.putBooleanPref(this.context, "PREF_SHOW_PREAMBLE_TEXT", root.getBoolean("showPreambleText"));
        }
    }

    /**
     * @return true if the config has been refreshed, else false
     */
    public boolean refreshConfig(Context context) {
        // Throws IllegalArgumentException if the asset cannot be read or parsed, before any
        // version check.
        final IUConfig config = loadConfigFromAssets("drconfig.json");
        Gson gson = new Gson();
        Log.i(TAG, "Read Configuration file.." + gson.toJson(config));
        // With no stored version the default -1 is used, so the first file with version 0 or
        // higher is always applied.
        int currentConfigVersion = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getInt("PREF_LOCAL_CONFIG_VERSION", -1);
        if (config.getVersion() > currentConfigVersion) {
            applyConfig(config);
            // the file's preload settings (opt-in type, preamble, permissions to ask, terms URL)
            try (InputStream in = context.getAssets().open("drconfig.json")) {
                // The \A delimiter makes next() return the whole stream as one token, giving
                // applyPreloadSettings the full JSON text.
                applyPreloadSettings(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } catch (IOException | JSONException e) {
                // A preload failure is only logged; the method still records the filename and
                // returns true.
                Log.e(TAG, "Cannot apply preload settings " + e.getMessage());
            }
            AppStateManager.setConfigFilename(context, "drconfig.json");
            // Compares the config's organization, ignoring case, with the value now stored under
            // PREF_ORGANIZATION. With an empty stored value, any non-empty organization counts as
            // a change.
            if (!config.getOrganization().equalsIgnoreCase(context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getString("PREF_ORGANIZATION", ""))) {
                if (config.getOrganizationType().equalsIgnoreCase("dynamic")) {
                    // The current organization is read and saved as the old one before
                    // setOrganization overwrites it; reversing the two calls would save the new
                    // name as the old one.
                    setOldOrganization(context, context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getString("PREF_ORGANIZATION", ""));
                    setOrganization(context, config.getOrganization());
                    setOrganizationId(context, config.getOrganizationId());
                }
                // Set for any organization change, dynamic or not, so registration runs again from
                // the CONFIG_LOADED state.
                AppStateManager.setRegistrationStatus(context, AppStateManager.State.CONFIG_LOADED);
            }
            return true;
        }
        return false;
    }

    /**
     * SDK builds read PREF_OPT_IN_TYPE with default I, and other builds read PREF_PRELOAD_OPT_IN
     * with default U. Enum valueOf throws IllegalArgumentException if the stored string is not
     * exactly the name of a constant.
     */
    static public IUConfig.OptInType getOptInType(Context context) {
        IUConfig.OptInType optInType = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getBoolean("PREF_SDK_BUILD", false) ?
                IUConfig.OptInType.valueOf(context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getString("PREF_OPT_IN_TYPE", IUConfig.OptInType.I.toString())) :
                IUConfig.OptInType.valueOf(context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getString("PREF_PRELOAD_OPT_IN", IUConfig.OptInType.U.toString()));

        return optInType;
    }

    /**
     * Same key and default choice as getOptInType, but returns the raw string without enum
     * conversion, so it cannot throw on an unknown name.
     */
    static public String getOptInTypeName(Context context) {
        String optInType = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getBoolean("PREF_SDK_BUILD", false) ?
                context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getString("PREF_OPT_IN_TYPE", IUConfig.OptInType.I.toString()) :
                context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getString("PREF_PRELOAD_OPT_IN", IUConfig.OptInType.U.toString());

        return optInType;
    }

    static public String getOrganization(Context context) {
        // The organization getters return an empty string when nothing is stored.
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getString("PREF_ORGANIZATION", "");
    }

    static public void setOrganization(Context context, String organizationName) {
        SharedPreferences.Editor editor = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).edit();
        editor.putString("PREF_ORGANIZATION", organizationName);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following read sees the new value.
        editor.apply();
    }

    static public void setOldOrganization(Context context, String organizationName) {
        SharedPreferences.Editor editor = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).edit();
        editor.putString("PREF_ORGANIZATION_OLD", organizationName);
        editor.apply();
    }

    static public String getOrganizationId(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getString("PREF_ORGANIZATION_ID", "");
    }

    static public void setOrganizationId(Context context, String organizationId) {
        SharedPreferences.Editor editor = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).edit();
        editor.putString("PREF_ORGANIZATION_ID", organizationId);
        editor.apply();
    }

    static public String getOrgSelection(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getString("PREF_ORG_SELECTION", "");
    }

    static public String getOrganizationType(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getString("PREF_ORGANIZATION_TYPE", "");
    }

    /**
     * Returns -1 when nothing is stored. If the key holds an int, getLong throws
     * ClassCastException and the value is rewritten as a long. For example, an int 3600 is
     * removed, stored again as long 3600 and returned.
     */
    static public long getDormantTimerSeconds(Context context) {
        long returnValue = -1;
        try {
            returnValue = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getLong("PREF_DORMANT_TIMER_SECONDS", -1);
        } catch (ClassCastException cce) {
            // older versions stored the value as an int: migrate it to a long
            int intValue = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getInt("PREF_DORMANT_TIMER_SECONDS", -1);
            SharedPreferences.Editor editor = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).edit();
            // The int entry is removed in its own edit before the long is written under the same
            // key.
            editor.remove("PREF_DORMANT_TIMER_SECONDS");
            editor.apply();
            returnValue = (long) intValue;
            editor = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).edit();
            editor.putLong("PREF_DORMANT_TIMER_SECONDS", returnValue);
            editor.apply();
        }
        return returnValue;
    }

    /**
     * Queues a database read on a new single-thread executor and returns the list at once, while
     * the task runs on the executor's thread. Each window in that list is [dayOfWeek, startTime,
     * endTime] for the entries stored under "ODW". The caller gets the same list object the task
     * adds to.
     */
    static public List<List<Integer>> getDeliveryWindows(Context context) {
        final List<List<Integer>> timeWindows = new ArrayList<>();
        final ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> {
            try {
                List<DeliveryWindow> deliveryWindows = DorlazaDbHolder.instance.getDatabase(context).deliveryWindowDao().getWindowsByAdId("ODW");
                Iterator<DeliveryWindow> iterator = deliveryWindows.iterator();
                List<Integer> timeWindow;
                while (iterator.hasNext()) {
                    DeliveryWindow currentWindow = iterator.next();
                    timeWindow = new ArrayList<>();
                    timeWindow.add(currentWindow.getDayOfWeek());
                    timeWindow.add(currentWindow.getStartTime());
                    timeWindow.add(currentWindow.getEndTime());
                    timeWindows.add(timeWindow);
                }
            } catch (NullPointerException npe) {
                // no delivery windows available: the list stays empty
            }
        });
        // shutdown stops new tasks but lets the queued read run to completion, after which the
        // thread ends.
        executorService.shutdown();
        return timeWindows;
    }

    /**
     * These boolean getters return false when the key is absent.
     */
    static public boolean isShowAdsInterstitial(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getBoolean("PREF_SHOW_ADS_INTERSTITIAL", false);
    }

    static public boolean isShowPreambleForPreload(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getBoolean("PREF_SHOW_PREAMBLE_FOR_PRELOAD", false);
    }

    static public boolean isWaitPermissionRegister(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getBoolean("PREF_WAIT_PERMISSION_REGISTER", false);
    }

    static public boolean isLinkOptAppPerm(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getBoolean("PREF_LINK_OPT_APP_PERM", false);
    }

    static public boolean isSdkBuild(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getBoolean("PREF_SDK_BUILD", false);
    }

    /**
     * Sets PREF_REMOTE_CONFIG_VERSION to -1 and clears the remote-config-loaded flag in
     * AppStateManager.
     */
    static public void resetRemoteConfigVersion(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).edit();
        editor.putInt("PREF_REMOTE_CONFIG_VERSION", -1);
        editor.apply();
        AppStateManager.setRemoteConfigLoaded(context, false);
    }

    /**
     * Rebuilds the FieldCollector from the JSON string applyConfig stored; returns null when
     * nothing is stored or when Gson cannot parse it.
     */
    static public FieldCollector getFieldCollector(Context context) {
        String fc = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getString("PREF_KPI_COLLECTOR", "");
        // Blank or null text skips parsing and falls through to the null return.
        if (!RemoteConfigHelper.isBlankOrNull(fc)) {
            try {
                Gson gson = new Gson();
                FieldCollector FieldCollector = gson.fromJson(fc, FieldCollector.class);
                return FieldCollector;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
