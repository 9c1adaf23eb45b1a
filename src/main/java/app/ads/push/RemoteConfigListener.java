/*
 * Runs when a remote-config fetch completes. A failed fetch changes nothing. A successful one is
 * activated, and once activation finishes, the interstitial flag goes to the "IU_DORLAZA"
 * preferences and AppStateManager records the load and the sync time.
 */
package app.ads.push;

import dorlaza.iu.com.amlibrary.config.AppStateManager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Applies a fetched remote configuration: it is activated, and the organisation's interstitial
 * setting is taken from it.
 */
public class RemoteConfigListener implements OnCompleteListener<Void> {

    private final Context context;
    private final FirebaseRemoteConfig config;

    public RemoteConfigListener(Context context, FirebaseRemoteConfig config) {
        // Keeping the application context means a listener waiting on the fetch holds no activity
        // alive.
        this.context = context.getApplicationContext();
        this.config = config;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (!task.isSuccessful()) {
            return;
        }
        // The lambda does not check activated, so the writes run whether activation succeeded or
        // not.
        config.activate().addOnCompleteListener(activated -> {
            context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).edit()
                    .putBoolean("PREF_SHOW_ADS_INTERSTITIAL", AdManager.isOrganizationInterstitialEnabled(context, config))
                    .apply();
            AppStateManager.setRemoteConfigLoaded(context, true);
            AppStateManager.setLastSyncTimeForRemoteConfig(context, System.currentTimeMillis());
        });
    }
}
