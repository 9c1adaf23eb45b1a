/*
 * Static helpers that carry one ad's AdAnalytics record through its lifecycle.
 * getOrCreateAnalytics finds or inserts the database row. The mark methods set flags, timestamps
 * and close methods as the user sees, clicks or dismisses the ad, and many of them record an event
 * through AnalyticsRecorder. markReadyForSync or markAdErrorAndSync then finish the record with
 * status READY and the to-be-synced flag. Extra values live in the additionalAnalytics JSON
 * string, which the JSON helpers re-parse, edit and write back whole, with VAS and VIDEO_EXPAND
 * sub-objects under their own keys. Changes stay in memory until saveAnalytics updates the row.
 */
package ads.assets;

import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;
import dorlaza.iu.com.amlibrary.data.AddressInfo;
import dorlaza.iu.com.amlibrary.data.AnalyticsEvents;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ad.engagement.dao.DorlazaDbHolder;

public class AdAnalyticsHelper {
    public static ArrayList<String> trackedKeys = new ArrayList<>();


    /**
     * Get the VIDEO_EXPAND part of the additional analytics in json format
     * @param adAnalytics
     * @return
     */
    public static JSONObject getVideoExpandData(AdAnalytics adAnalytics){
        JSONObject adAnalyticsWrapper = null;
        try {
            // A null or empty string means no extras exist yet, so the code starts from an empty
            // object rather than passing empty text to the JSONObject constructor, which would
            // throw.
            if(adAnalytics.getAdditionalAnalytics() != null && adAnalytics.getAdditionalAnalytics().length() != 0){
                adAnalyticsWrapper = new JSONObject(adAnalytics.getAdditionalAnalytics());
            }else{
                adAnalyticsWrapper = new JSONObject();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Stored text that is not valid JSON is logged and replaced by an empty wrapper, so
            // the method never returns null.
            adAnalyticsWrapper = new JSONObject();
        }
        JSONObject videoExpandData = null;
        try {
            // The returned object is detached from the stored string, so edits to it take effect
            // only once they are passed to saveVideoExpandData.
            if(adAnalyticsWrapper.has("VIDEO_EXPAND"))
                videoExpandData = adAnalyticsWrapper.getJSONObject("VIDEO_EXPAND");
            else
                videoExpandData = new JSONObject();
        } catch (JSONException e) {
            e.printStackTrace();
            // A VIDEO_EXPAND value that is not a JSON object makes getJSONObject throw, and that
            // case is treated like a missing key.
            videoExpandData = new JSONObject();
        }
        return videoExpandData;
    }


    /**
     * check if optin shown
     * @param adAnalytics
     * @return
     */
    public static boolean isOptInShown(AdAnalytics adAnalytics){

        JSONObject vasJson = getVasData(adAnalytics);
        try {
            // Only a stored Boolean true counts. A string "true", a missing key or JSONObject.NULL
            // (which is non-null in Java but not equal to Boolean.TRUE) all give false.
            if(vasJson.has("optInShown") && vasJson.get("optInShown") != null && vasJson.get("optInShown").equals(Boolean.TRUE)){
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Set action complete
     *
     * @param adAnalytics
     */
    public static void markActionComplete(AdAnalytics adAnalytics) {
        adAnalytics.setActionComplete(true);
        // Action time is kept in whole epoch seconds by integer division, e.g. 5999 ms becomes 5.
        long currentActionCompleteTime = System.currentTimeMillis() / 1000;
        adAnalytics.setActionTime(currentActionCompleteTime);
        AnalyticsRecorder.recordEvent(adAnalytics, AnalyticsEvents.TypeAnalyticEvents.ACTION_COMPLETE, "");
    }

    /**
     * mark dismissed
     * @param adAnalytics
     */
    public static void markDismissed(AdAnalytics adAnalytics) {
        // Clears the clicked flag so that a dismissal is never counted as a click. Unlike
        // markCloseButtonPressed and markBackPressed, this sets no close method and records no
        // event.
        adAnalytics.setClicked(false);
        adAnalytics.setDismissed(true);
    }

    /**
     * mark close button for container pressed
     * @param adAnalytics
     */
    public static void markCloseButtonPressed(AdAnalytics adAnalytics) {
        // The same close method X is written to the record and passed as the event parameter, so
        // the stored field and the event log agree.
        adAnalytics.setCloseMethod(AdAnalytics.closeMethod.X.toString());
        adAnalytics.setClicked(false);
        adAnalytics.setDismissed(true);
        AnalyticsRecorder.recordEvent(adAnalytics, AnalyticsEvents.TypeAnalyticEvents.CONTAINER_CLOSE, AdAnalytics.closeMethod.X.toString());
    }


    /**
     * if back button pressed on add container
     * @param adAnalytics
     */
    public static void markBackPressed(AdAnalytics adAnalytics) {
        // Same steps as markCloseButtonPressed, with BACK as the close method and event parameter.
        adAnalytics.setCloseMethod(AdAnalytics.closeMethod.BACK.toString());
        adAnalytics.setClicked(false);
        adAnalytics.setDismissed(true);
        AnalyticsRecorder.recordEvent(adAnalytics, AnalyticsEvents.TypeAnalyticEvents.CONTAINER_CLOSE, AdAnalytics.closeMethod.BACK.toString());
    }

    /**
     * mark ad container is visible to user
     * @param adAnalytics
     */
    public static void markContainerShown(AdAnalytics adAnalytics) {
        // The CONTAINER_SHOW event is recorded before the flags change. The display time in
        // seconds overwrites any time set earlier, for example by markNotificationShown.
        AnalyticsRecorder.recordEvent(adAnalytics, AnalyticsEvents.TypeAnalyticEvents.CONTAINER_SHOW, "");
        adAnalytics.setDisplayed(true);
        long displayTimeInSeconds = System.currentTimeMillis() / 1000;
        adAnalytics.setDisplayTimeEpoch(displayTimeInSeconds);
        adAnalytics.setAdContainerShown(true);
    }

    /**
     * mark notification shown to user
     * @param adAnalytics
     */
    public static void markNotificationShown(AdAnalytics adAnalytics) {

        // A null record is ignored, and no event is recorded for it.
        if (adAnalytics != null) {

                adAnalytics.setAdNotificationShown(true);

                AnalyticsRecorder.recordEvent(adAnalytics,AnalyticsEvents.TypeAnalyticEvents.NOTIFICATION_SHOW, "");


            // Display time is stored in seconds while the update time stamp stays in milliseconds;
            // the second value comes from a separate clock read.
            long currentTimeMillis = System.currentTimeMillis();
            adAnalytics.setDisplayed(true);
            adAnalytics.setDisplayTimeEpoch(currentTimeMillis / 1000);
            adAnalytics.setUpdateTimeStamp(System.currentTimeMillis());
        }

    }

    /**
     * get recorded ad dislay time
     * @param adAnalytics
     * @return
     */
    public static long getAdDisplayTime(AdAnalytics adAnalytics) {
        // Stays 0 when the AdDisplayTime key is absent or the stored JSON cannot be read.
        long displayTime = 0;
        try {
            JSONObject adAnalyticsWrapper = getAdditionalData(adAnalytics);
            if (adAnalyticsWrapper.has("AdDisplayTime")) {
                displayTime = adAnalyticsWrapper.getLong("AdDisplayTime");
            }
            // The parsed wrapper is written back, so a null or empty additionalAnalytics string
            // becomes "{}" as a side effect of this getter.
            adAnalytics.setAdditionalAnalytics(adAnalyticsWrapper.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return displayTime;
    }


    /**
     * Get or create analytics instance
     *
     *
     * @param context
     * @param ad
     * @return AdAnalytics
     */
    public static AdAnalytics getOrCreateAnalytics(Context context, Ad ad) {

        // Returns null only for a null ad; otherwise the result carries a database row id.
        if (ad != null) {

            AdAnalytics adAnalytics = null;
            // Existing rows are looked up by the ad's numeric id, ad.getId(), which is also stored
            // as aid on new records below.
            List<AdAnalytics> analyticsList = getAnalyticsListForAd(context, ad.getId());

            if (analyticsList.size() > 0) {
                // A geofence ad can have several records, and only the first one still in INITIAL
                // status is reused. Its event list is reset to empty instead of loaded from the
                // database. If no record is INITIAL, a new one is created below.
                if(ad.getAdType() == Ad.AdType.GEOFENCE){
                    for (AdAnalytics analytics : analyticsList) {
                        if (analytics.getStatus() == AdAnalytics.Status.INITIAL) {
                            adAnalytics = analytics;
                            adAnalytics.setAnalyticsEvents(new ArrayList<AnalyticsEvents>());
                            break;
                        }
                    }
                }else {
                    // Any other ad type reuses the first row returned, whatever its status, with
                    // its saved events loaded.
                    adAnalytics = analyticsList.get(0);
                    AnalyticsRecorder.loadEvents(context,adAnalytics);
                }
            }

            if (adAnalytics == null) {
                // A new record copies the ad id string, campaign and scheduled delivery epoch from
                // the ad.
                adAnalytics = new AdAnalytics();
                adAnalytics.setAdId(ad.getAdId());
                adAnalytics.setAid(ad.getId());
                adAnalytics.setCampaignId(ad.getCampaignId());
                adAnalytics.setAdDeliveryTimeEpoch(ad.getAdScheduledEpoch());

                adAnalytics.setUpdateTimeStamp(System.currentTimeMillis());

                // The row id returned by insert is set on the object, so later saveAnalytics calls
                // update this same row.
                long aaid = DorlazaDbHolder.instance.getDatabase(context).adAnalyticsDao().insert(adAnalytics);
                adAnalytics.setId(aaid);
                // Events are loaded by the ad id string, so even a fresh record picks up events
                // already stored under that ad id.
                AnalyticsRecorder.loadEvents(context, adAnalytics);
            }
            return adAnalytics;
        }
        return null;
    }


    /**
     * Store the server time delta in the additional analytics.
     *
     * @param serverTimeDelta
     * @param adAnalytics
     */
    public static void setServerTimeDelta(long serverTimeDelta, AdAnalytics adAnalytics) {

        JSONObject adAnalyticsWrapper = null;

        try {
            adAnalyticsWrapper = getAdditionalData(adAnalytics);
            adAnalytics.setUpdateTimeStamp(System.currentTimeMillis());
            // Stored under deltaTS, replacing any earlier value; the update time stamp is set
            // before the write.
            adAnalyticsWrapper.put("deltaTS", serverTimeDelta);
            adAnalytics.setAdditionalAnalytics(adAnalyticsWrapper.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Set error data for analytics (APK download error)
     *
     * @param reason
     * @return
     */
    public static AdAnalytics markDownloadError(Context context,Ad ad, String reason) {
        // Creates a record if the ad has none, so a download failure is recorded even for an ad
        // that was never shown. A null ad gives null.
        AdAnalytics adAnalytics = getOrCreateAnalytics(context, ad);
        if (adAnalytics != null) {
            long   safeServerTimeDelta = AppStateManager.getServerTimeDelta(context);
            setServerTimeDelta(safeServerTimeDelta, adAnalytics);
            adAnalytics.setStatus(AdAnalytics.Status.READY);
            // An APK download failure is kept apart from ad errors: the general error flag is
            // cleared, and the reason goes into the APK-specific fields plus an ERROR event.
            adAnalytics.setAdErrorOccurred(false);
            adAnalytics.setApkDownloadErrorOccurred(true);
            adAnalytics.setApkDownloadErrorReason(reason);
            AnalyticsRecorder.addErrorEvent(adAnalytics,reason);
            adAnalytics.setAdIntermediate(false);
            adAnalytics.setToBeSynced(true);
            adAnalytics.setUpdateTimeStamp(System.currentTimeMillis());

            // The record is not saved here; the caller has to pass it to saveAnalytics.
            return adAnalytics;
        }
        return null;
    }


    /**
     * load all ad analytics from db
     * @param context
     * @return
     */
    public static  List<AdAnalytics> getAllAnalytics(Context context){
        List<AdAnalytics> adAnalytics = DorlazaDbHolder.instance.getDatabase(context).adAnalyticsDao().getAll();
        // Loads the events for each record, with one query per record.
        for(int i = 0; i < adAnalytics.size(); i++)
            AnalyticsRecorder.loadEvents(context,adAnalytics.get(i));
        return adAnalytics;
    }


    /**
     * Fetch analytics list by adid
     *
     * @param context
     * @param adid
     * @return
     */
    public static List<AdAnalytics> getAnalyticsListForAd(Context context, long adid) {
        // Uses the DAO's findAllSince with the numeric ad id. getOrCreateAnalytics,
        // markLocationDenied and finishAd build on this list.
        return DorlazaDbHolder.instance.getDatabase(context).adAnalyticsDao().findAllSince(adid);
    }


    /**
     * mark location permission denied for given add
     * @param context
     * @param ad
     * @return
     */
    public static boolean markLocationDenied(Context context, Ad ad) {
        // The ad is dereferenced directly, so it must not be null.
        List<AdAnalytics> analyticsList = getAnalyticsListForAd(context, ad.getId());
        boolean successfulUpdate = false;

        if (analyticsList != null && analyticsList.size() > 0) {
            // Every INITIAL record of the ad becomes a READY error record and is saved at once.
            // Records in other statuses are left alone, so the method returns false when none is
            // INITIAL, including for an empty list.
            for (AdAnalytics adAnalytics : analyticsList) {
                if (adAnalytics.getStatus() == AdAnalytics.Status.INITIAL) {
                    markAdErrorAndSync(adAnalytics, "Location permission not granted.", context);
                    AdAnalyticsHelper.saveAnalytics(context, adAnalytics);
                    successfulUpdate = true;
                }
            }
        }
        return successfulUpdate;
    }

    /**
     * Get the VAS part of the additional analytics in json format
     * @param adAnalytics
     * @return
     */
    public static JSONObject getVasData(AdAnalytics adAnalytics){
        JSONObject adAnalyticsWrapper = null;
        try {
            if(adAnalytics.getAdditionalAnalytics() != null && adAnalytics.getAdditionalAnalytics().length() != 0){
                adAnalyticsWrapper = new JSONObject(adAnalytics.getAdditionalAnalytics());
            }else{
                adAnalyticsWrapper = new JSONObject();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            adAnalyticsWrapper = new JSONObject();
        }
        JSONObject vasJson = null;
        try {
            // Same parse fallback as getVideoExpandData, but for the VAS key. The returned object
            // is a copy that only saveVasData stores.
            if(adAnalyticsWrapper.has("VAS"))
                vasJson = adAnalyticsWrapper.getJSONObject("VAS");
            else
                vasJson = new JSONObject();
        } catch (JSONException e) {
            e.printStackTrace();
            vasJson = new JSONObject();
        }
        return vasJson;
    }


    /**
     * set VAS error flag and message
     * @param adAnalytics
     * @param error
     * @param reason
     */
    public static void setVasError(AdAnalytics adAnalytics, boolean error, String reason){
        JSONObject vasJson = getVasData(adAnalytics);
        try {
            // Both fields are always written as a pair. A null reason leaves vasErrorMsg absent,
            // because JSONObject.put with a null value removes the key.
            if(vasJson.has("vasError"))
                vasJson.remove("vasError");
            if(vasJson.has("vasErrorMsg"))
                vasJson.remove("vasErrorMsg");
            vasJson.put("vasError", error);
            vasJson.put("vasErrorMsg", reason);
            // saveVasData re-parses the stored string, so other top-level keys are kept and only
            // VAS is replaced.
            saveVasData(vasJson,adAnalytics);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * mark swipe to cancel ad notification
     * @param adAnalytics
     * @param swiped
     * @param autoSwiped
     * @param hostSwiped
     */
    public static void markSwipeCancel(AdAnalytics adAnalytics, boolean swiped, boolean autoSwiped, boolean hostSwiped) {
        // A swipe counts as a dismissal and clears action complete; swiped=false marks the action
        // complete instead.
        adAnalytics.setActionComplete(!swiped);
        adAnalytics.setDismissed(swiped);
        // The event always carries SWIPE as its parameter, even when swiped is false or when the
        // close method below becomes AUTO_SWIPE_EXPIRY or HOST_SWIPE.
        AnalyticsRecorder.recordEvent(adAnalytics, AnalyticsEvents.TypeAnalyticEvents.NOTIFICATION_CANCEL, AdAnalytics.closeMethod.SWIPE.toString());
        if (swiped) {
            adAnalytics.setCloseMethod(AdAnalytics.closeMethod.SWIPE.toString());
            // autoSwiped takes precedence over hostSwiped, and both are ignored unless swiped is
            // true. For example, swiped=true, autoSwiped=false, hostSwiped=true gives HOST_SWIPE.
            if (autoSwiped)
                adAnalytics.setCloseMethod(AdAnalytics.closeMethod.AUTO_SWIPE_EXPIRY.toString());
            else if (hostSwiped)
                adAnalytics.setCloseMethod(AdAnalytics.closeMethod.HOST_SWIPE.toString());
        }

        // The display time is rewritten to the moment of cancellation, replacing the time set when
        // the notification was shown.
        long currentTimeMillis = System.currentTimeMillis();
        adAnalytics.setDisplayTimeEpoch(currentTimeMillis / 1000);
        adAnalytics.setDisplayed(true);
        adAnalytics.setUpdateTimeStamp(currentTimeMillis);
    }


    /**
     * Set ready for sync.
     *
     * @param context
     */
    public static void markReadyForSync(Context context, AdAnalytics adAnalytics) {

        // Stores the delta that AppStateManager holds for this context under deltaTS, before the
        // status changes to READY.
        long   safeServerTimeDelta = AppStateManager.getServerTimeDelta(context);
        setServerTimeDelta(safeServerTimeDelta, adAnalytics);
        adAnalytics.setStatus(AdAnalytics.Status.READY);
        adAnalytics.setAdIntermediate(false);
        // Clears intermediate and sets toBeSynced. Nothing is saved here; finishAd and
        // finishAdById call saveAnalytics right after.
        adAnalytics.setToBeSynced(true);
        adAnalytics.setUpdateTimeStamp(System.currentTimeMillis());
    }



    /**
     * Mark collection of ads downloaded
     *
     * @param ads
     */
    public static void markAdsDownloaded(Context context,List<Ad> ads) {

        // For each ad, a record is created if needed, flagged as downloaded and intermediate, and
        // saved immediately. A null entry is skipped because getOrCreateAnalytics returns null for
        // it.
        for (Ad ad : ads) {

            AdAnalytics adAnalytics = getOrCreateAnalytics(context, ad);

            if (adAnalytics != null) {
                adAnalytics.setAdDownloaded(true);
                adAnalytics.setAdIntermediate(true);
                adAnalytics.setUpdateTimeStamp(System.currentTimeMillis());

                AdAnalyticsHelper.saveAnalytics(context, adAnalytics);
            }
        }
    }


    /**
     * store the VAS data in the additional analytics
     * @param vasJson
     * @param adAnalytics
     */
    public static void saveVasData(JSONObject vasJson, AdAnalytics adAnalytics){
        JSONObject adAnalyticsWrapper = null;
        try {
            if(adAnalytics.getAdditionalAnalytics() != null && adAnalytics.getAdditionalAnalytics().length() != 0){
                adAnalyticsWrapper = new JSONObject(adAnalytics.getAdditionalAnalytics());
            }else{
                adAnalyticsWrapper = new JSONObject();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            adAnalyticsWrapper = new JSONObject();
        }
        try {
            // Replaces the whole VAS object and keeps every other top-level key. If the stored
            // text was malformed, the new wrapper holds only VAS.
            adAnalyticsWrapper.put("VAS", vasJson);
            adAnalytics.setAdditionalAnalytics(adAnalyticsWrapper.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * mark if ad skip timer expired
     * @param expired
     * @param adAnalytics
     */
    public static void setSkipTimerExpired(boolean expired, AdAnalytics adAnalytics) {
        JSONObject adAnalyticsWrapper = null;
        try {
            adAnalyticsWrapper = getAdditionalData(adAnalytics);
            adAnalytics.setUpdateTimeStamp(System.currentTimeMillis());
            // Stored as a top-level boolean under SkipTimerExpired, replacing any earlier value.
            adAnalyticsWrapper.put("SkipTimerExpired", expired);
            adAnalytics.setAdditionalAnalytics(adAnalyticsWrapper.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * get analytics from for specific ad id
     * @param context
     * @param adid
     * @return
     */
    public static AdAnalytics getAnalyticsForAdId(Context context, long adid) {
        // Returns null when no ad row has this numeric id; otherwise returns the reused or newly
        // inserted record.
        Ad ad = DorlazaDbHolder.instance.getDatabase(context).adDao().getById(adid);
        if (ad != null)
            return getOrCreateAnalytics(context, ad);
        return null;
    }

    /**
     * Save updated analytics to db
     * @param context
     * @param adAnalytics
     */
    public static void saveAnalytics(Context context, AdAnalytics adAnalytics) {
        // Update only: it relies on the record already carrying its row id, which
        // getOrCreateAnalytics sets after inserting.
        DorlazaDbHolder.instance.getDatabase(context).adAnalyticsDao().update(adAnalytics);
    }


    /**
     * Mark video closed
     *
     * @param yesno
     */
    public static void markVideoClosed(AdAnalytics adAnalytics, String yesno) {

        // Closing the video is logged as a VIDEO_COMPRESS event. The yes/no value is stored as
        // text, not a boolean, under VIDEO_EXPAND.videoClosed.
        AnalyticsRecorder.recordEvent(adAnalytics, AnalyticsEvents.TypeAnalyticEvents.VIDEO_COMPRESS, "");
        JSONObject videoExpandData = getVideoExpandData(adAnalytics);
        try {
            if(videoExpandData.has("videoClosed"))
                videoExpandData.remove("videoClosed");
            videoExpandData.put("videoClosed", yesno);
            adAnalytics.setUpdateTimeStamp(System.currentTimeMillis());
            saveVideoExpandData(videoExpandData,adAnalytics);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * record whether the opt-in was accepted
     * @param adAnalytics
     * @param accpted
     */
    public static void markOptInAccepted(AdAnalytics adAnalytics, boolean accpted) {
        JSONObject vasJson = getVasData(adAnalytics);
        try {
            if(vasJson.has("optInAccepted"))
                vasJson.remove("optInAccepted");
            vasJson.put("optInAccepted", accpted);
            // Any answer, accepted or not, marks the action complete and the record intermediate.
            adAnalytics.setActionComplete(true);
            adAnalytics.setAdIntermediate(true);
            adAnalytics.setUpdateTimeStamp(System.currentTimeMillis());
            saveVasData(vasJson, adAnalytics);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Get Additional Analytics holder with given attributes in json format
     *
     * @param adAnalytics
     * @return
     */
    public static JSONObject getAdditionalData(AdAnalytics adAnalytics) {

        JSONObject adAnalyticsWrapper = null;
        try {
            // Never returns null, so the top-level setters such as setServerTimeDelta and
            // addLocationData can put into the result directly.
            if(adAnalytics.getAdditionalAnalytics() != null && adAnalytics.getAdditionalAnalytics().length() != 0){
                adAnalyticsWrapper = new JSONObject(adAnalytics.getAdditionalAnalytics());
            }else{
                adAnalyticsWrapper = new JSONObject();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            adAnalyticsWrapper = new JSONObject();
        }
        return adAnalyticsWrapper;
    }


    /**
     * set video load error
     * @param isError
     * @param adAnalytics
     */
    public static void setVideoLoadError(boolean isError, AdAnalytics adAnalytics) {
        JSONObject adAnalyticsWrapper = null;
        try {
            adAnalyticsWrapper = getAdditionalData(adAnalytics);
            adAnalytics.setUpdateTimeStamp(System.currentTimeMillis());
            // Stored as a top-level boolean under VideoLoadError.
            adAnalyticsWrapper.put("VideoLoadError", isError);
            adAnalytics.setAdditionalAnalytics(adAnalyticsWrapper.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * record whether the ad container was shown again
     * @param adAnalytics
     * @param reShown
     */
    public static void setContainerReShown(AdAnalytics adAnalytics, boolean reShown) {
        JSONObject videoExpandData = getVideoExpandData(adAnalytics);
        try {
            if(videoExpandData.has("adContainerReShown"))
                videoExpandData.remove("adContainerReShown");
            // Stored inside VIDEO_EXPAND, next to videoClosed, and written back through
            // saveVideoExpandData.
            videoExpandData.put("adContainerReShown", reShown);
            adAnalytics.setUpdateTimeStamp(System.currentTimeMillis());
            saveVideoExpandData(videoExpandData,adAnalytics);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * save video expand data
     * @param videoExpandJson
     * @param adAnalytics
     */
    public static void saveVideoExpandData(JSONObject videoExpandJson, AdAnalytics adAnalytics){
        JSONObject adAnalyticsWrapper = null;
        try {
            if(adAnalytics.getAdditionalAnalytics() != null && adAnalytics.getAdditionalAnalytics().length() != 0){
                adAnalyticsWrapper = new JSONObject(adAnalytics.getAdditionalAnalytics());
            }else{
                adAnalyticsWrapper = new JSONObject();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            adAnalyticsWrapper = new JSONObject();
        }
        try {
            // Replaces the whole VIDEO_EXPAND object and keeps other top-level keys such as VAS
            // and deltaTS.
            adAnalyticsWrapper.put("VIDEO_EXPAND", videoExpandJson);
            adAnalytics.setAdditionalAnalytics(adAnalyticsWrapper.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * mark ad error and set analytics ready for sync
     * @param adAnalytics
     * @param errorReason
     */
    public static void markAdErrorAndSync(AdAnalytics adAnalytics, String errorReason,Context context ) {
        // Same sequence as markReadyForSync, plus the error flag, reason and an ERROR event.
        // markLocationDenied saves afterwards; other callers must call saveAnalytics themselves.
        long   safeServerTimeDelta = AppStateManager.getServerTimeDelta(context);
        setServerTimeDelta(safeServerTimeDelta, adAnalytics);
        adAnalytics.setStatus(AdAnalytics.Status.READY);
        adAnalytics.setAdErrorOccurred(true);
        adAnalytics.setAdErrorReason(errorReason);
        AnalyticsRecorder.addErrorEvent(adAnalytics,errorReason);
        adAnalytics.setAdIntermediate(false);
        adAnalytics.setToBeSynced(true);
        adAnalytics.setUpdateTimeStamp(System.currentTimeMillis());
    }

    /**
     * mark ad error
     * @param adAnalytics
     * @param errorReason
     */
    public static void markAdError(AdAnalytics adAnalytics, String errorReason) {
        // Records the error in memory only: no event, no status change and no sync flag. The
        // action time is set to now in seconds.
        adAnalytics.setActionComplete(false);
        adAnalytics.setAdErrorOccurred(true);
        adAnalytics.setAdErrorReason(errorReason);
        long currentActionCompleteTime = System.currentTimeMillis() / 1000;
        adAnalytics.setActionTime(currentActionCompleteTime);
    }

    /**
     * mark user click on notification
     * @param adAnalytics
     * @param ad
     */
    public static void markNotificationClicked(AdAnalytics adAnalytics, Ad ad) {
        adAnalytics.setDisplayed(true);
        AnalyticsRecorder.recordEvent(adAnalytics, AnalyticsEvents.TypeAnalyticEvents.NOTIFICATION_CLICK, "");
        // Counts as a click only when the ad performs its action on the notification itself.
        // Otherwise notificationAction is false and clicked keeps its earlier value.
        if (ad.isPerformActionOnNotification()) {
            adAnalytics.setNotificationAction(true);
            adAnalytics.setClicked(true);
        } else {
            adAnalytics.setNotificationAction(false);
        }
        long currentTimeMillis = System.currentTimeMillis();
        adAnalytics.setDisplayTimeEpoch(currentTimeMillis / 1000);
        adAnalytics.setUpdateTimeStamp(currentTimeMillis);
        // The delivery epoch is refreshed from the ad's scheduled epoch, overwriting the value
        // copied when the record was created.
        adAnalytics.setAdDeliveryTimeEpoch(ad.getAdScheduledEpoch());
    }

    /**
     * add the stored location of the ad to the additional analytics
     * @param context
     * @param adAnalytics
     */
    public static void addLocationData(Context context, AdAnalytics adAnalytics) {
        try {
            // Address rows are keyed by the ad id string. Without a row nothing changes, not even
            // the update time stamp.
            AddressInfo addressInfo = DorlazaDbHolder.instance.getDatabase(context).addressInfoDao().findByKey(adAnalytics.getAdId());
            if (addressInfo != null) {
                JSONObject adAnalyticsWrapper = getAdditionalData(adAnalytics);
                adAnalytics.setUpdateTimeStamp(System.currentTimeMillis());
                JSONObject locationJson = new JSONObject();
                locationJson.put("Latitude", addressInfo.getLatitude());
                locationJson.put("Longitude", addressInfo.getLongitude());
                // Latitude and longitude go into a Location object, which replaces any earlier
                // one.
                adAnalyticsWrapper.put("Location", locationJson);
                adAnalytics.setAdditionalAnalytics(adAnalyticsWrapper.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
