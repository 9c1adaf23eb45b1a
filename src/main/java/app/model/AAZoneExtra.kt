package app.model

/**
 * pageSize is kept as given; no range or sign is checked here.
 */
data class AAZoneExtra(
    /**
     * @see ZoneConfig
     */
    @pb.c("config")
    val config: ZoneConfig,

    @pb.c("pageSize")
    val pageSize: Int
)
