/*
 * Holds the process-wide ad session state that ActivityMonitor reads and writes from its lifecycle
 * callbacks, and runs two tasks for it. handlePermissionActivity settles an unfinished permission
 * screen when the app goes to the background. scheduleRefresh keeps a repeating event sync running
 * on the main thread while the app is in the foreground. The single instance and the stored
 * application context both come from the first getInstance call.
 */
package adsession;

import dorlaza.iu.com.amlibrary.activities.permission.PermissionActivity;
import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.data.Ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import ads.assets.RegistrationUtils;
import app.config.ConfigLoader;
import app.ads.push.AdManager;
import fcm.ThemeDrawables;

public class AppSession {
    public static final String TAG = "a";
    public static AppSession instance = null;
    public Intent pendingIntent;
    public Ad pendingAd = null;
    public boolean launchFlag;
    /**
     * -1 until the first non-trampoline activity is created, then the number of started
     * activities.
     */
    public int activityCount = -1;
    public Class monitoredClass;
    public boolean adContainerShown = false, inAppVideoShown = false, trampolineShown = false;
    public long lastActiveTime = 0, lastSessionTime = 0;
    public Activity trampolineActivity = null;
    /**
     * Created once by scheduleRefresh and shared with ActivityMonitor, which removes
     * refreshRunnable from it when the app goes to the background.
     */
    public static Handler handler;
    public static Context appContext;
    public static Runnable refreshRunnable;

    public Activity complianceActivity;
    public boolean pendingSessionCheck = false;


    /**
     * Only the first caller's context is stored; contexts passed later are ignored.
     */
    public static synchronized AppSession getInstance(Context context) {
        if (instance == null) {
            appContext = context;
            instance = new AppSession();
        }

        return instance;
    }


    public final void handlePermissionActivity(Activity activity) {
        if (activity instanceof PermissionActivity) {
            PermissionActivity permissionActivity = (PermissionActivity) activity;
            //Terminate permission activity if setup is set as incomplete.
            if (!permissionActivity.setupDone && !ConfigLoader.isSdkBuild(appContext) && AppStateManager.getFinishSetupNotificationCount(activity) >= 3) {
                AppStateManager.savePermissionAlertShownStatus(activity, true);
                AppStateManager.setPermissionActivityLaunch(activity, false);
                AppStateManager.setOptInDialogShown(activity, true);
                RegistrationUtils.applyOptOutState(activity, false, false, "OPT_IN_DENY");

                // The disclosure is reset only when this stored preference links opt-in to app
                // permissions.
                SharedPreferences prefs = activity.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
                if (prefs.getBoolean("PREF_LINK_OPT_APP_PERM", false)) {
                    AppStateManager.setDisclosureAccepted(activity, false);
                }
                AppStateManager.setRegistrationStatus(activity, AppStateManager.State.READY_TO_REGISTER);

                AdManager.enqueueRegistration(activity);
                activity.finish();
            } else if (permissionActivity.setupDone) {
                AppStateManager.setAmountTimesShownNotificationFinishSetup(appContext, 3);
            }
        }
    }


    // Schedules the next refresh to occur after the default interval
    public final void scheduleRefresh() {
        // The handler is made on the top activity's UI thread; if none exists and no top activity
        // is recorded, nothing is posted. The runnable reposts itself after refreshDelay, so syncs
        // repeat until removeCallbacks stops them.
        synchronized (this) {
            if (handler == null && ActivityMonitor.getInstance() != null &&
                    ActivityMonitor.getInstance().topActivity != null) {
                ActivityMonitor.getInstance().topActivity.runOnUiThread(() -> {
                    handler = new Handler();
                    refreshRunnable = () -> {
                        if (AppStateManager.isSDKRegistered(appContext) && appContext != null) {
                            AdManager.syncInAppEvents(appContext);
                        }
                        handler.postDelayed(refreshRunnable,
                                ThemeDrawables.refreshDelay);
                    };
                });
            }
            // Each call posts one more run, even while an earlier one is still waiting.
            if (handler != null)
                handler.postDelayed(refreshRunnable, ThemeDrawables.refreshDelay);
        }
    }

}
