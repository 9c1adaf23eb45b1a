package app.ads.push;

import dorlaza.iu.com.amlibrary.activities.AdContainerActivity;
import dorlaza.iu.com.amlibrary.activities.DRComplianceActivity;
import dorlaza.iu.com.amlibrary.activities.InterstitialAdProgressActivity;
import dorlaza.iu.com.amlibrary.activities.VasAdContainerActivity;
import dorlaza.iu.com.amlibrary.activities.permission.PermissionActivity;
import dorlaza.iu.com.amlibrary.client.IUApp;
import dorlaza.iu.com.amlibrary.client.NotificationsListener;
import dorlaza.iu.com.amlibrary.client.OTAPromotionReceiverListener;
import dorlaza.iu.com.amlibrary.common.AndroidPlatformHelper;
import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;
import dorlaza.iu.com.amlibrary.data.EventTracker;
import dorlaza.iu.com.amlibrary.data.OtaNotification;
import dorlaza.iu.com.amlibrary.data.OtaPromotion;
import dorlaza.iu.com.amlibrary.helpers.RegistrationHelper;
import dorlaza.iu.com.amlibrary.services.AdFetchService;
import dorlaza.iu.com.amlibrary.services.AdProcessorService;
import dorlaza.iu.com.amlibrary.services.DownloadService;
import dorlaza.iu.com.amlibrary.services.EventManagerService;
import dorlaza.iu.com.amlibrary.services.IULocationHelperService;
import dorlaza.iu.com.amlibrary.services.RegistrationService;
import dorlaza.iu.com.amlibrary.worker.RegistrationWorker;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.adfone.timfun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import ad.engagement.dao.DorlazaDbHolder;

import ad.actions.ActionRegistry;
import ad.actions.CallPhoneAction;
import ad.actions.DoNothingAction;
import ad.actions.InstallFromServerAction;
import ad.actions.OpenAppStoreAction;
import ad.actions.OpenPackageAction;
import ad.actions.OpenSurveyAction;
import ad.actions.OpenWebPageAction;
import actions.ShowAdAction;

import jobs.JobHelper;

import notification.AdNotificationBuilder;
import notification.DefaultNotificationBuilder;
import notification.RichNotificationBuilder;

import modules.DefaultModule;
import modules.Module;
import modules.ModuleRegistry;

import custom.CustomAction;

import ads.assets.AdAnalyticsHelper;
import ads.assets.AdDeliveryHelper;

import app.ads.AdParser;

import services.registry.ServiceRegistry;

import app.config.AdAvailabilityNotifier;

import adsession.ActivityMonitor;
import adsession.AppSession;

import cookies.CookieStore;
import fcm.ThemeDrawables;

import lib.ads.com.error.PayloadException;
import lib.ads.com.model.InAppAdManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry points that hand SDK work to the background services, show ads and notifications and
 * handle incoming FCM messages.
 */
public class AdManager {

    public static final String TAG = "c";

    /**
     * Registration order is the order in which listeners are called from showAdNotification.
     */
    public static final List<OTAPromotionReceiverListener> otaPromotionListeners = new ArrayList<>();
    public static final List<NotificationsListener> notificationListeners = new ArrayList<>();

    static {
        // Runs once when the class is loaded, before any method here. DefaultModule is added under
        // the registry lock. The loop then initializes every module in the list, including any
        // added before this class loaded, and does so outside the lock.
        ModuleRegistry registry = ModuleRegistry.getInstance();
        synchronized (registry) {
            registry.modules.add(new DefaultModule());
        }
        for (Module module : ModuleRegistry
                .getInstance()
                .modules) {
            module.init();
        }
        // register action types
        ActionRegistry.registerAction(new CustomAction());
        ActionRegistry.registerAction(new OpenWebPageAction());
        ActionRegistry.registerAction(new OpenPackageAction());
        ActionRegistry.registerAction(new OpenAppStoreAction());
        ActionRegistry.registerAction(new CallPhoneAction());
        ActionRegistry.registerAction(new InstallFromServerAction());
        ActionRegistry.registerAction(new DoNothingAction());
        ActionRegistry.registerAction(new OpenSurveyAction());
        ActionRegistry.registerAction(new ShowAdAction());

    }

    /**
     * Generates the A-id through the registration service.
     *
     * @param context the calling context.
     */
    public static void generateId(Context context) {
        // Reading services initializes the ServiceRegistry class before the first dispatch if it
        // has not been already. The same read comes before each dispatch below.
        HashMap<String, Class> registeredServices = ServiceRegistry.services;
        // The first string picks the target service, and the enum name picks the action within it.
        new JobHelper().dispatchAction(context, "REGISTER", RegistrationService.Action.GENERATE_ID.toString(), null);
    }

    /**
     * Processes the pending organization details through the registration service.
     *
     * @param context the calling context.
     */
    public static void processPendingOrgDetails(Context context) {
        HashMap<String, Class> registeredServices = ServiceRegistry.services;
        new JobHelper().dispatchAction(context, "REGISTER", RegistrationService.Action.PROCESS_PENDING_ORG_DETAILS.toString(), null);
    }

