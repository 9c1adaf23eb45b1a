package app.model

import com.google.gson.annotations.SerializedName

/**
 * The zone's settings (AAZoneExtra.config).
 */
data class ZoneConfig(
    /**
     * @see [AAZoneNextCampaign]
     */
    @SerializedName("nextCampaign")
    val nextCampaign: AAZoneNextCampaign? = null
)
