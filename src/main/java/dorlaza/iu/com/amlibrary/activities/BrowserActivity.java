/*
 * Shows an ad's page in a WebView. onCreate reads the ad id from the "ADID" extra and starts a
 * background load, whose result reaches the main thread as a message to a BrowserHandler.
 * startLoadTask runs one of three jobs on its own single-thread executor: loading the ad and its
 * analytics, finishing the ad display, or saving analytics. Back navigation walks web history
 * first and only then asks for confirmation in a dialog. onRestart recovers the ad and analytics
 * from the stored on-deck state when the activity holds none.
 */
package dorlaza.iu.com.amlibrary.activities;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import dorlaza.iu.com.amlibrary.common.AndroidPlatformHelper;
import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.data.Ad;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;

import ads.assets.AdAnalyticsHelper;
import ads.assets.AdDeliveryHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


import lib.iu.com.base.BaseAdActivity;

import ui.BrowserHandler;
import ui.BrowserDismissListener;
import ui.PushRewardsBackListener;

public class BrowserActivity extends BaseAdActivity {
    /**
     * Takes the simple name of BaseAdActivity, not of this class, so log lines carry the base
     * activity's tag.
     */
    public static final String TAG = BaseAdActivity.class.getSimpleName();

    /**
     * Kept as the raw string from the intent; onCreate parses it with Long.parseLong and onRestart
     * rebuilds it from ad.getId().
     */
    public String adId;

    /**
     * Built on the main looper in onCreate, so messages sent from the executor thread are handled
     * on the UI thread.
     */
    public Handler handler;

    public Ad ad;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public int getTitleId() {
        return 0;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public ImageView getProgressImage() {
        return null;
    }

    @Override
    public void onProgressChanged(final int progress) {
    }

    @Override
    public void onAdDismissed() {
    }

    @Override
    public void onBackPressed() {
        // The dialog appears only once the WebView has no earlier page to return to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            Dialog dialog = AndroidPlatformHelper.createTwoButtonDialog
                    (this,
                            getResources().getString(StringRes.back_dialog_title),
                            getResources().getString(StringRes.back_dialog_message),
                            getResources().getString(StringRes.back_dialog_positive),
                            new PushRewardsBackListener(this),
                            getResources().getString(StringRes.back_dialog_negative),
                            new BrowserDismissListener(this));
            dialog.show();
            // With cancel disabled, back presses and outside touches cannot dismiss the dialog, so
            // only the positive or negative listener closes it.
            dialog.setCancelable(false);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_browser);

        // the page handlers show and hide it as the progress bar
        loadingView = progressBar = findViewById(IdRes.loading_view);
        webView = (WebView) findViewById(IdRes.web_view);
        handler = new BrowserHandler(this, Looper.getMainLooper());

        adId = getIntent().getStringExtra("ADID");

        // Without the extra there is no ad to load, so the activity closes; the return also skips
        // the load task and the start time.
        if (adId == null) {
            finish();
            return;
        }

        // A non-numeric extra makes parseLong throw NumberFormatException here.
        final long id = Long.parseLong(adId);
        // No Ad is passed, since the load branch builds one from the id.
        this.startLoadTask(ExecutorType.LOAD_ADS_EXECUTOR, this, id, null);

        this.startTime = System.currentTimeMillis();

    }

    @Override
    public void onRestart() {
        super.onRestart();

        // Recovery runs only when no ad is held; if the stored on-deck state has no ad either, the
        // activity closes.
        if (ad == null) {
            ad = AppStateManager.getAdOnDeck(this);
            analytics = AppStateManager.getAnalyticsOnDeck(this);
            if (ad == null) {
                finish();
                return;
            }
            adId = String.valueOf(ad.getId());

            if (ad == null) {
                finish();
            } else {
                // Analytics missing from the stored state are fetched or created for the recovered
                // ad.
                if (analytics == null) {
                    analytics = AdAnalyticsHelper.getOrCreateAnalytics(this, ad);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        this.resumeTime = System.currentTimeMillis();
    }

    public final void startLoadTask(final ExecutorType type, final BrowserActivity activity, final long id, final Ad ad) {

        // Each call builds its own executor; calling shutdown after execute lets the queued task
        // still run, after which the thread ends.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(
                ()->{

                    Ad adObject;

                    switch (type) {

                        case LOAD_ADS_EXECUTOR:

                            if (activity == null) return;

                            adObject = AdDeliveryHelper.loadAd(activity, id);
                            // When no ad is found for the id, no message is sent, so the handler
                            // never receives code 0 for this load.
                            if (adObject == null) return;

                            if(adObject.isVasAd()) {
                                adObject.initVasInfo();
                            }

                            //Setup Analytics
                            activity.analytics = AdAnalyticsHelper.getOrCreateAnalytics(activity, adObject);
                            // Code 0 hands the loaded ad to the handler on the main thread.
                            handler.sendMessage(handler.obtainMessage(0, adObject));
                            break;

                        case FINISH_AD_EXECUTOR:

                            // This branch needs a non-null ad argument; it marks notification
                            // state 2 before the display is finished. Inside the lambda, this is
                            // the enclosing activity.
                            ad.setNotificationShown(2);
                            this.onNotificationShown();

                            AdDeliveryHelper.finishAdDisplay(getApplicationContext(),ad,analytics);
                            // Code 1 with no object reports that the ad display is finished.
                            handler.sendMessage(handler.obtainMessage(1, null));

                            break;
                        case SAVE_ANALYTICS_EXECUTOR:
                            // Saves the analytics held by the activity argument, not the ad
                            // argument.
                            AdAnalyticsHelper.saveAnalytics(activity,activity.analytics);
                            break;
                    }
                }
        );
        executor.shutdown();
    }
}
