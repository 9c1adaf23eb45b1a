/*
 * Models one campaign inside a campaign response: its name, descriptions, ids, optional priority,
 * optional benefit offers and main data. The start and end dates are kept as strings and are not
 * parsed.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys campaignDescription and campaignDescripton fill two separate properties. Priority
 * is nullable, and it falls back to 0 only when Kotlin code calls the constructor without it.
 */
open class AACampaign(
  @field:SerializedName("benefitOffers") val benefitOffers: List<AABenefitOffer>?,
  @field:SerializedName("campaignDescription") val campaignDescription: String,
  @field:SerializedName("campaignDescripton") val campaignDescripton: String,
  @field:SerializedName("campaignEndDate") val campaignEndDate: String,
  @field:SerializedName("campaignName") val campaignName: String,
  @field:SerializedName("campaignStartDate") val campaignStartDate: String,
  @field:SerializedName("campaignUuid") val campaignUuid: String,
  @field:SerializedName("priority") val priority: Int? = 0,
  @field:SerializedName("trackingId") val trackingId: String,
  @field:SerializedName("mainData") val mainData: AAMainData
) : Serializable
