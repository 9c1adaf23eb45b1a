/*
 * Turns an AANotification model into an Android system notification and posts it. build() creates
 * the NotificationCompat.Builder and the manager, then attaches the dismiss intent, the content
 * intent, colors and action buttons synchronously. It then launches two child coroutines on the IO
 * dispatcher: one downloads the large icon, and the other applies the type-specific style, which
 * may download a big picture. When the parent job completes, showNotification posts the result and
 * reports it through the received callback. Every private helper reads the lateinit fields, so
 * build() must run first, and both coroutines modify the same builder.
 */
package br.com.bellalio.aa.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.content.ContextCompat

import br.com.bellalio.aa.notification.model.AANotification
import br.com.bellalio.aa.notification.receivers.AANotificationActionBroadcastReceiver
import br.com.bellalio.aa.notification.receivers.AANotificationCallbackBroadcastReceiver
import br.com.bellalio.aa.notification.receivers.AANotificationCallbackEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import network.ImageServiceFactory

class AANotificationBuilder(
    private val notification: AANotification,
    private val context: Context,
    private val channelId: String,
    private val tag: String?,
    private val sourceId: String?,
    private val defaultSmallIcon: Int,
    private val sourceName: String?,
    private val launchIntent: Intent?
) {

    /**
     * Assigned only in build(). The concurrent loaders and showNotification all use this one
     * instance.
     */
    private lateinit var builder: NotificationCompat.Builder
    private lateinit var notificationManager: NotificationManager

    private fun showNotification(callback: RequestCallback?) {
        try {
            // Kotlin's nullable hashCode() returns 0 for a null tag, so all untagged notifications
            // share id 0. Two notifications with the same tag replace each other. The received
            // callback runs only if notify did not throw.
            notificationManager.notify(tag.hashCode(), builder.build())
            notification.postReceivedCallback(context, tag, sourceId, sourceName, callback)
        } catch (e: Exception) {
            // Exceptions with a null message are not logged at all.
            e.message?.let { Log.e("MCareAds", it, e) }
        }
    }

    private suspend fun loadBigImage(url: String?, callback: RequestCallback?) {
        // A null or blank URL returns without calling the callback, so it gets neither onSuccess
        // nor onFailure.
        if (url == null || url.trim().isEmpty()) {
            return
        }
        try {
            val response = ImageServiceFactory().create(context, false).download(url)
            if (response.isSuccessful) {
                // use closes the body. If the body is missing or cannot be decoded, bitmap is null
                // and the style is still set with it.
                val bitmap = response.body()?.use { BitmapFactory.decodeStream(it.byteStream()) }
                builder
                    .setStyle(NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap))
                    .let {
                        // let only sequences onSuccess after setStyle; its result is discarded.
                        callback?.onSuccess()
                    }
            } else {
                Log.w("MCareAds", "Error loading big image from: $url")
                // The raw HTTP response is handed to the callback before the error body is closed.
                callback?.onResponse(response.raw())
                response.errorBody()?.close()
            }
        } catch (e: Exception) {
            Log.e("MCareAds", "Error loading big image from: $url", e)
            callback?.onFailure(url, e)
        }
    }

    private suspend fun loadNotificationLargeIcon() {
        val largeIcon = notification.largeIcon
        if (largeIcon == null || largeIcon.trim().isEmpty()) {
            return
        }
        try {
            // Follows the same download path as the big image but reports to no callback. On
            // failure the notification is still shown without a large icon.
            val response = ImageServiceFactory().create(context, false).download(largeIcon)
            if (response.isSuccessful) {
                val bitmap = response.body()?.use { BitmapFactory.decodeStream(it.byteStream()) }
                builder
                    .setLargeIcon(bitmap)
            } else {
                response.errorBody()?.close()
                Log.w("MCareAds", "Error loading large icon from: $largeIcon")
            }
        } catch (e: Exception) {
            Log.w("MCareAds", "Error loading large icon from: $largeIcon")
        }
    }

    private fun addActionButtons() {
        notification.notificationButtons?.forEach {
            it.addAction(context, builder, tag, sourceId, sourceName)
        }
    }

    private fun applyColors() {
        // The value is passed to getColor as a color resource id, not as an ARGB value.
        notification.smallIconColor?.let {
            builder
                .setColor(ContextCompat.getColor(context, it.toInt()))
        }
        // Colorizing only exists from API 26 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setColorized(notification.colorized)
        }
    }

    private suspend fun applyStyle(callback: RequestCallback?) {
        // Any type outside 0 to 3 only logs a warning and sets neither a style nor a small icon.
        when (notification.type) {
            // plain notification
            0 -> {
                setSmallIcon(defaultSmallIcon)
            }
            // big text
            1 -> {
                setSmallIcon(defaultSmallIcon)
                builder.setStyle(NotificationCompat.BigTextStyle()
                    .bigText(notification.bigText))
            }
            // big picture
            2 -> {
                setSmallIcon(defaultSmallIcon)
                loadBigImage(notification.bigImage, callback)
            }
            // messaging
            3 -> {
                setSmallIcon(defaultSmallIcon)
                val from = Person.Builder()
                    .setName(notification.displayName)
                    .build()
                val messageStyle = NotificationCompat.MessagingStyle(from)
                // The date becomes the message timestamp through toLong. Without a date, the style
                // has a person but no message.
                notification.date?.let {
                    messageStyle.addMessage(notification.bigText, it.toLong(), Person.Builder()
                        .setName(notification.sender)
                        .build())
                }
                builder.setStyle(messageStyle)
            }
            else -> {
                Log.w("MCareAds", "Unsupported type: ${notification.type}")
            }
        }
    }

    private fun setContentIntent() {
        // The model's action receiver is preferred. Otherwise the launch intent opens an activity
        // with request code 0 and no flags. If both are null, the content intent is null.
        builder
            .setContentIntent(
                notification.notificationAction?.let {
                    AANotificationActionBroadcastReceiver
                        .createPendingIntent(context, it.action, tag, sourceId, sourceName)
                } ?:  run {
                    launchIntent?.let {
                        PendingIntent.getActivity(context, 0, it, 0)
                    }
                }
            )
    }

    private fun setSmallIcon(defaultSmallIcon: Int) {
        builder.setSmallIcon(
            if (notification.smallIcon > 0) {
                notification.smallIcon
            } else {
                defaultSmallIcon
            }
        )
    }

    /**
     * imageConnCallback only reaches the big-picture download. completionCallback is passed to
     * postReceivedCallback after notify.
     */
    fun build(imageConnCallback: RequestCallback?, completionCallback: RequestCallback?) {
        builder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(notification.contentTitle)
            .setContentText(notification.contentText)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Swiping the notification away reports a DISMISS event with this tag and source.
        builder.setDeleteIntent(AANotificationCallbackBroadcastReceiver
            .createPendingIntent(context,
                tag,
                sourceId,
                AANotificationCallbackEvent.DISMISS,
                 sourceName))

        setContentIntent()
        applyColors()
        addActionButtons()

        // The notification is shown once both the large icon and the style are done loading
        CoroutineScope(Dispatchers.IO).launch {
            // Both children run concurrently. The parent job completes only after both finish, and
            // each loader catches its own exceptions.
            launch {
                loadNotificationLargeIcon()
            }
            launch {
                applyStyle(imageConnCallback)
            }
        }
            .invokeOnCompletion {
                // Runs on whichever IO thread completes the job, and also runs after failure or
                // cancellation.
                showNotification(completionCallback)
            }
    }

}
