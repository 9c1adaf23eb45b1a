/*
 * Shows a Google rewarded ad for the media's campaigns, trying the main config and then each
 * fallback config in order. onCreate fills campaignQueue and calls playNextCampaign, which takes
 * the head entry and loads its "id" as the ad unit; a failed load or show moves on to the next
 * entry while any remain. An ad that loads is shown at once, and its dismissal finishes with
 * REWARDED or SKIPPED depending on whether grantReward ran. A 10-second timer finishes with
 * CONNECTION_ERROR unless an ad shows first, and callbacks that arrive once the activity is
 * finishing or destroyed are ignored.
 */
package br.com.bellalio.aa.ads.rv.modules.google.rv

import ads.player.AdWatchActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.WindowManager
import androidx.fragment.app.Fragment
import app.ads.vast.R
import app.ads.vast.VastTrackingPresenter
import br.com.bellalio.aa.AAManager
import br.com.bellalio.aa.ads.core.model.campaign.AACampaignConfig
import br.com.bellalio.aa.ads.core.model.campaign.AAMedia
import br.com.bellalio.aa.ads.core.model.campaign.AAMediaPlayResult
import br.com.bellalio.aa.ads.rv.util.AAVastTrackingEvents
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.ironsource.mediationsdk.IronSource
import hashing.md5
import java.util.Locale

open class AAGoogleRewardedVideoActivity : VastTrackingPresenter() {

    /**
     * Holds the loaded ad only until it shows or fails to show, then is cleared.
     */
    private var rewardedAd: RewardedAd? = null
    /**
     * Set only by grantReward and read on dismissal to choose REWARDED over SKIPPED.
     */
    private var rewardEarned = false
    private var timeoutHandler: Handler? = null
    /**
     * Holds the main config first, then the fallbacks; entries are removed from the front as they
     * are tried, so it holds only untried campaigns.
     */
    private val campaignQueue = ArrayList<AACampaignConfig>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_google_rewarded_video)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // In debug mode the hash of this device's ANDROID_ID is registered as a Google test
        // device, so requests from it get test ads.
        if (AAManager.debugMode) {
            val testDevices = listOf(getDeviceIdHash())
            val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDevices).build()
            MobileAds.setRequestConfiguration(configuration)
        }

        media.config?.let { campaignQueue.add(it) }
        media.fallbackConfigs?.forEach { campaignQueue.add(it) }
        playNextCampaign()
        // Gives up when no ad has been shown within 10 seconds
        timeoutHandler = Handler(Looper.getMainLooper()).apply {
            postDelayed({ onTimeout() }, 10000L)
        }
    }

    override fun onDestroy() {
        // Drops the pending timeout so it cannot call finishWithResult after the activity is gone.
        timeoutHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        IronSource.onResume(this)
    }

    // Test device id for Google Mobile Ads, derived from ANDROID_ID
    private fun getDeviceIdHash() = md5(
        Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
    ).uppercase(Locale.getDefault())

    private fun loadRewardedAd(adUnitId: String) {
        // Inside the anonymous callbacks below, this refers to the callback object, so self keeps
        // hold of the activity.
        val self = this
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(context, adUnitId, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                if (self.isFinishing || self.isDestroyed) {
                    return
                }
                self.rewardedAd = ad
                self.rewardedAd?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                if (self.isFinishing || self.isDestroyed) {
                                    return
                                }
                                val result =
                                        if (rewardEarned) AAMediaPlayResult.REWARDED
                                        else AAMediaPlayResult.SKIPPED
                                finishWithResult(result)
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                rewardedAd = null
                                if (self.isFinishing || self.isDestroyed) {
                                    return
                                }
                                // A show failure moves on to the next campaign; with none left it
                                // only sends ERROR and leaves the timeout to finish the activity.
                                if (self.isQueueNotEmpty()) {
                                    self.playNextCampaign()
                                } else {
                                    self.sendEventCallback(AAVastTrackingEvents.ERROR)
                                }
                            }

                            override fun onAdShowedFullScreenContent() {
                                rewardedAd = null
                                // Once an ad is on screen the timeout is cancelled, so only
                                // dismissal can finish the activity.
                                self.timeoutHandler?.removeCallbacksAndMessages(null)
                            }
                        }
                rewardedAd?.show(self, OnUserEarnedRewardListener { item -> grantReward(item) })
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                rewardedAd = null
                if (self.isFinishing || self.isDestroyed) {
                    return
                }
                if (self.isQueueNotEmpty()) {
                    self.playNextCampaign()
                } else {
                    // Reached only when no campaign remains: a network error maps to
                    // CONNECTION_ERROR with no tracking event, no-fill codes send NO_FILL, and any
                    // other code sends ERROR.
                    val result: AAMediaPlayResult =
                            when (adError.code) {
                                AdRequest.ERROR_CODE_NETWORK_ERROR -> {
                                    AAMediaPlayResult.CONNECTION_ERROR
                                }
                                AdRequest.ERROR_CODE_NO_FILL,
                                AdRequest.ERROR_CODE_MEDIATION_NO_FILL -> {
                                    self.sendEventCallback(AAVastTrackingEvents.NO_FILL)
                                    AAMediaPlayResult.NO_FILL
                                }
                                else -> {
                                    self.sendEventCallback(AAVastTrackingEvents.ERROR, false)
                                    AAMediaPlayResult.ERROR
                                }
                            }
                    self.finishWithResult(result)
                }
            }
        })
    }

    /**
     * The reward amount in item is not used; any earned reward sends COMPLETE and makes the later
     * dismissal report REWARDED.
     */
    private fun grantReward(item: RewardItem) {
        rewardEarned = true
        sendEventCallback(AAVastTrackingEvents.COMPLETE)
    }

    private fun playNextCampaign() {
        if (campaignQueue.isNotEmpty()) {
            val campaign = campaignQueue[0]
            campaignQueue.removeAt(0)
            // Each campaign's "id" parameter is used as the Google ad unit id.
            loadRewardedAd(campaign.findParamByKey("id"))
        } else {
            // With an empty queue, for example media with no config and no fallbacks, only ERROR
            // is sent; the activity stays open until the timeout finishes it.
            sendEventCallback(AAVastTrackingEvents.ERROR)
        }
    }

    private fun isQueueNotEmpty() = campaignQueue.isNotEmpty()

    private fun onTimeout() {
        finishWithResult(AAMediaPlayResult.CONNECTION_ERROR)
    }

    companion object {
        /**
         * Builds an intent for this activity and passes it, with media, requestCode and fragment,
         * to AdWatchActivity.launch.
         */
        fun start(context: Context, media: AAMedia, requestCode: Int, fragment: Fragment?) {
            val intent = Intent(context, AAGoogleRewardedVideoActivity::class.java)
            AdWatchActivity.launch(intent, context, media, requestCode, fragment)
        }
    }
}
