/*
 * Holds an optional survey campaign, an isAd flag that defaults to false, and a nativeAd field
 * that starts null.
 */
package br.com.bellalio.clarofree.core.model.home.survey

import br.com.bellalio.aa.ads.core.model.campaign.AACampaign
import com.google.android.gms.ads.nativead.NativeAd

data class CFSurveyDTO(
    val survey: AACampaign? = null,
    val isAd:Boolean = false,
    var nativeAd: NativeAd? = null
)
