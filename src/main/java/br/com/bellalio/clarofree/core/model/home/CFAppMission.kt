/*
 * Holds one mission as read from JSON through Gson and classifies it by its type string.
 * isOfferWall compares that string without regard to case, while getMissionType maps it to a
 * CFAppMissionType constant or null.
 */
package br.com.bellalio.clarofree.core.model.home

import br.com.bellalio.aa.ads.core.model.campaign.AAMedia
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CFAppMission(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("prize") val prize: Int? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("available") val available: Boolean,
    @SerializedName("sponsored") val sponsored: Boolean = false,
    @SerializedName("thumbEventUrl") val thumbEventUrl: String? = null,
    @SerializedName("attributionUrl") val attributionUrl: String? = null,
    var artemisMedia: AAMedia? = null
) : Serializable {
    /**
     * Also matches "offerwall" or "OfferWall"; a null type gives false.
     */
    fun isOfferWall() = type != null && type.equals("OFFERWALL", ignoreCase = true)

    fun getMissionType(): CFAppMissionType? {
        // A null or empty type returns null here, before valueOf is reached.
        if (type == null || type.isEmpty()) return null
        // valueOf is case-sensitive; a type that names no CFAppMissionType constant yields null.
        return try {
            CFAppMissionType.valueOf(type)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
