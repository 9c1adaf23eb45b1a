package dorlaza.iu.com.amlibrary.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import app.ads.push.AdManager;

/**
 * Opens the store page of an app to install (extra URL); with an install action (extra
 * INSTALL_ACTION) it listens, on the application context, for a package added and reports its
 * install to AdManager.updateAdStatusAfterInstall.
 */
public class AppInstallService extends Service {

    public static final String TAG = AppInstallService.class.getSimpleName();

    /** Registered once for the process: ACTION_PACKAGE_ADDED reaches only run-time receivers. */
    public static BroadcastReceiver packageAdded;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("URL");
        if (url != null) {
            Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            store.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(store);
            } catch (Exception e) {
                Log.e(TAG, "No store to open " + url);
            }
        }
        if (intent != null && intent.hasExtra("INSTALL_ACTION") && packageAdded == null) {
            final String installAction = intent.getStringExtra("INSTALL_ACTION");
            packageAdded = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent added) {
                    String action = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getString("PREF_ACTION_INSTALL", installAction);
                    AdManager.updateAdStatusAfterInstall(context, added.getData().getSchemeSpecificPart(), action);
                }
            };
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addDataScheme("package");
            getApplicationContext().registerReceiver(packageAdded, filter);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
