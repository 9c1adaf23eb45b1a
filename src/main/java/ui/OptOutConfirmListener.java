/*
 * Handles the opt-out confirmation. It pauses a non-GIF video if the ad contains one, records
 * OPTOUT_YES, and marks the activity as closing and the analytics as opt-out requested. It then
 * starts the opt-out executor in the background and cancels the dialog.
 */
package ui;

import ads.assets.AnalyticsRecorder;
import dorlaza.iu.com.amlibrary.activities.AdContainerActivity;
import dorlaza.iu.com.amlibrary.data.AnalyticsEvents;
import app.util.RemoteConfigHelper;
import lib.ads.com.error.PayloadException;
import lib.iu.com.base.BaseActivity;

import android.content.DialogInterface;

public class OptOutConfirmListener implements DialogInterface.OnClickListener {

    public final AdContainerActivity activity;

    public OptOutConfirmListener(AdContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(activity.ad.isContainsVideo()){
            try {
                // A PayloadException from the GIF check is reported rather than thrown, so the
                // opt-out steps after it still run.
                if(! RemoteConfigHelper.isGifAd(activity.ad)  && activity.videoPlayer != null) {
                    activity.videoPlayer.pauseVideo();
                }
            } catch (PayloadException e) {
                activity.reportError(activity, activity.ad, activity.analytics, e.getMessage());
            }
        }
        AnalyticsRecorder.recordEvent(activity.analytics, AnalyticsEvents.TypeAnalyticEvents.OPTOUT_YES, "");
        // Both flags are set before the background task is started; the decline listener is what
        // sets isClosing back to false.
        activity.isClosing = true;
        activity.analytics.setOptoutRequested(true);
        activity.runInBackground(BaseActivity.ExecutorType.OPT_OUT_ACTION_EXECUTOR, activity, 0, null);
        dialog.cancel();
    }

}
