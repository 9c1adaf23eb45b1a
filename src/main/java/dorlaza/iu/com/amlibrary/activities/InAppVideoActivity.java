/*
 * Shows one in-app ad engagement (static image, animated GIF, decoded movie or a video fragment,
 * plus text lines and buttons) from an ad and engagement that onCreate parses with Gson from JSON
 * intent extras. onCreate picks one of several layouts by the image content type's ordinal, fills
 * the texts and buttons from the engagement's content list, and then loads ad info on a worker
 * thread, which posts a message carrying the ad to a handler on the main looper. For full-screen
 * layouts that load waits until a global-layout listener has measured the button area, and another
 * listener starts the enter animation after the first layout. Clicks, the close button and back
 * all end in trackAction, which reports the outcome, plays the exit animation, and finishes the
 * activity from onExitEnd. Timer, analytics, action status and measured sizes are fields shared by
 * these paths and by the expanded-video result in onActivityResult.
 */
package dorlaza.iu.com.amlibrary.activities;

import ad.actions.ActionRegistry;

import dorlaza.iu.com.amlibrary.actions.AdAction;
import dorlaza.iu.com.amlibrary.activities.fragment.VideoPlayerFragment;
import dorlaza.iu.com.amlibrary.common.AndroidPlatformHelper;
import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;
import dorlaza.iu.com.amlibrary.data.AdEngagement;
import dorlaza.iu.com.amlibrary.data.AnalyticsEvents;
import dorlaza.iu.com.amlibrary.data.EventTracker;
import dorlaza.iu.com.amlibrary.inappmessages.BaseContent;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.Movie;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import android.widget.Toast;

import com.google.gson.Gson;

import app.ads.push.AdManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.iu.com.base.BaseActivity;
import lib.iu.com.host.VideoContainerHost;
import lib.ads.com.error.PayloadException;
import lib.ads.com.model.EngagementPopup;
import lib.ads.com.model.InAppAdManager;
import lib.ads.com.transition.TransitionAnimator;

import ads.assets.AdAnalyticsHelper;
import ads.assets.AdDeliveryHelper;
import ads.assets.AnalyticsRecorder;

import res.DrawableIds;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import ui.AdMessageHandler;
import ui.DialogCancelListener;
import ui.ExitConfirmClickListener;
import ui.VideoPauseClickListener;
import ui.VideoStartRunnable;

import app.util.RemoteConfigHelper;

import widget.MovieView;

/**
 * Acts as the video fragment's listener, as the transition animator's listener and as the host
 * that lends the fragment its image view and measured sizes, so the fragment and animator call
 * back into the methods below.
 */
public class InAppVideoActivity extends BaseActivity implements VideoPlayerFragment.VideoFragmentListener, TransitionAnimator.TransitionListener, VideoContainerHost {

    public static final String TAG = "InAppVideoActivity";
    /**
     * Created in onCreate on the main looper; loadAdInfo sends it message 0 with the ad from a
     * worker thread, so the handler's work runs on the UI thread.
     */
    public Handler handler;
    /**
     * Set from the "EXTRA_ADENGAGEMENT" extra only when that extra is present; later code reads it
     * without checking, apart from setupImageClick's FULL_TRN branch and the background colour
     * choice.
     */
    public AdEngagement engagement;
    public Ad ad;
    public RelativeLayout rootContainer;
    public RelativeLayout videoWrapper;
    public FrameLayout videoContainer;
    public LinearLayout footerLayout;
    public LinearLayout buttonContainer;
    /**
     * Runs the enter and exit animations on rootContainer; when they end it calls onEnterEnd and
     * onExitEnd here.
     */
    public TransitionAnimator randomHelper;
    public ImageButton closeButton;
    //IN APP VIDEO
    public VideoPlayerFragment videoFragment;

    //TIMER
    public RelativeLayout timerLayout;
    public ProgressBar progressBar;
    public TextView timerText;
    /**
     * Stays null when no countdown is running; startCountdown builds a new timer only when this is
     * null, and cancelTimer nulls it again.
     */
    public CountDownTimer countDownTimer;
    /**
     * Set true on every tick and false when the countdown finishes; onBackPressed shows the exit
     * dialog while it is true, and onActivityResult restores it from the expanded video.
     */
    public boolean isTimerRunning = false;
    /**
     * Counted in whole seconds; timerRemaining follows each tick and is zeroed when the countdown
     * ends or is reported stopped.
     */
    public int timerTotal, timerRemaining;

    public LinearLayout movieContainer;
    // In-app content texts
    public TextView primaryText, secondaryText;

    public View overlayView;
    public View touchView;
    public ImageView contentImage, gifImage;
    public ImageView replayButton;
    /**
     * Set true once loadGif or showMovieFromFile has put media on screen, and back to false when
     * GIF decoding throws.
     */
    public boolean mediaLoaded;
    /**
     * Starts true in onCreate and is cleared on the first GIF animation start, so GIF_COMPLETE is
     * recorded at most once even when the GIF is replayed.
     */
    public boolean gifCompletePending;
    /**
     * Filled from LINK elements in the content list; when several are present the last one wins.
     */
    public String clickUrl = "";
    /**
     * isFullLayout is true for image content ordinals 1 and 3 and picks RelativeLayout or
     * FrameLayout params for videoWrapper; isCompactLayout is true only for ordinal 3 and drops
     * the vertical button margins.
     */
    public boolean isFullLayout, isCompactLayout;
    public RelativeLayout contentLayout;
    /**
     * 30 dp, rounded, used as the left and right margin of every text line and button.
     */
    public int horizontalMargin;
    /**
     * Grows by 45 dp (rounded) for each button added; any value above zero lets
     * contentLayoutListener stop waiting and load the ad.
     */
    public int buttonsHeight;
    /**
     * Grows by 15 dp for each button added outside the compact layout, and is subtracted from the
     * screen height when bodyHeight is computed.
     */
    public int accumulatedMargin;
    /**
     * bodyHeight and contentMaxHeight are fixed at 250 dp for partial layouts and measured by
     * contentLayoutListener for full ones, staying 0 until it runs; contentWidth is 85% of the
     * screen width, or the full width for ordinal 1.
     */
    public int bodyHeight, contentWidth, contentMaxHeight;
    /**
     * Starts as SUCCESS, so a close with no click takes trackAction's success branch; onAction
     * sets it to FAILED and then to whatever the matched action returns.
     */
    public AdAction.ActionStatus actionStatus;
    /**
     * Always the most recently added button.
     */
    public Button ctaButton;
    /**
     * Maps each button id to its deep link; a repeated id overwrites the earlier entry.
     */
    public HashMap<String, String> deepLinks;
    /**
     * Only the first button gets a top margin; addButton clears this flag after using it.
     */
    public boolean isFirstButton;


