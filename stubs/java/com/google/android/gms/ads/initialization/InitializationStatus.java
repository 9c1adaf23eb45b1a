// Stand-in for Google Mobile Ads SDK (com.google.android.gms:play-services-ads): result of MobileAds.initialize.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
