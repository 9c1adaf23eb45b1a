/*
 * Tracks the app's activities through the Application lifecycle callbacks to keep a shared
 * AppSession current and to drive ad display and foreground session tracking. init builds one
 * monitor and registers it, after which the system calls the callback methods. Each callback reads
 * and writes the static sessionState, mainly the started-activity counter, the pending ad and
 * intent, and the stored trampoline and compliance activities. onActivityStarted and
 * onActivityStopped treat the counter's moves between 0 and 1 as foreground and background events,
 * while resume and destroy keep topActivity and previousActivity current. sessionState is set in
 * init before registration, so it is ready by the first callback, which uses it without a null
 * check.
 */
package adsession;

import dorlaza.iu.com.amlibrary.activities.AdContainerActivity;
import dorlaza.iu.com.amlibrary.activities.DRComplianceActivity;
import dorlaza.iu.com.amlibrary.activities.InAppVideoActivity;
import dorlaza.iu.com.amlibrary.activities.SurveyActivity;
import dorlaza.iu.com.amlibrary.activities.VasAdContainerActivity;
import dorlaza.iu.com.amlibrary.client.IUApp;
import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.notifications.DRTrampolineActivity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.UUID;

import ads.assets.InAppEventLogger;
import lib.ads.com.model.InAppAdManager;
import app.ads.push.AdManager;

/**
 * Class responsible to handle top activity
 */
