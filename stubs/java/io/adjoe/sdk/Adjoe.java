// Stand-in for the adjoe SDK (io.adjoe:adjoe-sdk-android), not served by the Maven mirror: init succeeds and calls
// its listener; once initialised, its offerwall intent opens a plain placeholder wall that tells the offerwall
// listener it opened and closed.
package io.adjoe.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import sdkstub.PlaceholderWallActivity;

public final class Adjoe {

    private static boolean initialised;
    private static AdjoeOfferwallListener offerwallListener;

    private Adjoe() {
    }

    public static void init(Context context, String sdkHash, Options options, AdjoeInitialisationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initialised = true;
            if (listener != null) {
                listener.onInitialisationFinished();
            }
        });
    }

    public static boolean isAdjoeProcess() {
        return false;
    }

    public static boolean canShowOfferwall(Context context) {
        return initialised;
    }

    public static void sendUserEvent(Context context, int event, Object extra) {
    }

    public static Intent getOfferwallIntent(Context context) throws AdjoeException {
        if (!initialised) {
            throw new AdjoeNotInitializedException("adjoe is not initialised");
        }
        AdjoeOfferwallListener listener = offerwallListener;
        return PlaceholderWallActivity.intent(context, "adjoe Playtime", "Jogos", () -> {
            if (listener != null) listener.onOfferwallOpened("OFFERWALL");
        }, null, () -> {
            if (listener != null) listener.onOfferwallClosed("OFFERWALL");
        });
    }

    public static void setOfferwallListener(AdjoeOfferwallListener listener) {
        offerwallListener = listener;
    }

    public static final class Options {
        public Options setUserId(String userId) {
            return this;
        }
    }
}
