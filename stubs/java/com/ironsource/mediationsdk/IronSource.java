// Stand-in for the IronSource 7 mediation SDK (com.ironsource.sdk:mediationsdk), not served by the Maven mirror:
// init succeeds and calls its listener; with an app key the offerwall is available, and showOfferwall() opens a plain
// placeholder wall from the activity given last, telling the offerwall listener it opened, credited an offer, closed.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

import sdkstub.PlaceholderWallActivity;

public abstract class IronSource {

    public enum AD_UNIT {
        OFFERWALL
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OfferwallListener offerwallListener;
    private static Activity activity;
    private static boolean offerwallAvailable;
    private static int totalCredits;

    private IronSource() {
    }

    /** With no ad unit named, all are initialised, the offerwall among them. */
    public static void init(Activity activity, String appKey, InitializationListener listener) {
        init(activity, appKey, AD_UNIT.OFFERWALL);
        if (listener != null) {
            MAIN.post(listener::onInitializationComplete);
        }
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        IronSource.activity = activity;
        for (AD_UNIT unit : adUnits) {
            if (unit == AD_UNIT.OFFERWALL) {
                offerwallAvailable = appKey != null && !appKey.isEmpty();
                MAIN.post(() -> {
                    if (offerwallListener != null) {
                        offerwallListener.onOfferwallAvailable(offerwallAvailable);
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
        return offerwallAvailable;
    }

    public static void showOfferwall() {
        OfferwallListener listener = offerwallListener;
        if (!offerwallAvailable || activity == null) {
            if (listener != null) {
                MAIN.post(() -> listener.onOfferwallShowFailed(
                        new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "Offerwall not available")));
            }
            return;
        }
        PlaceholderWallActivity.show(activity, "IronSource", "Ofertas", () -> {
            if (listener != null) listener.onOfferwallOpened();
        }, () -> {
            totalCredits++;
            if (listener != null) listener.onOfferwallAdCredited(1, totalCredits, false);
        }, () -> {
            if (listener != null) listener.onOfferwallClosed();
        });
    }

    public static void onResume(Activity activity) {
        IronSource.activity = activity;
    }

    public static void onPause(Activity activity) {
    }
}
