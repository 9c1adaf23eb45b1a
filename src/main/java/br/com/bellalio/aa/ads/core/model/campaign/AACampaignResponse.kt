package br.com.bellalio.aa.ads.core.model.campaign

import app.model.AAZone

import com.google.gson.annotations.SerializedName as c

/**
 * Only userId and ka may be omitted; the other fields have no default.
 */
data class AACampaignResponse(
    @field: c("campaigns") val campaigns: List<AACampaign>,
    @field: c("requestId") val requestId: String,
    @field: c("userId") val userId: String? = null,
    @field: c("zone") val zone: AAZone,
    @field: c("ka") val ka: Long? = null
)
