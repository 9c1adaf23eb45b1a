// Stand-in for the IronSource 7 mediation SDK (com.ironsource.sdk:mediationsdk), not served by the Maven mirror:
// init succeeds and calls its listener; the offerwall is never available, and the offerwall listener hears so.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

public abstract class IronSource {

    public enum AD_UNIT {
        OFFERWALL
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OfferwallListener offerwallListener;

    private IronSource() {
    }

    public static void init(Activity activity, String appKey, InitializationListener listener) {
        if (listener != null) {
            MAIN.post(listener::onInitializationComplete);
        }
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        for (AD_UNIT unit : adUnits) {
            if (unit == AD_UNIT.OFFERWALL) {
                MAIN.post(() -> {
                    if (offerwallListener != null) {
                        offerwallListener.onOfferwallAvailable(false);
                    }
                });
            }
        }
    }

    public static void setUserId(String id) {
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static boolean isOfferwallAvailable() {
        return false;
    }

    public static void showOfferwall() {
        OfferwallListener listener = offerwallListener;
        if (listener != null) {
            MAIN.post(() -> listener.onOfferwallShowFailed(
                    new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "Offerwall not available")));
        }
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
