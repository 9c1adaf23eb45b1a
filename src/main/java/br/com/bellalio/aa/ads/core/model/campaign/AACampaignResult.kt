/*
 * Mutable outcome of a campaign fetch. It starts as ERROR with no response, and one of its two
 * methods then switches the status. The response code and the exception are set directly.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName

open class AACampaignResult(
    @field:SerializedName("campaignResponse") var campaignResponse: AACampaignResponse? = null,
    @field:SerializedName("responseStatus") var responseStatus: AACampaignResponseStatus = AACampaignResponseStatus.ERROR,
    @field:SerializedName("responseCode") var responseCode: Int? = null,
    @field:SerializedName("error") var error: Exception? = null
) {

    /**
     * Stores the response and marks SUCCESS, leaving any error and response code already set
     * unchanged.
     */
    fun campaignSuccess(response: AACampaignResponse) {
        this.campaignResponse = response
        this.responseStatus = AACampaignResponseStatus.SUCCESS
    }

    /**
     * Marks EMPTY without clearing campaignResponse, so a response stored earlier stays in place.
     */
    fun emptyCampaign() {
        this.responseStatus = AACampaignResponseStatus.EMPTY
    }
}
