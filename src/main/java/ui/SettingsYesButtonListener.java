/*
 * View click listener that pauses the video if needed and records SETTINGS_YES. It then stores
 * SETTINGS as the close method, records a container close event with that label, cancels its
 * AlertDialog and hides the video for exit.
 */
package ui;

import ads.assets.AnalyticsRecorder;
import dorlaza.iu.com.amlibrary.activities.AdContainerActivity;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;
import dorlaza.iu.com.amlibrary.data.AnalyticsEvents;

import android.view.View;

public class SettingsYesButtonListener implements View.OnClickListener {

    public final AdContainerActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public SettingsYesButtonListener(AdContainerActivity activity, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.pauseVideoIfNeeded();
        AnalyticsRecorder.recordEvent(activity.analytics, AnalyticsEvents.TypeAnalyticEvents.SETTINGS_YES, "");
        activity.analytics.setCloseMethod(AdAnalytics.closeMethod.SETTINGS.toString());
        // The event label is the same string just stored as the close method.
        AnalyticsRecorder.recordEvent(activity.analytics, AnalyticsEvents.TypeAnalyticEvents.CONTAINER_CLOSE, AdAnalytics.closeMethod.SETTINGS.toString());
        dialog.cancel();
        activity.hideVideoOnExit();
    }
}
