/*
 * Extends the ad-watching activity with tracking for VAST playback events. Events enter through
 * sendEventCallback, which lets each event type through only once per instance and dispatches it
 * to a private handler that reports it with the media's campaign, request and uuid. Most handlers
 * report only for trackable media, meaning non-VAST or non-proxied; the VAST impression reports
 * only for non-proxied media, and no-fill always reports. Error and skip can also end the activity
 * with the matching result.
 */
package app.ads.vast

import ads.player.AdWatchActivity
import app.ads.tracking.AdEventTracker
import br.com.bellalio.aa.ads.core.model.campaign.AAMediaPlayResult
import br.com.bellalio.aa.ads.core.util.AAEventsCallbackHelper
import br.com.bellalio.aa.ads.rv.util.AAVastTrackingEvents

open class VastTrackingPresenter: AdWatchActivity() {
    /**
     * Events already handled by this instance; the list only grows, so a repeated event is
     * dropped.
     */
    private val trackedEvents = ArrayList<AAVastTrackingEvents>()

    // Non-VAST media, or any media that is not proxied
    private fun isTrackable(): Boolean {
        // Examples: type "video" is tracked even when proxied; type "vast" with proxy true is not;
        // "vast" with proxy false is.
        return (media.type != "vast" && media.type != "vastSurvey") || !media.proxy
    }

    private fun sendErrorEvent(finishActivity: Boolean) {
        if (isTrackable()) {
            AdEventTracker(context).trackError(
                media.campaignId,
                userId,
                media.requestId,
                media.uuid
            )
        }

        // Finishing happens even when tracking was skipped for proxied VAST media.
        if (finishActivity) {
            finishWithResult(AAMediaPlayResult.ERROR)
        }
    }

    private fun sendSkippedEvent(finishActivity: Boolean) {
        if (isTrackable()) {
            AdEventTracker(context).trackSkipped(
                media.campaignId,
                userId,
                media.requestId,
                media.uuid
            )
        }

        if (finishActivity) {
            finishWithResult(AAMediaPlayResult.SKIPPED)
        }
    }

    /**
     * Unlike the other handlers, there is no trackability check, so this reports for every media.
     */
    private fun sendNoFillEvent() {
        AdEventTracker(context).trackNoFill(
            media.campaignId,
            userId,
            media.requestId,
            media.uuid
        )
    }

    private fun sendVastImpression() {
        if (!media.proxy) {
            AdEventTracker(context).trackVastImpression(
                media.campaignId,
                userId,
                media.requestId,
                media.uuid
            )
        }
    }


    private fun onAdComplete() {
        if (isTrackable()) {
            // campaignId and requestId are forced non-null here, so a null value throws instead of
            // being passed on.
            AdEventTracker(context).sendCompleteEvent(
                media.campaignId!!,
                userId,
                media.requestId!!,
                media.uuid
            )
        }
    }

    private fun onAdImpression() {
        if (isTrackable()) {
            // Impressions go through AAEventsCallbackHelper rather than AdEventTracker.
            AAEventsCallbackHelper(context).sendImpression(
                media.campaignId,
                userId,
                media.requestId,
                media.uuid
            )
        }
    }


    private fun onAdStarted() {
        if (isTrackable()) {
            AdEventTracker(context).trackStart(
                media.campaignId,
                userId,
                media.requestId,
                media.uuid
            )
        }
    }

    private fun onFirstQuartile() {
        if (isTrackable()) {
            AdEventTracker(context).trackFirstQuartile(
                media.campaignId,
                userId,
                media.requestId,
                media.uuid
            )
        }
    }

    private fun onMidpoint() {
        if (isTrackable()) {
            AdEventTracker(context).trackMidpoint(
                media.campaignId,
                userId,
                media.requestId,
                media.uuid
            )
        }
    }

    private fun onThirdQuartile() {
        if (isTrackable()) {
            AdEventTracker(context).trackThirdQuartile(
                media.campaignId,
                userId,
                media.requestId,
                media.uuid
            )
        }
    }

    fun sendEventCallback(
        event: AAVastTrackingEvents,
        finishActivity: Boolean = true
    ) {
        // The event is recorded before dispatch, so if its handler throws, the same event is still
        // ignored later; for ERROR and SKIPPED a second call also cannot finish the activity.
        if (!trackedEvents.contains(event)) {
            trackedEvents.add(event)

            when (event) {
                AAVastTrackingEvents.IMPRESSION -> onAdImpression()
                AAVastTrackingEvents.VAST_IMPRESSION -> sendVastImpression()
                AAVastTrackingEvents.START -> onAdStarted()
                AAVastTrackingEvents.FIRST_QUARTILE -> onFirstQuartile()
                AAVastTrackingEvents.MIDPOINT -> onMidpoint()
                AAVastTrackingEvents.THIRD_QUARTILE -> onThirdQuartile()
                AAVastTrackingEvents.COMPLETE ->  onAdComplete()
                AAVastTrackingEvents.ERROR -> sendErrorEvent(finishActivity)
                AAVastTrackingEvents.SKIPPED -> sendSkippedEvent(finishActivity)
                AAVastTrackingEvents.NO_FILL -> sendNoFillEvent()
                else -> {}
            }
        }
    }
}
