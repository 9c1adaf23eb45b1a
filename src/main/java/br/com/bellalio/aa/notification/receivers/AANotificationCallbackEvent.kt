package br.com.bellalio.aa.notification.receivers

import java.io.Serializable

/**
 * What happened to a campaign notification: posted, opened, or swiped away.
 */
enum class AANotificationCallbackEvent : Serializable {
    RECEIVED,
    READ,
    DISMISS
}
