package br.com.bellalio.aa.ads.core.model.campaign

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c

/**
 * One parameter of an AACampaignConfig.
 */
data class AAKeyValue(
    @c("key") val key: String,
    @c("value") val value: String
) : Serializable
