/*
 * Sets up the Pollfish survey SDK for the saved user, then polls once a second on the main thread
 * until the SDK reports presence, and returns the result through a callback. The running poll is
 * held in job, so cancelAvailabilityCheck can stop it, and showSurvey opens the survey.
 */
package br.com.bellalio.clarofree.utils

import android.app.Activity
import br.com.bellalio.clarofree.core.exception.CFCoroutineCancelledException
import br.com.bellalio.clarofree.util.UserPrefs
import com.adfone.timfun.R
import com.pollfish.Pollfish
import com.pollfish.builder.Params
import com.pollfish.builder.UserProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger

object CFPollFishHelper {

    /**
     * The poll that is running now; each checkAvailability call replaces it, and
     * cancelAvailabilityCheck cancels and clears it.
     */
    private var job: Job? = null

    fun initPollfish(activity: Activity) {
        // Skips setup when the SDK already reports presence, so repeated calls do not set it up
        // again.
        if (isPollfishPresent()) return

        val userId = UserPrefs.getUser()?.id
        // Setup needs the user id because it is passed as both userId and requestUUID.
        if (userId == null) {
            Logger.log("Pollfish unavailable: User id not found")
            return
        }

        val userProperties =
            UserProperties.Builder().addSpokenLanguage(UserProperties.SpokenLanguage.PORTUGUESE)
                .build()
        val pollFishParams =
            Params.Builder(activity.getString(R.string.poll_fish_api_key)).userId(userId)
                .requestUUID(userId).releaseMode(true).rewardMode(true)
                .userProperties(userProperties).offerwallMode(true).build()

        Pollfish.initWith(activity, pollFishParams)
    }

    fun isPollfishPresent() = Pollfish.isPollfishPresent()

    /**
     * Checks up to timeout times, one second apart; with timeout 3 the logs count down 3, 2, 1,
     * and a timeout of 0 reports false at once.
     */
    fun checkAvailability(timeout: Int, onAvailabilityCallback: (Boolean) -> Unit) {
        job = CoroutineScope(Dispatchers.Main).launch {
            repeat(timeout) {
                if (isPollfishPresent()) {
                    Logger.log("Pollfish is available")
                    onAvailabilityCallback.invoke(true)
                    // Cancel with a marker cause so the completion handler skips the "unavailable" callback
                    cancel(CFCoroutineCancelledException())
                } else Logger.log("Pollfish not available yet. Trying ${timeout - it} more times")
                delay(1000)
            }
        }
        // The marker cause means true was already delivered; a normal finish or any other
        // cancellation, including cancelAvailabilityCheck, delivers false.
        job?.invokeOnCompletion {
            when (it) {
                is CFCoroutineCancelledException -> {
                }
                else -> {
                    onAvailabilityCallback.invoke(false)
                }
            }
        }
    }

    fun cancelAvailabilityCheck() {
        job?.cancel()
        job = null
    }

    fun showSurvey(activity: Activity?) {
        if (activity != null) {
            Pollfish.show(activity)
        } else {
            Pollfish.show()
        }
    }

}
