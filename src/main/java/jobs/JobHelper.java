/*
 * Schedules and cancels JobScheduler jobs that all run PostOreoJobService, and hands intents to
 * registered services on a background thread. Periodic jobs go through scheduleJob, one-shot jobs
 * through scheduleOneShotJob and a delayed job through scheduleDeliveryWindowJob. Each of these
 * first asks isJobScheduled whether the id is pending, and schedules only when
 * AndroidPlatformHelper.isEnabled() is true. isJobScheduled reads AppStateManager's alarm-reset
 * flag: when the flag is set, it cancels the pending job and reports it as absent, so the caller
 * schedules it afresh. A successful periodic schedule then clears the flag.
 */
package jobs;

import dorlaza.iu.com.amlibrary.common.AndroidPlatformHelper;
import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.data.DeliveryWindow;
import dorlaza.iu.com.amlibrary.services.PostOreoJobService;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import app.config.ConfigLoader;
import app.util.RemoteConfigHelper;
import download.IntentDispatcher;
import download.IntentReceiver;
import services.registry.ServiceRegistry;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JobHelper {

    /**
     * The log tag for every Log call in this class except the one in cancelJob.
     */
    public static final String TAG = "a";

    /**
     * Returns early when job 543219896 is pending; otherwise it schedules that job as periodic
     * with the accelerated timer, in seconds, and records the start time. The time is saved
     * whatever scheduleJob does, because scheduleJob returns no result.
     */
    public void scheduleAcceleratedJob(Context context) {
        if (isJobScheduled(context, 543219896)) {
            return;
        }
        scheduleJob(context, AppStateManager.getAcceleratedTimer(context), 543219896);
        AppStateManager.saveSystemTimeOnStartOfAcceleratedTimer(context, System.currentTimeMillis());
    }

    /**
     * timer is in seconds and is multiplied by 1000 for setPeriodic; for example, a timer of 900
     * gives an interval of 900000 ms, or 15 minutes.
     */
    public final void scheduleJob(Context context, long timer, int jobId) {
        if (isJobScheduled(context, jobId)) {
            return;
        }

        ComponentName serviceName = new ComponentName(context, PostOreoJobService.class);
        JobInfo.Builder jobInfo = null;
        int resultCode = -1;
        final long interval = timer * 1000;

        // When isEnabled() is false, nothing is scheduled and nothing is logged.
        if (AndroidPlatformHelper.isEnabled()) {
            // Every periodic job requires some network connection and is persisted across reboots;
            // setPersisted(true) is accepted only if the app holds the RECEIVE_BOOT_COMPLETED
            // permission.
            jobInfo = new JobInfo.Builder(jobId, serviceName)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setPersisted(true)
                    .setPeriodic(interval);

            // Only job 543215876 also waits for the device to be charging.
            if (jobId == 543215876) {
                jobInfo.setRequiresCharging(true);
            }

            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

            // With no JobScheduler service, the method returns without scheduling or logging.
            if (jobScheduler != null) {
                resultCode = jobScheduler.schedule(jobInfo.build());
                if (resultCode == JobScheduler.RESULT_SUCCESS) {
                    AppStateManager.saveUserLog(context, "JobService job scheduled successfully");
                    Log.i(TAG, "JobService job scheduled successfully");
                    // The reset flag is cleared only on success, so after a failed schedule the
                    // next isJobScheduled call still cancels the job and reports false.
                    AppStateManager.setAlarmResetNeeded(context, false);

                } else {
                    Log.i(TAG, "JobService schedule failed.");
                }
            }
        }
    }

    /**
     * Looks up serviceName in ServiceRegistry.services, and an unknown name does nothing. Any
     * exception thrown while building and submitting the dispatch is logged and swallowed.
     */
    public void dispatchAction(Context context, String serviceName, String action, Bundle bundle) {
        Class serviceClass = ServiceRegistry.services.get(serviceName);
        if (serviceClass != null) {
            try {
                Intent intent = new Intent(context, serviceClass);
                // The class is instantiated by reflection and cast, so it needs a usable
                // no-argument constructor and must be an IntentReceiver; otherwise the catch block
                // below handles the failure.
                IntentReceiver intentReceiver = (IntentReceiver) serviceClass.newInstance();

                intent.setAction(action);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                // The receiver gets the application context, not the context the caller passed in.
                intentReceiver.context = context.getApplicationContext();
                // Each call creates its own single-thread executor. shutdown() right after
                // execute() still lets the queued dispatch run, and the thread ends once it
                // finishes.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new IntentDispatcher(intentReceiver, intent));
                executor.shutdown();
            } catch (Exception e) {
                Log.e(TAG, "Exception occurred " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * With cancelExistingJob false, a pending job is kept. With true, the job is always cancelled
     * first, and if no active delivery window is found afterwards, nothing replaces it.
     */
    public void scheduleDeliveryWindowJob(Context context, boolean cancelExistingJob) {
        Integer jobId = 663218890;
        if (isJobScheduled(context, 663218890) && !cancelExistingJob) {
            return;
        }
        if (cancelExistingJob) cancelJob(context, 663218890);
        ComponentName serviceName = new ComponentName(context, PostOreoJobService.class);
        DeliveryWindow deliveryWindow = RemoteConfigHelper.findActiveDeliveryWindow(context);
        if (deliveryWindow == null) return;
        Calendar current = Calendar.getInstance();
        Calendar startWindow = Calendar.getInstance();
        // startWindow stays in the current week but moves to the window's day, hour and minute;
        // getStartTime() is split as minutes after midnight, so 570 gives 9:30. Seconds and
        // milliseconds keep their current values.
        startWindow.set(Calendar.DAY_OF_WEEK, deliveryWindow.getDayOfWeek());
        startWindow.set(Calendar.HOUR_OF_DAY, deliveryWindow.getStartTime() / 60);
        startWindow.set(Calendar.MINUTE, deliveryWindow.getStartTime() % 60);
        // Start minus now; a start earlier in the week than the current moment makes this
        // negative.
        long latencyMillis = startWindow.getTimeInMillis() - current.getTimeInMillis();
        if (AndroidPlatformHelper.isEnabled()) {
            // Unlike the other jobs, this one has only a minimum latency: no network requirement,
            // no persistence and no period.
            JobInfo.Builder jobInfoBuilder = new JobInfo.Builder(663218890, serviceName)
                    .setMinimumLatency(latencyMillis);
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (jobScheduler != null) {
                int resultCode = jobScheduler.schedule(jobInfoBuilder.build());
                // Logs the raw result code: 1 is JobScheduler.RESULT_SUCCESS and 0 is
                // RESULT_FAILURE.
                String logMessage = String.format(Locale.ENGLISH, "Job : %s Scheduled %d", jobId, resultCode);
                AppStateManager.saveUserLog(context, logMessage);
                Log.i(TAG, logMessage);
            }
        }
    }


    /**
     * Handles the periodic jobs 543219876 and 543215876 the same way. Opt-out state 0 cancels the
     * job, -1 forces the 900-second default, and any other state uses the dormant timer or the
     * stored PREF_OREO_TRIGGER_TIMER value. Only the first job also brings two one-shot jobs with
     * it.
     */
    public void scheduleAllJobs(Context context) {

        long defaultTimer = 900;

        if (!isJobScheduled(context, 543219876)) {
            boolean isDormant = AppStateManager.isDormant(context);
            int optoutState = AppStateManager.getOptOutUserStateInt(context);


            if (optoutState == 0) {
                cancelJob(context, 543219876);
            } else {
                long timer;
                if (isDormant) {
                    timer = ConfigLoader.getDormantTimerSeconds(context);
                } else {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
                    // -1 is what getInt returns when the preference was never written.
                    timer = sharedPreferences.getInt("PREF_OREO_TRIGGER_TIMER", -1);
                }

                // State -1 overrides whichever timer was read; a dormant device in state -1 still
                // gets a 900-second period.
                if (optoutState == -1) timer = defaultTimer;

                scheduleJob(context, timer, 543219876);
                scheduleOneShotJob(context, 543216986);
                scheduleOneShotJob(context, 543217986);
            }
        }

        // Read again outside the first block, so the second job is handled even when the first was
        // already pending.
        boolean isDormant = AppStateManager.isDormant(context);
        int optoutState = AppStateManager.getOptOutUserStateInt(context);

        if (!isJobScheduled(context, 543215876)) {

            if (optoutState == 0) {
                cancelJob(context, 543215876);
            } else {
                long timer;
                if (isDormant) {
                    timer = ConfigLoader.getDormantTimerSeconds(context);
                } else {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
                    timer = sharedPreferences.getInt("PREF_OREO_TRIGGER_TIMER", -1);
                }

                if (optoutState == -1) timer = defaultTimer;

                scheduleJob(context, timer, 543215876);
            }

        }
    }

    /**
     * Builds a job with neither a period nor a latency, so it can run once as soon as some network
     * is available; it is persisted across reboots. Unlike scheduleJob, it leaves the alarm-reset
     * flag as it is on success.
     */
    public void scheduleOneShotJob(Context context, int jobId) {

        boolean resultCode = false;

        ComponentName serviceName = new ComponentName(context, PostOreoJobService.class);

        if (isJobScheduled(context, jobId)) {
            return;
        }

        if (AndroidPlatformHelper.isEnabled()) {

            JobInfo.Builder jobInfo = new JobInfo.Builder(jobId, serviceName)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setPersisted(true);

            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

            if (jobScheduler != null) {
                // Success means schedule() returned RESULT_SUCCESS; any other code counts as
                // failure.
                resultCode = jobScheduler.schedule(jobInfo.build()) == JobScheduler.RESULT_SUCCESS;
                if (resultCode) {
                    AppStateManager.saveUserLog(context, "JobService job scheduled successfully");
                    Log.i(TAG, "JobService job scheduled successfully");
                } else {
                    Log.i(TAG, "JobService schedule failed.");
                }
            }
        }
    }

    /**
     * Scans every pending job for jobId. With the reset flag clear, a match returns true. With the
     * flag set, a match is cancelled and false is returned, which makes the caller schedule the
     * job again. A missing JobScheduler or no match also returns false.
     */
    public static boolean isJobScheduled(Context context, int jobId) {
        boolean hasBeenScheduled = false;
        boolean isAlarmResetNeeded = AppStateManager.isAlarmResetNeeded(context);

        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        if (jobScheduler == null) {
            return false;
        }

        List<JobInfo> jobs = jobScheduler.getAllPendingJobs();
        for (JobInfo job : jobs) {
            if (job.getId() == jobId) {
                // For example, with the flag set and the job pending, this yields false and the
                // job is cancelled on the next line.
                hasBeenScheduled = !isAlarmResetNeeded;
                if (isAlarmResetNeeded) {
                    jobScheduler.cancel(jobId);
                }
                Log.d(TAG, "Job has been canceled:");
                break;
            }
        }
        Log.d(TAG, "Job has been scheduled: " + hasBeenScheduled);
        return hasBeenScheduled;

    }

    /**
     * Cancels through JobScheduler, and an id with no pending job leaves nothing to cancel. Logs
     * at error level under its own tag rather than TAG.
     */
    public void cancelJob(Context context, int jobId) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            jobScheduler.cancel(jobId);
            Log.e("Jobschedular Stopped", "Job Id: " + jobId);
        }
    }
}
