/*
 * Starts several ad networks from one activity. Vungle and IronSource start only when an id or key
 * is given, AppLovin and Facebook Audience Network only when flagged, and Google Mobile Ads
 * always. Each network reports through its own callback, which only logs, so failures never reach
 * the caller. Once Google Mobile Ads reports back, the status of each mediation adapter is logged.
 */
package app.ads.vast

import android.app.Activity
import android.util.Log
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.ironsource.mediationsdk.IronSource
import com.vungle.warren.InitCallback
import com.vungle.warren.Vungle
import com.vungle.warren.error.VungleException

object AdSdkInitializer {

    @JvmStatic
    fun initAdSdks(
        activity: Activity,
        vungleAppId: String?,
        useAppLovin: Boolean,
        ironSourceAppKey: String?,
        useFacebook: Boolean
    ) {
        // Vungle is given the application context rather than the activity itself.
        vungleAppId?.let { appId ->
            Vungle.init(appId, activity.applicationContext, object : InitCallback {
                override fun onError(e: VungleException?) {
                    Log.e("MCareAds", "Vungle init error: ${e?.localizedMessage}", e)
                }

                override fun onAutoCacheAdAvailable(placementId: String?) {
                    Log.d("MCareAds", "onAutoCacheAdAvailable")
                }

                override fun onSuccess() {
                    Log.d("MCareAds", "Vungle init success")
                }
            })
        }

        // The AppLovin configuration argument is ignored; only success is logged.
        if (useAppLovin) {
            AppLovinSdk.initializeSdk(activity) { configuration: AppLovinSdkConfiguration ->
                Log.d("MCareAds", "AppLovinSdk init success")
            }
        }

        ironSourceAppKey?.let {
            IronSource.init(activity, it) {
                Log.d("MCareAds", "IronSource init success")
            }
        }

        // The listener logs the failure message whenever isSuccess is false.
        if (useFacebook) {
            AudienceNetworkAds
                .buildInitSettings(activity)
                .withInitListener { initResult ->
                    Log.d("MCareAds", "Facebook init ${if (initResult.isSuccess) "success" else "failed: ${initResult.message}"}")
                }
                .initialize()
        }

        // Runs unconditionally; its completion callback logs every adapter status it receives.
        MobileAds.initialize(activity) { initStatus: InitializationStatus ->
            logAdapterStatuses(initStatus)
        }
    }

    private fun logAdapterStatuses(initStatus: InitializationStatus) {
        val statusMap: Map<String, AdapterStatus> = initStatus.adapterStatusMap
        for (adapterClass in statusMap.keys) {
            // The key comes from the map's own key set, so the cast expects a non-null entry.
            val status = statusMap[adapterClass] as AdapterStatus
            val msg = String.format(
                "Adapter name: %s, Description: %s, State: %s, Latency: %d",
                adapterClass,
                status.description,
                status.initializationState,
                status.latency
            )
            Log.d("MCareAds", msg)
        }
    }
}
