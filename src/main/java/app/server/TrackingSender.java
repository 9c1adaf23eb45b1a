package app.server;

import dorlaza.iu.com.amlibrary.dto.TrackerResponse;

import android.content.Context;

/**
 * Calls an ad tracker URL and reports the outcome.
 */
public interface TrackingSender {

    TrackerResponse sendTrackingRequest(Context context, String url);
}
