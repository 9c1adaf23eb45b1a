/*
 * Static pass-through that sets a Bundle of extras on a Cursor.
 */
package sqlite;

import android.database.Cursor;
import android.os.Bundle;

public final class CursorExtrasCompat {

    public static void setExtras(Cursor cursor, Bundle extras) {
        cursor.setExtras(extras);
    }
}
