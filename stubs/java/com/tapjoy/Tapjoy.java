// Stand-in for the Tapjoy SDK (com.tapjoy:tapjoy-android-sdk), not served by the Maven mirror: connect succeeds and
// calls its listener; once connected, placements have content: a plain placeholder wall (see TJPlacement).
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;
import java.util.Map;

public final class Tapjoy {

    private static final TJPrivacyPolicy PRIVACY_POLICY = new TJPrivacyPolicy();
    private static boolean connected;
    static Activity activity;

    private Tapjoy() {
    }

    public static boolean connect(Context context, String sdkKey, Hashtable<String, ?> connectFlags,
                                  TJConnectListener listener) {
        // Connects here without any network call, succeeding whenever the SDK key is non-empty;
        // real Tapjoy contacts its servers.
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = sdkKey != null && !sdkKey.isEmpty();
            if (listener != null && connected) {
                listener.onConnectSuccess();
            } else if (listener != null) {
                listener.onConnectFailure();
            }
        });
        return true;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setActivity(Activity activity) {
        Tapjoy.activity = activity;
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }

    /**
     * Empty in this stub; real Tapjoy registers the token for push.
     */
    public static void setDeviceToken(String token) {
    }

    public static void setReceiveRemoteNotification(Context context, Map<String, String> data) {
    }

    public static TJPrivacyPolicy getPrivacyPolicy() {
        return PRIVACY_POLICY;
    }
}
