/*
 * Carries a list of CFProfileAppBannerType values and, unlike its neighbours, is not Serializable.
 */
package br.com.bellalio.clarofree.core.model.home

data class CFProfileAppBanner(
    val banners: List<CFProfileAppBannerType>
)
