/*
 * Provides a lazily created shared instance that reads the stored ID from the private preferences
 * file and reports whether the app process is foreground or visible.
 */
package drid;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

public final class DrIdHelper {

    public static DrIdHelper instance = null;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized DrIdHelper getInstance() {
        if (instance == null) {
            instance = new DrIdHelper();
        }
        return instance;
    }

    public String getDrId(final Context pContext) {

        final SharedPreferences prefs = pContext.getSharedPreferences("DR-ID-Pref", Context.MODE_PRIVATE);
        // Returns null when no DR_ID has been saved.
        return prefs.getString("DR_ID", null);
    }

    /**
     * check app is in background or foreground
     * @return true if app is in foreground or visible
     */
    public boolean isForeground() {
        final ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        // Fills myProcess with the memory state of the calling process, including its importance.
        ActivityManager.getMyMemoryState(myProcess);
        return myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }
}
