package dorlaza.iu.com.amlibrary.helpers;

import dorlaza.iu.com.amlibrary.client.IUConfig;
import dorlaza.iu.com.amlibrary.config.AppStateManager;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

import ads.assets.AnalyticsRecorder;
import app.ads.push.AdManager;
import app.config.ConfigLoader;
import app.util.RemoteConfigHelper;
import drid.DrIdHelper;
import notification.AdNotificationBuilder;

/**
 * Moves the SDK along its registration states (AppStateManager.State) from wherever it stands:
 * configuration, organisation, ids, consent, then registration by the registration worker. Each
 * step that needs the background or the network is handed to a service, which calls back here
 * when it is done.
 */
public class RegistrationHelper {

    public static final String TAG = RegistrationHelper.class.getSimpleName();

    /** Why the registration state is looked at. */
    public enum Mode {
        IUAPP_INIT, IUAPP_LAUNCH, FCM_REFRESH, GENERATE_DR_ID
    }

    public void handleMode(Context context, Mode mode) {
        Context appContext = context.getApplicationContext();
        if (!AppStateManager.getSDKEnabledStatus(appContext)) {
            return;
        }
        switch (mode) {
            case IUAPP_INIT:
                AppStateManager.setSDKVersion(appContext);
                AnalyticsRecorder.appContext = appContext;
                break;
            case GENERATE_DR_ID:
                generateDrId(appContext);
                break;
            case FCM_REFRESH:
                if (AppStateManager.isSDKRegistered(appContext)) {
                    AdManager.fetchFcmToken(appContext);
                    AdManager.sendFcmTokenIfRegistered(appContext);
                    return;
                }
                break;
            case IUAPP_LAUNCH:
                if (AppStateManager.isSDKRegistered(appContext)) {
                    AdManager.setupAdTimer(appContext);
                    return;
                }
                // offline it notes the time and starts the jobs; later, online, it reminds the user
                // to finish the setup
                AdNotificationBuilder.handleRegistrationState(appContext, false, state(appContext));
                break;
        }
        advance(appContext);
    }

    /** The DR id comes from the DR id store when it holds one, otherwise it is created here. */
    private void generateDrId(Context context) {
        if (RemoteConfigHelper.isBlankOrNull(AppStateManager.getDRId(context))) {
            String drId = DrIdHelper.getInstance().getDrId(context);
            AppStateManager.setDRId(context, drId != null ? drId : UUID.randomUUID().toString());
        }
        if (state(context) == AppStateManager.State.ID_GENERATED) {
            AppStateManager.setRegistrationStatus(context, AppStateManager.State.DR_ID_GENERATED);
        }
    }

    private static AppStateManager.State state(Context context) {
        String status = AppStateManager.getRegistrationStatus(context);
        return RemoteConfigHelper.isBlankOrNull(status) ? AppStateManager.State.INITIAL : AppStateManager.State.valueOf(status);
    }

    private void advance(Context context) {
        switch (state(context)) {
            case INITIAL:
                try {
                    new ConfigLoader(context).refreshConfig(context);
                } catch (IllegalArgumentException e) {
                    // without its configuration file the SDK stays where it is
                    Log.e(TAG, "No SDK configuration: " + e.getMessage());
                    return;
                }
                AppStateManager.setConfigLoaded(context, true);
                AppStateManager.setRegistrationStatus(context, AppStateManager.State.CONFIG_LOADED);
                // fall through
            case CONFIG_LOADED:
            case PENDING_ORG_DETAILS:
                if (RemoteConfigHelper.isBlankOrNull(ConfigLoader.getOrganization(context))) {
                    AppStateManager.setRegistrationStatus(context, AppStateManager.State.PENDING_ORG_DETAILS);
                    AdManager.processPendingOrgDetails(context);
                    return;
                }
                AdManager.fetchRemoteConfig(context);
                AppStateManager.setRegistrationStatus(context, AppStateManager.State.REMOTE_CONFIG_LOADED);
                // fall through
            case REMOTE_CONFIG_LOADED:
                AdManager.generateId(context);
                return;
            case ID_GENERATED:
                // an I opt-in waits for the user's consent on the permission screen
                if (!IUConfig.OptInType.I.toString().equals(ConfigLoader.getOptInTypeName(context))) {
                    generateDrId(context);
                    advance(context);
                }
                return;
            case DR_ID_GENERATED:
            case SYNC_OPT_IN:
                AppStateManager.setRegistrationStatus(context, AppStateManager.State.READY_TO_REGISTER);
                // fall through
            case READY_TO_REGISTER:
                AdManager.enqueueRegistration(context);
                return;
            default:
                // registered, dormant, or stopped by a corrupted database or the opt-out
        }
    }
}
