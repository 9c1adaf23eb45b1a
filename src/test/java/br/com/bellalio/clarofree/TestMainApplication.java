package br.com.bellalio.clarofree;

import adsession.ActivityMonitor;
import adsession.AppSession;
import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;
import dorlaza.iu.com.amlibrary.services.AppInstallService;
import lib.ads.com.model.InAppAdManager;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The app's process start under Robolectric, which takes this class in place of MainApplication by
 * its name. Android runs the manifest's androidx.startup provider before Application.onCreate, and
 * that provider starts WorkManager; Robolectric runs no providers, so this does that part first
 * (with WorkManager's test build, which runs due work at once on the thread that enqueues it),
 * then the app's own onCreate. The device has free storage (Robolectric's StatFs reports none
 * unless told). Each test's app is a new process: the ad library's process-wide objects (its
 * activity monitor and session, its in-app message manager, its package-added receiver) start
 * empty, as on a device.
 */
public class TestMainApplication extends MainApplication {

    @Override
    public void onCreate() {
        WorkManagerTestInitHelper.initializeTestWorkManager(this,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        ShadowStatFs.registerStats(getFilesDir(), 1 << 20, 1 << 19, 1 << 19);
        ActivityMonitor.instance = null;
        ActivityMonitor.sessionState = null;
        AppSession.instance = null;
        InAppAdManager.instance = null;
        AppInstallService.packageAdded = null;
        super.onCreate();
    }
}
