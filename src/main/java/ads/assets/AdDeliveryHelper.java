/*
 * Static helpers for the life of a delivered ad in the local DorlazaDB: decoding its payload,
 * storing it with its child rows, loading it back, checking whether it may be shown, and ending
 * it. insertAds gives every child row (windows, survey, geofence, trackers, engagement) the local
 * id the ad row got on insert, so loadAd and canShowNotification can find them by that id. The
 * end-state methods take two paths: markAdInfeasible, markAdExpired and handleAdError go through
 * endAd, which stores the status, cancels the notification and posts ad data, while the
 * display-related ones hand their analytics to AnalyticsRecorder.finishAd. trackAdDelivery and
 * startInstall reach outside the app, through a blocking HTTP post and a store intent.
 */
package ads.assets;

import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;
import dorlaza.iu.com.amlibrary.data.AdEngagement;
import dorlaza.iu.com.amlibrary.data.DeliveryWindow;
import dorlaza.iu.com.amlibrary.data.EventTracker;
import dorlaza.iu.com.amlibrary.data.GeoFenceLocation;
import dorlaza.iu.com.amlibrary.db.DorlazaDB;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;
import java.util.zip.GZIPInputStream;

import ad.engagement.dao.DorlazaDbHolder;
import app.ads.push.AdManager;
import app.util.RemoteConfigHelper;
import lib.ads.com.error.PayloadException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores delivered ads with their parts, loads them back and moves them to their end states
 * (finished, expired, infeasible, failed).
 */
public final class AdDeliveryHelper {

    public static final String TAG = AdDeliveryHelper.class.getSimpleName();

    private AdDeliveryHelper() {
    }

