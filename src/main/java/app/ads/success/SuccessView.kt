package app.ads.success

import app.ui.base.BaseView

/**
 * The reward screen shown after a campaign media was completed.
 */
interface SuccessView : BaseView {
    /** Adds a button that opens url; withMargin for every button after the first. */
    fun addRedirectButton(text: String, url: String, withMargin: Boolean)

    fun showTitle(text: String)

    fun showText(text: String)

    /** Opens url after countdown seconds. */
    fun startRedirectCountdown(url: String, countdown: Long)

    fun trackCoinRewarded(campaignId: String, mediaId: String, requestId: String)
}
