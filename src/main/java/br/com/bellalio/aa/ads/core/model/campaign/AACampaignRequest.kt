package br.com.bellalio.aa.ads.core.model.campaign

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c

/**
 * A null contextInfo is the default and is distinct from an empty map.
 */
open class AACampaignRequest(
  @field:c("userId") val userId: String,
  @field:c("context") val contextInfo: Map<String, String>? = null
) : Serializable
