package br.com.bellalio.clarofree.util

import android.content.Context
import br.com.bellalio.aa.AAManager
import br.com.bellalio.aa.ads.AAAdsManager
import br.com.bellalio.aa.ads.core.model.campaign.AACampaignResult
import br.com.bellalio.aa.notification.AANotifications
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

/**
 * A class responsible to help
 * magement of user session relative
 * with ads service.
 */
class AdsSessionHelper(private val context: Context) {

    /**
     * Fetches an ads campaign, segmented
     * by the user's ddd when available
     */
    suspend fun fetchCampaign(placementId: String, adsSdkId: Int): AACampaignResult {
        // A stored MSISDN must have at least two characters. A value starting "11" gives the
        // segmentation {"ddd": "11"}.
        val ddd = UserPrefs.getString("PREF_MSISDN")?.substring(0, 2)
        val segmentation = hashMapOf<String, String>().apply {
            // With no stored number, the map stays empty.
            ddd?.let { this["ddd"] = ddd }
        }
        return AAAdsManager.requestCampaign(context, placementId, adsSdkId, segmentation)
    }

    /**
     * Fetches a token for
     * push notification
     */
    fun fetchFcmToken() {
        // Registration happens asynchronously. A failed fetch is dropped with no retry.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(::onFcmTokenFetched)
    }

    /**
     * Registers the current token
     * on application
     */
    fun registerToken(token: String) {
        AANotifications.registerForPushNotification(context, token)
    }

    /**
     * Set login related token to be used
     * on further API calls
     */
    fun setSessionToken(sessionToken: String) {
        val headers = hashMapOf<String, String>().apply {
            // The session token is sent under the header key X-AUTHORIZATION.
            this["X-AUTHORIZATION"] = sessionToken
        }
        AAManager.setHeaders(context, headers)
    }

    /**
     * Sets the user id on the ads service
     */
    fun setUserId(userId: String) {
        AAManager.setUserId(context, userId)
    }

    /**
     * Update the current FcmToken
     */
    fun refreshFcmToken() {
        // The name says refresh, but on success the current token is unregistered in
        // onFcmTokenRefreshed. No new token is registered.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(::onFcmTokenRefreshed)
    }

    /**
     * Fetches a default FirebaseToken and Registers
     * for push notification on success call
     */
    private fun onFcmTokenFetched(task: Task<String>) {
        if (task.isSuccessful) {
            // task.result is read only after isSuccessful is true.
            val token = task.result
            registerToken(token)
        }
    }

    /**
     * Fetches a default FirebaseToken and unregisters
     * for push notification on success call
     */
    private fun onFcmTokenRefreshed(task: Task<String>) {
        if (task.isSuccessful) {
            val token = task.result
            AANotifications.unregisterForPushNotification(context, token)
        }
    }
}
