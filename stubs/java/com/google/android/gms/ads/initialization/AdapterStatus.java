// Stand-in for Google Mobile Ads SDK (com.google.android.gms:play-services-ads): state of one mediation adapter.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {

    enum State {
        NOT_READY,
        READY
    }

    State getInitializationState();

    String getDescription();

    int getLatency();
}
