/*
 * Registers the SDK through consent and stores a ready DISPLAY ad. It then turns off both the
 * general and the engagement opt-ins, and checks that the stored ad ends FINISHED and that a
 * forced downloadAds sends no request to the ad server. Turning only the general opt-in back on
 * must make the next downloadAds send exactly one fetch.
 */
package dorlaza.iu.com.amlibrary.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adfone.timfun.AppDriver;

import dorlaza.iu.com.amlibrary.LibraryAds;
import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.data.Ad;

import ad.engagement.dao.DorlazaDbHolder;
import app.ads.push.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The host app opts its user out of the ad library's ads and in again. */
@RunWith(RobolectricTestRunner.class)
public class OptInStatusTest {

    /**
     * Counts every logged line containing "/ads?"; the total covers the whole run, so the test
     * compares differences against a baseline.
     */
    private static long adFetches() {
        return AppDriver.adlib().log().stream().filter(line -> line.contains("/ads?")).count();
    }

    @Test
    public void optingOutEndsTheAdsAndOptingInFetchesAgain() throws Exception {
        AppDriver app = new AppDriver().launch().fcm("tok-1").permissions("grant").click("Aceitar");
        app.await(() -> AppStateManager.isSDKRegistered(AppDriver.app()));
        // the fetch that follows the registration
        app.settle(2000);
        Ad ad = LibraryAds.store(LibraryAds.ready("optout-1", Ad.AdActionType.DISPLAY));

        IUApp.updateOptInStatus(AppDriver.app(), false);
        // engagement ads are fetched while their own opt-in stands
        IUApp.updateOptInStatusForEngagement(AppDriver.app(), false);
        // Gives the asynchronous opt-out work 1.5 s to end the ad before its status is read.
        app.settle(1500);
        assertFalse(IUApp.getOptInStatus(AppDriver.app()));
        assertEquals(Ad.AdStatus.FINISHED, DorlazaDbHolder.instance.getDatabase(AppDriver.app()).adDao().getById(ad.getId()).getAdStatus());

        // Baseline taken after the opt-out settles, so the comparison below sees only requests
        // caused by the next downloadAds call.
        long fetches = adFetches();
        AdManager.downloadAds(AppDriver.app(), false);
        app.settle(1000);
        assertEquals("opted out of both: no ads fetched", fetches, adFetches());

        IUApp.updateOptInStatus(AppDriver.app(), true);
        assertTrue(IUApp.getOptInStatus(AppDriver.app()));
        AdManager.downloadAds(AppDriver.app(), false);
        app.settle(1000);
        // Exactly one more fetch: the general opt-in alone is back on, while the engagement opt-in
        // stays false.
        assertEquals(fetches + 1, adFetches());
    }
}
