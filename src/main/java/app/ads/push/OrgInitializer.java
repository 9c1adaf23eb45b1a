package app.ads.push;

import dorlaza.iu.com.amlibrary.config.AppStateManager;

import android.content.Context;

import java.util.UUID;

import app.util.RemoteConfigHelper;

/**
 * Gives the device its client id for the current organisation (the "current id"), once.
 */
public final class OrgInitializer {

    private OrgInitializer() {
    }

    public static void initialize(Context context) {
        if (RemoteConfigHelper.isBlankOrNull(AppStateManager.getCurrentId(context))) {
            AppStateManager.saveCurrentId(context, UUID.randomUUID().toString());
        }
    }
}
