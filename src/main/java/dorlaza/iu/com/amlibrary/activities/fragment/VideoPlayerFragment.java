/*
 * Hosts an ad's video in a VideoView inside a fragment and keeps its layout, playback controls,
 * skip timer and analytics in step with the activity that shows it: an ad container, an in-app
 * video host, or the full-screen expanded view. The host calls setAd or setVideoInfo and then one
 * of the playVideo overloads; the VideoView prepares the source and the listeners from
 * setupVideoViewListeners size the views, start playback muted, and on the first rendered frame
 * restore the handed-over mute and play state and restart the host's timer. Expanding launches
 * VideoExpandedViewActivity with the current position, mute, play and timer state, and collapsing
 * or completion returns that state as an activity result. The shared stats object is refreshed by
 * trackVideo and by the completion and error listeners, and it feeds the video percentage stored
 * on the analytics object.
 */
package dorlaza.iu.com.amlibrary.activities.fragment;

import res.DrawableIds;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import ads.assets.AdAnalyticsHelper;
import ads.assets.AdCacheFileLoader;
import ads.assets.AnalyticsRecorder;

import dorlaza.iu.com.amlibrary.activities.AdContainerActivity;
import dorlaza.iu.com.amlibrary.activities.InAppVideoActivity;
import dorlaza.iu.com.amlibrary.activities.VideoExpandedViewActivity;
import dorlaza.iu.com.amlibrary.common.AndroidPlatformHelper;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;
import dorlaza.iu.com.amlibrary.data.AnalyticsEvents;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import java.io.File;

import layouts.VideoLayoutUtils;

import lib.ads.com.error.PayloadException;
import lib.iu.com.host.VideoContainerHost;

import org.json.JSONException;
import org.json.JSONObject;

import survey.ui2.VideoController;

/**
 * Receives playback and timer callbacks from the VideoController it creates, and clicks on the
 * expand button. The timer code casts getActivity() to a concrete host, so isFromAdContainer and
 * isInAppVideo must match the activity that holds the fragment.
 */
public class VideoPlayerFragment extends Fragment implements VideoController.VideoPlaybackListener, View.OnClickListener, VideoController.VideoTimerListener {

    private static final String TAG = VideoPlayerFragment.class.getSimpleName();
    /**
     * Sent back as the result code when the expanded view finishes.
     */
    public static int VIDEO_REQUEST_CODE = 1000;
    /**
     * Request code used when the expanded view is started for a result.
     */
    public static int EXPANDED_ACTIVITY_REQUEST_CODE = 1;
    private Ad ad;
    private AdAnalytics analytics;

    private VideoFragmentListener mListener;

    //UI elements
    public View videoFragmentContainer;
    public VideoView videoView;
    private ImageView expand;
    public boolean isFromAdContainer;
    /**
     * Position in milliseconds that the expanded view seeks to once rendering starts; values of 0
     * or below cause no seek.
     */
    public int streamedTime;
    /**
     * Play state requested by the host; the info listener applies it each time rendering starts or
     * buffering ends.
     */
    public boolean isPlaying;
    public boolean isMuted;
    public VideoController videoPlayerController;
    /**
     * Set once the expand button is clicked, so onActivityPause does not record a pause when the
     * screen is left to expand or collapse.
     */
    private boolean isExpanded = false;
    public RelativeLayout relativeLayoutVideo;
    public LinearLayout controlContainer;
    public RelativeLayout rlVideoView;
    public boolean pausedFromOnPauseFromAdContainerOnly;
    public MediaPlayer mediaPlayer;
    /**
     * True when the video box is held at 250 dp, or when a full ad's video is at most 250 dp tall
     * in the expanded view.
     */
    private boolean flagHeight250;
    private int videoActualheight;
    private int videoActualwidth;
    /**
     * Limits the load-delay and play-start events to the first frame rendered.
     */
    private boolean isFirstPlay;
    private boolean isInAppVideo = false;
    private String inAppVideoUrl = "";
    /**
     * When set, onActivityPause stops playback without recording a pause event.
     */
    private boolean isContainerClosed = false;
    /**
     * Holds the creation time of the view in milliseconds until the first frame renders, and from
     * then on the elapsed load time.
     */
    private long loadDelay = 0;

    public VideoPlayerFragment() {
        // Required empty public constructor
    }

    /**
     * Truncates toward zero: 250 dp at a density of 2.625 gives 656.25, returned as 656.
     */
    private int dpToPixel(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((float) dp * density);
    }

