// Stand-in for the adjoe SDK (io.adjoe:adjoe-sdk-android), not served by the Maven mirror: init succeeds and calls
// its listener; the offerwall is never available.
package io.adjoe.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class Adjoe {

    private static boolean initialised;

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
        return false;
    }

    public static void sendUserEvent(Context context, int event, Object extra) {
    }

    public static Intent getOfferwallIntent(Context context) throws AdjoeException {
        if (!initialised) {
            throw new AdjoeNotInitializedException("adjoe is not initialised");
        }
        throw new AdjoeException("offerwall not available");
    }

    public static void setOfferwallListener(AdjoeOfferwallListener listener) {
    }

    public static final class Options {
        public Options setUserId(String userId) {
            return this;
        }
    }
}
