/*
 * Shows one ad full-screen and records what the user does with it. onCreate reads the intent
 * extras, binds the views and wires the listeners; then the first global layout pass plays the
 * enter animation and loads the ad named by the ADID extra in a background task, which hands the
 * ad to the main-looper handler as message 0. setupAd sends the ad to one of three renderers: an
 * HTML5 web view, a decoded GIF, or the video fragment, and decides whether a skip countdown locks
 * the controls. Closing goes through the exit animation (onExitEnd) or the call-to-action
 * (onAction), and both queue the finish task, which updates the stored ad and analytics before
 * posting message 1. Most state sits in public fields shared with the listener and handler objects
 * that receive this activity, and both background tasks and UI callbacks write to them.
 */
package dorlaza.iu.com.amlibrary.activities;

import res.StringRes;
import res.IdRes;
import res.LayoutRes;

import dorlaza.iu.com.amlibrary.actions.AdAction;
import dorlaza.iu.com.amlibrary.activities.fragment.VideoPlayerFragment;
import dorlaza.iu.com.amlibrary.cache.BaseStorageCache;
import dorlaza.iu.com.amlibrary.common.AndroidPlatformHelper;
import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;
import dorlaza.iu.com.amlibrary.data.AnalyticsEvents;
import dorlaza.iu.com.amlibrary.data.EventTracker;
import dorlaza.iu.com.amlibrary.data.Survey;

import android.app.ActionBar;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.Movie;
import android.graphics.Point;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cookies.CookieStore;

import lib.iu.com.base.BaseActivity;
import lib.iu.com.host.VideoContainerHost;

import lib.ads.com.transition.TransitionAnimator;
import lib.ads.com.transition.TransitionTouchHandler;
import lib.ads.com.error.PayloadException;
import lib.ads.com.model.InAppAdManager;

import ad.engagement.dao.DorlazaDbHolder;

import ad.actions.ActionRegistry;
import ad.actions.OpenPackageAction;

import loader.AdContentLoader;

import org.json.JSONException;
import org.json.JSONObject;

import ads.assets.AnalyticsRecorder;
import ads.assets.AdAnalyticsHelper;
import ads.assets.AdDeliveryHelper;
import ads.assets.RegistrationUtils;

import ui.AdContainerHandler;
import ui.LayoutHeightListener;
import ui.OptOutConfirmListener;
import ui.RetryClickListener;
import ui.DismissDialogListener;
import ui.SettingsYesDialogListener;
import ui.SettingsNoDialogListener;
import ui.OptOutClickListener;
import ui.SettingsYesButtonListener;
import ui.SettingsNoButtonListener;
import ui.OptOutButtonListener;
import ui.OptOutDeclineListener;

import app.ads.push.AdManager;

import adsession.ActivityMonitor;
import adsession.AppSession;

import app.util.RemoteConfigHelper;

import widget.MovieView;

/**
 * Serves three roles: the video fragment's listener, the transition animator's listener, and the
 * host the video side queries for image view, height and layout information.
 */
