/*
 * Handles a go-dormant instruction. Only a registered app moves to DORMANT, flags that its alarms
 * need resetting and has AdManager set up its ad timer again. Otherwise only the current state is
 * logged, under AppStateManager's class name as the tag.
 */
package ads.assets;

import dorlaza.iu.com.amlibrary.config.AppStateManager;

import android.content.Context;
import android.util.Log;

import app.ads.push.AdManager;

public class DormantStateHandler {


    public static final String TAG = AppStateManager.class.getSimpleName();

    /**
     * go dormant
     * @param context
     */
    public static void goDormant(Context context) {
        String registrationStatus = AppStateManager.getRegistrationStatus(context);
        Log.i(TAG, String.format("Go Dormant Instruction for state=%s", registrationStatus));
        if (AppStateManager.isRegistered(context)) {
            AppStateManager.setRegistrationStatus(context, AppStateManager.State.DORMANT);
            AppStateManager.setAlarmResetNeeded(context, true);
            AdManager.setupAdTimer(context);
            Log.i(TAG, "Dormant instruction processed");
        }
    }

}
