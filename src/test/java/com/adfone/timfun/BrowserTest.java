/*
 * Drives the in-app browser: it opens the activity with a start address in an intent extra, then
 * checks through the WebView's shadow what was loaded, reloaded and navigated back. History
 * entries are pushed by hand after each load, so the back step has an earlier page to return to.
 */
package com.adfone.timfun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import br.com.bellalio.clarofree.modules.browser.CFBrowserActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The in-app browser, opened by its intent: the start page, a typed address, reload and back. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    @Test
    public void loadsItsPageATypedAddressReloadsAndGoesBack() {
        AppDriver app = new AppDriver().open(new Intent(AppDriver.app(), CFBrowserActivity.class)
                .putExtra(CFBrowserActivity.EXTRA_START_URL, "http://127.0.0.1:18080/"));
        ShadowWebView web = shadowOf((WebView) app.find("browser_webview"));
        assertEquals("http://127.0.0.1:18080/", web.getLastLoadedUrl());
        web.pushEntryToHistory("http://127.0.0.1:18080/"); // the pages a WebView has shown

        app.type("browser_url_text", "127.0.0.1:18080/ajuda").click("browser_btn_go");
        assertEquals("https://127.0.0.1:18080/ajuda", web.getLastLoadedUrl());
        web.pushEntryToHistory("https://127.0.0.1:18080/ajuda");
        assertEquals("https://127.0.0.1:18080/ajuda", ((TextView) app.find("browser_url_text")).getText().toString());

        // The shadow counts each reload and each back call, so one click on each button must give
        // exactly one.
        app.click("browser_refresh_btn");
        assertEquals(1, web.getReloadInvocations());
        app.click("browser_back_btn");
        assertEquals(1, web.getGoBackInvocations());
        // After going back, the address bar shows the earlier history entry, not the typed one.
        assertEquals("http://127.0.0.1:18080/", ((TextView) app.find("browser_url_text")).getText().toString());
    }
}
