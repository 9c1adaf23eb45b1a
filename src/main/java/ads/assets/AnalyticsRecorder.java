/*
 * Keeps each AdAnalytics record's in-memory event list and persists each event in the background.
 * createEvent builds an event and queues its insert on the single-thread eventExecutor, so inserts
 * run one at a time in the order they were submitted. recordEvent and addErrorEvent then append
 * the event to the record's list, and recordEvent also reports notification events to AdManager's
 * listeners. finishAd and finishAdById close an ad on a short-lived executor: they mark its
 * records ready for sync, store the ad as FINISHED, clear the on-deck ad and post ad data.
 */
package ads.assets;

import dorlaza.iu.com.amlibrary.client.IUApp;
import dorlaza.iu.com.amlibrary.client.NotificationsListener;
import dorlaza.iu.com.amlibrary.client.OtaEvent;
import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;
import dorlaza.iu.com.amlibrary.data.AnalyticsEvents;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ad.engagement.dao.DorlazaDbHolder;
import app.ads.push.AdManager;
import app.config.AdAvailabilityNotifier;

/**
 * Class handles recording of analytics
 */
public class AnalyticsRecorder {
    /**
     * Set by registerAnalytics. saveEvent and the DAO lookup in finishAdById use it instead of a
     * caller's context, so it has to be set before any event is saved.
     */
    public static Context appContext;

    /**
     * A single worker thread, so event inserts never overlap and keep their submission order.
     */
    public static ExecutorService eventExecutor = Executors.newSingleThreadExecutor();


    /**
     * Records an event and notifies the listeners about it
     * @param adAnalytics
     * @param eventType
     * @param param
     */
    public static void recordEvent(AdAnalytics adAnalytics, AnalyticsEvents.TypeAnalyticEvents eventType, String param){
        // A null record is ignored and no event is created for it.
        if (adAnalytics != null) {
            AnalyticsEvents event = createEvent(adAnalytics, eventType, param);
            if (adAnalytics.getAnalyticsEvents() == null)
                adAnalytics.setAnalyticsEvents(new ArrayList<AnalyticsEvents>());
            // Events with param "HOSTAPP", and types outside NotificationEventLists.analyticsEventTypes, are
            // stored but never reported to listeners.
            if ((param == null || !param.equals("HOSTAPP")) && NotificationEventLists.analyticsEventTypes.contains(eventType)) {
                String adId = adAnalytics.getAdId();
                // Reported types that the switch below does not map are sent to listeners as
                // ERROR.
                OtaEvent.Type adNotificationEvent = OtaEvent.Type.ERROR;

                // maps the event type to the type reported to listeners
                switch (eventType) {
                    case NOTIFICATION_CANCEL:
                        adNotificationEvent = OtaEvent.Type.CLOSED_NOTIFICATION;
                        break;
                    case NOTIFICATION_SHOW:
                        adNotificationEvent = OtaEvent.Type.VIEWED;
                        break;


                    case NOTIFICATION_CLICK:
                    case NOTIFICATION_CLICK_2:
                    case NOTIFICATION_CLICK_3:
                        adNotificationEvent = OtaEvent.Type.CLICK;
                        break;
                }


                // Listeners are called on the caller's thread before the event is appended.
                for (NotificationsListener notificationsListener : AdManager.notificationListeners)
                    notificationsListener.onNotificationActionDismiss(adId, adNotificationEvent);
            }
            // The event is appended whether or not listeners were told; its database insert was
            // already queued by createEvent.
            adAnalytics.getAnalyticsEvents().add(event);
        }

    }

    /**
     * add error event
     * @param adAnalytics
     * @param message
     */
    public static void addErrorEvent(AdAnalytics adAnalytics, String message){
        // Unlike recordEvent, there is no null check and no listener call. A null or empty list is
        // replaced by a new list holding only this error.
        AnalyticsEvents errorEvent = createEvent(adAnalytics, AnalyticsEvents.TypeAnalyticEvents.ERROR, message);
        if (adAnalytics.getAnalyticsEvents() != null && adAnalytics.getAnalyticsEvents().size() > 0) {
            adAnalytics.getAnalyticsEvents().add(errorEvent);
        }else{
            ArrayList<AnalyticsEvents> list = new ArrayList<>();
            list.add(errorEvent);
            adAnalytics.setAnalyticsEvents(list);
        }
    }


    /**
     * Keeps the context the events are saved through and loads the events already recorded for
     * the analytics.
     * @param context
     * @param analytics
     */
    public static void registerAnalytics(Context context, AdAnalytics analytics){
        // Keeps the application context, so the static field does not hold on to a shorter-lived
        // context.
        appContext = context.getApplicationContext();
        loadEvents(context, analytics);
    }

    /**
     * save analytics event in db
     * @param event
     */
    public static void saveEvent(AnalyticsEvents event){
        // Locking on the class serializes inserts from any thread. The generated row id is written
        // onto the event object, which may already sit in a record's list.
        synchronized (AnalyticsRecorder.class) {
            long id = DorlazaDbHolder.instance.getDatabase(appContext).analyticEventsDao().insert(event);
            event.setId(id);
        }
    }

