package ads.assets;

import dorlaza.iu.com.amlibrary.services.AdFetchService;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * This class is responsible for the periodic Wifi Check.
 */

public class WifiCheckScheduler {
    public static final int defaultFlag = 0;

    /**
     * Returns whether the periodic Wifi check intent is already registered.
     */
    public static boolean schedulePeriodicWifiCheck(final Context context) {
        String action = AdFetchService.Action.PERIODIC_WIFI_CHECK.toString();
        // The lookup matches only a PendingIntent created with this request code and an intent
        // with the same action and component.
        int requestCode = 543219896;
        boolean isScheduled = false;
        // Create Intent
        final Intent intent = new Intent(context, AdFetchService.class);
        intent.setAction(action);

        // look up the existing pending intent without creating a new one
        final PendingIntent pintent = PendingIntent.getService(context, requestCode, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);

        // check if exists
        if (pintent != null) {
            isScheduled = true;
        }

        return isScheduled;
    }

}
