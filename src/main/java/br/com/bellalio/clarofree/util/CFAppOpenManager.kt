package br.com.bellalio.clarofree.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import br.com.bellalio.clarofree.MainApplication

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import logging.Logger

import java.util.Date

/** Loads and shows app open ads. */
class CFAppOpenManager(private val application: MainApplication, private val adUnitId : String) :
   DefaultLifecycleObserver,
    Application.ActivityLifecycleCallbacks {
    private var appOpenAd: AppOpenAd? = null
    private var isShowing = false

    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null

    private var currentActivity: Activity? = null

    private var loadTime: Long = 0

    private fun buildRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    /** Utility method to check if ad exists and can be shown. */
    private fun isAdAvailable(): Boolean {
        // A loaded ad counts as available for 4 hours only; after that it is treated as stale.
        return appOpenAd != null && wasLoadedWithin(4);
    }

    private fun wasLoadedWithin(hours: Long): Boolean {
        // Loaded 3 h 59 min ago gives 14,340,000 ms, below 4 × 3,600,000 = 14,400,000, so the ad
        // is still fresh.
        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < (numMilliSecondsPerHour * hours)
    }

    /**
     * Constructing the manager registers it for activity callbacks and process lifecycle events;
     * no other setup call is needed.
     */
    init {
        this.application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /** Shows the app open ad when the app moves to foreground. */
    override fun onStart(owner: LifecycleOwner) {
        // ProcessLifecycleOwner calls onStart when the whole app returns to the foreground, not on
        // each activity start.
        showAdIfAvailable()
    }

    /** Request an ad. */
    fun loadAd() {
        // Do not load an ad if an unused, still fresh one is available.
        if (isAdAvailable()) {
            return
        }

        loadCallback =
            object : AppOpenAd.AppOpenAdLoadCallback() {

                override fun onAdLoaded(ad: AppOpenAd) {
                    super.onAdLoaded(ad)
                    appOpenAd = ad
                    loadTime = Date().getTime()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    Logger.instance.error("Error loading App open ad: ${loadAdError.message}");
                }
            }
        val request = buildRequest()
        request?.let { AppOpenAd.load(application, adUnitId, it, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback!!) }
    }

    /** Shows the ad if one isn't already showing. */
    fun showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowing && isAdAvailable()) {

            val fullScreenContentCallback: FullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null
                        isShowing = false
                        // After a dismissal the next ad is requested at once, so one is ready for
                        // the next foreground.
                        loadAd()
                    }

                    // A failed show leaves appOpenAd set and isShowing false, so the next
                    // foreground tries the same ad again while it is fresh.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {}

                    override fun onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        isShowing = true
                    }
                }
            appOpenAd!!.setFullScreenContentCallback(fullScreenContentCallback)
            // Without a started or resumed activity nothing is shown; the ad stays loaded for a
            // later call.
            currentActivity?.let { appOpenAd!!.show(it) }
        } else {
            loadAd()
        }
    }

    /** ActivityLifecycleCallback methods. */

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared whichever activity is destroyed; the next start or resume sets it again.
        currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}
}