    /**
     * Enqueues the unique registration work.
     *
     * @param context the calling context.
     */
    public static void enqueueRegistration(Context context) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(RegistrationWorker.class).addTag("REG_WM").build();
        // CookieStore is initialized before the work is enqueued, so it is ready by the time the
        // worker can start.
        CookieStore.initialize(context);
        // KEEP leaves any queued or running registration work in place and drops this request, so
        // repeated calls never stack up.
        WorkManager.getInstance(context).enqueueUniqueWork(RegistrationService.Action.REGISTER.toString(), ExistingWorkPolicy.KEEP, request);
    }

    /**
     * Show the in-app message for an ad.
     *
     * @param context the calling context.
     * @param adId the unique id associated with the ad.
     */
    public static void showInAppMessageForAd(Context context, long adId) {
        Bundle params = new Bundle();
        params.putLong("ADID", adId);
        HashMap<String, Class> registeredServices = ServiceRegistry.services;
        new JobHelper().dispatchAction(context, "AD_PROCESS", AdProcessorService.Action.SHOW_IN_APP_MESSAGE.toString(), params);
    }

    /**
     * Show the in-app message for a tracker event.
     *
     * @param context the calling context.
     * @param eventName the name of the tracker event which can potentially invoke an ad.
     */
    public static void showInAppMessageForEvent(Context context, String eventName) {
        // The activity start time is stamped before the dispatch, so it records when the event was
        // raised.
        AppSession.getInstance(context).lastSessionTime = System.currentTimeMillis();
        Bundle params = new Bundle();
        params.putString("EVENT_NAME", eventName);
        HashMap<String, Class> registeredServices = ServiceRegistry.services;
        new JobHelper().dispatchAction(context, "AD_PROCESS", AdProcessorService.Action.SHOW_IN_APP_MESSAGE.toString(), params);
    }

    /**
     * Asks the ad processor service to show the pending notifications.
     *
     * @param context the calling context.
     */
    public static void showNotifications(Context context) {
        HashMap<String, Class> registeredServices = ServiceRegistry.services;
        new JobHelper().dispatchAction(context, "AD_PROCESS", AdProcessorService.Action.SHOW_NOTIFICATION.toString(), null);
    }

    /**
     * Triggers the given event for an ad.
     *
     * @param context the calling context.
     * @param adId the id of the ad.
     * @param eventName the name of the tracker event which can potentially invoke an ad.
     */
    public static void triggerEvent(Context context, long adId, String eventName) {
        Bundle params = new Bundle();
        params.putLong("ADID", adId);
        params.putString("EVENT_NAME", eventName);
        HashMap<String, Class> registeredServices = ServiceRegistry.services;
        new JobHelper().dispatchAction(context, "AD_PROCESS", AdProcessorService.Action.EVENT_TRIGGER.toString(), params);
    }

    /**
     * Clears the status of a notification.
     *
     * @param context the calling context.
     * @param referenceId the id associated with the notification.
     * @param dismissed true if the notification was dismissed.
     * @param clearAd true if the ad should be cleared as well.
     */
    public static void updateNotificationStatus(Context context, long referenceId, boolean dismissed,
            boolean clearAd) {
        Bundle params = new Bundle();
        params.putLong("REFERENCE_ID", referenceId);
        params.putBoolean("DISMISSED", dismissed);
        params.putBoolean("CLEAR_AD", clearAd);
        HashMap<String, Class> registeredServices = ServiceRegistry.services;
        new JobHelper().dispatchAction(context, "AD_PROCESS", AdProcessorService.Action.CLEAR_NOTIFICATION_STATUS.toString(), params);
    }

    /**
     * Cancels the posted notification of an ad.
     *
     * @param context the calling context.
     * @param ad the ad whose notification is cancelled.
     */
    public static void cancelNotification(Context context, Ad ad) {
        // Cancels by the same notification id that showAdNotification posts under, so the
        // notification shown for this ad is the one removed.
        AdNotificationBuilder builder = createNotificationBuilder(context, ad);
        NotificationManager manager = (NotificationManager) builder.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(builder.ad.getNotificationId());
        }
    }

    /**
     * Opt-out of ad communication and data collection.
     *
     * @param context the calling context.
     * @param optOutEvents the opt-out events list to be stored, if any.
     */
    public static void optOut(Context context, String optOutEvents) {
        // A null list leaves the stored one unchanged; the opt-out is dispatched in both cases.
        if (optOutEvents != null) {
            AppStateManager.setOptOutEventsList(context, optOutEvents);
        }
        HashMap<String, Class> registeredServices = ServiceRegistry.services;
        new JobHelper().dispatchAction(context, "REGISTER", RegistrationService.Action.OPT_OUT.toString(), null);
    }

    /**
     * Updates the ads and analytics after an opt-out change.
     *
     * @param context the calling context.
     * @param optOutNeeded true if the opt-out is needed.
     */
    public static void updateAdsAndAnalyticsForOptOut(Context context, boolean optOutNeeded) {
        Bundle params = new Bundle();
        params.putBoolean("PARAM_OPT_OUT_NEEDED", optOutNeeded);
        HashMap<String, Class> registeredServices = ServiceRegistry.services;
        new JobHelper().dispatchAction(context, "AD_PROCESS", AdProcessorService.Action.OPT_OUT_UPDATE_ADS_AND_ANALYTICS.toString(), params);
    }

    /**
     * Background task to post data to the server.
     *
     * @param context the calling context.
     */
    public static void postAdData(Context context) {
        HashMap<String, Class> registeredServices = ServiceRegistry.services;
        new JobHelper().dispatchAction(context, "AD_FETCH", AdFetchService.Action.POST_DATA.toString(), null);
    }

    /**
     * Background task to download ads.
     *
     * @param context the calling context.
     * @param interstitial true if an interstitial ad is to be downloaded, or false otherwise.
     */
    public static void downloadAds(Context context, boolean interstitial) {
        // Skips the fetch only when all three hold: opt-out state below 1, a non-interstitial
        // request, and engagement opt-in off. For example, state 0, interstitial false and opt-in
        // false dispatch nothing, while an interstitial request is always dispatched.
        if (AppStateManager.getOptOutUserStateInt(context) < 1 && !interstitial
                && !AppStateManager.getEngagementOptInStatus(context)) {
            return;
        }
        Bundle params = new Bundle();
        params.putBoolean("INTERSTITIAL_AD", interstitial);
        HashMap<String, Class> registeredServices = ServiceRegistry.services;
        new JobHelper().dispatchAction(context, "AD_FETCH", AdFetchService.Action.DOWNLOAD_ADS.toString(), params);
    }

    /**
     * Requests the ad availability status.
     *
     * @param context the calling context.
     * @param interstitial true if the availability of an interstitial ad is requested.
     */
    public static void requestAdAvailability(Context context, boolean interstitial) {
        Bundle params = new Bundle();
        params.putBoolean("INTERSTITIAL_AD", interstitial);
        HashMap<String, Class> registeredServices = ServiceRegistry.services;
        new JobHelper().dispatchAction(context, "AD_FETCH", AdFetchService.Action.GET_AD_AVAILABILITY.toString(), params);
    }

    /**
     * Launches the interstitial ad progress screen if interstitial ads are enabled and one is
     * available, otherwise reports that no ad is available.
     *
     * @param context the calling context.
     */
    public static void showInterstitialAd(Context context) {
        // The interstitial pref defaults to false, so until it is stored every call reports
        // AD_NOT_AVAILABLE.
        if (!context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getBoolean("PREF_SHOW_ADS_INTERSTITIAL", false)) {
            AdAvailabilityNotifier.notifyAdCheckStatus(context, IUApp.AdCheckStatus.AD_NOT_AVAILABLE);
            return;
        }
        if (AppStateManager.getInterstitialAdAvailable(context)) {
            Intent intent = new Intent(context, InterstitialAdProgressActivity.class);
            // NEW_TASK lets this start from a non-Activity context such as a service or receiver.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            AdAvailabilityNotifier.notifyAdCheckStatus(context, IUApp.AdCheckStatus.AD_NOT_AVAILABLE);
        }
    }

    /**
     * Asks the ad processor service to show an interstitial ad.
     *
     * @param context the calling context.
     */
    public static void requestInterstitialAd(Context context) {
        HashMap<String, Class> registeredServices = ServiceRegistry.services;
        new JobHelper().dispatchAction(context, "AD_PROCESS", AdProcessorService.Action.SHOW_AD_INTERSTITIAL.toString(), null);
    }

    /**
     * Sets up a repeating timer to periodically download ads from the server.
     *
     * @param context the calling context.
     */
    public static void setupAdTimer(Context context) {
        HashMap<String, Class> registeredServices = ServiceRegistry.services;
        new JobHelper().dispatchAction(context, "AD_FETCH", AdFetchService.Action.SETUP_TIMER.toString(), null);
    }

    /**
     * Stops a repeating timer that downloads ads from the server.
     *
     * @param context the calling context.
     */
    public static void stopAdTimer(Context context) {
        HashMap<String, Class> registeredServices = ServiceRegistry.services;
        new JobHelper().dispatchAction(context, "AD_FETCH", AdFetchService.Action.STOP_TIMER.toString(), null);
    }

    /**
     * Updates the geo fences.
     *
     * @param context the calling context.
     */
    public static void updateGeoFences(Context context) {
        HashMap<String, Class> registeredServices = ServiceRegistry.services;
        new JobHelper().dispatchAction(context, "AD_PROCESS", AdProcessorService.Action.UPDATE_GEO_FENCES.toString(), null);
    }

    /**
     * Download the instructions from the server.
     *
     * @param context the calling application's context.
     */
    public static void downloadInstructions(Context context) {
        HashMap<String, Class> registeredServices = ServiceRegistry.services;
        new JobHelper().dispatchAction(context, "AD_FETCH", AdFetchService.Action.DOWNLOAD_INSTRUCTIONS.toString(), null);
    }

    /**
     * Download the tracker event map from the server.
     *
     * @param context the calling application's context.
     */
    public static void syncTrackers(Context context) {
        HashMap<String, Class> registeredServices = ServiceRegistry.services;
        new JobHelper().dispatchAction(context, "AD_FETCH", AdFetchService.Action.SYNC_TRACKERS.toString(), null);
    }

    /**
     * Syncs the opt-in status through the registration service.
     *
     * @param context the calling application's context.
     */
    public static void syncOptIn(Context context) {
        HashMap<String, Class> registeredServices = ServiceRegistry.services;
        new JobHelper().dispatchAction(context, "REGISTER", RegistrationService.Action.SYNC_OPT_IN.toString(), null);
    }

    public static void checkDownload(Context context) {
        HashMap<String, Class> registeredServices = ServiceRegistry.services;
        new JobHelper().dispatchAction(context, "DOWNLOAD_SERVICE", DownloadService.Action.CHECK_DOWNLOAD.toString(), null);
    }

    /**
     * Reports a download manager event for a downloaded ad asset.
     *
     * @param context the calling context.
     * @param referenceId the reference id of the download.
     * @param errorMessage the error message, if any.
     * @param mediaType the media type of the download.
     */
    public static void onDownloadManagerEvent(Context context, long referenceId, String errorMessage, String mediaType) {
        Bundle params = new Bundle();
        params.putLong("REFERENCE_ID", referenceId);
        params.putString("MEDIA_TYPE", mediaType);
        params.putString("ERROR_MSG", errorMessage);
        HashMap<String, Class> registeredServices = ServiceRegistry.services;
        new JobHelper().dispatchAction(context, "AD_FETCH", AdFetchService.Action.DOWNLOAD_MANAGER_EVENT.toString(), params);
    }

    public static void syncInAppEvents(Context context) {
        HashMap<String, Class> registeredServices = ServiceRegistry.services;
        new JobHelper().dispatchAction(context, "EVENT_MANAGER_SERVICE", EventManagerService.Action.IN_APP_EVENT_SYNC.toString(), null);
    }

    /**
     * Remove a campaign, if the campaign id is given.
     *
     * @param context the calling context.
     * @param campaignId the id of the campaign.
     */
    public static void removeCampaign(Context context, String campaignId) {
        // A null campaign id dispatches nothing. The id is passed as a String under REFERENCE_ID.
        if (campaignId != null) {
            Bundle params = new Bundle();
            params.putString("REFERENCE_ID", campaignId);
            HashMap<String, Class> registeredServices = ServiceRegistry.services;
            new JobHelper().dispatchAction(context, "AD_PROCESS", AdProcessorService.Action.REMOVE_CAMPAIGN.toString(), params);
        }
    }

    /**
     * Triggers the location pick for an ad.
     *
     * @param context the calling context.
     * @param adId    id of the ad for which the request is made.
     */
    public static void triggerLocationPick(Context context, String adId) {
        Bundle params = new Bundle();
        // The ad id goes as a String under the key "aId".
        params.putString("aId", adId);
        HashMap<String, Class> registeredServices = ServiceRegistry.services;
        new JobHelper().dispatchAction(context, "LOCATION_HELPER", IULocationHelperService.Action.TRIGGER_LOCATION_PICK.toString(), params);
    }

    /**
     * Launches the permission activity if it has not been launched or shown yet and no preamble
     * is to be shown for the preload.
     *
     * @param context Context of the caller application.
     * @return true if the permission activity was launched, false otherwise.
     */
    public static synchronized boolean launchPermissionActivityIfNeeded(Context context) {

        // Synchronized on the class, so concurrent callers cannot both pass the checks and launch
        // twice. The screen opens only if it was never launched, the alert was never shown, and
        // the preload preamble pref is false.
        boolean status = false;
        if (!AppStateManager.isPermissionActivityLaunch(context)) {
            if (!AppStateManager.isPermissionAlertAlreadyShown(context)) {
                boolean showPreamble = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                        .getBoolean("PREF_SHOW_PREAMBLE_FOR_PRELOAD", false);

                if (!showPreamble) {
                    try {
                        Intent launchIntent = new Intent(context, PermissionActivity.class);

                        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or Android rejects
                        // the start. An Activity context starts the screen in its own task.
                        if (!(context instanceof Activity)) {
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(launchIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The launch flag is set and true is returned even when startActivity threw,
                    // so a launch is attempted at most once until the flag is cleared.
                    AppStateManager.setPermissionActivityLaunch(context, true);
                    status = true;
                }
            }
        }

        return status;
    }

    /**
     * Handle incoming push notification messages.
     *
     * @param context the calling context.
     * @param remoteMessage the remote message object.
     * @return true if an ad is available.
     */
    public static boolean handleFcmMessage(Context context, RemoteMessage remoteMessage) {
        boolean topicMessage = isTopicMessage(remoteMessage.getFrom());
        boolean reRegister = true;
        boolean handled = false;
        if (topicMessage && remoteMessage.getFrom() != null) {
            // Topic name is the second entry of ThemeDrawables.topics, a dash, and the
            // organization with spaces changed to underscores: organization "North Region" gives
            // "<entry>-North_Region". The list must hold at least two entries. The sender is
            // compared ignoring case.
            String topicName =
                    ThemeDrawables.topics.get(1) + "-" + context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                            .getString("PREF_ORGANIZATION", "").replaceAll(" ", "_");
            if (remoteMessage.getFrom().equalsIgnoreCase("/topics/" + topicName)) {
                fetchRemoteConfig(context);
            }
        }
        // Payloads are read when the sender equals the configured FCM sender id, or in every case
        // while the DR FCM config pref is false (its default).
        if ((remoteMessage.getFrom() != null && remoteMessage.getFrom().equals(IUApp.getFCMSenderId()))
                || !context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getBoolean("PREF_USE_DR_FCM_CONFIG", false)) {
            Map<String, String> data = remoteMessage.getData();
            if (data.size() > 0 && data.containsKey("fcmData")) {
                // we found our message
                try {
                    handled = processFcmData(context, new JSONObject(data.get("fcmData")));
                    // Cleared once fcmData parses as JSON, even if processFcmData returns false. A
                    // JSONException leaves reRegister true.
                    reRegister = false;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // re-register unless an FCM refresh job is already scheduled
        if (reRegister && !JobHelper.isJobScheduled(context, 543219876)) {
            RegistrationHelper helper = new RegistrationHelper();
            helper.handleMode(context, RegistrationHelper.Mode.FCM_REFRESH);
        }

        return handled;
    }

    /**
     * Handle incoming push notification data messages.
     *
     * @param context the calling context.
     * @param message the message object.
     * @return true if an ad is available.
     */
    public static boolean handleDataMessage(Context context, JSONObject message) {
        boolean handled = false;
        try {
            JSONObject dataObject;
            if (message.has("data")) {
                dataObject = message.getJSONObject("data");
            } else {
                dataObject = message;
            }
            // fcmData is read as a string and parsed again as JSON. A message with no "data" key
            // is treated as the data object itself.
            if (dataObject.has("fcmData")) {
                // we found our message
                handled = processFcmData(context, new JSONObject(dataObject.getString("fcmData")));
            } else {
                handled = false;
            }
            // The topic check runs after the ad payload, so a JSONException from fcmData skips the
            // remote config fetch. Unlike handleFcmMessage, this path never re-registers.
            if (message.has("from")) {
                String from = message.getString("from");
                String topicName = ThemeDrawables.topics.get(1) + "-" + context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE)
                        .getString("PREF_ORGANIZATION", "").replaceAll(" ", "_");
                if (isTopicMessage(from) && from.equalsIgnoreCase("/topics/" + topicName)) {
                    fetchRemoteConfig(context);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return handled;
    }

    /**
     * Check if the sent message is a FCM Topic message.
     *
     * @param from the sender of the message.
     * @return true if the message was sent to one of the known topics.
     */
    public static boolean isTopicMessage(String from) {
        // replace() removes every "/topics/" in the sender, and only the part before the first
        // dash is matched: "/topics/news-Org_A" checks "news". A null or non-topic sender gives
        // false.
        String topic = from != null && from.startsWith("/topics/") ? from.replace("/topics/", "") : null;
        return topic != null && ThemeDrawables.topics.contains(topic.split("-")[0]);
    }

    /**
     * Extract the data from the FCM message and process the push notification
     * action to be performed.
     *
     * @param context the calling context.
     * @param fcmData JSON data notification (OTA).
     * @return true if an ad is available.
     */
    public static boolean processFcmData(Context context, JSONObject fcmData) {
        JSONObject mAdObject = null;
        boolean adAvailable = false;

        try {
            // A missing key gives false. A value getBoolean cannot read throws into the catch
            // below, leaving adAvailable false and skipping fcmAction.
            adAvailable = fcmData.has("adAvailable") && fcmData.getBoolean("adAvailable");

            String fcmAction = null;
            if (fcmData.has("fcmAction")) {
                fcmAction = fcmData.getString("fcmAction");
            }

            if (fcmAction != null) {
                // Action names are matched exactly and case-sensitively. An unknown action is
                // ignored.
                switch (fcmAction) {
                    case "sync_data":
                        postAdData(context);
                        break;
                    case "dumpData":
                        // set flag that device status dump is needed
                        AppStateManager.markDeviceStatusDumpNeeded(context, true);
                        HashMap<String, Class> registeredServices = ServiceRegistry.services;
                        // perform device status dump
                        new JobHelper().dispatchAction(context, "REGISTER", RegistrationService.Action.DUMP_DATA.toString(), null);
                        break;
                    case "re_register":
                        // re-register by clearing registration status
                        AppStateManager.setRegistrationStatus(context, AppStateManager.State.READY_TO_REGISTER);
                        enqueueRegistration(context);
                        break;
                    case "cancelCampaign":
                        removeCampaign(context, fcmData.getString("campaign"));
                        break;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // adAvailable was read before fcmAction was handled, so an action that failed to parse
        // (such as cancelCampaign without "campaign") does not stop the ad handling below.
        if (adAvailable) {
            if (fcmData.has("ad")) {
                try {
                    // ad is available, retrieve the ad data
                    String eventData = fcmData.has("gz") && fcmData.getInt("gz") == 1 ?
                            AdDeliveryHelper.decodeGzipBase64(fcmData.getString("ad")) :
                            fcmData.getString("ad");

                    mAdObject = new JSONObject(eventData);
                    Ad ad = new AdParser().parseAd(context, mAdObject, true);
                    // An ad the parser rejects falls back to a full ad download, and the method
                    // still reports the ad as available.
                    if (ad == null) {
                        downloadAds(context, false);
                        return adAvailable;
                    }
                    ArrayList<Ad> list = new ArrayList<>();
                    list.add(ad);
                    // PROCESSING is reported before the insert, so it is sent even when the insert
                    // below fails.
                    AdAvailabilityNotifier.notifyAdCheckStatus(context, IUApp.AdCheckStatus.PROCESSING);

                    // insert Ad into db
                    try {
                        AdDeliveryHelper.insertAds(context, list, true);
                        AdAnalyticsHelper.markAdsDownloaded(context, list);

                        // ad available, retrieve the rest of the ad content
                        Bundle params = new Bundle();
                        params.putLong("REFERENCE_ID", list.get(0).getId());
                        HashMap<String, Class> registeredServices = ServiceRegistry.services;
                        new JobHelper().dispatchAction(context, "AD_FETCH", AdFetchService.Action.RETRIEVE_AD_CONTENT.toString(), params);
                    } catch (Exception e) {
                        Log.e(TAG, "Error Occurred while inserting into DB " + e.getMessage());
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    downloadAds(context, false);
                } catch (PayloadException e) {
                    // A failed decompression falls back to a full download. Any other payload
                    // error reports the delivery with -1 and no download, and it is reported only
                    // if the ad JSON was already parsed, since mAdObject is still null when
                    // decoding failed.
                    if (e.getMessage().equalsIgnoreCase("FAILED_COMPRESSED_DATA")) {
                        downloadAds(context, false);
                    } else {
                        try {
                            // report the ad delivery
                            if (mAdObject != null) {
                                String adId = mAdObject.getString("adId");
                                String campaignId = mAdObject.getString("campaignId");
                                String adDeliveryUrl = context.getString(R.string.adlibBaseUrl) + "/adapi/v4/adDelivery/" + adId;
                                AdDeliveryHelper.trackAdDelivery(context, adDeliveryUrl, campaignId, adId, -1L);
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            } else {
                // A message without an "ad" body fetches instructions while the SDK is
                // unregistered and downloads ads once it is registered.
                if (!AppStateManager.isSDKRegistered(context)) {
                    // need to re-download the instructions first
                    downloadInstructions(context);
                } else {
                    downloadAds(context, false);
                }
            }
        }

        // re-register when the user is not opted in and no ad is available
        boolean optedOut = AppStateManager.getOptOutUserStateInt(context) < 1;
        if (optedOut && !adAvailable) {

            RegistrationHelper helper = new RegistrationHelper();
            helper.handleMode(context, RegistrationHelper.Mode.FCM_REFRESH);
        }


        return adAvailable;
    }

    /**
     * Requests the FCM token from the remote app when the DR FCM configuration is used.
     *
     * @param context the calling context.
     */
    public static void fetchFcmToken(Context context) {
        // use FCM with remote app credentials to request the FCM token
        boolean configAllowed = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getBoolean("PREF_USE_DR_FCM_CONFIG", false);
        if (configAllowed) {
            try {
                FirebaseApp app = getRemoteFirebaseApp(context);
                if (app != null) {
                    FirebaseMessaging fm = app.get(FirebaseMessaging.class);
                    if (fm != null) {
                        fm
                                .getToken()
                                .addOnFailureListener(e -> {
                                })
                                .addOnSuccessListener(token -> onFcmTokenReceived(context, token));
                    }
                }
            } catch (Exception e) {
            }
        } else {
        }
    }

    /**
     * Fetches the remote configuration when the remote app is available.
     *
     * @param context the calling context.
     */
    public static void fetchRemoteConfig(Context context) {
        FirebaseApp app = getRemoteFirebaseApp(context);
        if (app == null) {
            return;
        }
        // The remote app only decides whether to fetch at all; the config used is the default
        // instance.
        FirebaseRemoteConfig mConfig = FirebaseRemoteConfig.getInstance();
        // A fetch interval of 0 lets every call fetch fresh values instead of cached ones.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0L).build();
        mConfig.setConfigSettingsAsync(configSettings);

        mConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        mConfig.activate();
        mConfig.fetch().addOnCompleteListener(new RemoteConfigListener(context, mConfig));
    }

    /**
     * Returns the remote app named "IU_FCM", initializing it from the stored preferences if it
     * does not exist yet.
     *
     * @param context the calling context.
     * @return the remote app, or null if it could not be initialized.
     */
    public static FirebaseApp getRemoteFirebaseApp(Context context) {
        FirebaseApp app = null;

        try {

            try {
                app = FirebaseApp.getInstance("IU_FCM");
            } catch (IllegalStateException e) {
            }

            if (app == null) {
                FirebaseOptions options = new FirebaseOptions.Builder()
                        .setApplicationId(context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getString("PREF_FB_REMOTE_APP_ID", ""))
                        .setApiKey(context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getString("PREF_FB_REMOTE_API_KEY", ""))
                        .setProjectId(context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getString("PREF_FCM_PROJECT_ID", ""))
                        .setGcmSenderId(context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getString("PREF_FCM_SENDER_ID", ""))
                        .build();

                app = FirebaseApp.initializeApp(context, options, "IU_FCM");
            }
        } catch (Exception e) {
        }
        return app;
    }

    /**
     * Check organization eligibility from the remote configuration for interstitial ads.
     *
     * @param context the calling context.
     * @param mConfig the Firebase Remote Configuration instance.
     * @return true if the organization is listed for interstitial ads.
     */
    public static boolean isOrganizationInterstitialEnabled(Context context, FirebaseRemoteConfig mConfig) {
        boolean status = false;
        String organization = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getString("PREF_ORGANIZATION", "");

        try {
            // The value must be a JSON array of organization names. Invalid JSON gives false, and
            // names are matched ignoring case.
            String interstitialAdsOrgArray = mConfig.getString("InterstitialAds");
            JSONArray jsonArray = new JSONArray(interstitialAdsOrgArray);
            if (jsonArray.length() > 0) {
                for (int iterator = 0; iterator < jsonArray.length(); iterator++) {
                    if (jsonArray.getString(iterator).equalsIgnoreCase(organization)) {
                        status = true;
                        break;
                    }
                }
            }
        } catch (JSONException e) {
        }

        return status;
    }

    /**
     * Starts the ad container activity for the ad.
     *
     * @param context   the calling context.
     * @param ad        the AD to be shown.
     * @param mNotifier indicates if this was a notifier or an ad.
     */
    public static void launchAdActivity(Context context, Ad ad, boolean mNotifier) {
        // A running in-app video is force-closed before the container starts, so it is not left
        // playing beneath the ad.
        if (AppSession.getInstance(ActivityMonitor.getInstance().application).inAppVideoShown) {
            InAppAdManager.getInstance(ActivityMonitor.getInstance().application.getApplicationContext()).forceClose();
        }

        boolean mVas = false;
        // Any VAS object string, even an empty one, selects the VAS container.
        if (ad.getVasObjectString() != null) {
            mVas = true;
        }
        final Intent adContainer = createAdContainerIntent(context, mVas);
        adContainer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // setFlags replaces every flag set before it, so the SINGLE_TOP and CLEAR_TOP added on the
        // line above are dropped and the intent carries only NEW_TASK and REORDER_TO_FRONT. The
        // same pair of lines in showAdInBackground and showAdWithCompliance behaves the same way.
        adContainer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startAdActivity(context, adContainer, ad, mNotifier);
    }

    /**
     * Starts the ad container activity for the ad as a notification.
     *
     * @param context the calling context.
     * @param ad the AD to be shown.
     */
    public static void showAdInBackground(final Context context, Ad ad) {
        if (AppSession.getInstance(ActivityMonitor.getInstance().application).inAppVideoShown) {
            InAppAdManager.getInstance(ActivityMonitor.getInstance().application.getApplicationContext()).forceClose();
        }

        boolean mVas = false;
        if (ad.getVasObjectString() != null) {
            mVas = true;
        }
        final Intent adContainer = createAdContainerIntent(context, mVas);
        adContainer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        adContainer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startAdActivity(context, adContainer, ad, true);
    }

    public static void displayEngagementAd(Context context, Ad ad) {
        // The purpose type is compared ignoring case; null would throw here.
        if (ad.getPurposeType().equalsIgnoreCase("ENGAGEMENT")) {
            InAppAdManager.getInstance(context).isDisplayed = false;
            InAppAdManager.getInstance(context).isDismissed = true;
            if (AppSession.getInstance(context).inAppVideoShown) {
                InAppAdManager.getInstance(context).forceClose();
            }
        }
        final ExecutorService executorService = Executors.newSingleThreadExecutor();
        // The launch runs on its own short-lived thread. shutdown() lets that queued task finish
        // and then ends the thread.
        executorService.submit(() -> {
            showAdInBackground(context, ad);
        });
        executorService.shutdown();
        // pendingAd is cleared right after submitting, possibly before the launch has run.
        AppSession.getInstance(context).pendingAd = null;
    }

    public static void scheduleAdDisplay(Context context, Ad ad, boolean mNotifier) {
        final AppSession session = AppSession.getInstance(context);
        // While an ad container is showing, the new ad replaces pendingAd. If an activity is
        // counted and a top activity is known, that activity is finished and nothing is launched
        // here. Otherwise the call falls through to the delayed launch with pendingAd still set.
        if (session.adContainerShown) {

            session.pendingAd = ad;
            if (session.activityCount > 0 && ActivityMonitor.getInstance().topActivity != null) {
                ActivityMonitor.getInstance().topActivity.finish();
                return;
            }
        }
        final ScheduledExecutorService executorService = Executors.newScheduledThreadPool(1);
        // The launch runs about 10 ms later on a pool thread. shutdown() on the next line does not
        // cancel it, because a ScheduledThreadPoolExecutor runs already delayed tasks after
        // shutdown by default.
        executorService.schedule(() -> launchAdActivity(context, ad, mNotifier), 10L, TimeUnit.MILLISECONDS);
        executorService.shutdown();
    }

    public static Intent createAdContainerIntent(Context context, boolean isVAS) {
        if (isVAS) {
            return new Intent(context, VasAdContainerActivity.class);
        } else {
            return new Intent(context, AdContainerActivity.class);
        }
    }

    /**
     * Creates the rich notification builder for rich notifications that can be shown on this
     * platform, and the default builder otherwise.
     *
     * @param context the calling context.
     * @param ad the ad to be notified.
     * @return the notification builder for the ad.
     */
    public static AdNotificationBuilder createNotificationBuilder(Context context, Ad ad) {
        // A rich notification falls back to the default builder only when it is CUSTOM and the
        // platform lacks custom notification support.
        return ad.isRichNotification()
                && (Ad.AdRichNotificationType.CUSTOM != ad.getRichNotificationType() || AndroidPlatformHelper.supportsCustomNotifications())
                ? new RichNotificationBuilder(context, ad) : new DefaultNotificationBuilder(context, ad);
    }

    /**
     * Posts the notification for an ad that has not expired, informs the OTA promotion listeners
     * and updates the notification count and analytics of the ad.
     *
     * @param context the calling context.
     * @param ad the ad to be notified.
     */
    public static void showAdNotification(Context context, Ad ad) {
        AdNotificationBuilder builder = createNotificationBuilder(context, ad);
        if (builder.checkNotificationsEnabled() && builder.hasValidImages() && builder.shouldNotify()) {
            // The expiry epoch is in seconds; e.g. 100 becomes 100000 ms. An expiry equal to the
            // current time already counts as expired and marks the ad expired.
            long expiryTime = builder.ad.getAdExpiryEpoch() * 1000L;
            long currentTimeMillis = System.currentTimeMillis();
            int actionType = 0;
            boolean notExpired;
            if (expiryTime <= currentTimeMillis) {
                AdDeliveryHelper.markAdExpired(builder.context, builder.ad);
                notExpired = false;
            } else {
                notExpired = true;
            }
            if (notExpired && AdDeliveryHelper.canShowNotification(builder.context, builder.ad)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationManager manager = (NotificationManager) builder.context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // On Android O and later a notification needs a channel. Creating a channel
                    // whose id already exists does not change its importance, so repeating this on
                    // each call is harmless.
                    NotificationChannel channel = new NotificationChannel("101", "IU_NOTIFICATION_CHANNEL", NotificationManager.IMPORTANCE_HIGH);
                    if (manager != null) {
                        manager.createNotificationChannel(channel);
                    }
                }
                // The notification is built before the cap check, even if it is not posted.
                builder.buildNotification();
                // At most 20 stored notifications. At or above the cap nothing is posted and
                // neither analytics nor the ad row is updated, but the NOTIFICATION event below
                // still fires.
                if (DorlazaDbHolder.instance.getDatabase(builder.context).adDao().getNotificationCount() < 20) {
                    NotificationManager manager = (NotificationManager) builder.context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (manager != null) {
                        manager.notify(builder.ad.getNotificationId(), builder.notification);
                        Ad notifiedAd = builder.ad;
                        List<Ad.AdActionType> actionTypes = AdAvailabilityNotifier.primaryActionTypes;
                        OtaPromotion promotion = new OtaPromotion();
                        promotion.setId(notifiedAd.getAdId());
                        // Phone actions get a "tel:" prefix so listeners receive a dialable URI.
                        promotion.setActionUrl(notifiedAd.getAdActionType() == Ad.AdActionType.CALL_PHONE
                                ? "tel:" + notifiedAd.getActionData() : notifiedAd.getActionData());
                        // Primary is checked first, so an action type in several lists gets the
                        // lowest number. A type in no list keeps 0.
                        if (AdAvailabilityNotifier.primaryActionTypes.contains(notifiedAd.getAdActionType())) {
                            promotion.setActionType(1);
                        } else {
                            if (AdAvailabilityNotifier.secondaryActionTypes.contains(notifiedAd.getAdActionType())) {
                                actionType = 2;
                            } else if (AdAvailabilityNotifier.tertiaryActionTypes.contains(notifiedAd.getAdActionType())) {
                                actionType = 3;
                            }
                            promotion.setActionType(actionType);
                        }
                        // Malformed additional params skip only category and actionId; the
                        // promotion is still delivered. Empty values are left unset.
                        try {
                            if (notifiedAd.getAp() != null) {
                                JSONObject additionalParams = new JSONObject(notifiedAd.getAp());
                                if (additionalParams.has("category") && !TextUtils.isEmpty(additionalParams.getString("category"))) {
                                    promotion.setCategory(additionalParams.getString("category"));
                                }
                                if (additionalParams.has("actionId") && !TextUtils.isEmpty(additionalParams.getString("actionId"))) {
                                    promotion.setActionId(additionalParams.getString("actionId"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Scheduled and expiry epochs are in seconds and are converted to
                        // milliseconds for the promotion.
                        promotion.setCreatedAt(notifiedAd.getAdScheduledEpoch() * 1000L);
                        promotion.setStartedAt(notifiedAd.getAdScheduledEpoch() * 1000L);
                        promotion.setFinalizedAt(notifiedAd.getAdExpiryEpoch() * 1000L);
                        OtaNotification otaNotification = new OtaNotification();
                        otaNotification.setContentTitle(notifiedAd.getNotificationTitle());
                        otaNotification.setContentText(notifiedAd.getNotificationText());
                        otaNotification.setIcon(notifiedAd.getNotificationImageUrl());
                        otaNotification.setBigImage(notifiedAd.getRichNotificationLargeImageUrl());
                        promotion.setOtaNotification(otaNotification);
                        // Listeners run on the calling thread and only after a successful notify.
                        // The list is iterated directly, so it must not be changed while this loop
                        // runs.
                        for (OTAPromotionReceiverListener listener : otaPromotionListeners) {
                            listener.onOTAPromotionReceived(promotion);
                        }
                    }
                    AdAnalytics analytics = AdAnalyticsHelper.getOrCreateAnalytics(builder.context, builder.ad);
                    AdAnalyticsHelper.markNotificationShown(analytics);
                    // Analytics are saved only when an analytics row exists, and whether or not a
                    // notification manager was available.
                    if (analytics != null) {
                        AdAnalyticsHelper.saveAnalytics(builder.context, analytics);
                    }
                    Context notificationContext = builder.context;
                    Ad shownAd = builder.ad;
                    try {
                        DorlazaDbHolder dbHolder = DorlazaDbHolder.instance;
                        String storedValues = dbHolder.getDatabase(notificationContext).adDao().getAdditionalValues(shownAd.getId());
                        JSONObject storedObject;
                        int notificationCount;
                        // Count is the stored NOTIFICATION_COUNT plus one, or 1 when nothing is
                        // stored: stored {"NOTIFICATION_COUNT":2} gives 3. The same value is
                        // written as AdDisplayCount.
                        if (storedValues != null && storedValues.length() > 0
                                && (storedObject = new JSONObject(storedValues)).has("NOTIFICATION_COUNT")) {
                            notificationCount = storedObject.getInt("NOTIFICATION_COUNT") + 1;
                        } else {
                            notificationCount = 1;
                        }
                        JSONObject localValues;
                        if (shownAd.getAdditionalAdValuesLocal() != null && shownAd.getAdditionalAdValuesLocal().length() != 0) {
                            localValues = new JSONObject(shownAd.getAdditionalAdValuesLocal());
                        } else {
                            localValues = new JSONObject();
                        }
                        localValues.put("NOTIFICATION_COUNT", notificationCount);
                        shownAd.setNotificationShown(1);
                        shownAd.setAdditionalAdValuesLocal(localValues.toString());
                        ArrayList<String> trackedEvents = AdAnalyticsHelper.trackedKeys;
                        try {
                            AdAnalytics displayAnalytics = AdAnalyticsHelper.getOrCreateAnalytics(notificationContext, shownAd);
                            JSONObject additionalAnalytics = AdAnalyticsHelper.getAdditionalData(displayAnalytics);
                            displayAnalytics.setToBeSynced(true);
                            displayAnalytics.setUpdateTimeStamp(System.currentTimeMillis());
                            additionalAnalytics.put("AdDisplayCount", notificationCount);
                            displayAnalytics.setAdditionalAnalytics(additionalAnalytics.toString());
                            dbHolder.getDatabase(notificationContext).adAnalyticsDao().update(displayAnalytics);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Persists the shown flag and the local values. It runs even when the JSON
                    // steps above failed.
                    DorlazaDbHolder.instance.getDatabase(builder.context).adDao().update(builder.ad);
                }
                // Fires for every ad that is unexpired and allowed to show, including one held
                // back by the cap.
                triggerEvent(builder.context, builder.ad.getId(), EventTracker.EVENT.NOTIFICATION.toString());
            }
        }
    }

    public static void startAdActivity(Context context, Intent adContainerIntent, Ad ad, boolean mNotifier) {
        adContainerIntent.putExtra("MEDIA_TYPE", ad.getImageContentType().toString());
        adContainerIntent.putExtra("PARAM_MEDIA_TYPE_AD_HTML5", ad.getMediaType().toString());
        // ADID is a String extra here, while the service bundles in this class put ADID as a long,
        // so each receiver has to read the key with the matching type.
        adContainerIntent.putExtra("ADID", String.valueOf(ad.getId()));
        adContainerIntent.putExtra("ANIMATION_ENTRY", ad.getEntryAnimation());
        adContainerIntent.putExtra("ANIMATION_EXIT", ad.getExitAnimation());
        adContainerIntent.putExtra("TIME_BEHAVIOUR", ad.getTimeBehaviour());
        adContainerIntent.putExtra("SKIP_TIME_VALUE", ad.getSkipTime());
        adContainerIntent.putExtra("IS_SURVEY_ENABLED", ad.isSurveyEnabled());
        adContainerIntent.putExtra("SURVEY_ID", ad.getSurveyId());
        adContainerIntent.putExtra("SHOW_POSITIVE_FEEDBACK", ad.isShowPositiveFeedback());
        adContainerIntent.putExtra("SHOW_NEGATIVE_FEEDBACK", ad.isShowNegativeFeedback());
        adContainerIntent.putExtra("ACTION_FOR_POSITIVE_FEEDBACK", ad.getActionForPositiveFeedback());
        adContainerIntent.putExtra("ACTION_FOR_NEGATIVE_FEEDBACK", ad.getActionForNegativeFeedback());
        adContainerIntent.putExtra("AD_SOURCE_TYPE", ad.getAdSourceType());
        adContainerIntent.putExtra("NOTIFICATION", mNotifier);
        // A failed start is only printed; the caller is not told.
        try {
            context.startActivity(adContainerIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show an ad with compliance: when no activity of the app is running, the DR compliance
     * activity (or the monitored class) is launched first with the ad container intent kept
     * pending.
     *
     * @param context the calling activity context.
     * @param ad the ad to be shown.
     * @param mNotifier indicates whether the ad should be shown as a notification.
     */
    public static void showAdWithCompliance(final Context context, Ad ad, boolean mNotifier) {
        // displayed is set true for every ad; ENGAGEMENT ads then reset it to false and mark the
        // in-app ad as dismissed.
        InAppAdManager.getInstance(context).isDisplayed = true;
        if (ad.getPurposeType().equalsIgnoreCase("ENGAGEMENT")) {
            InAppAdManager.getInstance(context).isDisplayed = false;
            InAppAdManager.getInstance(context).isDismissed = true;
            if (AppSession.getInstance(context).inAppVideoShown) {
                InAppAdManager.getInstance(context).forceClose();
            }
        }
        boolean mVas = false;
        if (ad.getVasObjectString() != null) {
            mVas = true;
        }
        boolean compliance =
                context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getBoolean("PREF_GOOGLE_COMPLIANT", true);
        // With compliance off, a non-ENGAGEMENT ad goes directly to scheduleAdDisplay, which
        // builds its own container intent.
        if (!compliance && !ad.getPurposeType().equalsIgnoreCase("ENGAGEMENT")) {
            final Intent adContainer = createAdContainerIntent(context, mVas);
            adContainer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            adContainer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } else if (AppSession.getInstance(context).activityCount <= 0) {
            if (ActivityMonitor.getInstance().topActivity == null) {
                final AppSession session = AppSession.getInstance(context);
                // Launching DR Activity
                final Intent launchIntent = session.monitoredClass == null ?
                        new Intent(AppSession.appContext, DRComplianceActivity.class)
                        : new Intent(AppSession.appContext, session.monitoredClass);
                final Intent adContainer = createAdContainerIntent(context, mVas);
                adContainer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                adContainer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // keep the ad container intent pending for the launched activity
                synchronized (session) {
                    session.pendingIntent = adContainer;
                    session.pendingAd = ad;
                    session.launchFlag = mNotifier;
                }
                if (AppSession.getInstance(ActivityMonitor.getInstance().application).inAppVideoShown) {
                    InAppAdManager.getInstance(ActivityMonitor.getInstance().application.getApplicationContext()).forceClose();
                }
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
                // This path does not call scheduleAdDisplay; the ad stays in the session's pending
                // fields.
                return;
            } else {
                final Intent intent = ActivityMonitor.getInstance().topActivity.getIntent();
                // A top activity without an intent ends the call, and the ad is not scheduled.
                if (intent == null) {
                    return;
                }
                // Brings the existing top activity back with NEW_TASK and SINGLE_TOP before the ad
                // is scheduled.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            }
        }
        scheduleAdDisplay(context, ad, mNotifier);
    }

    public static void updateAdStatusAfterInstall(Context context, String packageName, String action) {
        Bundle bundle = new Bundle();
        bundle.putString("APP_STORE_PACKAGE_NAME", packageName);
        bundle.putString("INSTALL_ACTION", action);
        HashMap<String, Class> registeredServices = ServiceRegistry.services;
        new JobHelper().dispatchAction(context, "AD_PROCESS", AdProcessorService.Action.UPDATE_AD_STATUS_AFTER_PLAY_STORE_APP_INSTALL.toString(), bundle);
    }

    public static void onFcmTokenReceived(final Context context, final String fcmToken) {
        if (fcmToken != null) {
            // The token is saved first because sendFcmTokenIfRegistered reads it back from
            // storage. A null token is ignored.
            AppStateManager.saveFcmToken(context, fcmToken);

            HashMap<String, Class> registeredServices = ServiceRegistry.services;
            new JobHelper().dispatchAction(context, "EVENT_MANAGER_SERVICE", EventManagerService.Action.SEND_FCM_TOKEN_TO_APPINSTALL_EVENT.toString(),
                    null);

            // if we are already registered, need to send the token to the server
            sendFcmTokenIfRegistered(context);
        }
    }

    /**
     * Send the FCM token to the backend if we are currently registered or if we are in dormant mode.
     *
     * @param context the calling context.
     */
    public static void sendFcmTokenIfRegistered(Context context) {
        try {
            final String fcmToken = AppStateManager.getFCMToken(context);
            if (fcmToken != null) {
                // The token is sent only while registered or dormant. Lookup errors are swallowed.
                if (AppStateManager.isRegistered(context) || AppStateManager.isDormant(context)) {
                    // we are registered or in dormant mode, need to send the new token
                    sendFcmToken(context, fcmToken);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Dispatches the FCM token to the registration service.
     *
     * @param context the calling context.
     * @param fcmToken the FCM token.
     */
    public static void sendFcmToken(Context context, String fcmToken) {
        Bundle ps = new Bundle();
        // The token goes to the registration service under REFERENCE_ID.
        ps.putString("REFERENCE_ID", fcmToken);
        HashMap<String, Class> registeredServices = ServiceRegistry.services;
        new JobHelper().dispatchAction(context, "REGISTER", RegistrationService.Action.SEND_FCM_TOKEN.toString(), ps);
    }

    /**
     * The ad was seen in its container: its notification is taken away and marked handled.
     *
     * @param context the calling context.
     * @param ad the ad.
     */
    public static void markAdSeen(Context context, Ad ad) {
        cancelNotification(context, ad);
        updateNotificationStatus(context, ad.getId(), false, false);
    }

    /**
     * Tells the ad server, in the background, that the ad was delivered to the screen.
     *
     * @param context the calling context.
     * @param adId the server id of the ad.
     */
    public static void markAdDelivered(Context context, String adId) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> AdDeliveryHelper.trackAdDelivery(context,
                context.getString(R.string.adlibBaseUrl) + "/adapi/v4/adDelivery/" + adId, null, adId, 1L));
        executorService.shutdown();
    }

    /**
     * Keeps the ad to be shown again once the screen in front of it closes.
     *
     * @param context the calling context.
     * @param adId the id of the ad.
     */
    public static void rescheduleAd(Context context, long adId) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> AppSession.getInstance(context).pendingAd = AdDeliveryHelper.loadAd(context, adId));
        executorService.shutdown();
    }

    /**
     * The interstitial ad has its content: it is shown.
     *
     * @param context the calling context.
     */
    public static void handleDownloadComplete(Context context) {
        requestInterstitialAd(context);
    }
}
