package dorlaza.iu.com.amlibrary.services;

import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.helpers.RegistrationHelper;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import app.ads.push.AdManager;
import jobs.JobHelper;

/**
 * Runs the jobs JobHelper schedules. Each job only hands its work to the services, so the job
 * ends at once.
 */
public class PostOreoJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        Context context = getApplicationContext();
        if (!AppStateManager.getSDKEnabledStatus(context)) {
            return false;
        }
        if (!AppStateManager.isSDKRegistered(context)) {
            new RegistrationHelper().handleMode(context, RegistrationHelper.Mode.IUAPP_LAUNCH);
            return false;
        }
        switch (params.getJobId()) {
            case 543219876:
                // periodic: new ads, collected data, trackers
                AdManager.downloadAds(context, false);
                AdManager.postAdData(context);
                AdManager.syncTrackers(context);
                break;
            case 543215876:
                // periodic while charging
                AdManager.postAdData(context);
                AdManager.syncInAppEvents(context);
                break;
            case 543216986:
            case 543217986:
                // once on the next network
                AdManager.checkDownload(context);
                if (AppStateManager.isSyncOptInNeeded(context)) {
                    AdManager.syncOptIn(context);
                }
                if (!AppStateManager.getFCMTokenSyncState(context)) {
                    AdManager.sendFcmTokenIfRegistered(context);
                }
                break;
            case 543219896:
                // accelerated timer
                AdManager.downloadAds(context, false);
                break;
            case 763218886:
                // a survey put off for later: its ad notifies again
                AdManager.showNotifications(context);
                break;
            case 663218890:
                // a delivery window opens
                AdManager.showNotifications(context);
                new JobHelper().scheduleDeliveryWindowJob(context, true);
                break;
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
