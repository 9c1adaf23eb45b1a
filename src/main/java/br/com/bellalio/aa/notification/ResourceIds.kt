package br.com.bellalio.aa.notification

import br.com.bellalio.aa.R

/**
 * String resources of the notification channels: the general one and the NGT one.
 */
object ResourceIds {
    val notificationChannelId: Int get() = R.string.aa_notification_channel_id
    val notificationChannelName: Int get() = R.string.aa_notification_channel_name
    val notificationChannelDescription: Int get() = R.string.aa_notification_channel_description
    val ngtChannelId: Int get() = R.string.aa_ngt_channel_id
    val ngtChannelName: Int get() = R.string.aa_ngt_channel_name
    val ngtChannelDescription: Int get() = R.string.aa_ngt_channel_description
}
