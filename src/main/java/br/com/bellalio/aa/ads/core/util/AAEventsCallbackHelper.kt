package br.com.bellalio.aa.ads.core.util

import android.content.Context
import android.util.Log

import br.com.bellalio.aa.ads.core.model.campaign.AACampaign

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import network.AAServiceFactory

open class AAEventsCallbackHelper(open val context: Context) {

    /**
     * Send a list of impressions, one for each Campaign. Runs in a background coroutine
     */
    fun sendImpressions(trackingId: String, campaigns: List<AACampaign>, userId: String?) {
        // Sends one event per campaign, each in its own coroutine. An empty list sends nothing.
        campaigns.forEach { campaign ->
            sendEvent("impression", campaign.campaignUuid, userId, trackingId)
        }
    }

    /**
     * Send the complete event. Runs in a background coroutine
     * @param source Source of the event. Optional.
     */
    fun sendCompleteEvent(campaignId: String, userId: String?, trackingId: String, mediaId: String, source: String? = null) {
        // Unlike sendEvent, mediaId is required here.
        sendEvent("complete", campaignId, userId, trackingId, mediaId, source)
    }

    /**
     * Send an tracking event with the given source.
     * @param source Source of the event. Optional.
     */
    fun sendEvent(eventName: String, campaignId: String, userId: String?, trackingId: String, mediaId: String? = null, source: String? = null) {
        requestEvent(eventName, campaignId, userId, trackingId, mediaId, source)
    }

    /**
     * Send an impression event for the given media.
     */
    fun sendImpression(campaignId: String, userId: String?, trackingId: String, mediaId: String) {
        sendEvent(
                eventName = "impression",
                campaignId = campaignId,
                userId = userId,
                trackingId = trackingId,
                mediaId = mediaId
        )
    }

    /**
     * Send a VAST tracking event.
     * @param source Source of the event. Optional.
     */
    fun sendVastEvent(eventName: String, campaignId: String, userId: String?, trackingId: String, mediaId: String? = null, source: String? = null) {
        // Same arguments as sendEvent, but routed to trackVastEvent instead of trackEvent.
        requestEvent(eventName, campaignId, userId, trackingId, mediaId, source, true)
    }

    /**
     * Send the tracking event
     * @param eventName Name of the event (impression, complete, etc)
     * @param campaignId Campaign of the received event
     * @param userId Id of the user that received the ads
     * @param source Source of the event. Optional.
     */
    private fun requestEvent(eventName: String, campaignId: String, userId: String?, trackingId: String, mediaId: String? = null, source: String? = null, vast: Boolean = false) {
        // If userId is null, the event is dropped and only an error is logged. Nothing is queued
        // or retried.
        userId?.let {
            //Send the tracking event in background coroutine
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    if (vast) {
                        // A new service is created for every event.
                        val httpHelper = AAServiceFactory().create(context)
                        httpHelper.trackVastEvent(eventName, eventName, campaignId, it, trackingId, mediaId)
                    } else {
                        val httpHelper = AAServiceFactory().create(context)
                        httpHelper.trackEvent(eventName, campaignId, it, trackingId, mediaId, source)
                    }
                } catch (e: Exception) {
                    //Errors while sending a tracking event are only logged.
                    Log.w("MCareAds", "Error sending tracking event", e)
                }
            }
        } ?: Log.e("MCareAds", "Error sending tracking event: User id is null")
    }
}
