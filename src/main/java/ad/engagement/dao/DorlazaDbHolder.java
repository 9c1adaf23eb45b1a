/*
 * Keeps one DorlazaDB in the static instance and opens it lazily in the synchronized getDatabase,
 * which forces the file open so that migration or open errors surface there. A failed open deletes
 * the database file and tries again. If both attempts fail, it records a DB_CORRUPTED state, stops
 * the ad timer, requests an opt-out and returns null.
 */
package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.db.DorlazaDB;

import ads.assets.DormantStateHandler;

import android.content.Context;
import android.util.Log;

import androidx.room.Room;

import app.ads.push.AdManager;

public class DorlazaDbHolder
{
    public static final DorlazaDbHolder instance = new DorlazaDbHolder();

    /**
     * Null until a getDatabase call succeeds, and set back to null after each failed attempt; once
     * set, later calls return it without reopening.
     */
    public DorlazaDB database;

    public synchronized DorlazaDB getDatabase(Context context)
    {
        // A failed open deletes the file and tries once more; two failures mark the DB as corrupted.
        int retries = 0;
        while (database == null && retries < 2)
        {
            // build() alone does not open the file, so getWritableDatabase is chained to open it
            // and run the 8-to-26 migrations inside this try. database is assigned before that
            // call, which is why the catch resets it to null.
            try
            {
                (database = Room.databaseBuilder(context.getApplicationContext(), DorlazaDB.class, "dorlaza-db")
                        .addMigrations(DorlazaDB.MIGRATION_8_9)
                        .addMigrations(DorlazaDB.MIGRATION_9_10)
                        .addMigrations(DorlazaDB.MIGRATION_10_11)
                        .addMigrations(DorlazaDB.MIGRATION_11_12)
                        .addMigrations(DorlazaDB.MIGRATION_12_13)
                        .addMigrations(DorlazaDB.MIGRATION_13_14)
                        .addMigrations(DorlazaDB.MIGRATION_14_15)
                        .addMigrations(DorlazaDB.MIGRATION_15_16)
                        .addMigrations(DorlazaDB.MIGRATION_16_17)
                        .addMigrations(DorlazaDB.MIGRATION_17_18)
                        .addMigrations(DorlazaDB.MIGRATION_18_19)
                        .addMigrations(DorlazaDB.MIGRATION_19_20)
                        .addMigrations(DorlazaDB.MIGRATION_20_21)
                        .addMigrations(DorlazaDB.MIGRATION_21_22)
                        .addMigrations(DorlazaDB.MIGRATION_22_23)
                        .addMigrations(DorlazaDB.MIGRATION_23_24)
                        .addMigrations(DorlazaDB.MIGRATION_24_25)
                        .addMigrations(DorlazaDB.MIGRATION_25_26)
                        .allowMainThreadQueries()
                        .build())
                        .getOpenHelper()
                        .getWritableDatabase();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                database = null;
                context.deleteDatabase("dorlaza-db");
                Log.d("DBSingleton", "Deleting DB file...");
            }

            // Trace: a first failure makes retries 1, and a second attempt that succeeds breaks
            // here with retries still 1, skipping the block below. Only two failures reach 2.
            if (database != null) break;
            retries++;
        }

        if (retries == 2)
        {
            String TAG = DormantStateHandler.TAG;
            AppStateManager.setRegistrationStatus(context, AppStateManager.State.DB_CORRUPTED);
            AppStateManager.setAlarmResetNeeded(context,true);
            AdManager.stopAdTimer(context);
            Log.i(TAG,"DB Corrupted updated...");
            AppStateManager.setOptOutRequested(context,true);
            AdManager.optOut(context, "DB_FAILURE");
        }
        return database;
    }
}
