/*
 * Gson reads the JSON "data" array into outerData, and any absent field stays null.
 */
package br.com.bellalio.clarofree.core.model.linx

import com.google.gson.annotations.SerializedName

data class CFLinxResponse (
    val code: Int? = null,

    @SerializedName("data")
    val outerData: List<CFLinxResponseData?>? = null
)
