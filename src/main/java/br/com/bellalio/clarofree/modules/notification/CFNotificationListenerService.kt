/*
 * Receives Firebase push messages and token updates and forwards them to the app's notification,
 * ad and offerwall libraries. A message is shown as a notification only when AANotifications
 * recognises it. Every message is then also passed to Tapjoy and Adjoe, whether or not it was
 * shown. A new token is registered with the ads session helper, passed to Tapjoy only when it is
 * connected, and followed by an Adjoe launch call.
 */
package br.com.bellalio.clarofree.modules.notification

import android.content.Intent
import br.com.bellalio.aa.notification.AANotifications
import br.com.bellalio.clarofree.modules.launch.CFLaunchScreenActivity
import br.com.bellalio.clarofree.util.AdsSessionHelper
import br.com.bellalio.clarofree.utils.AdjoeHelper
import com.adfone.timfun.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.tapjoy.Tapjoy

class CFNotificationListenerService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        val data = message.data
        // Only messages that AANotifications accepts are shown; the others still reach the ad SDK
        // calls below.
        if (AANotifications.isNgtNotification(applicationContext, data)) {
            val launchIntent = Intent(applicationContext, CFLaunchScreenActivity::class.java).apply {
                // CLEAR_TOP with SINGLE_TOP reuses an existing launch screen at the top of the
                // task, so tapping does not stack a second copy.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }

            AANotifications.showNotification(applicationContext, data, R.drawable.notification_icon, launchIntent)
        }

        // These run for every message, including ones already shown above.
        Tapjoy.setReceiveRemoteNotification(applicationContext, data)
        AdjoeHelper.onMessageReceived(applicationContext, message)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AdsSessionHelper(applicationContext).registerToken(token)

        // The token is skipped when Tapjoy is not connected; only the other two receivers get it
        // then.
        if (Tapjoy.isConnected()) {
            Tapjoy.setDeviceToken(token)
        }

        AdjoeHelper.onLaunch(applicationContext)
    }
}
