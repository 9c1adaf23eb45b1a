/*
 * Describes an app offer parsed by Gson, with its missions read from the JSON "actions" field.
 * getPrizesAmount totals the mission prizes. The is… checks compare attributionUrl against the
 * type strings of CFAppAttributionUrlTypeDTO to classify the offer. The artemis fields and
 * isSdkAvailable have no SerializedName and are mutable.
 */
package br.com.bellalio.clarofree.core.model.home

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class CFApp(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("attributionUrl") val attributionUrl: String? = null,
    @SerializedName("thumbUrl") val thumbUrl: String? = null,
    @SerializedName("actions") var missions: List<CFAppMission>? = null,
    var artemisCampaignId: String? = null,
    var artemisCampaignTrackingId: String? = null,
    var artemisCampaignZoneId: String? = null,
    var isSdkAvailable: Boolean? = null
): Serializable {

    // Sum of all mission prizes, or -1 if any mission has no valid prize
    fun getPrizesAmount():Int {
        // Null or empty missions leave this at 0, so the result is 0; for example, prizes 10 and 5
        // give 15.
        var amount = 0
        missions?.forEach { appMission ->
            val prize = appMission.prize ?: -1
            if(prize >= 0) {
                amount += prize
            } else {
                // This is a non-local return from the forEach lambda, so the method exits at once.
                return -1
            }
        }
        return amount
    }

    /**
     * The match is exact and case-sensitive; a null attributionUrl gives false.
     */
    private fun isValidType(validAttributionUrl: String): Boolean {
        return try {
            this.attributionUrl == validAttributionUrl
        } catch (e: Exception) {
            false
        }
    }

    fun isTapJoy(): Boolean {
        return isValidType(CFAppAttributionUrlTypeDTO.TAPJOY.type)
    }

    fun isIronSource(): Boolean {
        return isValidType(CFAppAttributionUrlTypeDTO.IRON_SOURCE.type)
    }

    fun isPollFish(): Boolean {
        return isValidType(CFAppAttributionUrlTypeDTO.POLL_FISH.type)
    }

    fun isTheoremReach(): Boolean {
        return isValidType(CFAppAttributionUrlTypeDTO.THEOREM_REACH.type)
    }

    fun isTapResearch(): Boolean {
        return isValidType(CFAppAttributionUrlTypeDTO.TAP_RESEARCH.type)
    }

    fun isPlayTime(): Boolean {
        return isValidType(CFAppAttributionUrlTypeDTO.PLAY_TIME.type)
    }

}
