/*
 * Gathers details about the device, the host app and current usage into the DeviceInfo,
 * HostAppInfo and DeviceUsage objects the caller passes in, through the three UsageCollector
 * callbacks. For each field, the callback checks the field's key with FieldCollectionGate and then
 * calls one setter inside its own try, so a denied key or a failing lookup leaves only that field
 * unset and later fields still run. The static helpers build nested JSON strings for storage,
 * screen and media counts and run the root checks, and collectDeviceInfo is where they are used.
 * Organization values come from the private "IU_DORLAZA" shared preferences, and collectDeviceInfo
 * requires them before it sets anything.
 */
package app.deviceinfo;

import dorlaza.iu.com.amlibrary.common.AndroidPlatformHelper;
import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.data.ClientAttributes;
import dorlaza.iu.com.amlibrary.data.DeviceInfo;
import dorlaza.iu.com.amlibrary.data.DeviceUsage;
import dorlaza.iu.com.amlibrary.data.HostAppInfo;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.WebSettings;

import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import ads.assets.FieldCollectionGate;

import app.ads.push.AdManager;
import app.ads.push.OrgInitializer;

import app.util.RemoteConfigHelper;

import cookies.CookieStore;

import lib.ads.com.error.PayloadException;


public class DeviceInfoCollector implements UsageCollector {

    /**
     * Tag for the one error log in onHostApp, written when the package lookup fails.
     */
    public static final String logTag = "b";

    /**
     * Builds three nested maps keyed "data", "internal" and "root", for the data directory, the
     * external storage directory and the root directory. Each holds the path, a status, the name,
     * and total and free sizes in bytes taken from File, which reports 0 for a path it cannot
     * resolve to a partition. Only "internal" reads a live state from getExternalStorageState; the
     * other two store the MEDIA_MOUNTED constant.
     */
    public static String getStorageInfo() {

        Map<String, Object> data = new HashMap<>();
        Map<String, Object> dataInfo = new HashMap<>();
        dataInfo.put("dir", Environment.getDataDirectory().getPath());
        dataInfo.put("status", Environment.MEDIA_MOUNTED);
        dataInfo.put("name", Environment.getDataDirectory().getName());
        dataInfo.put("total", Environment.getDataDirectory().getTotalSpace());
        dataInfo.put("free", Environment.getDataDirectory().getFreeSpace());


        Map<String, Object> internalInfo = new HashMap<>();
        internalInfo.put("dir", Environment.getExternalStorageDirectory().getPath());
        internalInfo.put("status", Environment.getExternalStorageState());
        internalInfo.put("name", Environment.getExternalStorageDirectory().getName());
        internalInfo.put("total", Environment.getExternalStorageDirectory().getTotalSpace());
        internalInfo.put("free", Environment.getExternalStorageDirectory().getFreeSpace());


        Map<String, Object> rootInfo = new HashMap<>();
        rootInfo.put("dir", Environment.getRootDirectory().getPath());
        rootInfo.put("status", Environment.MEDIA_MOUNTED);
        rootInfo.put("name", Environment.getRootDirectory().getName());
        rootInfo.put("total", Environment.getRootDirectory().getTotalSpace());
        rootInfo.put("free", Environment.getRootDirectory().getFreeSpace());

        data.put("data", dataInfo);
        data.put("internal", internalInfo);
        data.put("root", rootInfo);

        // The outer map is serialized with CookieStore.toJson, and collectDeviceInfo stores the
        // resulting string as the totalRom field.
        return CookieStore.toJson(data);
    }

    /**
     * Builds the JSON by hand instead of with toJson. Each count comes back as a decimal string,
     * so it appears unquoted, for example {"video":3,"image":12,"audio":0}. The codes 1, 2 and 3
     * used here must stay matched to the switch in getMediaCount.
     */
    public static String getMediaCounts(Context context) {
        String json = "{";

        json += "\"video\":" + getMediaCount(context, 1) + ",";
        json += "\"image\":" + getMediaCount(context, 2) + ",";
        json += "\"audio\":" + getMediaCount(context, 3);
        return json += "}";
    }

