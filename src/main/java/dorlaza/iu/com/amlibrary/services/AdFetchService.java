/*
 * Runs the SDK's network and bookkeeping work. handleIntent maps the intent action to an Action
 * and dispatches it to ad download, instruction download, data posting, tracker sync, job
 * scheduling, or availability and status answers for the host. Server calls go through get, which
 * adds the authorization header and cookies and turns any failure into null. Ad and instruction
 * responses both pass through runInstructions, so the server can reset registration or send the
 * SDK dormant. Ad downloads and data posts do nothing until the SDK is registered. The cases read
 * and write the shared DorlazaDB and AppStateManager settings.
 */
package dorlaza.iu.com.amlibrary.services;

import dorlaza.iu.com.amlibrary.client.IUApp;
import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;
import dorlaza.iu.com.amlibrary.data.DeviceUsage;
import dorlaza.iu.com.amlibrary.data.DownloadInfo;
import dorlaza.iu.com.amlibrary.data.EventTracker;
import dorlaza.iu.com.amlibrary.data.Survey;
import dorlaza.iu.com.amlibrary.db.DorlazaDB;
import dorlaza.iu.com.amlibrary.dto.CallHomeDTO;
import dorlaza.iu.com.amlibrary.dto.TrackerResponse;
import dorlaza.iu.com.amlibrary.instructions.Instruction;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ad.engagement.dao.DorlazaDbHolder;
import ads.assets.AdAnalyticsHelper;
import ads.assets.AdAssetManager;
import ads.assets.AdDeliveryHelper;
import ads.assets.DormantStateHandler;
import ads.assets.RegistrationUtils;
import app.ads.AdParser;
import app.ads.push.AdManager;
import app.config.AdAvailabilityNotifier;
import app.deviceinfo.DeviceInfoCollector;
import app.server.TrackingClient;
import app.util.RemoteConfigHelper;
import cookies.CookieStore;
import download.IntentReceiver;
import jobs.JobHelper;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Talks to the ad platform: downloads ads and instructions, posts the collected data, calls the
 * ad trackers, keeps the timers, and answers the host's ad availability questions.
 */
public class AdFetchService extends IntentReceiver {

    public static final String TAG = AdFetchService.class.getSimpleName();

    /** The jobs of JobHelper. */
    private static final int[] JOB_IDS = {543219876, 543215876, 543216986, 543217986, 543219896, 663218890};

    public enum Action {
        DOWNLOAD_ADS, DOWNLOAD_INSTRUCTIONS, RETRIEVE_AD_CONTENT, POST_DATA, SYNC_TRACKERS, SETUP_TIMER, STOP_TIMER,
        GET_AD_AVAILABILITY, GET_AD_STATUS, DISPLAY_AD, DOWNLOAD_MANAGER_EVENT, PERIODIC_WIFI_CHECK
    }

    public AdFetchService() {
        super(TAG);
    }

