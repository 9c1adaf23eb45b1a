/*
 * Downloads one asset of an ad over HTTP into the ad's cache directory and tracks the download as
 * a DownloadInfo row. startDownload first resolves the URL, then inserts the row before fetching
 * so the attempt is recorded. It streams the body to a file, updates the row with the sizes and
 * the final status, and returns that status.
 */
package ads.assets;

import dorlaza.iu.com.amlibrary.cache.BaseStorageCache;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.DownloadInfo;
import dorlaza.iu.com.amlibrary.db.DorlazaDB;

import android.content.Context;
import android.util.Log;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import ad.engagement.dao.DorlazaDbHolder;
import app.util.RemoteConfigHelper;
import lib.ads.com.error.PayloadException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one asset of an ad into the ad's cache and records it as a DownloadInfo row. Status
 * 1 means the file is there, 2 that it could not be had.
 */
public class DownloadStatusChecker {

    public static final String TAG = DownloadStatusChecker.class.getSimpleName();

    public final Context context;

    public DownloadStatusChecker(Context context) {
        // Only the application context is kept, so the checker doesn't hold on to an activity;
        // startDownload still uses the context it is given.
        this.context = context.getApplicationContext();
    }

    /** The URL of an asset type, when the caller gives none. */
    private static String urlFor(Ad ad, String fileType) {
        // This maps the asset type codes to the ad's URL fields; an unknown code gives null, which
        // then fails the URL check in startDownload.
        switch (fileType) {
            case "FSI":
                return ad.getFullScreenImageUrl();
            case "PSI":
                return ad.getPartialScreenImageUrl();
            case "NFI":
                return ad.getNotificationImageUrl();
            case "RNI":
                return ad.getRichNotificationLargeImageUrl();
            case "VF":
                return ad.getVideoURL();
            case "APK":
                return ad.getAppDownloadURL();
            default:
                return null;
        }
    }

    public int startDownload(Context context, Ad ad, String fileType, String fileUrl) {
        // The caller's URL wins when it is valid; for example, fileType "VF" with a null fileUrl
        // falls back to the ad's video URL.
        String url = URLUtil.isValidUrl(fileUrl) ? fileUrl : urlFor(ad, fileType);
        if (!URLUtil.isValidUrl(url)) {
            // This returns 2 before any row is written, so an asset without a usable URL leaves no
            // DownloadInfo behind.
            return 2;
        }
        DorlazaDB db = DorlazaDbHolder.instance.getDatabase(context);
        DownloadInfo info = new DownloadInfo();
        info.setAdId(ad.getId());
        info.setCampaignAdId(ad.getAdId());
        info.setDownloadUrl(url);
        info.setFileType(fileType);
        info.setCacheStrategy(ad.getCacheStrategy());
        info.setNetworkType(ad.getDistributionNetwork());
        // The current time serves as the reference id, and attempts starts at 1 for this first
        // try.
        info.setReferenceId(System.currentTimeMillis());
        info.setAttempts(1);
        try {
            info.setFilename(RemoteConfigHelper.getFileNameFromUrl(url));
            // The row is inserted before the fetch so it exists even if the download fails; its
            // returned id marks it for the update below.
            info.setDownloadId(db.downloadInfoDao().insert(info));
            BaseStorageCache cache = RemoteConfigHelper.createCache(context, ad.getCacheStrategy(), RemoteConfigHelper.buildAdPath(ad));
            File target = new File(cache.cacheDir, info.getFilename());
            Request request = new Request.Builder().url(url).build();
            try (Response response = RemoteConfigHelper.createHttpClient(context).newCall(request).execute()) {
                // A non-2xx status is turned into an IOException, so it takes the same failure
                // path as a network error.
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                // contentLength is the size the server declares and may be -1 when it gives none;
                // bytesRead below is the count actually written.
                info.setLengthOfFile(response.body().contentLength());
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    long total = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        total += read;
                    }
                    info.setBytesRead(total);
                }
            }
            info.setStatus(1);
        } catch (IOException | PayloadException | BaseStorageCache.StorageAvailabilityError | IllegalArgumentException e) {
            Log.e(TAG, "Download of " + url + " failed: " + e.getMessage());
            info.setStatus(2);
        }
        // When the insert itself failed there is no row to update, but the status is still
        // returned.
        if (info.getDownloadId() > 0) {
            db.downloadInfoDao().update(info);
        }
        return info.getStatus();
    }
}
