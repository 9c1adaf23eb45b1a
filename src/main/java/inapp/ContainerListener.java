/*
 * Keeps an InAppAdManager's flags and popup in step with one popup's lifecycle. When the popup is
 * ready, it marks the manager displayed and shows the popup on the activity's UI thread. It then
 * records CONTAINER_SHOW and sends the in-app message. With no popup it records and sends without
 * showing anything. On close it clears the popup, records CONTAINER_CLOSE, restores the activity's
 * orientation and finishes the ad, unless the manager is replaying.
 */
package inapp;

import dorlaza.iu.com.amlibrary.data.AdEngagement;
import dorlaza.iu.com.amlibrary.data.AnalyticsEvents;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import ads.assets.AnalyticsRecorder;
import lib.ads.com.error.PayloadException;
import lib.ads.com.model.EngagementPopup;
import lib.ads.com.model.InAppAdManager;
import ui.PopupCallbackImpl;

/**
 * Shows an engagement's popup on the activity it was built for once it is ready, and ends the
 * engagement when the popup closes.
 */
public class ContainerListener extends PopupCallbackImpl {

    private final InAppAdManager manager;
    private final AdEngagement engagement;
    private final Context context;
    private final Activity activity;
    /**
     * The orientation the activity gets back when the popup closes.
     */
    private final int orientation;

    public ContainerListener(InAppAdManager manager, InAppAdManager owner, AdEngagement engagement, Context context,
                             Activity activity, int orientation) {
        // A non-null owner replaces the manager argument as the one whose flags are updated.
        this.manager = owner != null ? owner : manager;
        this.engagement = engagement;
        this.context = context;
        this.activity = activity;
        this.orientation = orientation;
    }

    @Override
    public void onPopupReady(EngagementPopup popup, boolean shownFullScreen) {
        // The flags are set before the UI thread shows the popup. A failed show undoes isDisplayed
        // and popup, but isDismissed stays false.
        manager.isDisplayed = true;
        manager.isDismissed = false;
        if (popup != null) {
            manager.popup = popup;
            activity.runOnUiThread(() -> {
                try {
                    popup.show();
                    AnalyticsRecorder.recordEvent(manager.analytics, AnalyticsEvents.TypeAnalyticEvents.CONTAINER_SHOW, null);
                    InAppAdManager.sendInAppMessage(engagement, context);
                } catch (PayloadException e) {
                    Log.e("ContainerListener", "Popup could not be shown", e);
                    manager.isDisplayed = false;
                    manager.popup = null;
                }
            });
        } else {
            // Without a popup, the event and message are sent on the calling thread, and
            // isDisplayed stays true.
            AnalyticsRecorder.recordEvent(manager.analytics, AnalyticsEvents.TypeAnalyticEvents.CONTAINER_SHOW, null);
            InAppAdManager.sendInAppMessage(engagement, context);
        }
    }

    @Override
    public void onPopupClosed(boolean byUser) {
        manager.isDisplayed = false;
        manager.popup = null;
        if (byUser) {
            // Only a close by the user sets isDismissed. Any other close leaves it as it was.
            manager.isDismissed = true;
        }
        AnalyticsRecorder.recordEvent(manager.analytics, AnalyticsEvents.TypeAnalyticEvents.CONTAINER_CLOSE, byUser ? "USER" : null);
        activity.runOnUiThread(() -> activity.setRequestedOrientation(orientation));
        // A replay, or a manager without analytics, ends without calling finishAd.
        if (!manager.isReplay && manager.analytics != null) {
            AnalyticsRecorder.finishAd(context, manager.analytics.getAid(), manager.analytics);
        }
    }
}
