package ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import lib.ads.com.model.EngagementPopup;

/**
 * The web client of an HTML engagement: the spinner goes once the page is loaded, and links the
 * page opens go to the browser.
 */
public class EngagementWebClient extends WebViewClient {

    private final EngagementPopup popup;
    private final EngagementPopup host;

    public EngagementWebClient(EngagementPopup popup, EngagementPopup host) {
        this.popup = popup;
        this.host = host;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (popup.progressBar != null) {
            popup.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            host.activity.startActivity(intent);
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
