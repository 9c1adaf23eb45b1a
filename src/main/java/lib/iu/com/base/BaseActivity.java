package lib.iu.com.base;

import dorlaza.iu.com.amlibrary.data.AdAnalytics;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import ads.assets.AdAnalyticsHelper;
import lib.ads.com.transition.TransitionAnimator;

/**
 * Base of the ad screens: the ad's analytics, its common views, its enter and exit animations,
 * and the time the ad was on screen.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** The background tasks of an ad screen. */
    public enum ExecutorType {
        LOAD_ADS_EXECUTOR, FINISH_AD_EXECUTOR, SAVE_ANALYTICS_EXECUTOR, OPT_OUT_ACTION_EXECUTOR
    }

    public AdAnalytics analytics;
    public View loadingView;
    public WebView webView;
    public String animationEntry;
    public String animationExit;
    public TransitionAnimator transitionAnimator;
    public boolean pausedFromOnPause;
    /** Epoch milliseconds of creation, of the last resume and of the start of the ad's loading. */
    public long createdAt;
    public long resumedAt;
    public long loadStartTime;

    /** Adds the time since the last resume to the ad's display time ("AdDisplayTime", seconds). */
    public void updateViewDuration() {
        if (analytics == null || resumedAt == 0) {
            return;
        }
        long now = System.currentTimeMillis();
        try {
            JSONObject additional = AdAnalyticsHelper.getAdditionalData(analytics);
            additional.put("AdDisplayTime", AdAnalyticsHelper.getAdDisplayTime(analytics) + (now - resumedAt) / 1000);
            analytics.setAdditionalAnalytics(additional.toString());
        } catch (JSONException ignored) {
            // the display time stays as it was
        }
        resumedAt = now;
    }

    /** The user started the ad's action: its display time is counted and the action time kept. */
    public void onActionStarted() {
        updateViewDuration();
        if (analytics != null) {
            analytics.setActionTime(System.currentTimeMillis() / 1000);
        }
    }
}
