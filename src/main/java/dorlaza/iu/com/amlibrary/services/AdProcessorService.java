/*
 * handleIntent turns the intent's action string into an Action and opens the shared database
 * through DorlazaDbHolder. It then runs one switch branch for that action. Most branches read ads
 * by status, id, name or campaign, change their notification state, analytics or status, and pass
 * display and sync on to AdManager and the asset helpers. showInAppMessage picks one engagement
 * and posts its display to the main thread. endAd is the ending path that the opt-out and
 * campaign-removal branches both use.
 */
package dorlaza.iu.com.amlibrary.services;

import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;
import dorlaza.iu.com.amlibrary.data.AdEngagement;
import dorlaza.iu.com.amlibrary.data.AnalyticsEvents;
import dorlaza.iu.com.amlibrary.data.EventTracker;
import dorlaza.iu.com.amlibrary.data.IUTypeConverters;
import dorlaza.iu.com.amlibrary.db.DorlazaDB;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;

import ad.engagement.dao.DorlazaDbHolder;
import ads.assets.AdAnalyticsHelper;
import ads.assets.AdDeliveryHelper;
import ads.assets.AnalyticsRecorder;
import app.ads.push.AdManager;
import app.server.AdLinkCallback;
import app.server.TrackingClient;
import app.util.RemoteConfigHelper;
import download.IntentReceiver;
import lib.ads.com.model.InAppAdManager;

import okhttp3.Request;

/**
 * Works on the stored ads: shows their notifications and in-app messages, records what the host
 * and the user did with them, and ends them (opt-out, removed campaign, clear).
 */
public class AdProcessorService extends IntentReceiver {

    /**
     * Passed to IntentReceiver through super(TAG) and used as the log tag for the store-link
     * error.
     */
    public static final String TAG = AdProcessorService.class.getSimpleName();

    /**
     * Constant names must match the intent action strings exactly, because handleIntent maps them
     * with valueOf; renaming a constant changes the string that senders must use.
     */
    public enum Action {
        SHOW_NOTIFICATION, SHOW_IN_APP_MESSAGE, SHOW_AD_INTERSTITIAL, EVENT_TRIGGER, CLEAR_NOTIFICATION_STATUS, CLEAR_ADS,
        HOST_APP_EVENT_TRACK, OPT_OUT_UPDATE_ADS_AND_ANALYTICS, REMOVE_CAMPAIGN, UPDATE_AD_STATUS_AFTER_PLAY_STORE_APP_INSTALL,
        UPDATE_GEO_FENCES, GET_PLAY_STORE_URL_FROM_OTHER_URL
    }

    public AdProcessorService() {
        super(TAG);
    }

