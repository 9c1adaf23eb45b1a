package br.com.bellalio.aa.core.model.config

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c

/**
 * Only artemisAdsAppId is mutable; every field has a default value.
 */
data class AAConfig(
    @c("nt")
    val ngtNotificationType: String? = null,

    @c("nai")
    val ngtAppId: String? = null,

    @c("k")
    val kill: Boolean = false,

    var artemisAdsAppId: String? = null
) : Serializable
