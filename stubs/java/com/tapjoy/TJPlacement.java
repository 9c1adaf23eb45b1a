// Stand-in for the Tapjoy SDK (com.tapjoy:tapjoy-android-sdk): an offerwall placement. It never has content:
// requestContent() reports a failure with "no content", so the caller's wait ends.
package com.tapjoy;

import android.os.Handler;
import android.os.Looper;

public class TJPlacement {

    private final TJPlacementListener listener;

    TJPlacement(TJPlacementListener listener) {
        this.listener = listener;
    }

    public void requestContent() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onRequestFailure(this, new TJError(0, "No content available")));
        }
    }

    public boolean isContentAvailable() {
        return false;
    }

    public boolean isContentReady() {
        return false;
    }

    public void showContent() {
    }
}
