/*
 * Wraps CountDownTimer so that a campaign callback runs when the time runs out. Logs are tagged
 * with the campaign name when one is given.
 */
package br.com.bellalio.clarofree.util

import timber.log.Timber
import android.os.CountDownTimer

class CampaignCountDownTimer(
    millisInFuture: Long,
    countDownInterval: Long = 1000,
    private val campaignName: String? = null,
    private val onFinishedCallback: (() -> Unit)? = null
) : CountDownTimer(millisInFuture, countDownInterval) {

    /**
     * Formats and prints the log message according to
     * the campaign name, if available
     */
    private fun logMessage(message: String) {
        campaignName?.let { Timber.tag(it).d(message) }
            ?: Timber.d(message)
    }

    /**
     * After cancel(), onFinish, and so the callback, does not run.
     */
    fun cancelTimer() {
        logMessage("CFCampaignCountDownTimer canceled")
        cancel()
    }

    /**
     * Ticks are ignored; only the end matters.
     */
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        logMessage("CFCampaignCountDownTimer invoked callback")
        onFinishedCallback?.invoke()
    }
}
