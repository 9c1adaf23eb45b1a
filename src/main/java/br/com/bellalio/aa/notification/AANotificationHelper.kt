/*
 * Creates this SDK's two notification channels and talks to the NGT service through NgtApi to
 * register a device, unregister it and report notification callback events. Each network method
 * first reads the stored config through AAPrefs.getConfig. It goes on only when that config and
 * its ngtAppId are both non-null, and it logs a warning when ngtAppId is missing. The request runs
 * in a new coroutine on Dispatchers.IO, so the method returns before the request finishes.
 * AAReportHelper.sendReport is then called at once, whatever the request's outcome, and request
 * exceptions are caught and logged under the "AdsSdk" tag.
 */
package br.com.bellalio.aa.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import api.NgtApi
import br.com.bellalio.aa.modules.report.AAReportHelper
import br.com.bellalio.aa.notification.model.AANotificationRegisterRequest
import br.com.bellalio.aa.notification.receivers.AANotificationCallbackEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.prefs.AAPrefs
import java.util.Locale

class AANotificationHelper(private val context: Context) {

    /**
     * Both channels use default importance and take their id, name and description from
     * ResourceIds string resources. Android ignores a second create call for an id that already
     * exists, apart from updating its name and description, so this can run on every start.
     */
    fun createNotificationChannels() {
        // Notification channels exist only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                context.getString(ResourceIds.notificationChannelId),
                context.getString(ResourceIds.notificationChannelName),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.description =
                context.getString(ResourceIds.notificationChannelDescription)
            val ngtChannel = NotificationChannel(
                context.getString(ResourceIds.ngtChannelId),
                context.getString(ResourceIds.ngtChannelName),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            ngtChannel.description = context.getString(ResourceIds.ngtChannelDescription)
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
            notificationManager.createNotificationChannel(ngtChannel)
        }
    }

    fun getContext() = context

    /**
     * The stored config.ngtAppId is always used here. Unlike unregisterForPushNotification, there
     * is no parameter that overrides it, and only this request carries the extra value.
     */
    fun registerForPushNotification(userId: String, deviceId: String, userToken: String, extra: String?)
    {
        val config = AAPrefs.getConfig(context)
        if(config != null){
            if(config.ngtAppId != null){
                val request = AANotificationRegisterRequest(
                    config.ngtAppId!!,
                    userToken,
                    userId,
                    deviceId,
                    extra = extra)

                // The launched job is not kept or awaited, so the "register" report below is sent
                // even if this request later fails.
                CoroutineScope(Dispatchers.IO).launch {
                    try{
                        NgtApi().create(getContext()).register(request)
                    }
                    catch (e: Exception)
                    {
                        Log.w("AdsSdk", "Error registering in NGT")
                    }

                }
                AAReportHelper.sendReport(context, userId, "register")
            }
            else{
                Log.w("AdsSdk", "NGT config params not defined")
            }
        }
    }

    /**
     * The event must be stored under "callback_action", and it decides both the value sent to NGT
     * and the report name. A missing "TRAKING_ID" key becomes an empty tracking id. An "ngtAppId"
     * in the bundle takes precedence over the configured one.
     */
    fun sendNgtCallback(notificationBundle: Bundle, callback: RequestCallback? = null)
    {
        val event = notificationBundle.getSerializable("callback_action") as AANotificationCallbackEvent
        val config = AAPrefs.getConfig(context)
        if(config != null){
            if(config.ngtAppId != null){
                val trackingId = notificationBundle.getString("TRAKING_ID","")
                val appId = if(notificationBundle.containsKey("ngtAppId")) notificationBundle.getString("ngtAppId")!! else config.ngtAppId
                CoroutineScope(Dispatchers.IO).launch {
                    try{
                        val response = NgtApi().create(getContext()).sendCallback(appId!!, event, trackingId)

                        // The optional callback hears the outcome as onSuccess for a successful
                        // HTTP status, or as onResponse with the raw response otherwise. An
                        // exception instead reaches onFailure, labelled "ngt-callback-url".
                        if(response.isSuccessful)
                            callback?.onSuccess()
                        else
                            callback?.onResponse(response.raw())
                    }
                    catch (e: Exception)
                    {
                        Log.w("AdsSdk", "Error sending callback to NGT")
                        callback?.onFailure("ngt-callback-url", e)
                    }

                }

                // RECEIVED is reported as "impression"; any other event is reported as its enum
                // constant name, lowercased with the default locale.
                val eventName = when(event){
                    AANotificationCallbackEvent.RECEIVED -> "impression"
                    else -> event.name.lowercase(Locale.getDefault())
                }

                val campaignId = notificationBundle.getString("campaignUuid")
                // This is null when no user data is stored, and the report is still sent with that
                // null.
                val userId = AAPrefs.getUserData(context)?.userId
                AAReportHelper.sendReport(context, userId, eventName, campaignId)
            }
            else{
                Log.w("AdsSdk", "NGT config params not defined")
            }

        }
    }

    /**
     * A non-null ngtAppId argument replaces the configured id in the request. The configured
     * config.ngtAppId must still be non-null, or nothing is sent and only a warning is logged.
     */
    fun unregisterForPushNotification(userId: String, deviceId: String, userToken: String, ngtAppId: String? = null)
    {
        val config = AAPrefs.getConfig(context)
        if(config != null){
            if(config.ngtAppId != null){
                val request = AANotificationRegisterRequest(
                    ngtAppId ?: config.ngtAppId!!,
                    userToken,
                    userId,
                    deviceId)

                CoroutineScope(Dispatchers.IO).launch {
                    try{
                        NgtApi().create(getContext()).unregister(request)
                    }
                    catch (e: Exception)
                    {
                        Log.w("AdsSdk", "Error unregistering in NGT")
                    }

                }
                AAReportHelper.sendReport(context, userId, "unregister")
            }
            else{
                Log.w("AdsSdk", "NGT config params not defined")
            }
        }
    }
}
