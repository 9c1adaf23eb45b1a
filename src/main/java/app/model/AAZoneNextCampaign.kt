package app.model

/**
 * Value holder; equality compares both enabled and label.
 */
data class AAZoneNextCampaign(
    @pb.c("enabled")
    val enabled: Boolean,

    @pb.c("label")
    val label: String
)
