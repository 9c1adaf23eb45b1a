/*
 * Persists the SDK's lifecycle and bookkeeping state as key-value pairs in one private
 * SharedPreferences file named "IU_DORLAZA", exposing it through static getter and setter pairs
 * that open the file on each call. Most boolean setters hand off to
 * RemoteConfigHelper.putBooleanPref, while their getters read this file directly. Composite
 * values, such as the queued ad, queued analytics, the installed-app list, opt-out events,
 * per-organization install flags and cookies, are stored as Gson JSON strings and rebuilt on read.
 * Registration progress is kept as a State name under one key, and several predicates interpret
 * it. A few keys are built at call time from a permission name or a field name instead of a
 * constant, and resetSharedPrefs wipes the whole file.
 */
package dorlaza.iu.com.amlibrary.config;

import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;
import dorlaza.iu.com.amlibrary.data.DeviceOptOut;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.util.RemoteConfigHelper;
import lib.iu.com.config.AppConstants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;

/**
 * Static accessors for SDK state kept in the private SharedPreferences file "IU_DORLAZA". Writes
 * here use apply(), which updates the in-memory values at once and saves to disk in the
 * background, so a later read in the same process sees the new value. Unset keys return a default,
 * mostly -1 for timestamps, false for flags and "" for strings.
 */
public class AppStateManager {

    /**
     * Each constant's string value is the key actually stored in the file, so renaming a constant
     * is harmless, but changing its literal makes values saved under the old literal unreachable.
     */
    public static final String PREF_DISCLOSURE_ACCEPTED = "PREF_DISCLOSURE_ACCEPTED";
    public static final String PREF_APP_DISC_SHOW = "PREF_APP_DISC_SHOW";
    public static final String PREF_PERMISSION_SHOWN = "PREF_PERMISSION_SHOWN";
    //phone
    public static final String PREF_IMEI= "PREF_IMEI";
    public static final String PREF_IMEI2= "PREF_IMEI2";
    public static final String PREF_PHONENO = "PREF_PHONENO";
    public static final String PREF_PERMISSION_ACTIVITY_LAUNCH = "PREF_PERMISSION_ACTIVITY_LAUNCH";
    /**
     * The stored key, "IU_DORLAZA_DEVICE_ID", differs from the constant name; setDeviceId and
     * getDeviceId are the only accessors of it in this class.
     */
    private static final String PREF_DEVICE_ID = "IU_DORLAZA_DEVICE_ID";
    /**
     * Holds the name of a State constant written by setRegistrationStatus; every registration
     * predicate below compares against this one string.
     */
    private static final String PREF_REG_KEY = "IU_REG_STATUS";
    private static final String PREF_REMOTE_CONFIG_LOADED = "PREF_REMOTE_CONFIG_LOADED";
    private static final String PREF_INTERSTITIAL_AD_AVAILABLE = "PREF_INTERSTITIAL_AD_AVAILABLE";
    private static final String PREF_OPT_IN_DIALOG_SHOWN ="PREF_OPT_IN_DIALOG_SHOWN";
    private static final String PREF_TIME_FINISH_SETUP = "PREF_TIME_FINISH_SETUP";
    private static final String PREF_USER_AGENT= "PREF_USER_AGENT";
    private static final String PREF_FINISH_SETUP= "PREF_FINISH_SETUP";
    private static final String PREF_LOCATION_PICKER_NEXT_TIMER_TRIGGER = "PREF_LOCATION_PICKER_NEXT_TIMER_TRIGGER";
    private static final String PREF_FCM_TOKEN = "PREF_FCM_TOKEN";
    private static final String PREF_FCM_SYNC_STATUS = "PREF_FCM_SYNC_STATUS";
    private static final String PREF_USAGE_SYNCH = "PREF_USAGE_SYNCH";
    private static final String PREF_ANALYTICS_SYNCH = "PREF_ANALYTICS_SYNCH";
    private static final String PREF_AD_DOWNLOAD= "PREF_AD_DOWNLOAD";
    private static final String PREF_INSTR_DOWNLOAD= "PREF_INSTR_DOWNLOAD";
    private static final String PREF_DUMP_DATA_SERVER= "PREF_DUMP_DATA_SERVER";
    private static final String PREF_CONFIG_FILENAME= "PREF_CONFIG_FILENAME";
    private static final String PREF_CONFIG_LOADED= "PREF_CONFIG_LOADED";
    private static final String PREF_SENSITIVE_DATA ="PREF_SENSITIVE_DATA" ;
    private static final String PREF_SYNC_SECONDARY_APPS="PREF_SYNC_SECONDARY_APPS" ;
    private static final String PREF_CURRENT_CLIENT_ID = "PREF_CURRENT_CLIENT_ID";
    private static final String PREF_INSTALL_EVENT_SENT = "PREF_INSTALL_EVENT_SENT";
    private static final String PREF_INSTALL_EVENT_FOR_ORG = "PREF_INSTALL_EVENT_FOR_ORG";
    private static final String PREF_COOKIES = "PREF_COOKIES";
    private static final String PREF_REG_TS = "PREF_REG_TS";
    private static final String PREF_DR_ID = "PREF_DR_ID";
    private static final String PREF_LAST_SIMCHANGE_TIME = "PREF_LAST_SIMCHANGE_TIME";
    private static final String PREF_SDK_ENABLED_STATE = "PREF_SDK_ENABLED_STATE";
    private static final String PREF_SDK_ORG_CHANGE = "PREF_SDK_ORG_CHANGE";
    private static final String INSTANCE_ID = "INSTANCE_ID";
    private static final String PREF_ALARM_RESET = "PREF_ALARM_RESET";
    private static final String PREF_LAST_SYNC_TIMER_TRIGGER_CONFIG = "PREF_LAST_SYNC_TIMER_TRIGGER_CONFIG";
    private static final String PREF_REGISTRATION_ATTEMPTS = "PREF_REGISTRATION_ATTEMPTS";
    private static final String PREF_CALL_PHONE_NUMBER_API_ATTEMPTS = "PREF_CALL_PHONE_NUMBER_API_ATTEMPTS";
    private static final String PREF_MAX_ACCELERATED_TIMER_VALUE = "PREF_MAX_ACCELERATED_TIMER_VALUE";
    private static final String PREF_ACCELERATED_TIMER_VALUE = "PREF_ACCELERATED_TIMER_VALUE";
    private static final String PREF_LAST_MCC_CHECK_TIME = "PREF_LAST_MCC_CHECK_TIME";
    private static final String PREF_API_CALL_MCC_CHANGED = "PREF_API_CALL_MCC_CHANGED";
    //Engagement Opt In preference
    private static final String PREF_ENGAGEMENT_OPT_IN = "PREF_ENGAGEMENT_OPT_IN";
    private static final String PREF_OPT_IN_ATTEMPTS = "PREF_OPT_IN_ATTEMPTS";
    //Opt out preferences
    private static final String PREF_OPT_OUT = "PREF_OPT_OUT";
    private static final String PREF_OPT_OUT_EVENTS = "PREF_OPT_OUT_EVENTS";
    private static final String PREF_OPT_OUT_STATE = "PREF_OPT_OUT_STATE";

    //Sim 1
    private static final String PREF_SIM1_NO = "PREF_SIM1_NO";
    private static final String PREF_SIM1_MCC_NO = "PREF_SIM1_MCC_NO";

