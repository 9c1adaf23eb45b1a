/*
 * WebViewClient for ad pages that keeps the host's progress bar in step with page loads, shows
 * load errors, and decides what each navigation does. For push-rewards ads, a URL containing
 * close=true records the close and starts the finish task. For other ads, the landing URL is
 * reloaded with cookie parameters, openapp links open a package through the action registry, and
 * other valid URLs go to an external activity.
 */
package ui;

import ad.actions.ActionRegistry;
import ad.actions.OpenPackageAction;
import dorlaza.iu.com.amlibrary.actions.AdAction;
import dorlaza.iu.com.amlibrary.activities.BrowserActivity;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;
import dorlaza.iu.com.amlibrary.data.AnalyticsEvents;
import ads.assets.AnalyticsRecorder;
import cookies.CookieStore;
import lib.iu.com.base.BaseAdActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

public class BrowserWebViewClient extends WebViewClient {

    public final BaseAdActivity host;
    public final Ad ad;

    public BrowserWebViewClient(BaseAdActivity host, Ad ad){
        super();
        this.host = host;
        this.ad = ad;
    }

    /**
     * Returns false, so the WebView also loads url itself, even after the app or browser
     * has been opened, except for the ad's landing URL, which is loaded with cookie parameters.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Push-rewards navigations always reach the final return false, so the WebView loads them
        // as well.
        if(ad.getAdActionType().equals(Ad.AdActionType.PUSH_REWARDS)) {
            // The casts in this branch require the host to be a BrowserActivity; any other host
            // throws ClassCastException.
            if(url != null && url.contains("close=true")){
                host.analytics.setCloseMethod(AdAnalytics.closeMethod.PUSH_REWARDS_OK.toString());
                AnalyticsRecorder.recordEvent(host.analytics, AnalyticsEvents.TypeAnalyticEvents.PUSH_REWARDS_CONTAINER_CLOSE, AdAnalytics.closeMethod.PUSH_REWARDS_OK.toString());
                ((BrowserActivity)host).startLoadTask(BaseAdActivity.ExecutorType.FINISH_AD_EXECUTOR, (BrowserActivity) host,0, ((BrowserActivity)host).ad);
            }
        } else {
            // Case-insensitive match against the landing URL. Loading it with cookie parameters
            // and returning true stops the WebView from loading the bare URL. url must be non-null
            // from here on.
            if (url.equalsIgnoreCase(ad.getActionData1())) {
                view.loadUrl(url + CookieStore.getParams(host.getApplicationContext()));
                return true;
            } else {
                if (url.equalsIgnoreCase(ad.getActionData1())) {
                    return false;
                }
                // open the app directly if it has openApp data
                if (url.contains("&action=openapp")) {
                    // The package name is the text between the first id= and the next &. For
                    // example, "x?id=com.a&action=openapp" gives "com.a".
                    String[] split = url.split("id=");
                    if (split == null || split.length < 2) {
                        return false;
                    }
                    split = split[1].split("&");
                    if (split == null) {
                        return false;
                    }

                    String packageName = split[0];
                    AdAction adAction = ActionRegistry.findAction(Ad.AdActionType.OPEN_APP, packageName);
                    // Only an OpenPackageAction is used; a missing or different action does
                    // nothing, and the WebView still loads the URL.
                    if (adAction != null && (adAction instanceof OpenPackageAction)) {
                        OpenPackageAction packageAction = (OpenPackageAction) adAction;
                        packageAction.openPackage(host.getApplicationContext(), ad, host.analytics, packageName);
                    }
                    // any other valid url is handed to an external app as it is
                } else if (URLUtil.isValidUrl(url)) {
                    // open the URL using the default browser app
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // The NEW_TASK flag lets the intent start an activity outside the current
                    // task.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setData(Uri.parse(url));
                    host.startActivity(i);
                    // Ads that are not preloaded are dismissed once the external activity has been
                    // started.
                    if (!ad.isPreloadFlag()) {
                        host.onAdDismissed();
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, final String url,Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The progress bar is shown when a page starts and hidden when it finishes or an error is
        // reported.
        host.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, final String url) {
        host.progressBar.setVisibility(View.GONE);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, final int errorCode, final String description, final String failingUrl) {
        host.progressBar.setVisibility(View.GONE);
        // Locale.ENGLISH keeps the digits independent of the device locale. For example, code -2
        // gives "Error Code: -2, Error Description :" followed by the description.
        host.showError(String.format(Locale.ENGLISH, "Error Code: %d, Error Description :%s", errorCode, description));
    }

}
