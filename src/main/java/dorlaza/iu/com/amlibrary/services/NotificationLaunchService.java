/*
 * onStartCommand reads the ad id and button link and builds the DeepLinkAd on the calling thread,
 * then moves the database and action work to a single-thread executor. The worker loads the ad,
 * cancels its notification, records NOTIFICATION_CLICK_2 with the link, looks up an action by the
 * DeepLinkAd's action type and the link, performs it, and completes the ad. stopSelf(startId) runs
 * after that work whether or not the ad was found.
 */
package dorlaza.iu.com.amlibrary.services;

import dorlaza.iu.com.amlibrary.actions.AdAction;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;
import dorlaza.iu.com.amlibrary.data.AnalyticsEvents;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ad.actions.ActionRegistry;
import ads.assets.AdAnalyticsHelper;
import ads.assets.AdDeliveryHelper;
import ads.assets.AnalyticsRecorder;
import app.ads.push.AdManager;
import lib.ads.com.deeplink.DeepLinkAd;

/**
 * Started by an optional button of an ad notification (extras ADID and
 * PARAM_ACTION_OPTIONAL_BUTTON, the button's link): opens the link as a deep link ad and records
 * the click.
 */
public class NotificationLaunchService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no ad, so the start ends with nothing done.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final long adId = intent.getLongExtra("ADID", 0);
        final String link = intent.getStringExtra("PARAM_ACTION_OPTIONAL_BUTTON");
        final Context context = getApplicationContext();
        final DeepLinkAd deepLinkAd = new DeepLinkAd(this, link);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            Ad ad = AdDeliveryHelper.loadAd(context, adId);
            if (ad != null) {
                AdManager.cancelNotification(context, ad);
                AdAnalytics analytics = AdAnalyticsHelper.getOrCreateAnalytics(context, ad);
                AnalyticsRecorder.recordEvent(analytics, AnalyticsEvents.TypeAnalyticEvents.NOTIFICATION_CLICK_2, link);
                AdAction action = ActionRegistry.findAction(deepLinkAd.getAdActionType(), link);
                // The action runs only when there is a link and the registry found an action; the
                // click is recorded and the ad completed either way.
                if (link != null && action != null) {
                    action.perform(context, deepLinkAd, analytics);
                }
                AdDeliveryHelper.completeAd(context, ad, analytics);
            }
            stopSelf(startId);
        });
        // shutdown still lets the queued task run, and the worker thread ends once it finishes, so
        // each start leaves no idle executor behind.
        executor.shutdown();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