    //Sim 2
    private static final String PREF_SIM2_NO = "PREF_SIM2_NO";
    private static final String PREF_SIM2_MCC_NO = "PREF_SIM2_MCC_NO";
    private static final String PREF_SYNC_OPT_IN_NEEDED  ="PREF_SYNC_OPT_IN_NEEDED";
    private static final String PREF_INFO_APP_INSTALLED  ="PREF_INFO_APP_INSTALLED";
    private static final String PREF_SESSION_START_TIME = "PREF_SESSION_START_TIME";
    private static final String PREF_SESSION_LAST_TIME = "PREF_SESSION_LAST_TIME";
    private static final String PREF_AD_SYNC_TIME = "PREF_AD_SYNC_TIME";
    private static final String PREF_UUID_CURRENT_SESSION = "PREF_UUID_CURRENT_SESSION";
    private static final String PREF_LAST_APPLET_SYNC = "PREF_LAST_APPLET_SYNC";
    private static final String PREF_ANALYTICS_ON_DECK = "PREF_ANALYTICS_ON_DECK";
    private static final String PREF_AD_CONTAINER_SHOW = "PREF_AD_CONTAINER_SHOW";
    private static final String PREF_AD_ON_DECK = "PREF_AD_ON_DECK";
    private static final String PREF_LAST_DEVICE_SYNC_TIME = "PREF_LAST_DEVICE_SYNC_TIME";
    private static final String PREF_LAST_REQ_TIME = "PREF_LAST_REQ_TIME";
    private static final String PREF_LAST_REQ_MODE = "PREF_LAST_REQ_MODE";
    private static final String PREF_SCHEDULE_SEND_EVENT = "PREF_SCHEDULE_SEND_EVENT";
    private static final String PREF_SYNC_LAST_TIME = "PREF_SYNC_LAST_TIME";
    private static final String PREF_LAST_LOCATION_TIME =  "PREF_LAST_LOCATION_TIME";
    private static final String PREF_LAST_LATITUDE_LOCATION = "PREF_LAST_LATITUDE_LOCATION";
    private static final String PREF_LAST_LONGITUDE_LOCATION= "PREF_LAST_LONGITUDE_LOCATION";
    /**
     * The stored key is "PREF_GEO_FENCE_TRACK", shorter than the constant name, so a lookup by the
     * constant's own name would find nothing.
     */
    private static final String PREF_GEO_FENCE_TRACKING = "PREF_GEO_FENCE_TRACK";
    private static final String PREF_FOREGROUND_SYNC_TIME ="PREF_FOREGROUND_SYNC_TIME";
    private static final String PREF_PERMISSION_ACTIVITY_LAUNCH_TIME= "PREF_PERMISSION_ACTIVITY_LAUNCH_TIME";
    private static final String PREF_TIMER_RATIONALE = "PREF_TIMER_RATIONALE";
    private static final String PREF_GOOGLE_AD_ID = "PREF_GOOGLE_AD_ID";
    private static final String PREF_WIZARD_ACTIVITY_VISIBLE = "PREF_WIZARD_ACTIVITY_VISIBLE";
    private static final String PREF_LOCATION_LOGS = "PREF_LOCATION_LOGS";
    private static final String PREF_LOCATION_PICKER_TIMER_TRIGGER_COUNT = "PREF_LOCATION_PICKER_TIMER_TRIGGER_COUNT";
    private static final String PREF_SERVER_DELTA = "PREF_SERVER_DELTA";
    private static final String PREF_AD_DOWNLOAD_COUNT= "PREF_AD_DOWNLOAD_COUNT";
    private static final String PREF_PRELOAD_AD_AVAILABLE = "PREF_PRELOAD_AD_AVAILABLE";
    private static final String PREF_TIME_ON_START_OF_ACCELERATED_TIMER = "PREF_TIME_ON_START_OF_ACCELERATED_TIMER";
    private static final String PREF_HEADER_JSON = "PREF_HEADER_JSON"; // header json string
    private static final String PREF_SDK_VERSION = "PREF_SDK_VERSION"; // int
    private static final String PREF_SIM_CHANGE_EVENT_DATA = "PREF_SIM_CHANGE_EVENT_DATA";
    /**
     * A prefix rather than a complete key: saveLastTimeFieldCollectorObtained and
     * getLastTimeFieldCollectorObtained append a field name to it, giving each field its own
     * timestamp entry.
     */
    private static final String PREF_KPI_FIELD_NAME = "PREF_KPI_FIELD_NAME_";
    private static final String PREF_SAVE_DAILY_TIME_RECORD_FOR_REFERENCE= "PREF_SAVE_DAILY_TIME_RECORD_FOR_REFERENCE";
    /**
     * The stored key is "IGNORE_UNLOCK", without the PREF_ prefix the other keys carry.
     */
    private static final String PREF_IGNORE_UNLOCK= "IGNORE_UNLOCK";
    private static final String PREF_PROFILE_SYNC_TICK_COUNT= "PREF_PROFILE_SYNC_TICK_COUNT";
    /**
     * The stored key is "PREF_LAST_INSTRUCT_TIME", which does not match the constant name.
     */
    private static final String PREF_LAST_INSTRUCTION_TIME= "PREF_LAST_INSTRUCT_TIME";
    private static final String PREF_PHONE_NUMBER_RESULT_STATUS = "PREF_PHONE_NUMBER_RESULT_STATUS";
    private static final String PREF_LAST_MCC_API_CALLED_TIME = "PREF_LAST_MCC_API_CALLED_TIME";



    /**
     * Values are persisted by their enum name through setRegistrationStatus, so renaming or
     * removing a constant leaves previously stored names unmatched by the equals checks and makes
     * State.valueOf in isSDKRegistered throw IllegalArgumentException for them.
     */
    public enum State {
        INITIAL, //Initial state.
        PENDING_ORG_DETAILS,
        CONFIG_LOADED,
        REMOTE_CONFIG_LOADED,
        ID_GENERATED,
        DR_ID_GENERATED,
        SYNC_OPT_IN,
        READY_TO_REGISTER,
        REGISTERED,
        DORMANT,
        DB_CORRUPTED,
        DORMANT_OPTOUT
    }


    /**
     * Reads the flag written through setInterstitialAdAvailable; it is false until a setter call
     * stores a value.
     */
    public static boolean getInterstitialAdAvailable(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(PREF_INTERSTITIAL_AD_AVAILABLE, false);
    }
    public static void setInterstitialAdAvailable(Context context, boolean state) {
        RemoteConfigHelper.putBooleanPref(context,PREF_INTERSTITIAL_AD_AVAILABLE, state);
    }
    /**
     * Defaults to 0 instead of the -1 most timestamp getters here use, so on first run a caller
     * subtracting it from the current time gets the whole current time as the gap.
     */
    public static long getSyncOptInLastCallTime(Context context){
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        return sharedpreferences.getLong(PREF_SYNC_LAST_TIME,0L);
    }

    public static void setSyncOptInLastCallTime(Context context,long lastCallTime){
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor prefsEditor = sharedpreferences.edit();
        prefsEditor.putLong(PREF_SYNC_LAST_TIME,lastCallTime);
        prefsEditor.apply();
    }

    /**
     * False until setSyncOptInNeeded stores a value, so a fresh install reports that no sync
     * opt-in is needed.
     */
    public static boolean isSyncOptInNeeded(Context context){
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(PREF_SYNC_OPT_IN_NEEDED, false);
    }

    public static void setSyncOptInNeeded(Context context,boolean state){
        RemoteConfigHelper.putBooleanPref(context,PREF_SYNC_OPT_IN_NEEDED, state);
    }

    /**
     * Rebuilds the stored JSON array of strings into a list; when the key was never written, the
     * method returns a new empty list rather than null, so callers can iterate right away.
     */
    public static ArrayList<String> getInfoAppInstalled(Context context){
        ArrayList<String> appDetails;
        // The anonymous TypeToken subclass keeps the generic parameter at runtime, so Gson builds
        // an ArrayList of String instead of a raw list of untyped elements.
        Type objectType = new TypeToken<ArrayList<String>>(){
        }.getType();
        String infoAppAsString = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getString(PREF_INFO_APP_INSTALLED,"");
        if (infoAppAsString==""){
            appDetails = new ArrayList<>();
        } else {
            Gson gson = new Gson();
            appDetails = gson.fromJson(infoAppAsString, objectType);
        }
        return appDetails;
    }

    /**
     * Serializes the whole list and replaces any earlier value, so adding one entry means reading
     * with getInfoAppInstalled, changing the list and passing it all back.
     */
    public static void setInfoAppInstalled(Context context, ArrayList<String> infoApp){
            SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
            android.content.SharedPreferences.Editor prefsEditor = sharedpreferences.edit();
            Gson gson = new Gson();
            String appDetailString = gson.toJson(infoApp);
            prefsEditor.putString(PREF_INFO_APP_INSTALLED, appDetailString);
            prefsEditor.apply();
    }

    /**
     * Flag stored under PREF_AD_DOWNLOAD; false when unset.
     */
    public static boolean isDownloadFlagSet(Context context){
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(PREF_AD_DOWNLOAD, false);
    }

    public static void setDownloadFlag(Context context, boolean state) {
        RemoteConfigHelper.putBooleanPref(context,PREF_AD_DOWNLOAD, state);
    }

    /**
     * Separate from the ad download flag above: this reads PREF_INSTR_DOWNLOAD, and each flag has
     * its own setter.
     */
    public static boolean isDownloadInstrFlagSet(Context context){
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(PREF_INSTR_DOWNLOAD, false);
    }

