/*
 * Drives the host app through consent and waits until the library has stored ad "ad-full-1" as
 * READY. It then collects the statuses IUApp broadcasts on its response action for an availability
 * check and for a display request. While the interstitial flag is unset in the library's shared
 * preferences, both calls answer AD_NOT_AVAILABLE. Once it is set, the check answers AD_AVAILABLE
 * and the display request brings up AdContainerActivity.
 */
package dorlaza.iu.com.amlibrary.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ad.engagement.dao.DorlazaDbHolder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.adfone.timfun.AppDriver;
import dorlaza.iu.com.amlibrary.activities.AdContainerActivity;
import dorlaza.iu.com.amlibrary.data.Ad;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The host asks the ad library for an interstitial through IUApp, as its API offers. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class InterstitialTest {

    @Test
    public void theHostAsksForAnInterstitialAndItShows() throws Exception {
        // the user agrees to the library's consent screen that FCM's token opens (SDK build)
        AppDriver app = new AppDriver().launch().fcm("tok-1").permissions("grant").click("Aceitar");
        Context context = AppDriver.app();
        // Polls at most 150 times, 200 ms apart (about 30 s), until ready() sees the ad READY; the
        // loop itself never fails on timeout, only the later assertions do.
        for (int i = 0; i < 150 && !ready(); i++) app.settle(200);
        List<String> seen = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Statuses are kept in arrival order, so the next equality check tests both their
                // number and their order.
                seen.add(intent.getStringExtra(IUApp.ADCHECK_STATUS));
            }
        }, new IntentFilter(IUApp.RESPONSE_ACTION));

        // the organisation is not listed for interstitials yet
        IUApp.checkAdAvailability(context);
        IUApp.checkAndDisplayAvailableAd(context);
        app.settle(500);
        // One entry per call, in call order: the check's answer first, then the display request's.
        assertEquals(List.of("AD_NOT_AVAILABLE", "AD_NOT_AVAILABLE"), seen);

        // the remote configuration lists it, as RemoteConfigListener stores it (Firebase's servers
        // can't be had)
        context.getSharedPreferences("IU_DORLAZA", 0).edit().putBoolean("PREF_SHOW_ADS_INTERSTITIAL", true).commit();
        IUApp.checkAdAvailability(context);
        // The list still holds the two earlier AD_NOT_AVAILABLE entries, which is why the wait and
        // the assertion use contains rather than equality.
        for (int i = 0; i < 150 && !seen.contains("AD_AVAILABLE"); i++) app.settle(200);
        assertTrue(seen.contains("AD_AVAILABLE"));

        IUApp.checkAndDisplayAvailableAd(context);
        for (int i = 0; i < 150 && !(app.current() instanceof AdContainerActivity); i++) app.settle(200);
        // Compares the exact class, so a subclass of AdContainerActivity in front would fail.
        assertEquals(AdContainerActivity.class, app.current().getClass());
    }

    /**
     * False when no row named "ad-full-1" exists yet (null) or its status is anything but READY.
     */
    private static boolean ready() {
        Ad ad = DorlazaDbHolder.instance.getDatabase(AppDriver.app()).adDao().getByName("ad-full-1");
        return ad != null && ad.getAdStatus() == Ad.AdStatus.READY;
    }
}
