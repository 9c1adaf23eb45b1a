/*
 * Click listener that cancels the AlertDialog it holds and then records a SETTINGS_NO analytics
 * event with an empty label.
 */
package ui;

import ads.assets.AnalyticsRecorder;
import dorlaza.iu.com.amlibrary.activities.AdContainerActivity;
import dorlaza.iu.com.amlibrary.data.AnalyticsEvents;

import android.view.View;

public class SettingsNoButtonListener implements View.OnClickListener {

    public final AdContainerActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public SettingsNoButtonListener(AdContainerActivity activity, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        AnalyticsRecorder.recordEvent(activity.analytics, AnalyticsEvents.TypeAnalyticEvents.SETTINGS_NO, "");
    }
}