    /**
     * Height in pixels from the default display's current metrics; needs the fragment to be
     * attached to an activity.
     */
    private int getDeviceHeight() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.heightPixels;
    }

    private int getDeviceWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    /**
     * This scales the video width so it fills the device height. With flagHeight250, a 640x360
     * video on a 1920 px tall screen gives 640 * 1920 / 360 = 3413.3. The else branch scales by
     * the same aspect ratio.
     */
    private double getRecalulatedWidthForExpandedVideo() {

        // Reads the dimensions captured in onPrepared, so the result is only meaningful after the
        // video has been prepared.
        double w;
        if (!flagHeight250) {
            if (getDeviceHeight() <= videoActualwidth) {
                w = (double) videoActualwidth * getDeviceHeight() / videoActualheight;
            } else {
                w = videoActualwidth * (getDeviceHeight() / (double) videoActualheight);
            }
        } else {
            w = videoActualwidth * ((double) getDeviceHeight() / videoActualheight);
        }
        return w;
    }

    /**
     * Moves from INITIALIZED to COMPLETED or FAILED; nothing in this class sets it back to
     * INITIALIZED.
     */
    public enum VideoStatus {
        INITIALIZED, FAILED, COMPLETED;

        VideoStatus() {
        }
    }

    /**
     * FAILED makes the completion listener do nothing, and COMPLETED makes
     * getCurrentVideoDuratiion report 1.
     */
    private VideoStatus videoStatus = VideoStatus.INITIALIZED;

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment VideoPlayerFragment.
     */
    public static VideoPlayerFragment newInstance() {
        return new VideoPlayerFragment();
    }

    /**
     * Keeps the stored percentage from going down. If the analytics already hold 80 and stats hold
     * 40, 80 stays; if stats hold 90, 90 is stored; if both are 0 or less, 0 is stored and stats
     * are reset to 0.
     */
    private void setVideoAnalytics() {
        if (analytics.getVideoPercentage() > (float) stats.percentage) {
            analytics.setVideoPercentage(analytics.getVideoPercentage());
        } else {
            if (stats.percentage > 0) {
                analytics.setVideoPercentage((float) stats.percentage);
            } else {
                stats.percentage = 0;
                analytics.setVideoPercentage((float) stats.percentage);
            }
        }
    }

    /**
     * Used only for full-image ads inside the ad container, to size the box from the video's pixel
     * height. With a density of 3, 250 dp is 750 px: on a 2400 px tall screen a 1080 px video
     * takes the middle case, and a 500 px video gets the fixed 250 dp box.
     */
    private void setVideoFragmentHeight(int videoHeight) {
        // A video at least as tall as the screen fills the parent in both directions.
        if (videoHeight >= getDeviceHeight()) {
            videoFragmentContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoFragmentContainer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

            flagHeight250 = false;

        } else if (videoHeight > dpToPixel(getActivity(), 250) && videoHeight < getDeviceHeight()) {
            flagHeight250 = false;
            if (videoActualwidth == videoActualheight) {
                videoFragmentContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoFragmentContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

                videoView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                videoFragmentContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoFragmentContainer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

                videoView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoView.getLayoutParams().height = videoHeight;
            }

        } else {
            // Reached for videos no taller than 250 dp, including exactly 250 dp, because the case
            // above uses a strict greater-than.
            videoFragmentContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoFragmentContainer.getLayoutParams().height = dpToPixel(getActivity(), 250);
            flagHeight250 = true;
        }

        videoView.requestFocus();
        videoView.requestLayout();

        videoView.invalidate();
        videoFragmentContainer.requestFocus();

        videoFragmentContainer.requestLayout();

        videoFragmentContainer.invalidate();

        Log.e("Video View Height :", "" + videoFragmentContainer.getLayoutParams().height);
        Log.e("Video View Width :", "" + videoFragmentContainer.getLayoutParams().width);

    }

    /**
     * Used in the expanded view. A video narrower than the screen gets a width scaled to fill the
     * screen height: a 480x640 video on a 1080x1920 screen gives 480 * 1920 / 640 = 1440 px.
     */
    private void setVideoFragmentWidthExpandView(int videoWidth) {
        if (videoWidth >= getDeviceWidth()) {
            videoFragmentContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            videoFragmentContainer.getLayoutParams().width = (int) getRecalulatedWidthForExpandedVideo();
        }
        videoFragmentContainer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        videoFragmentContainer.requestLayout();
    }

    /**
     * Only valid while the fragment sits in VideoExpandedViewActivity, because the timer values
     * are read from that activity. It hands the position, mute, play and timer state back as the
     * result before finishing, so the host that started the expanded view can resume where it
     * stopped.
     */
    public void closeExpandedActivity(int currentDuration) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("adId", ad.getId());
        returnIntent.putExtra("CurrentDuration", currentDuration);
        returnIntent.putExtra("MuteState", getMuteState());
        returnIntent.putExtra("PlayState", getPlayPauseState());
        returnIntent.putExtra("AnalyticsObject", analytics);
        // The timer fields are read before cancelTimer below, so the result carries the values
        // from before the timer is stopped.
        returnIntent.putExtra("IsTimerRunning", ((VideoExpandedViewActivity) getActivity()).isTimerRunning);
        returnIntent.putExtra("TimerTotalValue", ((VideoExpandedViewActivity) getActivity()).timerTotal);
        returnIntent.putExtra("TimerRemainingValue", ((VideoExpandedViewActivity) getActivity()).timerRemaining);
        returnIntent.putExtra("PausedFromOnPauseFromAdContainerOnly", ((VideoExpandedViewActivity) getActivity()).pausedFromOnPause);
        returnIntent.putExtra("isFirstPlay", false);

        // VIDEO_REQUEST_CODE is passed as the result code, not the request code.
        getActivity().setResult(VIDEO_REQUEST_CODE, returnIntent);
        ((VideoExpandedViewActivity) getActivity()).cancelTimer();
        getActivity().finish();
    }

    /**
     * Returns a position in milliseconds. A completed video reports 1 rather than its end
     * position, so a receiver that seeks with seekVideoToBuffer starts near the beginning, while 0
     * would skip the seek.
     */
    public int getCurrentVideoDuratiion() {
        if (videoView != null) {
            // The COMPLETED check only runs when a VideoView exists; without one the result is 0.
            if (videoStatus == VideoStatus.COMPLETED) {
                return 1;
            } else {
                return videoView.getCurrentPosition();
            }
        } else {
            return 0;
        }
    }

    public boolean getMuteState() {
        return videoPlayerController.isMuted;
    }

    public boolean getPlayPauseState() {
        return videoPlayerController.isPlaying;
    }

    public void hideVideo() {
    }

    /**
     * Called by the host when it pauses. Records a pause only while the container is open and the
     * video is not expanded, then stops playback and releases the player; any exception is printed
     * and dropped.
     */
    public void onActivityPause() {
        if (videoView != null) {
            try {
                if (!isContainerClosed && !isExpanded) {
                    trackVideo(AnalyticsEvents.TypeAnalyticEvents.VIDEO_PAUSED, "");
                }
                videoView.stopPlayback();
                // On Android R or later the surface is put back on top while stopped; the info
                // listener sets it back to false once frames render again.
                if (AndroidPlatformHelper.isROrLater()) {
                    videoView.setZOrderOnTop(true);
                }
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onActivityResume() {
        hideVideo();
    }

    /**
     * The host activity must implement VideoFragmentListener, because the ready and failed
     * callbacks are called on mListener without a null check.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof VideoFragmentListener) {
            mListener = (VideoFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Expands from the ad container or in-app host, or collapses when already in the expanded
     * view; either way isExpanded is set at the end.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.expand) {
            if (isFromAdContainer) {
                AnalyticsRecorder.recordEvent(analytics, AnalyticsEvents.TypeAnalyticEvents.VIDEO_EXPANDED, "");

                JSONObject data = AdAnalyticsHelper.getVideoExpandData(analytics);
                try {
                    // The remove is followed by a put of the same key, so the stored flag ends up
                    // true whether or not it was present.
                    if (data.has("expandPressed")) {
                        data.remove("expandPressed");
                    }
                    data.put("expandPressed", true);
                    analytics.setUpdateTimeStamp(System.currentTimeMillis());
                    AdAnalyticsHelper.saveVideoExpandData(data, analytics);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The ad container uses skipTimeValue as the total, while the in-app host keeps
                // timerTotal; the three values travel to the expanded view so its timer can pick
                // up from the same point.
                boolean isTimerRunning = isInAppVideo ? ((InAppVideoActivity) getActivity()).isTimerRunning : ((AdContainerActivity) getActivity()).isTimerRunning;
                int timerTotal = isInAppVideo ? ((InAppVideoActivity) getActivity()).timerTotal : ((AdContainerActivity) getActivity()).skipTimeValue;
                int timerRemaining = isInAppVideo ? ((InAppVideoActivity) getActivity()).timerRemaining : ((AdContainerActivity) getActivity()).timerRemaining;
                Intent expandedActivityIntent = new Intent(getActivity(), VideoExpandedViewActivity.class);
                expandedActivityIntent.putExtra("AdObject", ad);
                expandedActivityIntent.putExtra("adId", ad.getId());
                expandedActivityIntent.putExtra("AnalyticsObject", analytics);
                expandedActivityIntent.putExtra("VideoElapsedTime", getCurrentVideoDuratiion());
                expandedActivityIntent.putExtra("MuteState", getMuteState());
                expandedActivityIntent.putExtra("PlayState", getPlayPauseState());
                expandedActivityIntent.putExtra("IsTimerRunning", isTimerRunning);
                expandedActivityIntent.putExtra("TimerTotalValue", timerTotal);
                expandedActivityIntent.putExtra("TimerRemainingValue", timerRemaining);
                expandedActivityIntent.putExtra("PausedFromOnPauseFromAdContainerOnly", pausedFromOnPauseFromAdContainerOnly);
                expandedActivityIntent.putExtra("inAppVideoUrl", inAppVideoUrl);
                // The host's own timer is cancelled so it does not keep counting while the
                // expanded view runs its copy.
                if (isInAppVideo) {
                    ((InAppVideoActivity) getActivity()).cancelTimer();
                } else {
                    ((AdContainerActivity) getActivity()).cancelTimer();
                }
                // Started from the activity, so the result comes back to the host activity with
                // EXPANDED_ACTIVITY_REQUEST_CODE.
                getActivity().startActivityForResult(expandedActivityIntent, EXPANDED_ACTIVITY_REQUEST_CODE);
            } else {
                // Refreshes the percentage before the close is marked with the collapse label and
                // the state is sent back.
                trackVideoExpanded();
                AdAnalyticsHelper.markVideoClosed(analytics, VideoExpandedViewActivity.ExpandVideoCloseType.COLLPASE.getLabel());
                closeExpandedActivity(getCurrentVideoDuratiion());

            }
            // Set after either branch, so the pause that follows leaving this screen is not
            // recorded.
            isExpanded = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Everything below depends on this layout containing the expand button, the container, the
        // VideoView and the control container ids.
        View parentView = inflater.inflate(LayoutRes.videoFragment, container, false);
        videoFragmentContainer = parentView.findViewById(IdRes.videoFragmentContainer);
        videoFragmentContainer.setClipToOutline(true);
        // Stays invisible until the first frame renders, so an unsized or black box is not shown.
        videoFragmentContainer.setVisibility(View.INVISIBLE);
        videoView = parentView.findViewById(IdRes.videoView);
        rlVideoView = parentView.findViewById(IdRes.rlVideoView);
        // This fragment is passed as both the playback listener and the timer listener.
        videoPlayerController = new VideoController(getActivity(), parentView, videoView, this, this);
        expand = parentView.findViewById(IdRes.expand);
        expand.setOnClickListener(VideoPlayerFragment.this);
        setupVideoViewListeners();
        videoFragmentContainer.setClipToOutline(true);
        // Start time for the load delay that the info listener turns into an elapsed time on the
        // first frame.
        loadDelay = System.currentTimeMillis();
        controlContainer = parentView.findViewById(IdRes.controlContainer);
        return parentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onVideoMute() {
        trackVideo(AnalyticsEvents.TypeAnalyticEvents.VOLUME_MUTE, "");
    }

    /**
     * Called by the controller; the local play flag is updated before the pause event, and
     * onVideoResume sets it back.
     */
    @Override
    public void onVideoPause() {
        isPlaying = false;
        trackVideo(AnalyticsEvents.TypeAnalyticEvents.VIDEO_PAUSED, "");
    }

    @Override
    public void onVideoPlay() {
        trackVideo(AnalyticsEvents.TypeAnalyticEvents.VIDEO_PLAY, "");
    }

    @Override
    public void onVideoResume() {
        isPlaying = true;
    }

    @Override
    public void onVideoUnMute() {
        trackVideo(AnalyticsEvents.TypeAnalyticEvents.VOLUME_UNMUTE, "");
    }

    /**
     * Cancels the running timer of whichever host holds the fragment: the expanded view when not
     * from the ad container, otherwise the ad container or in-app host, matched by the activity's
     * local class name. The two name checks are independent of each other.
     */
    @Override
    public void pauseTimerOnVideoPlay() {
        if (!isFromAdContainer) {
            if (((VideoExpandedViewActivity) getActivity()).isTimerRunning) {
                ((VideoExpandedViewActivity) getActivity()).cancelTimer();
            }
        } else {
            if (getActivity().getLocalClassName().equals(AdContainerActivity.class.getSimpleName())) {
                if (((AdContainerActivity) getActivity()).isTimerRunning) {
                    ((AdContainerActivity) getActivity()).cancelTimer();
                }
            }
            if (getActivity().getLocalClassName().equals(InAppVideoActivity.class.getSimpleName())) {
                if (((InAppVideoActivity) getActivity()).isTimerRunning) {
                    ((InAppVideoActivity) getActivity()).cancelTimer();
                }
            }
        }
    }

    public void pauseVideo() {
        videoPlayerController.pause();
    }

    public void playVideo() {
        videoPlayerController.play();
    }

    /**
     * A cached ad plays from its local file when one is found; on a cache miss the URL is null and
     * nothing is loaded. Setting the URI starts an asynchronous prepare that ends in the
     * onPrepared listener.
     */
    public void playVideo(final Ad ad) {
        String videoUrl;
        {
            if (!ad.isVideoCache()) {
                videoUrl = ad.getVideoURL();
            } else {
                File file = AdCacheFileLoader.loadCachedFile(getActivity(), ad, ad.getVideoURL());
                if (file != null) {
                    videoUrl = Uri.fromFile(file).toString();
                } else {
                    videoUrl = null;
                }
            }
            if (videoUrl != null) {

                Uri uri = Uri.parse(videoUrl);
                if (videoView != null) {
                    if (relativeLayoutVideo != null) {
                        relativeLayoutVideo.setVisibility(View.VISIBLE);
                    }
                    if (AndroidPlatformHelper.isROrLater()) {
                        videoView.setZOrderOnTop(true);
                    }
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setVideoURI(uri);
                }
            }
        }
    }

    /**
     * Keeps the URL so it can be passed to the expanded view. isInAppVideo changes only when a
     * VideoView exists, and it decides which host the timer code casts to.
     */
    public void playVideo(String url, boolean isInAppVideo) {
        if (url != null) {
            Uri uri = Uri.parse(url);
            inAppVideoUrl = url;
            if (videoView != null) {
                if (relativeLayoutVideo != null) {
                    relativeLayoutVideo.setVisibility(View.VISIBLE);
                }
                if (AndroidPlatformHelper.isROrLater()) {
                    videoView.setZOrderOnTop(true);
                }
                videoView.setVisibility(View.VISIBLE);
                videoView.setVideoURI(uri);
                this.isInAppVideo = isInAppVideo;
            }
        }
    }

    /**
     * Positions of 0 or less are ignored, so a fresh start stays at the beginning.
     */
    public void seekVideoToBuffer(int currentPosition) {
        if (videoView != null) {
            if (currentPosition > 0) {
                videoView.seekTo(currentPosition);
            }
        }
    }

    public void setAd(Ad ad, AdAnalytics analytics) {
        this.ad = ad;
        this.analytics = analytics;
    }

    public void setContainerClosed(boolean containerClosed) {
        isContainerClosed = containerClosed;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    /**
     * Must be called after onCreateView, because it changes the expand icon and the container's
     * visibility. It stores the state handed over by the host, which the info listener applies
     * once rendering starts.
     */
    public void setVideoInfo(boolean isFromAdContainer, int seekVideoToPosition, boolean isMuted, boolean isPlaying, AdAnalytics analytics, RelativeLayout relativeLayoutVideo, boolean pausedFromOnPauseFromAdContainerOnly, boolean isFirstPlay) {
        this.isFromAdContainer = isFromAdContainer;
        streamedTime = seekVideoToPosition;
        this.isMuted = isMuted;
        this.isPlaying = isPlaying;
        this.analytics = analytics;
        this.relativeLayoutVideo = relativeLayoutVideo;
        this.pausedFromOnPauseFromAdContainerOnly = pausedFromOnPauseFromAdContainerOnly;
        this.isFirstPlay = isFirstPlay;
        // The icon shows expand inside the ad container and collapse in the expanded view.
        if (isFromAdContainer) {
            expand.setImageResource(DrawableIds.expandIcon);
        } else {
            videoFragmentContainer.setVisibility(View.INVISIBLE);
            expand.setImageResource(DrawableIds.collapseIcon);
        }
        // White at alpha 170 of 255 draws the icon at about two thirds opacity.
        expand.setColorFilter(Color.argb(170, 255, 255, 255));
    }

    /**
     * Installs the prepare, completion and error listeners; does nothing if the VideoView was not
     * found.
     */
    public void setupVideoViewListeners() {
        if (videoView != null) {
            // Runs once the source is prepared: sizes the host's video box, then the fragment's
            // own container, then installs the info listener and starts playback muted.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @SuppressLint("NewApi")
                @Override
                public void onPrepared(final MediaPlayer mp) {
                    // Only the in-app and ad container hosts are resized here; in the expanded
                    // view this stays null and this step is skipped.
                    VideoContainerHost activityInstance = null;
                    if (getActivity() instanceof InAppVideoActivity) {
                        activityInstance = (InAppVideoActivity) getActivity();
                    } else if (getActivity() instanceof AdContainerActivity) {
                        activityInstance = (AdContainerActivity) getActivity();
                    }
                    if (null != activityInstance) {
                        int containerHeight = activityInstance.getImageContentHeight();

                        int containerWidth = activityInstance.getScreenWidth();

                        // A partial-image layout may give the box either RelativeLayout or
                        // FrameLayout params, so both are handled; the full layout expects
                        // FrameLayout params. The video height is passed before its width.
                        if (activityInstance.isPartialImageLayout()) {

                            ViewGroup.MarginLayoutParams params;
                            if (relativeLayoutVideo.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                                params = (RelativeLayout.LayoutParams) relativeLayoutVideo.getLayoutParams();
                            } else {
                                params = (FrameLayout.LayoutParams) relativeLayoutVideo.getLayoutParams();
                            }
                            VideoLayoutUtils.resizeVideo(getContext(), params, containerWidth, containerHeight, mp.getVideoHeight(), mp.getVideoWidth());
                            relativeLayoutVideo.setLayoutParams(params);
                        } else {
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) relativeLayoutVideo.getLayoutParams();
                            VideoLayoutUtils.resizeVideo(getContext(), params, containerWidth, containerHeight, mp.getVideoHeight(), mp.getVideoWidth());
                            relativeLayoutVideo.setLayoutParams(params);
                            Log.d(TAG, "video height:" + params.height + "\n video width: " + params.width);
                        }
                    }
                    // The prepared player is kept for tracking and release, and its pixel size
                    // drives the container sizing below.
                    mediaPlayer = mp;
                    videoActualwidth = mediaPlayer.getVideoWidth();
                    videoActualheight = mediaPlayer.getVideoHeight();
                    // A full-image ad is sized by height in the container and by width in the
                    // expanded view; a partial ad always keeps the 250 dp flag and is only resized
                    // in the expanded view. Ads of any other type skip this step.
                    if (ad != null && ad.getImageContentType().equals(Ad.AdImageType.FULL)) {
                        if (isFromAdContainer) {
                            setVideoFragmentHeight(videoActualheight);
                        } else {
                            if (videoActualheight <= dpToPixel(getActivity(), 250)) {
                                flagHeight250 = true;
                            } else {
                                flagHeight250 = false;
                            }
                            setVideoFragmentWidthExpandView(videoActualwidth);
                        }
                    } else if (ad != null && ad.getImageContentType().equals(Ad.AdImageType.PARTIAL)) {
                        flagHeight250 = true;
                        if (!isFromAdContainer) {
                            setVideoFragmentWidthExpandView(videoActualwidth);
                        }
                    }
                    // Monetization ads move the controls 30 dp in from the right and 15 dp up from
                    // the bottom.
                    if (ad != null && ad.getPurposeType().equalsIgnoreCase("MONETIZATION")) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) controlContainer.getLayoutParams();
                        layoutParams.setMargins(0, 0, dpToPixel(getActivity(), 30), dpToPixel(getActivity(), 15));
                    }
                    videoPlayerController.mediaPlayer = mp;
                    // Can fire more than once, since buffering can end many times, so the
                    // visibility and state restore below runs on each of those events; only the
                    // load-delay block is guarded by isFirstPlay.
                    mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            // On R or later the surface leaves the top z-order here so the overlay
                            // controls draw above the video.
                            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                                expand.setVisibility(View.VISIBLE);
                                if (AndroidPlatformHelper.isROrLater()) {
                                    videoView.setZOrderOnTop(false);
                                }
                                relativeLayoutVideo.setVisibility(View.VISIBLE);
                                // Restore the controls to the mute and play state handed over by the host
                                videoPlayerController.overlayView.setVisibility(View.VISIBLE);
                                videoPlayerController.playButton.setVisibility(View.VISIBLE);
                                videoPlayerController.muteButton.setVisibility(View.VISIBLE);
                                videoPlayerController.playButton.setImageResource(DrawableIds.pauseIcon);
                                // Playback starts muted at the end of onPrepared; here the
                                // requested mute state replaces it, and unmuting sets full volume
                                // on both channels.
                                if (isMuted) {
                                    videoPlayerController.mute();
                                } else {
                                    videoPlayerController.mediaPlayer.setVolume(1.0f, 1.0f);
                                    videoPlayerController.muteButton.setImageResource(DrawableIds.volumeOnIcon);
                                    videoPlayerController.isMuted = false;
                                }
                                if (isPlaying) {
                                    videoPlayerController.play();
                                } else {
                                    videoPlayerController.pause();
                                }
                                // Clears the margins on the inner video layout once frames appear;
                                // the params must be FrameLayout params.
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlVideoView.getLayoutParams();
                                layoutParams.setMargins(0,0,0,0);
                                rlVideoView.setLayoutParams(layoutParams);
                                // Tells the host the video is ready before the container is made
                                // visible.
                                mListener.onVideoReady();
                                videoFragmentContainer.setVisibility(View.VISIBLE);
                                videoView.setVisibility(View.VISIBLE);
                                videoView.setBackgroundColor(Color.TRANSPARENT);
                                if (analytics != null) {
                                        analytics.setVideoWatched(true);
                                        if (isFirstPlay) {
                                            // Elapsed milliseconds since onCreateView, sent in
                                            // seconds: created at 10,000 ms and first frame at
                                            // 12,500 ms gives 2500 ms, recorded as 2.5.
                                            loadDelay = System.currentTimeMillis() - loadDelay;
                                            AnalyticsRecorder.recordEvent(analytics, AnalyticsEvents.TypeAnalyticEvents.VIDEO_LOAD_DELAY, String.valueOf(loadDelay / 1000f));
                                            AnalyticsRecorder.recordEvent(analytics, AnalyticsEvents.TypeAnalyticEvents.VIDEO_PLAY_START, "");
                                            isFirstPlay = false;
                                    }
                                }
                                if (isFromAdContainer) {
                                    // In the in-app host a countdown is shown whenever time
                                    // remains, but it only starts when the video is playing.
                                    if (isInAppVideo) {
                                        InAppVideoActivity inAppVideoHostActivity = ((InAppVideoActivity) getActivity());
                                        if (videoPlayerController.isMuted) {
                                            Toast.makeText(getActivity(), StringRes.videoMuted, Toast.LENGTH_SHORT).show();
                                        }
                                        if (inAppVideoHostActivity.timerRemaining > 0) {
                                            inAppVideoHostActivity.showTimer();
                                            if (getPlayPauseState()) {
                                                inAppVideoHostActivity.startCountdown(inAppVideoHostActivity.timerTotal, inAppVideoHostActivity.timerRemaining);
                                            }
                                        }
                                    } else {

                                        final AdContainerActivity adContainerActivity = ((AdContainerActivity) getActivity());
                                        long loadStartDelay = 0;
                                        try {
                                            // The stored additional data is read and written back
                                            // unchanged; a stored delay of -1 is replaced with the
                                            // time since the container's loadStartTime, so a load
                                            // starting at 1,000 ms with the first frame at 4,200
                                            // ms stores 3200.
                                            JSONObject additionalData = AdAnalyticsHelper.getAdditionalData(analytics);
                                            if (additionalData.has("VideoLoadDelayTime")) {
                                                loadStartDelay = additionalData.getLong("VideoLoadDelayTime");
                                            }
                                            analytics.setAdditionalAnalytics(additionalData.toString());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        if(loadStartDelay==-1L){
                                            long videoLoadDelay = System.currentTimeMillis() - adContainerActivity.loadStartTime;
                                            try {
                                                JSONObject data = AdAnalyticsHelper.getAdditionalData(analytics);
                                                analytics.setUpdateTimeStamp(System.currentTimeMillis());
                                                data.put("VideoLoadDelayTime", videoLoadDelay);
                                                analytics.setAdditionalAnalytics(data.toString());
                                            }catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        if (videoPlayerController.isMuted) {
                                            Toast.makeText(getActivity(), StringRes.videoMuted, Toast.LENGTH_SHORT).show();
                                        }
                                        // With a SHOW_FULL timer and a negative remaining time,
                                        // the timer is set to the video length in whole seconds:
                                        // 30,500 ms gives 30. A duration of 0 or below leaves the
                                        // timer as it was.
                                        if (!adContainerActivity.timerBehaviour.equalsIgnoreCase(Ad.AdTimerBehavior.NONE.toString())) {

                                            if ((adContainerActivity.timerBehaviour.equalsIgnoreCase(Ad.AdTimerBehavior.SHOW_FULL.toString()))) {
                                                if (adContainerActivity.timerRemaining < 0) {
                                                    int duration = mediaPlayer.getDuration() / 1000;
                                                    if (duration > 0) {
                                                        adContainerActivity.skipTimeValue = duration;
                                                        adContainerActivity.timerRemaining = duration;
                                                    }
                                                }
                                            }
                                            // When the video is playing, the timer starts from the
                                            // stored values; if it was paused by the host's
                                            // onPause, the timer is started and cancelled right
                                            // away with the remaining seconds written to its text,
                                            // so it shows the value without counting.
                                            if (adContainerActivity.timerRemaining > 0) {
                                                adContainerActivity.showTimer();
                                                if (getPlayPauseState()) {
                                                    adContainerActivity.startTimer(adContainerActivity.skipTimeValue, adContainerActivity.timerRemaining);
                                                    if (adContainerActivity.pausedFromOnPause) {
                                                        adContainerActivity.pausedFromOnPause = false;
                                                    }

                                                } else if (adContainerActivity.pausedFromOnPause) {
                                                    // Starting and then cancelling puts the timer on
                                                    // screen at its remaining value while leaving it
                                                    // stopped.
                                                    adContainerActivity.startTimer(adContainerActivity.skipTimeValue, adContainerActivity.timerRemaining);
                                                    adContainerActivity.timerText.setText(adContainerActivity.timerRemaining + "");
                                                    adContainerActivity.cancelTimer();
                                                }
                                            }

                                        }
                                    }
                                } else {
                                    // In the expanded view the handed-over position is restored
                                    // before the timer is dealt with.
                                    seekVideoToBuffer(streamedTime);
                                    VideoExpandedViewActivity videoExpandedViewActivity = ((VideoExpandedViewActivity) getActivity());
                                    if (videoExpandedViewActivity.isTimerRunning) {
                                        if (videoExpandedViewActivity.timerRemaining > 0) {
                                            videoExpandedViewActivity.adContainer.setVisibility(View.VISIBLE);
                                            // In the expanded view a pause caused by onPause also
                                            // restarts the timer and clears that flag; otherwise
                                            // the timer is shown stopped at its remaining value.
                                            if (getPlayPauseState() || videoExpandedViewActivity.pausedFromOnPause) {
                                                videoExpandedViewActivity.startTimer(videoExpandedViewActivity.timerTotal, videoExpandedViewActivity.timerRemaining);
                                                if (videoExpandedViewActivity.pausedFromOnPause) {
                                                    videoExpandedViewActivity.pausedFromOnPause = false;
                                                }
                                            } else {
                                                videoExpandedViewActivity.startTimer(videoExpandedViewActivity.timerTotal, videoExpandedViewActivity.timerRemaining);
                                                videoExpandedViewActivity.timerText.setText(((VideoExpandedViewActivity) (getActivity())).timerRemaining + "");
                                                videoExpandedViewActivity.cancelTimer();
                                            }
                                        }
                                    }
                                }
                            }
                            return true;
                        }
                    });
                    // Playback always begins muted; the info listener applies the requested mute
                    // state once rendering starts.
                    videoPlayerController.mute();
                    mp.start();
                }
            });
            // Ignored after a failure. Otherwise it pins the percentage at 100 so trackVideo stops
            // recalculating it, and in the expanded view it marks an automatic close and returns
            // position 0 to the host.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (videoStatus != VideoStatus.FAILED) {
                        stats.percentage = 100;
                        {
                            videoStatus = VideoStatus.COMPLETED;
                            videoPlayerController.playButton.setImageResource(DrawableIds.playIcon);
                            videoPlayerController.isPlaying = false;
                            if (!isFromAdContainer) {
                                AdAnalyticsHelper.markVideoClosed(analytics, VideoExpandedViewActivity.ExpandVideoCloseType.AUTO_EXPAND_SCREEN_CLOSE.getLabel());
                                pauseVideo();
                                closeExpandedActivity(0);
                            }
                        }
                    }
                }
            });
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    videoView.setVisibility(View.VISIBLE);
                    // Marking the status FAILED keeps a later completion callback from reporting
                    // 100 percent.
                    videoStatus = VideoStatus.FAILED;
                    stats.percentage = 0;
                    trackVideo(AnalyticsEvents.TypeAnalyticEvents.VIDEO_LOAD_ERROR, "Error occurred while playing video what=" + what + " extra=" + extra);
                    videoPlayerController.playButton.setImageResource(DrawableIds.playIcon);
                    videoPlayerController.muteButton.setImageResource(DrawableIds.volumeOnIcon);
                    videoPlayerController.isMuted = false;
                    // The host is told about the failure before the overlays are shown.
                    mListener.onVideoFailed();
                    Log.e(TAG, "Error occurred while playing video what=" + what + " extra=" + extra);
                    try {
                        // Only the in-app and ad container hosts get overlays; any other host
                        // throws PayloadException, which is printed by the catch below, and in
                        // that case the load-error flag is not set.
                        if (getActivity() instanceof InAppVideoActivity) {
                            ((InAppVideoActivity) getActivity()).showOverlays(0);
                        } else if (getActivity() instanceof AdContainerActivity) {
                            ((AdContainerActivity) getActivity()).showOverlays(0);
                        } else {
                            throw new PayloadException("VideoPlayerFragment - invalid activity");
                        }
                        AdAnalyticsHelper.setVideoLoadError(true, analytics);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        // Returning from finally reports the error as handled in every case, even
                        // when the block above throws.
                        return true;
                    }
                }
            });
        }
    }

    /**
     * Restarts the timer from its stored total and remaining values, but only where the matching
     * host marks it as running; the ad container again uses skipTimeValue as the total.
     */
    @Override
    public void startTimerOnVideoPlay() {

        if (!isFromAdContainer) {
            if (((VideoExpandedViewActivity) getActivity()).isTimerRunning) {
                ((VideoExpandedViewActivity) getActivity()).startTimer(((VideoExpandedViewActivity) getActivity()).timerTotal, ((VideoExpandedViewActivity) getActivity()).timerRemaining);
            }
        } else {
            if (getActivity().getLocalClassName().equals(AdContainerActivity.class.getSimpleName())) {
                if (((AdContainerActivity) getActivity()).isTimerRunning) {
                    ((AdContainerActivity) getActivity()).startTimer(((AdContainerActivity) getActivity()).skipTimeValue, ((AdContainerActivity) getActivity()).timerRemaining);
                }
            }
            if (getActivity().getLocalClassName().equals(InAppVideoActivity.class.getSimpleName())) {
                if (((InAppVideoActivity) getActivity()).isTimerRunning) {
                    ((InAppVideoActivity) getActivity()).startCountdown(((InAppVideoActivity) getActivity()).timerTotal, ((InAppVideoActivity) getActivity()).timerRemaining);
                }
            }
        }
    }

    /**
     * Refreshes position and duration from the player when one exists, derives the percentage,
     * merges it into the analytics and records the event. Any exception records VIDEO_LOAD_ERROR
     * with its message instead, while the watched flag keeps its current value.
     */
    public void trackVideo(AnalyticsEvents.TypeAnalyticEvents event, String msg) {
        try {
            if (mediaPlayer != null) {
                stats.duration = mediaPlayer.getDuration();
                stats.position = mediaPlayer.getCurrentPosition();
            }
            // Once completion has set 100 it is kept, so a later pause or mute event does not
            // lower it.
            if (stats.percentage != 100) {
                // The fields are doubles, so a position of 15,000 ms in a 60,000 ms video gives
                // 25.
                stats.percentage = (stats.position / stats.duration) * 100;
            }
            if (analytics != null) {
                setVideoAnalytics();
                analytics.setVideoWatched(true);
                AnalyticsRecorder.recordEvent(analytics, event, msg);
            }
        } catch (Exception e) {
            // The percentage is still merged before the error is recorded, and the video-watched
            // flag is kept as it is.
            if (analytics != null) {
                setVideoAnalytics();
                AnalyticsRecorder.recordEvent(analytics, AnalyticsEvents.TypeAnalyticEvents.VIDEO_LOAD_ERROR, e.getMessage());
                if (analytics.isVideoWatched()) {
                    analytics.setVideoWatched(true);
                } else {
                    analytics.setVideoWatched(false);
                }
            }
        }
    }

    /**
     * The same refresh as trackVideo but records no event; used before collapsing the expanded
     * view.
     */
    public void trackVideoExpanded() {
        try {
            if (mediaPlayer != null) {
                stats.duration = mediaPlayer.getDuration();
                stats.position = mediaPlayer.getCurrentPosition();
            }
            if (stats.percentage != 100) {
                stats.percentage = (stats.position / stats.duration) * 100;
            }
            if (analytics != null) {
                setVideoAnalytics();
                analytics.setVideoWatched(true);
            }
        } catch (Exception e) {
            if (analytics != null) {
                setVideoAnalytics();
                if (analytics.isVideoWatched()) {
                    analytics.setVideoWatched(true);
                } else {
                    analytics.setVideoWatched(false);
                }
            }
        }
    }

    /**
     * Integer division gives whole seconds: 12,800 ms is recorded as 12.
     */
    public void trackVideoSeconds() {
        AnalyticsRecorder.recordEvent(analytics, AnalyticsEvents.TypeAnalyticEvents.VIDEO_SECONDS, String.valueOf(videoView.getCurrentPosition() / 1000));
    }

    /**
     * Shows the play icon and clears the controller's play flag without touching the player
     * itself.
     */
    public void videoCompleted() {
        videoPlayerController.playButton.setImageResource(DrawableIds.playIcon);
        videoPlayerController.isPlaying = false;

    }

    /**
     * Implemented by the hosting activity to be told when the video is ready
     * to be shown or has failed to play.
     */
    public interface VideoFragmentListener {

        void onVideoFailed();

        void onVideoReady();
    }

    /**
     * Shared by the tracking methods and by the completion and error listeners. Duration and
     * position are in milliseconds, and percentage runs from 0 to 100.
     */
    public class VideoStats {
        public double duration;
        public double position;
        public double percentage;

        public VideoStats() {
            duration = 0;
            position = 0;
            percentage = 0;
        }
    }

    /**
     * One instance per fragment; its percentage carries over between tracking calls.
     */
    public VideoStats stats = new VideoStats();
}
