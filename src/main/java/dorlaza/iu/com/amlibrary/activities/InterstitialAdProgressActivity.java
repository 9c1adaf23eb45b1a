/*
 * Shows a progress bar while deciding whether an interstitial ad can be offered. On creation it
 * registers a local receiver for download-complete and finish broadcasts, runs registration
 * handling for an app launch, then either reports the ad as not available or asks AdManager for
 * availability. The receiver is registered again on restart and removed on stop, tying it to the
 * periods the activity is started.
 */
package dorlaza.iu.com.amlibrary.activities;

import res.IdRes;
import res.LayoutRes;

import dorlaza.iu.com.amlibrary.client.IUApp;
import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.helpers.RegistrationHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ads.push.AdManager;
import app.config.AdAvailabilityNotifier;

public class InterstitialAdProgressActivity extends AppCompatActivity {

    public BroadcastReceiver adReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Download completion is passed to AdManager, while the finish action closes this
            // activity; both arrive only through LocalBroadcastManager, so only senders in this
            // process reach the receiver.
            if(intent.getAction().equals("dorlaza.iu.com.amlibrary.AD_DOWNLOAD_COMPLETE")) {
                AdManager.handleDownloadComplete(context);
            } else if (intent.getAction().equals("dorlaza.iu.com.amlibrary.FINISH_ACTIVITY")) {
                finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_interstitial_ad_progress);
        ProgressBar pd = (ProgressBar)findViewById(IdRes.progress_bar);
        IntentFilter filter = new IntentFilter("dorlaza.iu.com.amlibrary.AD_DOWNLOAD_COMPLETE");
        filter.addAction("dorlaza.iu.com.amlibrary.FINISH_ACTIVITY");
        LocalBroadcastManager.getInstance(this).registerReceiver(adReceiver, filter);

        RegistrationHelper registrationHelper = new RegistrationHelper();
        registrationHelper.handleMode(this, RegistrationHelper.Mode.IUAPP_LAUNCH);


        // Because && binds tighter than ||, no ad is requested when the app is neither registered
        // nor dormant, or when the interstitial preference is unset or false; for example,
        // registered with the flag false still gives AD_NOT_AVAILABLE.
        if (!AppStateManager.isRegistered(this) && !AppStateManager.isDormant(this) ||
                !getSharedPreferences("IU_DORLAZA", 0).getBoolean("PREF_SHOW_ADS_INTERSTITIAL", false)) {
            AdAvailabilityNotifier.notifyAdCheckStatus(this, IUApp.AdCheckStatus.AD_NOT_AVAILABLE);
        } else {
            AdManager.requestAdAvailability(this, true);
        }

    }

    @Override
    public void onRestart() {
        super.onRestart();
        IntentFilter filter = new IntentFilter("dorlaza.iu.com.amlibrary.AD_DOWNLOAD_COMPLETE");
        filter.addAction("dorlaza.iu.com.amlibrary.FINISH_ACTIVITY");
        LocalBroadcastManager.getInstance(this).registerReceiver(adReceiver, filter);
    }

    @Override
    public void onStop() {
        if (adReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(adReceiver);
        }
        super.onStop();
    }

}
