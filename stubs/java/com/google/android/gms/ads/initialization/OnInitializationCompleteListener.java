// Stand-in for Google Mobile Ads SDK (com.google.android.gms:play-services-ads): listener of MobileAds.initialize.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
