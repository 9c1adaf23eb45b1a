package br.com.bellalio.clarofree.core.model.challenge

import br.com.bellalio.aa.ads.core.model.campaign.AAMedia
import com.google.android.gms.ads.nativead.NativeAd

/**
 * One row of the challenge detail grid: a media, or (isAd) a native ad slot that nativeAd fills
 * once loaded.
 */
class CFChallengeDetailMediaDTO(
    val media: AAMedia?,
    val isAd: Boolean,
    var nativeAd: NativeAd? = null
)