    public AdAnalytics analytics;
    /**
     * Reused across clicks; each click overwrites button_id, button_name and message_id before the
     * map is recorded as a string.
     */
    public HashMap<String, Object> analyticsParams;

    /**
     * Static setter that also returns the new value; the GIF animation callback uses it to clear
     * the flag on the activity.
     */
    public static boolean setGifCompletePending(InAppVideoActivity inAppVideoActivity, boolean b) {
        inAppVideoActivity.gifCompletePending = b;
        return b;
    }

    /**
     * Runs on the worker thread that loadAdInBackground starts, and does nothing when the activity
     * or the ad is null. It prepares VAS info for VAS ads, takes the analytics object from the
     * InAppAdManager singleton, sends the engagement, and then hands the ad to the main-thread
     * handler as message 0 so that any view work happens on the UI thread.
     */
    private void loadAdInfo(InAppVideoActivity activity) {
        if (activity != null && ad != null) {

            if (ad.isVasAd()) {
                ad.initVasInfo();
            }
            InAppAdManager customInAppAdManager = InAppAdManager.getInstance(activity.getApplicationContext());
            activity.analytics = customInAppAdManager.analytics;
            InAppAdManager.sendInAppMessage(engagement, getApplicationContext());

            Message message = handler.obtainMessage(0, ad);
            handler.sendMessage(message);
        }
    }

    /**
     * All three click handlers forward to onAction; they differ only in which views they are
     * attached to, and each view must carry a tag because onAction reads it as the button id.
     */
    private void onImageClicked(View view) {
        onAction(view);
    }

    private void onButtonClicked(View view) {
        onAction(view);
    }

    private void onFullImageClicked(View view) {
        onAction(view);
    }

