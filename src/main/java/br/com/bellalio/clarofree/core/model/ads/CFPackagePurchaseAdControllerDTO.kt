/*
 * Settings for a package-purchase native ad, which by default is disabled, SMALL, has no ad unit
 * id and an adInterval of 2.
 */
package br.com.bellalio.clarofree.core.model.ads

data class CFPackagePurchaseAdControllerDTO(

    var enabled: Boolean = false,
    var type: CFPackagePurchaseNativeAdType = CFPackagePurchaseNativeAdType.SMALL,
    var adUnitId: String? = null,
    var adInterval: Int = 2,

    )
