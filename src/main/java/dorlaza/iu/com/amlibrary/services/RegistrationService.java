/*
 * Turns an incoming intent's action name into one registration step and runs it against the state
 * kept by AppStateManager and ConfigLoader. Id generation and organisation processing record a
 * registration status and then hand on to RegistrationHelper in IUAPP_LAUNCH mode. A new
 * organisation marks the device ready to register and queues the registration through AdManager.
 * The registration and the FCM token, opt-out and status reports each build a CallHomeDTO and send
 * it through the private post helper, which tags it with the stored device id. The opt-out and
 * dump flags clear only when that post returns true, and the FCM sync state is set to the post's
 * result.
 */
package dorlaza.iu.com.amlibrary.services;

import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.data.DeviceInfo;
import dorlaza.iu.com.amlibrary.data.DeviceOptOut;
import dorlaza.iu.com.amlibrary.data.HostAppInfo;
import dorlaza.iu.com.amlibrary.dto.CallHomeDTO;
import dorlaza.iu.com.amlibrary.helpers.RegistrationHelper;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.UUID;

import ads.assets.StateReporter;
import app.ads.push.AdManager;
import app.config.ConfigLoader;
import app.deviceinfo.DeviceInfoCollector;
import app.server.TrackingClient;
import app.util.RemoteConfigHelper;
import download.IntentReceiver;
import lib.ads.com.error.PayloadException;

/**
 * Registration work: ids, organisation, the registration itself and what the server has to know
 * about the device afterwards (FCM token, opt-in, opt-outs, status dump). Everything it sends
 * goes out as a data post of the tracking client.
 */
public class RegistrationService extends IntentReceiver {

    /**
     * Serves both as the receiver name handed to the superclass and as the log tag.
     */
    public static final String TAG = RegistrationService.class.getSimpleName();

    /**
     * Constant names must equal the intent action strings exactly, since handleIntent looks them
     * up with the case-sensitive valueOf. SYNC_OPT_IN and OPT_OUT share one branch.
     */
    public enum Action {
        GENERATE_ID, PROCESS_PENDING_ORG_DETAILS, CONFIG_NEW_ORGANIZATION, PROCESS_CONFIG, REGISTER, SEND_FCM_TOKEN,
        SYNC_OPT_IN, OPT_OUT, DUMP_DATA
    }

    public RegistrationService() {
        super(TAG);
    }

    /** The id under which the ad platform knows this installation. */
    public static String applicationId(Context context) {
        // Can be blank or null before GENERATE_ID has stored an id, which is why that branch
        // checks it.
        return AppStateManager.getDeviceId(context);
    }

