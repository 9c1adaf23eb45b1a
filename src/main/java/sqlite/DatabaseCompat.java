/*
 * Static helpers that forward to SQLiteDatabase and SQLiteOpenHelper for raw queries, database
 * file deletion and write-ahead logging.
 */
package sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.CancellationSignal;

import java.io.File;

public final class DatabaseCompat {

    /**
     * The factory is the last parameter here but the first argument of rawQueryWithFactory. A null
     * factory gives the platform's default cursor.
     */
    public static Cursor query(SQLiteDatabase db, String query, String[] bindArgs,
                               String editTable, CancellationSignal cancellationSignal,
                               SQLiteDatabase.CursorFactory cursorFactory) {
        return db.rawQueryWithFactory(cursorFactory, query, bindArgs, editTable, cancellationSignal);
    }

    /**
     * Removes the database file together with its journal and auxiliary files, and returns whether
     * the deletion succeeded.
     */
    public static boolean deleteDatabase(File file) {
        return SQLiteDatabase.deleteDatabase(file);
    }

    public static void setWriteAheadLogging(SQLiteOpenHelper openHelper, boolean enabled) {
        openHelper.setWriteAheadLoggingEnabled(enabled);
    }

    public static boolean isWriteAheadLogging(SQLiteDatabase db) {
        return db.isWriteAheadLoggingEnabled();
    }

}