    /** Decodes an ad payload sent gzip-compressed and base64-encoded. */
    public static String decodeGzipBase64(String data) throws PayloadException {
        // Base64.decode throws IllegalArgumentException on bad input and GZIPInputStream throws
        // IOException when the bytes are not gzip; both end as the same PayloadException below, so
        // callers can't tell the two apart.
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)));
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            // The bytes are joined before decoding, so a multi-byte UTF-8 character split across
            // two 4096-byte reads still decodes whole.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException | IllegalArgumentException e) {
            throw new PayloadException("FAILED_COMPRESSED_DATA");
        }
    }

    public static boolean isSilentAd(Ad ad) {
        return ad.getMediaType() == Ad.AdMediaType.SILENT;
    }

    /**
     * Stores the ads with their delivery windows, survey, geofence, trackers and engagement. With
     * replaceExisting an ad delivered again (same server ad id) replaces the stored one.
     */
    public static void insertAds(Context context, List<Ad> ads, boolean replaceExisting) {
        DorlazaDB db = DorlazaDbHolder.instance.getDatabase(context);
        for (Ad ad : ads) {
            if (replaceExisting) {
                // The match is by the server ad id (getAdId), not the local id; taking the stored
                // row's local id means the insert below is given that id rather than a fresh one.
                Ad existing = db.adDao().getByName(ad.getAdId());
                if (existing != null) {
                    ad.setId(existing.getId());
                }
            }
            // A freshly delivered ad starts out waiting for its assets; any other status the ad
            // brings is kept as it is.
            if (ad.getAdStatus() == Ad.AdStatus.INITIAL) {
                ad.setAdStatus(Ad.AdStatus.PENDING_ASSETS);
            }
            long id = db.adDao().insert(ad);
            // The id returned by insert becomes the key for all child rows; the delivery windows
            // use it as a string, the other tables as a long.
            ad.setId(id);
            String localId = String.valueOf(id);

            // This runs even when the ad brings no windows, so a re-delivered ad never keeps
            // windows from its earlier copy.
            db.deliveryWindowDao().deleteByAdId(localId);
            if (ad.getDeliveryWindows() != null && !ad.getDeliveryWindows().isEmpty()) {
                for (DeliveryWindow window : ad.getDeliveryWindows()) {
                    window.setAdId(localId);
                }
                db.deliveryWindowDao().insertAll(ad.getDeliveryWindows());
            }
            if (ad.getSurvey() != null) {
                ad.getSurvey().setAdId(id);
                ad.getSurvey().setLocalId(db.surveyDataDao().insert(ad.getSurvey()));
            }
            if (ad.getGeoFence() != null) {
                // Old geofence rows are cleared only when a new geofence arrives; an ad delivered
                // again without one keeps its earlier geofence.
                db.geoFenceDao().deleteByAdId(id);
                ad.getGeoFence().setAdId(id);
                long geoFenceId = db.geoFenceDao().insert(ad.getGeoFence());
                ad.getGeoFence().setId(geoFenceId);
                if (ad.getGeoFence().getLocations() != null) {
                    for (GeoFenceLocation location : ad.getGeoFence().getLocations()) {
                        location.setAdId(id);
                        location.setGeoFenceId(geoFenceId);
                        location.setId(db.geoFenceLocationDao().insert(location));
                    }
                }
                // This is called once for each ad that has a geofence, after that geofence's
                // locations are stored, so the refresh sees them.
                AdManager.updateGeoFences(context);
            }
            if (ad.getEventListToTrack() != null) {
                for (EventTracker tracker : ad.getEventListToTrack()) {
                    tracker.setAdLocalId(id);
                    tracker.setAdId(ad.getAdId());
                    tracker.setCampaignId(ad.getCampaignId());
                    // Each tracker is stamped with the time of insertion, not with a time from the
                    // payload.
                    tracker.setTimeStamp(System.currentTimeMillis());
                    tracker.setLocalEventId(db.eventTrackerDao().insert(tracker));
                }
            }
            AdEngagement engagement = ad.getAdEngagement();
            if (engagement != null) {
                engagement.setAdId(id);
                engagement.setId(db.adEngagementDao().insert(engagement));
                // The display option points at the engagement row, so it can only be stored after
                // the engagement insert has returned its id.
                if (engagement.getDisplayWhen() != null) {
                    engagement.getDisplayWhen().setAdEngagementId(engagement.getId());
                    db.adDisplayOptionDao().insert(engagement.getDisplayWhen());
                }
            }
        }
    }

    /** The stored ad with its engagement, survey and VAS info, or null. */
    public static Ad loadAd(Context context, long adId) {
        DorlazaDB db = DorlazaDbHolder.instance.getDatabase(context);
        Ad ad = db.adDao().getById(adId);
        // Child rows are attached only when the ad exists; a missing ad gives null without
        // touching the other tables.
        if (ad != null) {
            ad.setAdEngagement(db.adEngagementDao().findByAdId(adId));
            // The survey is looked up by the ad's id.
            ad.setSurvey(db.surveyDataDao().getById(adId));
            ad.initVasInfo();
        }
        return ad;
    }

    /**
     * Notifications must be enabled, and now must lie in one of the ad's delivery windows, or in
     * one of the organisation's ("ODW") when the ad has none. An ad without any window may show.
     */
    public static boolean canShowNotification(Context context, Ad ad) {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false;
        }
        DorlazaDB db = DorlazaDbHolder.instance.getDatabase(context);
        Calendar now = Calendar.getInstance();
        int dayOfWeek = now.get(Calendar.DAY_OF_WEEK);
        // Minutes since midnight: 14:30 gives 14 * 60 + 30 = 870. This is matched against the
        // windows for today's Calendar day, which runs from Sunday 1 to Saturday 7.
        int minuteOfDay = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        String windowOwner = String.valueOf(ad.getId());
        // The ad's own windows come first. The "ODW" set is used only when the ad has none, and
        // the result is true with no time check when neither set exists.
        if (db.deliveryWindowDao().getWindowsByAdId(windowOwner).isEmpty()) {
            windowOwner = "ODW";
            if (db.deliveryWindowDao().getWindowsByAdId(windowOwner).isEmpty()) {
                return true;
            }
        }
        // Once some window set exists, an ad flagged to show during blockout passes at any time;
        // otherwise findWindow must find a window of that owner holding this day and minute.
        return ad.isShowAdDuringBlockout() || db.deliveryWindowDao().findWindow(windowOwner, dayOfWeek, minuteOfDay) != null;
    }

    /** The installed version of the package, or null when it is not installed. */
    public static String checkAppInstallStatus(Context context, String packageName, String defaultVersion) {
        if (RemoteConfigHelper.isBlankOrNull(packageName)) {
            return null;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // An installed package with no versionName reports defaultVersion instead, so when
            // defaultVersion is also null it reads as not installed.
            return info.versionName != null ? info.versionName : defaultVersion;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** An app-store ad whose app is already installed ends as infeasible; returns true then. */
    public static boolean handleExistingApp(Context context, Ad ad, String defaultVersion) {
        // Only INSTALL_APPSTORE ads are checked, and actionData1 holds the package name that is
        // looked up.
        if (ad.getAdActionType() == Ad.AdActionType.INSTALL_APPSTORE
                && checkAppInstallStatus(context, ad.getActionData1(), defaultVersion) != null) {
            markAdInfeasible(context, ad, "Package is already installed");
            return true;
        }
        return false;
    }

    /** Opens the store page of an app to install. */
    public static void startInstall(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "No activity to install " + link);
        }
    }

    /** Ends an ad that can't be delivered: error analytics, FINISHED and a data post. */
    public static void markAdInfeasible(Context context, Ad ad, String reason) {
        // When no analytics can be had, the ad is still ended, just without an error record.
        AdAnalytics analytics = AdAnalyticsHelper.getOrCreateAnalytics(context, ad);
        if (analytics != null) {
            AdAnalyticsHelper.markAdErrorAndSync(analytics, reason, context);
            AdAnalyticsHelper.saveAnalytics(context, analytics);
        }
        endAd(context, ad, Ad.AdStatus.FINISHED);
    }

    public static void markAdExpired(Context context, Ad ad) {
        markAdInfeasible(context, ad, "Ad expired");
    }

    /** Ends an ad whose assets could not be had. */
    public static void handleAdError(Context context, Ad ad, String reason) {
        AdAnalytics analytics = AdAnalyticsHelper.markDownloadError(context, ad, reason);
        if (analytics != null) {
            AdAnalyticsHelper.saveAnalytics(context, analytics);
        }
        // Unlike markAdInfeasible, this ends the ad in ASSETS_ERROR rather than FINISHED.
        endAd(context, ad, Ad.AdStatus.ASSETS_ERROR);
    }

    /** An error while the ad's content was shown: recorded, then the display is finished. */
    public static void markAdContentError(Context context, Ad ad, AdAnalytics analytics, String message) {
        // The content-error flag is set before reportFailure, so it is part of what
        // finishAdDisplay hands on.
        analytics.setAdContentError(true);
        reportFailure(context, ad, analytics, message);
    }

    public static void reportFailure(Context context, Ad ad, AdAnalytics analytics, String message) {
        AdAnalyticsHelper.markAdError(analytics, message);
        finishAdDisplay(context, ad, analytics);
    }

    public static void finishAdWithMessage(Context context, Ad ad, AdAnalytics analytics, String message) {
        // Callers may pass null analytics; one is then fetched or made, and if that also gives
        // null, finishAdDisplay does nothing.
        if (analytics == null) {
            analytics = AdAnalyticsHelper.getOrCreateAnalytics(context, ad);
        }
        if (analytics != null) {
            AdAnalyticsHelper.markAdError(analytics, message);
        }
        finishAdDisplay(context, ad, analytics);
    }

    /** The ad was shown to its end: its analytics go out and it is FINISHED. */
    public static void finishAdDisplay(Context context, Ad ad, AdAnalytics analytics) {
        // This does nothing when either argument is null, and it doesn't change the ad's status
        // itself.
        if (ad != null && analytics != null) {
            AnalyticsRecorder.finishAd(context, ad.getId(), analytics);
        }
    }

    /** The ad's action was run (the action itself records whether it completed): the ad ends. */
    public static void completeAd(Context context, Ad ad, AdAnalytics analytics) {
        // Unlike finishAdDisplay, there is no null check here, so ad must be non-null.
        AnalyticsRecorder.finishAd(context, ad.getId(), analytics);
    }

    public static void removeGeofences(Context context, Ad ad) {
        DorlazaDB db = DorlazaDbHolder.instance.getDatabase(context);
        db.geoFenceDao().deleteByAdId(ad.getId());
        db.geoFenceLocationDao().deleteById(ad.getId());
    }

    /** Tells the ad server how the delivery of an ad ended (status -1: refused). */
    public static void trackAdDelivery(Context context, String url, String campaignId, String adId, long status) {
        // Any JSON, network or malformed-URL error is logged and swallowed, so the caller never
        // learns whether the report arrived.
        try {
            JSONObject body = new JSONObject();
            body.put("campaignId", campaignId);
            body.put("adId", adId);
            body.put("status", status);
            body.put("deviceId", AppStateManager.getDeviceId(context));
            OkHttpClient client = RemoteConfigHelper.createHttpClient(context);
            Request request = new Request.Builder().url(url)
                    .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), body.toString())).build();
            // execute() blocks until the server answers, so this must run off the main thread;
            // try-with-resources closes the response, and only its code is logged.
            try (Response response = client.newCall(request).execute()) {
                Log.i(TAG, "Ad delivery " + adId + " reported: " + response.code());
            }
        } catch (JSONException | IOException | IllegalArgumentException e) {
            Log.e(TAG, "Ad delivery " + adId + " not reported: " + e.getMessage());
        }
    }

    private static void endAd(Context context, Ad ad, Ad.AdStatus status) {
        ad.setAdStatus(status);
        // An ad with no local id, one that was never stored, gets its new status only in memory:
        // no row update and no notification cancel.
        if (ad.getId() > 0) {
            DorlazaDbHolder.instance.getDatabase(context).adDao().update(ad);
            AdManager.cancelNotification(context, ad);
        }
        // These two calls run in every case, so the on-deck ad is cleared and ad data is posted
        // even for an unstored ad.
        AppStateManager.removeAdOnDeck(context);
        AdManager.postAdData(context);
    }
}