    /**
     * Finishes the ad and marks its analytics ready for sync
     * @param context
     * @param finishedAdId
     * @param recentAdAnalytics
     */
    public static void finishAd(final Context context, final long finishedAdId, final AdAnalytics recentAdAnalytics){
        // Each call creates its own executor and shuts it down right after submitting; shutdown
        // still lets the queued task run to the end.
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.submit(() -> {
            IUApp.AdCheckStatus adCheckStatus = IUApp.AdCheckStatus.AD_DISPLAY_FINISHED;
            Ad.AdStatus adStatus = Ad.AdStatus.FINISHED;

            // The recent record is finished first. Once it is saved as READY, the INITIAL filter
            // below skips it, and only other INITIAL records of the same ad are finished.
            AdAnalyticsHelper.markReadyForSync(context, recentAdAnalytics);
            AdAnalyticsHelper.saveAnalytics(context, recentAdAnalytics);

            // mark any other initial analytics of this ad ready for sync as well
            List<AdAnalytics> analyticsList = AdAnalyticsHelper.getAnalyticsListForAd(context, finishedAdId);

            if (analyticsList != null && analyticsList.size() > 0) {
                for (AdAnalytics adAnalytics : analyticsList) {
                    if (adAnalytics.getStatus() == AdAnalytics.Status.INITIAL) {
                        AdAnalyticsHelper.markReadyForSync(context, adAnalytics);
                        AdAnalyticsHelper.saveAnalytics(context, adAnalytics);
                    }
                }
            }

            Ad ad = AdDeliveryHelper.loadAd(context, finishedAdId);
            ad.setAdStatus(adStatus);

            // The ad is written back through insert with FINISHED status.
            DorlazaDbHolder.instance.getDatabase(context).adDao().insert(ad);

            AppStateManager.removeAdOnDeck(context);

            // Only an error on the recent record triggers the availability notification.
            if (recentAdAnalytics.isAdErrorOccurred())
                AdAvailabilityNotifier.notifyAdCheckStatus(context, adCheckStatus, "Error Occurred");

            AdManager.postAdData(context);
        });

        service.shutdown();
    }

    /**
     * load events from db
     * @param context
     * @param analytics
     */
    public static void loadEvents(Context context, AdAnalytics analytics){
        if (analytics != null) {
            String aiid = analytics.getAdId();
            // Replaces the list with every event stored under the record's ad id string. Events
            // still waiting on eventExecutor are not stored yet, so they are missing from the
            // loaded list.
            analytics.setAnalyticsEvents((ArrayList<AnalyticsEvents>) DorlazaDbHolder.instance.getDatabase(context).analyticEventsDao().getByName(aiid));
        }
    }

    /**
     * Creating and submitting event in background task
     * @param adAnalytics
     * @param eventType
     * @param param
     */
    public static AnalyticsEvents createEvent(AdAnalytics adAnalytics, AnalyticsEvents.TypeAnalyticEvents eventType, String param){
        AnalyticsEvents event = new AnalyticsEvents();
        event.setAdId(adAnalytics.getAdId());
        event.setCampaignId(adAnalytics.getCampaignId());
        event.setTypeAnalyticEvents(eventType.toString());
        event.setTimestamp(System.currentTimeMillis());
        // Every event gets the fixed tag "NA".
        event.setTag("NA");
        event.setParam1(param);
        // The insert is queued before the caller appends the event, so the id may be set on the
        // object after it is already in a list.
        submitEvent(event);
        return event;
    }

    /**
     * Submitting event to be saved in background task
     * @param event
     */
    public static void submitEvent(AnalyticsEvents event){
        // The executor is recreated if the field has been cleared.
        if(eventExecutor == null)
            eventExecutor = Executors.newSingleThreadExecutor();
        eventExecutor.submit(() -> saveEvent(event));
    }

    /**
     * finish ad
     * @param context
     * @param adId
     */
    public static void finishAdById(final Context context, final long adId) {
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.submit(() -> {
            Ad.AdStatus adStatus = Ad.AdStatus.FINISHED;
            Ad ad = AdDeliveryHelper.loadAd(context, adId);
            // Unlike finishAd, every record for the ad's string id is finished whatever its
            // status, and the lookup uses appContext.
            ArrayList<AdAnalytics> adAnalyticsList = (ArrayList<AdAnalytics>) DorlazaDbHolder.instance.getDatabase(appContext).adAnalyticsDao().findAllByAdId(ad.getAdId());
            if (adAnalyticsList != null && adAnalyticsList.size() > 0) {
                for (AdAnalytics adAnalytics : adAnalyticsList) {
                    AdAnalyticsHelper.markReadyForSync(context, adAnalytics);
                    AdAnalyticsHelper.saveAnalytics(context, adAnalytics);
                }
            }
            ad.setAdStatus(adStatus);
            DorlazaDbHolder.instance.getDatabase(context).adDao().insert(ad);
            AppStateManager.removeAdOnDeck(context);
            AdManager.postAdData(context);
        });
        service.shutdown();
    }
}
