/*
 * A started service that, for a "syncDRID" intent, stores a random UUID under DR_ID in the private
 * "DR-ID-Pref" preferences if none is there. It stops itself after every command, whatever the
 * intent.
 */
package dorlaza.iu.com.idmanager.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import java.util.UUID;

/**
 * The DR id manager: on "syncDRID" it makes sure the device has its DR id in "DR-ID-Pref".
 */
public class ManagerServices extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "syncDRID".equals(intent.getAction())) {
            SharedPreferences prefs = getSharedPreferences("DR-ID-Pref", Context.MODE_PRIVATE);
            // Only a missing value triggers generation, so an existing id is never replaced.
            if (prefs.getString("DR_ID", null) == null) {
                // apply writes to disk in the background. The value is already visible to readers
                // of the same preferences.
                prefs.edit().putString("DR_ID", UUID.randomUUID().toString()).apply();
            }
        }
        // stopSelf with startId stops only if no newer start has arrived. START_NOT_STICKY keeps
        // the system from restarting the service after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
