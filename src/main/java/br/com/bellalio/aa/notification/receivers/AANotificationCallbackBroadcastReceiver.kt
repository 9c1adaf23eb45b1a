package br.com.bellalio.aa.notification.receivers

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import br.com.bellalio.aa.notification.AANotificationHelper
import java.security.SecureRandom

/**
 * Broadcast Receiver class to manage push notification callbacks from the OS notification mechanism.
 *
 */
class AANotificationCallbackBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val bundle = intent.extras

        // Intents without extras are ignored.
        bundle?.let {
            AANotificationHelper(context).sendNgtCallback(bundle)
        }
    }

    /**
     * Creates the Pending Intent to be performed on the Notification for the OS
     * callback method.
     */
    companion object {

        fun createPendingIntent(context: Context, trackingId: String?, ngtAppId: String?, action: AANotificationCallbackEvent,campaignUuid : String?): PendingIntent {
            val intent = Intent(context, AANotificationCallbackBroadcastReceiver::class.java)

            // Both receivers use the same extra keys because both bundles go to sendNgtCallback.
            intent.putExtra("callback_action", action)
            intent.putExtra("TRAKING_ID", trackingId)
            intent.putExtra("campaignUuid", campaignUuid)
            ngtAppId?.let { intent.putExtra("ngtAppId", it) }

            // The random request code makes an existing PendingIntent unlikely to be matched and
            // reused.
            return PendingIntent.getBroadcast(context, SecureRandom().nextInt(), intent, 0)
        }
    }
}
