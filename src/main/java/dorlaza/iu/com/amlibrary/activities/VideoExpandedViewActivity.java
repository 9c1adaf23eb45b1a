/*
 * Hosts an expanded video ad: onCreate reads playback and skip-timer state from the launching
 * intent, and a one-shot layout listener hands that state to the embedded VideoPlayerFragment and
 * starts playback. The fields are shared state: the countdown timer and lifecycle callbacks update
 * them, and returnResultAndClose copies them back into the result intent. The close button or back
 * key ends the activity through returnResultAndClose, which also stops any running timer. onPause
 * saves analytics on a background thread whenever an ad is present.
 */
package dorlaza.iu.com.amlibrary.activities;

import res.IdRes;
import res.LayoutRes;

import ads.assets.AdAnalyticsHelper;

import dorlaza.iu.com.amlibrary.activities.fragment.VideoPlayerFragment;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ui.ExpandedCloseClickListener;

/**
 * Activity that plays a video expanded in a Fragment view
 */

public class VideoExpandedViewActivity extends AppCompatActivity implements VideoPlayerFragment.VideoFragmentListener {

public int videoElapsedTime;
    /**
     * Both are -1 when the launching intent omits them. timerRemaining holds whole seconds, is
     * rewritten on each tick and is set to 0 on finish.
     */
    public int timerTotal, timerRemaining;
    public boolean muteState, playState;
    /**
     * Set to true on every tick and false on finish; onPause uses it to choose between letting the
     * fragment pause and cancelling the timer.
     */
    public boolean isTimerRunning = false;
    /**
     * Becomes true when onPause interrupts a running timer, and is passed to the fragment and
     * returned in the result.
     */
    public boolean pausedFromOnPause = false;
    /**
     * Null whenever no timer exists; startTimer builds one only when this is null, so calling it
     * while a timer runs does nothing.
     */
    public CountDownTimer countDownTimer;
    public ProgressBar timerProgress;
    public TextView timerText;
    public ImageView closeButton;
    public RelativeLayout adContainer;
    public LinearLayout controlsLayout;
    public RelativeLayout videoContainer;
    public VideoPlayerFragment playerFragment;
    public Ad ad;
    public AdAnalytics analytics;
    /**
     * Replaced by getStringExtra in onCreate, so it can be null when the extra is missing; the
     * layout listener checks for that.
     */
    public String videoUrl = "";
    public View rootView;
    public static final String TAG = VideoExpandedViewActivity.class.getSimpleName();
    /**
     * Runs on the first layout pass after onCreate registers it, once playerFragment and
     * videoContainer are assigned.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Removed first, so later layout passes do not configure the fragment again or restart
            // playback.
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
         Log.e(TAG, "IN Global Layout" + new Date());
            playerFragment.setAd(ad, analytics);
            // The ad and state must reach the fragment before either playVideo call.
            playerFragment.setVideoInfo(false, videoElapsedTime, muteState, playState, analytics, videoContainer,
                    pausedFromOnPause, false);
            // An ad that contains video takes precedence over the in-app URL.
            if (ad != null && ad.isContainsVideo()) {
                Log.e(TAG, "Play video");
                playerFragment.playVideo(ad);
            } else if (videoUrl == null || videoUrl.isEmpty()) {
                // Nothing to play, so the video listeners are not set up
                return;
            } else {
                playerFragment.playVideo(videoUrl, true);
            }
            // Reached only after one of the two playVideo calls.
            playerFragment.setupVideoViewListeners();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.videoExpandedView);
        // Each extra falls back to a default: 0 for the elapsed time, false for the booleans.
        videoElapsedTime = getIntent().getIntExtra("VideoElapsedTime", 0);
        ad = (Ad) getIntent().getSerializableExtra("AdObject");
        analytics = (AdAnalytics) getIntent().getSerializableExtra("AnalyticsObject");
        muteState = getIntent().getBooleanExtra("MuteState", false);
        playState = getIntent().getBooleanExtra("PlayState", false);
        isTimerRunning = getIntent().getBooleanExtra("IsTimerRunning", false);
        timerTotal = getIntent().getIntExtra("TimerTotalValue", -1);
        timerRemaining = getIntent().getIntExtra("TimerRemainingValue", -1);
        pausedFromOnPause = getIntent().getBooleanExtra("PausedFromOnPauseFromAdContainerOnly", false);
        videoUrl = getIntent().getStringExtra("inAppVideoUrl");
        rootView = findViewById(IdRes.rootLayout);

        // The fragment is declared in the layout, so it exists once setContentView returns.
        playerFragment = (VideoPlayerFragment) getSupportFragmentManager().findFragmentById(IdRes.videoPlayerFragment);

        controlsLayout = (LinearLayout) findViewById(IdRes.controlsLayout);
        controlsLayout.setVisibility(View.VISIBLE);
        closeButton = (ImageView) findViewById(IdRes.closeButton);
        videoContainer = (RelativeLayout) findViewById(IdRes.videoContainer);

        closeButton.setOnClickListener(new ExpandedCloseClickListener(VideoExpandedViewActivity.this));

        adContainer = (RelativeLayout) findViewById(IdRes.adContainer);
        // Hidden at start; the timer's onFinish hides it again.
        adContainer.setVisibility(View.GONE);
        timerProgress = (ProgressBar) findViewById(IdRes.timerProgress);
        timerText = (TextView) findViewById(IdRes.timerText);
        // Registered last, because the listener reads fields assigned above.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

    }

    /**
     * Saves the expanded video analytics on a background thread
     */
    public final void trackExpandedViewAsync() {
        // Each call creates a new single-thread executor; shutdown still lets the queued save run,
        // after which the thread ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> sendExpandedAnalytics());
        executor.shutdown();
    }


