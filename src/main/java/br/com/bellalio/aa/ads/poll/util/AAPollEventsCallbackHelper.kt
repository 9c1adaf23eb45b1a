/*
 * Adds poll tracking to the core events helper. postAnswerEvent sends the answers through a
 * service built by PollServiceFactory on an IO coroutine. It only logs, and sends nothing, when
 * the user id is null or the call throws. postSurveyEvent turns its flag into a completion tag and
 * hands off to sendCompleteEvent.
 */
package br.com.bellalio.aa.ads.poll.util

import android.content.Context
import android.util.Log
import br.com.bellalio.aa.ads.core.model.campaign.AAPollAnswer
import br.com.bellalio.aa.ads.core.util.AAEventsCallbackHelper
import factory.PollServiceFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class AAPollEventsCallbackHelper(override val context: Context) : AAEventsCallbackHelper(context) {

    fun postAnswerEvent(
        campaignId: String,
        userId: String?,
        trackingId: String,
        mediaId: String,
        answers: List<AAPollAnswer>
    ) {
        val userId = userId
        if (userId == null) {
            Log.e("AdsSdk", "Error sending tracking event: User id is null")
        } else {
            // Fire-and-forget: each call makes a new scope not tied to any lifecycle, and the
            // caller gets no report of failure.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val service = PollServiceFactory().create(context)
                    service.postAnswers(campaignId, userId, trackingId, mediaId, answers)
                } catch (e: java.lang.Exception) {
                    Log.w("AdsSdk", "Error sending tracking event", e)
                }
            }
        }
    }

    fun postSurveyEvent(
        campaignId: String,
        userId: String?,
        trackingId: String,
        mediaId: String,
        forRatingComplete: Boolean?
    ) {
        // Only true yields the "survey" tag; false and null both send null.
        val forRatingComplete = if (forRatingComplete == true) "survey" else null
        sendCompleteEvent(campaignId, userId, trackingId, mediaId, forRatingComplete)
    }

}
