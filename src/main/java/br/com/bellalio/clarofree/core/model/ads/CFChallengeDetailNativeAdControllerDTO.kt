/*
 * Challenge detail native ad settings: off by default, small layout, no unit id, adInterval 6.
 */
package br.com.bellalio.clarofree.core.model.ads

data class CFChallengeDetailNativeAdControllerDTO(
        var enabled: Boolean = false,
        var type: CFChallengeDetailNativeAdType = CFChallengeDetailNativeAdType.SMALL,
        var adUnitId: String? = null,
        var adInterval: Int = 6
)
