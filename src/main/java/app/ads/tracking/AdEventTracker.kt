package app.ads.tracking

import android.content.Context
import br.com.bellalio.aa.ads.core.util.AAEventsCallbackHelper

/**
 * Tracking calls of the ad watch screens. The playback milestones go out as VAST events; error,
 * skip and no-fill as plain campaign events. Like every event, they are dropped when userId is null.
 */
class AdEventTracker(override val context: Context) : AAEventsCallbackHelper(context) {

    fun trackVastImpression(campaignId: String, userId: String?, trackingId: String, mediaId: String) =
        sendVastEvent("impression", campaignId, userId, trackingId, mediaId)

    fun trackStart(campaignId: String, userId: String?, trackingId: String, mediaId: String) =
        sendVastEvent("start", campaignId, userId, trackingId, mediaId)

    fun trackFirstQuartile(campaignId: String, userId: String?, trackingId: String, mediaId: String) =
        sendVastEvent("firstQuartile", campaignId, userId, trackingId, mediaId)

    fun trackMidpoint(campaignId: String, userId: String?, trackingId: String, mediaId: String) =
        sendVastEvent("midpoint", campaignId, userId, trackingId, mediaId)

    fun trackThirdQuartile(campaignId: String, userId: String?, trackingId: String, mediaId: String) =
        sendVastEvent("thirdQuartile", campaignId, userId, trackingId, mediaId)

    fun trackError(campaignId: String, userId: String?, trackingId: String, mediaId: String) =
        sendEvent("error", campaignId, userId, trackingId, mediaId)

    fun trackSkipped(campaignId: String, userId: String?, trackingId: String, mediaId: String) =
        sendEvent("skipped", campaignId, userId, trackingId, mediaId)

    fun trackNoFill(campaignId: String, userId: String?, trackingId: String, mediaId: String) =
        sendEvent("noFill", campaignId, userId, trackingId, mediaId)
}
