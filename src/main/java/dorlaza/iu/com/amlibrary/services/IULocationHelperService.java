package dorlaza.iu.com.amlibrary.services;

import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AddressInfo;
import dorlaza.iu.com.amlibrary.data.GeoFenceLocation;
import dorlaza.iu.com.amlibrary.db.DorlazaDB;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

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
     * Marks each geofence location ENTERED or EXITED by the last known location and the fence's
     * radius; a GEOFENCE ad is notified when one of its locations is entered.
     */
    public void updateGeoFences(Context context) {
        Location here = lastLocation(context);
        if (here == null) {
            return;
        }
        DorlazaDB db = DorlazaDbHolder.instance.getDatabase(context);
        for (GeoFenceLocation fence : db.geoFenceLocationDao().getAll()) {
            float[] distance = new float[1];
            Location.distanceBetween(here.getLatitude(), here.getLongitude(), fence.getLatitude(), fence.getLongitude(), distance);
            GeoFenceLocation.GeofenceStatus status = distance[0] <= db.geoFenceDao().getRadius(fence.getGeoFenceId())
                    ? GeoFenceLocation.GeofenceStatus.ENTERED : GeoFenceLocation.GeofenceStatus.EXITED;
            if (status == fence.getStatus()) {
                continue;
            }
            fence.setStatus(status);
            db.geoFenceLocationDao().update(fence);
            Ad ad = AdDeliveryHelper.loadAd(context, fence.getAdId());
            if (status == GeoFenceLocation.GeofenceStatus.ENTERED && ad != null && ad.getAdType() == Ad.AdType.GEOFENCE
                    && ad.getAdStatus() == Ad.AdStatus.READY) {
                AdManager.showAdNotification(context, ad);
            }
        }
    }
}
