/*
 * Holds a campaign reply: the campaigns, request id and zone, plus an optional user id and ka
 * value. Unlike the classes around it, it does not implement Serializable.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import app.model.AAZone

import com.google.gson.annotations.SerializedName

data class AACampaignResponse(
    @field:SerializedName("campaigns") val campaigns: List<AACampaign>,
    @field:SerializedName("requestId") val requestId: String,
    @field:SerializedName("userId") val userId: String? = null,
    @field:SerializedName("zone") val zone: AAZone,
    @field:SerializedName("ka") val ka: Long? = null
)
