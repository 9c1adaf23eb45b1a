/*
 * Dialog button listener that opens the opt-out dialog, records an OPTOUT_CLICK event with an
 * empty label, and then cancels the dialog that was clicked.
 */
package ui;

import ads.assets.AnalyticsRecorder;
import dorlaza.iu.com.amlibrary.activities.AdContainerActivity;
import dorlaza.iu.com.amlibrary.data.AnalyticsEvents;

import android.content.DialogInterface;

public class OptOutClickListener implements DialogInterface.OnClickListener {

    public final AdContainerActivity activity;

    public OptOutClickListener(AdContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdContainerActivity.showOptOutDialog(activity);
        AnalyticsRecorder.recordEvent(activity.analytics, AnalyticsEvents.TypeAnalyticEvents.OPTOUT_CLICK, "");
        dialog.cancel();
    }
}
