package app.util;

import dorlaza.iu.com.amlibrary.cache.BaseStorageCache;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.DeliveryWindow;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.webkit.URLUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import ad.engagement.dao.DorlazaDbHolder;
import app.server.DorlazaCookieJar;
import lib.ads.com.error.PayloadException;

import okhttp3.OkHttpClient;

/**
 * Utilities of the ad library: string and URL checks, the "IU_DORLAZA" preferences, the HTTP
 * client, the asset caches and the delivery windows.
 */
public final class RemoteConfigHelper {

    /** Preferences of the library. */
    private static final String PREFS = "IU_DORLAZA";

    /** Application context, set by init. */
    public static Context appContext;

    private RemoteConfigHelper() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    // region strings and URLs

    public static boolean isBlankOrNull(String value) {
        return value == null || value.trim().length() == 0 || value.trim().equalsIgnoreCase("null");
    }

    public static boolean isNotBlank(String value) {
        return !isBlankOrNull(value);
    }

    public static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    public static boolean isValidUrl(String url) {
        return !isBlankOrNull(url) && URLUtil.isValidUrl(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    /** A link to Google Play, by its web or market form. */
    public static boolean isGoogleUrl(String url) {
        if (isBlankOrNull(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        return "market".equalsIgnoreCase(uri.getScheme()) || (host != null && host.equalsIgnoreCase("play.google.com"));
    }

    public static boolean isPhoneNumber(String value) {
        return !isBlankOrNull(value) && Patterns.PHONE.matcher(value).matches();
    }

    /** The last path segment of a URL, the name its file is cached under; null for no URL. */
    public static String getFileNameFromUrl(String url) throws PayloadException {
        if (isBlankOrNull(url)) {
            return null;
        }
        String path = Uri.parse(url).getLastPathSegment();
        if (isBlankOrNull(path)) {
            throw new PayloadException("No file name in URL " + url);
        }
        return path;
    }

    /** True when a media URL has no file name to cache it under. */
    public static boolean isFileNameNull(String url) {
        return !URLUtil.isValidUrl(url) || getFileName(url) == null;
    }

    /** The file name of a URL, or null when it has none. */
    public static String getFileName(String url) {
        try {
            return getFileNameFromUrl(url);
        } catch (PayloadException e) {
            return null;
        }
    }

    public static String getCacheKey(String url) {
        return getFileName(url);
    }

    /** An ad whose video is a GIF animation is drawn from the cache instead of played. */
    public static boolean isGifAd(Ad ad) throws PayloadException {
        return ad.isContainsVideo() && isNotBlank(ad.getVideoURL()) && getFileNameFromUrl(ad.getVideoURL()).toLowerCase().endsWith(".gif");
    }

    // endregion

    // region preferences

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putStringPref(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putIntPref(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putLongPref(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static boolean getBooleanPref(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static boolean getBooleanPrefOrDefault(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static String getStringPref(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static String getStringPrefOrDefault(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static int getIntPref(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static long getLongPref(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    // endregion

    // region device

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null || manager.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static float getScreenWidth(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static float getScreenHeight(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /** True when the command prints at least one line, e.g. "which su" on a rooted device. */
    public static boolean hasShellOutput(String... command) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            return reader.readLine() != null;
        } catch (Exception e) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    // endregion

    // region network and caches

    /** The client for the ad platform: the library's cookie jar and 30 s timeouts. */
    public static OkHttpClient createHttpClient(Context context) {
        return new OkHttpClient.Builder()
                .cookieJar(new DorlazaCookieJar(context.getApplicationContext()))
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static BaseStorageCache.CacheStrategy getDefaultCacheStrategy() {
        return BaseStorageCache.CacheStrategy.INTERNAL;
    }

    /** The cache directory of an ad's assets, below ".iu". */
    public static String buildAdPath(Ad ad) throws PayloadException {
        if (ad.getId() <= 0) {
            throw new PayloadException("Ad is not stored yet");
        }
        return ".iu/" + ad.getId();
    }

    public static String getCacheType(Ad ad) throws PayloadException {
        return buildAdPath(ad);
    }

    public static BaseStorageCache getCache(Context context, BaseStorageCache.CacheStrategy strategy, String dirName)
            throws BaseStorageCache.StorageAvailabilityError, IOException {
        return createCache(context, strategy, dirName);
    }

    /**
     * The cache in the app's own files (INTERNAL) or in its external files, which need the storage
     * permission (EXTERNAL).
     */
    public static BaseStorageCache createCache(final Context context, BaseStorageCache.CacheStrategy strategy, String dirName)
            throws BaseStorageCache.StorageAvailabilityError, IOException {
        if (strategy == BaseStorageCache.CacheStrategy.EXTERNAL) {
            return new BaseStorageCache(context, dirName) {
                @Override
                public boolean hasStoragePermission() {
                    return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                            && context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                }

                @Override
                public File getBaseDir(Context context) {
                    return context.getExternalFilesDir(null);
                }
            };
        }
        return new BaseStorageCache(context, dirName) {
            @Override
            public boolean hasStoragePermission() {
                return true;
            }

            @Override
            public File getBaseDir(Context context) {
                return context.getFilesDir();
            }
        };
    }

    public static boolean isWritableDirectory(File dir) {
        return dir != null && dir.isDirectory() && dir.canWrite();
    }

    // endregion

    // region delivery windows

    /** The organisation's ("ODW") delivery window open now, or else the next one. */
    public static DeliveryWindow findActiveDeliveryWindow(Context context) {
        Calendar now = Calendar.getInstance();
        DeliveryWindow window = DorlazaDbHolder.instance.getDatabase(context).deliveryWindowDao()
                .findWindow("ODW", now.get(Calendar.DAY_OF_WEEK), now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE));
        return window != null ? window : getNextDeliveryWindow(context);
    }

    /** The first delivery window starting after now, today or on one of the next six days. */
    public static DeliveryWindow getNextDeliveryWindow(Context context) {
        Calendar now = Calendar.getInstance();
        int dayOfWeek = now.get(Calendar.DAY_OF_WEEK);
        int minuteOfDay = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        DeliveryWindow window = DorlazaDbHolder.instance.getDatabase(context).deliveryWindowDao().getNextWindow(dayOfWeek, minuteOfDay);
        for (int dayOffset = 1; window == null && dayOffset < 7; dayOffset++) {
            window = DorlazaDbHolder.instance.getDatabase(context).deliveryWindowDao()
                    .getNextWindow((dayOfWeek - 1 + dayOffset) % 7 + 1, -1);
        }
        return window;
    }

    // endregion
}
