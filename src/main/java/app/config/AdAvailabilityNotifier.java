package app.config;

import dorlaza.iu.com.amlibrary.client.IUApp;
import dorlaza.iu.com.amlibrary.data.Ad;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Arrays;
import java.util.List;

/**
 * Tells the host app how an ad check stands, by the local broadcast IUApp.RESPONSE_ACTION, and
 * groups the ad action types into the promotion action types 1, 2 and 3.
 */
public final class AdAvailabilityNotifier {

    /** Actions that open a web page. */
    public static final List<Ad.AdActionType> primaryActionTypes = Arrays.asList(Ad.AdActionType.DISPLAY);

    /** Actions that open or install an app. */
    public static final List<Ad.AdActionType> secondaryActionTypes =
            Arrays.asList(Ad.AdActionType.INSTALL_APPSTORE, Ad.AdActionType.INSTALL_SERVER, Ad.AdActionType.OPEN_APP);

    /** Actions that dial a number. */
    public static final List<Ad.AdActionType> tertiaryActionTypes = Arrays.asList(Ad.AdActionType.CALL_PHONE);

    private AdAvailabilityNotifier() {
    }

    public static void notifyAdCheckStatus(Context context, IUApp.AdCheckStatus status) {
        notifyAdCheckStatus(context, status, null);
    }

    public static void notifyAdCheckStatus(Context context, IUApp.AdCheckStatus status, String message) {
        Intent intent = new Intent(IUApp.RESPONSE_ACTION);
        intent.putExtra(IUApp.ADCHECK_STATUS, status.toString());
        if (message != null) {
            intent.putExtra(IUApp.ADCHECK_MESSAGE, message);
        }
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }
}
