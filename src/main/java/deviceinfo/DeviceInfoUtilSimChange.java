package deviceinfo;

import dorlaza.iu.com.amlibrary.config.AppStateManager;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Tells whether the SIM changed since it was last seen, by its operator and country, which need
 * no permission. A new SIM means the device information has to be taken again.
 */
public class DeviceInfoUtilSimChange {

    public boolean isDeviceInfoAvailable(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null || manager.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return false;
        }
        String sim = manager.getSimOperator() + "-" + manager.getSimCountryIso();
        if (sim.equals(AppStateManager.getSim1SerialNumber(context))) {
            return false;
        }
        AppStateManager.setSim1SerialNumber(context, sim);
        return true;
    }
}
