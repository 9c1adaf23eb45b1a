package dorlaza.iu.com.amlibrary.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.adfone.timfun.AppDriver;

import dorlaza.iu.com.amlibrary.LibraryAds;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.GeoFenceBasic;
import dorlaza.iu.com.amlibrary.data.GeoFenceLocation;

import java.util.ArrayList;

import ad.engagement.dao.DorlazaDbHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A GEOFENCE ad notifies when the device enters one of its fences and when it leaves it. */
@RunWith(RobolectricTestRunner.class)
public class GeoFenceTest {

    private static NotificationManager manager() {
        return (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static int notifications() {
        return shadowOf(manager()).size();
    }

    @Test
    public void enteringAndLeavingAFenceNotifies() {
        AppDriver app = new AppDriver().launch();
        Ad ad = LibraryAds.ready("geo-1", Ad.AdActionType.DISPLAY);
        ad.setAdType(Ad.AdType.GEOFENCE);
        GeoFenceBasic fence = new GeoFenceBasic();
        fence.setRadius(500);
        GeoFenceLocation paulista = new GeoFenceLocation();
        paulista.setLatitude(-23.5614f);
        paulista.setLongitude(-46.6559f);
        paulista.setGeoFenceTag("paulista");
        paulista.setStatus(GeoFenceLocation.GeofenceStatus.INITIAL);
        ArrayList<GeoFenceLocation> locations = new ArrayList<>();
        locations.add(paulista);
        fence.setLocations(locations);
        ad.setGeoFence(fence);
        app.location("-22.9068,-43.1729");
        LibraryAds.store(ad);
        app.settle(1000);
        assertEquals("far away: nothing", 0, notifications());
        app.location("-23.5620,-46.6550");
        assertEquals(1, notifications());
        assertEquals(GeoFenceLocation.GeofenceStatus.ENTERED, status(ad));
        manager().cancelAll();
        app.location("-23.5630,-46.6560");
        assertEquals("still inside: nothing new", 0, notifications());
        app.location("-23.6000,-46.7000");
        assertEquals(GeoFenceLocation.GeofenceStatus.EXITED, status(ad));
        assertEquals(1, notifications());
    }

    private static GeoFenceLocation.GeofenceStatus status(Ad ad) {
        return DorlazaDbHolder.instance.getDatabase(AppDriver.app()).geoFenceLocationDao().getLocationsById(ad.getId()).get(0).getStatus();
    }
}