    /**
     * Track Video expanded analytics
     */
    private void sendExpandedAnalytics() {
        AdAnalyticsHelper.saveAnalytics(this, analytics);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Without an ad, nothing is paused and no analytics are saved.
        if (ad != null) {
            if (ad.isContainsVideo()) {
                if (!isTimerRunning) {
                    playerFragment.onActivityPause();
                } else if (isTimerRunning) {
                    // The timer is cancelled, but timerRemaining keeps the last whole second
                    // reached, so that value survives for the result.
                    pausedFromOnPause = true;
                    cancelTimer();
                    playerFragment.pauseVideo();
                }
            }
            // Runs for any ad, whether or not it contains video.
            trackExpandedViewAsync();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        View decorView = getWindow().getDecorView();
        // Requests a stable fullscreen layout with the navigation and status bars hidden, in
        // sticky immersive mode, and applies it on every resume.
        int uiOptions = decorView.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | decorView.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | decorView.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | decorView.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | decorView.SYSTEM_UI_FLAG_FULLSCREEN
                | decorView.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        decorView.setSystemUiVisibility(uiOptions);

        // Any exception from the fragment is logged, so the resume still completes.
        try {
            playerFragment.onActivityResume();
            if (ad != null && ad.isContainsVideo()) {
                // Seeks only when the fragment reports paused and its current position is not 1.
                if (!playerFragment.getPlayPauseState() && playerFragment.getCurrentVideoDuratiion() != 1) {
                    playerFragment.seekVideoToBuffer(playerFragment.getCurrentVideoDuratiion());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception occurred " + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Returns the playback and timer state to the caller and closes the activity
     */
    public final void returnResultAndClose() {
        // Snapshots the timer values before cancelTimer runs below.
        boolean isRunning = isTimerRunning;
        int total = timerTotal;
        int remaining = timerRemaining;
        Intent returnIntent = new Intent();
        // Added only when the AdObject extra was passed.
        if (ad != null) {
            returnIntent.putExtra("adId", ad.getId());
        }
        returnIntent.putExtra("CurrentDuration", playerFragment.getCurrentVideoDuratiion());
        returnIntent.putExtra("MuteState", playerFragment.getMuteState());
        returnIntent.putExtra("PlayState", playerFragment.getPlayPauseState());
        returnIntent.putExtra("AnalyticsObject", analytics);
        returnIntent.putExtra("IsTimerRunning", isRunning);
        returnIntent.putExtra("TimerTotalValue", total);
        returnIntent.putExtra("TimerRemainingValue", remaining);
        returnIntent.putExtra("PausedFromOnPauseFromAdContainerOnly", pausedFromOnPause);
        // VIDEO_REQUEST_CODE is passed as the result code.
        setResult(VideoPlayerFragment.VIDEO_REQUEST_CODE, returnIntent);
        // Cancelled before finish, so no tick updates views after the activity closes.
        cancelTimer();
        finish();
    }

    /**
     * starts timer
     */
    public void startTimer(int timeMax, int timeStart) {
        // timeStart is in seconds. For example, startTimer(10, 5) counts 5000 ms in 1000 ms steps,
        // and the bar starts at 5 of a maximum of 10.
        int total = 1000 * timeStart;
        timerProgress.setProgress(timeStart);
        timerProgress.setMax(timeMax);

        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(total, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 4999 ms shows as 4.
                    long time = millisUntilFinished / 1000;
                    timerProgress.setProgress((int) time);
                    timerText.setText("" + time);
                    timerRemaining = (int) time;
                    // Each tick marks the skip timer as not expired; onFinish marks it expired.
                    AdAnalyticsHelper.setSkipTimerExpired(false, analytics);
                    isTimerRunning = true;
                }

                @Override
                public void onFinish() {
                    timerRemaining = 0;
                    isTimerRunning = false;
                    AdAnalyticsHelper.setSkipTimerExpired(true, analytics);
                    adContainer.setVisibility(View.GONE);
                }
            }.start();
        }
    }

    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Nulling the timer lets the next startTimer call create a new one.
            countDownTimer = null;
        }
    }

    /**
     * Called on fragment video ready
     */
    @Override
    public void onVideoReady() {
       // The controls stay visible from onCreate until the fragment reports the video is ready or
       // failed.
       controlsLayout.setVisibility(View.INVISIBLE);

    }
    @Override
    public void onVideoFailed() {
        controlsLayout.setVisibility(View.INVISIBLE);
        playerFragment.hideVideo();
    }
    @Override
    public void onBackPressed() {
        // Records the expanded view, then marks the video closed with the back-key label before
        // returning the result.
        playerFragment.trackVideoExpanded();
        AdAnalyticsHelper.markVideoClosed(analytics, ExpandVideoCloseType.BACK_KEY.getLabel());
        returnResultAndClose();
    }

    /**
     * Each constant stores only its label; the order number is accepted by the constructor but not
     * kept.
     */
    public enum ExpandVideoCloseType {
        BACK_BUTTON(0, "back_button"),
        COLLPASE(1, "collapse"),
        BACK_KEY(2, "back_key"),
        AUTO_EXPAND_SCREEN_CLOSE(3, "auto_exapnd_screen_closed");
        public final String label;

        ExpandVideoCloseType(int order, String label) {
            this.label = label;
        }

        public String getLabel() {
            return this.label;
        }
    }
}
