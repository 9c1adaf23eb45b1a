package br.com.bellalio.aa.notification.model

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import br.com.bellalio.aa.notification.AANotificationBuilder
import br.com.bellalio.aa.notification.AANotificationHelper
import br.com.bellalio.aa.notification.RequestCallback
import br.com.bellalio.aa.notification.receivers.AANotificationActionBroadcastReceiver
import br.com.bellalio.aa.notification.receivers.AANotificationCallbackEvent
import com.google.gson.annotations.SerializedName as c

/**
 * A campaign push (the Base64 JSON under the message's "notification" key). type: 0 plain,
 * 1 big text, 2 big picture, 3 messaging. date is a timestamp in milliseconds; smallIconColor a
 * colour resource id.
 */
data class AANotification(
    @c("contentTitle") val contentTitle: String? = null,
    @c("contentText") val contentText: String? = null,
    @c("type") val type: Int = 0,
    @c("bigText") val bigText: String? = null,
    @c("bigImage") val bigImage: String? = null,
    @c("largeIcon") val largeIcon: String? = null,
    @c("smallIcon") val smallIcon: Int = 0,
    @c("smallIconColor") val smallIconColor: String? = null,
    @c("colorized") val colorized: Boolean = false,
    @c("displayName") val displayName: String? = null,
    @c("sender") val sender: String? = null,
    @c("date") val date: String? = null,
    @c("campaignUuid") val campaignUuid: String? = null,
    @c("notificationAction") val notificationAction: AANotificationAction? = null,
    @c("notificationButtons") val notificationButtons: List<AANotificationButton>? = null
) {

    /**
     * Builds and posts the notification. A body given by the message replaces contentText.
     */
    fun show(
        context: Context,
        channelId: String,
        smallIcon: Int,
        trackingId: String?,
        ngtAppId: String?,
        body: String?,
        contentIntent: Intent?,
        imageCallback: RequestCallback?,
        completionCallback: RequestCallback?
    ) {
        val notification = if (body != null) copy(contentText = body) else this
        AANotificationBuilder(notification, context, channelId, trackingId, ngtAppId, smallIcon, campaignUuid, contentIntent)
            .build(imageCallback, completionCallback)
    }

    /**
     * Reports the RECEIVED event of a posted notification.
     */
    fun postReceivedCallback(context: Context, trackingId: String?, ngtAppId: String?, campaignUuid: String?, callback: RequestCallback?) {
        val bundle = Bundle()
        bundle.putSerializable("callback_action", AANotificationCallbackEvent.RECEIVED)
        bundle.putString("TRAKING_ID", trackingId)
        bundle.putString("campaignUuid", campaignUuid)
        ngtAppId?.let { bundle.putString("ngtAppId", it) }
        AANotificationHelper(context).sendNgtCallback(bundle, callback)
    }
}

/**
 * What a tap on the notification opens: action is a URL.
 */
data class AANotificationAction(
    @c("action") val action: String
)

/**
 * A button of the notification; a tap opens action (a URL) and reports READ.
 */
data class AANotificationButton(
    @c("label") val label: String,
    @c("action") val action: String
) {
    fun addAction(context: Context, builder: NotificationCompat.Builder, trackingId: String?, ngtAppId: String?, campaignUuid: String?) {
        builder.addAction(
            0,
            label,
            AANotificationActionBroadcastReceiver.createPendingIntent(context, action, trackingId, ngtAppId, campaignUuid)
        )
    }
}
