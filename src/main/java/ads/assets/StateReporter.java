/*
 * Builds a plain-text diagnostic report of SDK state and returns it as one string. Lines go
 * through a StringBuilderPrinter into a single StringBuilder. First come identifiers and
 * registration status, then a config object filled from preferences and serialized with a
 * pretty-printing Gson. Then current permission and opt-in status, and a remote config snapshot
 * filled the same way. Last, rows of the ad, analytics, download, geofence, address and in-app
 * event tables are dumped. Only the header and device ID go to Log.d; the report itself is
 * returned, not logged.
 */
package ads.assets;

import dorlaza.iu.com.amlibrary.client.IUConfig;
import dorlaza.iu.com.amlibrary.common.AndroidPlatformHelper;
import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;
import dorlaza.iu.com.amlibrary.data.AddressInfo;
import dorlaza.iu.com.amlibrary.data.DownloadInfo;
import dorlaza.iu.com.amlibrary.data.GeoFenceLocation;
import dorlaza.iu.com.amlibrary.data.InAppEventDB;
import dorlaza.iu.com.amlibrary.data.OrganizationDeliveryWindow;
import dorlaza.iu.com.amlibrary.db.DorlazaDB;

import ad.engagement.dao.DorlazaDbHolder;
import app.config.ConfigLoader;
import app.util.RemoteConfigHelper;
import lib.iu.com.config.AppConstants;
import remoteconfig.RemoteConfigSnapshot;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.StringBuilderPrinter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class StateReporter
{
    /**
     * Tag for the two Log.d calls at the start of getStateReport.
     */
    public static final String LOG_TAG = "r";

    /**
     * Reads everything fresh on each call and changes no state of its own. If the database holder
     * returns null, the result stops after the Remote Config line.
     */
    public static String getStateReport(Context context)
    {
        StringBuilder sb = new StringBuilder();
        StringBuilderPrinter printer = new StringBuilderPrinter(sb);
        Log.d(LOG_TAG, "Printing overall state");
        // The device ID is both logged here and printed into the report below.
        Log.d(LOG_TAG, "ID: " + AppStateManager.getDeviceId(context));

        // Get app level status
        printer.println("SDK Enabled = " + AppStateManager.getSDKEnabledStatus(context));
        printer.println("Status=" + AppStateManager.getRegistrationStatus(context));
        printer.println("ID=" + AppStateManager.getDeviceId(context));
        printer.println("DR ID=" + AppStateManager.getDRId(context));
        printer.println("Instance Id = " + AppStateManager.getInstanceId(context));
        // The environment shown is this local PROD value, not a preference, and the FCM-token line
        // further down prints only when it equals UAT.
        AppConstants.ENV environment = AppConstants.ENV.PROD;
        printer.println("Env = " + environment);
        // The SDK version is a literal in the text, not read from storage.
        printer.println("SDK = 4.14.3");

        // Get Config Data.
        ConfigLoader configLoader = new ConfigLoader(context);
        // This IUConfig is filled only so it can be serialized on the Config line.
        IUConfig config = new IUConfig();
        config.setTrigger(RemoteConfigHelper.getStringPref(configLoader.context, "PREF_TRIGGER"));
        config.setOrganization(RemoteConfigHelper.getStringPref(configLoader.context, "PREF_ORGANIZATION"));
        config.setOrganizationId(RemoteConfigHelper.getStringPref(configLoader.context, "PREF_ORGANIZATION_ID"));
        config.setFallbackUrl(RemoteConfigHelper.getStringPref(configLoader.context, "PREF_FALLBACK_URL"));
        config.setTimerTriggerConfig(RemoteConfigHelper.getLongPref(configLoader.context, "PREF_TIMER_TRIGGER_CONFIG"));
        config.setVersion(RemoteConfigHelper.getIntPref(configLoader.context, "PREF_LOCAL_CONFIG_VERSION"));
        config.setSdkBuild(RemoteConfigHelper.getBooleanPref(configLoader.context, "PREF_SDK_BUILD"));
        // A missing display name becomes an empty string rather than whatever getStringPref
        // returns for an absent key.
        config.setDisplayName(RemoteConfigHelper.getStringPrefOrDefault(configLoader.context, "PREF_DISPLAY_NAME", ""));
        config.setOrganizationType(RemoteConfigHelper.getStringPref(configLoader.context, "PREF_ORGANIZATION_TYPE"));
        config.setBaseOrganization(RemoteConfigHelper.getStringPref(configLoader.context, "PREF_BASE_ORGANIZATION"));
        config.setOrgSelection(RemoteConfigHelper.getStringPref(configLoader.context, "PREF_ORG_SELECTION"));
        config.setFieldCollector(ConfigLoader.getFieldCollector(configLoader.context));
        config.setShowPreamble(RemoteConfigHelper.getBooleanPref(configLoader.context, "PREF_SHOW_PREAMBLE_FOR_PRELOAD"));
        config.setShowPermissionBeforeRegister(RemoteConfigHelper.getBooleanPref(configLoader.context, "PREF_WAIT_PERMISSION_REGISTER"));
        config.setPreloadOptIn(RemoteConfigHelper.getStringPref(configLoader.context, "PREF_PRELOAD_OPT_IN"));
        // The same pretty-printing Gson is reused for the snapshot, address rows and in-app
        // events, so each of those entries spans several lines.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        printer.println("Config =" + gson.toJson(config));

        // display other configs too
        if (context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getString("PREF_ORGANIZATION_TYPE", "").equalsIgnoreCase("dynamic")
                && context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                .getString("PREF_ORG_SELECTION", "").equalsIgnoreCase("MCC"))
        {
            printer.println("MCC Code = " + AppStateManager.getSim1MccNumber(context));
        }

        if (environment.equals(AppConstants.ENV.UAT))
        {
            printer.println("fcm token = " + AppStateManager.getFCMToken(context));
        }
        // A fixed line; no delay value is read.
        printer.println("Registration Delay:1");

        printer.println("===========================");
        printer.println("Current Status : ");
        printer.println("");
        // Reports true when either the fine or the coarse location permission is granted.
        printer.println("Location Perm: " + (AndroidPlatformHelper.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) || AndroidPlatformHelper.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)));
        printer.println("Opt-In Status: " + AppStateManager.getOptOutUserStateInt(context));
        printer.println("Engagement Opt-In Status: " + AppStateManager.getEngagementOptInStatus(context));
        printer.println("Disclosure Accepted : " + AppStateManager.isDisclosureAccepted(context));
        printer.println("");
        // Each field set below takes one preference read and the whole object is then serialized
        // as the Remote Config line.
        RemoteConfigSnapshot rCfg = new RemoteConfigSnapshot();
        rCfg.a = RemoteConfigHelper.getIntPref(configLoader.context, "PREF_OREO_TRIGGER_TIMER");
        rCfg.b = ConfigLoader.getDormantTimerSeconds(configLoader.context);
        rCfg.c = RemoteConfigHelper.getLongPref(configLoader.context, "PREF_TIMER_TRIGGER_SYNC");

        rCfg.d = RemoteConfigHelper.getBooleanPref(configLoader.context, "PREF_SHOULD_ASK_PHONE_PERM");
        rCfg.e = RemoteConfigHelper.getBooleanPref(configLoader.context, "PREF_SHOULD_ASK_LOCATION_PERM");
        // This flag is read straight from the "IU_DORLAZA" preferences with a default of false
        // instead of through RemoteConfigHelper.
        rCfg.f = configLoader.context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getBoolean("PREF_SHOULD_ASK_APP_PERM", false);
        rCfg.g = RemoteConfigHelper.getBooleanPref(configLoader.context, "PREF_SHOW_BG_LOCATION_PERMISSION");
        rCfg.h = RemoteConfigHelper.getBooleanPref(configLoader.context, "PREF_SHOW_RATIONALE");
        rCfg.i = RemoteConfigHelper.getIntPref(configLoader.context, "PREF_RATIONALE_MAX_COUNT");
        rCfg.j = RemoteConfigHelper.getBooleanPref(configLoader.context, "PREF_CALL_PHONE_NUMBER_API");
        rCfg.k = RemoteConfigHelper.getLongPref(configLoader.context, "PREF_TIMER_TRIGGER_PHONE_API");
        rCfg.l = RemoteConfigHelper.getBooleanPref(configLoader.context, "PREF_SHOW_ADS_TARGETED");
        rCfg.m = RemoteConfigHelper.getBooleanPref(configLoader.context, "PREF_SHOW_ADS_INTERSTITIAL");
        rCfg.n = RemoteConfigHelper.getStringPrefOrDefault(configLoader.context, "PREF_TNC_URL", "");
        rCfg.o = RemoteConfigHelper.getStringPref(configLoader.context, "PREF_PRE_INSTALL_MODE");
        rCfg.p = RemoteConfigHelper.getStringPref(configLoader.context, "PREF_ENV");
        rCfg.q = RemoteConfigHelper.getIntPref(configLoader.context, "PREF_REMOTE_CONFIG_VERSION");
        rCfg.r = RemoteConfigHelper.getStringPref(configLoader.context, "PREF_ORGANIZATION");
        rCfg.s = RemoteConfigHelper.getLongPref(configLoader.context, "PREF_TIMER_TRIGGER_CONFIG");
        RemoteConfigHelper.getBooleanPref(configLoader.context, "PREF_SHOW_NOTIFICATION_PERMISSION");
        rCfg.t = RemoteConfigHelper.getStringPref(configLoader.context, "PREF_FALLBACK_URL");
        rCfg.u = RemoteConfigHelper.getBooleanPref(configLoader.context, "PREF_PERMANENT_FALLBACK");
        rCfg.v = RemoteConfigHelper.getStringPref(configLoader.context, "PREF_VERSION_JSON");
        rCfg.w = RemoteConfigHelper.getBooleanPref(configLoader.context, "PREF_RESET_PERMISSION");
        rCfg.x = RemoteConfigHelper.getBooleanPref(configLoader.context, "PREF_RE_REGISTER");
        rCfg.y = RemoteConfigHelper.getStringPref(configLoader.context, "PREF_FCM_PROJECT_ID");
        rCfg.z = RemoteConfigHelper.getStringPref(configLoader.context, "PREF_FCM_SENDER_ID");
        rCfg.A = RemoteConfigHelper.getStringPref(configLoader.context, "PREF_FB_REMOTE_PROJECT_ID");
        rCfg.B = RemoteConfigHelper.getStringPref(configLoader.context, "PREF_FB_REMOTE_API_KEY");
        rCfg.C = RemoteConfigHelper.getStringPref(configLoader.context, "PREF_FB_REMOTE_APP_ID");
        RemoteConfigHelper.getIntPref(configLoader.context, "PREF_PROFILE_FACTOR");
        RemoteConfigHelper.getStringPrefOrDefault(configLoader.context, "PREF_DISPLAY_NAME", "");
        RemoteConfigHelper.getBooleanPref(configLoader.context, "PREF_SHOW_ADS_UNLOCK");
        RemoteConfigHelper.getBooleanPref(configLoader.context, "PREF_SHOW_ADS_NOTIFICATION");
        RemoteConfigHelper.getBooleanPref(configLoader.context, "PREF_USE_ALTERNATE_SETTINGS_DIALOG");
        // These reads use the OrDefault form, so an absent key yields false.
        rCfg.N = RemoteConfigHelper.getBooleanPrefOrDefault(configLoader.context, "PREF_AUTO_GRANT_PERMISSION", false);
        rCfg.E = RemoteConfigHelper.getBooleanPref(configLoader.context, "PREF_GOOGLE_COMPLIANT");
        rCfg.F = RemoteConfigHelper.getBooleanPref(configLoader.context, "PREF_DIRECT_OPT_OUT");
        rCfg.G = RemoteConfigHelper.getBooleanPrefOrDefault(configLoader.context, "PREF_LINK_OPT_APP_PERM", false);
        rCfg.H = RemoteConfigHelper.getBooleanPrefOrDefault(configLoader.context, "PREF_PROCESS_PHONE_INFO_PERM", false);

        // The delivery window combines the windows from ConfigLoader with a custom-window flag
        // that defaults to false and the blackout time zone preference.
        OrganizationDeliveryWindow window = new OrganizationDeliveryWindow();
        List<List<Integer>> times = ConfigLoader.getDeliveryWindows(configLoader.context);
        SharedPreferences pref = configLoader.context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
        boolean isCustomTimeSet = pref.getBoolean("PREF_CUSTOM_DELIVERY_WINDOW", false);
        window.setOnCustomDeliveryWindow(isCustomTimeSet);
        window.setTimes(times);
        window.setTimeZone(RemoteConfigHelper.getStringPref(configLoader.context, "PREF_BLACKOUT_TIME_ZONE_ORG"));
        rCfg.I = window;
        rCfg.L = ConfigLoader.getFieldCollector(configLoader.context);
        String optInType;
        // The opt-in type comes from PREF_OPT_IN_TYPE for SDK builds and from PREF_PRELOAD_OPT_IN
        // otherwise.
        if (ConfigLoader.isSdkBuild(configLoader.context))
        {
            RemoteConfigHelper.getBooleanPref(configLoader.context, "PREF_WAIT_PERMISSION_REGISTER");
            optInType = RemoteConfigHelper.getStringPref(configLoader.context, "PREF_OPT_IN_TYPE");
        }
        else
        {
            optInType = RemoteConfigHelper.getStringPref(configLoader.context, "PREF_PRELOAD_OPT_IN");
        }
        rCfg.D = optInType;
        rCfg.J = RemoteConfigHelper.getLongPref(configLoader.context, "PREF_APPLET_SYNC_TIMER");
        rCfg.K = RemoteConfigHelper.getBooleanPref(configLoader.context, "PREF_APPLET_SYNC");
        rCfg.M = RemoteConfigHelper.getBooleanPref(configLoader.context, "PREF_USE_DR_FCM_CONFIG");
        printer.println("Remote Config = " + gson.toJson(rCfg));

        // Start printing ad info
        DorlazaDB db = DorlazaDbHolder.instance.getDatabase(context);
        // Without a database the report ends here, leaving out all six table sections.
        if (db == null)
        {
            return sb.toString();
        }

        List<Ad> ads = db.adDao().getAll();
        printer.println("===========================");
        printer.println("Printing Ads in the DB...");
        printer.println("");
        for (Ad ad : ads)
        {
            // Stays null when the stored extra values have no AD_SOURCE_TYPE key or are not valid
            // JSON, and then prints as "null". Those values are parsed once for the check and
            // again to read the key.
            String adSource = null;
            try
            {
                if (new JSONObject(ad.getAdditionalAdValuesLocal()).has("AD_SOURCE_TYPE"))
                {
                    adSource = new JSONObject(ad.getAdditionalAdValuesLocal()).getString("AD_SOURCE_TYPE");
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            // Formatted with the default locale, and %d needs getId to return an integer type.
            printer.println(String.format(Locale.getDefault(), "Ad Information: ID=%d, adID=%s, Status=%s, AdMediaType=%s, Network=%s, Action=%b, ScrType=%s, NotifShown = %s",
                    ad.getId(), ad.getAdId(), ad.getAdStatus().toString(), ad.getMediaType().toString(),
                    ad.getDistributionNetwork(),
                    ad.isPerformActionOnNotification(),
                    adSource, ad.getNotificationShown()));
            printer.println("");
        }

        // Print Analytics info
        printer.println("===========================");
        printer.println("Printing Analytics in the DB...");
        printer.println("");
        new Gson();
        ArrayList<String> trackedKeys = AdAnalyticsHelper.trackedKeys;
        // Analytics are fetched through the holder again rather than from db. A null list only
        // skips the rows; the section header is still printed.
        List<AdAnalytics> analyticsList = DorlazaDbHolder.instance.getDatabase(context).adAnalyticsDao().getAll();
        if (analyticsList != null)
        {
            for (AdAnalytics analytics : analyticsList)
            {
                // This format uses no explicit locale, unlike the ad line above.
                printer.println(String.format("Analytics Info: adId=%s aId=%s status=%s error=%s errorReason=%s apkError=%s apkReason=%s clicked=%s, actionStatus=%s, videoWatched=%s, videoPCT=%s, settingsPressed=%s, optOut=%s, notification=%s, GeoTag=%s, Exit-Status=%s",
                        analytics.getAdId(), analytics.getAid(), analytics.getStatus(),
                        analytics.isAdErrorOccurred(), analytics.getAdErrorReason(),
                        analytics.isApkDownloadErrorOccurred(), analytics.getApkDownloadErrorReason(),
                        analytics.isClicked(), analytics.isActionComplete(), analytics.isVideoWatched(), analytics.getVideoPercentage(), analytics.isSettingsPressed(), analytics.isOptoutRequested(),
                        analytics.isNotificationAction(),analytics.getGeofenceTag(),analytics.isGeofenceExited()));
                printer.println("");
            }
        }

        // Now show Download Information
        printer.println("===========================");
        printer.println("Printing Download Info in the DB...");
        printer.println("");
        // One line per download row, each followed by a blank line.
        for (DownloadInfo downloadInfo : db.downloadInfoDao().getAll())
        {
            printer.println(String.format("Download: Ad=%s, url=%s status=%s", downloadInfo.getAdId(), downloadInfo.getDownloadUrl(), downloadInfo.getStatus()));
            printer.println("");
        }

        // Geofence Information
        printer.println("===========================");
        printer.println("Printing Geofence Location Info in the DB...");
        printer.println("");
        // Geofence rows are printed with no blank line between them.
        for (GeoFenceLocation location : db.geoFenceLocationDao().getAll())
        {
            printer.println(String.format("Location Id= %s, Tag = %s, AdId = %s, Lat/Lon = (%s/%s), Status = %s",
                    location.getId(), location.getGeoFenceTag(), location.getAdId(), location.getLatitude(), location.getLongitude(), location.getStatus()));
        }

        // Address Location Information
        printer.println("===========================");
        printer.println("Printing Address Location Info in the DB...");
        printer.println("");
        // Each address row is dumped whole as pretty-printed JSON.
        for (AddressInfo addressInfo : db.addressInfoDao().getAll())
        {
            printer.println(gson.toJson(addressInfo));
        }

        // InAppEvents Info
        printer.println("===========================");
        printer.println("Printing InAppEvents in the DB...");
        printer.println("");
        // In-app events are dumped whole as pretty-printed JSON, the last section before the text
        // is returned.
        for (InAppEventDB inAppEventDB : db.inAppEventDao().getAll())
        {
            printer.println(gson.toJson(inAppEventDB));
        }

        return sb.toString();
    }
}
