/*
 * Gson-mapped enabled flag and label for a zone's next campaign.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AAZoneNextCampaign(
    @SerializedName("enabled")
    val enabled: Boolean,

    @SerializedName("label")
    val label: String
)