    public static void setDownloadInstrFlag(Context context, boolean state) {
        RemoteConfigHelper.putBooleanPref(context,PREF_INSTR_DOWNLOAD, state);
    }

    /**
     * Removes the status key outright, so getRegistrationStatus returns "" afterwards and
     * isRegistered, isDormant and isSDKRegistered all report false.
     */
    public static void clearRegistrationState(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();
        prefsEditor.remove(PREF_REG_KEY);
        prefsEditor.apply();
    }

    /**
     * toString on an enum with no override returns the constant name, for example
     * READY_TO_REGISTER is stored as "READY_TO_REGISTER", which is the form every predicate below
     * and State.valueOf expect.
     */
    public static void setRegistrationStatus(Context context, State state) {
        String sState = state.toString();
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor prefsEditor = sharedpreferences.edit();
        prefsEditor.putString(PREF_REG_KEY, sState);
        prefsEditor.apply();
    }

    /**
     * Returns "" when no status has been stored, including right after clearRegistrationState or
     * resetSharedPrefs.
     */
    public static String getRegistrationStatus(Context context) {

       String registrationStatusString = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getString(PREF_REG_KEY, "");
        return registrationStatusString;

    }

    /**
     * Matches only the exact REGISTERED name; a device in DORMANT or DORMANT_OPTOUT returns false
     * here even though isSDKRegistered returns true for it.
     */
    public static boolean isRegistered(Context context) {
            return getRegistrationStatus(context).equals(State.REGISTERED.toString());
    }

    /**
     * True for either dormant variant, DORMANT or DORMANT_OPTOUT; DB_CORRUPTED is not included.
     */
    public static boolean isDormant(Context context) {
        String state = getRegistrationStatus(context);
        return state.equals(State.DORMANT.toString()) || state.equals((State.DORMANT_OPTOUT.toString()));
    }
    /**
     * Groups DORMANT_OPTOUT with DB_CORRUPTED; plain DORMANT returns false here although isDormant
     * returns true for it.
     */
    public static boolean isDormant_Opt_Out_DB_Corrupted(Context context) {
        String state = getRegistrationStatus(context);
        return state.equals(State.DORMANT_OPTOUT.toString()) || state.equals((State.DB_CORRUPTED.toString()));
    }
    /**
     * True only for the DB_CORRUPTED name; an unset status ("") returns false.
     */
    public static boolean isDBCorrupted(Context context) {
        return getRegistrationStatus(context).equals(State.DB_CORRUPTED.toString());
    }

    /**
     * Flag written by markDeviceUsageSynchNeeded; false when unset.
     */
    public static boolean isDeviceUsageSynchNeeded(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(PREF_USAGE_SYNCH, false);
    }

    public static void markDeviceUsageSynchNeeded(Context context, boolean needToSynch) {
        RemoteConfigHelper.putBooleanPref(context,PREF_USAGE_SYNCH, needToSynch);
    }

    /**
     * Defaults to 0 when never saved, unlike getLastDeviceUsageSync, which defaults to -1 for a
     * different key.
     */
    public static long getLastDeviceUsageSyncSecondaryApps(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getLong(PREF_SYNC_SECONDARY_APPS, 0L);
    }

