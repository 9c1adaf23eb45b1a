/*
 * Decides whether an in-app engagement may be shown, builds and opens its popup, and then handles
 * button clicks and closing. showEngagement shows a popup only in portrait with no in-app video
 * marked shown, inside the engagement's day-and-hour schedule, and under six display limits that
 * are counted from past views through the usage DAO. It loads or creates the analytics record
 * before it builds the popup. A click either runs the ad's action through the action registry or
 * applies the message's listed actions, and then closes the popup on the UI thread. State is
 * shared through the singleton's public fields (ad, analytics, popup, currentActivity, isReplay),
 * and several static helpers read instance.analytics, so getInstance must have run first.
 */
package lib.ads.com.model;

import dorlaza.iu.com.amlibrary.actions.AdAction;
import dorlaza.iu.com.amlibrary.activities.AdContainerActivity;
import dorlaza.iu.com.amlibrary.activities.InAppVideoActivity;
import dorlaza.iu.com.amlibrary.activities.SurveyActivity;
import dorlaza.iu.com.amlibrary.client.IUApp;
import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;
import dorlaza.iu.com.amlibrary.data.AdEngagement;
import dorlaza.iu.com.amlibrary.data.AnalyticsEvents;
import dorlaza.iu.com.amlibrary.data.EventTracker;
import dorlaza.iu.com.amlibrary.inappmessages.BaseContent;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import adsession.ActivityMonitor;
import adsession.AppSession;

import ad.engagement.dao.DorlazaDbHolder;
import ad.actions.ActionRegistry;
import app.ads.push.AdManager;

import ads.assets.AdAnalyticsHelper;
import ads.assets.AdDeliveryHelper;
import ads.assets.AnalyticsRecorder;


