// Stand-in for the Tapjoy SDK (com.tapjoy:tapjoy-android-sdk): an offerwall placement. Once Tapjoy is connected its
// content is a plain placeholder wall: requestContent() reports success and content ready, showContent() shows the
// wall over the activity given to Tapjoy.setActivity and reports it shown and, when closed, dismissed.
package com.tapjoy;

import android.os.Handler;
import android.os.Looper;

import sdkstub.PlaceholderWallActivity;

public class TJPlacement {

    private final String name;
    private final TJPlacementListener listener;
    private boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void requestContent() {
        new Handler(Looper.getMainLooper()).post(() -> {
            contentReady = Tapjoy.isConnected();
            if (listener == null) {
                return;
            }
            if (contentReady) {
                listener.onRequestSuccess(this);
                listener.onContentReady(this);
            } else {
                listener.onRequestFailure(this, new TJError(0, "Tapjoy is not connected"));
            }
        });
    }

    public boolean isContentAvailable() {
        return contentReady;
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void showContent() {
        if (!contentReady || Tapjoy.activity == null) {
            return;
        }
        contentReady = false;
        PlaceholderWallActivity.show(Tapjoy.activity, "Tapjoy", name, () -> listener.onContentShow(this), null,
                () -> listener.onContentDismiss(this));
    }
}
