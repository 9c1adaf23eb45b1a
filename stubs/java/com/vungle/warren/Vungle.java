// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android), not served by the Maven mirror:
// init succeeds and calls its callback.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class Vungle {

    private Vungle() {
    }

    public static void init(String appId, Context context, InitCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onSuccess);
        }
    }
}
