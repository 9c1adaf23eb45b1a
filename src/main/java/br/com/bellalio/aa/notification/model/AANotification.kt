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
import com.google.gson.annotations.SerializedName

/**
 * A campaign push (the Base64 JSON under the message's "notification" key). type: 0 plain,
 * 1 big text, 2 big picture, 3 messaging. date is a timestamp in milliseconds; smallIconColor a
 * colour resource id.
 */
data class AANotification(
    @SerializedName("contentTitle") val contentTitle: String? = null,
    @SerializedName("contentText") val contentText: String? = null,
    @SerializedName("type") val type: Int = 0,
    @SerializedName("bigText") val bigText: String? = null,
    @SerializedName("bigImage") val bigImage: String? = null,
    @SerializedName("largeIcon") val largeIcon: String? = null,
    @SerializedName("smallIcon") val smallIcon: Int = 0,
    @SerializedName("smallIconColor") val smallIconColor: String? = null,
    @SerializedName("colorized") val colorized: Boolean = false,
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("sender") val sender: String? = null,
    @SerializedName("date") val date: String? = null,
    @SerializedName("campaignUuid") val campaignUuid: String? = null,
    @SerializedName("notificationAction") val notificationAction: AANotificationAction? = null,
    @SerializedName("notificationButtons") val notificationButtons: List<AANotificationButton>? = null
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
    @SerializedName("action") val action: String
)

/**
 * A button of the notification; a tap opens action (a URL) and reports READ.
 */
data class AANotificationButton(
    @SerializedName("label") val label: String,
    @SerializedName("action") val action: String
) {
    fun addAction(context: Context, builder: NotificationCompat.Builder, trackingId: String?, ngtAppId: String?, campaignUuid: String?) {
        builder.addAction(
            0,
            label,
            AANotificationActionBroadcastReceiver.createPendingIntent(context, action, trackingId, ngtAppId, campaignUuid)
        )
    }
}
