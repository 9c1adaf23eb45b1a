/*
 * Settings for a World Cup native ad, which by default is disabled, SMALL, with showRv off and no
 * ad unit id.
 */
package br.com.bellalio.clarofree.core.model.ads

import java.util.ArrayList

/**
 * adsPosition defaults to null rather than to an empty list.
 */
data class CFWorldCupNativeAdControllerDTO(

    var enabled: Boolean = false,
    var showRv: Boolean = false,
    var type: CFWorldCupNativeAdType = CFWorldCupNativeAdType.SMALL,
    var adUnitId: String? = null,
    var adsPosition: ArrayList<Int>? = null,

    )
