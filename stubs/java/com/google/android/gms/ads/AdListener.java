// Stand-in for Google Mobile Ads SDK (com.google.android.gms:play-services-ads): listener of an AdLoader.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