    @Override
    public void handleIntent(Intent intent) {
        Action action;
        try {
            // valueOf throws IllegalArgumentException for an unknown name and NullPointerException
            // when the intent has no action; either way the intent is dropped with nothing done.
            action = Action.valueOf(intent.getAction());
        } catch (IllegalArgumentException | NullPointerException e) {
            return;
        }
        DorlazaDB db = DorlazaDbHolder.instance.getDatabase(context);
        switch (action) {
            case SHOW_NOTIFICATION:
                // one pass at a time: an ad another pass has just notified is not notified again
                synchronized (AdProcessorService.class) {
                    // A notificationShown value of 0 means not yet notified;
                    // CLEAR_NOTIFICATION_STATUS sets it to 2. Each matching ad is reloaded by id
                    // through AdDeliveryHelper.loadAd before it is handed to AdManager, rather
                    // than passing the row from the status query.
                    for (Ad ad : db.adDao().getByStatus(Ad.AdStatus.READY.toString())) {
                        if (ad.isShowNotification() && ad.getNotificationShown() == 0) {
                            AdManager.showAdNotification(context, AdDeliveryHelper.loadAd(context, ad.getId()));
                        }
                    }
                }
                break;
            case SHOW_IN_APP_MESSAGE:
                showInAppMessage(db, intent);
                break;
            case SHOW_AD_INTERSTITIAL: {
                // Only the first READY ad in the query's order is shown; an empty list shows
                // nothing.
                List<Ad> ready = db.adDao().getByStatus(Ad.AdStatus.READY.toString());
                if (!ready.isEmpty()) {
                    AdManager.showAdWithCompliance(context, AdDeliveryHelper.loadAd(context, ready.get(0).getId()), false);
                }
                break;
            }
            case EVENT_TRIGGER: {
                // An absent ADID reads as 0. A tracker fires only once: after it is marked
                // triggered, later events with the same name are skipped, and syncTrackers is not
                // called again for them.
                EventTracker tracker = db.eventTrackerDao().findByIdAndName(intent.getLongExtra("ADID", 0), intent.getStringExtra("EVENT_NAME"));
                if (tracker != null && !tracker.isEventTriggered()) {
                    tracker.setEventTriggered(true);
                    tracker.setTimeStamp(System.currentTimeMillis());
                    db.eventTrackerDao().update(tracker);
                    AdManager.syncTrackers(context);
                }
                break;
            }
            case CLEAR_NOTIFICATION_STATUS: {
                Ad ad = db.adDao().getById(intent.getLongExtra("REFERENCE_ID", 0));
                if (ad == null) {
                    return;
                }
                // Keeps the in-memory ad in step with the stored value for the analytics calls
                // below that receive it.
                ad.setNotificationShown(2);
                // only the notification state: the whole ad read above may be older than its row
                // (the container stores PENDING_APP_INSTALL meanwhile)
                db.adDao().updateNotificationShown(2, ad.getId());
                AdAnalytics analytics = AdAnalyticsHelper.getOrCreateAnalytics(context, ad);
                // The two flags are independent. DISMISSED marks the analytics dismissed, records
                // NOTIFICATION_CANCEL with no data and saves it. CLEAR_AD finishes the ad with the
                // same analytics object, so with both flags set the cancel is recorded before the
                // finish.
                if (intent.getBooleanExtra("DISMISSED", false)) {
                    AdAnalyticsHelper.markDismissed(analytics);
                    AnalyticsRecorder.recordEvent(analytics, AnalyticsEvents.TypeAnalyticEvents.NOTIFICATION_CANCEL, null);
                    AdAnalyticsHelper.saveAnalytics(context, analytics);
                }
                if (intent.getBooleanExtra("CLEAR_AD", false)) {
                    AnalyticsRecorder.finishAd(context, ad.getId(), analytics);
                }
                break;
            }
            case CLEAR_ADS:
                // Notifications are cancelled first, while the ad rows still exist to be read;
                // after adDao().deleteAll() there would be nothing left to cancel them from.
                for (Ad ad : db.adDao().getAll()) {
                    AdManager.cancelNotification(context, ad);
                }
                db.adDao().deleteAll();
                db.adEngagementDao().deleteAll();
                db.adDisplayOptionDao().deleteAll();
                db.surveyDataDao().deleteAll();
                db.questionDataDao().deleteAll();
                db.geoFenceDao().deleteAll();
                db.geoFenceLocationDao().deleteAll();
                db.downloadInfoDao().deleteAll();
                AppStateManager.removeAdOnDeck(context);
                break;
            case HOST_APP_EVENT_TRACK: {
                // The host app names the ad by its name in REFERENCE_ID, not by its id. A missing
                // ACTION extra reads as -1. A missing ad or a null converted type ends handling
                // without recording anything.
                Ad ad = db.adDao().getByName(intent.getStringExtra("REFERENCE_ID"));
                AnalyticsEvents.TypeAnalyticEvents type = IUTypeConverters.intToTypeAnalyticEvents(intent.getIntExtra("ACTION", -1));
                if (ad == null || type == null) {
                    return;
                }
                AdAnalytics analytics = AdAnalyticsHelper.getOrCreateAnalytics(context, ad);
                // The HOSTAPP data marks that the event came from the host app rather than from
                // the user's own interaction with the ad.
                AnalyticsRecorder.recordEvent(analytics, type, "HOSTAPP");
                AdAnalyticsHelper.saveAnalytics(context, analytics);
                break;
            }
            case OPT_OUT_UPDATE_ADS_AND_ANALYTICS:
                // Runs only when PARAM_OPT_OUT_NEEDED is true. Every ad not yet FINISHED gets the
                // opt-out flag on its analytics before endAd saves them. postAdData is called
                // once, after the loop.
                if (intent.getBooleanExtra("PARAM_OPT_OUT_NEEDED", false)) {
                    for (Ad ad : db.adDao().getAll()) {
                        if (ad.getAdStatus() != Ad.AdStatus.FINISHED) {
                            AdAnalytics analytics = AdAnalyticsHelper.getOrCreateAnalytics(context, ad);
                            analytics.setOptoutRequested(true);
                            endAd(db, ad, analytics);
                        }
                    }
                    AdManager.postAdData(context);
                }
                break;
            case REMOVE_CAMPAIGN: {
                // Ads whose campaign id equals REFERENCE_ID and that are not yet FINISHED are
                // ended, using existing or newly created analytics. Ad data is posted once after
                // the loop.
                String campaignId = intent.getStringExtra("REFERENCE_ID");
                for (Ad ad : db.adDao().getAll()) {
                    if (campaignId.equals(ad.getCampaignId()) && ad.getAdStatus() != Ad.AdStatus.FINISHED) {
                        endAd(db, ad, AdAnalyticsHelper.getOrCreateAnalytics(context, ad));
                    }
                }
                AdManager.postAdData(context);
                break;
            }
            case UPDATE_AD_STATUS_AFTER_PLAY_STORE_APP_INSTALL: {
                String packageName = intent.getStringExtra("APP_STORE_PACKAGE_NAME");
                for (Ad ad : db.adDao().getByStatus(Ad.AdStatus.PENDING_APP_INSTALL.toString())) {
                    // The installed package is compared with both actionData1 and actionData of
                    // each PENDING_APP_INSTALL ad. For example, if package p is installed and an
                    // ad's actionData1 is p, that ad gets appInstalled true and is completed. A
                    // null package name matches no ad.
                    if (packageName != null && (packageName.equals(ad.getActionData1()) || packageName.equals(ad.getActionData()))) {
                        AdAnalytics analytics = AdAnalyticsHelper.getOrCreateAnalytics(context, ad);
                        analytics.setAppInstalled(true);
                        AdDeliveryHelper.completeAd(context, ad, analytics);
                    }
                }
                break;
            }
            case UPDATE_GEO_FENCES:
                // updateGeoFences is an instance method, so a fresh helper is created; it runs on
                // this thread.
                new IULocationHelperService().updateGeoFences(context);
                break;
            case GET_PLAY_STORE_URL_FROM_OTHER_URL: {
                String url = intent.getStringExtra("OTHER_URL");
                long adId = intent.getLongExtra("ADID", 0);
                // A value that is not a valid URL is taken as a package name and added as the id
                // parameter of the Play Store details page address.
                if (!RemoteConfigHelper.isValidUrl(url)) {
                    url = "https://play.google.com/store/apps/details?id=" + url;
                }
                try {
                    // Request.Builder.url throws IllegalArgumentException when the string cannot
                    // be parsed as an HTTP URL. Otherwise the call is queued asynchronously, and
                    // AdLinkCallback receives the response together with the ad id.
                    RemoteConfigHelper.createHttpClient(context).newCall(new Request.Builder().url(url).build())
                            .enqueue(new AdLinkCallback(new TrackingClient(), context, adId));
                } catch (IllegalArgumentException e) {
                    Log.e(TAG, "No store link in " + url);
                }
                break;
            }
        }
    }

