/*
 * Runnable that, when the activity has an ad that is not a GIF, hides the video wrapper and plays
 * clickUrl in the video fragment with the flag set to true.
 */
package ui;

import dorlaza.iu.com.amlibrary.activities.InAppVideoActivity;
import app.util.RemoteConfigHelper;
import lib.ads.com.error.PayloadException;

import android.view.View;

public class VideoStartRunnable implements Runnable {

    public final InAppVideoActivity activity;

    public VideoStartRunnable(InAppVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if(activity.ad != null && ! RemoteConfigHelper.isGifAd(activity.ad)) {
                activity.videoWrapper.setVisibility(View.INVISIBLE);
                activity.videoFragment.playVideo(activity.clickUrl, true);
            }
        } catch (PayloadException e) {
            // A PayloadException from the GIF check goes to trackError instead of propagating out
            // of run.
            activity.trackError(activity, activity.ad, activity.analytics, e.getMessage() );
        }
    }
}
