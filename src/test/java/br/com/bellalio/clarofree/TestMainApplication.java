package br.com.bellalio.clarofree;

import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

/**
 * The app's process start under Robolectric, which takes this class in place of MainApplication by
 * its name. Android runs the manifest's androidx.startup provider before Application.onCreate, and
 * that provider starts WorkManager; Robolectric runs no providers, so this does that part first
 * (with WorkManager's test build, which runs due work at once on the thread that enqueues it),
 * then the app's own onCreate.
 */
public class TestMainApplication extends MainApplication {

    @Override
    public void onCreate() {
        WorkManagerTestInitHelper.initializeTestWorkManager(this,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        super.onCreate();
    }
}
