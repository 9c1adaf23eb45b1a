package ui;

import dorlaza.iu.com.amlibrary.activities.InAppVideoActivity;

import app.util.RemoteConfigHelper;
import ads.assets.AdAnalyticsHelper;
import lib.ads.com.error.PayloadException;

import android.view.View;

/**
 * Close button listener: pauses a playing video, records the close and hands over to the activity.
 */

public class VideoPauseClickListener implements View.OnClickListener{
    public final InAppVideoActivity activity;

    public VideoPauseClickListener(InAppVideoActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Pauses only a video ad that is not a GIF and has a player fragment.
            if(activity.ad.isContainsVideo() && !RemoteConfigHelper.isGifAd(activity.ad) && activity.videoFragment != null)
                activity.videoFragment.pauseVideo(); // pause the video
        }catch (PayloadException pe){
            activity.trackError(activity, activity.ad,activity.analytics, pe.getMessage());
        }
        // Runs even when the GIF check throws, because the catch only reports the error.
        AdAnalyticsHelper.markCloseButtonPressed(activity.analytics); // marks the analytics
        activity.trackAction(); // tracks the action.
    }
}
