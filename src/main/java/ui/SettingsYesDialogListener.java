/*
 * Dialog button version of the settings-yes flow. It records SETTINGS_YES, pauses a non-GIF video
 * if the ad contains one, stores SETTINGS as the close method, records a container close and hides
 * the video for exit. Unlike the button variant, it does not cancel the dialog.
 */
package ui;

import ads.assets.AnalyticsRecorder;
import dorlaza.iu.com.amlibrary.activities.AdContainerActivity;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;
import dorlaza.iu.com.amlibrary.data.AnalyticsEvents;
import app.util.RemoteConfigHelper;
import lib.ads.com.error.PayloadException;

import android.content.DialogInterface;

public class SettingsYesDialogListener implements DialogInterface.OnClickListener {

    public final AdContainerActivity activity;

    public SettingsYesDialogListener(AdContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AnalyticsRecorder.recordEvent(activity.analytics, AnalyticsEvents.TypeAnalyticEvents.SETTINGS_YES, "");
        if(activity.ad.isContainsVideo()){
            try {
                // A PayloadException from the GIF check is reported, and the close flow continues
                // after it.
                if( !RemoteConfigHelper.isGifAd( activity.ad ) && activity.videoPlayer != null ) {
                    activity.videoPlayer.pauseVideo();
                }
            } catch (PayloadException e) {
                activity.reportError(activity, activity.ad, activity.analytics, e.getMessage() );
            }
        }
        activity.analytics.setCloseMethod(AdAnalytics.closeMethod.SETTINGS.toString());
        AnalyticsRecorder.recordEvent(activity.analytics, AnalyticsEvents.TypeAnalyticEvents.CONTAINER_CLOSE, AdAnalytics.closeMethod.SETTINGS.toString());
        activity.hideVideoOnExit();
    }
}
