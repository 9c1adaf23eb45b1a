package dorlaza.iu.com.amlibrary.services;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

/**
 * Opens the store page of an app to install (extra URL); the install itself is reported by
 * AdManager.updateAdStatusAfterInstall.
 */
public class AppInstallService extends Service {

    public static final String TAG = AppInstallService.class.getSimpleName();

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
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
