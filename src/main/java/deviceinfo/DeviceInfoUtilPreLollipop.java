package deviceinfo;

import dorlaza.iu.com.amlibrary.config.AppStateManager;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Tells whether the SIM changed since it was last seen, by its serial number (readable only with
 * the phone permission on older Android versions).
 */
public class DeviceInfoUtilPreLollipop {

    public boolean isDeviceInfoAvailable(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String serial = manager == null ? null : manager.getSimSerialNumber();
            if (serial == null || serial.equals(AppStateManager.getSim1SerialNumber(context))) {
                return false;
            }
            AppStateManager.setSim1SerialNumber(context, serial);
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }
}
