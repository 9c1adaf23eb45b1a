package dorlaza.iu.com.amlibrary.services;

import android.content.Intent;

import download.IntentReceiver;

/**
 * The registry's "GEOFENCE" service. Nothing is dispatched to it: geofences are checked by
 * IULocationHelperService on UPDATE_GEO_FENCES, so it takes no action.
 */
public class GeoFenceHelperService extends IntentReceiver {

    public static final String TAG = GeoFenceHelperService.class.getSimpleName();

    public GeoFenceHelperService() {
        super(TAG);
    }

    @Override
    public void handleIntent(Intent intent) {
    }
}
