/*
 * Resolves a URL to its file in the ad's storage cache: the cache is built from the ad's strategy
 * and per-ad path, the file name is taken from the URL, and the cache returns the file for that
 * name.
 */
package ads.assets;

import dorlaza.iu.com.amlibrary.cache.BaseStorageCache;
import dorlaza.iu.com.amlibrary.data.Ad;

import android.content.Context;
import android.util.Log;

import java.io.File;

import lib.ads.com.error.PayloadException;
import app.util.RemoteConfigHelper;

/**
 * This class is responsible for loading files from Cache for the given URL.
 */
public class AdCacheFileLoader {

    public static final String logTag = "b";

    public AdCacheFileLoader() {
    }

    /**
     * Returns the cached file for the provided URL, or null if it cannot be loaded.
     */
    public static File loadCachedFile(Context context, Ad ad, String url) {

        File localFile = null;
        BaseStorageCache.CacheStrategy cacheStrategy = ad.getCacheStrategy();
        try {

            BaseStorageCache baseCache = RemoteConfigHelper.createCache(context, cacheStrategy,
                    RemoteConfigHelper.buildAdPath(ad));

            String fileName = RemoteConfigHelper.getFileNameFromUrl(url);
            // Without a file name or a cache, the result stays null.
            if (null != fileName && null != baseCache) {
                localFile = baseCache.getCachedFile(fileName);
            }

        } catch (BaseStorageCache.StorageAvailabilityError se) {
            Log.e(logTag, "Storage not available to load Ad from Cache -" + ad.getAdId());
        } catch (java.io.IOException io) {
            Log.e(logTag, "IO Exception loading Cache" + ad.getAdId());
        } catch (PayloadException e) {
            // A payload error is reported against the ad through handleAdError, while storage and
            // IO failures are only logged; all three return null.
            AdDeliveryHelper.handleAdError(context, ad, e.getMessage());
        }
        return localFile;
    }
}