    /**
     * The style is matched by substring, so it must be non-null: "bold|italic" or "italic bold"
     * both give BOLD_ITALIC, "bold" gives BOLD, and anything without either word stays NORMAL. A
     * non-empty font name gets ".ttf" added if that suffix is missing and is loaded from assets;
     * if loading throws, or the name is empty, the style is applied to the view's current typeface
     * instead.
     */
    public void applyFont(View view, String font, String style) {
        final String STYLE_BOLD = "bold";
        final String STYLE_ITALIC = "italic";
        final String STYLE_BOLD_ITALIC = "bold|italic";
        final String STYLE_EXT = ".ttf";
        int f = Typeface.NORMAL;
        if (style.contains(STYLE_BOLD) && style.contains(STYLE_ITALIC)) {
            f = Typeface.BOLD_ITALIC;
        } else if (style.contains(STYLE_BOLD)) {
            f = Typeface.BOLD;
        } else if (style.contains(STYLE_ITALIC)) {
            f = Typeface.ITALIC;
        } else if (style.contains(STYLE_BOLD_ITALIC)) {
            f = Typeface.BOLD_ITALIC;
        }

        if (EngagementPopup.isNotEmpty(font)) {
            try {
                if (!font.contains(STYLE_EXT)) {
                    font += STYLE_EXT;
                }
                // A font value of "roboto" is loaded as the asset "roboto.ttf", while "roboto.ttf"
                // is used as given.
                Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), font);
                if (view instanceof Button) {

                    ((Button) view).setTypeface(typeface, f);
                } else if (view instanceof TextView) {
                    ((TextView) view).setTypeface(typeface, f);
                }
                // Returning here skips the fallback below, which would otherwise replace the asset
                // typeface with the view's earlier one.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Button is a TextView subclass, so this fallback also covers buttons.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(((TextView) view).getTypeface(), f);
        }
    }

    /**
     * Swaps the static image for the GIF view and decodes the whole file with ImageDecoder. Any
     * decode failure reverts to the static image and clears mediaLoaded. A non-animated result is
     * only displayed, so the replay button never appears for it.
     */
    public final void loadGif(ImageView gif, File file) {
        contentImage.setVisibility(View.GONE);
        gifImage.setVisibility(View.VISIBLE);
        mediaLoaded = true;
        try {
            ImageDecoder.Source source = ImageDecoder.createSource(file);
            Drawable decodedDrawable = ImageDecoder.decodeDrawable(source);
            gif.setImageDrawable(decodedDrawable);

            // Repeat count 0 plays the animation once; its end shows a toast and the replay
            // button, and its start records GIF_COMPLETE the first time.
            if (decodedDrawable instanceof AnimatedImageDrawable) {
                ((AnimatedImageDrawable) decodedDrawable).setRepeatCount(0);
                ((AnimatedImageDrawable) decodedDrawable).registerAnimationCallback(new Animatable2.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        super.onAnimationEnd(drawable);
                        Toast.makeText(InAppVideoActivity.this, "Gif Playback finished", Toast.LENGTH_SHORT).show();
                        replayButton.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationStart(Drawable drawable) {
                        super.onAnimationStart(drawable);
                        if (gifCompletePending) {
                            setGifCompletePending(InAppVideoActivity.this, false);
                            AnalyticsRecorder.recordEvent(analytics, AnalyticsEvents.TypeAnalyticEvents.GIF_COMPLETE, "");
                        }

                    }
                });
                ((AnimatedImageDrawable) decodedDrawable).start();

            }
            // Replay hides the button and calls loadGif again on the same file, which decodes a
            // fresh drawable and installs a new listener in place of this one.
            replayButton.setOnClickListener(view -> {
                replayButton.setVisibility(View.GONE);
                loadGif(gif, file);
            });

            // Footer and buttons appear only after the media is set; buttonContainer is assumed
            // present whenever footerLayout is.
            if (footerLayout != null) {
                footerLayout.setVisibility(View.VISIBLE);
                buttonContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            gifImage.setVisibility(View.GONE);
            contentImage.setVisibility(View.VISIBLE);
            mediaLoaded = false;
        }
    }

    /**
     * Only full layouts that have a button container are changed. Expanding moves the buttons and
     * footer into contentLayout, stacked as video, footer, buttons; collapsing moves them back to
     * rootContainer, with the buttons at the bottom and the footer just above them.
     */
    public final void repositionViews(boolean isExpand) {
        if (isFullLayout && buttonContainer != null) {
            RelativeLayout.LayoutParams params;
            if (isExpand) {

                // A view that still has a parent cannot be added elsewhere, so it is removed from
                // both possible parents first; removeView does nothing on a parent that does not
                // hold it.
                rootContainer.removeView(buttonContainer);
                contentLayout.removeView(buttonContainer);
                contentLayout.addView(buttonContainer);
                params = (RelativeLayout.LayoutParams) buttonContainer.getLayoutParams();
                params.addRule(RelativeLayout.BELOW, IdRes.footerLayout);
                params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                buttonContainer.setLayoutParams(params);

                rootContainer.removeView(footerLayout);
                contentLayout.removeView(footerLayout);
                contentLayout.addView(footerLayout);
                params = (RelativeLayout.LayoutParams) footerLayout.getLayoutParams();
                params.addRule(RelativeLayout.BELOW, IdRes.videoWrapper);
                params.removeRule(RelativeLayout.ABOVE);
            } else {
                contentLayout.removeView(buttonContainer);
                rootContainer.removeView(buttonContainer);
                rootContainer.addView(buttonContainer);
                params = (RelativeLayout.LayoutParams) buttonContainer.getLayoutParams();
                params.removeRule(RelativeLayout.BELOW);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                buttonContainer.setLayoutParams(params);

                contentLayout.removeView(footerLayout);
                rootContainer.removeView(footerLayout);
                rootContainer.addView(footerLayout);
                params = (RelativeLayout.LayoutParams) footerLayout.getLayoutParams();
                params.removeRule(RelativeLayout.BELOW);
                params.addRule(RelativeLayout.ABOVE, IdRes.buttonContainer);
            }
            // Applies the footer params built in either branch.
            footerLayout.setLayoutParams(params);
        }
    }

    /**
     * Truncates rather than rounds: 250 dp at density 2.75 is 687.5, which gives 687 px, where
     * dpToPxRounded would give 688.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int px = (int) (dp * (displayMetrics.density));
        return px;
    }

    /**
     * Fires after the first layout pass and unregisters itself at once, so the enter animation
     * runs a single time, with the direction parsed from "RANDOM".
     */
    public final ViewTreeObserver.OnGlobalLayoutListener randomLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            rootContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            randomHelper.animateEnter(randomHelper.parseEnterDirection("RANDOM"));
        }
    };

    /**
     * Registered only for full layouts. For video ads, bodyHeight is the screen height minus
     * buttons, margins and close button: 2000 − (300 + 90) − 100 = 1510. It keeps listening until
     * a button has been added, the content list has exactly two entries, or the action type is
     * DISPLAY_ONLY_AD, and only then loads the ad. For other ads it subtracts the footer height
     * instead, e.g. 2000 − 200 − (300 + 90) = 1410, and loads at once.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener contentLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (ad.isContainsVideo()) {
                int screenHeight = getScreenSize().y;
                int buttonHeight = buttonContainer.getHeight();
                bodyHeight = screenHeight - (buttonHeight + accumulatedMargin) - closeButton.getHeight();
                contentMaxHeight = getScreenSize().y - footerLayout.getHeight() - buttonContainer.getHeight() - closeButton.getHeight();

                // keep listening until the button area can be measured
                if (buttonsHeight > 0 ||
                        (ad.getAdEngagement() != null && ad.getAdEngagement().getAdInAppContentList().size() == 2) ||
                        ad.getAdActionType() == Ad.AdActionType.DISPLAY_ONLY_AD) {
                    buttonContainer.getViewTreeObserver().removeOnGlobalLayoutListener(contentLayoutListener);
                    loadAdInBackground(InAppVideoActivity.this);
                }
                return;
            } else {
                int screenHeight = getScreenSize().y - footerLayout.getHeight();
                int buttonHeight = buttonContainer.getHeight();
                bodyHeight = screenHeight - (buttonHeight + accumulatedMargin);
            }
            buttonContainer.getViewTreeObserver().removeOnGlobalLayoutListener(contentLayoutListener);

            loadAdInBackground(InAppVideoActivity.this);
        }
    };

    /**
     * CENTER_IN_PARENT with subject 0 clears that rule. Full layouts then give the container the
     * whole screen height, and the footer is anchored below the video anchor view.
     */
    public final void resizeVideoContainer() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        if (isFullLayout) {
            layoutParams.height = getScreenSize().y;
        }
        videoContainer.setLayoutParams(layoutParams);

        if (footerLayout != null) {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) footerLayout.getLayoutParams();
            param.addRule(RelativeLayout.BELOW, IdRes.videoAnchor);
            footerLayout.setLayoutParams(param);
        }
    }

    /**
     * Pixel size of the default display as Display.getSize reports it; the layout code reads it
     * for widths, heights and off-screen offsets.
     */
    public final Point getScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * For FULL_TRN ads the footer is hidden, and the button row is shown only when the second
     * content element is a button. In every layout, a first element that is an image whose deep
     * link is not a Google URL becomes clickable and is tagged with its id, which onAction needs.
     * The non-FULL_TRN branch reads the engagement without a null check.
     */
    public final void setupImageClick() {
        if (ad.getImageContentType().equals(Ad.AdImageType.FULL_TRN)) {
            if (engagement == null) return;
            footerLayout.setVisibility(View.GONE);
            if (engagement.getAdInAppContentList() != null &&
                    engagement.getAdInAppContentList().size() > 0) {
                if (engagement.getAdInAppContentList().size() > 1 &&
                        engagement.getAdInAppContentList().get(1) != null &&
                        engagement.getAdInAppContentList().get(1).getTypeElement().equalsIgnoreCase("button")) {
                    buttonContainer.setVisibility(View.VISIBLE);
                } else {
                    buttonContainer.setVisibility(View.GONE);
                }
                if (engagement.getAdInAppContentList().get(0).getTypeElement().equalsIgnoreCase("image") &&
                        (!RemoteConfigHelper.isGoogleUrl(engagement.getAdInAppContentList().get(0).getDeepLink()))) {
                    contentImage.setTag(engagement.getAdInAppContentList().get(0).getId());
                    contentImage.setOnClickListener(this::onFullImageClicked);
                }
            }
        } else {
            if (engagement.getAdInAppContentList() != null &&
                    engagement.getAdInAppContentList().size() > 0 &&
                    engagement.getAdInAppContentList().get(0).getTypeElement().equalsIgnoreCase("image") &&
                    (!RemoteConfigHelper.isGoogleUrl(engagement.getAdInAppContentList().get(0).getDeepLink()))) {
                contentImage.setTag(engagement.getAdInAppContentList().get(0).getId());
                contentImage.setOnClickListener(this::onImageClicked);
            }
        }
    }

    /**
     * Used when the countdown ends or is reported stopped: the countdown views go away and the
     * close button returns.
     */
    public void resetTimerUi() {
        progressBar.setVisibility(View.GONE);
        timerText.setVisibility(View.GONE);
        closeButton.setVisibility(View.VISIBLE);
    }

    /**
     * The wrapper is made INVISIBLE rather than GONE, so it keeps its layout space; trackAction
     * looks for that INVISIBLE state to run this again before the exit animation.
     */
    public final void hideVideo2() {
        videoFragment.videoFragmentContainer.setVisibility(View.GONE);
        videoFragment.videoView.setVisibility(View.GONE);
        videoWrapper.setVisibility(View.INVISIBLE);
    }

    /**
     * Pauses the video, marks a back press in analytics and then closes through trackAction;
     * onBackPressed ends here once its checks pass.
     */
    public final void onVideoPaused() {
        videoFragment.onVideoPause();
        AdAnalyticsHelper.markBackPressed(analytics);
        trackAction();
    }

    /**
     * Watched seconds are recorded only for non-GIF ads, and a PayloadException from that step is
     * reported through trackError. On success the ad is finished in analytics, or for a replay the
     * engagement is evaluated again; any other status is passed to the manager along with the
     * current analytics. The exit animation always follows, and its end finishes the activity.
     */
    public void trackAction() {
        try {
            if (!RemoteConfigHelper.isGifAd(ad)) {
                videoFragment.trackVideoSeconds();
            }
        } catch (PayloadException c) {
            trackError(this, ad, analytics, c.getMessage());
        }

        // Comparing the names gives the same result as comparing the enum constants themselves.
        if (actionStatus.name().equals(AdAction.ActionStatus.SUCCESS.name())) {
            if (!InAppAdManager.getInstance(getApplicationContext()).isReplay) {
                AnalyticsRecorder.finishAd(getApplicationContext(), engagement.getAdId(), analytics);
            } else {
                InAppAdManager.getInstance(getApplicationContext()).analytics = analytics;
                InAppAdManager.getInstance(getApplicationContext()).evaluateAsync(engagement);
            }
        } else {
            InAppAdManager.getInstance(getApplicationContext()).analytics = analytics;

            InAppAdManager.getInstance(getApplicationContext()).handleStatusAsync(actionStatus);
        }
        if (videoWrapper.getVisibility() == View.INVISIBLE) {
            hideVideo2();
        }
        randomHelper.animateExit(randomHelper.parseExitDirection("RANDOM"));
    }

    /**
     * Nulling the field lets a later startCountdown build a new timer, because it creates one only
     * when none exists.
     */
    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void showTimer() {
        timerLayout.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.GONE);
    }

    /**
     * Falls back to the static image; the video view is hidden only for non-GIF ads.
     */
    @Override
    public void onVideoFailed() {
        try {
            overlayView.setVisibility(View.GONE);
            contentImage.setVisibility(View.VISIBLE);
            if (!RemoteConfigHelper.isGifAd(ad)) {
                videoFragment.hideVideo();
            }
        } catch (PayloadException c) {
            trackError(this, ad, analytics, c.getMessage());
        }
    }

    /**
     * Undoes the off-screen offset set in onResume by putting videoWrapper's left margin back to
     * 0. The params type follows the wrapper's parent, a RelativeLayout in full layouts and a
     * FrameLayout in the partial one, so casting to the other type would throw. The footer and
     * buttons are moved under the video first.
     */
    @Override
    public void onVideoReady() {
        overlayView.setVisibility(View.GONE);
        contentImage.setVisibility(View.GONE);
        repositionViews(true);
        if (isFullLayout) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                    videoWrapper.getLayoutParams();
            params.leftMargin = 0;
            videoWrapper.setLayoutParams(params);
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoWrapper.getLayoutParams();
            params.leftMargin = 0;
            videoWrapper.setLayoutParams(params);

        }

        if (footerLayout != null) {
            footerLayout.setVisibility(View.VISIBLE);
            buttonContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onExitEnd() {
        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise, so finish always runs on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!RemoteConfigHelper.isGifAd(ad)) {
                        InAppVideoActivity.this.hideVideo2();
                    }
                    InAppVideoActivity.this.finish();
                } catch (PayloadException c) {
                    trackError(InAppVideoActivity.this, ad, analytics, c.getMessage());
                }
            }
        });
    }

    /**
     * Video start is deferred until the enter animation has ended.
     */
    @Override
    public void onEnterEnd() {
        runOnUiThread(new VideoStartRunnable(this));
    }

    /**
     * For FULL_TRN ads with a positive width, only the most recent button is resized, to v pixels
     * wide and 50 dp tall. The footer is shown here only for ads without video; video ads reveal
     * it in onVideoReady.
     */
    @Override
    public void showOverlays(int v) {
        rootContainer.setVisibility(View.VISIBLE);
        if (ad.getImageContentType().equals(Ad.AdImageType.FULL_TRN) && v > 0) {
            if (ctaButton != null) {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(v, dpToPxRounded(50, this));
                ctaButton.setLayoutParams(param);
            }
        }
        if (footerLayout != null) {
            if (!ad.isContainsVideo()) {
                footerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Finishes directly, with no analytics and no exit animation, unlike the trackAction path.
     */
    @Override
    public void onCloseRequested() {
        this.finish();
    }

    @Override
    public ImageView getAdImageView() {
        return contentImage;
    }

    /**
     * bodyHeight, which is 0 in full layouts until contentLayoutListener has measured.
     */
    @Override
    public int getAdImageHeight() {
        return bodyHeight;
    }

    @Override
    public int getImageContentHeight() {
        return contentMaxHeight;
    }

    @Override
    public int getScreenWidth() {
        return contentWidth;
    }

    /**
     * Returns isFullLayout, which is true for image content ordinals 1 and 3.
     */
    @Override
    public boolean isPartialImageLayout() {
        return isFullLayout;
    }

    /**
     * Pauses a playing non-GIF video, then records IN_APP_BUTTON with the tag as button_id and the
     * button's text as button_name, or "image" for the image views. The ad's action is looked up
     * by type and data; with no match the status stays FAILED. A SUCCESS result also triggers
     * ACTION_COMPLETE. Every click ends in trackAction, so the ad closes whatever the outcome.
     */
    public void onAction(View v) {
        if (ad.isContainsVideo()) {
            try {
                if (!RemoteConfigHelper.isGifAd(ad)) {
                    if (videoFragment != null) {
                        videoFragment.pauseVideo();
                    }
                }
            } catch (PayloadException c) {
                trackError(this, ad, analytics, c.getMessage());
            }
        }
        // Every clickable view here is tagged with a content id; an untagged view would throw at
        // toString.
        analyticsParams.put("button_id", v.getTag().toString());
        if (v instanceof Button) {
            analyticsParams.put("button_name", ((Button) v).getText());
        } else {
            analyticsParams.put("button_name", "image");
        }
        analyticsParams.put("message_id", engagement.getIdAdEngamement());
        AnalyticsRecorder.recordEvent(analytics, AnalyticsEvents.TypeAnalyticEvents.IN_APP_BUTTON,
                analyticsParams.toString());
        ArrayList<String> trackedEvents = AdAnalyticsHelper.trackedKeys;
        analytics.setClicked(true);

        AdAction adAction = ActionRegistry.findAction(ad.getAdActionType(), ad.getActionData());
        actionStatus = AdAction.ActionStatus.FAILED;

        if (adAction != null) {
            AdAction.ActionStatus status = adAction.perform(this, ad, analytics);
            actionStatus = status;
            if (status.name().equals(AdAction.ActionStatus.SUCCESS.name())) {
                AdManager.triggerEvent(getApplicationContext(), ad.getId(), EventTracker.EVENT.ACTION_COMPLETE.toString());
            }
        }
        trackAction();
    }

    /**
     * Runs when the expanded video activity returns. The static image and overlay come back, the
     * footer and buttons move back to rootContainer, and the fragment's container is hidden, with
     * the video surface kept on top on Android R and later.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VideoPlayerFragment.EXPANDED_ACTIVITY_REQUEST_CODE) {
            if (videoFragment != null && videoFragment.videoFragmentContainer != null) {
                contentImage.setVisibility(View.VISIBLE);
                overlayView.setVisibility(View.VISIBLE);
                repositionViews(false);
                if (AndroidPlatformHelper.isROrLater()) {
                    videoFragment.videoView.setZOrderOnTop(true);
                }
                videoFragment.videoFragmentContainer.setVisibility(View.INVISIBLE);
            }
            // Only this result code carries state back. Position, mute and play state, the
            // analytics object, the pause flag and the timer values are read from the extras, so
            // data must be non-null here.
            if (resultCode == VideoPlayerFragment.VIDEO_REQUEST_CODE) {
                int pos = data.getIntExtra("CurrentDuration", -1);
                boolean muted = data.getBooleanExtra("MuteState", false);
                boolean playPause = data.getBooleanExtra("PlayState", false);
                // Replaces the activity's analytics with the copy the expanded screen returned, so
                // later reports include what happened there.
                analytics = (AdAnalytics) data.getSerializableExtra("AnalyticsObject");
                boolean shouldPauseAdContainerOnly = data
                        .getBooleanExtra("PausedFromOnPauseFromAdContainerOnly", false);

                videoFragment.setVideoInfo(true, pos, muted, playPause, analytics, videoWrapper, shouldPauseAdContainerOnly, false);
                isTimerRunning = data.getBooleanExtra("IsTimerRunning", false);
                timerTotal = data.getIntExtra("TimerTotalValue", -1);
                timerRemaining = data.getIntExtra("TimerRemainingValue", -1);

                // When the timer is reported stopped, the remaining time is zeroed and the close
                // button is restored if the countdown had hidden it.
                if (isTimerRunning) {
                    timerLayout.setVisibility(View.GONE);
                } else {
                    timerRemaining = 0;
                    if (closeButton.getVisibility() == View.GONE) {
                        resetTimerUi();
                    }
                }

                // Any position other than 1, including the -1 default when the extra is missing,
                // is passed to seekVideoToBuffer.
                if (pos != 1) {
                    videoFragment.seekVideoToBuffer(pos);
                }
                AdAnalyticsHelper.setContainerReShown(analytics, true);
            }
        }
    }

    /**
     * Back is guarded only when the ad's timer behaviour is not NONE: a running timer opens a
     * non-cancelable confirm dialog, and a non-GIF video whose current duration is not positive
     * ignores the press. The superclass is never called, so the activity closes only through
     * onVideoPaused and the exit animation.
     */
    @Override
    public void onBackPressed() {
        if (!ad.getTimeBehaviour().equalsIgnoreCase(Ad.AdTimerBehavior.NONE.toString())) {
            if (isTimerRunning) {
                Dialog dialog = AndroidPlatformHelper.createTwoButtonDialog(this, getResources().getString(StringRes.exitDialogTitle), getResources().getString(StringRes.exitDialogMessage),
                        getResources().getString(StringRes.exitDialogConfirm), new ExitConfirmClickListener(this), getResources().getString(StringRes.exitDialogCancel), new DialogCancelListener(this));
                dialog.show();
                dialog.setCancelable(false);
                return;
            }
            if (ad.isContainsVideo()) {
                try {
                    if (!RemoteConfigHelper.isGifAd(ad) && videoFragment.getCurrentVideoDuratiion() <= 0) {
                        return;
                    }
                } catch (PayloadException c) {
                    trackError(this, ad, analytics, c.getMessage());
                }
            }
        }
        onVideoPaused();
    }

    @Override
    public void onCreate(Bundle ins) {
        super.onCreate(ins);
        // The ad is read from "EXTRA_AD" only when the engagement extra is present, so both must
        // be sent together.
        if (getIntent().hasExtra("EXTRA_ADENGAGEMENT")) {
            Gson gson = new Gson();
            engagement = gson.fromJson(getIntent().getExtras().getString("EXTRA_ADENGAGEMENT"), AdEngagement.class);
            ad = gson.fromJson(getIntent().getExtras().getString("EXTRA_AD"), Ad.class);
        }
        analyticsParams = new HashMap<>();

        mediaLoaded = false;
        gifCompletePending = true;
        // Rounded 30 dp, e.g. 79 px at density 2.625 (78.75 + 0.5, truncated).
        horizontalMargin = dpToPxRounded(30, getApplicationContext());
        buttonsHeight = 0;
        accumulatedMargin = 0;
        actionStatus = AdAction.ActionStatus.SUCCESS;
        deepLinks = new HashMap<>();
        isFirstButton = true;
        isCompactLayout = false;
        // Tied to the main looper, so messages sent from loadAdInfo's worker thread are handled on
        // the UI thread.
        handler = new AdMessageHandler(this, Looper.getMainLooper());
        Point size = getScreenSize();
        // image content types 1 and 3 use full-screen layouts, any other type is partial
        switch (ad.getImageContentType().ordinal()) {
            // Partial layout: the root is sized to 85% of the screen width with wrapped height and
            // centred, e.g. 918 px on a 1080 px screen.
            default:
                isFullLayout = false;
                setContentView(LayoutRes.partial);
                rootContainer = findViewById(IdRes.rootContainer);
                RelativeLayout.LayoutParams contentParams;
                contentWidth = (int) (size.x * 0.85);
                contentParams = new RelativeLayout.LayoutParams(contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                contentParams.addRule(RelativeLayout.CENTER_VERTICAL);
                contentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                rootContainer.setLayoutParams(contentParams);
                break;
            // Full layout at full screen width, with separate layouts for video ads and image ads.
            case 1:
                isFullLayout = true;
                contentWidth = size.x;
                if (ad.isContainsVideo()) {
                    setContentView(LayoutRes.fullVideo);
                } else {
                    setContentView(LayoutRes.fullImage);
                }
                break;
            // Transparent full layout whose content block is 85% of the screen width with wrapped
            // height; this is the only case that sets the compact flag.
            case 3:
                isCompactLayout = true;
                isFullLayout = true;
                setContentView(LayoutRes.fullTransparent);
                contentLayout = findViewById(IdRes.contentLayout);
                contentWidth = (int) (size.x * 0.85);
                FrameLayout.LayoutParams contentLayoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
                contentLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                contentLayoutParams.width = contentWidth;
                contentLayout.setLayoutParams(contentLayoutParams);
                break;
        }
        // Lets the window fill the screen whichever layout was chosen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        contentImage = findViewById(IdRes.contentImage);
        if (!isFullLayout) {
            // Clipping to the outline lets the image follow the rounded background used by the
            // partial layout.
            contentImage.setClipToOutline(true);
        }
        RemoteConfigHelper.getScreenWidth(this);
        ad.getImageContentType();

        // Found again here because only the partial case set rootContainer earlier.
        rootContainer = findViewById(IdRes.rootContainer);
        touchView = findViewById(IdRes.touchView);
        videoFragment = (VideoPlayerFragment) getSupportFragmentManager().findFragmentById(IdRes.videoFragment);
        closeButton = findViewById(IdRes.closeButton);
        overlayView = findViewById(IdRes.overlayView);
        videoWrapper = findViewById(IdRes.videoWrapper);
        videoWrapper.setClipToOutline(true);
        videoContainer = findViewById(IdRes.videoContainer);
        footerLayout = findViewById(IdRes.footerLayout);
        buttonContainer = findViewById(IdRes.buttonContainer);
        timerLayout = findViewById(IdRes.timerLayout);
        progressBar = findViewById(IdRes.progressBar);
        timerText = findViewById(IdRes.timerText);
        primaryText = findViewById(IdRes.primaryText);
        secondaryText = findViewById(IdRes.secondaryText);
        gifImage = findViewById(IdRes.gifImage);
        replayButton = findViewById(IdRes.replayButton);
        movieContainer = findViewById(IdRes.movieContainer);
        contentLayout = findViewById(IdRes.contentLayout);

        // Runs after the lookups above, since it uses contentImage, footerLayout and
        // buttonContainer.
        setupImageClick();

        // Uses the engagement's colour, or the default colour string when there is no engagement;
        // Color.parseColor throws on a value it cannot parse.
        String c = (engagement != null) ? engagement.getBackgroundColor() : getString(StringRes.defaultBackgroundColor);
        rootContainer.setBackgroundColor(Color.parseColor(c));
        if (!isFullLayout) {
            // The partial layout replaces the flat colour with the rounded background drawable
            // tinted in the same colour.
            GradientDrawable shape = (GradientDrawable) AppCompatResources.getDrawable(getApplicationContext(), DrawableIds.roundedBackground);
            shape.setColor(Color.parseColor(c));
            rootContainer.setBackground(shape);
        }

        // An element type names a TypeInAppContent constant, in any letter case; other types are
        // skipped. The first TEXT element fills primaryText and later ones fill secondaryText, so a
        // third replaces the second.
        for (AdEngagement.AdInAppContent body : engagement.getAdInAppContentList()) {
            String type = body.getTypeElement();

            if (EngagementPopup.isNotEmpty(type)) {
                BaseContent.TypeInAppContent in;
                try {
                    in = BaseContent.TypeInAppContent.valueOf(type.toUpperCase());
                } catch (IllegalArgumentException e) {
                    continue;
                }
                switch (in) {
                    case IMAGE:
                        break;
                    case TEXT:
                        final String text = body.getTextElement();
                        final String style = body.getStyle();
                        final String font = body.getFont();
                        final int size2 = body.getSize();
                        final String color = body.getColor();
                        final String align = body.getAlignment();

                        int newGravity = Gravity.CENTER;
                        int newAlignment = View.TEXT_ALIGNMENT_CENTER;
                        // "start" and "end" are matched as case-sensitive substrings, while "left"
                        // and "right" must match whole words ignoring case. "text_end" gives END,
                        // "Left" gives LEFT, and "START" matches nothing and stays centred.
                        if (align.contains("start")) {
                            newGravity = Gravity.START;
                            newAlignment = View.TEXT_ALIGNMENT_TEXT_START;
                        } else if (align.contains("end")) {
                            newGravity = Gravity.END;
                            newAlignment = View.TEXT_ALIGNMENT_TEXT_END;
                        } else if (align.equalsIgnoreCase("left")) {
                            newGravity = Gravity.LEFT;
                            newAlignment = View.TEXT_ALIGNMENT_TEXT_START;
                        } else if (align.equalsIgnoreCase("right")) {
                            newGravity = Gravity.RIGHT;
                            newAlignment = View.TEXT_ALIGNMENT_TEXT_END;
                        }

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(horizontalMargin, 0, horizontalMargin, 0);
                        // The first TEXT element goes to primaryText because it starts empty; a
                        // TEXT element with empty text leaves it empty, so the next one also lands
                        // there.
                        if (primaryText.getText().toString().isEmpty()) {
                            primaryText.setGravity(newGravity | Gravity.CENTER_VERTICAL);
                            primaryText.setLayoutParams(layoutParams);
                            primaryText.setText(text);
                            // The element's colour is parsed without a fallback, so an invalid
                            // colour throws.
                            primaryText.setTextColor(Color.parseColor(color));
                            applyFont(primaryText, font, style);
                            primaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size2);
                            primaryText.setTextAlignment(newAlignment);
                            primaryText.setVisibility(View.VISIBLE);
                        } else {
                            secondaryText.setGravity(newGravity | Gravity.CENTER_VERTICAL);
                            secondaryText.setLayoutParams(layoutParams);
                            secondaryText.setText(text);
                            secondaryText.setTextColor(Color.parseColor(color));
                            applyFont(secondaryText, font, style);
                            secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size2);
                            secondaryText.setTextAlignment(newAlignment);
                            secondaryText.setVisibility(View.VISIBLE);
                        }
                        break;
                    case BUTTON:
                        addButton(body);
                        break;
                    case LINK:
                        clickUrl = body.getUrl();
                        break;
                    default:
                        break;
                }
            } else {
                // An element with an empty type ends the loop, so no later elements are processed.
                break;
            }
        }
        // Partial layouts load at once with fixed 250 dp sizes; full layouts wait until
        // contentLayoutListener has measured the buttons.
        if (!isFullLayout) {
            loadAdInBackground(this);
        }
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        closeButton.setOnClickListener(new VideoPauseClickListener(this));

        // Built after the layout views exist; the listener registered next starts its enter
        // animation once rootContainer has been laid out.
        randomHelper = new TransitionAnimator(this, rootContainer, this, touchView);
        rootContainer.getViewTreeObserver().addOnGlobalLayoutListener(randomLayoutListener);

        if (isFullLayout) {
            buttonContainer.getViewTreeObserver().addOnGlobalLayoutListener(contentLayoutListener);
        } else {
            // Partial layouts use a fixed 250 dp body and maximum content height instead of
            // measuring.
            bodyHeight = dpToPx(250);
            contentMaxHeight = dpToPx(250);
        }

        // A throwaway WebView is created only to read the default user agent string, which is
        // stored in preferences before the view is destroyed; WebView has to be created on the UI
        // thread, as it is here.
        WebView webView = new WebView(this);
        String gmsUserAgent = webView.getSettings().getUserAgentString();
        AppStateManager.setPrefUserAgent(this, gmsUserAgent);
        webView.destroy();
    }

    /**
     * Pushes videoWrapper two screen widths to the left, e.g. −2160 px on a 1080 px screen, so it
     * stays off-screen until onVideoReady resets the margin. Full layouts skip this for GIF ads. A
     * non-GIF video that is not playing is then sought back to position 0.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFullLayout) {
            try {
                if (!RemoteConfigHelper.isGifAd(ad)) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                            videoWrapper.getLayoutParams();
                    params.leftMargin = -2 * getScreenSize().x;
                    videoWrapper.setLayoutParams(params);
                }
            } catch (PayloadException c) {
                c.printStackTrace();
            }
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoWrapper.getLayoutParams();
            params.leftMargin = -2 * getScreenSize().x;
            videoWrapper.setLayoutParams(params);

        }

        if (this.ad != null) {
            try {
                if (!RemoteConfigHelper.isGifAd(ad) && !videoFragment.getPlayPauseState()) {
                    videoFragment.seekVideoToBuffer(0);
                }
            } catch (PayloadException c) {
                trackError(this, ad, analytics, c.getMessage());
            }
        }
    }

    /**
     * Adds 0.5 before truncating, so it rounds: 45 dp at density 2.625 is 118.125 + 0.5, which
     * gives 118 px.
     */
    public int dpToPxRounded(int dp, Context mContext) {
        Resources r = mContext.getResources();
        int px = (int) (dp * r.getDisplayMetrics().density + 0.5f);
        return px;
    }

    /**
     * Ordinals 1 and 2 get full width and a height of 250 dp (truncated); any other type keeps its
     * params. The same view is returned.
     */
    public final ImageView sizeImageForType(Ad ad, ImageView imageContent) {
        ViewGroup.LayoutParams params = imageContent.getLayoutParams();
        switch (ad.getImageContentType().ordinal()) {
            case 1:
                // width
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // height
                params.height = dpToPx(250);
                imageContent.setLayoutParams(params);
                break;
            case 2:
                // width
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // height
                params.height = dpToPx(250);
                imageContent.setLayoutParams(params);
                break;
        }
        return imageContent;
    }

    /**
     * The bar's maximum is total and its progress starts at remaining; the timer runs remaining ×
     * 1000 ms with a tick every second. While a timer exists, a second call only updates the bar.
     * Ticks truncate to whole seconds, so 4,999 ms shows as 4.
     */
    public void startCountdown(int total, int remaining) {
        progressBar.setMax(total);

        progressBar.setProgress(remaining);

        int val = remaining;
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(val * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long updatedValue = (millisUntilFinished / 1000);
                    progressBar.setProgress((int) updatedValue);
                    timerText.setText(String.valueOf(updatedValue));

                    timerRemaining = (int) updatedValue;
                    isTimerRunning = true;
                }

                @Override
                public void onFinish() {
                    // When the countdown ends the timer state is cleared and the close button
                    // comes back.
                    timerRemaining = 0;
                    isTimerRunning = false;
                    resetTimerUi();
                }
            }.start();
        }
    }

    /**
     * Builds one button from a content element, records its deep link, and appends it to
     * buttonContainer. Each button adds 45 dp to buttonsHeight and, outside the compact layout, 15
     * dp to accumulatedMargin; at density 2.625 three buttons give 354 px and 117 px. The new
     * button becomes ctaButton.
     */
    public final void addButton(AdEngagement.AdInAppContent content) {
        final String buttonId = content.getId();
        final String text = content.getTextElement();
        final String buttonTextColor = content.getColor();
        final String buttonBkgColor = content.getBgColor();
        String deepLink = content.getDeepLink();
        final float borderRadius = (float) content.getRadius();
        final String style = content.getStyle();
        final String font = content.getFont();
        final int size = content.getSize();
        final String tag = content.getPartnerTag();
        final boolean rating = content.isSendRating();
        final String align = content.getAlignment();

        deepLinks.put(buttonId, deepLink);

        content.getActions();

        buttonsHeight += dpToPxRounded(45, getApplicationContext());

        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPxRounded(45, getApplicationContext()));
        // Outside the compact layout the first button has 15 dp above and below it and later
        // buttons only below, which keeps one gap between neighbours.
        if (!isCompactLayout) {
            int dist = dpToPxRounded(15, this);
            if (isFirstButton) {
                isFirstButton = false;
                mParams.setMargins(horizontalMargin, dist, horizontalMargin, dist);
            } else {
                mParams.setMargins(horizontalMargin, 0, horizontalMargin, dist);
            }
            accumulatedMargin += dist;
        } else {
            mParams.setMargins(horizontalMargin, 0, horizontalMargin, 0);
        }


        Button button = new Button(getApplicationContext());
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        int defaultColor = Color.parseColor(getString(StringRes.defaultButtonColor));
        int colorButton = defaultColor;
        // A missing or unparseable background colour keeps the default button colour from
        // resources.
        if (EngagementPopup.isNotEmpty(buttonBkgColor)) {
            try {
                colorButton = Color.parseColor(buttonBkgColor);
            } catch (Exception e) {
                // keep the default color
            }
        }

        // A parsed value of 0 is fully transparent, so the elevation shadow is removed as well.
        if (colorButton == 0) {
            button.setElevation(0);
        }

        shape.setColor(colorButton);
        shape.setCornerRadius(borderRadius);
        button.setText(text);

        // The padding is in raw pixels, not dp.
        int hPadding = 30;

        button.setPadding(hPadding, 0, hPadding, 0);
        int newAlignment = View.TEXT_ALIGNMENT_CENTER;
        // Alignment follows the same rules as the text lines, and the padding moves to the aligned
        // side: "start" pads only the left.
        if (align.contains("start")) {
            newAlignment = View.TEXT_ALIGNMENT_TEXT_START;
            button.setPadding(hPadding, 0, 0, 0);
        } else if (align.contains("end")) {
            newAlignment = View.TEXT_ALIGNMENT_TEXT_END;
            button.setPadding(0, 0, hPadding, 0);
        } else if (align.equalsIgnoreCase("left")) {
            newAlignment = View.TEXT_ALIGNMENT_TEXT_START;
            button.setPadding(hPadding, 0, 0, 0);
        } else if (align.equalsIgnoreCase("right")) {
            newAlignment = View.TEXT_ALIGNMENT_TEXT_END;
            button.setPadding(0, 0, hPadding, 0);
        }
        button.setTextAlignment(newAlignment);
        // The text colour defaults to white when no colour is given or it fails to parse.
        int defaultColor2 = Color.WHITE;
        int colorText = defaultColor2;
        if (EngagementPopup.isNotEmpty(buttonTextColor)) {
            try {
                colorText = Color.parseColor(buttonTextColor);
            } catch (Exception e) {
                // keep the default color
            }
        }
        button.setTextColor(colorText);
        button.setAllCaps(false);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);

        button.setBackground(shape);
        // ctaButton always ends up as the last button added, and showOverlays resizes only that
        // one.
        ctaButton = button;
        applyFont(ctaButton, font, style);
        ctaButton.setLayoutParams(mParams);
        ctaButton.setVisibility(View.VISIBLE);
        ctaButton.setTag(buttonId);
        ctaButton.setOnClickListener(this::onButtonClicked);

        buttonContainer.addView(ctaButton);
    }

    /**
     * Each call creates its own single-thread executor; shutdown lets the queued loadAdInfo finish
     * and then lets that thread end.
     */
    public final void loadAdInBackground(InAppVideoActivity inAppVideoActivity) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> loadAdInfo(inAppVideoActivity));
        executor.shutdown();

    }

    /**
     * Decodes the file into a MovieView; an IOException is only logged and the view is still
     * added. Both width cases give full width, and the height is a truncated 250 dp. Each call
     * appends another view to movieContainer, and any other exception leaves the screen as it was.
     */
    public final void showMovieFromFile(Ad ad, File file) {
        try {
            MovieView movieView = new MovieView(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            try (FileInputStream inputStream = new FileInputStream(file)) {
                movieView.movie = Movie.decodeStream(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            switch (ad.getImageContentType().ordinal()) {
                case 1:
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    break;
                default:
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    break;
            }
            params.height = dpToPx(250);
            movieView.setLayoutParams(params);
            if (overlayView.getVisibility() == View.VISIBLE) {
                overlayView.setVisibility(View.GONE);
            }
            movieContainer.addView(movieView);
            movieContainer.setVisibility(View.VISIBLE);

            mediaLoaded = true;
            if (footerLayout != null) {
                footerLayout.setVisibility(View.VISIBLE);
                buttonContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a content error for the ad on a background thread; nothing is sent when the context
     * is null.
     */
    public final void trackError(Context context, Ad ad, AdAnalytics analytics, String message) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            if (context != null) {
                AdDeliveryHelper.markAdContentError(
                        context,
                        ad,
                        analytics,
                        message);
            }

        });
        executor.shutdown();
    }
}
