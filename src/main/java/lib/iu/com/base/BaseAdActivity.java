package lib.iu.com.base;

import dorlaza.iu.com.amlibrary.data.AdAnalytics;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import ads.assets.AdAnalyticsHelper;

/**
 * Base of the ad screens that show the ad's page in a web view: the page's views and progress,
 * and the time the ad was on screen.
 */
public abstract class BaseAdActivity extends AppCompatActivity {

    /** The background tasks of the screen. */
    public enum ExecutorType {
        LOAD_ADS_EXECUTOR, FINISH_AD_EXECUTOR, SAVE_ANALYTICS_EXECUTOR
    }

    public AdAnalytics analytics;
    public View loadingView;
    public WebView webView;
    public ProgressBar progressBar;
    /** Epoch milliseconds of creation and of the last resume. */
    public long startTime;
    public long resumeTime;

    public abstract int getLayoutId();

    public abstract boolean shouldShowToolbar();

    public abstract int getTitleId();

    public abstract int getMenuId();

    public abstract ImageView getProgressImage();

    public abstract void onProgressChanged(int progress);

    /** The user left the ad (e.g. for a link opened elsewhere). */
    public abstract void onAdDismissed();

    /** The page could not be loaded: the error is shown and the ad left. */
    public void showError(String message) {
        Log.e(getClass().getSimpleName(), message);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        onAdDismissed();
    }

    /** The ad was seen to its end: it counts as displayed for the time since its creation. */
    public void onNotificationShown() {
        if (analytics == null) {
            return;
        }
        analytics.setDisplayed(true);
        try {
            JSONObject additional = AdAnalyticsHelper.getAdditionalData(analytics);
            additional.put("AdDisplayTime", (System.currentTimeMillis() - startTime) / 1000);
            analytics.setAdditionalAnalytics(additional.toString());
        } catch (JSONException ignored) {
            // the display time stays unknown
        }
    }
}
