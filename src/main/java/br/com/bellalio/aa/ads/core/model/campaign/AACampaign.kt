package br.com.bellalio.aa.ads.core.model.campaign

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c

/**
 * Priority defaults to 0 when omitted but can still be passed as null, so readers must handle
 * both.
 */
open class AACampaign(
  @field:c("benefitOffers") val benefitOffers: List<AABenefitOffer>?,
  @field:c("campaignDescription") val campaignDescription: String,
  @field:c("campaignDescripton") val campaignDescripton: String,
  @field:c("campaignEndDate") val campaignEndDate: String,
  @field:c("campaignName") val campaignName: String,
  @field:c("campaignStartDate") val campaignStartDate: String,
  @field:c("campaignUuid") val campaignUuid: String,
  @field:c("priority") val priority: Int? = 0,
  @field:c("trackingId") val trackingId: String,
  @field:c("mainData") val mainData: AAMainData
) : Serializable
