package app.model

import com.google.gson.annotations.SerializedName

/**
 * Data class, so equality and copy cover extra, name and uuid together.
 */
data class AAZone(
    /**
     * @see [AAZoneExtra]
     */
    @SerializedName("extra")
    val extra: AAZoneExtra,

    /**
     * The zone's name
     */
    @SerializedName("name")
    val name: String,

    /**
     * The zone's uuid
     */
    @SerializedName("uuid")
    val uuid: String
)
