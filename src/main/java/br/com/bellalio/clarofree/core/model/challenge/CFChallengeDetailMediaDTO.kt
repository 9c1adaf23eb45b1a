package br.com.bellalio.clarofree.core.model.challenge

import br.com.bellalio.aa.ads.core.model.campaign.AAMedia
import com.google.android.gms.ads.nativead.NativeAd

/**
 * One cell of the challenge detail grid: a media, or an ad slot that gets its native ad later.
 */
data class CFChallengeDetailMediaDTO(
    val media: AAMedia? = null,
    val isAd: Boolean = false,
    var nativeAd: NativeAd? = null
)
