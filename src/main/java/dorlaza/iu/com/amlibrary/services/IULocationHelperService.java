/*
 * On TRIGGER_LOCATION_PICK, handleIntent stores the newest last-known fix as an INITIAL
 * AddressInfo sample and then runs updateGeoFences. lastLocation picks, across the enabled
 * providers, the fix with the latest time and saves its coordinates and time in AppStateManager.
 * updateGeoFences compares that fix with each stored geofence location. On a status change it
 * resets the notification flag and may notify the fence's ad. followLocation registers one
 * listener that calls AdManager.updateGeoFences on each device location update.
 */
package dorlaza.iu.com.amlibrary.services;

import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AddressInfo;
import dorlaza.iu.com.amlibrary.data.GeoFenceLocation;
import dorlaza.iu.com.amlibrary.db.DorlazaDB;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.List;

import ad.engagement.dao.DorlazaDbHolder;
import ads.assets.AdDeliveryHelper;
import app.ads.push.AdManager;
import download.IntentReceiver;

/**
 * Takes the device's last known location (when the app may read it), keeps it as a sample and
 * checks the geofences of the stored ads against it.
 */
public class IULocationHelperService extends IntentReceiver {

    public static final String TAG = IULocationHelperService.class.getSimpleName();

    public enum Action {
        TRIGGER_LOCATION_PICK
    }

    public IULocationHelperService() {
        super(TAG);
    }

    @Override
    public void handleIntent(Intent intent) {
        if (Action.TRIGGER_LOCATION_PICK.toString().equals(intent.getAction())) {
            // null when no enabled provider has a fix or the location permission is missing; then
            // no sample is stored.
            Location location = lastLocation(context);
            if (location == null) {
                return;
            }
            AddressInfo sample = new AddressInfo();
            sample.setLatitude(location.getLatitude());
            sample.setLongitude(location.getLongitude());
            sample.setAltitude(location.getAltitude());
            sample.setHorizontalAccuracy(location.getAccuracy());
            sample.setSampleCollectionTime(location.getTime());
            // getStringExtra gives null when aId is absent, so the sample then has no server ad
            // id.
            sample.setServerAdId(intent.getStringExtra("aId"));
            sample.setStatus(AddressInfo.AddressStatus.INITIAL);
            DorlazaDbHolder.instance.getDatabase(context).addressInfoDao().insert(sample);
            updateGeoFences(context);
        }
    }

    private static Location lastLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            Location best = null;
            // getProviders(true) lists only the enabled providers. The newest fix wins regardless
            // of accuracy: for example, a GPS fix at time 1000 loses to a network fix at time
            // 2000.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best != null) {
                AppStateManager.setLastLatitudeLocation(context, String.valueOf(best.getLatitude()));
                AppStateManager.setLastLongitudeLocation(context, String.valueOf(best.getLongitude()));
                AppStateManager.setLastLocationSampleDate(context, best.getTime());
            }
            return best;
        } catch (SecurityException e) {
            // no location permission
            return null;
        }
    }

    /**
     * Marks a geofence location ENTERED when the last known location lies within the fence's
     * radius, and EXITED when it lies outside after having entered; a location never entered
     * stays as it is. Each change lets the GEOFENCE ad notify once more. While fences are stored,
     * the device's location updates are followed.
     */
    public void updateGeoFences(Context context) {
        DorlazaDB db = DorlazaDbHolder.instance.getDatabase(context);
        List<GeoFenceLocation> fences = db.geoFenceLocationDao().getAll();
        // Following starts before the early return on a missing fix, so that once fences exist,
        // later location updates can still trigger checks.
        if (!fences.isEmpty()) {
            followLocation(context);
        }
        Location here = lastLocation(context);
        if (here == null) {
            return;
        }
        for (GeoFenceLocation fence : fences) {
            float[] distance = new float[1];
            Location.distanceBetween(here.getLatitude(), here.getLongitude(), fence.getLatitude(), fence.getLongitude(), distance);
            // The radius is read for each fence from its geofence. For example, with radius 100 m,
            // a distance of 80 gives ENTERED. A later distance of 150 from ENTERED gives EXITED. A
            // distance of 150 from any other status keeps that status and is skipped below.
            GeoFenceLocation.GeofenceStatus status = distance[0] <= db.geoFenceDao().getRadius(fence.getGeoFenceId())
                    ? GeoFenceLocation.GeofenceStatus.ENTERED
                    : fence.getStatus() == GeoFenceLocation.GeofenceStatus.ENTERED ? GeoFenceLocation.GeofenceStatus.EXITED : fence.getStatus();
            if (status == fence.getStatus()) {
                continue;
            }
            fence.setStatus(status);
            // Resetting to 0 lets the fence's ad notify once more after each status change.
            fence.setNotificationShown(0);
            db.geoFenceLocationDao().update(fence);
            Ad ad = AdDeliveryHelper.loadAd(context, fence.getAdId());
            // Only a READY ad of type GEOFENCE notifies; an ad that is not found (null) is
            // skipped.
            if (ad != null && ad.getAdType() == Ad.AdType.GEOFENCE && ad.getAdStatus() == Ad.AdStatus.READY) {
                AdManager.showAdNotification(context, ad);
            }
        }
    }

    /** Each location update of the device checks the fences again (registered once). */
    private static synchronized void followLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Registration is skipped when this LocationManager instance is the one already followed;
        // a different instance would register again.
        if (manager == null || manager == followed) {
            return;
        }
        // The listener outlives this call, so it holds the application context rather than the
        // context passed in.
        Context appContext = context.getApplicationContext();
        LocationListener listener = location -> AdManager.updateGeoFences(appContext);
        try {
            for (String provider : manager.getAllProviders()) {
                // A minimum time of 0 and a minimum distance of 0 deliver every update, on the
                // main looper, for all providers including disabled ones. A SecurityException
                // stops the loop before followed is set, so the next call tries again.
                manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
            }
            followed = manager;
        } catch (SecurityException e) {
            // no location permission
        }
    }

    /**
     * Shared across instances and read and written only inside the synchronized static
     * followLocation.
     */
    private static LocationManager followed;
}
