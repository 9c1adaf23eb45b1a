/*
 * Holds either a daily package or, when isAd is set, a native ad.
 */
package br.com.bellalio.clarofree.core.model.home

import com.google.android.gms.ads.nativead.NativeAd
import java.io.Serializable

data class CFPackageDTO(
    val dailyPackage: CFPackage? = null,
    val isAd: Boolean = false,
    var nativeAd : NativeAd? = null
) : Serializable
