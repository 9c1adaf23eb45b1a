package br.com.bellalio.clarofree.core.model.linx

import com.google.gson.annotations.SerializedName as c

/**
 * One showcase: its view pixel and its ads.
 */
data class CFLinxResponseData(
    val px: String? = null,

    @c("data")
    val innerData: List<CFLinxResponseAdData>? = null
)
