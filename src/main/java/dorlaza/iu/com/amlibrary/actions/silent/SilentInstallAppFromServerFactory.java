/*
 * Holds a constructor, plugin lookup and install method with empty effects: the constructor
 * ignores its context, getInstallPlugin always returns null, and installAppSilently does no work.
 */
package dorlaza.iu.com.amlibrary.actions.silent;

import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;

import android.content.Context;


import install.InstallPlugin;

public class SilentInstallAppFromServerFactory {

    private static final String TAG = "SilentInstallAppFromServerFactory";

    public SilentInstallAppFromServerFactory(Context context) {
    }

    private InstallPlugin getInstallPlugin(AdAnalytics analytics, Ad ad) {
        return null;
    }

    public void installAppSilently(long adId, String appUrl){
        // Only reads the log level; no installation is performed here.
    }
}
