package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.db.DorlazaDB;

import ads.assets.DormantStateHandler;

import android.content.Context;
import android.util.Log;

import androidx.room.g0_2;

import app.ads.push.AdManager;

/**
 * One process-wide holder, created eagerly. getDatabase is synchronized, so concurrent callers
 * cannot build two databases.
 */
public class DorlazaDbHolder
{
    public static final DorlazaDbHolder instance = new DorlazaDbHolder();

    public DorlazaDB database;

    /**
     * Returns the cached database once built. After two failed builds it returns null, and every
     * later call repeats both attempts and the corruption handling.
     */
    public synchronized DorlazaDB getDatabase(Context context)
    {
        // A failed open deletes the file and tries once more; two failures mark the DB as corrupted.
        int retries = 0;
        while (database == null && retries < 2)
        {
            // Migrations are registered one version at a time from 8 to 26. Keep the chain free of
            // gaps.
            try
            {
                (database = g0_2.a(context.getApplicationContext(), DorlazaDB.class, "dorlaza-db")
                        .b(DorlazaDB.MIGRATION_8_9)
                        .b(DorlazaDB.MIGRATION_9_10)
                        .b(DorlazaDB.MIGRATION_10_11)
                        .b(DorlazaDB.MIGRATION_11_12)
                        .b(DorlazaDB.MIGRATION_12_13)
                        .b(DorlazaDB.MIGRATION_13_14)
                        .b(DorlazaDB.MIGRATION_14_15)
                        .b(DorlazaDB.MIGRATION_15_16)
                        .b(DorlazaDB.MIGRATION_16_17)
                        .b(DorlazaDB.MIGRATION_17_18)
                        .b(DorlazaDB.MIGRATION_18_19)
                        .b(DorlazaDB.MIGRATION_19_20)
                        .b(DorlazaDB.MIGRATION_20_21)
                        .b(DorlazaDB.MIGRATION_21_22)
                        .b(DorlazaDB.MIGRATION_22_23)
                        .b(DorlazaDB.MIGRATION_23_24)
                        .b(DorlazaDB.MIGRATION_24_25)
                        .b(DorlazaDB.MIGRATION_25_26)
                        .e()
                        .d())
                        .D()
                        .b();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                database = null;
                // Deleting the file loses all stored rows, and the retry starts from an empty
                // database.
                context.deleteDatabase("dorlaza-db");
                Log.d("DBSingleton", "Deleting DB file...");
            }

            if (database != null) break;
            retries++;
        }

        // Only reached after two failures, because a successful build breaks out with retries
        // below 2.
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