public class ActivityMonitor implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = ActivityMonitor.class.getSimpleName();
    /**
     * Set once by init and read back through getInstance, so inside the callbacks getInstance() is
     * this same object.
     */
    public static ActivityMonitor instance;
    /**
     * Shared with AppSession.getInstance and holding all state kept between callbacks, including
     * activityCount, which stays -1 until the first non-trampoline activity is created.
     */
    public static AppSession sessionState;
    /**
     * topActivity is the last resumed non-trampoline activity and previousActivity the one before
     * it; previousActivity is dropped when that activity is destroyed, while topActivity is reset
     * only by the zero-count branch of onActivityDestroyed.
     */
    public Activity topActivity, previousActivity;
    public Application application;


    public ActivityMonitor(Application app) {
        this.application = app;
    }

    public static ActivityMonitor getInstance() {
        // getInstance and init lock on the same string literal, which Java interns, so a read
        // waits for an init in progress.
        synchronized ("syncLock") {
            return instance;
        }
    }

    /**
     * Method to initialize an instance of {@link ActivityMonitor}. On the first call it creates the instance
     * and registers it for the activity lifecycle callbacks of the application.
     *
     * @param application Top most object of application.
     * @param monitoredActivity Entry activity of application.
     * @return An instance of {@link ActivityMonitor}
     */
    public static ActivityMonitor init(Application application, Class<?> monitoredActivity) {
        // Only the first call builds and registers the monitor; later calls return it and ignore
        // their arguments, so monitoredClass keeps its first value.
        synchronized ("syncLock") {
            if (instance == null) {
                Log.d("InitMonitor", "monitorAppUsage get instance");
                instance = new ActivityMonitor(application);
                sessionState = AppSession.getInstance(application.getApplicationContext());
                sessionState.monitoredClass = monitoredActivity;
                application.registerActivityLifecycleCallbacks(instance);
            }
            return instance;
        }
    }

    public void updateTopActivity(Activity activity) {
        // Trampoline activities never become top or previous; passing null moves the old top into
        // previousActivity and leaves topActivity null.
        if (!(activity instanceof DRTrampolineActivity)) {
            previousActivity = topActivity;
            topActivity = activity;
            if(previousActivity != null && topActivity != null){
                Log.d(TAG,"Previous Activity: "+previousActivity.getLocalClassName()+"\nTop Activity: "+topActivity.getLocalClassName());
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // -1 means no non-trampoline activity has been created yet. Example: a trampoline opened
        // first leaves it at -1 and is stored; the next real activity moves it to 0 and finishes
        // that trampoline, and onActivityStarted then moves it to 1.
        if (sessionState.activityCount == -1) {
            IUApp.trackInAppEvents(activity.getApplicationContext(), InAppEventLogger.buildEventJson("firstActivityIsLauched"));
            if (!(activity instanceof DRTrampolineActivity)) {
                sessionState.activityCount++;
                if (sessionState.trampolineActivity != null) {
                    sessionState.trampolineActivity.finish();
                    sessionState.trampolineActivity = null;
                }
            } else if (activity instanceof DRTrampolineActivity) {
                sessionState.trampolineShown = true;
                sessionState.trampolineActivity = activity;
            }

        } else {
            // Once the counter has left -1, a new trampoline is finished at once and only the fact
            // that one was shown is kept.
            if (activity instanceof DRTrampolineActivity) {
                sessionState.trampolineShown = true;
                activity.finish();
            }
        }

        // Marks an ad screen as visible; onActivityResumed and onActivityDestroyed reset the flag.
        if ((activity instanceof AdContainerActivity || activity instanceof VasAdContainerActivity ||
                activity instanceof InAppVideoActivity)) {
            sessionState.adContainerShown = true;
        }

        Log.d(TAG, "onActivityCreated " + activity.getLocalClassName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.d(AppSession.TAG, "onActivityDestroyed " + sessionState.activityCount);
        // Zero means no started activity remains. The cleanup runs unless a session check is
        // pending and an activity with a different class name is still on top.
        if (sessionState.activityCount == 0) {
            if(!sessionState.pendingSessionCheck || getInstance().topActivity==null ||
                    getInstance().topActivity.getLocalClassName().equalsIgnoreCase(activity.getLocalClassName()))
                try {
                    // Passing null shifts the old top into previousActivity, which is why it is
                    // cleared on the next line.
                    getInstance().updateTopActivity(null);
                    getInstance().previousActivity = null;
                    // When an ad, survey or video screen closes with nothing started, the
                    // compliance task is removed and any pending ad is shown through AdManager.
                    if (activity instanceof AdContainerActivity || activity instanceof SurveyActivity ||
                            activity instanceof InAppVideoActivity) {
                        sessionState.adContainerShown = false;
                        if (sessionState.complianceActivity != null && sessionState.complianceActivity instanceof DRComplianceActivity) {
                            sessionState.complianceActivity.finishAndRemoveTask();
                        }

                        if (sessionState.pendingAd != null && sessionState.appContext != null) {
                            AdManager.displayEngagementAd(sessionState.appContext, sessionState.pendingAd);
                        }
                    }
                    // Dropped whether or not the compliance activity was finished above.
                    sessionState.complianceActivity = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
        } else {
            // Destroying a trampoline removes the task of the stored one and forgets it.
            if (activity instanceof DRTrampolineActivity && sessionState.trampolineActivity != null) {
                sessionState.trampolineActivity.finishAndRemoveTask();
                sessionState.trampolineActivity = null;
            }
            if (activity instanceof AdContainerActivity ||
                    activity instanceof SurveyActivity || activity instanceof InAppVideoActivity) {
                if(activity instanceof InAppVideoActivity){
                    sessionState.inAppVideoShown = false;
                    // With one started activity left, a compliance activity on top and no ad
                    // queued, closing the video also removes that compliance task.
                    if(sessionState.activityCount == 1 && getInstance().topActivity instanceof DRComplianceActivity && sessionState.pendingAd == null){
                        getInstance().previousActivity = null;
                        sessionState.complianceActivity = null;
                        getInstance().topActivity.finishAndRemoveTask();
                    }
                }
                // Skipped while a video activity is on top. The compliance task is removed only if
                // no trampoline was shown and no survey is on top.
                if(!(getInstance().topActivity instanceof InAppVideoActivity) &&
                        (activity instanceof AdContainerActivity || activity instanceof SurveyActivity)) {
                    sessionState.adContainerShown = false;
                    if (!(sessionState.trampolineShown || getInstance().topActivity instanceof SurveyActivity)
                            && sessionState.complianceActivity != null && sessionState.complianceActivity instanceof DRComplianceActivity) {
                        sessionState.complianceActivity.finishAndRemoveTask();
                        sessionState.complianceActivity = null;
                    }
                }


                // Any ad still pending is shown once an ad, survey or video screen closes.
                if (sessionState.pendingAd != null && sessionState.appContext != null)
                    AdManager.displayEngagementAd(sessionState.appContext, sessionState.pendingAd);
            }
        }
        // Runs in both branches, so a destroyed activity is not kept as previousActivity.
        if(activity == previousActivity){
            previousActivity = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The engagement ad is offered on every resume while the in-app manager reports it as not
        // dismissed.
        updateTopActivity(activity);
        if (!InAppAdManager.getInstance(activity.getApplicationContext()).isDismissed) {
            IUApp.showAdEngagement(activity.getApplicationContext());
        }
        // Resuming any other screen clears the ad-visible flag unless a video activity is on top.
        if (!(getInstance().topActivity instanceof InAppVideoActivity) && !(activity instanceof AdContainerActivity) && !(activity instanceof VasAdContainerActivity)) {
            sessionState.adContainerShown = false;
        }

        Log.d(TAG, "onActivityResumed " + activity.getLocalClassName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d(TAG, "onActivityStarted " + activity.getLocalClassName());
        // Trampolines are not counted, so they never start or end a session.
        if (!(activity instanceof DRTrampolineActivity)) {
            if (activity instanceof InAppVideoActivity) {
                sessionState.inAppVideoShown = true;
            }
            // Reaching 1 means the app has just come to the foreground. Times are in seconds. A
            // new session id starts if no stop time was saved or more than 60 seconds have passed;
            // otherwise the old id and start time stay. Example: stopped at 1000, started at 1050
            // keeps the session; started at 1061 begins a new one.
            if (++sessionState.activityCount == 1) {
                Context appContext = activity.getApplicationContext();
                long lastSessionTime = AppStateManager.getSessionLastTime(appContext);
                long currentTime = System.currentTimeMillis() / 1000;
                if (lastSessionTime == 0 || currentTime - lastSessionTime > 60) {
                    AppStateManager.setUUIdCurrentSession(appContext, UUID.randomUUID().toString());
                    Log.d(AppSession.TAG, AppStateManager.getCurrentId(appContext));
                    AppStateManager.setSessionStartTime(appContext, currentTime);

                    IUApp.trackInAppEvents(appContext, InAppEventLogger.buildEventJson("drAppForegrounded"));
                    // Registration is checked with the context stored in AppSession, while the
                    // sync uses this activity's application context.
                    if (AppStateManager.isSDKRegistered(sessionState.appContext)) {
                        AdManager.syncInAppEvents(appContext);
                    }
                } else {
                    AppStateManager.getSessionStartTime(appContext);
                }
                // Each foreground start schedules a refresh; onActivityStopped cancels it when the
                // count returns to 0.
                sessionState.scheduleRefresh();
            }
            // A queued ad is launched only from a compliance activity or from the class given to
            // init.
            if (activity instanceof DRComplianceActivity || activity.getClass().equals(sessionState.monitoredClass)) {
                synchronized (sessionState) {
                    // Both intent and ad are needed. They are cleared after the launch so the ad
                    // starts once, and the compliance activity is kept so onActivityDestroyed can
                    // remove its task later.
                    if (sessionState.pendingIntent != null && sessionState.pendingAd != null) {
                        if (activity instanceof DRComplianceActivity) {
                            sessionState.complianceActivity = activity;
                        }
                        Log.d(AppSession.TAG, "launchAdContainer if");
                        AdManager.startAdActivity(activity, sessionState.pendingIntent, sessionState.pendingAd, sessionState.launchFlag);
                        sessionState.pendingIntent = null;
                        sessionState.pendingAd = null;
                    } else if ((activity instanceof AdContainerActivity || activity instanceof InAppVideoActivity) && sessionState.pendingAd != null) {
                        Log.d(AppSession.TAG, "launchAdContainer else");
                        activity.finish();
                    }
                }
            }
        }
        if (activity instanceof AdContainerActivity) {
            sessionState.trampolineShown = false;
        }

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Mirrors onActivityStarted: trampolines do not change the counter.
        if (!(activity instanceof DRTrampolineActivity)) {
            if (activity instanceof InAppVideoActivity) {
                sessionState.inAppVideoShown = false;
            }
            // Reaching 0 means the app went to the background. The refresh loop is cancelled, the
            // stop time is saved in seconds for the 60-second check, and a permission activity may
            // be closed. Exceptions are only printed, so the counter change stands.
            if (--sessionState.activityCount == 0) {
                try {
                    if (AppSession.handler != null)
                        AppSession.handler.removeCallbacks(AppSession.refreshRunnable);
                    AppStateManager.setSessionLastTime(activity.getApplicationContext(), System.currentTimeMillis() / 1000);
                    IUApp.trackInAppEvents(activity, InAppEventLogger.buildEventJson("drLastSessionTime"));
                    sessionState.handlePermissionActivity(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