    @Override
    public void handleIntent(Intent intent) {
        Action action;
        try {
            // valueOf needs the exact constant name. A null action throws NullPointerException and
            // any other unknown text throws IllegalArgumentException, and both make the intent a
            // no-op.
            action = Action.valueOf(intent.getAction());
        } catch (IllegalArgumentException | NullPointerException e) {
            return;
        }
        // The database is opened for every recognised action, even those that never use it, such
        // as SETUP_TIMER.
        DorlazaDB db = DorlazaDbHolder.instance.getDatabase(context);
        switch (action) {
            case DOWNLOAD_ADS:
                // INTERSTITIAL_AD defaults to false, so the interstitial flag is only set when the
                // sender asks for it.
                downloadAds(intent.getBooleanExtra("INTERSTITIAL_AD", false));
                break;
            case DOWNLOAD_INSTRUCTIONS:
                downloadInstructions();
                break;
            case RETRIEVE_AD_CONTENT: {
                // A missing REFERENCE_ID reads as 0, and no asset download happens when no ad
                // loads.
                Ad ad = AdDeliveryHelper.loadAd(context, intent.getLongExtra("REFERENCE_ID", 0));
                if (ad != null) {
                    new AdAssetManager().downloadAdAssets(context, ad);
                }
                break;
            }
            case POST_DATA:
                postData(db);
                break;
            case SYNC_TRACKERS:
                syncTrackers(db);
                break;
            case SETUP_TIMER:
                // Two separate JobHelper instances are used: all regular jobs are scheduled first,
                // then the delivery window job with false.
                new JobHelper().scheduleAllJobs(context);
                new JobHelper().scheduleDeliveryWindowJob(context, false);
                break;
            case STOP_TIMER:
                // Cancels each id in JOB_IDS in turn; any job whose id is not listed stays
                // scheduled.
                for (int jobId : JOB_IDS) {
                    new JobHelper().cancelJob(context, jobId);
                }
                break;
            case GET_AD_AVAILABILITY: {
                // Availability means at least one ad in READY. When there is none, ads are
                // downloaded synchronously and READY is checked again, so an ad only counts if it
                // reached READY during that download.
                boolean available = !db.adDao().getByStatus(Ad.AdStatus.READY.toString()).isEmpty();
                if (!available) {
                    downloadAds(intent.getBooleanExtra("INTERSTITIAL_AD", false));
                    available = !db.adDao().getByStatus(Ad.AdStatus.READY.toString()).isEmpty();
                }
                // The same result is stored, reported to the host and broadcast, in that order.
                AppStateManager.setInterstitialAdAvailable(context, available);
                AdAvailabilityNotifier.notifyAdCheckStatus(context,
                        available ? IUApp.AdCheckStatus.AD_AVAILABLE : IUApp.AdCheckStatus.AD_NOT_AVAILABLE);
                // the interstitial progress screen waits for this to show the ad, or for its end
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(available
                        ? "dorlaza.iu.com.amlibrary.AD_DOWNLOAD_COMPLETE" : "dorlaza.iu.com.amlibrary.FINISH_ACTIVITY"));
                break;
            }
            case GET_AD_STATUS: {
                // Maps the ad's state to the answer: no ad gives AD_NOT_AVAILABLE, READY gives
                // AD_AVAILABLE, FINISHED gives AD_DISPLAY_FINISHED, ASSETS_ERROR gives ERROR, and
                // every other state gives PROCESSING.
                Ad ad = db.adDao().getById(intent.getLongExtra("REFERENCE_ID", 0));
                IUApp.AdCheckStatus status;
                if (ad == null) {
                    status = IUApp.AdCheckStatus.AD_NOT_AVAILABLE;
                } else if (ad.getAdStatus() == Ad.AdStatus.READY) {
                    status = IUApp.AdCheckStatus.AD_AVAILABLE;
                } else if (ad.getAdStatus() == Ad.AdStatus.FINISHED) {
                    status = IUApp.AdCheckStatus.AD_DISPLAY_FINISHED;
                } else if (ad.getAdStatus() == Ad.AdStatus.ASSETS_ERROR) {
                    status = IUApp.AdCheckStatus.ERROR;
                } else {
                    status = IUApp.AdCheckStatus.PROCESSING;
                }
                AdAvailabilityNotifier.notifyAdCheckStatus(context, status);
                break;
            }
            case DISPLAY_AD: {
                List<Ad> ready = db.adDao().getByStatus(Ad.AdStatus.READY.toString());
                if (ready.isEmpty()) {
                    AdAvailabilityNotifier.notifyAdCheckStatus(context, IUApp.AdCheckStatus.AD_NOT_AVAILABLE);
                } else {
                    AdAvailabilityNotifier.notifyAdCheckStatus(context, IUApp.AdCheckStatus.AD_DISPLAY_PROGRESS);
                    // Shows the first READY ad in the order the DAO returns them, reloaded in full
                    // by its id. The false flag differs from the notification path, which passes
                    // true.
                    AdManager.showAdWithCompliance(context, AdDeliveryHelper.loadAd(context, ready.get(0).getId()), false);
                }
                break;
            }
            case DOWNLOAD_MANAGER_EVENT: {
                String error = intent.getStringExtra("ERROR_MSG");
                long referenceId = intent.getLongExtra("REFERENCE_ID", 0);
                for (DownloadInfo info : db.downloadInfoDao().getAll()) {
                    if (info.getReferenceId() != referenceId) {
                        continue;
                    }
                    // Every download record with a matching reference id is updated, not just the
                    // first. Its status becomes 1 when no ERROR_MSG came with the event and 2 when
                    // one did.
                    info.setStatus(error == null ? 1 : 2);
                    db.downloadInfoDao().update(info);
                    // The ad's asset download is run again after each update, whether the download
                    // succeeded or failed.
                    if (info.getAdId() != null) {
                        Ad ad = AdDeliveryHelper.loadAd(context, info.getAdId());
                        if (ad != null) {
                            new AdAssetManager().downloadAdAssets(context, ad);
                        }
                    }
                }
                break;
            }
            case PERIODIC_WIFI_CHECK:
                if (isOnWifi()) {
                    AdManager.checkDownload(context);
                }
                break;
        }
    }

    private boolean isOnWifi() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager, or no capabilities for the active network, counts as not
        // on Wi-Fi.
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /** GET of an ad platform URL; the body, or null when the call failed. */
    private String get(String url) {
        Request.Builder builder = new Request.Builder().url(url).addHeader("Authorization", "Basic <API_CREDENTIALS>");
        CookieStore.applyHeaders(context, builder);
        // try-with-resources closes the response on every path, including after the body has been
        // read.
        try (Response response = RemoteConfigHelper.createHttpClient(context).newCall(builder.build()).execute()) {
            // Stored cookies go onto every request. processResponse runs before the status check,
            // so a failed response can update them too.
            CookieStore.processResponse(context, response);
            if (response.isSuccessful() && response.body() != null) {
                return response.body().string();
            }
            Log.e(TAG, "Response failed : Status - " + response.code() + ", Message -" + response.message());
        } catch (SecurityException e) {
            // Only a SecurityException whose message is exactly RE_REGISTER resets registration.
            // Any other one is dropped without a log, and null is returned.
            if (Instruction.InstructionCode.RE_REGISTER.toString().equals(e.getMessage())) {
                RegistrationUtils.resetRegistration(context);
            }
        } catch (IOException | IllegalArgumentException e) {
            Log.e(TAG, "Call of " + url + " failed: " + e.getMessage());
        }
        return null;
    }

    private void downloadAds(boolean interstitial) {
        if (!AppStateManager.isSDKRegistered(context)) {
            return;
        }
        String body = get(new TrackingClient().buildAdUrl(context, RegistrationService.applicationId(context)));
        if (body == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(body);
            AdParser parser = new AdParser();
            // Instructions run before the ad list is read, so a RE_REGISTER or GO_DORMANT in the
            // response takes effect even when no ads come with it.
            runInstructions(parser.getInstructions(json));
            List<Ad> ads = parser.parseAds(context, json);
            if (ads.isEmpty()) {
                return;
            }
            AdDeliveryHelper.insertAds(context, ads, true);
            AdAnalyticsHelper.markAdsDownloaded(context, ads);
            if (interstitial) {
                // The interstitial flag is raised as soon as ads are stored, before any asset is
                // downloaded.
                AppStateManager.setInterstitialAdAvailable(context, true);
            }
            for (Ad ad : ads) {
                // Each ad is loaded back from storage by id, so the asset download works on the
                // stored record rather than the parsed object.
                new AdAssetManager().downloadAdAssets(context, AdDeliveryHelper.loadAd(context, ad.getId()));
            }
        } catch (JSONException e) {
            Log.e(TAG, "Unreadable ads: " + e.getMessage());
        }
    }

    private void downloadInstructions() {
        // Unlike downloadAds, this runs whether or not the SDK is registered, and the current
        // registration status goes into the URL.
        String body = get(new TrackingClient().buildInstructionsUrl(context, RegistrationService.applicationId(context),
                AppStateManager.getRegistrationStatus(context)));
        if (body == null) {
            return;
        }
        try {
            runInstructions(new AdParser().getInstructions(new JSONObject(body)));
        } catch (JSONException e) {
            Log.e(TAG, "Unreadable instructions: " + e.getMessage());
        }
    }

    private void runInstructions(List<Instruction> instructions) {
        // A null list means the response carried no instructions.
        if (instructions == null) {
            return;
        }
        for (Instruction instruction : instructions) {
            // Instructions apply in list order and each one runs fully, so a RE_REGISTER followed
            // by GO_DORMANT does both.
            if (instruction.getCode() == Instruction.InstructionCode.RE_REGISTER) {
                RegistrationUtils.resetRegistration(context);
            } else if (instruction.getCode() == Instruction.InstructionCode.GO_DORMANT) {
                DormantStateHandler.goDormant(context);
            }
        }
    }

    /** Posts the analytics waiting to be synced, with the device usage when it is due. */
    private void postData(DorlazaDB db) {
        if (!AppStateManager.isSDKRegistered(context)) {
            return;
        }
        // Only the analytics returned as active are sent, and the same list is marked synced
        // afterwards, so records added during the post wait for the next run.
        List<AdAnalytics> analytics = db.adAnalyticsDao().getAllActive();
        for (AdAnalytics adAnalytics : analytics) {
            // a finished survey goes out with its answers
            Survey survey = db.surveyDataDao().getById(adAnalytics.getAid());
            // Surveys and their questions are looked up by the analytics' aid. The answers are
            // attached only when the poll state is POLL_FINISHED.
            if (survey != null && Survey.PollStatus.POLL_FINISHED.toString().equals(survey.getSurveyPageState())) {
                survey.setQuestionData(new ArrayList<>(db.questionDataDao().getByAdId(adAnalytics.getAid())));
                adAnalytics.setSurveyResponse(survey);
            }
        }
        // Only the analytics and, when due, the device usage are set, so the other parts of the
        // body stay null. The post goes out even when the analytics list is empty.
        CallHomeDTO callHome = new CallHomeDTO();
        callHome.setAnalytics(analytics);
        if (AppStateManager.isDeviceUsageSynchNeeded(context)) {
            DeviceUsage usage = new DeviceUsage();
            new DeviceInfoCollector().collectUsage(context, usage);
            callHome.setDeviceUsage(usage);
        }
        // When postData reports failure nothing is marked, so the same analytics are sent again on
        // the next POST_DATA.
        if (new TrackingClient().postData(context, RegistrationService.applicationId(context), callHome)) {
            for (AdAnalytics adAnalytics : analytics) {
                adAnalytics.setToBeSynced(false);
                adAnalytics.setStatus(AdAnalytics.Status.SYNCHED);
                db.adAnalyticsDao().update(adAnalytics);
            }
            // The pending-sync flag is cleared only after every record has been updated.
            AppStateManager.markAnalyticsSynchNeeded(context, false);
        }
    }

    /** Calls the tracker URLs of the events that happened. */
    private void syncTrackers(DorlazaDB db) {
        TrackingClient client = new TrackingClient();
        // Each pending tracker is requested in turn, one after another, with one shared client.
        for (EventTracker tracker : db.eventTrackerDao().getPendingEvents()) {
            TrackerResponse response = client.sendTrackingRequest(context, tracker.getEventTrackURL());
            // The attempt time is recorded whatever the outcome.
            tracker.setLastAttempt(response.getTimestamp());
            // Only 2xx codes count as success. For example, 204 marks the tracker tracked and due
            // for sync, while 302 or 500 adds one to its retry count and stores the error text.
            if (response.getResponseCode() >= 200 && response.getResponseCode() < 300) {
                tracker.setTracked(true);
                tracker.setToBeSynced(true);
            } else {
                tracker.setRetryCount(tracker.getRetryCount() + 1);
                tracker.setErrorReason(response.getErrorMessage());
            }
            // Each tracker is saved right after its own request, so a failure later in the loop
            // does not lose earlier results.
            db.eventTrackerDao().update(tracker);
        }
    }
}