import inapp.ContainerListener;
import inapp.EngagementStore;
import inapp.ReviewListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InAppAdManager {

    public static final String LOG_TAG = "h";
    /**
     * Set by prepareAnalytics from the engagement's ad id; the click and install handlers read its
     * action type and action data.
     */
    public Ad ad;
    /**
     * Analytics record for the ad on display. On a replay it is a freshly inserted record;
     * otherwise it is the ad's existing one.
     */
    public AdAnalytics analytics;
    public AdAction adAction;
    /**
     * Written as a side effect by every check*Limit method: -1 when the check has no limit,
     * otherwise the limit value it read. processEngagement reads it after each check.
     */
    public int limit;
    /**
     * Activity the popup is attached to. The close paths run their work on its UI thread and then
     * reset it to null.
     */
    public Activity currentActivity;
    public EngagementPopup popup;
    public boolean isDisplayed = false;
    public boolean isDismissed = false;
    /**
     * When true, finishing paths re-evaluate the engagement instead of finishing the ad,
     * prepareAnalytics creates a separate analytics entry, and the startup timeout is measured
     * from the last session time.
     */
    public boolean isReplay = false;
    public AdEngagement currentEngagement = null;
    public final Context context;
    public static InAppAdManager instance;

    public InAppAdManager(Context context) {
        this.context = context;
    }

    /**
     * Lazy singleton guarded by the class lock. Only the context passed on the first call is kept;
     * later contexts are ignored.
     */
    public static synchronized InAppAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new InAppAdManager(context);
        }
        return instance;
    }


    /**
     * Tells the host app's callbacks about the message, using its first category, its id and a
     * type description chosen by using the type element as an enum ordinal. It then records the
     * view in the engagement store for the current session. Any exception is printed and
     * swallowed, so a failed callback also skips the shown mark.
     */
    public static void sendInAppMessage(AdEngagement ae, Context context){
        try {
            if (IUApp.getCallbacks() != null) {
                AdEngagement.IUInAppMessage message = new AdEngagement.IUInAppMessage();
                message.setCategory(ae.getDisplayWhen().getCategories().get(0));
                message.setId(ae.getIdAdEngamement());
                message.setType(AdEngagement.AdEngagementType.values()[ae.getTypeElement()].getDesc());
                IUApp.getCallbacks().onInAppMessage(message);
            }

            // Mark as shown
            String currentSession = AppStateManager.getUUIdCurrentSession(context);
            // Without a non-empty session id the view is not recorded, so the per-session counts
            // below do not include it.
            if (currentSession != null && !currentSession.equals("")) {
                EngagementStore store = EngagementStore.getInstance(context);
                store.markShown(ae, currentSession);
            }
        } catch (Exception e ){
            e.printStackTrace();
        }
    }

    /**
     * True only when no in-app video is marked shown, a current activity exists, and its
     * configuration is portrait. Landscape or any exception yields false.
     */
    private boolean showContainer() {
        try {
            AppSession appSession = AppSession.getInstance(context);
            if (!appSession.inAppVideoShown
                    && getCurrentActivity() != null
                    && getCurrentActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            // Reads analytics from the static singleton rather than this object.
            AnalyticsRecorder.recordEvent(instance.analytics, AnalyticsEvents.TypeAnalyticEvents.ERROR, e.getMessage());
        }

        return false;
    }

    /**
     * Runs the gates in a fixed order: a session must exist, the schedule must allow the current
     * hour, then the global, category and message time limits, then the global, category and
     * message session-count limits. && stops at the first failure, so later DAO counts are
     * skipped.
     */
    private boolean checkDaysAndTime(AdEngagement ae) {
        try {
            String currentSession = AppStateManager.getUUIdCurrentSession(context);
            if (currentSession == null) {
                return false;
            }

            Map<Integer, ArrayList<ArrayList<String>>> daysAndTime =
                    ae.getDisplayWhen().getDaysAndTime();

            if (!isWithinSchedule(daysAndTime)) {
                return false;
            }

            ae.getDisplayWhen().getPoiIds();

            if (checkGlobalTimeLimit(ae) &&
                    checkCategoryTimeLimit(ae) &&
                    checkMessageTimeLimit(ae) &&
                    checkGlobalCountLimit(ae, currentSession) &&
                    checkCategoryCountLimit(ae, currentSession) &&
                    checkMessageCountLimit(ae, currentSession)) {
                return true;
            }
            return false;

        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsRecorder.recordEvent(instance.analytics, AnalyticsEvents.TypeAnalyticEvents.ERROR, e.getMessage());
        }
        return false;
    }

    /**
     * A null or empty map means no schedule, so the check passes. Keys are Calendar.DAY_OF_WEEK
     * values (Sunday is 1). A day that has no entry blocks display, while a day that maps to an
     * empty list allows it.
     */
    public static boolean isWithinSchedule(Map<Integer, ArrayList<ArrayList<String>>> daysAndTime)
            throws ParseException {
        if (daysAndTime == null || daysAndTime.size() <= 0) {
            return true;
        }

        int dayNumber = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        ArrayList<ArrayList<String>> schedules = daysAndTime.get(dayNumber);

        if (schedules == null) {
            return false;
        }

        // Only hour fields are compared, taken from the "HH:mm" strings parsed here. Minutes are
        // not compared.
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");

        if (schedules.size() > 0) {
            // Shown only if the current hour lies inside one of the day's time ranges
            for (ArrayList<String> schedule : schedules) {
                Calendar startTime = Calendar.getInstance();
                // Each schedule entry is a list whose index 0 is the start and index 1 is the end,
                // both as "HH:mm". A missing index throws IndexOutOfBoundsException, and a bad
                // string throws ParseException to the caller.
                startTime.setTime(simpleDateFormat.parse(schedule.get(0)));
                int startHour = startTime.get(Calendar.HOUR_OF_DAY);

                Calendar endTime = Calendar.getInstance();
                String endTimeStr = schedule.get(1);
                // An end of "00:00" is read as 23:59:59, so it means end of day with end hour 23,
                // not midnight at the start.
                endTime.setTime(endTimeStr.equals("00:00")
                        ? new SimpleDateFormat("HH:mm:ss").parse("23:59:59")
                        : simpleDateFormat.parse(endTimeStr));
                int endHour = endTime.get(Calendar.HOUR_OF_DAY);

                // Strict bounds on both sides: with 09:00 to 17:00, hours 10 through 16 pass,
                // while hours 9 and 17 do not.
                if (currentHour > startHour && currentHour < endHour) {
                    return true;
                }
            }
            return false;
        }

        return true;
    }

    /**
     * The timeout is in seconds and is converted to milliseconds. For example, a timeout of 30
     * becomes 30000 ms; if 45000 ms have passed since the reference time, the method records a
     * "timeout" error and returns false.
     */
    public static boolean isWithinTimeout(InAppAdManager manager, AdEngagement ae) {
        long nowMillis = Calendar.getInstance().getTime().getTime();
        if(ae.getDisplayWhen().getStartup()){
            boolean isReplay = manager.isReplay;
            AppSession appSession = AppSession.getInstance(manager.context);
            // For startup engagements a replay measures from the last session time, and a first
            // display measures from the last activity time. A null reference time counts as timed
            // out.
            Long sessionTime = isReplay
                    ? appSession.lastSessionTime
                    : appSession.lastActiveTime;

            Long timeout = 1000L * ae.getDisplayWhen().getTimeout();

            Log.d(LOG_TAG,"Now: "+nowMillis+"\nSession Time: "+sessionTime+"\nTimeout: "+timeout);

            if(sessionTime == null || (nowMillis - sessionTime > timeout) ){
                AnalyticsRecorder.recordEvent(instance.analytics, AnalyticsEvents.TypeAnalyticEvents.ERROR, "timeout");

                return false;
            }
        } else{
            // Non-startup engagements always measure from lastActiveTime.
            long diff = nowMillis - AppSession.getInstance(manager.context).lastActiveTime;

            if( diff > (1000 * ae.getDisplayWhen().getTimeout())){
                AnalyticsRecorder.recordEvent(instance.analytics, AnalyticsEvents.TypeAnalyticEvents.ERROR, "timeout");
                return false;
            }
        }

        return true;
    }

    /**
     * Clears the video flag first so the next showContainer check can pass. The popup is then
     * closed and the references dropped. No analytics are finished here.
     */
    private void dismissContainer(final PopupWindow window) {

        AppSession appSession = AppSession.getInstance(context);
        appSession.inAppVideoShown = false;

        if (popup != null) {
            popup.close(true, window);
            currentActivity = null;
            popup = null;
        }

    }

    /**
     * Used after a successful action. It closes the popup and sets the static closed flag. It then
     * either finishes the ad's analytics or, for a replay, re-checks the engagement's limits in
     * the background.
     */
    private void onAdCompleted(final PopupWindow window) {

        AppSession appSession = AppSession.getInstance(context);
        appSession.inAppVideoShown = false;

        if (popup != null) {
            EngagementPopup.closed = true;
            popup.close(true, window);
            currentActivity = null;
            popup = null;
        }

        // Needs instance.analytics to be set, so prepareAnalytics must have run for this display.
        if (!isReplay)
            AnalyticsRecorder.finishAd(context, instance.analytics.getAid(), instance.analytics);
        else
            evaluateAsync(currentEngagement);

    }

    /**
     * Closes without the closedByUser-style flag that the other paths pass (false, null window)
     * and marks the popup pendingFinish. It logs a container-close event before dropping the
     * references. Nothing happens when no popup is open.
     */
    private void closeByMonetization() {
        if (popup != null) {
            popup.pendingFinish = true;
            popup.close(false, null);
            AnalyticsRecorder.recordEvent(analytics, AnalyticsEvents.TypeAnalyticEvents.CONTAINER_CLOSE, "BY AD MONETIZATION");

            if (!isReplay)
                AnalyticsRecorder.finishAd(context, analytics.getAid(), analytics);
            currentActivity = null;
            popup = null;
        }
    }

    /**
     * Reached when the deep-link action failed or threw. The error event and the reset of the
     * activity and popup happen even when popup is already null.
     */
    private void onActionUnsupported(final PopupWindow window) {

        AppSession appSession = AppSession.getInstance(context);
        appSession.inAppVideoShown = false;

        if (popup != null) {
            popup.close(true, window);
            if (!isReplay)
                AnalyticsRecorder.finishAd(context, analytics.getAid(), analytics);
            else
                evaluateAsync(currentEngagement);
        }
        AnalyticsRecorder.recordEvent(analytics, AnalyticsEvents.TypeAnalyticEvents.ERROR, "CTA NOT SUPPORTED");
        currentActivity = null;
        popup = null;
    }

    /**
     * Acts only on a PARTIAL status for the two install types and the survey type. Install ads
     * move to PENDING_APP_INSTALL. A survey keeps its status, but it is still written back and its
     * analytics are saved.
     */
    private void onPartialInstall(AdAction.ActionStatus status) {
        if ((ad.getAdActionType() == Ad.AdActionType.INSTALL_SERVER || ad.getAdActionType() == Ad.AdActionType.INSTALL_APPSTORE || ad.getAdActionType() == Ad.AdActionType.OPEN_SURVEY) && status == AdAction.ActionStatus.PARTIAL) {
            if (ad.getAdActionType() != Ad.AdActionType.OPEN_SURVEY) {
                ad.setAdStatus(Ad.AdStatus.PENDING_APP_INSTALL);
            }
            // Database write, so this runs on a background thread via handleStatusAsync.
            DorlazaDbHolder.instance.getDatabase(context).adDao().update(ad);
            AdAnalyticsHelper.saveAnalytics(context, analytics);
        }
    }

    /**
     * Runs the six limit checks again after a replay ends. A failing check sets shouldBlock. A
     * passing check whose limit field is not -1 resets it to false, so the final value follows the
     * last such check in this sequence. A blocked engagement finishes its ad; otherwise the
     * analytics are marked ready for sync and saved.
     */
    private void processEngagement(AdEngagement ae){

        boolean shouldBlock = false;
        String uuid = AppStateManager.getUUIdCurrentSession(context);

        //Check message limits
        limit = -1;
        // Reset before the first check; each check then overwrites limit with the value it read.
        shouldBlock = !(checkMessageCountLimit(ae, uuid));

        //Check category limits
        if (!checkCategoryCountLimit(ae, uuid)) {
            shouldBlock = true;
        } else if (limit > -1) {
            shouldBlock = false;
        }

        //Check global limits
        if (!checkGlobalCountLimit(ae, uuid)) {
            shouldBlock = true;
        } else if (limit > -1) {
            shouldBlock = false;
        }

        //Check message time limits
        if (!checkMessageTimeLimit(ae)) {
            shouldBlock = true;
        } else if (limit > -1) {
            shouldBlock = false;
        }

        //Check category time limits
        if (!checkCategoryTimeLimit(ae)) {
            shouldBlock = true;
        } else if (limit > -1) {
            shouldBlock = false;
        }

        //Check global time limits
        if (!checkGlobalTimeLimit(ae)) {
            shouldBlock = true;
        } else if (limit > -1) {
            shouldBlock = false;
        }

        if(shouldBlock){
            AnalyticsRecorder.finishAd(context, ae.getAdId(), analytics);
        }else{
            AdAnalyticsHelper.markReadyForSync(context, analytics);
            AdAnalyticsHelper.saveAnalytics(context,analytics);
        }
    }

    /**
     * A new single-thread executor per call. shutdown lets the submitted task run to completion
     * and then lets its thread end, so the caller never waits.
     */
    public void evaluateAsync(AdEngagement ae) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();

        executorService.submit(() -> {
            processEngagement(ae);
        });

        executorService.shutdown();
    }

    /**
     * Closes the popup on the current activity's UI thread. It also finishes the previous activity
     * when that one is an InAppVideoActivity, which is the activity kept under a video screen.
     */
    public void forceClose(){
        if (currentActivity != null) {
            currentActivity.runOnUiThread(this::closeByMonetization);
        }

        AppSession.getInstance(context).inAppVideoShown = false;
        if(ActivityMonitor.getInstance().previousActivity!=null && ActivityMonitor.getInstance().previousActivity.getLocalClassName().contains(InAppVideoActivity.class.getSimpleName())) {
            ActivityMonitor.getInstance().previousActivity.finish();
        }
    }

    /**
     * Loads the ad and picks the analytics record for this display. The usage count for the
     * engagement decides the replay suffix.
     */
    public final void prepareAnalytics(long engagementId, long adId){

        ad = AdDeliveryHelper.loadAd(context, adId);

        EngagementStore store = EngagementStore.getInstance(context);
        int replays = DorlazaDbHolder.instance.getDatabase(store.context).adEngagementUsageDao().countByEngagement(engagementId);

        // For example, with 3 recorded usages a replay gets the ad id plus "_2". The new record is
        // inserted first so it carries its database id before it is registered and becomes
        // current.
        if(isReplay && replays>0) {
            // A replay gets its own analytics entry, numbered after the previous displays
            replays--;
            ArrayList<String> entries = AdAnalyticsHelper.trackedKeys;
            AdAnalytics replayAnalytics = new AdAnalytics();
            replayAnalytics.setAdId(ad.getAdId() + "_" + replays);
            replayAnalytics.setAid(ad.getId());
            replayAnalytics.setCampaignId(ad.getCampaignId());
            replayAnalytics.setAdDeliveryTimeEpoch(ad.getAdScheduledEpoch());
            replayAnalytics.setUpdateTimeStamp(System.currentTimeMillis());
            replayAnalytics.setId(DorlazaDbHolder.instance.getDatabase(context).adAnalyticsDao().insert(replayAnalytics));
            AnalyticsRecorder.registerAnalytics(context, replayAnalytics);
            analytics = replayAnalytics;
        } else
            analytics = AdAnalyticsHelper.getAnalyticsForAdId(context, adId);
    }

    /**
     * Returns quietly on any failed gate. currentEngagement and currentActivity are set before the
     * activity check, and currentActivity is cleared again when the popup is not built.
     */
    public void showEngagement(AdEngagement ae) {
        if(showContainer())
        {
            //Check schedule and display limits.
            if (checkDaysAndTime(ae)) {

                try {
                    Context context = InAppAdManager.instance.context;
                    final Activity activity = getCurrentActivity();
                    // The requested orientation is captured before the popup appears and handed to
                    // the listener.
                    int orientation = activity.getRequestedOrientation();

                    currentEngagement = ae;
                    this.currentActivity = activity;

                    String currentActivityName = activity.getLocalClassName();
                    // Skips display when the top activity is itself an ad container or a survey
                    // screen, or when a popup is already marked displayed.
                    final boolean isWrongActivity = currentActivityName.contains(AdContainerActivity.TAG)
                            || currentActivityName.contains(SurveyActivity.TAG);

                    if(!isWrongActivity && !isDisplayed){

                        // Must come before the listener and popup are built, because both use the
                        // ad and analytics it sets.
                        prepareAnalytics(ae.getId(), ae.getAdId());

                        ContainerListener listener = new ContainerListener(this, this, ae, context, activity, orientation);

                        EngagementPopup engagementPopup = new EngagementPopup();
                        engagementPopup.setIdAdEngamement(ae.getIdAdEngamement());
                        engagementPopup.setTypeElement(ae.getTypeElement());

                        if(ae.getDisplayWhen() != null )
                            ae.getDisplayWhen().getTimeout().intValue();

                        engagementPopup.engagement = ae;
                        engagementPopup.ad = ad;
                        engagementPopup.listener = listener;
                        engagementPopup.setHtmlUrl(ae.getHtmlUrl());
                        engagementPopup.setBackgroundColor(ae.getBackgroundColor());
                        engagementPopup.setBackgroundUrl(ae.getBackgroundUrl());
                        engagementPopup.setThemeColor(ae.getThemeColor());
                        engagementPopup.setCloseButtonPosition(ae.getCloseButtonPosition());
                        engagementPopup.activity = activity;
                        engagementPopup.closedByUser = false;
                        // closed is static and shared by all popups, so it is reset here for the
                        // new one.
                        EngagementPopup.closed = false;
                        engagementPopup.dismissedQuietly = false;
                        engagementPopup.context = activity.getApplicationContext();
                        // 30 dp margin converted to pixels for this device's density.
                        engagementPopup.margin = engagementPopup.dpToPx(30, engagementPopup.context);

                        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
                        // Content loads asynchronously; readyToShow is set right after the load
                        // starts, not when it finishes.
                        engagementPopup.loadAsync();

                        engagementPopup.readyToShow = true;
                        return;
                    }

                    currentActivity = null;
                    return;

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }

    }

    /**
     * Handles a click on a button or image of the in-app message.
     */
    public void handleButtonClick(final String messageId, BaseContent content, HashMap<String, Object> metadata, final PopupWindow window) {
        // Logs the click with its parameters and marks the analytics as clicked. A non-empty deep
        // link runs the ad's action; otherwise the content's named actions are applied. In every
        // case the host callbacks hear about the button, and the video flag is cleared.
        String id = content.getId();
        String textElement = content.getTextElement();
        String partnerTag = content.getPartnerTag();
        if (partnerTag != null) {
            partnerTag.equals("");
        }
        String deepLink = content.getDeepLink();

        ArrayList<String> actions = new ArrayList<>();
        // A failure to read actions leaves the empty list, so only the deep-link path or the
        // callbacks can act.
        try {
            actions = content.getActions();
        } catch (Exception e) {
            e.printStackTrace();
        }

        final HashMap<String, Object> params = new HashMap<String, Object>() {
            {
                put("message_id", messageId);
                // Buttons report their id as button_id, and every other content type reports it as
                // img_id.
                String paramName = BaseContent.TypeInAppContent.BUTTON.getLabel().equals(content.getTypeElement().toUpperCase()) ? "button_id" : "img_id";
                put(paramName, id);
                put("button_name", textElement);
            }
        };

        if (partnerTag != null && !partnerTag.equals("")) {
            params.put("partner_tag", partnerTag);
        }

        if (metadata != null) {
            params.putAll(metadata);
        }

        // Only image content is logged as an image event; all other types count as button events.
        AnalyticsEvents.TypeAnalyticEvents type = BaseContent.TypeInAppContent.IMAGE.getLabel().equals(content.getTypeElement().toUpperCase())
                ? AnalyticsEvents.TypeAnalyticEvents.IN_APP_IMAGES
                : AnalyticsEvents.TypeAnalyticEvents.IN_APP_BUTTON;

        AnalyticsRecorder.recordEvent(instance.analytics, type, params.toString());
        AdAnalytics clickedAnalytics = instance.analytics;
        ArrayList<String> entries = AdAnalyticsHelper.trackedKeys;
        clickedAnalytics.setClicked(true);

        if (EngagementPopup.isNotEmpty(deepLink)) {
            AdAction.ActionStatus status = AdAction.ActionStatus.FAILED;
            try {
                // Display-only ads have no action of their own, so the deep link becomes their
                // action data and runs as a DISPLAY action.
                if(ad.getAdActionType() == Ad.AdActionType.DISPLAY_ONLY_AD){
                    adAction = ActionRegistry.findAction(Ad.AdActionType.DISPLAY, deepLink);
                    ad.setActionData(deepLink);
                } else{
                    adAction = ActionRegistry.findAction(ad.getAdActionType(), ad.getActionData());
                }

                if (adAction != null) {
                    status = adAction.perform(context, ad, analytics);
                    // Success closes the popup through onAdCompleted. Any other non-failed status
                    // fires the same completion event, handles a partial install in the background
                    // and dismisses the popup.
                    if (status.name().equals(AdAction.ActionStatus.SUCCESS.name())) {
                        AdManager.triggerEvent(context, ad.getId(), EventTracker.EVENT.ACTION_COMPLETE.toString());

                        if (currentActivity != null) {
                            currentActivity.runOnUiThread(() -> onAdCompleted(window));
                        }

                    } else {
                        AdManager.triggerEvent(context, ad.getId(), EventTracker.EVENT.ACTION_COMPLETE.toString());
                        handleStatusAsync(status);
                        currentActivity.runOnUiThread(() -> dismissContainer(window));
                    }
                }

                // FAILED covers both a failed action and no action found for the type. The thrown
                // exception sends both to onActionUnsupported.
                if (status == AdAction.ActionStatus.FAILED) {
                    throw new Exception();
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (currentActivity != null) {
                    currentActivity.runOnUiThread(() -> onActionUnsupported(window));
                }
            }
        } else if (actions != null && actions.size() > 0) {

            // The permission request uses request code 122. When fine location is already granted,
            // background location is requested only on Android 10 (Q) and later and only if it is
            // missing. When fine location is not granted, it is requested together with background
            // location on Q and later and on its own below Q.
            if (actions.contains("request_location")) {
                Activity activity = currentActivity;
                boolean fineGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

                if (fineGranted) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 122);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 122);
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 122);
                }
            }


            // Dismiss records the close and finishes or re-evaluates the ad; the popup closes
            // below, once the other actions have used its activity.
            if (actions.contains("dismiss")) {
                // Reads the singleton's analytics before finishing it or, for a replay,
                // re-evaluating the engagement.
                AdAnalyticsHelper.markCloseButtonPressed(instance.analytics);

                if (!isReplay)
                    AnalyticsRecorder.finishAd(context, analytics.getAid(), analytics);
                else
                    evaluateAsync(currentEngagement);
            }


            if (actions.contains("store_rating")) {

                Activity activity = currentActivity;

                // Starts the in-app review request from Play Core; ReviewListener receives the
                // result with the activity.
                ReviewManager manager = ReviewManagerFactory.create(activity.getApplicationContext());
                manager.requestReviewFlow().addOnCompleteListener(new ReviewListener(manager, activity));
            }
            // Closing comes last so that the permission and review requests above still have the
            // activity.
            if (actions.contains("dismiss") && currentActivity != null) currentActivity.runOnUiThread(() -> dismissContainer(window));
        }

        if (IUApp.getCallbacks() != null) {
            AdEngagement.IUInAppButton iuInAppButton = new AdEngagement.IUInAppButton();
            iuInAppButton.setId(id);
            iuInAppButton.setText(content.getTextElement());
            iuInAppButton.setActions(actions);
            iuInAppButton.setDeeplink(deepLink);

            IUApp.getCallbacks().onInAppButton(iuInAppButton);
        }

        AppSession appSession = AppSession.getInstance(context);
        appSession.inAppVideoShown = false;
    }

    /**
     * Runs onPartialInstall on its own short-lived thread, because it writes to the database.
     */
    public void handleStatusAsync(AdAction.ActionStatus status){
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.submit(() -> {
            onPartialInstall(status);
        });
        executorService.shutdown();
    }

    /**
     * Limit lists hold three numbers: index 0 is a count over a time window, index 1 is that
     * window in seconds, and index 2 is a count per session. -1 means no limit. The check passes
     * while the views of this engagement in the session are below index 2: with a limit of 2,
     * counts 0 and 1 pass and 2 fails.
     */
    public final boolean checkMessageCountLimit(AdEngagement ae, String uuid) {

        long aeId = ae.getId();
        int limitMessage = (int) ((ArrayList) ae.getDisplayWhen().getLimits().get("message")).get(2);

        this.limit = limitMessage;

        EngagementStore store = EngagementStore.getInstance(context);
        int countMessagesForSession = (int) DorlazaDbHolder.instance.getDatabase(store.context).adEngagementUsageDao().countByEngagementAndSession(aeId, uuid);

        return (countMessagesForSession < limitMessage) || (limitMessage == -1);
    }

    /**
     * Counts views of this engagement since now minus the window. With [3, 3600, ...], a fourth
     * view inside the last hour is refused. The casts throw if the entry is missing or not
     * integer-valued.
     */
    public final boolean checkMessageTimeLimit(AdEngagement ae) {
        long aeId = ae.getId();
        int limitMessage = (int) ((ArrayList) ae.getDisplayWhen().getLimits().get("message")).get(0);

        this.limit = limitMessage;

        int timespan = (int) ((ArrayList) ae.getDisplayWhen().getLimits().get("message")).get(1);

        EngagementStore store = EngagementStore.getInstance(context);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, -timespan);
        long since = calendar.getTime().getTime();
        int countMessagesInTimespan = (int) DorlazaDbHolder.instance.getDatabase(store.context).adEngagementUsageDao().countByEngagementSince(aeId, since);

        return (countMessagesInTimespan < limitMessage) || (limitMessage == -1);
    }

    /**
     * No categories means no limit (limit set to -1). Otherwise only the first category's
     * per-session views are counted against index 2.
     */
    public final boolean checkCategoryCountLimit(AdEngagement ae, String uuid) {
        ArrayList<String> categories = ae.getDisplayWhen().getCategories();
        if (categories == null || categories.size() == (0)) {
            this.limit = -1;
            return true;
        }

        int limitCategory = (int) ((ArrayList) ae.getDisplayWhen().getLimits().get("category")).get(2);

        this.limit = limitCategory;

        EngagementStore store = EngagementStore.getInstance(context);
        String category = categories.get(0);
        int countCategoryOccurrencesForSession = (int) DorlazaDbHolder.instance.getDatabase(store.context).adEngagementUsageDao().countByCategoryAndSession(category, uuid);

        return (countCategoryOccurrencesForSession < limitCategory) || (limitCategory == -1);
    }

    /**
     * Same window rule as the message time limit, applied to views of the engagement's first
     * category.
     */
    public final boolean checkCategoryTimeLimit(AdEngagement ae) {
        ArrayList<String> categories = ae.getDisplayWhen().getCategories();
        if (categories == null || categories.size() == (0)) {
            this.limit = -1;
            return true;
        }

        int limitCategory = (int) ((ArrayList) ae.getDisplayWhen().getLimits().get("category")).get(0);

        this.limit = limitCategory;

        int timespan = (int) ((ArrayList) ae.getDisplayWhen().getLimits().get("category")).get(1);

        EngagementStore store = EngagementStore.getInstance(context);
        String category = categories.get(0);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, -timespan);
        int countCategoryOccurrencesForTimespan = (int) DorlazaDbHolder.instance.getDatabase(store.context).adEngagementUsageDao().countByCategoryViewedSince(category, calendar.getTime().getTime());

        return (countCategoryOccurrencesForTimespan < limitCategory) || (limitCategory == -1);
    }

    /**
     * Counts every engagement shown in this session, across all messages and categories.
     */
    public final boolean checkGlobalCountLimit(AdEngagement ae, String uuid) {

        int limitGlobal = (int) ((ArrayList) ae.getDisplayWhen().getLimits().get("global")).get(2);

        this.limit = limitGlobal;

        EngagementStore store = EngagementStore.getInstance(context);
        int countGlobalOccurrencesForSession = (int) DorlazaDbHolder.instance.getDatabase(store.context).adEngagementUsageDao().countBySession(uuid);

        return (countGlobalOccurrencesForSession < limitGlobal) || (limitGlobal == -1);
    }

    /**
     * Counts all engagement views inside the global window from index 1 against the limit at index
     * 0.
     */
    public final boolean checkGlobalTimeLimit(AdEngagement ae) {

        int limitGlobal = (int) ((ArrayList) ae.getDisplayWhen().getLimits().get("global")).get(0);

        this.limit = limitGlobal;

        int timespan = (int) ((ArrayList) ae.getDisplayWhen().getLimits().get("global")).get(1);

        EngagementStore store = EngagementStore.getInstance(context);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, -timespan);
        DorlazaDbHolder.instance.getDatabase(store.context).adEngagementUsageDao().getAll();
        int countGlobalOccurrencesForTimespan = (int) DorlazaDbHolder.instance.getDatabase(store.context).adEngagementUsageDao().countViewedSince(calendar.getTime().getTime());

        return (countGlobalOccurrencesForTimespan < limitGlobal) || (limitGlobal == -1);
    }

    /**
     * A video screen is never used as the host; the activity beneath it is returned instead. The
     * result can be null when no activity is tracked.
     */
    public final Activity getCurrentActivity() {
        Activity activity = ActivityMonitor.getInstance().topActivity;

        if (activity instanceof InAppVideoActivity)
            activity = ActivityMonitor.getInstance().previousActivity;

        return activity;
    }

    /**
     * Finishes the ads of every engagement whose stop time is before now, one at a time in the
     * order the DAO returns them.
     */
    public final void removeExpiredEngagements(){
        EngagementStore store = EngagementStore.getInstance(context);

        for (AdEngagement expired : (ArrayList<AdEngagement>) (ArrayList) DorlazaDbHolder.instance.getDatabase(store.context).adEngagementDao()
                .findStoppingBefore(Calendar.getInstance().getTime().getTime())) {
            AnalyticsRecorder.finishAdById(store.context, expired.getAdId());
        }
    }
}
