/*
 * Turns a notification action into a broadcast that, once tapped, opens the action's url and
 * reports a callback. createPendingIntent packs the url, a READ event and tracking fields into the
 * intent extras. onReceive later reads them back, closes system dialogs and starts a view activity
 * for the url. It then hands the same bundle to AANotificationHelper.sendNgtCallback, so the
 * extras keys written here must match the ones read back.
 */
package br.com.bellalio.aa.notification.receivers

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import br.com.bellalio.aa.notification.AANotificationHelper
import app.prefs.AAPrefs
import java.security.SecureRandom

/**
 * Class to represents a broadcast action in a OS notification. The usage must be achieved by using
 * the companion method `createPendingIntent`.
 *
 */
class AANotificationActionBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val bundle = intent.extras

        // Nothing happens unless the intent carries extras and the stored user data has a user id.
        bundle?.let {
            // Get user uuid
            AAPrefs.getUserData(context)?.userId?.let {
                val callbackAction = bundle.getSerializable("callback_action") as AANotificationCallbackEvent
                val url = intent.getStringExtra("url")
                // The url extra comes from createPendingIntent; FLAG_ACTIVITY_NEW_TASK is needed
                // to start an activity from a receiver context.
                val notificationIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK

                // Collapses the notification shade before the page opens.
                context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
                context.startActivity(notificationIntent)

                // The whole extras bundle, tracking fields included, is forwarded after the
                // activity starts.
                AANotificationHelper(context).sendNgtCallback(bundle)
            }
        }
    }

    /**
     * Creates pending Intents.
     */
    companion object {

        fun createPendingIntent(
                context: Context,
                action: String,
                trackingId: String?,
                ngtAppId: String?,
                campaignUuid : String?
        ): PendingIntent {
            val intent = Intent(context, AANotificationActionBroadcastReceiver::class.java)

            // Every action intent created here reports READ.
            val event = AANotificationCallbackEvent.READ

            intent.putExtra("callback_action", event)
            intent.putExtra("TRAKING_ID", trackingId)
            intent.putExtra("campaignUuid", campaignUuid)
            ngtAppId?.let { intent.putExtra("ngtAppId", it) }
            intent.putExtra("url", action)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)

            // A random request code keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT does
            // not overwrite another action's extras.
            return PendingIntent.getBroadcast(context, SecureRandom().nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }
}