    @Override
    public void handleIntent(Intent intent) {
        Action action;
        try {
            // An unknown action makes valueOf throw IllegalArgumentException, and a missing one
            // throws NullPointerException. Either way the intent is dropped without logging.
            action = Action.valueOf(intent.getAction());
        } catch (IllegalArgumentException | NullPointerException e) {
            return;
        }
        switch (action) {
            case GENERATE_ID:
                // Each id is generated only when missing, so running GENERATE_ID again keeps
                // existing ids. The status still becomes ID_GENERATED even when both ids were
                // already there.
                if (RemoteConfigHelper.isBlankOrNull(AppStateManager.getDeviceId(context))) {
                    AppStateManager.setDeviceId(context, UUID.randomUUID().toString());
                }
                if (RemoteConfigHelper.isBlankOrNull(AppStateManager.getInstanceId(context))) {
                    AppStateManager.setInstanceId(context, UUID.randomUUID().toString());
                }
                AppStateManager.setRegistrationStatus(context, AppStateManager.State.ID_GENERATED);
                new RegistrationHelper().handleMode(context, RegistrationHelper.Mode.IUAPP_LAUNCH);
                break;
            case PROCESS_PENDING_ORG_DETAILS:
                // without an organisation of its own the device takes the configured base one
                if (RemoteConfigHelper.isBlankOrNull(ConfigLoader.getOrganization(context))) {
                    String base = RemoteConfigHelper.getStringPref(context, "PREF_BASE_ORGANIZATION");
                    if (RemoteConfigHelper.isBlankOrNull(base)) {
                        // With neither an organisation nor a base one, the MCC flag and the status
                        // stay unchanged and RegistrationHelper is not called.
                        return;
                    }
                    ConfigLoader.setOrganization(context, base);
                }
                AppStateManager.setAPICallNeededForFetchNewOrgMCCBased(context, false);
                AppStateManager.setRegistrationStatus(context, AppStateManager.State.CONFIG_LOADED);
                new RegistrationHelper().handleMode(context, RegistrationHelper.Mode.IUAPP_LAUNCH);
                break;
            case CONFIG_NEW_ORGANIZATION:
                // The current organisation is saved as the old one before it is overwritten. A
                // missing extra passes on the null that getStringExtra returns.
                ConfigLoader.setOldOrganization(context, ConfigLoader.getOrganization(context));
                ConfigLoader.setOrganization(context, intent.getStringExtra("PARAM_ORG"));
                ConfigLoader.setOrganizationId(context, intent.getStringExtra("PARAM_ORG_ID"));
                // The status is set before the registration is queued, so the queued work sees
                // READY_TO_REGISTER.
                AppStateManager.setRegistrationStatus(context, AppStateManager.State.READY_TO_REGISTER);
                AdManager.enqueueRegistration(context);
                break;
            case PROCESS_CONFIG:
                // Only IllegalArgumentException is caught and logged. Any other exception from
                // refreshConfig propagates.
                try {
                    new ConfigLoader(context).refreshConfig(context);
                } catch (IllegalArgumentException e) {
                    Log.e(TAG, "No SDK configuration: " + e.getMessage());
                }
                break;
            case REGISTER:
                register(context);
                break;
            case SEND_FCM_TOKEN: {
                CallHomeDTO callHome = new CallHomeDTO();
                HostAppInfo hostAppInfo = new HostAppInfo();
                new DeviceInfoCollector().onHostApp(context, hostAppInfo);
                // The token comes from the REFERENCE_ID extra and is set after the collector has
                // filled the rest of the host app info.
                hostAppInfo.setFcmToken(intent.getStringExtra("REFERENCE_ID"));
                callHome.setHostAppInfo(hostAppInfo);
                // Stores the post's result, so a failed send leaves the sync state false.
                AppStateManager.setFCMTokenSyncState(context, post(context, callHome));
                break;
            }
            case SYNC_OPT_IN:
            case OPT_OUT: {
                ArrayList<DeviceOptOut> optOuts = AppStateManager.getOptOutEventsList(context);
                // With nothing recorded, the sync flag is cleared without any post.
                if (optOuts == null || optOuts.isEmpty()) {
                    AppStateManager.setSyncOptInNeeded(context, false);
                    return;
                }
                CallHomeDTO callHome = new CallHomeDTO();
                callHome.setOptOuts(optOuts);
                // On a failed post nothing is changed, so the same list and the pending flag stay
                // for the next run.
                if (post(context, callHome)) {
                    AppStateManager.updateOptOutStates(context, optOuts);
                    AppStateManager.setSyncOptInNeeded(context, false);
                    AppStateManager.setSyncOptInLastCallTime(context, System.currentTimeMillis());
                }
                break;
            }
            case DUMP_DATA: {
                CallHomeDTO callHome = new CallHomeDTO();
                DeviceInfo deviceInfo = new DeviceInfo();
                // The state report is the only device information this post carries.
                deviceInfo.setDeviceStatus(StateReporter.getStateReport(context));
                callHome.setDeviceInfo(deviceInfo);
                if (post(context, callHome)) {
                    // The dump flag is cleared only after a successful post.
                    AppStateManager.markDeviceStatusDumpNeeded(context, false);
                }
                break;
            }
        }
    }

    /**
     * Registers the device: device and host app information go out in a data post. Returns
     * whether the registration went through.
     */
    public boolean register(Context context) {
        // An already registered device returns true without posting, so repeated REGISTER intents
        // or worker runs do nothing.
        if (AppStateManager.isSDKRegistered(context)) {
            return true;
        }
        CallHomeDTO callHome = new CallHomeDTO();
        DeviceInfo deviceInfo = new DeviceInfo();
        HostAppInfo hostAppInfo = new HostAppInfo();
        DeviceInfoCollector collector = new DeviceInfoCollector();
        try {
            // A PayloadException here aborts before any state is written: no call time is saved
            // and no failed attempt is counted.
            collector.collectDeviceInfo(context, deviceInfo);
        } catch (PayloadException e) {
            Log.e(TAG, "Registration not possible: " + e.getMessage());
            return false;
        }
        collector.onHostApp(context, hostAppInfo);
        callHome.setDeviceInfo(deviceInfo);
        callHome.setHostAppInfo(hostAppInfo);
        // Saved before the post, so the time records failed attempts as well as successful ones.
        AppStateManager.saveLastRegistrationCall(context, System.currentTimeMillis());
        if (!post(context, callHome)) {
            // Only a failed post counts as a failed attempt. Collection errors do not.
            AppStateManager.incrementFailedRegistrationAttemptAndCheckForMaxReached(context);
            return false;
        }
        AppStateManager.resetRegistrationAttempts(context);
        AppStateManager.setRegistrationStatus(context, AppStateManager.State.REGISTERED);
        // The FCM token sync state is marked true here without a separate SEND_FCM_TOKEN post.
        AppStateManager.setFCMTokenSyncState(context, true);
        // The ad timer and the ad download start only once the device is registered.
        AdManager.setupAdTimer(context);
        AdManager.downloadAds(context, false);
        return true;
    }

    private static boolean post(Context context, CallHomeDTO callHome) {
        // Builds a new TrackingClient for each post and sends under applicationId, the stored
        // device id.
        return new TrackingClient().postData(context, applicationId(context), callHome);
    }
}