    /** Shows the engagement of the given ad, or the startup engagement active now. */
    private void showInAppMessage(DorlazaDB db, Intent intent) {
        // Kept as a double to match the engagement DAO queries it is passed to.
        double now = System.currentTimeMillis();
        AdEngagement engagement = null;
        // With an ADID, only that ad's engagement active at this moment is shown. Without one, the
        // first active engagement that has no notification is shown.
        if (intent.hasExtra("ADID")) {
            engagement = db.adEngagementDao().findActiveAt(now, intent.getLongExtra("ADID", 0));
        } else {
            List<AdEngagement> active = db.adEngagementDao().findActiveNoNotification(now);
            if (!active.isEmpty()) {
                engagement = active.get(0);
            }
        }
        if (engagement == null) {
            return;
        }
        // The display options are attached before the engagement leaves this thread, so the
        // main-thread display gets them already filled in.
        engagement.setDisplayWhen(db.adDisplayOptionDao().getByEngagementId(engagement.getId()));
        final AdEngagement shown = engagement;
        // The in-app message is UI work, so it is posted to the main looper. shown is a final copy
        // of engagement for the lambda.
        new Handler(Looper.getMainLooper()).post(() -> InAppAdManager.getInstance(context).showEngagement(shown));
    }

    /**
     * Order: cancel the notification, mark the analytics ready for sync and save them, then store
     * the ad as FINISHED. Callers post the ad data after their loop.
     */
    private void endAd(DorlazaDB db, Ad ad, AdAnalytics analytics) {
        AdManager.cancelNotification(context, ad);
        AdAnalyticsHelper.markReadyForSync(context, analytics);
        AdAnalyticsHelper.saveAnalytics(context, analytics);
        ad.setAdStatus(Ad.AdStatus.FINISHED);
        db.adDao().update(ad);
    }
}
