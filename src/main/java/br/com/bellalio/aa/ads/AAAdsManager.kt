/*
 * Requests ad campaigns for a zone and always returns an AACampaignResult rather than throwing. It
 * needs AAManager to be initialized and a saved user id from AAPrefs; without either it returns an
 * empty result and makes no network call. On a 200 response it copies campaign and response fields
 * onto each media item before handing the body to the result.
 */
package br.com.bellalio.aa.ads

import adclient.AdClientBuilder
import android.content.Context
import android.util.Log
import br.com.bellalio.aa.AAManager
import br.com.bellalio.aa.ads.core.model.campaign.AACampaignRequest
import br.com.bellalio.aa.ads.core.model.campaign.AACampaignResult
import br.com.bellalio.aa.modules.report.AAReportHelper
import app.prefs.AAPrefs

object AAAdsManager {

    /**
     * This will request campaigns from backend.
     * Only zoneId is required
     */
    suspend fun requestCampaign(
        context: Context,
        zoneId: String,
        numberOfCampaigns: Int = 1,
        properties: Map<String, String>? = null,
        requestId: String? = null
    ): AACampaignResult {
        // Every early exit returns this same empty result, so callers see its default fields.
        val result = AACampaignResult()
        if (!AAManager.isInitialized) {
            Log.d("MCareAds", "Sdk was not initialized")
            return result
        }
        val userData = AAPrefs.helper.getUserData(context)
        if (userData == null) {
            Log.e("MCareAds", "Error getting campaign: userId is empty")
            return result
        }
        val userId: String = userData.userId ?: kotlin.run {
            Log.e("MCareAds", "Error getting campaign: userId is empty")
            return result
        }

        val deviceInfoMap: MutableMap<String, String> =
            AAReportHelper.getDeviceInfoMap(context).toMutableMap()

        // With null properties no map is sent at all, device info included; on a shared key the
        // caller's value wins, e.g. device {os=a} plus {os=b} gives {os=b}.
        val campaignProperties: Map<String, String>? =
            properties?.let { deviceInfoMap + it }

        val aaCampaignRequest = AACampaignRequest(userId, campaignProperties)

        try {
            val response = AdClientBuilder().build(context)
                .getCampaigns(zoneId, aaCampaignRequest, numberOfCampaigns, requestId)
            // isSuccessful is true for any 2xx code, but only 200 and 204 change the result; other
            // 2xx codes just set responseCode.
            if (response.isSuccessful) {
                when (response.code()) {
                    200 -> {
                        response.body()?.let { aaMediaResponse ->
                            aaMediaResponse.campaigns.forEach { campaign ->
                                // get medias not viewed to update with mediasLeft value
                                val mediasLeftOfThisCampaign =
                                    campaign.mainData.media.filter { it.viewed == false }
                                // Counted before the loop below, so every media of a campaign gets
                                // the same value: one viewed media and two with viewed false give
                                // mediasLeft 2 on all three.
                                val mediasLeftNumber: Int = mediasLeftOfThisCampaign.size

                                // add some non-user defined values
                                campaign.mainData.media.forEach { media ->
                                    media.campaignId = campaign.campaignUuid
                                    media.campaignName = campaign.campaignName
                                    media.requestId = aaMediaResponse.requestId
                                    media.zoneId = aaMediaResponse.zone.uuid
                                    media.success = campaign.mainData.success
                                    media.mediasLeft = mediasLeftNumber
                                    media.layout = campaign.mainData.layout
                                }
                            }
                            result.campaignSuccess(aaMediaResponse)
                        }
                    }
                    204 -> {
                        result.emptyCampaign()
                    }
                }
            }
            // Set for non-2xx responses too; after an exception it keeps its default and error
            // holds the exception.
            result.responseCode = response.code()

        } catch (e: Exception) {
            result.error = e
            Log.e("MCareAds", "Error getting campaign", e)
        }

        return result
    }
}
