/*
 * Offers static entry points that a host app calls to prepare channels, recognise NGT pushes, show
 * them and register or unregister the device. Register and unregister return early unless
 * AAManager.isInitialized is true and a stored user id exists. They fall back to the device's
 * ANDROID_ID when no device id is given, then hand the work to AANotificationHelper.
 * showNotification accepts a message only when its "type" matches the configured
 * ngtNotificationType. It decodes the Base64 "notification" field as UTF-8 JSON into an
 * AANotification with Gson, and that object posts itself on the first channel.
 */
package br.com.bellalio.aa.notification

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.Base64
import android.util.Log
import br.com.bellalio.aa.AAManager
import br.com.bellalio.aa.notification.model.AANotification
import com.google.gson.Gson
import app.prefs.AAPrefs
import java.nio.charset.StandardCharsets

class AANotifications
{
    companion object {
        fun createNotificationChannels(context: Activity){
            val helper = AANotificationHelper(context)
            helper.createNotificationChannels()
        }

        /**
         * This gives false when no config is stored, or when "type" is absent or differs from
         * config.ngtNotificationType.
         */
        fun isNgtNotification(context: Context, messageData: Map<String, String>): Boolean
        {
            val config = AAPrefs.getConfig(context) ?: return false
            val type = messageData["type"] ?: ""

            return type == config.ngtNotificationType
        }

        /**
         * Nothing is shown, and nothing is logged, when messageData is null, "type" is missing or
         * does not match, no config is stored or "notification" is absent. A decode, parse or
         * display failure is logged as an error and swallowed.
         */
        fun showNotification(context: Context, messageData: Map<String, String>? = null, notificationId: Int, contentIntent: Intent? = null, dismissIntent: RequestCallback? = null, actionIntent: RequestCallback? = null)
        {
            messageData?.let {
                val base64Notification = it["notification"]
                val trackingId = messageData["TRAKING_ID"]
                val type = it["type"]
                val ngtAppId = it["ngtAppId"]
                // When "alert" is present it is split on "::";
                // "title::body" gives "body". With fewer parts bodyText is null.
                val bodyText = it["alert"]?.split("::")?.getOrNull(1)
                if(type != null){
                    val config = AAPrefs.getConfig(context)
                    if(config != null && type == config.ngtNotificationType){
                        base64Notification?.let { notificationData ->
                                try {
                                    // Base64.DEFAULT decoding accepts the standard alphabet with
                                    // line breaks. It throws IllegalArgumentException on bad
                                    // input, which the catch below handles.
                                    val jsonNotification = String(Base64.decode(notificationData, Base64.DEFAULT), StandardCharsets.UTF_8)
                                    val  notification = Gson().fromJson(jsonNotification, AANotification::class.java)
                                    // The notification goes on the general channel, not on the NGT
                                    // channel created alongside it.
                                    val channel = context.getString(ResourceIds.notificationChannelId)
                                    notification.show(context, channel, notificationId, trackingId, ngtAppId, bodyText, contentIntent, dismissIntent, actionIntent)
                                }
                                catch (e: Exception)
                                {
                                    Log.e("AdsSdk", e.localizedMessage, e)
                                }
                            }
                    }
                }
            }
        }

        fun registerForPushNotification(context: Context, userToken: String, deviceId: String? = null, extra: String? = null)
        {
            if(!AAManager.isInitialized)
            {
                Log.d("AdsSdk", "Sdk was not initialized")
                return
            }

            // Settings.Secure.ANDROID_ID is the per-app, per-user device identifier, and it is
            // used only when the caller passes no deviceId.
            val deviceUuid = deviceId ?: Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // Registration needs a user id saved earlier in AAPrefs. Without one, only an error is
            // logged.
            val userId = AAPrefs.getUserData(context)?.userId

            if(userId != null){
                val helper = AANotificationHelper(context)
                helper.registerForPushNotification(userId, deviceUuid, userToken, extra)
            }
            else{
                Log.e("AdsSdk", "No user id set, cannot registerForPushNotification")
            }

        }

        fun unregisterForPushNotification(context: Context, userToken: String, deviceId: String? = null)
        {
            if(!AAManager.isInitialized)
            {
                Log.d("AdsSdk", "Sdk was not initialized")
                return
            }

            val deviceUuid = deviceId ?: Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            val userId = AAPrefs.getUserData(context)?.userId

            if(userId != null){
                val helper = AANotificationHelper(context)
                // No ngtAppId is passed, so the helper always uses the configured one on this
                // path.
                helper.unregisterForPushNotification(userId, deviceUuid, userToken)
            }
            else{
                Log.e("AdsSdk", "No user id set, cannot unregisterForPushNotification")
            }

        }
    }
}