    /**
     * Maps type 1, 2 or 3 to the video, image or audio external content URI and returns the row
     * count as a string. Any other type leaves uri null and returns "0" without querying, and a
     * null cursor also gives "0". An exception thrown by query is not caught here and reaches the
     * caller.
     */
    public static String getMediaCount(Context context, int type) {
        int count = 0;
        Uri uri = null;
        String[] projection = null;

        switch (type) {
            case 1:                     //VIDEO
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                projection = new String[]{MediaStore.Video.Media.DATA};
                break;

            case 2:                     //IMAGE
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                projection = new String[]{MediaStore.Images.Media.DATA};
                break;

            case 3:                     //AUDIO
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                projection = new String[]{MediaStore.Audio.Media.DATA};
                break;

        }

        if (uri != null) {
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                // Only the number of rows is used; the DATA column is the requested projection but
                // is never read.
                count = cursor.getCount();
                cursor.close();
            }
        }

        return String.valueOf(count);
    }

    /**
     * 获取屏幕信息
     */
    public static String getScreenInfo() {

        Map<String, Object> screenResolution = new HashMap<>();
        // Resources.getSystem() gives the system-wide display metrics rather than those of an
        // activity, which is why no Context is needed here.
        final DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        screenResolution.put("width", dm.widthPixels);
        screenResolution.put("height", dm.heightPixels);
        screenResolution.put("density", dm.density);
        screenResolution.put("densityDPI", dm.densityDpi);
        screenResolution.put("xdpi", dm.xdpi);
        screenResolution.put("ydpi", dm.ydpi);
        screenResolution.put("scaledDensity", dm.scaledDensity);

        return CookieStore.toJson(screenResolution);
    }

    /**
     * Returns true at the first check that succeeds: a Superuser.apk file under /system/app, an
     * installed package with the fixed name queried below, an su file in any of eight directories,
     * and then two which lookups run through RemoteConfigHelper.hasShellOutput. Each later check
     * runs only while all earlier ones have failed, so a device with none of these runs every
     * check, including both shell calls.
     */
    public static boolean isRooted(Context context) {
        boolean superuserApkExists = new File("/system/app/Superuser.apk").exists();
        PackageManager packageManager = context.getPackageManager();
        boolean superSuInstalled;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // exception is the only way superSuInstalled becomes false.
            packageManager.getPackageInfo("eu.chainfire.supersu", PackageManager.GET_ACTIVITIES);
            superSuInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            superSuInstalled = false;
        }
        if ((superuserApkExists) || (superSuInstalled)) {
            return true;
        } else {
            // Look for an su binary in the usual locations
            String[] paths = {"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/",
                    "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
            int i = paths.length;
            int j = 0;
            boolean suBinaryFound;
            // Scans paths in order and stops at the first hit. suBinaryFound is reset to false at
            // the start of each pass, so it stays true only when the found-file break exits the
            // loop. Each directory ends in a slash, so "/system/xbin/" joined with "su" tests
            // /system/xbin/su.
            while (true) {
                suBinaryFound = false;
                if (j >= i) {
                    break;
                }
                if (new File(paths[j] + "su").exists()) {
                    suBinaryFound = true;
                    break;
                }
                j++;
            }
            boolean rooted = suBinaryFound;

            if (!rooted) {
                // Falls back to running which from a fixed path, then through the shell PATH; each
                // runs only if everything before it found nothing.
                rooted = RemoteConfigHelper.hasShellOutput("/system/xbin/which", "su");
            }
            if (!rooted) {
                rooted = RemoteConfigHelper.hasShellOutput("which", "su");
            }
            if (!rooted) return false;

            return true;
        }
    }

    /**
     * Fills HostAppInfo for the running app, identified by context.getPackageName(). The fields
     * from srcName to opening share one outer try: a NameNotFoundException from getApplicationInfo
     * or getPackageInfo skips the rest of that block and logs the package name, while source,
     * fcmToken and the fields after them still run.
     */
    @Override
    public void onHostApp(Context context, HostAppInfo hostAppInfo) {

        //SDK Version
        if (FieldCollectionGate.getInstance(context).canCollectField("sdkVersion")) {
            try {
                hostAppInfo.setSdkVersion("4.14.3");
            } catch (Exception ignored) {
            }
        }

        //Application/Host Package
        String appPackage = context.getPackageName();
        if (FieldCollectionGate.getInstance(context).canCollectField("srcPkg")) {
            try {
                hostAppInfo.setSrcPkg(appPackage);
            } catch (Exception e) {
            }
        }


        PackageInfo appInfo = null;
        PackageManager pm;
        String appName;
        try {
            pm = context.getPackageManager();

            if (FieldCollectionGate.getInstance(context).canCollectField("srcName")) {
                // getApplicationInfo runs only when srcName is allowed, whereas getPackageInfo
                // below runs regardless, because the version fields need appInfo.
                appName = (String) pm.getApplicationLabel(pm.getApplicationInfo(appPackage,
                        0));
                try {
                    hostAppInfo.setSrcName(appName);
                } catch (Exception ignored) {
                }
            }


            appInfo = pm.getPackageInfo(appPackage, 0);
            if (FieldCollectionGate.getInstance(context).canCollectField("apkVersion")) {
                try {
                    hostAppInfo.setApkVersion(appInfo.versionName);
                } catch (Exception ignored) {
                }
            }
            if (FieldCollectionGate.getInstance(context).canCollectField("apkVersionCode")) {
                try {
                    // versionCode is the int field of PackageInfo, turned into a decimal string.
                    hostAppInfo.setApkVersionCode(String.valueOf(appInfo.versionCode));
                } catch (Exception ignored) {
                }
            }
            if (FieldCollectionGate.getInstance(context).canCollectField("locationPermission")) {
                try {
                    // True if either fine or coarse location permission is granted.
                    hostAppInfo.setLocationPermission(AndroidPlatformHelper.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) || AndroidPlatformHelper.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION));
                } catch (Exception ignored) {
                }
            }
            if (FieldCollectionGate.getInstance(context).canCollectField("storagePermission")) {
                try {
                    hostAppInfo.setStoragePermission(AndroidPlatformHelper.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE));
                } catch (Exception ignored) {
                }
            }
            if (FieldCollectionGate.getInstance(context).canCollectField("sensitivePermission")) {
                try {
                    hostAppInfo.setSensitivePermission(AppStateManager.getSensitiveDataPermission(context));
                } catch (Exception ignored) {
                }
            }
            if (FieldCollectionGate.getInstance(context).canCollectField("disclosureAccepted")) {
                try {
                    hostAppInfo.setDisclosureAccepted(AppStateManager.isDisclosureAccepted(context));
                } catch (Exception ignored) {
                }
            }
            if (FieldCollectionGate.getInstance(context).canCollectField("buildVariant")) {
                try {
                    hostAppInfo.setBuildVariant("release");
                } catch (Exception ignored) {
                }
            }
            if (FieldCollectionGate.getInstance(context).canCollectField("instanceId")) {
                try {
                    // A null stored id is replaced by a new random UUID, which is written back
                    // with setInstanceId before it is reported, so a later call reads the stored
                    // value instead of generating another.
                    String instanceId = AppStateManager.getInstanceId(context);
                    if (instanceId == null) {
                        instanceId = UUID.randomUUID().toString();
                        AppStateManager.setInstanceId(context, instanceId);
                    }
                    hostAppInfo.setInstanceId(instanceId);
                } catch (Exception ignored) {
                }
            }
            if (FieldCollectionGate.getInstance(context).canCollectField("opening")) {
                try {
                    hostAppInfo.setOpening("");
                } catch (Exception ignored) {
                }
            }


        } catch (PackageManager.NameNotFoundException e) {
            Log.e(logTag, "Error Retrieving package Info " + appPackage);
        }

        //Source
        if (FieldCollectionGate.getInstance(context).canCollectField("source")) {
            try {
                hostAppInfo.setSource("SDK");
            } catch (Exception ignored) {
            }
        }
        //FCM Token
        if (AppStateManager.getFCMToken(context).isEmpty()) {
            AdManager.fetchFcmToken(context);
        }

        if (FieldCollectionGate.getInstance(context).canCollectField("fcmToken")) {
            try {
                hostAppInfo.setFcmToken(AppStateManager.getFCMToken(context));
            } catch (Exception ignored) {
            }
        }

        if (FieldCollectionGate.getInstance(context).canCollectField("interstitialAdSupported")) {
            try {
                // Missing preferences default to false. "IU_DORLAZA" is opened with mode 0
                // (private), the same file used for the organization keys.
                hostAppInfo.setInterstitialAdSupported(context.getSharedPreferences("IU_DORLAZA", 0).getBoolean("PREF_SHOW_ADS_INTERSTITIAL", false));
            } catch (Exception ignored) {
            }
        }

        if (FieldCollectionGate.getInstance(context).canCollectField("targetAdSupported")) {
            try {
                hostAppInfo.setTargetAdSupported(context.getSharedPreferences("IU_DORLAZA", 0).getBoolean("PREF_SHOW_ADS_TARGETED", false));
            } catch (Exception ignored) {
            }
        }

        if (FieldCollectionGate.getInstance(context).canCollectField("notificationEnabled")) {
            try {
                // Reflects the system notification setting for this app, read through
                // NotificationManagerCompat.
                hostAppInfo.setNotificationEnabled(NotificationManagerCompat.from(context).areNotificationsEnabled());
            } catch (Exception ignored) {
            }
        }
        if (FieldCollectionGate.getInstance(context).canCollectField("optIn")) {
            // The opt-in code is reported only while the SDK is not registered.
            if (!AppStateManager.isSDKRegistered(context)) {
                try {
                    int status = AppStateManager.getOptOutUserStateInt(context);
                    // The opt-out state code gains 10 when engagement opt-in is set: a state of 2
                    // is reported as "12" with engagement on and as "2" without it.
                    hostAppInfo.setOptIn(String.valueOf(AppStateManager.getEngagementOptInStatus(context) ? status + 10 : status));
                } catch (Exception ignored) {
                }
            }
        }

    }

    /**
     * Fills the smaller DeviceUsage record with version, registration status, client id,
     * organization, OS release and memory. It has no organization precondition, so a missing
     * PREF_ORGANIZATION is reported as an empty string.
     */
    @Override
    public void collectUsage(Context context, DeviceUsage deviceUsage) {

        //SDK Version
        if (FieldCollectionGate.getInstance(context).canCollectField("sdkVersion")) {
            try {
                deviceUsage.setSdkVersion("4.14.3");
            } catch (Exception ignored) {
            }
        }

        //Registration/Validation Status
        if (FieldCollectionGate.getInstance(context).canCollectField("deviceStatus")) {
            try {
                deviceUsage.setDeviceStatus(AppStateManager.getRegistrationStatus(context));
            } catch (Exception ignored) {
            }
        }

        //Client ID
        if (FieldCollectionGate.getInstance(context).canCollectField("clientId")) {
            try {
                deviceUsage.setClientId(AppStateManager.getDeviceId(context));
            } catch (Exception ignored) {
            }
        }

        //Organization
        if (FieldCollectionGate.getInstance(context).canCollectField("organization")) {
            try {
                deviceUsage.setOrganization(context.getSharedPreferences("IU_DORLAZA", 0).getString("PREF_ORGANIZATION", ""));
            } catch (Exception ignored) {
            }
        }

        //OS Version
        if (FieldCollectionGate.getInstance(context).canCollectField("osVersion")) {
            try {
                deviceUsage.setOSVersion(Build.VERSION.RELEASE);
            } catch (Exception ignored) {
            }
        }

        //Memory Usage
        if (FieldCollectionGate.getInstance(context).canCollectField("memoryUsage")) {
            try {
                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                ActivityManager activityManager = (ActivityManager) context.getSystemService(
                        Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    activityManager.getMemoryInfo(mi);
                }

                // The value passed to setMemoryUsage is the percent of RAM available: availMem of
                // 2048 MiB against totalMem of 4096 MiB gives 50.0. If the activity service is
                // null, mi keeps its zero fields, and 0.0 / 0.0 yields NaN rather than throwing.
                double freeRAM = mi.availMem / 1048576.0;
                double totalRam = mi.totalMem / 1048576.0;
                double percentAvail = freeRAM / totalRam * 100;
                deviceUsage.setMemoryUsage(percentAvail);

            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Throws PayloadException before touching deviceInfo unless the organization, organization id
     * and device id are all non-null; an empty stored string still passes. After that check every
     * field follows the gate-then-try pattern, and the helpers isRooted, getStorageInfo,
     * getScreenInfo and getMediaCounts run only when their keys are allowed.
     */
    @Override
    public void collectDeviceInfo(final Context context, DeviceInfo deviceInfo) throws PayloadException {

        if ((context.getSharedPreferences("IU_DORLAZA", 0).getString("PREF_ORGANIZATION", null) == null) || (context.getSharedPreferences("IU_DORLAZA", 0).getString("PREF_ORGANIZATION_ID", null) == null)
                || (AppStateManager.getDeviceId(context) == null)) {
            throw new PayloadException("Org Details not found");
        }
        //Current ID
        if (FieldCollectionGate.getInstance(context).canCollectField("currentId")) {
            try {
                // OrgInitializer.initialize runs before the current id is read, and only when
                // currentId is allowed; if it throws, the id is left unset.
                OrgInitializer.initialize(context);
                deviceInfo.setCurrentId(AppStateManager.getCurrentId(context));
            } catch (Exception ignored) {
            }
        }

        //Client ID
        if (FieldCollectionGate.getInstance(context).canCollectField("clientId")) {
            try {
                deviceInfo.setClientId(AppStateManager.getDeviceId(context));
            } catch (Exception ignored) {
            }
        }

        //DeviceMake
        if (FieldCollectionGate.getInstance(context).canCollectField("deviceMake")) {
            try {
                deviceInfo.setDeviceMake(RemoteConfigHelper.emptyIfNull(Build.MANUFACTURER));
            } catch (Exception ignored) {
            }
        }

        //DeviceModel
        if (FieldCollectionGate.getInstance(context).canCollectField("deviceModel")) {
            try {
                // Only the model is upper-cased; make, OEM, build number and fingerprint are
                // passed on as the platform reports them.
                deviceInfo.setDeviceModel(RemoteConfigHelper.emptyIfNull(Build.MODEL).toUpperCase());
            } catch (Exception ignored) {
            }
        }

        //OSVersion
        if (FieldCollectionGate.getInstance(context).canCollectField("osVersion")) {
            try {
                deviceInfo.setOsVersion(RemoteConfigHelper.emptyIfNull(Build.VERSION.RELEASE));
            } catch (Exception ignored) {
            }
        }

        //OSVersionCode
        if (FieldCollectionGate.getInstance(context).canCollectField("osVersionCode")) {
            try {
                deviceInfo.setOsVersionCode(String.valueOf(android.os.Build.VERSION.SDK_INT));
            } catch (Exception ignored) {
            }
        }

        //SDK Version
        if (FieldCollectionGate.getInstance(context).canCollectField("sdkVersion")) {
            try {
                deviceInfo.setSdkVersion("4.14.3");
            } catch (Exception ignored) {
            }
        }

        //Registration/Validation Status
        if (FieldCollectionGate.getInstance(context).canCollectField("deviceStatus")) {
            try {
                deviceInfo.setDeviceStatus(AppStateManager.getRegistrationStatus(context));
            } catch (Exception ignored) {
            }
        }

        //Organization
        if (FieldCollectionGate.getInstance(context).canCollectField("organization")) {
            try {
                deviceInfo.setOrganization(context.getSharedPreferences("IU_DORLAZA", 0).getString("PREF_ORGANIZATION", ""));
            } catch (Exception ignored) {
            }
        }

        //Old Organization
        if (FieldCollectionGate.getInstance(context).canCollectField("oldOrganization")) {
            try {
                deviceInfo.setOldOrganization(context.getSharedPreferences("IU_DORLAZA", 0).getString("PREF_ORGANIZATION_OLD", ""));
            } catch (Exception ignored) {
            }
        }

        //DR ID
        if (FieldCollectionGate.getInstance(context).canCollectField("drId")) {
            try {
                deviceInfo.setDrId(AppStateManager.getDRId(context));
            } catch (Exception ignored) {
            }
        }

        //OS_Type
        if (FieldCollectionGate.getInstance(context).canCollectField("osType")) {
            try {
                deviceInfo.setOsType("Android");
            } catch (Exception ignored) {
            }
        }

        //Organization ID
        if (FieldCollectionGate.getInstance(context).canCollectField("organizationId")) {
            try {
                deviceInfo.setOrganizationId(context.getSharedPreferences("IU_DORLAZA", 0).getString("PREF_ORGANIZATION_ID", ""));
            } catch (Exception ignored) {
            }
        }

        //Client Attributes
        if (FieldCollectionGate.getInstance(context).canCollectField("clientAttributes")) {
            try {
                ClientAttributes clientAttributes = new ClientAttributes();
                clientAttributes.load(context);
                deviceInfo.setClientAttributes(clientAttributes.getValues());
            } catch (Exception ignored) {
            }
        }

        // Language
        if (FieldCollectionGate.getInstance(context).canCollectField("language")) {
            try {
                deviceInfo.setLanguage(CookieStore.getLanguage());
            } catch (Exception ignored) {
            }
        }

        //Advertising ID
        if (FieldCollectionGate.getInstance(context).canCollectField("advertisingId")) {
            try {
                // getAdvertisingIdInfo blocks while it reaches Play services and throws when they
                // are unavailable or when it is called on the main thread; in those cases the
                // field stays unset.
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                deviceInfo.setAdvertisingId(adInfo.getId());
            } catch (Exception ignored) {
            }
        }

        //ANDROID ID
        if (FieldCollectionGate.getInstance(context).canCollectField("androidid")) {
            try {
                // Reads the secure setting by the string key "android_id", the same key as
                // Settings.Secure.ANDROID_ID.
                deviceInfo.setAndroidid(Settings.Secure.getString(context.getContentResolver(), "android_id"));
            } catch (Exception ignored) {
            }
        }

        //IP Address
        if (FieldCollectionGate.getInstance(context).canCollectField("ip")) {
            try {
                deviceInfo.setIp("");
            } catch (Exception ignored) {
            }
        }

        //BuildNumber
        if (FieldCollectionGate.getInstance(context).canCollectField("buildnumber")) {
            try {
                deviceInfo.setBuildnumber(RemoteConfigHelper.emptyIfNull(Build.DISPLAY));
            } catch (Exception ignored) {
            }
        }


        //Fingerprint
        if (FieldCollectionGate.getInstance(context).canCollectField("fingerprint")) {
            try {
                deviceInfo.setFingerprint(RemoteConfigHelper.emptyIfNull(Build.FINGERPRINT));
            } catch (Exception ignored) {
            }
        }


        //Root
        if (FieldCollectionGate.getInstance(context).canCollectField("isRoot")) {
            try {
                // An exception from any of the checks in isRooted leaves root unset rather than
                // setting it to false.
                deviceInfo.setRoot(isRooted(context));
            } catch (Exception ignored) {
            }
        }


        //TotalRAM
        if (FieldCollectionGate.getInstance(context).canCollectField("totalRam")) {
            try {
                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                ActivityManager activityManager = (ActivityManager) context.getSystemService(
                        Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    activityManager.getMemoryInfo(mi);
                }
                // Dividing bytes by 1048576.0 gives MiB, so 4294967296 bytes becomes 4096.0. With
                // a null activity service the value stays 0.0.
                double totalRam = mi.totalMem / 1048576.0;
                deviceInfo.setTotalRam(totalRam);
            } catch (Exception ignored) {
            }
        }


        //Total ROM
        if (FieldCollectionGate.getInstance(context).canCollectField("totalRom")) {
            try {
                // totalRom receives the whole JSON from getStorageInfo for all three directories,
                // free space included, not a single number.
                deviceInfo.setTotalRom(getStorageInfo());
            } catch (Exception ignored) {
            }
        }


        //OEM
        if (FieldCollectionGate.getInstance(context).canCollectField("oem")) {
            try {

                deviceInfo.setOem(RemoteConfigHelper.emptyIfNull(Build.MANUFACTURER));
            } catch (Exception ignored) {
            }
        }


        //Security Patch
        if (FieldCollectionGate.getInstance(context).canCollectField("securityPatch")) {
            try {

                deviceInfo.setSecurityPatch(RemoteConfigHelper.emptyIfNull(Build.VERSION.SECURITY_PATCH));
            } catch (Exception ignored) {
            }
        }

        //User Agent
        if (FieldCollectionGate.getInstance(context).canCollectField("userAgent")) {
            try {
                deviceInfo.setUserAgent(WebSettings.getDefaultUserAgent(context));
            } catch (Exception ignored) {
            }
        }

        //clientIds
        if (FieldCollectionGate.getInstance(context).canCollectField("clientIds")) {
            try {
                Map<String, Object> clientIds = new HashMap<>();
                // Rows from this provider are read by position. The first three rows (count 0 to
                // 2) are skipped, and each later row stores column 1 as the key and column 2 as
                // the value, so a repeated key keeps its last value. A null cursor results in an
                // empty JSON map; an exception from the query or from a missing column leaves
                // clientIds unset.
                Uri contentUri = Uri.parse("content://com.google.settings/partner");
                int count = 0;
                Cursor provider = context.getContentResolver().query(contentUri, null,
                        null, null, null);
                if (provider != null) {
                    while (provider.moveToNext()) {
                        if (count > 2) {
                            clientIds.put(provider.getString(1), provider.getString(2));
                        }
                        count++;
                    }
                    provider.close();
                }

                deviceInfo.setClientIds(CookieStore.toJson(clientIds));
            } catch (Exception ignored) {
            }
        }


        //Screen
        if (FieldCollectionGate.getInstance(context).canCollectField("screen")) {
            try {
                deviceInfo.setScreen(getScreenInfo());
            } catch (Exception ignored) {
            }
        }
        //Media Count
        if (FieldCollectionGate.getInstance(context).canCollectField("multimediaCount")) {
            try {
                // Any exception from the three queries lands in this catch, so a single failing
                // media type leaves the whole multimediaCount field unset rather than partly
                // filled.
                deviceInfo.setMultimediaCount(getMediaCounts(context));
            } catch (Exception ignored) {
            }
        }
        //DATA CONTROL
        if (FieldCollectionGate.getInstance(context).canCollectField("dataControl")) {
            try {
                // A fresh random UUID followed directly by the current epoch milliseconds with no
                // separator, so each call produces a new value.
                deviceInfo.setDataControl(UUID.randomUUID().toString() + System.currentTimeMillis());
            } catch (Exception ignored) {
            }
        }


        //Time Zone
        if (FieldCollectionGate.getInstance(context).canCollectField("timeZone")) {
            try {
                // Reports the ID string of the default time zone, as held by a new Calendar
                // instance.
                deviceInfo.setTimeZone(Calendar.getInstance().getTimeZone().getID());
            } catch (Exception ignored) {
            }
        }

    }
}
