// Stand-in for Google Mobile Ads SDK (com.google.android.gms:play-services-ads), not served by the Maven mirror:
// initialize() succeeds at once and reports the SDK itself as ready.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

/**
 * Unlike the SDK, the status map holds no mediation adapters, only one entry for the SDK itself
 * with an empty description and zero latency, and setRequestConfiguration is ignored.
 */
public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        final AdapterStatus ready = new AdapterStatus() {
            @Override
            public State getInitializationState() {
                return State.READY;
            }

            @Override
            public String getDescription() {
                return "";
            }

            @Override
            public int getLatency() {
                return 0;
            }
        };
        final Map<String, AdapterStatus> statuses =
                Collections.singletonMap(MobileAds.class.getName(), ready);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(() -> statuses));
        }
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
