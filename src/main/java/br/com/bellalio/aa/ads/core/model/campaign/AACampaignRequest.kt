/*
 * Carries a user id and an optional string map that is serialized under the JSON key context.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import java.io.Serializable

import com.google.gson.annotations.SerializedName

open class AACampaignRequest(
  @field:SerializedName("userId") val userId: String,
  @field:SerializedName("context") val contextInfo: Map<String, String>? = null
) : Serializable
