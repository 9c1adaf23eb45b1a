/*
 * After consent and a first fetch, puts ads straight into the database and calls
 * AdManager.showAdNotification on each. The first ready ad is notified. Stored ads flagged as
 * notification-shown then fill the count to 20, after which another ad posts nothing. An ad whose
 * expiry is a minute past posts nothing and is set FINISHED. Notifications are found by the title
 * "Oferta " plus the ad id.
 */
package notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import ad.engagement.dao.AdDao;
import ad.engagement.dao.DorlazaDbHolder;
import ads.assets.AdDeliveryHelper;
import app.ads.push.AdManager;
import com.adfone.timfun.AppDriver;
import dorlaza.iu.com.amlibrary.LibraryAds;
import dorlaza.iu.com.amlibrary.data.Ad;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** At most 20 ad notifications stand at once; an expired ad is not notified and is ended. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NotificationLimitsTest {

    /**
     * Expiry is in epoch seconds; the ad is stored and then reloaded through AdDeliveryHelper, so
     * showAdNotification receives the stored form.
     */
    private static void show(String adId, long expiry) {
        Ad ad = LibraryAds.ready(adId, Ad.AdActionType.DISPLAY);
        ad.setAdExpiryEpoch(expiry);
        LibraryAds.store(ad);
        AdManager.showAdNotification(AppDriver.app(), AdDeliveryHelper.loadAd(AppDriver.app(), ad.getId()));
    }

    @Test
    public void theTwentyFirstAndAnExpiredAdAreNotNotified() throws Exception {
        // the user agrees to the library's consent screen that FCM's token opens (SDK build)
        AppDriver app = new AppDriver().launch().fcm("tok-1").permissions("grant").click("Aceitar");
        LibraryAds.fetched(app, "ad-full-1");
        // One hour ahead in epoch seconds: a clock at 1,000,000 s gives 1,003,600.
        long hour = System.currentTimeMillis() / 1000 + 3600;
        AdDao ads = DorlazaDbHolder.instance.getDatabase(AppDriver.app()).adDao();

        show("ad-limit-1", hour);
        assertNotNull(AppDriver.titled("Oferta ad-limit-1"));
        // Adds rows with notificationShown 1 until the DAO counts 20, whatever the earlier steps
        // already counted; these rows post no notification.
        for (int i = 0; ads.getNotificationCount() < 20; i++) {
            Ad shown = LibraryAds.ready("ad-shown-" + i, Ad.AdActionType.DISPLAY);
            shown.setNotificationShown(1);
            LibraryAds.store(shown);
        }
        show("ad-limit-21", hour);
        // With 20 counted, the next ad is not notified.
        assertNull(AppDriver.titled("Oferta ad-limit-21"));

        // Sixty seconds in the past, so the ad is already expired when it is shown.
        show("ad-expired", System.currentTimeMillis() / 1000 - 60);
        assertNull(AppDriver.titled("Oferta ad-expired"));
        assertEquals(Ad.AdStatus.FINISHED, ads.getByName("ad-expired").getAdStatus());
        // Refused ads add nothing to the count.
        assertTrue(ads.getNotificationCount() <= 20);
    }
}
