/*
 * Prepares the in-app video screen once an Ad arrives as the message object, driving the activity
 * through its public views, fields and methods. It attaches a display helper for non-HTML5 media
 * and records analytics. It then plays a cached GIF, hands the ad to the video fragment, or only
 * shows overlays when the ad has neither video nor GIF. Payload, storage and read failures go to
 * the activity's error tracking instead of escaping.
 */
package ui;

import dorlaza.iu.com.amlibrary.activities.InAppVideoActivity;
import dorlaza.iu.com.amlibrary.cache.BaseStorageCache;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AnalyticsEvents;

import app.util.RemoteConfigHelper;
import ads.assets.AdAnalyticsHelper;
import ads.assets.AnalyticsRecorder;
import lib.ads.com.error.PayloadException;
import display.AdDisplayHelper;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

/**
 * Receives the loaded {@link Ad} and sets up the in-app video screen for it:
 * a video player for video ads, a cached GIF for GIF ads.
 */
public class AdMessageHandler extends Handler {
    /**
     * Every branch of handleMessage reads and changes this activity's views, ad, analytics and
     * fragments.
     */
    public final InAppVideoActivity activity;

    /**
     * handleMessage runs on the thread of the given looper, so all view updates below happen
     * there.
     */
    public AdMessageHandler(InAppVideoActivity mainActivity, Looper looper) {
        super(looper);
        activity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages without an object are ignored; any object that is not an Ad fails the cast with
        // ClassCastException.
        if (msg != null && msg.obj != null) {
            Ad ad = (Ad) msg.obj; // The message object is always an Ad instance
            if (!ad.getMediaType().toString().contains("HTML5")) {
                // HTML5 media types skip the display helper; the check is a substring match on the
                // media type's text, and the helper is given activity.ad rather than the message's
                // ad.
                AdDisplayHelper displayHelper = new AdDisplayHelper();
                displayHelper.ad = activity.ad;
                displayHelper.attach(activity);
            }
            if (ad.isContainsVideo()) {
                try {
                    // GIF ads also report video but must not show the video wrapper; a payload
                    // error while checking is tracked and handling continues.
                    if (!RemoteConfigHelper.isGifAd(ad)) {
                        activity.videoWrapper.setVisibility(View.VISIBLE);
                    }
                } catch (PayloadException pe) {
                    activity.trackError(activity, ad, activity.analytics, pe.getMessage());
                }
            }
            AdAnalyticsHelper.markContainerShown(activity.analytics);
            // GIF_DISPLAYED is recorded only when completion is already pending from an earlier
            // call, before the GIF path below sets it again.
            if (activity.gifCompletePending) {
                AnalyticsRecorder.recordEvent(activity.analytics, AnalyticsEvents.TypeAnalyticEvents.GIF_DISPLAYED, "");
            }
            Boolean hasMedia = Boolean.FALSE;
            try {
                // The || short-circuits, so a video ad never calls isGifAd here; a
                // PayloadException can only come from a non-video ad, and it leaves hasMedia
                // false, which leads to the overlay-only branch.
                hasMedia = ad.isContainsVideo() || RemoteConfigHelper.isGifAd(ad);
            } catch (PayloadException pe) {
                Log.e("InAppVideo", pe.getMessage());
            }
            if (hasMedia) {
                try {
                    if (RemoteConfigHelper.isGifAd(activity.ad)) {
                        // For GIFs, completion is flagged as pending first, then the file is
                        // looked up in the cache chosen from the ad's cache strategy and cache
                        // type.
                        activity.resizeVideoContainer();
                        InAppVideoActivity.setGifCompletePending(activity, true);
                        BaseStorageCache cache = RemoteConfigHelper.getCache(activity, activity.ad.getCacheStrategy(), RemoteConfigHelper.getCacheType(activity.ad));
                        String fileName = RemoteConfigHelper.getFileName(activity.ad.getVideoURL());
                        // With no file name from the video URL nothing more is shown; with no
                        // cache or no cached copy, file stays null.
                        if (fileName != null) {
                            File file = null;
                            if (cache != null) {
                                file = cache.getCachedFile(fileName);
                            }
                            if (file != null) {
                                // The timer runs unless the time behaviour equals NONE, ignoring
                                // case, and the countdown gets timerTotal for both arguments.
                                if (!activity.ad.getTimeBehaviour().equalsIgnoreCase(Ad.AdTimerBehavior.NONE.toString())) {
                                    activity.showTimer();
                                    int duration = activity.timerTotal;
                                    activity.startCountdown(duration, duration);
                                }
                                activity.showOverlays(0);
                                // API 28 and later shows the GIF in an ImageView and hides the
                                // video wrapper; older versions play it through the movie
                                // container.
                                if (Build.VERSION.SDK_INT >= 28) {
                                    ImageView gifView = activity.gifImage;
                                    activity.contentImage.setVisibility(View.GONE);
                                    activity.gifImage.setVisibility(View.VISIBLE);
                                    if (activity.videoWrapper.getVisibility() == View.VISIBLE) {
                                        activity.videoWrapper.setVisibility(View.GONE);
                                    }
                                    activity.loadGif(gifView, file);
                                } else {
                                    activity.movieContainer.setVisibility(View.VISIBLE);
                                    activity.contentImage.setVisibility(View.GONE);
                                    activity.contentImage.setVisibility(View.GONE);
                                    activity.showMovieFromFile(activity.ad, file);
                                }
                            } else if (Build.VERSION.SDK_INT < 26
                                    && !activity.ad.getTimeBehaviour().equalsIgnoreCase(Ad.AdTimerBehavior.NONE.toString())) {
                                // With no cached file, versions below API 26 still start the
                                // countdown when the timer is enabled; on API 26 and 27 nothing is
                                // shown.
                                activity.showTimer();
                                int duration = activity.timerTotal;
                                activity.startCountdown(duration, duration);
                            }
                        }
                    } else {
                        // Any media ad that is not a GIF goes to the video fragment, together with
                        // the activity's analytics and wrapper view.
                        activity.videoFragment.setAd(activity.ad, activity.analytics);
                        activity.videoFragment.setVideoInfo(true, 0, true, true, activity.analytics, activity.videoWrapper, false, true);
                    }
                } catch (BaseStorageCache.StorageAvailabilityError e) {
                    // Storage and read errors are printed and tracked like payload errors.
                    e.printStackTrace();
                    activity.trackError(activity, activity.ad, activity.analytics, e.getMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                    activity.trackError(activity, activity.ad, activity.analytics, e.getMessage());
                } catch (PayloadException pe) {
                    activity.trackError(activity, activity.ad, activity.analytics, pe.getMessage());
                }
            } else {
                // An ad with neither video nor GIF only gets its overlays.
                activity.showOverlays(0);
            }
        }
    }
}
