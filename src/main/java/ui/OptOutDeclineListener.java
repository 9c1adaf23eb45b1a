/*
 * Handles declining opt-out: it cancels the dialog, clears the isClosing flag that the confirm
 * path sets, and records an OPTOUT_NO event.
 */
package ui;

import ads.assets.AnalyticsRecorder;
import dorlaza.iu.com.amlibrary.activities.AdContainerActivity;
import dorlaza.iu.com.amlibrary.data.AnalyticsEvents;

import android.content.DialogInterface;

public class OptOutDeclineListener implements DialogInterface.OnClickListener {

    public final AdContainerActivity activity;

    public OptOutDeclineListener(AdContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.isClosing = false;
        AnalyticsRecorder.recordEvent(activity.analytics, AnalyticsEvents.TypeAnalyticEvents.OPTOUT_NO, "");
    }
}
