/*
 * Pairs an optional CFApp mission with an isAd flag and a mutable NativeAd.
 */
package br.com.bellalio.clarofree.core.model.home

import com.google.android.gms.ads.nativead.NativeAd

data class CFMissionDTO(
    val mission: CFApp? = null,
    val isAd: Boolean = false,
    var nativeAd: NativeAd?  = null
)
