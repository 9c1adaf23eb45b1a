/*
 * Handles messages on the given Looper for a BrowserActivity. Code 0 takes an Ad from obj, builds
 * its URL and loads it in the activity's WebView with a BrowserWebViewClient; code 1 finishes the
 * activity. For push-rewards ads the URL comes from the action data with the device id
 * substituted, and for other ads from the secondary action data.
 */
package ui;

import dorlaza.iu.com.amlibrary.activities.BrowserActivity;
import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.data.Ad;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;

import cookies.CookieStore;

public class BrowserHandler extends Handler {

    public final BrowserActivity activity;
    public BrowserHandler(BrowserActivity activity, Looper looper){
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what){
            // ad data is ready to be loaded
            case 0:
                if (msg.obj != null) {
                    Ad _ad = (Ad) msg.obj;
                    activity.ad = _ad;
                    activity.progressBar.setVisibility(View.VISIBLE);

                    DisplayMetrics metrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // The full display size in pixels, appended as width and height only for
                    // full-image ads.
                    int imgHeight =  metrics.heightPixels;
                    int imgWidth = metrics.widthPixels;

                    String img;
                    if(_ad.getAdActionType().equals(Ad.AdActionType.PUSH_REWARDS)) {
                        img = _ad.getActionData();
                        // Replaces every {{clientId}} placeholder with the device id from
                        // AppStateManager.
                        if(img.contains("{{clientId}}")){
                            img = img.replace("{{clientId}}", AppStateManager.getDeviceId(activity.getApplicationContext()));
                        }
                    } else {
                        img = _ad.getActionData1();
                    }
                    if(_ad.getImageContentType().equals(Ad.AdImageType.FULL)) {
                        // Chooses & or ? so the query stays well formed. For example, "a?x=1" on a
                        // 1080x1920 display becomes "a?x=1&width=1080&height=1920", followed by
                        // the cookie parameters.
                        img = img + (img.contains("?") ? "&" + "width=" : "?" + "width=") + imgWidth + "&" + "height=" + imgHeight + CookieStore.getParams(activity);
                    }

                    activity.webView.setScrollbarFadingEnabled(false);
                    activity.webView.setHorizontalScrollBarEnabled(false);
                    activity.webView.getSettings().setJavaScriptEnabled(true);
                    activity.webView.getSettings().setLoadWithOverviewMode(true);
                    activity.webView.getSettings().setUseWideViewPort(true);
                    activity.webView.getSettings().setBuiltInZoomControls(false);
                    activity.webView.getSettings().setUserAgentString("AndroidWebView");
                    activity.webView.loadUrl(img);
                    BrowserWebViewClient webViewClient = new BrowserWebViewClient(activity, _ad);
                    activity.webView.setWebViewClient(webViewClient);
                }
                break;
            // finish the activity
            case 1:
              activity.finish();
                break;
            default:
                break;
        }
    }
}
