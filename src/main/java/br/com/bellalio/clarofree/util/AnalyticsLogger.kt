/*
 * Sends events to Firebase Analytics through three static calls: a plain one that passes the name
 * and bundle through, and two that reshape the name and add string parameters only for the ids
 * that are non-null. No state is kept, and each call gets the FirebaseAnalytics instance from the
 * given context.
 */
package br.com.bellalio.clarofree.util

import timber.log.Timber
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsLogger {

    companion object {
        // Send an event to FirebaseAnalytics
        fun logEvent(context: Context, eventName: String, bundle: Bundle? = null) {
            // A null bundle sends the event with no parameters.
            Timber.d("Sending event with name " + eventName + " to Firebase")
            FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle)
        }

        /**
         * Send an event to FirebaseAnalytics related to Campaign, adding
         * parameters when available (CampaignId and EventId)
         */
        fun logCampaignEvent(
            context: Context,
            eventName: String,
            campaignId: String? = null,
            eventId: String? = null
        ) {
            // Spaces become underscores and the name is lowercased, so "Campaign Shown" is sent as
            // "campaign_shown". The log line uses this converted name.
            val analyticsEvent = eventName.replace(" ", "_").lowercase()
            val logDetail = StringBuilder()
            logDetail.append("Sending event with name ${analyticsEvent} to Firebase and ")
            // The bundle is sent even when empty, which happens when both ids are null.
            val bundle = Bundle()
            campaignId?.let {
                bundle.putString("campaign_id", it)
                logDetail.append("CampaignId: $it")
            }
            eventId?.let {
                bundle.putString("event_id", it)
                logDetail.append(" and EventId: $it")
            }
            FirebaseAnalytics.getInstance(context).logEvent(analyticsEvent, bundle)
            Timber.d(logDetail.toString())
        }

        /**
         * Send an event to FirebaseAnalytics related to Artemis, adding
         * parameters when available (campaignId, mediaId and requestId)
         */
        fun logArtemisEvent(
            context: Context,
            eventName: String,
            campaignId: String? = null,
            mediaId: String? = null,
            requestId: String? = null
        ) {
            // Only hyphens are replaced and case is kept, so "Media-View" becomes "Media_View",
            // unlike the lowercasing done for campaign events.
            val analyticsEvent = eventName.replace("-", "_")
            val bundle = Bundle()
            // The prefixed keys keep these ids apart from the campaign_id parameter of campaign
            // events.
            campaignId?.let {
                bundle.putString("artemis_campaign_id", it)
            }
            mediaId?.let {
                bundle.putString("artemis_media_id", it)
            }
            requestId?.let {
                bundle.putString("artemis_request_id", it)
            }
            FirebaseAnalytics.getInstance(context).logEvent(analyticsEvent, bundle)
        }
    }
}
