package br.com.bellalio.aa.ads.core.model.campaign

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * One parameter of an AACampaignConfig.
 */
data class AAKeyValue(
    @SerializedName("key") val key: String,
    @SerializedName("value") val value: String
) : Serializable
