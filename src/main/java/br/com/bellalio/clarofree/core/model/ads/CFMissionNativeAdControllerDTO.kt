/*
 * Mission native ad settings: off by default, small layout, no ad unit id.
 */
package br.com.bellalio.clarofree.core.model.ads

data class CFMissionNativeAdControllerDTO(
        var enabled: Boolean = false,
        var type: CFMissionNativeAdType = CFMissionNativeAdType.SMALL,
        var adUnitId: String? = null
)
