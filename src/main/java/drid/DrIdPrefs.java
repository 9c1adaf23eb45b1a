/*
 * Opens the private preferences file whose name is shared by the drid classes.
 */
package drid;

import android.content.Context;
import android.content.SharedPreferences;

public class DrIdPrefs {
    public final SharedPreferences prefs;

    public DrIdPrefs(Context context) {

        prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Same file name DrIdHelper and RemoteConfigSync open directly.
     */
    static final String PREF_FILE = "DR-ID-Pref";

}
