package br.com.bellalio.clarofree.core.model.linx

import com.google.gson.annotations.SerializedName

/**
 * One showcase: its view pixel and its ads.
 */
data class CFLinxResponseData(
    val px: String? = null,

    @SerializedName("data")
    val innerData: List<CFLinxResponseAdData>? = null
)
