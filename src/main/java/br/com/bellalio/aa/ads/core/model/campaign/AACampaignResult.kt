package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName as c

/**
 * Status starts as ERROR, so a result that is never updated reads as a failure.
 */
open class AACampaignResult(
    @field:c("campaignResponse") var campaignResponse: AACampaignResponse? = null,
    @field:c("responseStatus") var responseStatus: AACampaignResponseStatus = AACampaignResponseStatus.ERROR,
    @field:c("responseCode") var responseCode: Int? = null,
    @field:c("error") var error: Exception? = null
) {

    fun campaignSuccess(response: AACampaignResponse) {
        this.campaignResponse = response
        this.responseStatus = AACampaignResponseStatus.SUCCESS
    }

    /**
     * Leaves campaignResponse as it was, so an earlier success response is not cleared.
     */
    fun emptyCampaign() {
        this.responseStatus = AACampaignResponseStatus.EMPTY
    }
}
