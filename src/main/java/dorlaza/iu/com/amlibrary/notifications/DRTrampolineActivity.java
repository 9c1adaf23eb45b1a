/*
 * Handles a tap on an ad notification. onCreate reads the ad id and whether the action button was
 * pressed, hands the work to a background thread and finishes the activity straight away. The
 * background step loads the ad, records the click and removes the notification. It then either
 * runs the ad's action and settles the ad by the action's outcome, or shows the ad.
 */
package dorlaza.iu.com.amlibrary.notifications;

import dorlaza.iu.com.amlibrary.actions.AdAction;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ad.actions.ActionRegistry;
import ads.assets.AdAnalyticsHelper;
import ads.assets.AdDeliveryHelper;
import app.ads.push.AdManager;

/**
 * Opened by a tap on an ad notification (extra ADID, action PARAM_ACTION for its button): records
 * the click, then runs the ad's action or opens the ad, and finishes at once.
 */
public class DRTrampolineActivity extends Activity {

    /**
     * One shared thread handles every tap, so taps are processed one after another in the order
     * they arrive, never in parallel.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no ADID extra the id is 0, and open stops if no ad loads for it.
        final long adId = getIntent().getLongExtra("ADID", 0);
        final boolean actionButton = "PARAM_ACTION".equals(getIntent().getAction());
        // The application context is passed on because the activity itself is finished before the
        // work runs.
        final Context context = getApplicationContext();
        EXECUTOR.execute(() -> open(context, adId, actionButton));
        finish();
    }

    private static void open(Context context, long adId, boolean actionButton) {
        Ad ad = AdDeliveryHelper.loadAd(context, adId);
        if (ad == null) {
            return;
        }
        AdAnalytics analytics = AdAnalyticsHelper.getOrCreateAnalytics(context, ad);
        AdAnalyticsHelper.markNotificationClicked(analytics, ad);
        AdAnalyticsHelper.saveAnalytics(context, analytics);
        AdManager.cancelNotification(context, ad);
        if (actionButton || ad.isPerformActionOnNotification()) {
            AdAction action = ActionRegistry.findAction(ad.getAdActionType(), ad.getActionData());
            // A missing action counts as FAILED. A PARTIAL result marks the ad as waiting for an
            // app install instead of completing it.
            AdAction.ActionStatus status = action == null ? AdAction.ActionStatus.FAILED : action.perform(context, ad, analytics);
            if (status == AdAction.ActionStatus.PARTIAL) {
                ad.setAdStatus(Ad.AdStatus.PENDING_APP_INSTALL);
                AdDeliveryHelper.finishAdDisplay(context, ad, analytics);
            } else if (status == AdAction.ActionStatus.SUCCESS) {
                AdDeliveryHelper.completeAd(context, ad, analytics);
            } else {
                AdDeliveryHelper.reportFailure(context, ad, analytics, "Notification action failed");
            }
        } else {
            AdManager.showAdWithCompliance(context, ad, true);
        }
    }
}
