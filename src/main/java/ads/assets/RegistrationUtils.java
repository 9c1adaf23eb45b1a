package ads.assets;

import dorlaza.iu.com.amlibrary.config.AppStateManager;

import android.content.Context;

import app.ads.push.AdManager;

/**
 * Changes of the registration and opt-in state that more than one screen or service makes.
 */
public final class RegistrationUtils {

    private RegistrationUtils() {
    }

    /**
     * Stores the user's choice (1 opted in, 0 opted out) with its source as an opt-out event,
     * updates the stored ads and analytics and, unless silent, syncs the choice.
     */
    public static void applyOptOutState(Context context, boolean isOptedIn, boolean silent, String source) {
        AppStateManager.setOptOutUserStateInt(context, isOptedIn ? 1 : 0);
        AppStateManager.setOptOutRequested(context, !isOptedIn);
        AppStateManager.setOptOutEventsList(context, source);
        AdManager.updateAdsAndAnalyticsForOptOut(context, !isOptedIn);
        if (!silent) {
            AppStateManager.setSyncOptInNeeded(context, true);
            AdManager.syncOptIn(context);
        }
    }

    /** The device usage sent at the given time went out; counting starts again. */
    public static void markDeviceUsageSynced(Context context, long syncTime) {
        AppStateManager.markDeviceUsageSynchNeeded(context, false);
        AppStateManager.setLastDeviceUsageSyncSecondaryApps(context, syncTime);
    }

    /** The server asked for a new registration. */
    public static void resetRegistration(Context context) {
        AppStateManager.setRegistrationStatus(context, AppStateManager.State.READY_TO_REGISTER);
        AppStateManager.resetRegistrationAttempts(context);
        AdManager.enqueueRegistration(context);
    }
}
