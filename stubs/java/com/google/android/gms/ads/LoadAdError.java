// Stand-in for Google Mobile Ads SDK (com.google.android.gms:play-services-ads): an ad load error.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