    public static void setLastDeviceUsageSyncSecondaryApps(Context context, long timestamp) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();
        prefsEditor.putLong(PREF_SYNC_SECONDARY_APPS, timestamp);
        prefsEditor.apply();
    }

    /**
     * Distinct from isConfigLoaded: this reads PREF_REMOTE_CONFIG_LOADED, while that one reads
     * PREF_CONFIG_LOADED.
     */
    public static boolean isRemoteConfigLoaded(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getBoolean(PREF_REMOTE_CONFIG_LOADED, false);
    }
    /**
     * Returns false until setSensitiveDataPermission stores a value.
     */
    public static boolean getSensitiveDataPermission(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getBoolean(PREF_SENSITIVE_DATA, false);
    }

    public static void setSensitiveDataPermission(Context context, boolean isEnabled) {
        RemoteConfigHelper.putBooleanPref(context,PREF_SENSITIVE_DATA, isEnabled);
    }

    public static void setRemoteConfigLoaded(Context context, boolean isConfigLoaded) {
        RemoteConfigHelper.putBooleanPref(context,PREF_REMOTE_CONFIG_LOADED, isConfigLoaded);
    }

    /**
     * Returns -1 when the remote-config timer has never recorded a time, letting callers tell a
     * missing value from a real timestamp.
     */
    public static long getLastSyncTimeForRemoteConfig(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getLong(PREF_LAST_SYNC_TIMER_TRIGGER_CONFIG, -1L);
    }

    public static void setLastSyncTimeForRemoteConfig(Context context, long timestamp) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();
        prefsEditor.putLong(PREF_LAST_SYNC_TIMER_TRIGGER_CONFIG, timestamp);
        prefsEditor.apply();
    }

    /**
     * False until setConfigLoaded stores true; tracks a separate key from the stored config file
     * name checked by isConfigVersionChanged.
     */
    public static boolean isConfigLoaded(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getBoolean(PREF_CONFIG_LOADED, false);
    }

    /**
     * Compares the caller's version string to the name last saved by setConfigFilename. For
     * example, with "a.json" stored, passing "a.json" gives false and "b.json" gives true; with
     * nothing stored the default "" makes any non-empty argument report a change, and a null
     * argument also reports a change because equals(null) is false.
     */
    public static boolean isConfigVersionChanged(Context context, String configVersion) {
        String storedVersion = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getString(PREF_CONFIG_FILENAME, "");

        return !storedVersion.equals(configVersion);
    }

    public static void setConfigLoaded(Context context, boolean isConfigLoaded) {
        RemoteConfigHelper.putBooleanPref(context,PREF_CONFIG_LOADED, isConfigLoaded);
    }

    /**
     * This stored name is what isConfigVersionChanged compares against, so it should be written
     * only once the matching config has been applied.
     */
    public static void setConfigFilename(Context context, String filename) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor prefsEditor = sharedpreferences.edit();
        prefsEditor.putString(PREF_CONFIG_FILENAME, filename);
        prefsEditor.apply();
    }

    /**
     * Overwrites any earlier id under the IU_DORLAZA_DEVICE_ID key.
     */
    public static void setDeviceId(Context context, String deviceId) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor prefsEditor = sharedpreferences.edit();
        prefsEditor.putString(PREF_DEVICE_ID, deviceId);
        prefsEditor.apply();
    }

    /**
     * Returns "" when no id has been saved, never null here since the default is non-null.
     */
    public static String getDeviceId(Context context) {

        return  context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getString(PREF_DEVICE_ID, "");
    }

    /**
     * Removing the key makes getAdOnDeck return null on the next read.
     */
    public static void removeAdOnDeck(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();
        prefsEditor.remove(PREF_AD_ON_DECK);
        prefsEditor.apply();
    }

    /**
     * Serializes the whole Ad object with Gson and replaces any earlier queued ad; only one ad is
     * held at a time.
     */
    public static void setAdOnDeck(Context context, Ad ad) {
        Gson gson = new Gson();

        String adOnDeckJson = gson.toJson(ad);
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor prefsEditor = sharedpreferences.edit();
        prefsEditor.putString(PREF_AD_ON_DECK, adOnDeckJson);
        prefsEditor.apply();
    }

    /**
     * Returns null when nothing is queued (key unset or empty), otherwise a new Ad parsed from the
     * stored JSON, so each call yields a fresh object and changes to it are not persisted until
     * setAdOnDeck is called again.
     */
    public static Ad getAdOnDeck(Context context) {
        Gson gson = new Gson();

        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        String adOnDeckJson = sharedpreferences.getString(PREF_AD_ON_DECK, "");
        Ad ad;

        if (adOnDeckJson == null || adOnDeckJson.isEmpty())
            ad =  null;
        else
            ad = gson.fromJson(adOnDeckJson, Ad.class);

        return ad;
    }

    /**
     * Flag stored under PREF_AD_CONTAINER_SHOW; read back by getAdContainerShowFlag with a false
     * default.
     */
    public static void setAdContainerShowFlag(Context context, boolean isAdShown) {
        RemoteConfigHelper.putBooleanPref(context,PREF_AD_CONTAINER_SHOW, isAdShown);
    }

    public static boolean getAdContainerShowFlag(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getBoolean(PREF_AD_CONTAINER_SHOW, false);
    }

    /**
     * Holds a single AdAnalytics object as JSON, replacing whatever was queued before.
     */
    public static void setAnalyticsOnDeck(Context context, AdAnalytics analytics) {
        Gson gson = new Gson();
        String analyticsOnDeckJson = gson.toJson(analytics);
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor prefsEditor = sharedpreferences.edit();
        prefsEditor.putString(PREF_ANALYTICS_ON_DECK, analyticsOnDeckJson);
        prefsEditor.apply();
    }

    /**
     * With the key unset, the "" default reaches Gson, whose fromJson returns null for empty
     * input, so callers receive null when nothing is queued.
     */
    public static AdAnalytics getAnalyticsOnDeck(Context context) {
        Gson gson = new Gson();

        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        String analyticsOnDeckJson = sharedpreferences.getString(PREF_ANALYTICS_ON_DECK, "");
        AdAnalytics analytics;

        if (analyticsOnDeckJson == null )
            analytics =  null;
        else
            analytics = gson.fromJson(analyticsOnDeckJson, AdAnalytics.class);

        return analytics;
    }

    /**
     * Stores the caller-supplied timestamp as is; getLastSimChangeTime returns -1 until the first
     * call.
     */
    public static void setLastSimChangeTime(Context context, long lastTimestamp) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor prefsEditor = sharedpreferences.edit();
        prefsEditor.putLong(PREF_LAST_SIMCHANGE_TIME, lastTimestamp);
        prefsEditor.apply();
    }

    public static long getLastSimChangeTime(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        return sharedpreferences.getLong(PREF_LAST_SIMCHANGE_TIME, -1);
    }

    /**
     * Written through RemoteConfigHelper.putBooleanPref; getSDKEnabledStatus reports false until a
     * value is stored.
     */
    public static void setSDKEnabledStatus(Context context, boolean state) {
        RemoteConfigHelper.putBooleanPref(context,PREF_SDK_ENABLED_STATE, state);
    }

    public static boolean getSDKEnabledStatus(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getBoolean(PREF_SDK_ENABLED_STATE, false);
    }

    /**
     * Convenience overload that stores the version constant compiled into this class by delegating
     * to the int overload.
     */
    public static void setSDKVersion(Context context) {
        setSDKVersion(context, 41403);
    }

    public static void setSDKVersion(Context context, int version) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();
        prefsEditor.putInt(PREF_SDK_VERSION, version);
        prefsEditor.apply();
    }

    /**
     * Returns -1 when no version has been stored, for example on first run or after
     * resetSharedPrefs.
     */
    public static int getSDKVersion(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getInt(PREF_SDK_VERSION, -1);
    }

    /**
     * Broader than isRegistered: true for REGISTERED, DORMANT or DORMANT_OPTOUT. Only a status
     * that passes the isBlankOrNull test reaches State.valueOf, which throws
     * IllegalArgumentException for any text that is not an exact State name.
     */
    public static boolean isSDKRegistered(Context context){
        String registrationStatus = getRegistrationStatus(context);
        if(RemoteConfigHelper.isBlankOrNull(registrationStatus)){
            return false;
        } else {
            State state = State.valueOf(registrationStatus);
            return state.equals(State.REGISTERED) || state.equals(State.DORMANT) || state.equals(State.DORMANT_OPTOUT) ;
        }
    }

    /**
     * Returns the raw cookie string saved by saveCookiesData, or "" when none;
     * getOldExistingCookiesDataInGSONFormat reads the same key and parses it as JSON.
     */
    public static String getCookiesData(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getString(PREF_COOKIES,  "");
    }

    public static void saveCookiesData(Context context, String cookiesData) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();
        prefsEditor.putString(PREF_COOKIES, cookiesData);
        prefsEditor.apply();
    }

    /**
     * Sets the counter to 0 rather than removing it;
     * incrementFailedRegistrationAttemptAndCheckForMaxReached treats 0 and an unset key alike.
     */
    public static void resetRegistrationAttempts(Context context){
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor prefsEditor = sharedpreferences.edit();
        prefsEditor.putInt(PREF_REGISTRATION_ATTEMPTS, 0);
        prefsEditor.apply();
    }

    /**
     * Reads the count (unset gives -1, clamped to 0), adds one, saves it and reports whether it
     * now exceeds 3. Starting from nothing, calls one to three return false and the fourth and
     * later calls return true, until resetRegistrationAttempts sets the count back to 0.
     */
    public static boolean incrementFailedRegistrationAttemptAndCheckForMaxReached(Context context){
        int registrationAttempts = context
                .getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getInt(PREF_REGISTRATION_ATTEMPTS, -1);

        // Clamps the -1 default so the first failure is stored as 1 instead of 0.
        if(registrationAttempts <  0)
            registrationAttempts = 0;
        ++ registrationAttempts;

        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor prefsEditor = sharedpreferences.edit();
        prefsEditor.putInt(PREF_REGISTRATION_ATTEMPTS, registrationAttempts);
        prefsEditor.apply();

        return registrationAttempts > 3;
    }

    /**
     * Counts failed phone-number API calls up to a cap of 3 and records a status string. From 0,
     * the first two calls save 1 and 2 with "Retry"; the third saves 3, writes "Retry" and then
     * "Failed", and the later write wins; further calls leave the count at 3 and write "Failed"
     * again. The method returns nothing, so callers read getPhoneNumberApiResultStatus.
     */
    public static void incrementFailedPhoneNumberAttemptAndCheckForMaxReached(Context context){
        int registrationAttempts = context
                .getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getInt(PREF_CALL_PHONE_NUMBER_API_ATTEMPTS, 0);

        // Once the count reaches 3, it is no longer incremented or saved, so the stored value
        // stays at 3.
        if(registrationAttempts <  3) {
            ++registrationAttempts;

            SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
            android.content.SharedPreferences.Editor prefsEditor = sharedpreferences.edit();
            prefsEditor.putInt(PREF_CALL_PHONE_NUMBER_API_ATTEMPTS, registrationAttempts);
            prefsEditor.apply();

            setPhoneNumberApiResultStatus(context, "Retry");
        }

        // Checked after the increment, so the call that brings the count to 3 already ends with
        // "Failed".
        if(registrationAttempts >= 3)
            setPhoneNumberApiResultStatus(context, "Failed");


    }

    /**
     * Resets both halves of the phone-number retry state together: the counter to 0 and the status
     * to "Initial", the same value getPhoneNumberApiResultStatus returns when unset.
     */
    public static void resetPhoneNumberApiAttempts(Context context){
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor prefsEditor = sharedpreferences.edit();
        prefsEditor.putInt(PREF_CALL_PHONE_NUMBER_API_ATTEMPTS, 0);
        prefsEditor.apply();

        setPhoneNumberApiResultStatus(context, "Initial");
    }

    public static void setAlarmResetNeeded(Context context, boolean isEnabled) {
        RemoteConfigHelper.putBooleanPref(context,PREF_ALARM_RESET, isEnabled);
    }

    /**
     * False until setAlarmResetNeeded stores a value.
     */
    public static boolean isAlarmResetNeeded(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(PREF_ALARM_RESET, false);
    }

    /**
     * After removal both getCookiesData and getOldExistingCookiesDataInGSONFormat see an empty
     * value, the latter returning null.
     */
    public static void clearCookies(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();
        prefsEditor.remove(PREF_COOKIES);
        prefsEditor.apply();
    }

    public static void saveCurrentId(Context context, String id) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();
        prefsEditor.putString(PREF_CURRENT_CLIENT_ID, id);
        prefsEditor.apply();
    }

    /**
     * Returns "" when no client id has been saved with saveCurrentId.
     */
    public static String getCurrentId(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getString(PREF_CURRENT_CLIENT_ID, "");
    }

    public static void setDRId(Context context, String drId) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();
        prefsEditor.putString(PREF_DR_ID, drId);
        prefsEditor.apply();
    }

    /**
     * Returns "" when setDRId has not stored a value.
     */
    public static String getDRId(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getString(PREF_DR_ID, "");
    }

    public static void saveLastRegistrationCall(Context context, long lastTimestamp) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();
        prefsEditor.putLong(PREF_REG_TS, lastTimestamp);
        prefsEditor.apply();
    }


    /**
     * Returns -1 when no registration call time has been saved.
     */
    public static long getLastRegistrationCall(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        return sharedpreferences.getLong(PREF_REG_TS, -1);
    }


    /**
     * Kept under its own key, separate from getLastMccCheckTime; both default to -1.
     */
    public static long getLastMCCAPICalledTime(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        return sharedpreferences.getLong(PREF_LAST_MCC_API_CALLED_TIME, -1);
    }



    public static void setLastMCCAPICalledTime(Context context, long lastTimestamp) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();
        prefsEditor.putLong(PREF_LAST_MCC_API_CALLED_TIME, lastTimestamp);
        prefsEditor.apply();
    }

    /**
     * Records a different moment from setLastMCCAPICalledTime, under PREF_LAST_MCC_CHECK_TIME.
     */
    public static void setLastMccCheckTime(Context context, long lastTimestamp) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();
        prefsEditor.putLong(PREF_LAST_MCC_CHECK_TIME, lastTimestamp);
        prefsEditor.apply();
    }

    public static long getLastMccCheckTime(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        return sharedpreferences.getLong(PREF_LAST_MCC_CHECK_TIME, -1);
    }

    public static void setAPICallNeededForFetchNewOrgMCCBased(Context context, boolean state) {
        RemoteConfigHelper.putBooleanPref(context,PREF_API_CALL_MCC_CHANGED, state);
    }

    /**
     * False until setAPICallNeededForFetchNewOrgMCCBased stores a value.
     */
    public static boolean getAPICallNeededForFetchNewOrgMCCBased(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(PREF_API_CALL_MCC_CHANGED, false);
    }

    /**
     * Stored as a long; getMaxAcceleratedTimer must keep reading it with getLong, since
     * SharedPreferences throws ClassCastException when a key is read as a different type than it
     * was written.
     */
    public static void setMaxAcceleratedTimer(Context context, long time) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();
        prefsEditor.putLong(PREF_MAX_ACCELERATED_TIMER_VALUE, time);
        prefsEditor.apply();
    }

    public static long getMaxAcceleratedTimer(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        return sharedpreferences.getLong(PREF_MAX_ACCELERATED_TIMER_VALUE, -1);
    }

    /**
     * Unlike the maximum above, this value is stored as an int and reads back 0 when unset, not
     * -1.
     */
    public static void setAcceleratedTimer(Context context, int time) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();
        prefsEditor.putInt(PREF_ACCELERATED_TIMER_VALUE, time);
        prefsEditor.apply();
    }

    public static int getAcceleratedTimer(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        return sharedpreferences.getInt(PREF_ACCELERATED_TIMER_VALUE, 0);
    }

    public static void setEngagementOptInStatus(Context context, boolean state) {
        RemoteConfigHelper.putBooleanPref(context,PREF_ENGAGEMENT_OPT_IN, state);
    }

    /**
     * Defaults to true, so a device with no stored choice counts as opted in; setOptOutEventsList
     * depends on this default when it encodes the state.
     */
    public static boolean getEngagementOptInStatus(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(PREF_ENGAGEMENT_OPT_IN, true);
    }

    public static void setOptOutRequested(Context context, boolean state) {
        RemoteConfigHelper.putBooleanPref(context,PREF_OPT_OUT, state);
    }

    /**
     * False until setOptOutRequested stores a value.
     */
    public static boolean isOptOutRequested(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(PREF_OPT_OUT, false);
    }

    /**
     * Stores the opt-out state number as given; setOptOutEventsList later reads it back and
     * combines it with the engagement opt-in flag.
     */
    public static void setOptOutUserStateInt(Context context, int state) {
        int optOut_state_normal_opt_in = AppConstants.OPT_OUT_STATE_NORMAL_OPT_IN;
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();
        prefsEditor.putInt(PREF_OPT_OUT_STATE, state);
        prefsEditor.apply();
    }

    /**
     * Returns -1 when no opt-out state has been saved.
     */
    public static int getOptOutUserStateInt(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        return sharedpreferences.getInt(PREF_OPT_OUT_STATE, -1);
    }

    /**
     * Same counting as the registration counter: unset or negative starts at 0, each call adds
     * one, and the fourth and later calls return true. Within this class only resetSharedPrefs
     * clears it.
     */
    public static boolean incrementFailedOptInAndCheckForMaxReached(Context context){
        int optInAttempts = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getInt(PREF_OPT_IN_ATTEMPTS, -1);

        if(optInAttempts < 0)
            optInAttempts = 0;

        ++ optInAttempts;

        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();
        prefsEditor.putInt(PREF_OPT_IN_ATTEMPTS, optInAttempts);
        prefsEditor.apply();

        return optInAttempts > 3;
    }

    /**
     * Rebuilds each stored JSON string into a DeviceOptOut. Returns null, not an empty list, when
     * no events are stored, and the order follows the string set's iteration order rather than the
     * order the events were added.
     */
    public static ArrayList<DeviceOptOut> getOptOutEventsList(Context context){
        Gson gson = new Gson();

        Set<String> jsonStrings = context.getSharedPreferences("IU_DORLAZA",Context.MODE_PRIVATE)
                .getStringSet(PREF_OPT_OUT_EVENTS, new HashSet<String>());

        if(jsonStrings == null || jsonStrings.size() <= 0)
            return null;

        // Copying into a list avoids iterating the set returned by getStringSet directly, since
        // that set belongs to SharedPreferences and must not be changed.
        ArrayList<String> goodArrayList = new ArrayList<>(jsonStrings);
            ArrayList<DeviceOptOut> deviceOptOutsList = new ArrayList<>();
            for (String json : goodArrayList) {
                DeviceOptOut deviceOptOut = gson.fromJson(json, DeviceOptOut.class);
                deviceOptOutsList.add(deviceOptOut);
        }
        return deviceOptOutsList;
    }

    /**
     * Drops every stored event whose action epoch equals that of any event in sentOptOuts and
     * writes back the remainder. Matching uses only the epoch, so two stored events with the same
     * epoch are both removed when one of them was sent. With no stored events it returns without
     * writing.
     */
    public static void updateOptOutStates(Context context, ArrayList<DeviceOptOut> sentOptOuts){
        ArrayList<DeviceOptOut> allOptOuts = getOptOutEventsList(context);
        if(allOptOuts == null) return;

        ArrayList<String> updatedOptOuts = new ArrayList<>();

        Gson gson = new Gson();
        for(DeviceOptOut oldOptOut : allOptOuts){
            boolean oldOptOutSent = false;
            for (DeviceOptOut sentOptOut : sentOptOuts) {
                if(oldOptOut.getActionDateEpoch() == sentOptOut.getActionDateEpoch()) {
                    oldOptOutSent = true;
                    break;
                }
            }
            if(!oldOptOutSent){
                updatedOptOuts.add(gson.toJson(oldOptOut));
            }
        }

        // A fresh set is written rather than the one read from SharedPreferences, so the edit
        // stores the new contents.
        Set<String> set = new HashSet<>(updatedOptOuts);
        if(context !=null){
            SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA",Context.MODE_PRIVATE);
            android.content.SharedPreferences.Editor prefsEditor = sharedpreferences.edit();
            prefsEditor.putStringSet(PREF_OPT_OUT_EVENTS,set);
            prefsEditor.apply();
        }
    }

    /**
     * Appends one opt-out event stamped with the current time in milliseconds and an opt-in code,
     * then rewrites the whole event set. The code is the stored opt-out state plus 10 when
     * engagement opt-in is on: state 2 with opt-in gives "12", state 2 without gives "2", and an
     * unset state with the default opt-in gives "9".
     */
    public static void setOptOutEventsList(Context context, String sourceOfrequest){
        DeviceOptOut deviceOptOut = new DeviceOptOut();
        deviceOptOut.setSourceOfRequest(sourceOfrequest);
        deviceOptOut.setActionDateEpoch(System.currentTimeMillis());
        int optOutState = getOptOutUserStateInt(context);
        if(AppStateManager.getEngagementOptInStatus(context)){
            optOutState += 10;
        }
        deviceOptOut.setOptIn(String.valueOf(optOutState));

        ArrayList<DeviceOptOut> allOptOutEvents = getOptOutEventsList(context);
        if(allOptOutEvents == null)
            allOptOutEvents = new ArrayList<DeviceOptOut>();
        allOptOutEvents.add(deviceOptOut);

        Gson gson = new Gson();

        // Events are stored as a set of JSON strings, so two events serializing to identical JSON
        // collapse into one entry.
        Set<String> disOptOutJsons = new HashSet<>();
        for (DeviceOptOut optOut : allOptOutEvents) {
            disOptOutJsons.add(gson.toJson(optOut));
        }
        if(context !=null){
            SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA",Context.MODE_PRIVATE);
            android.content.SharedPreferences.Editor prefsEditor = sharedpreferences.edit();
            prefsEditor.putStringSet(PREF_OPT_OUT_EVENTS,disOptOutJsons);
            prefsEditor.apply();
        }
    }



    /**
     * Stores the string under INSTANCE_ID, a key separate from the device id written by
     * setDeviceId despite the parameter name.
     */
    public static void setInstanceId(Context context, String deviceId) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor prefsEditor = sharedpreferences.edit();
        prefsEditor.putString(INSTANCE_ID, deviceId);
        prefsEditor.apply();
    }

    /**
     * Returns null, not "", when nothing has been stored, so callers must check for null.
     */
    public static String getInstanceId(Context context) {

        return  context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getString(INSTANCE_ID, null);
    }

    public static void setDisclosureAccepted(Context context, boolean isDisclosureAccepted) {
        RemoteConfigHelper.putBooleanPref(context,PREF_DISCLOSURE_ACCEPTED, isDisclosureAccepted);
    }

    /**
     * False until setDisclosureAccepted stores a value.
     */
    public static boolean isDisclosureAccepted(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getBoolean(PREF_DISCLOSURE_ACCEPTED, false);
    }

    public static void setDisclosureShown(Context context, boolean shown) {
        RemoteConfigHelper.putBooleanPref(context,PREF_APP_DISC_SHOW, shown);
    }

    /**
     * Tracks whether the disclosure was shown, separately from whether it was accepted.
     */
    public static boolean getDisclosureShown(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getBoolean(PREF_APP_DISC_SHOW, false);
    }

    public static void savePermissionAlertShownStatus(Context context, boolean shown) {
        RemoteConfigHelper.putBooleanPref(context,PREF_PERMISSION_SHOWN, shown);
    }

    /**
     * False until savePermissionAlertShownStatus stores a value.
     */
    public static boolean isPermissionAlertAlreadyShown(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getBoolean(PREF_PERMISSION_SHOWN, false);
    }

    /**
     * Writes the flag first, then records the current time only when launched is true; clearing
     * the flag leaves the previous launch time in place, so getPermissionActivityLaunchTime can
     * still return an old value.
     */
    public static void setPermissionActivityLaunch(Context context, boolean launched) {
        RemoteConfigHelper.putBooleanPref(context,PREF_PERMISSION_ACTIVITY_LAUNCH, launched);
        if(launched){
            long now  = System.currentTimeMillis();
            SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
            android.content.SharedPreferences.Editor prefsEditor = sharedpreferences.edit();

            prefsEditor.putLong(PREF_PERMISSION_ACTIVITY_LAUNCH_TIME, now);
            prefsEditor.apply();
        }
    }

    /**
     * Returns -1 until setPermissionActivityLaunch has been called with true at least once.
     */
    public static long getPermissionActivityLaunchTime(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        return sharedpreferences.getLong(PREF_PERMISSION_ACTIVITY_LAUNCH_TIME, -1);
    }

    public static boolean isPermissionActivityLaunch(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getBoolean(PREF_PERMISSION_ACTIVITY_LAUNCH, false);
    }

    /**
     * Returns "" when no advertising id has been saved.
     */
    public static String getGoogleAdId(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getString(PREF_GOOGLE_AD_ID, "");
    }

    public static void saveGoogleAdId(Context context, String adId) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();

        prefsEditor.putString(PREF_GOOGLE_AD_ID, adId);
        prefsEditor.apply();
    }

    /**
     * Read-increment-write on the PREF_FINISH_SETUP key: with nothing stored the count goes from 0
     * to 1, and each later call adds one to the saved value.
     */
    public static void saveFinishSetupNotificationCount(Context context) {
        int i =  getFinishSetupNotificationCount(context) + 1;

        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();

        prefsEditor.putInt(PREF_FINISH_SETUP, i);
        prefsEditor.apply();
    }

    public static int getFinishSetupNotificationCount(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getInt(PREF_FINISH_SETUP, 0);
    }

    /**
     * Writes the same key as the increment above, so passing 0 resets the count.
     */
    public static void setAmountTimesShownNotificationFinishSetup(Context context, int times) {

        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();

        prefsEditor.putInt(PREF_FINISH_SETUP, times);
        prefsEditor.apply();
    }

    public static void setTimeWhenFinishSetupNotificationShown(Context context, long timestamp) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();

        prefsEditor.putLong(PREF_TIME_FINISH_SETUP, timestamp);
        prefsEditor.apply();
    }

    /**
     * Returns -1 when the setup notification time has never been recorded.
     */
    public static long getTimeWhenFinishSetupNotificationShown(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getLong(PREF_TIME_FINISH_SETUP, -1L);
    }

    public static void saveLocationPickerTimer(Context context, long time)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();

        prefsEditor.putLong(PREF_LOCATION_PICKER_NEXT_TIMER_TRIGGER, time);
        prefsEditor.apply();
    }

    /**
     * Returns -1 when no next trigger time has been saved.
     */
    public static long getLocationPickerNextTimer(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getLong(PREF_LOCATION_PICKER_NEXT_TIMER_TRIGGER, -1L);
    }

    /**
     * Saving a token also sets the FCM sync-state flag to true in the same call, so the two keys
     * move together.
     */
    public static void saveFcmToken(Context context, String token) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();

        prefsEditor.putString(PREF_FCM_TOKEN, token);
        prefsEditor.apply();

        setFCMTokenSyncState(context, true);
    }

    /**
     * Returns "" when no FCM token has been saved.
     */
    public static String getFCMToken(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getString(PREF_FCM_TOKEN, "");
    }

    public static void setFCMTokenSyncState(Context context, boolean synced) {
        RemoteConfigHelper.putBooleanPref(context,PREF_FCM_SYNC_STATUS, synced);
    }

    /**
     * False until a token is saved or setFCMTokenSyncState stores a value.
     */
    public static boolean getFCMTokenSyncState(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getBoolean(PREF_FCM_SYNC_STATUS, false);
    }

    public static void markAnalyticsSynchNeeded(Context context, boolean needToSynch) {
        RemoteConfigHelper.putBooleanPref(context,PREF_ANALYTICS_SYNCH, needToSynch);
    }

    public static void markDeviceStatusDumpNeeded(Context context, boolean isNeeded) {
        RemoteConfigHelper.putBooleanPref(context,PREF_DUMP_DATA_SERVER, isNeeded);
    }

    public static void setPrefUserAgent(Context context, String userAgent) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor prefsEditor = sharedpreferences.edit();

        prefsEditor.putString(PREF_USER_AGENT, userAgent);
        prefsEditor.apply();
    }

    /**
     * Returns "" when no user agent has been saved.
     */
    public static String getPrefUserAgent(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getString(PREF_USER_AGENT, "");
    }

    public static void setPreloadAdAvailable(Context context, boolean isPreloadAdAvailable) {
        RemoteConfigHelper.putBooleanPref(context,PREF_PRELOAD_AD_AVAILABLE, isPreloadAdAvailable);
    }

    /**
     * False until setPreloadAdAvailable stores a value.
     */
    public static boolean getPreloadAdAvailable(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getBoolean(PREF_PRELOAD_AD_AVAILABLE, false);
    }

    public static void setLastLocationSampleDate(Context context, long timestamp)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();

        prefsEditor.putLong(PREF_LAST_LOCATION_TIME, timestamp);
        prefsEditor.apply();
    }

    /**
     * Returns -1 when no location sample time has been stored.
     */
    public static long getLastLocationSampleDate(Context context)
    {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getLong(PREF_LAST_LOCATION_TIME, -1L);
    }
    /**
     * Latitude and longitude are stored as strings under two separate keys, so a caller updating a
     * position should write both.
     */
    public static void setLastLatitudeLocation(Context context, String latitude)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();

        prefsEditor.putString(PREF_LAST_LATITUDE_LOCATION, latitude);
        prefsEditor.apply();
    }

    /**
     * Returns "" when no latitude has been stored.
     */
    public static String getLastLatitudeLocation(Context context)
    {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getString(PREF_LAST_LATITUDE_LOCATION, "");
    }
    public static void setLastLongitudeLocation(Context context, String longitude) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();

        prefsEditor.putString(PREF_LAST_LONGITUDE_LOCATION, longitude);
        prefsEditor.apply();
    }

    /**
     * Returns "" when no longitude has been stored.
     */
    public static String getLastLongitudeLocation(Context context)
    {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getString(PREF_LAST_LONGITUDE_LOCATION, "");
    }


    public static int getAdDownloadedCount(Context context)
    {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getInt(PREF_AD_DOWNLOAD_COUNT, 0);
    }


    /**
     * Returns 0 when no trigger count has been saved.
     */
    public static int getLocationPickerTimerTriggerCount(Context context)
    {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getInt(PREF_LOCATION_PICKER_TIMER_TRIGGER_COUNT, 0);
    }

    public static void saveLocationPickerTimerTriggerCount(Context context, int timerTriggerCount)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();

        prefsEditor.putInt(PREF_LOCATION_PICKER_TIMER_TRIGGER_COUNT, timerTriggerCount);
        prefsEditor.apply();
    }
    public static void saveUserLog(Context context, String dumpLog) {
    }

    public static boolean isWizardActivityVisible(Context context)
    {
        // False until setWizardActivityVisible stores a value.
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getBoolean(PREF_WIZARD_ACTIVITY_VISIBLE, false);
    }

    public static void setWizardActivityVisible(Context context, boolean state)
    {
        RemoteConfigHelper.putBooleanPref(context,PREF_WIZARD_ACTIVITY_VISIBLE, state);
    }

    public static void setGeoFenceInitializedStatus(Context context, boolean state) {
        RemoteConfigHelper.putBooleanPref(context,PREF_GEO_FENCE_TRACKING, state);
    }

    /**
     * Reads the "PREF_GEO_FENCE_TRACK" key, with a false default.
     */
    public static boolean isGeoFenceInitializedStatus(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(PREF_GEO_FENCE_TRACKING, false);
    }

    public static void setOptInDialogShown(Context context, boolean state) {
        RemoteConfigHelper.putBooleanPref(context,PREF_OPT_IN_DIALOG_SHOWN, state);
    }

    /**
     * False until setOptInDialogShown stores a value.
     */
    public static boolean isOptInDialogShown(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getBoolean(PREF_OPT_IN_DIALOG_SHOWN, false);
    }

    public static void saveServerTimeDelta(Context context, long serverTimeDelta) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();
        prefsEditor.putLong(PREF_SERVER_DELTA, serverTimeDelta);
        prefsEditor.apply();
    }

    /**
     * Returns -1 when no server time delta has been saved.
     */
    public static long getServerTimeDelta(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getLong(PREF_SERVER_DELTA, -1L);
    }

    /**
     * The boxed Long is unboxed for putLong, so a null argument throws NullPointerException before
     * anything is written.
     */
    public static void setSessionStartTime(Context context, Long time) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();

        prefsEditor.putLong(PREF_SESSION_START_TIME,time);
        prefsEditor.apply();
    }

    public static void setTimerForRationale(Context context, long timestamp) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();

        prefsEditor.putLong(PREF_TIMER_RATIONALE,timestamp);
        prefsEditor.apply();
    }

    /**
     * Returns -1 when the rationale timer has never been set.
     */
    public static long getTimerForRationale(Context context)
    {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getLong(PREF_TIMER_RATIONALE, -1L);
    }

    /**
     * Defaults to 0, like getSessionLastTime.
     */
    public static long getSessionStartTime(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getLong(PREF_SESSION_START_TIME, 0L);
    }

    public static long getSessionLastTime(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getLong(PREF_SESSION_LAST_TIME, 0L);
    }

    /**
     * Returns -1 until saveSystemTimeOnStartOfAcceleratedTimer has stored a value.
     */
    public static long getSystemTimeOnStartOfAcceleratedTimer(Context context)
    {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getLong(PREF_TIME_ON_START_OF_ACCELERATED_TIMER, -1L);
    }

    /**
     * Same unboxing rule as setSessionStartTime: a null Long throws NullPointerException.
     */
    public static void setSessionLastTime(Context context, Long time) {

        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();

        prefsEditor.putLong(PREF_SESSION_LAST_TIME,time);
        prefsEditor.apply();
    }

    public static void setUUIdCurrentSession(Context context, String uuid) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();

        editor.putString(PREF_UUID_CURRENT_SESSION,uuid);
        editor.apply();
    }

    /**
     * Returns "" when no session id has been stored.
     */
    public static String getUUIdCurrentSession(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getString(PREF_UUID_CURRENT_SESSION, "");
    }

    /**
     * Reads the current organization id from "PREF_ORGANIZATION_ID" in this file, marks it true in
     * the per-organization map and writes the whole map back. With no id stored, the entry is
     * recorded under the "" key.
     */
    public static void setEventInstallForCurrentOrg(Context context) {
        String id = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getString("PREF_ORGANIZATION_ID", "");
        Map<String, Boolean> map = getEventInstallForOrganization(context);
        map.put(id, true);
        setEventInstallForOrganization(context, map);
    }

    /**
     * Gson parses the stored JSON object into a generic Map; for the "" default Gson returns null,
     * and the method substitutes an empty HashMap so callers can put into it directly.
     */
    private static Map<String, Boolean> getEventInstallForOrganization(Context context) {
        Gson gson = new Gson();
        String jsonStrings = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getString(PREF_INSTALL_EVENT_FOR_ORG, "");
        Map<String, Boolean> map = gson.fromJson(jsonStrings, Map.class);

        return map != null ? map : new HashMap<String, Boolean>();

    }

    /**
     * Serializes the whole map and replaces the previous JSON, so callers pass the full map, not
     * just the changed entry.
     */
    private static void setEventInstallForOrganization(Context context, Map<String, Boolean> map) {

        Gson gson = new Gson();

        String array = gson.toJson(map);

        SharedPreferences sharedprefernces = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor preferEditor = sharedprefernces.edit();

        preferEditor.putString(PREF_INSTALL_EVENT_FOR_ORG,array);
        preferEditor.apply();

    }

    /**
     * Migrates the older single install flag first: when it is set, the current organization is
     * marked in the map and the old flag is removed, so the lookup that follows sees it. Returns
     * true only when the map holds true for the current organization id; a missing entry gives
     * false.
     */
    public static boolean isEventInstallSentForCurrentOrg(Context context) {

        if(isEventInstallSentOld(context)) {
            setEventInstallForCurrentOrg(context);
            clearEventInstallSentOld(context);
        }

        String orgId = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getString("PREF_ORGANIZATION_ID", "");
        Object bool = getEventInstallForOrganization(context).get(orgId);
        return bool != null ? (boolean)bool : false;
    }

    public static void clearEventInstallSentOld(Context context) {
        SharedPreferences sharedprefernces = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor preferEditor = sharedprefernces.edit();

        preferEditor.remove(PREF_INSTALL_EVENT_SENT);
        preferEditor.apply();
    }

    /**
     * The older per-install flag, read with a false default; once migrated it is removed and reads
     * false.
     */
    public static boolean isEventInstallSentOld(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getBoolean(PREF_INSTALL_EVENT_SENT, false);
    }

    public static long getSynchronizedWaitTime(Context context)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        // Returns -1 when no foreground sync time has been saved.
        return sharedpreferences.getLong(PREF_FOREGROUND_SYNC_TIME, -1);
    }

    public static void saveSynchronizedWaitTime(Context context, long time) {

        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();

        prefsEditor.putLong(PREF_FOREGROUND_SYNC_TIME, time);
        prefsEditor.apply();


    }

    public static void saveUserLocationLog(Context context, String log) {
    }

    /**
     * Clears every key in the IU_DORLAZA file in one edit. This includes registration state,
     * identifiers, counters, and the per-permission and per-field keys stored under their raw
     * names.
     */
    public static void resetSharedPrefs(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();

        prefsEditor.clear();
        prefsEditor.apply();

    }

    /**
     * This class writes the values "Initial", "Retry" and "Failed" here.
     */
    public static void setPhoneNumberApiResultStatus(Context context, String status)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();

        prefsEditor.putString(PREF_PHONE_NUMBER_RESULT_STATUS, status);
        prefsEditor.apply();

    }

    /**
     * Returns "Initial" when unset, the same value resetPhoneNumberApiAttempts writes.
     */
    public static String getPhoneNumberApiResultStatus(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getString(PREF_PHONE_NUMBER_RESULT_STATUS, "Initial");
    }

    /**
     * Uses the permission string itself as the key, so each permission gets its own flag in the
     * shared file; false until setRationaleShown is called for it.
     */
    public static boolean isRationaleShown(Activity activity, String permission) {
        return activity.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getBoolean(permission, false);
    }

    /**
     * Only ever stores true; within this class the flag is cleared only by resetSharedPrefs.
     */
    public static void setRationaleShown(Context context, String permission) {
        RemoteConfigHelper.putBooleanPref(context,permission, true);
    }

    /**
     * Stores the count under the permission string itself, as an int.
     */
    public static void setPermDenyCount(Context context, String permission, int count) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedPreferences.edit();

        prefsEditor.putInt(permission, count);
        prefsEditor.apply();
    }

    /**
     * Returns 0 when no deny count has been stored for that permission.
     */
    public static int getPermDenyCount(Context context, String permission) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getInt(permission, 0);
    }

    public static void setProfileSyncTick(Context context, int n) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedPreferences.edit();

        prefsEditor.putInt(PREF_PROFILE_SYNC_TICK_COUNT, n);
        prefsEditor.apply();
    }

    public static int getProfileSyncTick(Context context) {

        // Returns -1 when no tick count has been stored, unlike most counters here, which default
        // to 0.
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getInt(PREF_PROFILE_SYNC_TICK_COUNT, -1);
    }

    public static void setIgnoreUnlock(Context context, int value) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedPreferences.edit();

        prefsEditor.putInt(PREF_IGNORE_UNLOCK, value);
        prefsEditor.apply();
    }

    public static int getIgnoreUnlock(Context context) {

        // Returns 0 when setIgnoreUnlock has not stored a value.
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getInt(PREF_IGNORE_UNLOCK, 0);
    }

    /**
     * Stamps the current time in milliseconds under the prefix plus field name; for field name
     * "battery" the key becomes "PREF_KPI_FIELD_NAME_battery".
     */
    public static void saveLastTimeFieldCollectorObtained(Context context, String fieldName) {
        String key = PREF_KPI_FIELD_NAME + fieldName;
        long now = System.currentTimeMillis();

        SharedPreferences sharedPreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedPreferences.edit();

        prefsEditor.putLong(key, now);
        prefsEditor.apply();
    }

    /**
     * Builds the same key as the save method and returns 0 when that field has never been stamped.
     */
    public static long getLastTimeFieldCollectorObtained(Context context, String fieldName) {
        String key = PREF_KPI_FIELD_NAME + fieldName;
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getLong(key, 0L);
    }

    public static void setLastInstructionFetchTime(Context context, long timestamp) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedPreferences.edit();

        prefsEditor.putLong(PREF_LAST_INSTRUCTION_TIME, timestamp);
        prefsEditor.apply();
    }

    public static long getLastInstructionFetchTime(Context context) {

        // Returns 0 when no instruction fetch time has been saved.
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getLong(PREF_LAST_INSTRUCTION_TIME, 0L);
    }

    public static long getLastTimeSyncApplet(Context context) {
        // Returns -1 when no applet sync time has been saved.
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getLong(PREF_LAST_APPLET_SYNC, -1);
    }

    public static void setLastTimeSyncApplet(Context context, long timestamp) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();

        prefsEditor.putLong(PREF_LAST_APPLET_SYNC,timestamp);
        prefsEditor.apply();
    }

    public static long getLastAdSyncTime(Context context) {
        // Returns -1 when no ad sync time has been saved.
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getLong(PREF_AD_SYNC_TIME, -1);
    }


    public static void setLastAdSyncTime(Context context, long timestamp) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();

        prefsEditor.putLong(PREF_AD_SYNC_TIME,timestamp);
        prefsEditor.apply();
    }

    public static long getLastDeviceUsageSync(Context context) {
        // Returns -1 when no device usage sync time has been saved.
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getLong(PREF_LAST_DEVICE_SYNC_TIME, -1);
    }

    public static void setLastDeviceUsageSynced(Context context, long timeStamp)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();

        prefsEditor.putLong(PREF_LAST_DEVICE_SYNC_TIME,timeStamp);
        prefsEditor.apply();
    }
    public static long getLastRequestTime(Context context) {
        // Returns -1 when no request time has been saved.
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getLong(PREF_LAST_REQ_TIME, -1);
    }

    public static void setLastRequestTime(Context context, long timestamp) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();

        prefsEditor.putLong(PREF_LAST_REQ_TIME, timestamp);
        prefsEditor.apply();
    }

    public static void setLastRequestMode(Context context, String mode) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();

        prefsEditor.putString(PREF_LAST_REQ_MODE, mode);
        prefsEditor.apply();
    }

    public static String getLastRequestMode(Context context) {
        // Returns "" when no request mode has been saved.
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getString(PREF_LAST_REQ_MODE, "");
    }



    public static void saveSystemTimeOnStartOfAcceleratedTimer(Context context, long time) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedPreferences.edit();

        prefsEditor.putLong(PREF_TIME_ON_START_OF_ACCELERATED_TIMER,time);
        prefsEditor.apply();
    }


    public static void setHeaderJson(Context context, String headerJson) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedPreferences.edit();

        prefsEditor.putString(PREF_HEADER_JSON,headerJson);
        prefsEditor.apply();
    }

    /**
     * Returns null, not "", when no header JSON has been stored.
     */
    public static String getHeaderJson(Context context) {
        return context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getString(PREF_HEADER_JSON, null);
    }

    public static void writeFCMDetailsToFile(Context context, String content){
    }

    public static void writeCookiesInformationToFile(Context context, String content){
    }

    private static void writeLogToFile(String content){
    }

    public static void setSIMChangeEventData(Context context,String data){
        SharedPreferences sharedPreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedPreferences.edit();

        prefsEditor.putString(PREF_SIM_CHANGE_EVENT_DATA,data);
        prefsEditor.apply();
    }

    public static String getSIMChangeEventData(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        // Returns "" when no SIM change event data has been stored.
        return sharedPreferences.getString(PREF_SIM_CHANGE_EVENT_DATA,"");
    }

    public static void setSim1SerialNumber(Context context, String simSerialNumber) { // sim card serial number

        SharedPreferences sharedPreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedPreferences.edit();

        prefsEditor.putString(PREF_SIM1_NO, simSerialNumber);
        prefsEditor.apply();
    }

    public static String getSim1SerialNumber(Context context){
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        // Returns "" when no serial has been stored for the first slot.
        return sharedpreferences.getString(PREF_SIM1_NO,  "");
    }

    public static void setSim2SerialNumber(Context context, String simSerialNumber) { // sim 2  card serial number

        SharedPreferences sharedPreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedPreferences.edit();

        prefsEditor.putString(PREF_SIM2_NO, simSerialNumber);
        prefsEditor.apply();
    }

    public static String getSim2SerialNumber(Context context){
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        // Returns "" when no serial has been stored for the second slot.
        return sharedpreferences.getString(PREF_SIM2_NO,  "");
    }

    public static void setSim1MccNumber(Context context, String mccData) { // sim card MCC

        SharedPreferences sharedPreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedPreferences.edit();

        prefsEditor.putString(PREF_SIM1_MCC_NO, mccData);
        prefsEditor.apply();
    }

    public static String getSim1MccNumber(Context context){
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        // Returns "" when no MCC has been stored for the first slot.
        return sharedpreferences.getString(PREF_SIM1_MCC_NO,  "");
    }

    public static void setSim2MccNumber(Context context, String mccData) { // sim 2 card MCC

        SharedPreferences sharedPreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedPreferences.edit();

        prefsEditor.putString(PREF_SIM2_MCC_NO, mccData);
        prefsEditor.apply();
    }

    public static String getSim2MccNumber(Context context){
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        // Returns "" when no MCC has been stored for the second slot.
        return sharedpreferences.getString(PREF_SIM2_MCC_NO,  "");
    }

    public static void saveLocationLogs(Context context, String logs){
        SharedPreferences sharedpreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        Editor prefsEditor = sharedpreferences.edit();

        prefsEditor.putString(PREF_LOCATION_LOGS, logs);
        prefsEditor.apply();
    }

    /**
     * Parses the PREF_COOKIES string as a JSON list of okhttp Cookie objects. Returns null when
     * the value is empty, and also when parsing throws, in which case the stored cookie string is
     * removed so the next call starts from an empty value.
     */
    public static List<Cookie> getOldExistingCookiesDataInGSONFormat(Context context) {
        List<Cookie> oldExistingCookiesData;
        try{
            Gson gson = new Gson();
            SharedPreferences sharedPreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
            String str = sharedPreferences.getString(PREF_COOKIES, "");
            if (null != str && !str.isEmpty()) {
                oldExistingCookiesData = gson.fromJson(str, new TypeToken<List<Cookie>>() {
                }.getType());
            } else {
                oldExistingCookiesData = null;
            }
        } catch (Exception e) {
            oldExistingCookiesData = null;
            // Clearing the key on a parse failure means later calls return null at once instead of
            // throwing on the same text again.
            clearCookies(context);
        }

        return oldExistingCookiesData;
    }

}
