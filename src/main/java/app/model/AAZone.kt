package app.model

/**
 * Data class, so equality and copy cover extra, name and uuid together.
 */
data class AAZone(
    /**
     * @see [AAZoneExtra]
     */
    @pb.c("extra")
    val extra: AAZoneExtra,

    /**
     * The zone's name
     */
    @pb.c("name")
    val name: String,

    /**
     * The zone's uuid
     */
    @pb.c("uuid")
    val uuid: String
)
