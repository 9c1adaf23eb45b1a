/*
 * Serializable configuration: Gson maps three fields to short JSON keys, while the mutable app id
 * keeps its property name.
 */
package br.com.bellalio.aa.core.model.config

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class AAConfig(
    @SerializedName("nt")
    val ngtNotificationType: String? = null,

    @SerializedName("nai")
    val ngtAppId: String? = null,

    @SerializedName("k")
    val kill: Boolean = false,

    var artemisAdsAppId: String? = null
) : Serializable