public class AdContainerActivity extends BaseActivity
        implements VideoPlayerFragment.VideoFragmentListener, TransitionAnimator.TransitionListener, VideoContainerHost {
    public static final String TAG = "AdContainerActivity";
    /**
     * Static, so it reflects whichever instance last resumed or paused. onResume sets it true and
     * onPause sets it false.
     */
    public static boolean isForeground; //Use this flag to determine whether or not this activity is visible
    public ImageView adImage;
    public Button actionButton;
    /**
     * Result of the last onAction call, FAILED when no action is registered. The finish task reads
     * it to decide whether a partial install keeps the ad pending.
     */
    public AdAction.ActionStatus actionStatus;
    public RelativeLayout rootLayout;
    public RelativeLayout timerLayout;
    public ProgressBar timerProgress;
    public TextView timerText;
    public FrameLayout imageFrame, htmlFrame;
    public View touchOverlay;
    public Dialog dialog = null;
    /**
     * Countdown length in seconds from SKIP_TIME_VALUE, or -1 when that extra is absent. The
     * expanded player's result can also overwrite it.
     */
    public int skipTimeValue;
    /**
     * Compared case-insensitively with AdTimerBehavior.NONE. Any other value makes the ad use a
     * countdown that hides close and feedback and disables swipe dismissal.
     */
    public String timerBehaviour;
    public int timerRemaining; //Remaining timer seconds
    public boolean isActive = false;
    public boolean fromNotification = false;
    /**
     * When set on a VAS ad, onExitEnd skips the dismissal bookkeeping and the finish task and only
     * closes the activity.
     */
    public boolean vasShown = false;
    /**
     * When true, onExitEnd skips the dismissal and finish work, and onPause skips saving
     * analytics.
     */
    public boolean isClosing = false;
    /**
     * When true, onPause does not queue another analytics save.
     */
    public boolean analyticsSaved = false;
    /**
     * True while the countdown ticks: onTick sets it and onFinish clears it. The expanded player's
     * result can restore it. onPause and onBackPressed branch on it.
     */
    public boolean isTimerRunning = false;
    /**
     * Guards the one-time GIF_COMPLETE event. onCreate resets it to true and the first GIF
     * animation start clears it.
     */
    public boolean isFirstGifPlay;
    /**
     * Set once the finish task has been queued, so that onPause stops adding to the view duration.
     */
    public boolean adFinished = false;
    public boolean showPositiveFeedback, showNegativeFeedback;
    public String adSourceType = "";
    /**
     * Chosen in onCreate from the MEDIA_TYPE extra. It selects the partial layout, and in that
     * case the image height comes from a layout listener instead of a fixed 250 dp.
     */
    public boolean isPartialImage;
    /**
     * Image height given to the video host. It is fixed at 250 dp for non-partial layouts;
     * otherwise it is left to the LayoutHeightListener registered on imageLayout.
     */
    public int imageHeight;
    /**
     * Default display width in pixels, measured once in onCreate.
     */
    public int screenWidth;
    public Ad ad;
    public String adId;
    public VideoPlayerFragment videoPlayer;
    /**
     * Name of an AdImageType constant taken from the intent. onCreate picks the layout by its
     * ordinal.
     */
    public String mediaType;
    /**
     * Checked with contains("HTML5") to pick the web view path in setupAd, onAdDisplayed and
     * onBackPressed, so it must be non-null by then.
     */
    public String html5MediaType;
    public RelativeLayout videoContainer;
    public ImageButton pauseButton;
    public ImageView settingsIcon;
    public CountDownTimer countDownTimer;
    /**
     * Playback position saved when onPause stops a running countdown on a video ad. onResume seeks
     * back to it if the player is paused.
     */
    public int savedVideoDuration;
    /**
     * Set when onPause cancelled the countdown. loadMedia passes it to the video fragment's
     * setVideoInfo.
     */
    public boolean pausedByTimer = false;
    /**
     * Set once a GIF is actually rendered by either decoder path. onAdDisplayed uses it to log
     * GIF_DISPLAYED.
     */
    public boolean gifDisplayed;
    /**
     * Compared case-insensitively with SURVEY and PRIMARY. A null value makes the matching
     * feedback icon ignore clicks.
     */
    public String positiveFeedbackAction, negativeFeedbackAction;
    public LinearLayout movieContainer, imageLayout;
    public ImageView gifImage;
    public ImageView gifReplayButton;
    public ImageView positiveFeedbackIcon;
    public ImageView negativeFeedbackIcon;
    //Handler to process messages from background thread
    public Handler handler;
    /**
     * Set together with adFinished whenever the finish task is queued.
     */
    public boolean finishRequested;
    /**
     * Runs after the first layout pass, when rootLayout has the real sizes the enter animation
     * needs. It unregisters itself first so that later layout passes neither animate nor reload. A
     * missing ADID extra finishes the activity at once, and a non-numeric one throws from
     * Long.parseLong.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            //Animate to visible state
            transitionAnimator.animateEnter(transitionAnimator.parseEnterDirection(animationEntry));
            //Load the ad in the background
            adId = getIntent().getStringExtra("ADID");
            if (adId == null) {
                finish();
                return;
            }
            // For ADID "42" the load task receives 42L. Passing this activity lets the task store
            // analytics on it.
            long adIdValue = Long.parseLong(adId);
            runInBackground(ExecutorType.LOAD_ADS_EXECUTOR, AdContainerActivity.this, adIdValue, null);
        }
    };

    /**
     * Static setter used from the GIF animation callback. It returns the value it stored so
     * callers can use it inline.
     */
    public static boolean setFirstGifPlay(AdContainerActivity adContainerActivity, boolean isFirst) {
        adContainerActivity.isFirstGifPlay = isFirst;
        return isFirst;
    }

    /**
     * runExecutorAction
     * <p>
     * Handles what to do at the different ExecutorType's
     *
     * @param type      ExecutorType.type
     * @param activity  the current activity
     * @param adIdValue the ad id to load
     * @param adId      the ad to finish
     */
    private void runExecutorAction(ExecutorType type, AdContainerActivity activity, long adIdValue, Ad adId) {
        // Body of every task started by runInBackground, so it runs off the main thread. Results
        // reach the UI only as handler messages: 0 carries the loaded ad, 1 follows the finish
        // task, and 3 carries TRUE after opt-out. The save task and the default case send nothing.
        Message message;
        switch (type) {
            case LOAD_ADS_EXECUTOR: {
                // Only this case checks the activity argument. The other cases use this instance's
                // own fields.
                if (activity == null) return; //Activity is null, ignore
                Ad loadedAd = AdDeliveryHelper.loadAd(activity, adIdValue);
                // A missing ad closes the container through runOnUiThread and returns before any
                // message is built, so the handler never receives a null ad here.
                if (loadedAd == null) { //AD is null, close the container
                    activity.runOnUiThread(activity::finish);
                    return;
                }
                // VAS info is prepared on the background thread, before the ad is handed to the
                // UI.
                if (loadedAd.isVasAd()) {
                    loadedAd.initVasInfo();
                }

                // analytics is assigned from the background thread before the message is queued.
                // The handler runs it later on the main looper.
                activity.analytics = AdAnalyticsHelper.getOrCreateAnalytics(activity, loadedAd);
                message = handler.obtainMessage(0, loadedAd);
                break;
            }

            // In this case the adId parameter is the Ad object itself. The task stores the
            // notification state, calls updateViewDuration, and then either keeps or completes the
            // ad.
            case FINISH_AD_EXECUTOR:
                adId.setNotificationShown(2);
                updateViewDuration();
                // Only these four action types with a PARTIAL result skip completion. For example,
                // an INSTALL_APPSTORE ad whose action returned PARTIAL becomes
                // PENDING_APP_INSTALL, while a PUSH_REWARDS ad with PARTIAL keeps its status but
                // is still written back. Every other combination goes through
                // AdDeliveryHelper.completeAd.
                if ((adId.getAdActionType() == Ad.AdActionType.INSTALL_SERVER
                        || adId.getAdActionType() == Ad.AdActionType.INSTALL_APPSTORE
                        || adId.getAdActionType() == Ad.AdActionType.OPEN_SURVEY
                        || adId.getAdActionType() == Ad.AdActionType.PUSH_REWARDS)
                        && actionStatus == AdAction.ActionStatus.PARTIAL) {
                    //Keep the ad pending when a partial install action succeeded. For survey and rewards, we do not update status.
                    if (adId.getAdActionType() != Ad.AdActionType.OPEN_SURVEY
                            && adId.getAdActionType() != Ad.AdActionType.PUSH_REWARDS) {
                        adId.setAdStatus(Ad.AdStatus.PENDING_APP_INSTALL);
                    }
                    // Because completeAd is skipped here, the ad row and the analytics are saved
                    // separately.
                    DorlazaDbHolder.instance.getDatabase(this).adDao().update(adId);
                    AdAnalyticsHelper.saveAnalytics(this, analytics);
                } else {
                    AdDeliveryHelper.completeAd(this, adId, analytics);
                }
                // Message 1 is sent only after the database work above has finished.
                message = handler.obtainMessage(1, null);
                break;

            // Saves only, then returns before sendMessage, so the UI gets no follow-up.
            case SAVE_ANALYTICS_EXECUTOR:
                AdAnalyticsHelper.saveAnalytics(activity, activity.analytics);
                return;

            // Exceptions from saving or from applying the opt-out state are swallowed, so message
            // 3 with TRUE is sent whether or not opt-out succeeded.
            case OPT_OUT_ACTION_EXECUTOR:
                try {
                    AdAnalyticsHelper.saveAnalytics(this, analytics);
                    RegistrationUtils.applyOptOutState(this, false, false, "OPT_OUT_DIALOG");
                } catch (Exception e) {
                    //Opt out failures are ignored
                }
                message = handler.obtainMessage(3, Boolean.TRUE);
                break;

            // Any other executor type does nothing and sends no message.
            default:
                return;
        }

        handler.sendMessage(message);
    }

    /**
     * Static so the listener classes can open it for a given activity. The dialog is kept in
     * activity.dialog, and OPTOUT_DISPLAY is recorded once it is shown.
     */
    public static void showOptOutDialog(AdContainerActivity activity) {
        activity.dialog = AndroidPlatformHelper.createTwoButtonDialog(activity,
                activity.getResources().getString(StringRes.optOutDialogTitle),
                activity.getResources().getString(StringRes.optOutDialogMessage),
                activity.getResources().getString(StringRes.optOutDialogPositive), new OptOutConfirmListener(activity),
                activity.getResources().getString(StringRes.optOutDialogNegative), new OptOutDeclineListener(activity));
        activity.dialog.show();
        AnalyticsRecorder.recordEvent(activity.analytics, AnalyticsEvents.TypeAnalyticEvents.OPTOUT_DISPLAY, "");
        // Cancelability is turned off after show, so the dialog can only be closed through its two
        // buttons.
        activity.dialog.setCancelable(false);
    }

    /**
     * Passes the ad's id as ADID, its ad id as aId, and where the survey was invoked from. Then it
     * finishes this container so the survey takes its place. ad must already be loaded.
     */
    public static void startSurvey(AdContainerActivity activity, String invocation) {
        Intent intent = new Intent(activity, SurveyActivity.class);
        intent.putExtra("ADID", activity.ad.getId());
        intent.putExtra("SURVEY_INVOCATION_FROM", invocation);
        intent.putExtra("aId", activity.ad.getAdId());
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * dpToPx
     *
     * @param p dp value to convert into a px value
     * @return The converted px value as an integer
     */
    public int dpToPx(final int p) {
        // The cast truncates toward zero: 250 dp at density 2.75 is 687.5 and is returned as 687.
        return (int) (p * getResources().getDisplayMetrics().density);
    }

    /**
     * loadHtml5Ad:
     * <p>
     * Loads an HTML5 ad into the web view
     *
     * @param ad Ad object
     */
    public void loadHtml5Ad(final Ad ad) {
        // The spinner stays visible until the page client's onPageFinished or onReceivedError
        // hides it.
        loadingView.setVisibility(View.VISIBLE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Physical screen pixels, added to the URL only for FULL ads.
        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;

        String action1 = ad.getActionData1();

        if (ad.getImageContentType().equals(Ad.AdImageType.FULL)) {
            // Picks the separator from whether a query exists. A URL ending in ?a=1 gets
            // &width=1080&height=1920 plus the cookie suffix, while one with no ? starts with
            // ?width=.
            if (action1.contains("?")) {
                action1 += "&width=" + screenWidth + "&height=" + screenHeight + CookieStore.getUrlSuffix(this);
            } else {
                action1 += "?width=" + screenWidth + "&height=" + screenHeight + CookieStore.getUrlSuffix(this);
            }
        }

        webView.setScrollbarFadingEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUserAgentString("AndroidWebView");
        webView.loadUrl(action1);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingView.setVisibility(View.VISIBLE);
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                loadingView.setVisibility(View.GONE);
                AdAnalyticsHelper.markAdErrorAndSync(analytics, "WebView Error while loading", AdContainerActivity.this);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The ad's own URL is reloaded with the cookie suffix appended, and the navigation
                // is consumed.
                if (url.equalsIgnoreCase(ad.getActionData1())) {
                    url += CookieStore.getUrlSuffix(AdContainerActivity.this);
                    view.loadUrl(url);
                    return true;
                }
                if (!url.equalsIgnoreCase(ad.getActionData1())) {
                    // For openapp links the package is the text between the first id= and the next
                    // &. For example, ...?id=com.x.y&action=openapp yields com.x.y. That value is
                    // looked up as an OPEN_APP action and opened only if the action is an
                    // OpenPackageAction. Links with no id= text return false.
                    if (url.contains("&action=openapp")) {

                        String[] component = url.split("id=");
                        if (component == null || component.length < 2) return false;
                        else {
                            String[] value = component[1].split("&");
                            if (value == null) return false;
                            else {
                                AdAction adAction = ActionRegistry.findAction(Ad.AdActionType.OPEN_APP, value[0]);
                                if (adAction != null) {
                                    if (adAction instanceof OpenPackageAction) {
                                        OpenPackageAction action = (OpenPackageAction) adAction;
                                        action.openPackage(AdContainerActivity.this, ad, analytics, value[0]);
                                    }
                                }
                            }
                        }

                    } else if (URLUtil.isValidUrl(url)) {
                        // Other valid URLs load in the same web view. Play Store links instead
                        // leave through an external VIEW intent in a new task.
                        if (!url.contains("play.google.com")) {
                            view.loadUrl(url);
                            return false;
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(Uri.parse(url));
                            // Preload ads keep the container open after handing off to the store;
                            // all other ads close it.
                            startActivity(intent);
                            //preload WebView - no finish
                            if (!ad.isPreloadFlag()) {
                                finish();
                            }
                            return true;
                        }
                    }
                }
                // Parsed openapp links and URLs that fail URLUtil.isValidUrl end here and are not
                // loaded by the web view.
                return true;
            }
        };
        webView.setWebViewClient(webViewClient);
    }

    /**
     * onAdDisplayed:
     * <p>
     * Action event on AD display
     */
    public void onAdDisplayed(Ad ad) {
        // Non-HTML5 ads get their content from AdContentLoader and their button text from the
        // registered action, both read from the field this.ad. The video and seen checks below use
        // the parameter instead.
        if (!html5MediaType.contains("HTML5")) {
            AdContentLoader action = new AdContentLoader();
            action.ad = this.ad;
            action.load(this);
            Ad adData = this.ad;
            AdAction actionObj = ActionRegistry.findAction(adData.getAdActionType(), adData.getActionData());
            if (actionObj != null) {
                String text = actionObj.getMessage(this, adData);
                actionButton.setText(text);
            }
        }

        // Non-GIF video ads keep the spinner up until onVideoReady or onVideoFailed hides it. A
        // PayloadException from the GIF check is reported rather than thrown.
        try {
            if (ad.isContainsVideo()) {
                if (!RemoteConfigHelper.isGifAd(ad)) {
                    loadingView.setVisibility(View.VISIBLE);
                }
            }
        } catch (PayloadException e) {
            reportError(this, ad, analytics, e.getMessage());
        }

        // The shown mark and the optional GIF event are recorded first, so the background save at
        // the end persists them.
        AdAnalyticsHelper.markContainerShown(analytics);

        if(gifDisplayed){
            AnalyticsRecorder.recordEvent(analytics, AnalyticsEvents.TypeAnalyticEvents.GIF_DISPLAYED,  "");
        }

        // Only ads launched from a notification are marked seen here; onAction marks every ad it
        // handles.
        if (fromNotification) {
            AdManager.markAdSeen(this, ad);
        }

        runInBackground(ExecutorType.SAVE_ANALYTICS_EXECUTOR, this, 0, null);

    }


    public void pauseVideoIfNeeded() {
        // GIF ads are skipped because loadMedia never hands them to the video fragment, and the
        // fragment may be null.
        if (ad.isContainsVideo()) {
            try {
                if (!RemoteConfigHelper.isGifAd(ad)) {
                    if (videoPlayer != null)
                        videoPlayer.pauseVideo();
                }
            } catch (PayloadException e) {
                reportError(this, ad, analytics, e.getMessage());
            }
        }
    }

    public final Point getDisplaySize() {
        // Uses Display.getSize on the default display. The result feeds screenWidth and the
        // off-screen margin set in onResume.
        final Display display = getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();

        display.getSize(screenSize);

        return screenSize;

    }

    public void showControls() {
        // Runs when the countdown ends or the expanded player returns with no timer. It re-enables
        // the action, hides the countdown, shows close, and shows each feedback icon the intent
        // enabled.
        actionButton.setEnabled(true);
        timerProgress.setVisibility(View.GONE);
        timerText.setVisibility(View.GONE);
        pauseButton.setVisibility(View.VISIBLE);

        if (showPositiveFeedback)
            positiveFeedbackIcon.setVisibility(View.VISIBLE);

        if (showNegativeFeedback)
            negativeFeedbackIcon.setVisibility(View.VISIBLE);
    }

    //Hide videoFragmentContainer, videoView and videoContainer during animations
    public final void hideVideoViews() {
        // Dereferences videoPlayer and its views without checks. setupAd also calls this for
        // static image ads.
        videoPlayer.videoFragmentContainer.setVisibility(View.GONE);
        videoPlayer.videoView.setVisibility(View.GONE);
        videoContainer.setVisibility(View.GONE);
    }

    //Pause the video and exit when back is pressed
    public final void pauseAndExit() {
        // Back-press path: the fragment's own pause handler runs, the back press is recorded, and
        // the shared exit animation starts. The close completes in onExitEnd.
        videoPlayer.onVideoPause();
        AdAnalyticsHelper.markBackPressed(analytics);
        hideVideoOnExit();
    }

    public void hideVideoOnExit() {
        //Keep video container invisible when the user press Close button
        if (ad.isContainsVideo()) {
            // INVISIBLE is the state onEnterEnd sets before playback. In that state the video
            // views are hidden before the exit animation runs. The animation then ends in
            // onExitEnd.
            if (videoContainer.getVisibility() == View.INVISIBLE) {
                hideVideoViews();
            }
        }
        transitionAnimator.animateExit(transitionAnimator.parseExitDirection(animationExit));
    }

    //Cancel timer if not null
    public void cancelTimer() {
        // Clearing the field lets a later startTimer build a new CountDownTimer, because
        // startTimer ignores the call while one is held.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void showTimer() {
        //Show the timer and hide the close and feedback options
        timerLayout.setVisibility(View.VISIBLE);
        // Close and feedback stay hidden until showControls runs at the end of the countdown.
        pauseButton.setVisibility(View.GONE);
        positiveFeedbackIcon.setVisibility(View.GONE);
        negativeFeedbackIcon.setVisibility(View.GONE);

    }

    public void setupClickListeners() {
        // All views must already be bound, which is why onCreate calls this after its findViewById
        // calls. The action button goes straight to onAction.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                onAction(view);
            }
        });
        settingsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The settings icon chooses among three dialogs using the IU_DORLAZA preferences.
                // PREF_DIRECT_OPT_OUT jumps straight to the opt-out dialog.
                // PREF_USE_ALTERNATE_SETTINGS_DIALOG shows a custom layout with yes, no and
                // opt-out text buttons. Otherwise a standard three-button alert is shown. Both
                // flags default to false.
                analytics.setSettingsPressed(true);
                AnalyticsRecorder.recordEvent(analytics, AnalyticsEvents.TypeAnalyticEvents.SETTINGS_CLICK,  "");


                // Direct user to Opt Out
                boolean prefDirectOptOut = getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getBoolean("PREF_DIRECT_OPT_OUT", false);
                if (prefDirectOptOut) {
                    showOptOutDialog(AdContainerActivity.this);
                } else {
                    boolean prefAlt = getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getBoolean("PREF_USE_ALTERNATE_SETTINGS_DIALOG", false);
                    if (prefAlt) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(AdContainerActivity.this);
                        View layout = getLayoutInflater().inflate(LayoutRes.settingsDialog, null);
                        builder.setView(layout);
                        TextView yesButton = layout.findViewById(IdRes.settingsYes);
                        TextView noButton = layout.findViewById(IdRes.settingsNo);
                        TextView optOutButton = layout.findViewById(IdRes.settingsOptOut);
                        // The dialog is created before the listeners so each one can be given it.
                        // It is not stored in the dialog field and stays cancelable.
                        androidx.appcompat.app.AlertDialog settingsDialog = builder.create();

                        yesButton.setOnClickListener(new SettingsYesButtonListener(AdContainerActivity.this, settingsDialog));
                        noButton.setOnClickListener(new SettingsNoButtonListener(AdContainerActivity.this, settingsDialog));
                        optOutButton.setOnClickListener(new OptOutButtonListener(AdContainerActivity.this, settingsDialog));

                        settingsDialog.show();
                        AnalyticsRecorder.recordEvent(analytics, AnalyticsEvents.TypeAnalyticEvents.SETTINGS_DISPLAY,  "");
                    } else {
                        //Setup builder and message name for Settings
                        CharSequence message = getResources().getString(StringRes.settingsDialogTitle);
                        CharSequence title = getResources().getString(StringRes.settingsDialogMessage);

                        DialogInterface.OnClickListener yesButtonClickListener = new SettingsYesDialogListener(AdContainerActivity.this);

                        CharSequence positiveButtonText = getResources().getString(StringRes.settingsDialogPositive);
                        CharSequence negativeButtonText = getResources().getString(StringRes.settingsDialogNegative);
                        CharSequence neutralButtonText = getResources().getString(StringRes.settingsDialogNeutral);
                        DialogInterface.OnClickListener noButtonClickListener =
                                new SettingsNoDialogListener(AdContainerActivity.this);

                        DialogInterface.OnClickListener optOutClickListener = new OptOutClickListener(AdContainerActivity.this);
                        AlertDialog.Builder builder = new AlertDialog.Builder(AdContainerActivity.this);
                        builder.setTitle(message);
                        builder.setMessage(title);
                        builder.setPositiveButton(positiveButtonText, yesButtonClickListener);
                        builder.setNegativeButton(negativeButtonText, noButtonClickListener);
                        builder.setNeutralButton(neutralButtonText, optOutClickListener);
                        // This dialog is stored in the dialog field and made non-cancelable after
                        // it is shown, like the opt-out dialog.
                        dialog = builder.create();
                        dialog.show();
                        AnalyticsRecorder.recordEvent(analytics, AnalyticsEvents.TypeAnalyticEvents.SETTINGS_DISPLAY,  "");
                        dialog.setCancelable(false);
                    }
                }
            }
        });
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close button: pauses any video, records the close press, and plays the exit
                // animation. The finish task runs later from onExitEnd.
                pauseVideoIfNeeded();
                AdAnalyticsHelper.markCloseButtonPressed(analytics);
                hideVideoOnExit();
            }
        });
        positiveFeedbackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null action makes the icon do nothing. Otherwise it sends FEEDBACK_EVENT, sets
                // the close method to LIKE, and logs both feedback and close events before
                // branching. SURVEY opens the survey and finishes, and PRIMARY runs the ad action
                // as the button would. Any other value records the close without closing.
                if (positiveFeedbackAction != null) {
                    AdManager.triggerEvent(getApplicationContext(), ad.getId(), EventTracker.EVENT.FEEDBACK_EVENT.toString());
                    String closeMethod = AdAnalytics.closeMethod.LIKE.toString();
                    analytics.setCloseMethod(closeMethod);
                    AnalyticsRecorder.recordEvent(analytics, AnalyticsEvents.TypeAnalyticEvents.FEEDBACK_POSITIVE, "");
                    AnalyticsRecorder.recordEvent(analytics, AnalyticsEvents.TypeAnalyticEvents.CONTAINER_CLOSE, closeMethod);
                    if (positiveFeedbackAction.equalsIgnoreCase(Ad.AdOpenFeedback.SURVEY.toString())) {
                        startSurvey(AdContainerActivity.this, Survey.StartSTA.LIKE.toString());
                    } else if (positiveFeedbackAction.equalsIgnoreCase(Ad.AdOpenFeedback.PRIMARY.toString())) {
                        onAction(v);
                    }
                }
            }
        });
        negativeFeedbackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the positive icon, with DISLIKE as the close method and survey
                // invocation.
                if (negativeFeedbackAction != null) {
                    AdManager.triggerEvent(getApplicationContext(), ad.getId(), EventTracker.EVENT.FEEDBACK_EVENT.toString());
                    String closeMethod = AdAnalytics.closeMethod.DISLIKE.toString();
                    analytics.setCloseMethod(closeMethod);
                    AnalyticsRecorder.recordEvent(analytics, AnalyticsEvents.TypeAnalyticEvents.FEEDBACK_NEGATIVE, "");
                    AnalyticsRecorder.recordEvent(analytics, AnalyticsEvents.TypeAnalyticEvents.CONTAINER_CLOSE, closeMethod);
                    if (negativeFeedbackAction.equalsIgnoreCase(Ad.AdOpenFeedback.SURVEY.toString())) {
                        startSurvey(AdContainerActivity.this, Survey.StartSTA.DISLIKE.toString());
                    } else if (negativeFeedbackAction.equalsIgnoreCase(Ad.AdOpenFeedback.PRIMARY.toString())) {
                        onAction(v);
                    }
                }
            }
        });
    }

    @Override
    public void onVideoFailed() {
        // Falls back to the static ad image. hideVideo is skipped for GIF ads, and a
        // PayloadException from that check is reported in the background.
        try {
            loadingView.setVisibility(View.INVISIBLE);
            adImage.setVisibility(View.VISIBLE);
            if (!RemoteConfigHelper.isGifAd(ad)) {
                videoPlayer.hideVideo();
            }
        } catch (PayloadException e) {
            reportError(this, ad, analytics, e.getMessage());
        }
    }

    @Override
    public void onVideoReady() {
        //Adjust background size if image type is partial
        if (ad.getImageContentType() == Ad.AdImageType.PARTIAL) {
            // Partial ads shrink imageFrame to full width by 250 dp once the video is ready.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dpToPx(250));
            imageFrame.setLayoutParams(params);
        }
        //Move view into position so Player Fragment will start after transition
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoContainer.getLayoutParams();
        // Undoes the margin of minus two screen widths set in onResume, bringing the container
        // back on screen. On a 1080 px display the margin goes from -2160 to 0.
        params.leftMargin = 0;
        videoContainer.setLayoutParams(params);

        // The spinner and the placeholder image step aside now that the video covers the frame.
        loadingView.setVisibility(View.INVISIBLE);
        adImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onExitEnd() {
        // Runs when the exit animation completes. Unless the container is already closing, or a
        // VAS ad has vasShown set, it records the dismissal, makes the player track watched
        // seconds, marks the player closed, and queues the finish task. The UI block below runs in
        // every case.
        if (!isClosing && !(ad.isVasAd() && vasShown)) {
            AdAnalyticsHelper.markDismissed(analytics);
            if (ad.isContainsVideo()) {
                //Sending the current video time only at the time of Container Close button click
                try {
                    if (!(RemoteConfigHelper.isGifAd(ad))) {
                        videoPlayer.trackVideoSeconds();
                        videoPlayer.setContainerClosed(true);
                    }
                } catch (PayloadException e) {
                    reportError(this, ad, analytics, e.getMessage());
                }
            }
            adFinished = true;
            finishRequested = true;
            runInBackground(ExecutorType.FINISH_AD_EXECUTOR, this, 0, ad);
        }

        // Posted through runOnUiThread so view changes and finish happen on the main thread,
        // whichever thread the animator calls back on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ad.isContainsVideo()) {
                    try {
                        if (!RemoteConfigHelper.isGifAd(ad)) {
                            hideVideoViews();
                        }
                    } catch (PayloadException e) {
                        reportError(AdContainerActivity.this, ad, analytics, e.getMessage());
                    }
                }
                finish();
            }
        });
    }

    @Override
    public void onEnterEnd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The ad may still be null if the background load has not delivered yet, so it is
                // checked. Non-GIF videos make the container INVISIBLE, which keeps it laid out,
                // and then start playback.
                try {
                    if (ad != null) {
                        if (ad.isContainsVideo()) {
                            if (!RemoteConfigHelper.isGifAd(ad)) {
                                //Reshow the video view when animation finished
                                videoContainer.setVisibility(View.INVISIBLE);
                                videoPlayer.playVideo(ad);
                            }
                        }
                    }
                } catch (PayloadException e) {
                    reportError(AdContainerActivity.this, ad, analytics, e.getMessage());
                }
            }
        });
    }

    @Override
    public void showOverlays(int playerState) {
        // playerState is ignored; the root layout is simply made visible.
        rootLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onCloseRequested() {
        // Finishes directly, without the exit animation or the finish task.
        finish();
    }

    @Override
    public ImageView getAdImageView() {
        return adImage;
    }

    @Override
    public int getAdImageHeight() {
        // The measured height, which is 0 before the image view has been laid out.
        return adImage.getHeight();
    }

    @Override
    public int getImageContentHeight() {
        return imageHeight;
    }

    @Override
    public int getScreenWidth() {
        return screenWidth;
    }

    @Override
    public boolean isPartialImageLayout() {
        return isPartialImage;
    }

    public void onAction(final View view) {
        // Call-to-action path shared by the action button and PRIMARY feedback. It sends CTA,
        // performs the registered action, and sends ACTION_COMPLETE only on SUCCESS. It then marks
        // the click, pauses any video, marks the ad seen and queues the finish task; it does not
        // finish the activity itself.
        AdManager.triggerEvent(getApplicationContext(), ad.getId(), EventTracker.EVENT.CTA.toString());
        final AdAction action = ActionRegistry.findAction(ad.getAdActionType(), ad.getActionData());
        //set default value in case of null action
        actionStatus = AdAction.ActionStatus.FAILED;
        // With no registered action the status stays FAILED, so the finish task completes the ad
        // rather than keeping it pending.
        if (action != null) {
            actionStatus = action.perform(this, ad, analytics);

            // Comparing enum names here gives the same result as comparing the constants.
            if (actionStatus.name().equals(AdAction.ActionStatus.SUCCESS.name())) {
                AdManager.triggerEvent(getApplicationContext(), ad.getId(), EventTracker.EVENT.ACTION_COMPLETE.toString());
            }
        }

        analytics.setClicked(true);
        if (ad.isContainsVideo()) {
            try {
                if (!RemoteConfigHelper.isGifAd(ad)) {
                    if (videoPlayer != null)
                        videoPlayer.pauseVideo();
                }
            } catch (PayloadException e) {
                reportError(this, ad, analytics, e.getMessage());
            }
        }
        AdManager.markAdSeen(this, ad);
        adFinished = true;
        finishRequested = true;
        runInBackground(ExecutorType.FINISH_AD_EXECUTOR, this, 0, ad);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Check which request we're responding to
        if (requestCode == VideoPlayerFragment.EXPANDED_ACTIVITY_REQUEST_CODE) {
            // On return from the expanded player, the fragment container is made INVISIBLE
            // whatever the result code.
            if (videoPlayer != null) {
                if (videoPlayer.videoFragmentContainer != null) {
                    videoPlayer.videoFragmentContainer.setVisibility(View.INVISIBLE);
                }
            }
            // Make sure the request was successful
            if (resultCode == VideoPlayerFragment.VIDEO_REQUEST_CODE) {
                // Restores the playback position, mute and play state, and the countdown values,
                // using -1 or false when an extra is missing. analytics is replaced by the copy
                // the expanded screen returned, so its recorded events are kept.
                int currentDuration = data.getIntExtra("CurrentDuration", -1);
                boolean isMuted = data.getBooleanExtra("MuteState", false);
                boolean isPlayed = data.getBooleanExtra("PlayState", false);
                analytics = (AdAnalytics) data.getSerializableExtra("AnalyticsObject");
                boolean pausedFromOnPauseFromAdContainerOnly = data.getBooleanExtra("PausedFromOnPauseFromAdContainerOnly", false);
                videoPlayer.setVideoInfo(true, currentDuration, isMuted, isPlayed, analytics, videoContainer, pausedFromOnPauseFromAdContainerOnly, false);
                isTimerRunning = data.getBooleanExtra("IsTimerRunning", false);
                skipTimeValue = data.getIntExtra("TimerTotalValue", -1);
                timerRemaining = data.getIntExtra("TimerRemainingValue", -1);

                // A running timer keeps the countdown layout hidden. A finished one zeroes the
                // remaining time and shows the controls if close is still hidden.
                if (isTimerRunning) {
                    timerLayout.setVisibility(View.GONE);
                } else {
                    timerRemaining = 0;
                    if (pauseButton.getVisibility() == View.GONE) {
                        showControls();
                    }
                }
                if (currentDuration != 1) {
                    videoPlayer.seekVideoToBuffer(currentDuration);
                }
                // Records in analytics that the container was shown again after the expanded view.
                AdAnalyticsHelper.setContainerReShown(analytics, true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // HTML5 ads step back through web history first. For other ads with a countdown, a running
        // timer shows a non-cancelable retry or dismiss dialog and consumes back. After the timer,
        // a non-GIF video whose current position is not above zero also consumes back. Every
        // remaining case pauses and exits with the animation.
        if (html5MediaType.contains("HTML5")) {
            if (webView.canGoBack()) {
                webView.goBack();
                return;
            }
        } else {
            // Back button pressed and timer behaviour is not NONE
            if (!timerBehaviour.equalsIgnoreCase(Ad.AdTimerBehavior.NONE.toString())) {
                if (isTimerRunning) { //Timer is running
                    dialog = AndroidPlatformHelper.createTwoButtonDialog(this,
                            getResources().getString(StringRes.backDialogTitle),
                            getResources().getString(StringRes.backDialogMessage),
                            getResources().getString(StringRes.backDialogPositive), new RetryClickListener(this),
                            getResources().getString(StringRes.backDialogNegative), new DismissDialogListener(this));
                    dialog.show();
                    dialog.setCancelable(false);
                    return;
                } else {
                    //Check if Video has been completely viewed - Only For video counter check
                    if(ad.isContainsVideo()) {
                        try {
                            if (!(RemoteConfigHelper.isGifAd(ad))) {
                                if (videoPlayer.getCurrentVideoDuratiion() <= 0)
                                    return;
                            }
                        } catch (PayloadException e) {
                            reportError(AdContainerActivity.this, ad, analytics, e.getMessage());
                        }
                    }
                }
            }
        }
        pauseAndExit();
    }

    /**
     * onCreate
     * <p>
     * Initialize class data and set orientation
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        InAppAdManager inAppAdManager = InAppAdManager.getInstance(getApplicationContext());
        // If an in-app video was shown this session, this container finishes. It does so quietly
        // when that video activity is on top; otherwise it first clears the flag and reschedules
        // its ad. finish only schedules the close, so the setup below still runs.
        if(AppSession.getInstance(getApplicationContext()).inAppVideoShown){
            if(ActivityMonitor.getInstance().topActivity instanceof InAppVideoActivity){
                finish();
            }else {
                AppSession.getInstance(getApplicationContext()).inAppVideoShown = false;
                finish();
                long adIdValue = Long.parseLong(getIntent().getStringExtra("ADID"));
                AdManager.rescheduleAd(getApplicationContext(), adIdValue);
            }
        }
        // Marks the activity active and resets the GIF flags for a fresh display.
        isActive = true;
        gifDisplayed = false;
        isFirstGifPlay = true;
        // Lock the orientation in versions less than API 26
        if (Build.VERSION.SDK_INT < 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        //Set process title
        String processTitle = getApplicationInfo().labelRes == 0 ? getApplicationInfo().nonLocalizedLabel.toString() : getString(getApplicationInfo().labelRes);
        // The title comes from the label resource when there is one, else from the non-localized
        // label. Where task descriptions are supported, it also names the recents entry.
        setTitle(processTitle);
        if (AndroidPlatformHelper.supportsTaskDescription())
            setTaskDescription(new ActivityManager.TaskDescription(processTitle));

        // Bound to the main looper, so messages sent from background tasks are handled on the UI
        // thread.
        handler = new AdContainerHandler(this, Looper.getMainLooper());

        Intent intent = getIntent();
        mediaType = intent.getStringExtra("MEDIA_TYPE");
        html5MediaType = intent.getStringExtra("PARAM_MEDIA_TYPE_AD_HTML5");
        fromNotification = intent.getBooleanExtra("NOTIFICATION", false);
        // The entry and exit strings are parsed by the transition animator into animation
        // directions.
        animationEntry = getIntent().getStringExtra("ANIMATION_ENTRY");
        animationExit = getIntent().getStringExtra("ANIMATION_EXIT");
        skipTimeValue = getIntent().getIntExtra("SKIP_TIME_VALUE", -1);
        timerBehaviour = getIntent().getStringExtra("TIME_BEHAVIOUR");
        getIntent().getBooleanExtra("IS_SURVEY_ENABLED", false);
        getIntent().getStringExtra("SURVEY_ID");
        showPositiveFeedback = getIntent().getBooleanExtra("SHOW_POSITIVE_FEEDBACK", false);
        showNegativeFeedback = getIntent().getBooleanExtra("SHOW_NEGATIVE_FEEDBACK", false);
        positiveFeedbackAction = getIntent().getStringExtra("ACTION_FOR_POSITIVE_FEEDBACK");
        negativeFeedbackAction = getIntent().getStringExtra("ACTION_FOR_NEGATIVE_FEEDBACK");
        adSourceType = intent.getStringExtra("AD_SOURCE_TYPE");

        if (mediaType != null) {
            int layoutId;
            // MEDIA_TYPE must name an AdImageType constant, or valueOf throws. Ordinal 1 selects
            // the partial layout and sets isPartialImage; any other ordinal uses the standard
            // layout. Without the extra, no content view is set.
            if (Ad.AdImageType.valueOf(mediaType).ordinal() != 1) {
                isPartialImage = false;
                layoutId = LayoutRes.adContainer;
            } else {
                isPartialImage = true;
                layoutId = LayoutRes.adContainerPartial;
            }

            // Set desired layoutId
            setContentView(layoutId);
        }

        //Using match parent for Width and Height to fill device screen
        getWindow().setLayout(-1, -1);

        //Initialize view components
        adImage = (ImageView) findViewById(IdRes.adImage);

        // Initialised before any isGifAd check made later in the lifecycle.
        RemoteConfigHelper.init(this);

        actionButton = (Button) findViewById(IdRes.actionButton);
        rootLayout = (RelativeLayout) findViewById(IdRes.rootLayout);
        touchOverlay = findViewById(IdRes.touchOverlay);

        FragmentManager childFragManager = getSupportFragmentManager();
        // The video fragment is looked up by id in the inflated layout and is null if that layout
        // has none.
        videoPlayer = (VideoPlayerFragment) childFragManager.findFragmentById(IdRes.videoFragment);

        settingsIcon = (ImageView) findViewById(IdRes.settingsIcon);
        pauseButton = (ImageButton) findViewById(IdRes.pauseButton);
        loadingView = findViewById(IdRes.loadingView);
        videoContainer = (RelativeLayout) findViewById(IdRes.videoContainer);
        timerLayout = (RelativeLayout) findViewById(IdRes.timerLayout);
        timerProgress = (ProgressBar) findViewById(IdRes.timerProgress);
        timerText = (TextView) findViewById(IdRes.timerText);
        gifImage = findViewById(IdRes.gifImage);
        gifReplayButton = findViewById(IdRes.gifReplayButton);
        movieContainer = findViewById(IdRes.movieContainer);
        imageLayout = findViewById(IdRes.imageLayout);
        positiveFeedbackIcon = findViewById(IdRes.positiveFeedback);
        negativeFeedbackIcon = findViewById(IdRes.negativeFeedback);
        imageFrame = findViewById(IdRes.imageFrame);
        htmlFrame = findViewById(IdRes.htmlFrame);
        webView = findViewById(IdRes.webView);

        //Hide actionBar if it is present
        ActionBar actionBar = getActionBar();
        // getActionBar returns null when the theme has no action bar, so it is hidden only when
        // present.
        if (actionBar != null) {
            actionBar.hide();
        }

        // Listeners need the bound views, and the layout listener needs transitionAnimator, so
        // these run in this order after view binding.
        setupClickListeners();
        transitionAnimator = new TransitionAnimator(this, rootLayout, this, touchOverlay);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        //Add touch listener if the timer behaviour is none
        if (timerBehaviour.equalsIgnoreCase(Ad.AdTimerBehavior.NONE.toString())) {
            // Swipe handling is attached only for ads without a countdown, so timed ads cannot be
            // swiped away.
            transitionAnimator.touchListener = new TransitionTouchHandler(transitionAnimator);
            transitionAnimator.targetView.setOnTouchListener(transitionAnimator.touchListener);
        }

        //Save user agent
        WebView webView = new WebView(this);
        // A throwaway WebView supplies the system user agent, which is stored in preferences
        // before the view is destroyed. This local shadows the webView field.
        String ua = webView.getSettings().getUserAgentString();
        AppStateManager.setPrefUserAgent(this, ua);
        webView.destroy();

        // The partial layout learns its image height from a layout listener; the standard layout
        // uses a fixed 250 dp.
        if (isPartialImage) {
            imageLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutHeightListener(this));
        } else {
            imageHeight = dpToPx(250);
        }
        screenWidth = getDisplaySize().x;

        // Each feedback icon's starting visibility comes from its intent flag.
        if (showPositiveFeedback)
            positiveFeedbackIcon.setVisibility(View.VISIBLE);
        else positiveFeedbackIcon.setVisibility(View.GONE);

        if (showNegativeFeedback)
            negativeFeedbackIcon.setVisibility(View.VISIBLE);
        else negativeFeedbackIcon.setVisibility(View.GONE);

        // Creation time, kept alongside resumedAt, which onResume sets.
        createdAt = System.currentTimeMillis();
    }

    /**
     * onDestroy:
     * <p>
     * Clears the in-app ad showing flag
     */
    @Override
    public void onDestroy() {
        // Clears the shared in-app ad display flag, using the application context held by
        // ActivityMonitor rather than this activity.
        InAppAdManager inAppAdManager = InAppAdManager.getInstance(ActivityMonitor.getInstance().application.getApplicationContext());
        inAppAdManager.isDisplayed = false;
        super.onDestroy();
    }

    /**
     * onPause:
     * <p>
     * Wraps up processes necessary for resuming that can occur before
     * the activity is no longer visible
     */

    @Override
    public void onPause() {
        // Set foreground state to false
        isForeground = false;

        // Clearing isActive lets restoreAdViews show the views again on resume. Without a
        // countdown, a non-GIF video goes through the fragment's own pause handling. With one, the
        // countdown is cancelled, pausedByTimer is set and the position saved for onResume.
        // Elapsed time is added until the ad finishes, and analytics is saved unless already saved
        // or closing. Exceptions are printed so super.onPause still runs.
        isActive = false;
        try {
            if (ad != null) {
                if (ad.isContainsVideo()) {
                    if (!isTimerRunning) {
                        if(!RemoteConfigHelper.isGifAd(ad))
                            videoPlayer.onActivityPause();
                    } else if (isTimerRunning) {
                        try {
                            cancelTimer();
                            pausedByTimer = true;
                            if (!(RemoteConfigHelper.isGifAd(ad))) {
                                videoPlayer.pauseVideo();
                                savedVideoDuration = videoPlayer.getCurrentVideoDuratiion();
                            }
                        } catch (PayloadException e) {
                            reportError(this, ad, analytics, e.getMessage());
                        }
                    }
                }
                if (!adFinished) {
                    updateViewDuration();
                }

                if (!analyticsSaved && !isClosing) {
                    runInBackground(ExecutorType.SAVE_ANALYTICS_EXECUTOR, this, 0, null);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //Skip animation BEWARE touch during close animation
        overridePendingTransition(0, 0);
        super.onPause();

    }

    /**
     * onRestart:
     * <p>
     * Reloads the ad on deck when the activity restarts without an ad
     */
    @Override
    public void onRestart() {
        super.onRestart();
        // When the activity returns with no ad, the ad and analytics on deck in AppStateManager
        // are used. Analytics is created if missing and VAS info is prepared, then setupAd and
        // onAdDisplayed run directly on the UI thread. With nothing on deck the activity finishes.
        if (ad == null) {
            ad = AppStateManager.getAdOnDeck(this);
            analytics = AppStateManager.getAnalyticsOnDeck(this);
            if (ad != null) {
                adId = String.valueOf(ad.getId());
                if (analytics == null) analytics = AdAnalyticsHelper.getOrCreateAnalytics(this, ad);
                if (ad.isVasAd()) ad.initVasInfo();
                setupAd(ad);
                onAdDisplayed(ad);
                return;
            }
            finish();
        }

    }

    /**
     * onResume:
     * <p>
     * Wraps up processes necessary for resuming that occurs
     * the activity is visible
     */
    @Override
    public void onResume() {
        super.onResume();
        // Set foreground state to true
        isForeground = true;
        resumedAt = System.currentTimeMillis();

        //Hide videoContainer from the view by pushing it great distance left
        //Has to be controlled at this class rather than Fragment
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoContainer.getLayoutParams();

        // Parks the video container two screen widths to the left, for example -2160 px on a 1080
        // px display. It stays off screen until onVideoReady resets the margin to 0.
        params.leftMargin = getDisplaySize().x * -2;
        videoContainer.setLayoutParams(params);

        try {
            // Forced, so the views come back after onPause cleared isActive.
            restoreAdViews(true);
            if (ad != null) {
                if (ad.isContainsVideo()) {
                    if (!(RemoteConfigHelper.isGifAd(ad))) {
                        // When the player is not playing, it seeks toward the position onPause
                        // saved.
                        if (!videoPlayer.getPlayPauseState()) {
                            if (savedVideoDuration != 1) {
                                videoPlayer.seekVideoToBuffer(savedVideoDuration);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * setImageSize:
     * <p>
     * Sizes the image view for the ad's image content type
     *
     * @param ad    Ad object
     * @param image ImageView to size
     * @return ImageView
     */
    public final ImageView setImageSize(Ad ad, ImageView image) {
        ViewGroup.LayoutParams params = image.getLayoutParams();
        // Ordinal 1 fills both dimensions and ordinal 2 is full width by 250 dp. Any other ordinal
        // returns the view without changing its params. The same view is returned for chaining.
        int ordinal = ad.getImageContentType().ordinal();
        if (ordinal == 1) {
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        } else if (ordinal == 2) {
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = dpToPx(250);
        } else {
            return image;
        }

        image.setLayoutParams(params);

        return image;
    }

    /**
     * startTimer:
     * <p>
     * Starts the countdown and its ProgressBar
     *
     * @param totalTime     maximum of the progress bar in seconds
     * @param skipTimeValue seconds to count down
     */
    public void startTimer(int totalTime, int skipTimeValue) {
        //Total Time in Seconds
        timerProgress.setMax(totalTime);
        // The bar starts at skipTimeValue out of totalTime and counts down once a second. A timer
        // already held is left running, so cancelTimer must be called before the countdown can
        // restart.
        timerProgress.setProgress(skipTimeValue);
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(skipTimeValue * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    //Convert milli seconds into seconds
                    int seconds = (int) (l / 1000);
                    //Set the value of progress bar accordingly
                    timerProgress.setProgress(seconds);
                    // Integer division truncates, so 4999 ms remaining shows 4.
                    timerText.setText(String.valueOf(seconds));
                    timerRemaining = seconds;
                    // isTimerRunning becomes true only on the first tick, not when the timer is
                    // created.
                    isTimerRunning = true;
                    AdAnalyticsHelper.setSkipTimerExpired(false, analytics);
                }

                @Override
                public void onFinish() {
                    timerRemaining = 0;
                    isTimerRunning = false;
                    showControls();
                    AdAnalyticsHelper.setSkipTimerExpired(true, analytics);
                }
            }.start();
        }
    }

    public final void setupAd(Ad ad) {
        try {
            //Hold on to the ad
            this.ad = ad;
            // Requires analytics to be set, and html5MediaType and timerBehaviour to be non-null.
            // Any exception in the routing below is reported through reportError rather than
            // thrown.
            boolean isMedia = false;
            analytics.setAdDeliveryTimeEpoch(ad.getAdScheduledEpoch());
            // Ads whose source type equals FP, ignoring case, show no settings icon.
            if (Ad.SourceType.FP.toString().equalsIgnoreCase(adSourceType)) {
                settingsIcon.setVisibility(View.GONE);
            } else {
                settingsIcon.setVisibility(View.VISIBLE);
            }

            if (html5MediaType.contains("HTML5")) {
                // The HTML5 path hides the image frame, spinner and countdown. loadHtml5Ad then
                // shows the spinner again while the page loads.
                htmlFrame.setVisibility(View.VISIBLE);
                imageFrame.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                if (imageLayout != null) {
                    imageLayout.setVisibility(View.GONE);
                }
                timerLayout.setVisibility(View.GONE);
                loadHtml5Ad(ad);
            } else {
                htmlFrame.setVisibility(View.GONE);
                try {
                    isMedia = ad.isContainsVideo() || (RemoteConfigHelper.isGifAd(ad));
                } catch (PayloadException e) {
                    //Treat the ad as having no media
                }

                // Video and GIF ads with a countdown start with close, feedback and the action
                // disabled. For GIFs the countdown itself is started in loadMedia.
                if (isMedia) {
                    //For the non-skip option give priority over video time behaviour
                    if (!timerBehaviour.equalsIgnoreCase(Ad.AdTimerBehavior.NONE.toString())) {
                        //Remove Video Pause option when timer is set to Video Time
                        pauseButton.setVisibility(View.GONE);

                        //Hide feedback option when timer is set to Video Time
                        positiveFeedbackIcon.setVisibility(View.GONE);
                        negativeFeedbackIcon.setVisibility(View.GONE);

                        //Disable Action when timer is set to Video Time
                        actionButton.setEnabled(false);
                    }

                    // Media ads start with the full skip time remaining.
                    timerRemaining = skipTimeValue;
                    loadMedia(ad, analytics);
                } else {
                    //Show timer
                    if (!timerBehaviour.equalsIgnoreCase(Ad.AdTimerBehavior.NONE.toString())) {
                        // Static image ads start the countdown at once, with the full value as
                        // both maximum and start. The unused video views are hidden.
                        showTimer();
                        startTimer(skipTimeValue, skipTimeValue);
                    }

                    hideVideoViews();
                }
            }

            AdAnalytics adAnalytics = analytics;
            try {
                // Adds VideoLoadDelayTime of -1 to the extra analytics JSON after stamping the
                // update time. A JSONException is printed and setup continues.
                JSONObject additionalAnalytics = AdAnalyticsHelper.getAdditionalData(adAnalytics);
                adAnalytics.setUpdateTimeStamp(System.currentTimeMillis());
                additionalAnalytics.put("VideoLoadDelayTime", -1L);
                adAnalytics.setAdditionalAnalytics(additionalAnalytics.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Delivery and the AD_CONTAINER event are reported only if no earlier step threw.
            AdManager.markAdDelivered(getApplicationContext(), ad.getAdId());
            AdManager.triggerEvent(getApplicationContext(), ad.getId(), EventTracker.EVENT.AD_CONTAINER.toString());

        } catch (Exception e) {
            reportError(this, ad, analytics, e.getMessage());
        }
    }

    public final void loadMedia(Ad ad, AdAnalytics analytics) {
        try {
            BaseStorageCache cache = null;
            // GIF ads are read from the storage cache using a key derived from the video URL. With
            // no key or no cached file nothing is shown, but below API 26 a countdown still
            // starts. Non-GIF ads go to the video fragment, which starts at position 0, muted and
            // playing.
            if (RemoteConfigHelper.isGifAd(ad)) {
                cache = RemoteConfigHelper.getCache(AdContainerActivity.this, ad.getCacheStrategy(), RemoteConfigHelper.getCacheType(ad));
                String url = RemoteConfigHelper.getCacheKey(ad.getVideoURL());
                if (url != null) {
                    File file = null;
                    if (cache != null) {
                        file = cache.getCachedFile(url);
                    }

                    if (file != null) {
                        if (!timerBehaviour.equalsIgnoreCase(Ad.AdTimerBehavior.NONE.toString())) {
                            //Show timer
                            showTimer();
                            startTimer(skipTimeValue, skipTimeValue);
                        }

                        hideVideoViews();
                        // API 28 and later decode into gifImage with ImageDecoder; older versions
                        // draw a Movie inside movieContainer.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            ImageView imageUploaded = setImageSize(ad, gifImage);
                            //Hiding partial/full image
                            adImage.setVisibility(View.GONE);
                            //Displaying gif
                            gifImage.setVisibility(View.VISIBLE);
                            if (loadingView.getVisibility() == View.VISIBLE)
                                loadingView.setVisibility(View.GONE);

                            showAnimatedImage(imageUploaded, file);
                        } else {
                            //Displaying gif
                            movieContainer.setVisibility(View.VISIBLE);
                            //Hiding partial/full image
                            adImage.setVisibility(View.GONE);
                            gifReplayButton.setVisibility(View.GONE);
                            loadMovieImage(ad, file);
                        }
                    } else if (Build.VERSION.SDK_INT < 26) {
                        if (!timerBehaviour.equalsIgnoreCase(Ad.AdTimerBehavior.NONE.toString())) {
                            //Show timer when unable to render gif for <API 26
                            showTimer();
                            startTimer(skipTimeValue, skipTimeValue);
                        }
                    }
                }
            } else {
                if (imageLayout != null) {
                    imageLayout.setVisibility(View.VISIBLE);
                }
                videoPlayer.setAd(ad, analytics);
                videoPlayer.setVideoInfo(true, 0, true, true, analytics, videoContainer, pausedByTimer, true);
            }
        } catch (BaseStorageCache.StorageAvailabilityError storageAvailabilityError) {
            // Cache, I/O and payload failures are reported in the background instead of
            // propagating to setupAd.
            storageAvailabilityError.printStackTrace();
            reportError(this, ad, analytics, storageAvailabilityError.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            reportError(this, ad, analytics, e.getMessage());
        } catch (PayloadException e) {
            reportError(this, ad, analytics, e.getMessage());
        }
    }

    public final void loadMovieImage(Ad ad, File file) {
        // loading movie from the given file
        try {
            // initialize element for MovieView
            MovieView movieView = new MovieView(this);
            // Sized the same way as setImageSize: ordinal 1 fills, ordinal 2 is 250 dp tall, and
            // any other ordinal wraps its content. A read failure is printed and the view is still
            // added, and gifDisplayed is set either way. Each call appends another view to
            // movieContainer.
            ViewGroup.LayoutParams newParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            try (FileInputStream stream = new FileInputStream(file)) {
                movieView.movie = Movie.decodeStream(stream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            int ordinal = ad.getImageContentType().ordinal();
            if (ordinal == 1) {
                newParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                newParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                movieView.setLayoutParams(newParams);
            } else if (ordinal == 2) {
                newParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                newParams.height = dpToPx(250);
                movieView.setLayoutParams(newParams);
            }
            //Displaying gif
            movieContainer.addView(movieView);
            movieContainer.setVisibility(View.VISIBLE);
            gifDisplayed = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    public final void reportError(Context ctx, Ad ad, AdAnalytics analytics, String message) {
        // A single-task executor keeps reporting off the calling thread and shuts down once that
        // task ends. A null context skips the report.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            if (ctx != null) {
                AdDeliveryHelper.reportFailure(ctx, ad, analytics, message);
            }
        });
        executor.shutdown();
    }

    /**
     * Decodes and starts the GIF, playing once. Replay decodes the file again through
     * this method.
     */
    public final void showAnimatedImage(ImageView imageUploaded, File imageFile) {
        //Hiding partial/full image
        adImage.setVisibility(View.GONE);
        //Displaying gif
        gifImage.setVisibility(View.VISIBLE);
        gifDisplayed = true;

        try {
            // The file is decoded again on every call, so each replay gets a fresh drawable.
            ImageDecoder.Source source = ImageDecoder.createSource(imageFile);
            Drawable gifDrawable = ImageDecoder.decodeDrawable(source);
            imageUploaded.setImageDrawable(gifDrawable);
            // Only animated results get the callback. A repeat count of 0 plays once, and
            // onAnimationEnd shows a toast and the replay button. A still image is shown with no
            // replay.
            if (gifDrawable instanceof AnimatedImageDrawable) {
                ((AnimatedImageDrawable) gifDrawable).setRepeatCount(0);
                ((AnimatedImageDrawable) gifDrawable).registerAnimationCallback(new Animatable2.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        super.onAnimationEnd(drawable);
                        Toast.makeText(AdContainerActivity.this, "Gif Playback finished", Toast.LENGTH_SHORT).show();
                        gifReplayButton.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationStart(Drawable drawable) {
                        super.onAnimationStart(drawable);
                        // GIF_COMPLETE is logged once, at the first animation start, guarded by
                        // isFirstGifPlay.
                        if (isFirstGifPlay) {
                            setFirstGifPlay(AdContainerActivity.this, false);
                            AnalyticsRecorder.recordEvent(analytics, AnalyticsEvents.TypeAnalyticEvents.GIF_COMPLETE, "");
                        }
                    }
                });

                ((AnimatedImageDrawable) gifDrawable).start();
            }

            // Replay hides the button and calls this method again, which re-decodes the file and
            // registers a new callback.
            gifReplayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gifReplayButton.setVisibility(View.GONE);
                    showAnimatedImage(imageUploaded, imageFile);
                }
            });
        } catch (Exception ex) {
            // A decode failure falls back to the static ad image and clears gifDisplayed.
            ex.printStackTrace();
            gifImage.setVisibility(View.GONE);
            adImage.setVisibility(View.VISIBLE);
            gifDisplayed = false;
        }

    }

    /**
     * runInBackground:
     *
     * @param executorType value to decide which task to perform in background thread
     * @param activity     the activity the task works on
     * @param adId         the ad id to load
     * @param adValue      the ad to finish
     */

    public final void runInBackground(final ExecutorType executorType, final AdContainerActivity activity, final long adId, final Ad adValue) {
        // Each call creates a single-thread executor, runs one task and shuts it down. Tasks from
        // separate calls therefore run with no ordering between them.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> runExecutorAction(executorType, activity, adId, adValue));
        executor.shutdown();
    }

    public final void restoreAdViews(boolean forceDisplayView) {
        try {
            // Re-shows the root layout only when forced, when isActive was cleared and an ad is
            // loaded. Non-GIF video ads also get the placeholder image and spinner back. isActive
            // stays false afterwards.
            if (forceDisplayView) {
                if (!isActive) {
                    if (ad != null) {
                        if (ad.isContainsVideo() && (!RemoteConfigHelper.isGifAd(ad))) {
                            adImage.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.VISIBLE);
                        }
                        rootLayout.setVisibility(View.VISIBLE);
                        isActive = false;
                    }
                }
            }
        } catch (PayloadException e) {
            reportError(this, ad, analytics, e.getMessage());
        }
    }
}
