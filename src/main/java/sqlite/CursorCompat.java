/*
 * Static pass-throughs to the ActivityManager low-RAM check and to a Cursor's notification Uri.
 */
package sqlite;

import android.app.ActivityManager;
import android.database.Cursor;
import android.net.Uri;

public final class CursorCompat {

    public static boolean isLowRamDevice(ActivityManager am) {
        return am.isLowRamDevice();
    }

    public static Uri getNotificationUri(Cursor cursor) {
        return cursor.getNotificationUri();
    }
}
