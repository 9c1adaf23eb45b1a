package br.com.bellalio.aa.ads.core.model.campaign

/**
 * State of a campaign request (AACampaignResult.responseStatus).
 */
enum class AACampaignResponseStatus {
    SUCCESS,
    EMPTY,
    ERROR
}
