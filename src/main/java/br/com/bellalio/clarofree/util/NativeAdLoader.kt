package br.com.bellalio.clarofree.util

import android.app.Activity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import timber.log.Timber

class NativeAdLoader(
    private val activity: Activity,
    private val adUnit: String
) {
    private var adLoader: AdLoader? = null
    private var nativeAds = arrayListOf<NativeAd>()
    private var loadFinished: (ArrayList<NativeAd>) -> Unit = {}

    /**
     * The loader and its listeners are built on the first call and reused afterwards. Each later
     * call only issues new requests, into a new list that goes to that call's callback.
     */
    fun loadAds(count: Int, onLoadFinished: (ArrayList<NativeAd>) -> Unit){
        nativeAds = arrayListOf()
        loadFinished = onLoadFinished
        if (adLoader == null) {
            adLoader = AdLoader.Builder(activity, adUnit)
                .forNativeAd { ad: NativeAd ->
                    Timber.d("NAD: Native ad loaded")
                    // An ad that arrives after the activity is destroyed is released at once and
                    // never added to the list.
                    if (activity.isDestroyed) {
                        ad.destroy()
                        return@forNativeAd
                    }

                    nativeAds.add(ad)

                    // The callback runs once the loader stops loading, passing every ad collected
                    // so far.
                    if (!adLoader!!.isLoading) {
                        loadFinished(nativeAds)
                    }
                }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)

                        Timber.d("NAD: Native ad failed to load ${adError.message}")
                        // A failure also ends the batch, so the callback can receive fewer than
                        // count ads, or none.
                        if (!adLoader!!.isLoading) {
                            loadFinished(nativeAds)
                        }
                    }
                })
                .withNativeAdOptions(
                    NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                        .build()
                )
                .build()
        }

        // Issues one request per ad. When count is zero or less, no request is made and the
        // callback never runs.
        for (i in 1..count) {
            adLoader?.loadAd(AdManagerAdRequest.Builder().build())
        }
    }
}
