/*
 * Moves the simulated device location and reads both the geofence status stored for a fetched ad
 * and the notification posted under the ad's notification id. Starting far away, the status stays
 * INITIAL and nothing shows. A point inside the fence makes it ENTERED and notifies. After that
 * notification is cancelled, a second inside point posts nothing. A point outside makes it EXITED
 * and notifies again.
 */
package dorlaza.iu.com.amlibrary.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.adfone.timfun.AppDriver;

import dorlaza.iu.com.amlibrary.LibraryAds;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.GeoFenceLocation;

import ad.engagement.dao.DorlazaDbHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A GEOFENCE ad of the server notifies when the device enters its fence and when it leaves it. */
@RunWith(RobolectricTestRunner.class)
public class GeoFenceTest {

    private static NotificationManager manager() {
        return (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Notification shown(Ad ad) {
        // Robolectric's shadow returns the notification standing under that id, or null when none
        // does.
        return shadowOf(manager()).getNotification(ad.getNotificationId());
    }

    private static GeoFenceLocation.GeofenceStatus status(Ad ad) {
        // Takes the first stored location for the ad; an ad with no location row would make get(0)
        // throw.
        return DorlazaDbHolder.instance.getDatabase(AppDriver.app()).geoFenceLocationDao().getLocationsById(ad.getId()).get(0).getStatus();
    }

    @Test
    public void enteringAndLeavingTheFenceNotifies() throws Exception {
        AppDriver app = new AppDriver().launch().fcm("tok-1").permissions("grant").click("Aceitar");
        app.location("-22.9068,-43.1729");
        Ad ad = LibraryAds.fetched(app, "ad-geo-12");
        app.settle(1000);
        assertNull("far away: nothing", shown(ad));
        assertEquals(GeoFenceLocation.GeofenceStatus.INITIAL, status(ad));

        app.location("-23.5620,-46.6550");
        assertEquals(GeoFenceLocation.GeofenceStatus.ENTERED, status(ad));
        assertNotNull(shown(ad));
        // Cancelling clears the entry, so the null check after the next move shows that no new
        // notification came while still inside.
        manager().cancel(ad.getNotificationId());
        app.location("-23.5630,-46.6560");
        assertNull("still inside: nothing new", shown(ad));

        app.location("-23.6000,-46.7000");
        assertEquals(GeoFenceLocation.GeofenceStatus.EXITED, status(ad));
        assertNotNull(shown(ad));
    }
}
