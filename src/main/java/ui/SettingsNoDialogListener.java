/*
 * Dialog button counterpart of SettingsNoButtonListener: it records a SETTINGS_NO event first and
 * then cancels the clicked dialog.
 */
package ui;

import ads.assets.AnalyticsRecorder;
import dorlaza.iu.com.amlibrary.activities.AdContainerActivity;
import dorlaza.iu.com.amlibrary.data.AnalyticsEvents;

import android.content.DialogInterface;

public class SettingsNoDialogListener implements DialogInterface.OnClickListener {

    public final AdContainerActivity activity;

    public SettingsNoDialogListener(AdContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AnalyticsRecorder.recordEvent(activity.analytics, AnalyticsEvents.TypeAnalyticEvents.SETTINGS_NO, "");
        dialog.cancel();
    }
}
