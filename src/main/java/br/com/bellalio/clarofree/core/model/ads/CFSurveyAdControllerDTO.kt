/*
 * Survey ad settings that reuse the mission native ad type and default to disabled and SMALL.
 */
package br.com.bellalio.clarofree.core.model.ads

data class CFSurveyAdControllerDTO(
    var enabled: Boolean = false,
    var type: CFMissionNativeAdType = CFMissionNativeAdType.SMALL,
    var adUnitId: String? = null,
)
