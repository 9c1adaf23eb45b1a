/*
 * A link read from JSON as a display label paired with its URL, both optional.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import java.io.Serializable

data class AAExternalUrl(
    @[com.google.gson.annotations.SerializedName("label")]
    val label: String?,

    @[com.google.gson.annotations.SerializedName("url")]
    val url: String?
) : Serializable
